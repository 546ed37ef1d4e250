/*
 * Shows the FC3D rules page by giving WebViewFragment Urls.INTRODUCE_FC3D to load.
 */
package com.fenriza.fragment.fc3d;

import app.miao.Urls;

import com.fenriza.fragment.ssq.WebViewFragment;

/**
 * 福彩3D玩法规则
 */
public class FC3DIntroFragment extends WebViewFragment {

    @Override
    public String getUrl() {
        return Urls.INTRODUCE_FC3D;
    }
}
