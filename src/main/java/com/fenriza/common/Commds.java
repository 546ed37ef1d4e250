package com.fenriza.common;

/**
 * 指令
 */

public class Commds {
	
	//获取当前期号
	public static final String FINDCURRENTPHASE= "findCurrentPhase";
	

	
	//获取最近开奖号码列表
	public static final String FINDLASTWINCODE= "findLastWincode";
	
	//获取当前彩种历史开奖数据
	public static final String WINCODEHISTORY= "wincodeHistory";

}
