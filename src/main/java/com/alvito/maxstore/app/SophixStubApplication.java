/*
 * Sets up multidex and the Sophix hot-patch manager inside attachBaseContext, before the
 * application class named by SophixEntry takes over. initSophix configures SophixManager with the
 * app version, secret metadata and a load-status callback, then calls initialize. The callback
 * logs a successful load. When a relaunch is needed, it records the pending patch version in the
 * private "config" shared preferences.
 */
package com.alvito.maxstore.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

/**
 * 该类不处理任何业务
 */
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed before initSophix runs, so classes in secondary dex files can be
        // loaded during patch setup.
        MultiDex.install(this);
        initSophix();
    }

    @Override
    public void onCreate() {
        // Stands in for blankj's manifest provider (UtilsFileProvider): Utils' lifecycle callback comes first.
        Utils.init(this);
        super.onCreate();
    }

    // 此处SophixEntry应指定真正的Application
    @SophixEntry(MaxStoreApplication.class)
    static class RealApplicationStub {
    }

    private void initSophix() {
        String appVersion = getAppVersionName();
        final SophixManager instance = SophixManager.getInstance();
        // The builder calls must all finish before initialize, which starts patch handling with
        // this configuration.
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_APP_ID","YOUR_APP_SECRET","YOUR_RSA_PRIVATE_KEY")
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // 补丁加载回调通知
                    if (code == PatchStatus.CODE_LOAD_SUCCESS) {
                        // 表明补丁加载成功
                        Log.i(TAG, "sophix load patch success!");
                    } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
                        // 表明新补丁生效需要重启
                        Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        //--------保存补丁回流信息--------
                        try {
                            final SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                            final SharedPreferences.Editor edit = sharedPreferences.edit();
                            // 不允许多个相同的patchVersion的补丁回流
                            final int version = sharedPreferences.getInt("handlePatchVersion", 0);
                            // A patch version that is already stored is not written again. With 3
                            // stored and 3 arriving, nothing changes. With 4 arriving, key "3" is
                            // removed, "handlePatchVersion" becomes 4 and key "4" is set to true.
                            if (version != handlePatchVersion) {
                                // 0 is the default when nothing is stored, so it has no
                                // per-version key to remove.
                                if (version != 0) {
                                    //若是新的补丁，就删除原有补丁的所有回流信息
                                    edit.remove(version + "");
                                }
                                edit.putInt("handlePatchVersion", handlePatchVersion);
                                edit.putBoolean(handlePatchVersion + "", true);
                                // apply writes to disk asynchronously, so the callback does not
                                // block on storage.
                                edit.apply();
                            }
                        } catch (Exception e) {
                        }
                    } else {

                        // Any other status code is only logged, with no state saved.
                        Log.i(TAG, "code=" + code);
                    }
                }).initialize();
    }

    private String getAppVersionName()  {
        // This is a constant passed to setAppVersion rather than a value read from the package
        // info, so it changes only when it is edited.
        return "2.7.11";
    }

}
