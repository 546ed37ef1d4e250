/*
 * Describes one bet entry: the play ID, its number string, the text shown in the list, the bet
 * count, a popup ID and, for each position, the balls chosen there.
 */
package com.fenriza.ssqzst.zst.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BetLotteryInfo implements Serializable{
   public int wcodeID;//投注玩法ID
   public String codeNum;//投注玩法对应号码
   public String  showZhuMa;//投注玩法对应注码,这里用于对应列表展示
   public long  zhushu;//投注注数
   public int popupID;
   /** key:第几位  value:这一位上选中的球成员,这里索引从0开始,表示第一位 */
   public List<List<BallInfo>>  arr_infos = new ArrayList<List<BallInfo>>();
   public BetLotteryInfo(){}
   public BetLotteryInfo(int wcodeID,String codeNum,String  showZhuMa,long  zhushu,
		   List<List<BallInfo>>  arr_infos,int popupID){
	   this.wcodeID = wcodeID;
	   this.codeNum = codeNum;
	   this.showZhuMa = showZhuMa;
	   this.zhushu = zhushu;
	   // The caller's list is stored by reference, so later edits the caller makes to it show
	   // through here.
	   this.arr_infos = arr_infos;
	   this.popupID = popupID;
   }
   
   
   
}
