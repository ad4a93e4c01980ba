/*
 * Draw record entry: the prize name and its input time string.
 */
package com.example.xlwisschool.bean;

/**
 * 抽奖记录
 */
public class PrizeInfo {
	public String prize_name;
	public String inputtime;
}
