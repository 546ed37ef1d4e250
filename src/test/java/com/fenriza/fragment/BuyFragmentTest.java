/*
 * Drives MainActivity's buy tab under Robolectric and checks its WebView page. The page starts on
 * HOME and shows a notice dialog only on the first visit. Buttons, toolbar menu items and URL
 * schemes each lead to their own page or intent, and the back key walks the history before asking
 * to leave. Every test calls openBuyPage, which builds a fresh activity and taps the tab, so main
 * and web always point at the most recently built activity. The @Before step starts LotteryServer
 * and clears SharePreferenceManager's static instance, so each test begins without another test's
 * stored answers.
 */
package com.fenriza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.activity.MainActivity;
import com.fenriza.datamanager.SharePreferenceManager;

import java.lang.reflect.Field;

import lotserver.LotteryServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyFragmentTest {
    /**
     * Every page the tests expect is HOME plus a path; the home button and going back must land on
     * HOME exactly.
     */
    private static final String HOME = "http://html5.lottery.example";
    private MainActivity main;
    private WebView web;

    @Before
    public void forgetNotice() throws Exception {
        LotteryServer.start();
        // SharePreferenceManager keeps its first context's preferences for the whole JVM
        Field instance = SharePreferenceManager.class.getDeclaredField("instance");
        // Reflection is needed because the field is private; nulling it keeps a notice
        // acknowledged in an earlier test from hiding the notice in this one.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Taps MainActivity's tab that shows the text. */
    private void tapTab(String text) {
        // Every touchable is cast to TextView, so the tab bar must hold only text views; the loop
        // does not stop at the first match, so two tabs with the same text would both be clicked.
        for (View v : main.findViewById(R.id.main_tabs).getTouchables()) {
            if (text.contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /** xUtils drops a click that comes within 300 ms (real time) of the last one */
    private void click(int id) throws InterruptedException {
        // 310 ms clears the 300 ms window with a 10 ms margin. The window runs on real time, not
        // Robolectric's clock, so a real sleep is the only way past it, even before a test's first
        // click.
        Thread.sleep(310);
        main.findViewById(id).performClick();
    }

    private void openBuyPage() {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before tapTab searches it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab("购彩");
        web = (WebView) main.findViewById(R.id.wv);
        // isShown also needs every ancestor visible, so this proves the tab switch really put the
        // page on screen.
        assertTrue(web.isShown());
    }

    @Test
    public void loadsHomeAndShowsNoticeOnlyFirstTime() {
        openBuyPage();
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(android.R.id.message)).getText().toString().contains("彩票代购"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal is posted to the main looper, so isShowing would still be true without
        // idling it first.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());

        // Preferences are cleared only in @Before, so the second activity sees the answer given
        // above; the latest dialog being the same object proves no new notice was made.
        openBuyPage();
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsAndMenuLoadTheirPages() throws Exception {
        openBuyPage();
        click(R.id.web_prize);
        assertEquals(HOME + "/html/lottery.html", shadowOf(web).getLastLoadedUrl());
        click(R.id.web_user);
        assertEquals(HOME + "/html/user.html", shadowOf(web).getLastLoadedUrl());
        click(R.id.web_home);
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        // The pushed entries never go through loadUrl, and getLastLoadedUrl is already HOME from
        // the home button, so only getUrl after web_back shows the step back from user.html to
        // HOME.
        shadowOf(web).pushEntryToHistory(HOME);
        shadowOf(web).pushEntryToHistory(HOME + "/html/user.html");
        click(R.id.web_back);
        assertEquals(HOME, web.getUrl());

        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.lottery_menu_download).isVisible());
        // Flags 0 run the item's action as a tap would, and each action must load its own page
        // into the same WebView.
        menu.performIdentifierAction(R.id.lottery_menu_download, 0);
        assertEquals(HOME + "/html/downapp.html", shadowOf(web).getLastLoadedUrl());
        menu.performIdentifierAction(R.id.lottery_menu_help, 0);
        assertEquals(HOME + "/other/help.html", shadowOf(web).getLastLoadedUrl());

        tapTab("工具");
        // The same Menu object is read after the tab switch, so the buy page's items must be
        // hidden once another tab shows.
        assertFalse(menu.findItem(R.id.lottery_menu_help).isVisible());
    }

    @Test
    public void telDialsPayGoesUnpaidOthersLoadInPage() throws Exception {
        openBuyPage();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the client handled tel: itself: it starts an ACTION_VIEW intent
        // carrying the same URI, and the page stays on HOME.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:12345678"));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:12345678", dial.getDataString());
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(web, "https://mclient.alipay.com/cashier/mobilepay.htm?order=1"));
        // Ten rounds of idling with 20 ms sleeps give about 200 ms for anything posted back to the
        // main thread; after that the page must still be HOME.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());

        // The return value is not checked here; only the load of the lottery page into the same
        // WebView matters.
        client.shouldOverrideUrlLoading(web, HOME + "/html/ssq.html");
        assertEquals(HOME + "/html/ssq.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackThenAsksToLeave() {
        openBuyPage();
        Dialog notice = ShadowDialog.getLatestDialog();
        shadowOf(web).pushEntryToHistory(HOME);
        shadowOf(web).pushEntryToHistory(HOME + "/html/user.html");
        // With two history entries, the first back press only steps back, and no dialog beyond the
        // opening notice appears.
        main.onBackPressed();
        assertEquals(HOME, web.getUrl());
        assertSame(notice, ShadowDialog.getLatestDialog());

        // History is now at its first entry, so the second press shows a new dialog, and
        // confirming it finishes the activity once the looper runs.
        main.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(notice, ask);
        assertEquals("退出当前页面？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
