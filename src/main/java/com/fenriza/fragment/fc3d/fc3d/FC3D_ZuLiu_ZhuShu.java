/*
 * Counts bets from the first list only: n selected balls give zuhe(3, n), so 4 selected give
 * 4·3·2/6 = 4, and fewer than 3 give 0.
 */
package com.fenriza.fragment.fc3d.fc3d;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.List;

public class FC3D_ZuLiu_ZhuShu extends ZhuShuBase {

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
        return ZhuShuUtils.zuhe(3, ball_num);
    }
}
