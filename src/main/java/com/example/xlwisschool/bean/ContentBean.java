/*
 * Serializable message with its text, avatar image and status, all plain strings.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

public class ContentBean implements Serializable{
public String content;
public String head_img;
public String status;
}
