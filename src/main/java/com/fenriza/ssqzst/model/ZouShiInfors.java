/*
 * Converts trend-chart records into an int matrix of miss values: one row per record, one column
 * per entry of its red or blue miss array, with any entry that is not a number stored as 0.
 */
package com.fenriza.ssqzst.model;

import com.fenriza.bean.SSQTrendChart;

import java.util.ArrayList;
import java.util.List;

public class ZouShiInfors {
	public final static int hong_zouShi=0;
	public final static int lan_zouShi = 1;
	/**
	 * Returns null for null data and int[0][0] for an empty list. Any type other than hong_zouShi
	 * reads the blue misses. Example: missStr {"3","-","12"} becomes the row {3, 0, 12}.
	 */
	public static int[][] getZouShi(List<SSQTrendChart> data,int type){
		int[][] result=null;
		if(data != null){

			List<List<Integer>> listData=new ArrayList<List<Integer>>();
			int acordion = 0;
			int line = 0;
			for (int i = 0; i < data.size(); i++) {
				String[] missStr;
				if(type == hong_zouShi)
					missStr = data.get(i).hongMiss();
				else
					missStr = data.get(i).lanMiss();
				List<Integer> inList = new ArrayList<Integer>();
				acordion = missStr.length;
				for (int j = 0; j < acordion; j++) {
					int miss = 0;
					try {
						miss = Integer.parseInt(missStr[j]);
					} catch (Exception e) {
						// 非数字的遗漏值按0处理
					}
					inList.add(miss);
				}
				listData.add(inList);
			}
			line = data.size();
			// The column count is the length of the last record's miss array, so every row is
			// sized to that one record.
			result=new int[line][acordion];
			for (int i = 0; i < listData.size(); i++) {
				for (int j = 0; j < listData.get(i).size(); j++) {
					result[i][j] = listData.get(i).get(j);
				}
			}
		}
		return result;
	}
	
	
}
