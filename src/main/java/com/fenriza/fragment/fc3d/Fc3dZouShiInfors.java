/*
 * Converts one miss column of each chart bean into an int matrix with one row per bean, and key
 * chooses which column.
 */
package com.fenriza.fragment.fc3d;

import java.util.ArrayList;
import java.util.List;

public class Fc3dZouShiInfors {

    public static final int bai_zouShi = 0;

    public static final int shi_zouShi = 1;


    /**
     * key 0 picks baiMiss, 1 picks shiMiss, 2 picks geMiss, and any other value falls back to
     * baiMiss. Entries that fail Integer.parseInt become 0. A null list returns null, and an empty
     * one returns int[0][0].
     */
    public static int[][] getZouShi(List<Fc3DThendChartBean> bean, int key) {

        int[][] zoushis = null;
        if (bean != null) {
            List<List<Integer>> zouShiList = new ArrayList<List<Integer>>();
            int rowCount = bean.size();
            int colCount = 0;
            for (int i = 0; i < rowCount; i++) {
                String[] strings;
                switch (key) {
                    case bai_zouShi:
                        strings = bean.get(i).baiMiss();
                        break;
                    case shi_zouShi:
                        strings = bean.get(i).shiMiss();
                        break;
                    case 2:
                        strings = bean.get(i).geMiss();
                        break;

                    default:
                        strings = bean.get(i).baiMiss();
                        break;
                }

                List<Integer> zhexianList = new ArrayList<Integer>();
                colCount = strings.length;

                for (int j = 0; j < colCount; j++) {
                    int _miss = 0;
                    try {
                        _miss = Integer.parseInt(strings[j]);
                    } catch (Exception e) {
                    }
                    zhexianList.add(_miss);
                }
                zouShiList.add(zhexianList);

            }
            // The width is colCount from the last row read, so rows are taken to share one length;
            // a shorter row leaves trailing zeros.
            zoushis = new int[rowCount][colCount];

            for (int i = 0; i < zouShiList.size(); i++) {
                for (int j = 0; j < zouShiList.get(i).size(); j++) {

                    zoushis[i][j] = (zouShiList.get(i).get(j));
                }
            }

        }

        return zoushis;
    }
}
