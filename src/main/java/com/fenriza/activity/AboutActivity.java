/*
 * Shows an about screen built from injected views. Each onResume sets up the toolbar's back arrow,
 * the "v"-prefixed version label and the group label. It also attaches a join button that hands
 * off to AppUtil and a clear-cache button that deletes the visible entries of the directory
 * returned by LogUtil.getSdcardPath(). Because these listeners are attached on every resume, each
 * resume replaces the previous ones rather than stacking them.
 */
package com.fenriza.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.miao.AppUtil;
import app.miao.LogUtil;

import com.baixingcp.child1.R;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ac_about)
public class AboutActivity extends AnaylaseBaseActivity {

    @ViewInject(R.id.top_view)
    Toolbar topTitleView;
    @ViewInject(R.id.verison)
    TextView version;
    @ViewInject(R.id.qqqun)
    TextView qqqun;
    @ViewInject(R.id.button2)
    Button join;
    @ViewInject(R.id.clear_cache)
    Button clear_cache;

    @Override
    protected void onResume() {
        // The fields used below are filled by the base class's onCreate injection, so they are set
        // by the time onResume runs.
        super.onResume();
        topTitleView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        version.setText("v" + getVersionName());
        qqqun.setText("QQ群：123456789");
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.joinQQGroup(AboutActivity.this);
            }
        });
        clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(LogUtil.getSdcardPath());
                File[] tempList = file.listFiles();
                // listFiles() returns null when the directory does not exist
                if (tempList == null) {
                    return;
                }
                for (int i = 0; i < tempList.length; i++) {
                    // Hidden entries are skipped, and the result of delete() is ignored. A
                    // subdirectory that still has files in it is not removed, because
                    // File.delete() only removes empty directories.
                    if (tempList[i].isHidden()) {
                        continue;
                    } else {
                        tempList[i].delete();
                    }
                }
            }
        });
    }



    /**
     * Reads versionName for this package with no extra flags, so a versionName of "2.0" shows as
     * "v2.0". If the package cannot be found, it falls back to a fixed string instead of returning
     * null.
     */
    public String getVersionName() {
        PackageManager packageManager = getPackageManager();
        String version;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                    0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.3.2";
        }
        return version;
    }
}
