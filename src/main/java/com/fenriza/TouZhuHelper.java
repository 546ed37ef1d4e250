/*
 * Keeps one shared instance, created on the first getInstance call, that relays a selected WeiZhi
 * to every registered item listener in the order they were added. It also holds a single
 * BallClickListener, which a new set call replaces and which nothing in this class ever invokes.
 */
package com.fenriza;

import com.fenriza.bean.WeiZhi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TouZhuHelper {
    private List<BallItemClickLitener> ballItemClickLiteners = new ArrayList<>();
    public BallClickListener ballClickListener;

    private TouZhuHelper() {
    }

    private static TouZhuHelper instance;

    public static TouZhuHelper getInstance() {
        if (instance == null) {
            instance = new TouZhuHelper();
        }
        return instance;
    }

    public void ballClick(WeiZhi w) {
        for (BallItemClickLitener clicklistern : ballItemClickLiteners) {
            clicklistern.ballClick(w);
        }
    }

    public void setBallClickListener(BallClickListener touzhuface) {
        ballClickListener = touzhuface;
    }

    public void setBallItemClickLitener(BallItemClickLitener itemClickListener) {
        // The same listener can be added more than once and will then receive each click that many
        // times.
        ballItemClickLiteners.add(itemClickListener);
    }

    public void removeBallItemClickLitener(BallItemClickLitener itemClickListener) {
        // removeAll with a singleton set drops every copy of the listener, not just the first one.
        ballItemClickLiteners.removeAll(Collections.singleton(itemClickListener));
    }

    public interface BallClickListener{
        void ballClick();
    }
    public  interface  BallItemClickLitener{
        void ballClick(WeiZhi w);
    }
}
