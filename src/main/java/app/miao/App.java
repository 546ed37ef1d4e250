/*
 * Application subclass that, at startup, keeps itself in a static instance, initialises xUtils and
 * Umeng analytics, and installs the default Realm configuration that storeNum later opens. The
 * static helpers (getContext, getSettingName, the version and channel readers) all read that
 * stored instance, so they work only after onCreate has run. The class also serves as its own
 * Realm migration, which it passes into the configuration it builds.
 */
package app.miao;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.fenriza.bean.CodeItem;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.util.Timer;

import org.xutils.x;

public class App extends Application implements RealmMigration{
    public static final int COUNTDOWN = 0x1000;
    private final Timer mLottoryTimer = new Timer();
    private static App instance;
    private static final String TAG = App.class.getSimpleName();

    // ##基类方法##
    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first onCreate sets the instance, so it stays the first App object created.
        if(instance == null) {
            instance = this;
        }
        x.Ext.init(this);//初始化xutils
        initUmengAnalytics();

        //设置对应的RealmConfig
        RealmConfiguration realmConfig = new RealmConfiguration.Builder(this)
                .name("cpssq.realm")
                .schemaVersion(1)// Must be bumped when the schema changes
                .migration(this) // Migration to run instead of throwing an exception
                .build();

        // Making this the default means every Realm.getDefaultInstance(), including the one in
        // storeNum, opens cpssq.realm at schema version 1 with migrate as the upgrade hook.
        Realm.setDefaultConfiguration(realmConfig);
    }

    private void initUmengAnalytics() {
        // The key starts empty and stays empty if the package lookup fails; in that case the
        // channel falls back to "gw".
        String umeng_appkey = "";
        String umeng_channel;
        try {
            ApplicationInfo appInfo = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Both values come from the manifest meta-data; a missing entry yields null rather
            // than an exception.
            umeng_channel = appInfo.metaData.getString("UMENG_CHANNEL");
            umeng_appkey=appInfo.metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            umeng_channel = "gw";
            e.printStackTrace();
        }

        MobclickAgent.UMAnalyticsConfig config=new MobclickAgent.UMAnalyticsConfig(this, umeng_appkey, umeng_channel, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.startWithConfigure(config);
    }

    // ##其他方法##

    public static App getContext(){
        return instance;
    }

    /**
     * Builds the preference file name from the package name, e.g. package a.b gives
     * a.b_preferences.
     */
    public static String getSettingName() {
        return instance.getPackageName()+"_preferences";
    }

    /**
     * Falls back to 1 when the package lookup fails; BaseFragment sends this value as the request
     * version.
     */
    public static int getVersionCode(){
        PackageManager packageManager = instance.getPackageManager();
        int versionCode = 1;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(instance.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to an empty string when the package lookup fails.
     */
    public static String getVersionName() {
        PackageManager packageManager = instance.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(instance.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getChannel() {
        // Defaults to test_line; any exception from the Walle reader is ignored, so the default is
        // returned in that case.
        String channel = "test_line";
        try {
            channel = WalleChannelReader.getChannel(App.getContext());
        } catch (Exception e) {
        }
        return channel;
    }

    /**
     * Copies date, phase, code, lotteryId and zhushu into a new Realm-managed CodeItem inside one
     * transaction. The passed object itself is not added. Returns true only after the commit
     * succeeds and false on any exception. The Realm is always closed in finally.
     */
    public static boolean storeNum(CodeItem codeItem){
        boolean result = false;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            CodeItem temp = realm.createObject(CodeItem.class);
            temp.setDate(codeItem.getDate());
            temp.setPhase(codeItem.getPhase());
            temp.setCode(codeItem.getCode());
            temp.setLotteryId(codeItem.getLotteryId());
            temp.setZhushu(codeItem.getZhushu());
            realm.commitTransaction();
            result = true;
        }catch (Exception e){
            // The isInTransaction check covers failures that happen before beginTransaction or
            // after the commit, when there is nothing to cancel.
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
        }finally {
            if (realm != null)
                realm.close();
        }
        return result;
    }

    /**
     * Realm invokes this through the configuration when the stored schema version differs from the
     * configured one; it makes no schema changes.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    }
}
