/*
 * Keeps a shared countdown of seconds for eleven lottery codes. The constructor fills the static
 * times array by reading each code's endSecond through getTime. startThread launches a thread that
 * subtracts one from every entry each second, and getVaule returns the current count for a code.
 * formatTime splits a count into day, hour, minute and second fields. Because times is static,
 * every instance and every started thread work on the same array.
 */
package com.fenriza.util;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 倒计时的工具类
 */
public class ClockThread {
	private static String[] times = new String[11] ;
	public static String [] lotnos = {"F47104","T01001","F47103","T01003","T01002","T01011","T01009","F47102","T01005","T01004","T01006"};
	
	public ClockThread(){
		initVaule();
	}
	
	public void initVaule() {
		for(int i = 0; i < times.length; i++){
			times[i] = getTime(lotnos[i]);
		}
	}
	public void startThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while(true){
					try {
						Thread.sleep(1000);
						for(int i = 0; i < times.length; i++){
							times[i] = Integer.toString(Integer.parseInt(times[i])-1);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();	
	}
	//根据彩种彩期名获取倒计时
	public static String getVaule(String lotno) {
		String time = "";
		// Returns an empty string when the code is not in lotnos.
		for(int i =0; i < times.length; i++){
			if(lotno.equals(lotnos[i])){
				time = times[i];
			}
		}
		return time;
	}

	//格式化时间函数
	public static String formatTime(String times) {
		String time = "";
		if(times != null){
			if(Integer.parseInt(times) < 0){
				time = "0\ufffd\ufffd00\u02b100\ufffd\ufffd00\ufffd\ufffd";
			}else{
				// For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, since
				// minute = 1501 % 60 and hour = 25 % 24.
				int time_num = Integer.parseInt(times);
		        int second = time_num % 60;
		        DecimalFormat df =new DecimalFormat("00"); 
		        int minute = (time_num / 60);
		        if(minute >= 60){
		        	minute = minute % 60;
		        }
		        int hour = time_num / 3600;
		        if(hour >= 24){
		        	hour = hour % 24;
		        }
		        int day = time_num / (3600*24);
		        time = day + "\ufffd\ufffd"  + df.format(hour) + "\u02b1" + df.format(minute) + "\ufffd\ufffd" + df.format(second) + "\ufffd\ufffd";
			}
		}else{
			time = "0\ufffd\ufffd00\u02b100\ufffd\ufffd00\ufffd\ufffd";
		}
        return time;
	}
	
	// 根据彩种获取endsecond
	public String getTime(String type) {
		// Falls back to "0" when no info object is returned or its endSecond can't be read.
		String time = "0" ;
		JSONObject ssqLotnoInfo = PublicMethod.getCurrentLotnoBatchCode(type);
		if (ssqLotnoInfo != null) {
			try {
				time = ssqLotnoInfo.getString("endSecond");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return time;
	}
}
