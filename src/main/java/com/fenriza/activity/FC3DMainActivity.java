/*
 * Hosts six FC3D tool pages in a pager and keeps the toolbar subtitle in step with the page shown.
 * The adapter's constructor fills the shared pagers array, so setAdapter must run before onCreate
 * indexes pagers, or that access hits null. instantiateItem then overwrites each entry with the
 * fragment the manager actually attaches. On each page change, the selected fragment is asked to
 * showData only once it has been added.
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
import com.fenriza.fragment.fc3d.FC3DColdHotFragment;
import com.fenriza.fragment.fc3d.FC3DIntroFragment;
import com.fenriza.fragment.fc3d.Fc3DLuckyNumFragment;
import com.fenriza.fragment.fc3d.Fc3DPhaseSkipFragment;
import com.fenriza.fragment.fc3d.Fc3DThendFragment;
import com.fenriza.fragment.fc3d.Fc3DVerifyPrizeFragment;
import com.fenriza.view.NoScrollViewPager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ac_fc3d)
public class FC3DMainActivity extends AnaylaseBaseActivity {
    /**
     * Index-aligned with titles; stays null until the HomePagerAdapter constructor runs.
     */
    BaseFragment[] pagers;
    BaseFragment curFragment;

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.main_pager)
    NoScrollViewPager viewPager;

    /**
     * Subtitles by page index, in the same order as the fragments the adapter creates.
     */
    private String[] titles = new String[]{"冷热号", "玩法规则", "幸运5注", "遗漏分布", "中奖验证", "走势图"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));

        // The caller picks the opening page with the "location" extra, defaulting to 0. The value
        // indexes both titles and pagers, so it must be 0 to 5.
        int location = getIntent().getIntExtra("location", 0);
        viewPager.setCurrentItem(location);
        // Set here for the opening page; later pages get their subtitle from onPageSelected.
        toolbar.setSubtitle(titles[location]);

        // Valid only after setAdapter above, because pagers is created in the adapter's
        // constructor.
        pagers[location].setArguments(new Bundle());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("福彩3D");
    }


    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            curFragment = pagers[position];
            // showData is skipped for a fragment the manager hasn't added yet.
            if(curFragment.isAdded())
                curFragment.showData();
            toolbar.setSubtitle(titles[position]);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            pagers = new BaseFragment[6];
            pagers[0] = new FC3DColdHotFragment();
            pagers[1] = new FC3DIntroFragment();
            pagers[2] = new Fc3DLuckyNumFragment();
            pagers[3] = new Fc3DPhaseSkipFragment();
            pagers[4] = new Fc3DVerifyPrizeFragment();
            pagers[5] = new Fc3DThendFragment();
        }

        @Override
        public Fragment getItem(int position) {
            return pagers[position];
        }

        // A recreated activity gets back the fragments the manager restored, never asking getItem.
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
