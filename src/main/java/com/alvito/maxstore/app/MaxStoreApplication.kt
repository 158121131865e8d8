/*
 * Sets up storage, environment, routing, toast style and captcha paths when the process starts.
 * Third-party SDKs and daily-active reporting start only once the MMKV privacy flag is true.
 * Activity lifecycle callbacks then drive the background work. Each resume may request the
 * grayscale switch and checks for a background-to-foreground change. Each stop lowers a
 * started-activity count and may restart the app for a pending patch. A stored boolean keeps the
 * last seen foreground state, so access is reported only on a real switch to foreground. Network
 * results are ignored except the grayscale flag.
 */
package com.alvito.maxstore.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity

import com.blankj.utilcode.util.AppUtils
import com.didi.drouter.api.DRouter
import com.alvito.lib.captcha.utils.CaptchaUtils
import com.alvito.maxstore.api.AppIndexApi
import com.alvito.maxstore.bean.GrayscaleSwitchBean
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.opentelemetry.DailyActiveTracker
import com.alvito.maxstore.mod.opentelemetry.StartupPerformanceTracker
import com.alvito.maxstore.utils.ThirdSdkInitManager
import com.jeremyliao.liveeventbus.LiveEventBus

import es.dmoral.toasty.Toasty

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.timerTask

class MaxStoreApplication : Application() {

    /**
     * Count of activities that were started but not yet stopped. It is raised in onActivityStarted
     * and lowered in updateHotfix, and 0 or below is taken to mean the app is in the background.
     */
    private var countActivity = 0

    /**
     * The start mark comes before super.onCreate and the end mark after the callbacks are
     * registered, so the timed span covers all initialization below.
     */
    override fun onCreate() {
        // 记录启动开始时间
        StartupPerformanceTracker.recordApplicationStart()

        super.onCreate()

        // Must run first, because the privacy check and later helpers read through
        // MMKVHelper.getInstance().
        MMKVHelper.initialize(this)
        EnvStoreProvider.initBuildType("release")
        Thread()

        //dRouter路由框架初始化
        DRouter.init(this)
        setupToastyConfig()

        initCaptchaConfig()

        //只有在用户同意隐私时 才能初始化
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_has_show_privacy")) {
            //第三方sdk初始化之放在这里
            ThirdSdkInitManager.initAllSdk(this)
            // 上报日活数据
            DailyActiveTracker.reportDailyActive(this)

        }

        //设置所有活动的parent
        setApplication(this)

