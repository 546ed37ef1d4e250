/*
 * Robolectric tests of the about screen. The screen opens from the main toolbar menu and shows the
 * version and group labels. The join button either fires a VIEW intent or, when nothing can handle
 * that intent, shows a toast. Clearing the cache removes visible files from the log folder, keeps
 * dot-files, and copes with a missing folder.
 */
package com.fenriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import app.miao.LogUtil;

import com.baixingcp.child1.R;

import java.io.File;

import lotserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void menuOpensAboutWithVersionAndQqGroup() throws Exception {
        LotteryServer.start(); // MainActivity's pages ask the server
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.toolbar.getMenu().performIdentifierAction(R.id.action_about, 0);
        // Robolectric records started activities instead of running them, so the next intent is
        // read here and then used to build the about screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals("v1.3.2", ((TextView) about.findViewById(R.id.verison)).getText().toString());
        assertEquals("QQ群：123456789", ((TextView) about.findViewById(R.id.qqqun)).getText().toString());

        about.findViewById(R.id.button2).performClick();
        Intent qq = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
    }

    @Test
    public void joinWithoutQqShowsToast() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // No activity can resolve a VIEW intent and activity checking is switched on, so starting
        // the intent fails and the toast is expected.
        shadowOf(about.getPackageManager()).setResolveInfosForIntent(new Intent(Intent.ACTION_VIEW), java.util.Collections.emptyList());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.button2).performClick();
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheDeletesVisibleFilesAndCopesWithNoFolder() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        File dir = new File(LogUtil.getSdcardPath());
        assertTrue(dir.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        // This first click must not throw, even though the folder does not exist yet.
        about.findViewById(R.id.clear_cache).performClick(); // no folder yet

        // mkdirs returning true also shows that the first click did not create the folder.
        assertTrue(dir.mkdirs());
        File log = new File(dir, "log.txt");
        File hidden = new File(dir, ".keep");
        assertTrue(log.createNewFile());
        assertTrue(hidden.createNewFile());
        about.findViewById(R.id.clear_cache).performClick();
        assertFalse(log.exists());
        // Files whose names start with a dot are left in place.
        assertTrue(hidden.exists());
    }
}
