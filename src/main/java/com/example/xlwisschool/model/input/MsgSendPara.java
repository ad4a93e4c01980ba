/*
 * Holds a goods listing's text fields plus an image list for UserService.SendMarketMsg; imags
 * stays null until assigned.
 */
package com.example.xlwisschool.model.input;

import java.util.ArrayList;

public class MsgSendPara {
   public String userid ;
   public String school ;
   public String goods_name ;
   public String price ;
   public String failure_time;
   public String introduce;
   public String tel;
   public ArrayList<String> imags ;
   public MsgSendPara() {

   }
}
