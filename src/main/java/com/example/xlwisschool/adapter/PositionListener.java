/*
 * Callback for reporting a new position as an int through its single method.
 */
package com.example.xlwisschool.adapter;

public interface PositionListener {
	public abstract void onPositionChanged(int position);
}
