/*
 * Starts several third-party SDKs and app-wide helpers from an Application. Each starter is a
 * static synchronized method guarded by its own static flag, so repeated calls do nothing once a
 * start has completed. initAllSdk runs most of them in a fixed order between two
 * startup-performance timestamps and also starts OpenTelemetry.
 */
package com.alvito.maxstore.utils;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.alvito.maxstore.BuildConfig;
import com.alvito.maxstore.lib.middle.utils.WechatManager;
import com.alvito.maxstore.lib.shares.UmengShare;
import com.alvito.maxstore.lib.webview.utils.WebViewInit;
import com.alvito.maxstore.mod.opentelemetry.AliOpenTelemetry;
import com.alvito.maxstore.mod.opentelemetry.StartupPerformanceTracker;
import com.alvito.maxstore_lib.buried.BuriedInitiator;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class ThirdSdkInitManager {

    /**
     * All flags are read and written only inside synchronized static methods, so they share the
     * class lock. Each flag is set after its SDK call returns, so a call that throws leaves the
     * flag false and the next call retries.
     */
    private static boolean isQueryAndLoadNewPatch;
    private static boolean isJVerificationInited;
    private static boolean isJPushInited;
    private static boolean isUmengShareInited;
    private static boolean isBuglyInited;
    private static boolean isWechatManagerInited;
    private static boolean isUtilsInited;
    private static boolean isGrowingIoInited;
    private static boolean isQ5WebViewInited;


    public synchronized static void queryAndLoadNewPatch() {
        if (isQueryAndLoadNewPatch) return;
        SophixManager.getInstance().queryAndLoadNewPatch();
        isQueryAndLoadNewPatch = true;
    }

    public synchronized static void initJVerification(Application application) {
        if (isJVerificationInited) return;
        // The pre-login request is issued only from the init callback, and only when that callback
        // reports code 8000; the pre-login result callback ignores the outcome.
        JVerificationInterface.init(application, 8000, (code, msg) -> {
            if (code == 8000) {
                JVerificationInterface.preLogin(application, 5000, new PreLoginListener() {
                    @Override
                    public void onResult(int code, String message, JSONObject data) {
                    }
                });
            }
        });
        // Debug logging follows BuildConfig.DEV_MODE.
        JVerificationInterface.setDebugMode(BuildConfig.DEV_MODE);
        isJVerificationInited = true;
    }

    public synchronized static void initJPush(Application application) {
        if (isJPushInited) return;
        JPushInterface.setDebugMode(BuildConfig.DEV_MODE);
        JPushInterface.init(application);
        isJPushInited = true;
    }

    public synchronized static void initUmengShare(Application application) {
        if (isUmengShareInited) return;
        UmengShare.INSTANCE.init(application);
        isUmengShareInited = true;
    }

    public synchronized static void initBugly(Application application) {
        if (isBuglyInited) return;
        // The same DEV_MODE flag chooses which Bugly app ID crash reports are registered under.
        if (BuildConfig.DEV_MODE) {
            CrashReport.initCrashReport(application, "YOUR_BUGLY_DEV_APP_ID", false);
        } else {
            CrashReport.initCrashReport(application, "YOUR_BUGLY_RELEASE_APP_ID", false);
        }
        isBuglyInited = true;
    }

    public synchronized static void initWechatManager(Application application) {
        if (isWechatManagerInited) return;
        WechatManager.regToWx(application);
        isWechatManagerInited = true;
    }

    public synchronized static void initUtils(Application application) {
        if (isUtilsInited) return;
        Utils.init(application);
        isUtilsInited = true;
    }

    public synchronized static void initGrowingIo(Application app) {
        if (isGrowingIoInited) return;
        BuriedInitiator.INSTANCE.initialise(app);
        isGrowingIoInited = true;
    }

    public synchronized static void initQ5WebView(Application application) {
        if (isQ5WebViewInited) return;
        WebViewInit.INSTANCE.setQ5WebView(application);
        isQ5WebViewInited = true;
    }

    /**
     * 初始化全部三方sdk
     *
     * @param application the application
     */
    public synchronized static void initAllSdk(Application application) {
        // The whole sequence runs under the class lock, which the nested synchronized calls
        // re-enter, so no other starter can interleave. Starters already done return at once, so a
        // repeat call measures little more than the flag checks and the OpenTelemetry call.
        StartupPerformanceTracker.INSTANCE.recordThirdSdkInitStart();
        queryAndLoadNewPatch();
        initJVerification(application);
        initUmengShare(application);
        initBugly(application);
        initUtils(application);
        initWechatManager(application);
        initGrowingIo(application);
        initQ5WebView(application);
        // Unlike the other steps, this call has no flag, so it runs on every initAllSdk call.
        AliOpenTelemetry.startInitialize("2.7.11");
        StartupPerformanceTracker.INSTANCE.recordThirdSdkInitEnd();
    }
}
