/*
 * Server reply carrying the remaining draw count and current points, both as strings.
 */
package com.example.xlwisschool.model.out;

public class DrawNumberResult extends InvokeResult{
	public DrawNumber data;
	public DrawNumberResult(){}

	/** 剩余抽奖次数和当前积分 */
	public static class DrawNumber {
		public String times;
		public String point;
	}
}
