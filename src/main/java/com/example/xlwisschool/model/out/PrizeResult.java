/*
 * Server reply carrying a list of PrizeInfo items in data.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.PrizeInfo;
import java.util.ArrayList;

public class PrizeResult extends InvokeResult{
	public ArrayList<PrizeInfo> data;
	public PrizeResult(){}
}
