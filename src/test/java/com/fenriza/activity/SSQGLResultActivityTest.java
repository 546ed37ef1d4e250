/*
 * Opens the filter result screen with five red codes and one blue code, a request the local server
 * refuses. The screen must then show a failure toast and produce no lines.
 */
package com.fenriza.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import lotserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SSQGLResultActivityTest {

    @Test
    public void aFilterTheServerRefusesShowsTheFailureAndNoLines() throws Exception {
        LotteryServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SSQGLResultActivity.class)
                .putExtra("type_fs", 2).putExtra("red_code", "01,02,03,04,05").putExtra("blue_code", "07");
        SSQGLResultActivity result = Robolectric.buildActivity(SSQGLResultActivity.class, intent).setup().get();
        // Waits up to about five seconds for any toast, idling the main looper so the reply can be
        // handled.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("联网失败", ShadowToast.getTextOfLatestToast());
        // The failure must leave the code list empty rather than partly filled.
        assertEquals(0, result.codeList.size());
    }
}
