/*
 * Counts bets from the first list only as 2 × zuhe(2, n) for n selected balls, so 3 selected give
 * 2 × 3 = 6, and 0 or 1 give 0.
 */
package com.fenriza.fragment.fc3d.fc3d;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.List;

public class FC3D_ZuSanFu_ZhuShu extends ZhuShuBase {

    @Override
    public long betZhuShu(List<List<BallInfo>> balls) {
        int ball_num = 1;
        for (int i = 0; i < 1; i++) {
            int j = 0;
            List<BallInfo> infos = balls.get(i);
            for (BallInfo info : infos) {
                if (info.isSelected()) {
                    j++;
                }
            }
            ball_num = ball_num * j;
        }
        return  2*ZhuShuUtils.zuhe(2, ball_num);
    }
}
