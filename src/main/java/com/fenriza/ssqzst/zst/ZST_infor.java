/*
 * Turns each ChartItem's winCode into int arrays, one row per item in list order: getHongPrize
 * parses the comma-separated part before '|', and getLanPrize parses the single number after it.
 */
package com.fenriza.ssqzst.zst;

import com.fenriza.bean.ChartItem;

import java.util.ArrayList;

/**
 * 从开奖号码中解析红球、蓝球数据
 */
public class ZST_infor {


	
	public static int[][] getHongPrize(ArrayList<ChartItem> arrayChartItems){
		int[][] h_prize = new int[arrayChartItems.size()][];
		for (int i = 0; i < arrayChartItems.size(); i++) {
			String prize = arrayChartItems.get(i).winCode;
			String h_prizeNum = "";
			if (prize.contains("|")) {
				// e.g. "01,05,12|07" yields {1, 5, 12} here and {7} in getLanPrize. Each part must
				// parse as an int or parseInt throws NumberFormatException.
				h_prizeNum = prize.split("\\|")[0];
			}
			String[] hs = h_prizeNum.split(",");
			int[] h_p = new int[hs.length];
			for (int j = 0; j < hs.length; j++) {
				h_p[j] = Integer.parseInt(hs[j]);
			}
			h_prize[i] = h_p;
		}
		return h_prize;
	}
	
	public static int[][] getLanPrize(ArrayList<ChartItem> arrayChartItems){
		int[][] l_prize = new int[arrayChartItems.size()][];
		for (int i = 0; i < arrayChartItems.size(); i++) {
			String prize = arrayChartItems.get(i).winCode;
			String l_prizeNum = "";
			if (prize.contains("|")) {
				l_prizeNum = prize.split("\\|")[1];
			}
			int[] l_p = new int[1];
			l_p[0] = Integer.parseInt(l_prizeNum);
			l_prize[i] = l_p;
		}
		return l_prize;
	}
}
