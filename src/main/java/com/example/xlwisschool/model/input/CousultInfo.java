/*
 * Mutable holder of public string fields with a no-argument constructor; every field stays null
 * until assigned.
 */
package com.example.xlwisschool.model.input;

public class CousultInfo {
   public String catid;
   public String userid;
   public String school;
   public String city;
   public String year ;
   public String job_position;
   public String job_address;
   public String job_type;
   public String job_pay;
   public String id;
	
	public CousultInfo() {}
}
