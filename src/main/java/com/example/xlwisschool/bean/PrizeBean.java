/*
 * Exchangeable prize: requesting user, id, name, points needed and thumbnail.
 */
package com.example.xlwisschool.bean;

/**
 * 可兑换的奖品
 */
public class PrizeBean {
	public String userid;
	public String id;
	public String goods_name;
	public String needs_point;
	public String thumb;
}
