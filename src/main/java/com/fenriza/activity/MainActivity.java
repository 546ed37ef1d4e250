/*
 * Hosts the home screen: a non-swipeable pager of seven BaseFragment pages driven by a generated
 * row of radio-button tabs, plus a toolbar menu. The pager adapter fills pagers, and each tab id
 * is its page index plus one. Selecting a tab moves the pager, and the pager's page listener
 * updates the buy-only menu items and asks the shown page to refresh. The back key and two menu
 * items are routed to the page when it is a BuyFragment.
 */
package com.fenriza.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.miao.BaseFragment;

import com.baixingcp.child1.R;
import com.fenriza.fragment.BuyFragment;
import com.fenriza.fragment.PrizeListFragment;
import com.fenriza.fragment.dlt.DltHallFragment;
import com.fenriza.fragment.fc3d.Fc3dHallFragment;
import com.fenriza.fragment.ssq.LotteryToolsFragment;
import com.fenriza.fragment.ssq.SSQHallFragment;
import com.fenriza.fragment.ssq.WenjuanFragment;
import com.fenriza.ssqzst.MyLotteryActivity;
import com.fenriza.view.NoScrollViewPager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页：底部一排标签切换各个大页面，菜单打开关于等页面。titles[i]是pagers[i]的标签。
 */
@ContentView(R.layout.ac_main)
public class MainActivity extends AnaylaseBaseActivity {
    @ViewInject(R.id.toolbar) Toolbar toolbar;
    @ViewInject(R.id.main_pager) NoScrollViewPager viewPager;
    @ViewInject(R.id.main_tabs) RadioGroup tabs;

    /**
     * Must stay the same length and order as pagers in HomePagerAdapter, since the tab with id i+1
     * opens page i.
     */
    private String[] titles = {"双色球", "大乐透", "福彩3D", "开奖", "购彩", "工具", "反馈"};
    /**
     * Filled by the HomePagerAdapter constructor, so it is null until the adapter has been
     * created.
     */
    BaseFragment[] pagers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Creating the adapter is what fills pagers, so this must come before any use of pagers
        // below.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // Keeps every other page alive (6 for seven pages), so pages are not torn down when
        // switching tabs.
        viewPager.setOffscreenPageLimit(pagers.length - 1);
        for (int i = 0; i < titles.length; i++) {
            RadioButton tab = new RadioButton(this);
            // Ids start at 1 so that checkedId - 1 in the listener below maps directly to the page
            // index.
            tab.setId(i + 1);
            tab.setText(titles[i]);
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text_color));
            tabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        }
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewPager.setCurrentItem(checkedId - 1);
            }
        });
        // Only the starting page gets a non-null arguments bundle, as in SSQMainActivity.
        pagers[0].setArguments(new Bundle());
        // Checking tab id 1 fires the listener and selects page 0; the listener must already be
        // set before this call.
        tabs.check(1);
        toolbar.setTitle(R.string.app_name);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.inflateMenu(R.menu.menu_buy);
        // Sets the initial visibility of the download and help items; it looks them up in the
        // toolbar menu, so both menus must be inflated first.
        showBuyMenu();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_my_lottery:
                        startActivity(MyLotteryActivity.class);
                        return true;
                    case R.id.action_about:
                        startActivity(AboutActivity.class);
                        return true;
                    case R.id.lottery_menu_download:
                    case R.id.lottery_menu_help:
                        // Forwarded only when the current page is a BuyFragment; otherwise the
                        // click is still consumed.
                        BaseFragment cur = pagers[viewPager.getCurrentItem()];
                        if (cur instanceof BuyFragment)
                            ((BuyFragment) cur).menuClick(item.getItemId());
                        return true;
                }
                return false;
            }
        });
    }

    /** 购彩页的下载、帮助菜单只在购彩页显示 */
    private void showBuyMenu() {
        boolean buy = pagers[viewPager.getCurrentItem()] instanceof BuyFragment;
        toolbar.getMenu().findItem(R.id.lottery_menu_download).setVisible(buy);
        toolbar.getMenu().findItem(R.id.lottery_menu_help).setVisible(buy);
    }

    /** 购彩页显示时返回键在网页里后退，不能后退时问是否退出 */
    @Override
    public void onBackPressed() {
        BaseFragment cur = pagers[viewPager.getCurrentItem()];
        if (cur instanceof BuyFragment)
            cur.back();
        else
            super.onBackPressed();
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            BaseFragment curFragment = pagers[position];
            showBuyMenu();
            // Pages not yet attached to the FragmentManager are skipped, so their data is not
            // refreshed here.
            if (curFragment.isAdded())
                curFragment.showData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            // The order here defines the page indexes: 0 is SSQHallFragment and 4 is BuyFragment,
            // matching the titles array.
            pagers = new BaseFragment[]{new SSQHallFragment(), new DltHallFragment(), new Fc3dHallFragment(), new PrizeListFragment(), new BuyFragment(), new LotteryToolsFragment(), new WenjuanFragment()};
        }

        @Override
        public Fragment getItem(int position) {
            return pagers[position];
        }

        @Override
        public int getCount() {
            return pagers.length;
        }
    }
}
