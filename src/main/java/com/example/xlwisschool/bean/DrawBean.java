/*
 * Carries only the user id for sign-in and draw requests.
 */
package com.example.xlwisschool.bean;

/**
 * 签到、抽奖次数和抽奖的请求实体
 */
public class DrawBean {
	public String userid;
}
