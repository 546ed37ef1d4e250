/*
 * Shows SSQThendFragment in R.id.trend_content under a toolbar titled for the SSQ trend chart, and
 * finishes when the navigation icon is tapped.
 */
package com.fenriza.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.baixingcp.child1.R;
import com.fenriza.fragment.ssq.SSQThendFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 双色球走势图页面，内容是SSQThendFragment。
 */
@ContentView(R.layout.ac_ssq_trend)
public class SSQTrendActivity extends AnaylaseBaseActivity {
    @ViewInject(R.id.toolbar) Toolbar toolbar;
    SSQThendFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle("双色球走势图");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragment = new SSQThendFragment();
        // 有参数的页面在创建后即请求数据（BaseFragment.onViewCreated）
        fragment.setArguments(new Bundle());
        // replace swaps out any fragment already in the container, and commit runs the transaction
        // asynchronously, after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.trend_content, fragment).commit();
    }
}
