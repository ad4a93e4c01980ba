/*
 * Immutable name and code pair for a province or city list, both fixed at construction.
 */
package com.example.xlwisschool.bean;

/**
 * 省份或城市：名称和编码
 */
public class CityItemBean {
	private String name;
	private String pcode;

	public CityItemBean(String name, String pcode) {
		this.name = name;
		this.pcode = pcode;
	}

	public String getName() {
		return name;
	}

	public String getPcode() {
		return pcode;
	}
}
