/*
 * Starts MainActivity under Robolectric and clicks the main tab whose text is "工具". It then finds
 * the LotteryToolsFragment among the attached fragments and checks the last URL its WebView
 * loaded.
 */
package com.fenriza.fragment.ssq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotteryToolsFragmentTest {

    @Test
    public void toolsTabLoadsToolsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every touchable view in main_tabs is cast to TextView, so a touchable of another type
        // would fail the test with a ClassCastException.
        for (View v : main.findViewById(R.id.main_tabs).getTouchables()) {
            if ("工具".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // findFirst().get() throws if the tab click did not attach a LotteryToolsFragment.
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LotteryToolsFragment).findFirst().get().getView();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://www.app.example/lotteryWeb/lotterytool.html", shadowOf(web).getLastLoadedUrl());
    }
}
