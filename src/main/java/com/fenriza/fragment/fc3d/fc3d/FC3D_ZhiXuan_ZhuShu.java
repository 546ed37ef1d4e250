/*
 * Counts and lists bets from lists of BallInfo grouped by position, where only selected balls
 * count. betZhuShu multiplies the selected counts of every list, and betCodes builds each code
 * that takes one selected ball from each of the first three lists.
 */
package com.fenriza.fragment.fc3d.fc3d;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.ArrayList;
import java.util.List;

public class FC3D_ZhiXuan_ZhuShu extends ZhuShuBase {

    @Override
    public long betZhuShu(List<List<BallInfo>> balls) {
        int zhushu = 1;
        for (int i = 0; i < balls.size(); i++) {
            int j = 0;
            List<BallInfo> infos = balls.get(i);
            for (BallInfo info : infos) {
                if (info.isSelected()) {
                    j++;
                }
            }
            zhushu = zhushu * j;
        }
        return zhushu;
    }


    /**
     * Needs at least three lists and numeric getNum values, else Integer.parseInt throws; codes
     * come out as [first, second, third] with the first list varying slowest, so {1,2},{5},{7}
     * gives [1,5,7] then [2,5,7].
     */
    public List<List<Integer>> betCodes(List<List<BallInfo>> balls) {
        List<List<Integer>> codes = new ArrayList<>();
        List<BallInfo> bai_infos = balls.get(0);
        List<BallInfo> shi_infos = balls.get(1);
        List<BallInfo> ge_infos = balls.get(2);
        for (BallInfo bai_info : bai_infos) {
            if (bai_info.isSelected()) {
                int bai=Integer.parseInt(bai_info.getNum());
                for (BallInfo shi_info : shi_infos) {
                    if (shi_info.isSelected()) {
                        int shi=Integer.parseInt(shi_info.getNum());
                        for (BallInfo ge_info : ge_infos) {
                            if (ge_info.isSelected()) {
                                int ge =  Integer.parseInt(ge_info.getNum());
                                List<Integer> code = new ArrayList<>();
                                code.add(bai);
                                code.add(shi);
                                code.add(ge);
                                codes.add(code);
                            }
                        }
                    }
                }
            }
        }
        return codes;
    }
}
