/*
 * Hosts seven fragment pages in a NoScrollViewPager and keeps the toolbar subtitle matching the
 * title of the current page. The adapter allocates and fills the shared pagers array when it is
 * constructed, and instantiateItem then replaces each entry with the instance the fragment manager
 * actually uses. On a page change, the selected fragment becomes curFragment and refreshes through
 * showData if it is attached. The intent extra "location" picks the starting page and defaults to
 * 0.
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
import com.fenriza.fragment.dlt.ColdHotFragment;
import com.fenriza.fragment.dlt.DLTIntroFragment;
import com.fenriza.fragment.dlt.DLTThendFragment;
import com.fenriza.fragment.dlt.FilterFragment;
import com.fenriza.fragment.dlt.LuckyNumFragment;
import com.fenriza.fragment.dlt.PhaseSkipFragment;
import com.fenriza.fragment.dlt.VerifyPrizeFragment;
import com.fenriza.view.NoScrollViewPager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ac_dlt)
public class DLTMainActivity extends AnaylaseBaseActivity {
    /**
     * pagers and titles are indexed together, so page i's fragment and subtitle share the same
     * index, and both hold seven entries.
     */
    BaseFragment[] pagers;
    BaseFragment curFragment;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.main_pager)
    NoScrollViewPager viewPager;
    private String[] titles = new String[]{"冷热号", "玩法规则", "幸运5注", "遗漏分布", "中奖验证", "走势图", "矩阵过滤缩水"};
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            curFragment = pagers[i];
            // A fragment not yet attached to the activity is skipped, so showData is only called
            // on attached fragments.
            if (curFragment.isAdded()){
                curFragment.showData();
            }
            toolbar.setSubtitle(titles[i]);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The adapter must be created before pagers is used below, because its constructor is what
        // allocates the array.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // location must be between 0 and 6. A larger value is clamped by the pager, but the array
        // access just below would throw.
        int location=getIntent().getIntExtra("location",0);
        viewPager.setCurrentItem(location);
        pagers[location].setArguments(new Bundle());
        // Selecting the page already shown reports no page change, so its subtitle is set here.
        toolbar.setSubtitle(titles[location]);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DLTMainActivity.this.finish();
            }
        });
        toolbar.setTitle("大乐透");
    }

    class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            // Each new adapter overwrites the activity's pagers field with fresh, unattached
            // fragments.
            pagers = new BaseFragment[7];
            pagers[0] = new ColdHotFragment();
            pagers[1] = new DLTIntroFragment();
            pagers[2] = new LuckyNumFragment();
            pagers[3] = new PhaseSkipFragment();
            pagers[4] = new VerifyPrizeFragment();
            pagers[5] = new DLTThendFragment();
            pagers[6] = new FilterFragment();
        }

        @Override
        public Fragment getItem(int position) {
            return pagers[position];
        }

        // A recreated activity gets back the fragments the manager restored, never asking getItem.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Writing the returned instance back keeps pagers pointing at the fragments actually
            // on screen, so onPageSelected and showData act on those fragments.
            return pagers[position] = (BaseFragment) super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // The count follows the array length, which is seven.
            return pagers.length;
        }
    }
}
