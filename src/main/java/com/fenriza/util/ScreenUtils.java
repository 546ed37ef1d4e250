/*
 * Lazily created singleton that holds no state and forwards each screen size and density query to
 * AppUtil, reporting whatever AppUtil returns at call time.
 */
package com.fenriza.util;

import app.miao.AppUtil;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {
    private static ScreenUtils instance;

    public static ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils();
        }
        return instance;
    }

    public int getWidth() {
        return AppUtil.getWidth();
    }

    public int getHeight() {
        return AppUtil.getHeight();
    }

    public int getDensityDPI() {
        return AppUtil.getDensityDpi();
    }

    public float getDensity() {
        return AppUtil.getDensity();
    }
}
