/*
 * Latitude, longitude and address text of the current position.
 */
package com.example.xlwisschool.bean;

/**
 * 当前位置：纬度、经度和地址
 */
public class GpsPoint {
	public double pointX;
	public double pointY;
	public String detailAddress;
}
