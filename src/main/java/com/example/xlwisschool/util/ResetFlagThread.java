/*
 * Holds a shared flag that disable clears and that a started thread sets back to true after
 * delayMillis; if the sleep is interrupted, the flag stays false.
 */
package com.example.xlwisschool.util;

public class ResetFlagThread extends Thread{
	private int delayMillis;
	public static boolean enabled = true;
	
	public ResetFlagThread(int delayMillis){
		this.delayMillis = delayMillis;
	}
	
	public synchronized static void disable(){
		enabled = false;
	}
	
	@Override
	public void run() {
		try {
			sleep(delayMillis);
			enabled = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
