/*
 * Reads provinces and cities from the city.txt asset on every call with no caching, so each method
 * re-reads and re-parses the whole file. Each line is split on ':' into head and city list, then
 * each part on ','. Example: the line "11,甲:乙,丙" gives province 甲 with code 11, and cities 乙 and
 * 丙.
 */
package com.example.xlwisschool.util;

import android.content.Context;

import com.example.xlwisschool.bean.CityItemBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市数据，读自assets/city.txt。每行一个省："省编码,省名:城市1,城市2,..."
 */
public class CityDbUtil {

	/** 全部省份，pcode为省编码 */
	public static List<CityItemBean> getProvinces(Context context) {
		List<CityItemBean> list = new ArrayList<CityItemBean>();
		for (String line : readLines(context)) {
			String[] head = line.split(":")[0].split(",");
			// CityItemBean takes the name first and the code second; each line needs both before
			// its ':'.
			list.add(new CityItemBean(head[1], head[0]));
		}
		return list;
	}

	/** 编码为pcode的省份下的城市 */
	public static List<CityItemBean> getCities(Context context, String pcode) {
		List<CityItemBean> list = new ArrayList<CityItemBean>();
		for (String line : readLines(context)) {
			String[] parts = line.split(":");
			// A province code found on several lines gathers the cities from all of them.
			if (parts[0].split(",")[0].equals(pcode)) {
				for (String city : parts[1].split(",")) {
					// Each city carries its province's code as its own code.
					list.add(new CityItemBean(city, pcode));
				}
			}
		}
		return list;
	}

	private static List<String> readLines(Context context) {
		List<String> lines = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("city.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped and every kept line is trimmed before parsing.
				if (line.trim().length() > 0) {
					lines.add(line.trim());
				}
			}
			reader.close();
		} catch (IOException e) {
			// On an open or read failure the lines read so far are returned, so callers get an
			// empty or partial list rather than an exception.
			e.printStackTrace();
		}
		return lines;
	}
}
