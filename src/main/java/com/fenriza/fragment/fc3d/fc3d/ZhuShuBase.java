/*
 * Base for the bet counters: subclasses must implement betZhuShu, and the position overload
 * returns 0 unless overridden.
 */
package com.fenriza.fragment.fc3d.fc3d;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.List;

public abstract class ZhuShuBase  {
    public abstract long betZhuShu(List<List<BallInfo>> balls);
    public long betZhuShu(List<List<BallInfo>> balls,int position){
        return 0;
    }
}
