/*
 * Server reply carrying a list of PrizeBean items in data.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.PrizeBean;
import java.util.ArrayList;

public class PrizeChangeResult extends InvokeResult{
	public ArrayList<PrizeBean> data;
	public PrizeChangeResult(){}
}
