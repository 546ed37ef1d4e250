/*
 * Builds one int row per trend entry by handing its value text to DLTTrendChart and parsing the
 * front or back miss strings it returns.
 */
package com.fenriza.fragment.dlt.view;

import com.fenriza.bean.SSQTrendChart;
import com.fenriza.fragment.dlt.DLTTrendChart;

import java.util.List;

/**
 * 大乐透走势数据：把每期的遗漏值（value 里的 "dlt" → "qian"/"hou"）转成行×列的矩阵，
 * 一期一行，type 0 取前区 35 个号码，1 取后区 12 个号码。
 */
public class DLTZouShiInfors {

    /**
     * null 列表返回 null；不是数字的遗漏值按 0 处理。
     */
    public static int[][] getZouShi(List<SSQTrendChart> data, int type) {
        int[][] result = null;
        if (data != null) {
            // Rows are allocated one by one, so each row is as long as that entry's miss list and
            // rows may differ in length.
            result = new int[data.size()][];
            for (int i = 0; i < data.size(); i++) {
                // 走势行按双色球的类读进来，遗漏值交给 DLTTrendChart 按大乐透的格式解析。
                DLTTrendChart chart = new DLTTrendChart();
                chart.setValue(data.get(i).getValue());
                String[] missStr = type == 0 ? chart.hongMiss() : chart.lanMiss();
                result[i] = new int[missStr.length];
                for (int j = 0; j < missStr.length; j++) {
                    try {
                        // A failed parse leaves the slot at 0, the default of a new int array.
                        result[i][j] = Integer.parseInt(missStr[j]);
                    } catch (NumberFormatException e) {
                        // 非数字的遗漏值按0处理
                    }
                }
            }
        }
        return result;
    }
}
