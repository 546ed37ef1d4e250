/*
 * Hosts eight feature fragments for one lottery game in a pager, one page per title, and keeps the
 * toolbar subtitle in step with the current page. onCreate sets up HomePagerAdapter, which creates
 * the fragments into pagers, then opens the page named by the "location" extra. pageChangeListener
 * asks the selected page to refresh through showData.
 */
package com.fenriza.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import app.miao.BaseFragment;

import com.baixingcp.child1.R;
import com.fenriza.fragment.ssq.ColdHotFragment;
import com.fenriza.fragment.ssq.FilterFragment;
import com.fenriza.fragment.ssq.HistoryPrizeFragment;
import com.fenriza.fragment.ssq.LuckyNumFragment;
import com.fenriza.fragment.ssq.PhaseSkipFragment;
import com.fenriza.fragment.ssq.RandomNumberFragment;
import com.fenriza.fragment.ssq.SSQIntroFragment;
import com.fenriza.fragment.ssq.VerifyPrizeFragment;
import com.fenriza.view.NoScrollViewPager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ac_ssq)
public class SSQMainActivity extends AnaylaseBaseActivity {
    @ViewInject(R.id.toolbar) Toolbar toolbar;
    @ViewInject(R.id.main_pager) NoScrollViewPager viewPager;
    /**
     * Indexed in step with pagers; both need eight entries in the same order.
     */
    private String[] titles = {"冷热号", "玩法介绍", "历史开奖", "中奖验证", "幸运5注", "高级机选选号", "号码遗漏", "矩阵过滤缩水"};
    /**
     * Filled by HomePagerAdapter's constructor and refreshed by instantiateItem, so it is null
     * until setAdapter runs.
     */
    BaseFragment[] pagers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // Must follow setAdapter, which fills pagers. The limit of 7 keeps all eight pages alive
        // at once.
        viewPager.setOffscreenPageLimit(pagers.length - 1);
        // location indexes both pagers and titles, so it must lie in 0 to 7; when the extra is
        // absent, the first page opens.
        int location = getIntent().getIntExtra("location", 0);
        viewPager.setCurrentItem(location);
        pagers[location].setArguments(new Bundle());
        // Selecting the page already shown reports no page change, so its subtitle is set here.
        toolbar.setSubtitle(titles[location]);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("双色球");
    }

    /**
     * The page most recently selected; it is written only in onPageSelected.
     */
    BaseFragment curFragment;
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            curFragment = pagers[position];
            // A fragment not yet added to the manager is skipped, so showData runs only on
            // attached pages.
            if (curFragment.isAdded())
                curFragment.showData();
            toolbar.setSubtitle(titles[position]);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * getItem always returns the same pre-built instance for a position rather than creating a new
     * one. A recreated activity gets back the fragments the manager restored, never asking getItem,
     * so instantiateItem puts whichever instance it hands out into pagers.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            pagers = new BaseFragment[8];
            pagers[0] = new ColdHotFragment();
            pagers[1] = new SSQIntroFragment();
            pagers[2] = new HistoryPrizeFragment();
            pagers[3] = new VerifyPrizeFragment();
            pagers[4] = new LuckyNumFragment();
            pagers[5] = new RandomNumberFragment();
            pagers[6] = new PhaseSkipFragment();
            pagers[7] = new FilterFragment();
        }

        @Override
        public Fragment getItem(int position) {
            return pagers[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return pagers[position] = (BaseFragment) super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return pagers.length;
        }
    }
}
