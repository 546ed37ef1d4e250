/*
 * Checks that the launcher entry opens MainActivity and that there is one tab per page. Tapping
 * the last tab, labelled as feedback, must switch the pager to that page and load the page's URL
 * into its WebView.
 */
package com.fenriza.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.baixingcp.child1.R;
import com.fenriza.fragment.ssq.WenjuanFragment;

import lotserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTabsThatSwitchPages() throws Exception {
        LotteryServer.start(); // MainActivity's pages ask the server
        // Resolving the package's launch intent confirms which activity the manifest starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Tabs and pages must stay in one-to-one order.
        assertEquals(main.pagers.length, main.tabs.getChildCount());
        RadioButton feedback = (RadioButton) main.tabs.getChildAt(main.tabs.getChildCount() - 1);
        assertEquals("反馈", feedback.getText().toString());
        feedback.performClick();
        // The last tab maps to the last pager index.
        assertEquals(main.pagers.length - 1, main.viewPager.getCurrentItem());
        WenjuanFragment page = (WenjuanFragment) main.pagers[main.pagers.length - 1];
        WebView web = page.getView().findViewById(R.id.webview);
        // The WebView shadow records the last URL the WebView was asked to load.
        assertEquals(page.getUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
