/*
 * InvokeResult subtype whose data is the SignBean list UserService.SendSign returns.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.SignBean;

import java.util.ArrayList;

public class SignResult extends InvokeResult{
  public ArrayList<SignBean> data;
  public SignResult(){}
}
