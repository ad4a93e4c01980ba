/*
 * Holds a user id, content and school as strings; UserService posts it for feedback.
 */
package com.example.xlwisschool.model.input;

public class FeedPara {
   public String userid;
   public String content;
   public String school;
   public FeedPara(){
   }
}