        // 记录启动结束时间
        StartupPerformanceTracker.recordApplicationEnd()
    }

    private fun setApplication(application: MaxStoreApplication) {
        // Registered at the end of onCreate, so countActivity only sees activities started after
        // this point.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                countActivity++
            }

            override fun onActivityResumed(activity: Activity) {
                // Both run on every resume, so once privacy is accepted the grayscale switch is
                // requested again at each resume.
                judgeHasShow()
                judgeFrontBackGroundSwitching()
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                // Lowers countActivity before the foreground check runs.
                updateHotfix()
                judgeFrontBackGroundSwitching()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
    }

    /**
     * 判断前后台切换
     */
    private fun judgeFrontBackGroundSwitching() {
        // When no user is logged in, nothing runs and the stored state stays as it was. After
        // login, the first check therefore compares against the older saved value.
        if (MemberInfoManager.isLogin()) {
            // Example: the saved value is false and the app is now in the foreground, so they
            // differ and access is reported. If the saved value is already true, only the same
            // value is saved again.
            if (MMKVHelper.getInstance().getBoolean("store_key_front_background_switching") != AppUtils.isAppForeground()) {
                //前后台进行切换
                if (AppUtils.isAppForeground()) {
                    //进入前台
                    updateAppUserAccess()//每次进入前台的时候上传当前用户使用的app

                    //通知retrofit 刷新header头
                    MMKVHelper.getInstance().saveBoolean("store_key_front_background_switching", AppUtils.isAppForeground())
                    // Listeners subscribed to this key receive true after the new foreground state
                    // has been saved.
                    LiveEventBus.get("event_action_app_switch_foreground", Boolean::class.java)
                            .post(true)
                } else {
                    MMKVHelper.getInstance().saveBoolean("store_key_front_background_switching", AppUtils.isAppForeground())
                }
            } else {
                MMKVHelper.getInstance().saveBoolean("store_key_front_background_switching", AppUtils.isAppForeground())
            }
        }
    }

    private fun updateAppUserAccess() {
        // Exceptions thrown while building or subscribing are swallowed and the result is
        // discarded.
        kotlin.runCatching {
            //每点亮一次app  记录一次
            AppIndexApi.get().updateAppUserAccess()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Observer<ResponseX<Any>> {
                        // Every callback is empty, so the server's answer and any network error
                        // are both ignored.
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onNext(t: ResponseX<Any>) {
                        }

                        override fun onComplete() {
                        }
                    })
        }
    }

    /**
     * 是否显示当前隐私协议
     */
    private fun judgeHasShow() {
        // Uses the same privacy flag that onCreate checks before starting SDKs.
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_has_show_privacy")) {
            //说明是同意之后的状态，这个状态去请求灰度开关
            queryGrayScaleSwitch()
        }
    }

    private fun updateHotfix() {
        try {
            countActivity--
            if (countActivity <= 0) {
                //应用处于后台
                val preferences = getSharedPreferences("config", Context.MODE_PRIVATE)
                //拿到存储的PatchVersion 判断是否需要重启应用
                val edit = preferences.edit()
                // The version number is stored under "handlePatchVersion" in the "config"
                // preferences, defaulting to 0. The boolean stored under that number as a string,
                // for example "3", marks that a restart is pending.
                val patchVersion = preferences.getInt("handlePatchVersion", 0)
                if (preferences.getBoolean(patchVersion.toString() + "", false)) {
                    // The flag is cleared before the restart is scheduled, so each patch version
                    // triggers at most one relaunch.
                    edit.putBoolean(patchVersion.toString() + "", false)
                    edit.apply()
                    Log.i("SophixStubApplication", " edit.apply();")
                    val timer = Timer()
                    val timerTask: TimerTask = timerTask {
                        Log.i("SophixStubApplication", "relaunchApp")
                        AppUtils.relaunchApp(true)
                    }
                    // The relaunch runs 50 ms later on the Timer's own thread; passing true also
                    // ends the current process.
                    timer.schedule(timerTask, 50)
                }
            }
        } catch (_: Exception) {

        }
    }

    private fun queryGrayScaleSwitch() {
        try {
            //请求灰度开关
            val jsonObject = JsonCreator()
                .addProperty("switchType", "android")
                .create()
            val setParams = RequestBodyCreator().setParams(jsonObject)
                .build()
            // get() picks its Retrofit instance from the current gray state, which the response of
            // this very call may change.
            AppIndexApi.get().grayscaleSwitch(setParams)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Observer<ResponseX<GrayscaleSwitchBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: ResponseX<GrayscaleSwitchBean>) {
                        // The status code is compared as the string "200", and a null data field
                        // leaves the stored switch unchanged.
                        if (TextUtils.equals("200", t.code) && t.data != null) {
                            EnvStoreProvider.setGrayscaleSwitch(t.data!!.android)
                        }
                    }

                    override fun onComplete() {
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown while the request is being built land here; network failures
            // go to the empty onError.
            e.printStackTrace()
        }

    }

    //toast封装配置
    private fun setupToastyConfig() {
        // Applies one global style to every Toasty toast, centred and shifted by dip2px(-20)
        // pixels.
        Toasty.Config.getInstance()
            .tintIcon(false) // optional (apply to all toasts)
            .setToastTypeface(Typeface.DEFAULT)
            .setTextSize(14) // optional
            .allowQueue(true) // optional
            .setGravity(Gravity.CENTER, 0, dip2px(this, -20.0f)) // optional (apply to all toasts)
            .supportDarkTheme(false) // optional (apply to all toasts)
            .setRTL(false) // optional (apply to all toasts)
            .apply()
    }

    //滑动表情验证初始化
    private fun initCaptchaConfig() {
        // Runs before the paths are registered; each listed path is then marked as needing a
        // captcha.
        CaptchaUtils.init()
        CaptchaUtils.addCaptchaRequiredUrl("df-gw/user/sms/sendByScene")
        CaptchaUtils.addCaptchaRequiredUrl("df-gw/user/login/sendregistersms")
        CaptchaUtils.addCaptchaRequiredUrl("df-gw/user/login/sendsms")
    }

    private fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds the result. For example, density 3 with -20 dp gives -60
        // + 0.5 = -59.5, which truncates toward zero to -59.
        return (dpValue * scale + 0.5f).toInt()
    }

}
