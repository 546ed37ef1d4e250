/*
 * Holds app-wide string keys, game and play-type codes, and mutable static state such as
 * refresh-stop flags and the current game and play. It also has helpers that size views against a
 * 1080-by-1920 reference and load resource bitmaps at reduced memory cost.
 */
package com.fenriza.util;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.miao.AppUtil;

public class Globle {
	public static final String DBNAME = "xuanqiujilu.db";
	public static final String SQL_ID_SSQ = "id";
	public static final String SQL_ZHU_SSQ = "zhushu";
	public static final String SQL_TABLENAME_SSQ = "ssqtablename";
	public static final String SSQXUANDING = "ssqxuanding";//定胆拖单式时 第一栏数据
	public static final int SSQ_HONG = 10;
	public static final int SSQ_LAN = 4;
	
	public static final String CZ = "caizhong";// 彩种
	public static final String XQ_STYLE = "xuanqiustyle";
	public static final String XUANDING = "xuanding";//定胆拖单式时 第一栏数据
	public static final String PL_3OR5OR7 = "pl357";// 列数

	public static final int CAIZHONG_SSQ = 0;
	public static final int CAIZHONG_DLT = 1;
	public static final int CAIZHONG_3D = 2;
	public static final int CAIZHONG_PL3 = 3;
	public static final int CAIZHONG_PL5 = 5;
	public static final int CAIZHONG_QXC = 7;
	/**
	 * ZHIXUAN through FUSHI (0 to 5) match the indexes of WANFANSTRING below, so a play code can
	 * index that array directly.
	 */
	public static final int ZHIXUAN = 0;
	public static final int ZUXUAN3 = 1;
	public static final int ZUXUAN6 = 2;
	public static final int DANTUO = 3;
	public static final int DANSHI = 4;
	public static final int FUSHI = 5;
	public static boolean ssq_up_isMove = false;
	public static int pointX = 0,pointY = 0,moveXY = 0;
	public static String moveText = "";

	/********************* 是否中止刷新 ********************/
	public static boolean isStop_ssq = false;
	public static boolean isStop_pl3 = false;
	public static boolean isStop_pl5 = false;
	public static boolean isStop_3d = false;
	public static boolean isStop_dlt = false;
	public static boolean isStop_qxc = false;
	
	/*************唯一标识***************/
	public static int caiZhong = 0;// 当前游戏，彩种
	public static int wanFa = 0;// 当前玩法
	
	/********************* 玩法字符串 *********************/
	public static final String[] WANFANSTRING = { "直选", "组选3", "组选6", "胆拖", "单式", "复式" };
	
	/********************* 购买须知字符串 ********************/
	public static final String[] touZhuStyle = { "双色球（单式）", "双色球（复式）","双色球（胆拖）", "排列3（直选）" };

    /************ 下载***********/
    public static String downloadDir = "app/download/";// 下载文件
	public static boolean isDown = true;
	
	 //通用 的控件宽高设置
	 public static void setHW(View view,int width,int height,Context cx){
			// Scales sizes against a 1080-by-1920 reference using AppUtil's width and height. For
			// example, with 720 and 1280, a request of 540 by 960 becomes 360 by 640. Multiplying
			// before dividing keeps integer precision. The view must already have layout params,
			// and only their fields are assigned.
			view.getLayoutParams().height = AppUtil.getHeight()*height/1920;
			view.getLayoutParams().width = AppUtil.getWidth()*width/1080;
	 }
	 public static void setHW1(View view,int width,int height,Context cx){
		    view.getLayoutParams().height = height;
			view.getLayoutParams().width = width;
	}
	 public static void setHW_qiu(View view,int width,int height,Context cx){
			// pmW comes from getHeight and pmH from getWidth. Unless their ratio is exactly
			// 0.5625, pmW becomes pmH * 0.5625. For example, 1280 and 720 give pmW 405, so a
			// height of 192 becomes 72 and a width of 108 becomes 40.
			int pmW = AppUtil.getHeight();
			int pmH = AppUtil.getWidth();
			double cha = pmW*1.0/pmH;
			if(cha != 0.5625)
			{
				pmW = (int) (pmH*0.5625);
			}
			
			view.getLayoutParams().height = (pmH*height)/1920;
			view.getLayoutParams().width = (pmW*width)/1080;
	 }
	 
	    /**
		 * 以最省内存的方式读取本地资源的图片
		 * @param context
		 * @param resId
		 * @return
		 */
		public static Bitmap readBitMap(Context context, int resId){
				// RGB_565 stores two bytes per pixel with no alpha. The stream is closed by
				// try-with-resources, and an IOException yields null.
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				// 获取资源图片
				try (InputStream is = context.getResources().openRawResource(resId)) {
					return BitmapFactory.decodeStream(is,null,opt);
				} catch (IOException e) {
					return null;
				}
		}

}
