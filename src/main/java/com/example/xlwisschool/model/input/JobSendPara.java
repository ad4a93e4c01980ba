/*
 * Holds a job posting as public strings, all null until set; UserService.SendJobMsg posts one
 * instance as its request body.
 */
package com.example.xlwisschool.model.input;

public class JobSendPara {
  public String userid;
  public String job_type;
  public String job_name;
  public String job_pay;
  public String job_position;
  public String job_sex;
  public String job_people;
  public String job_address;
  public String job_phone;
  public String job_worktime;
  public String job_introduce;
  public JobSendPara(){}
}
