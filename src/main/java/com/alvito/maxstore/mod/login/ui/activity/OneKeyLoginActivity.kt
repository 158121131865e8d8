package com.alvito.maxstore.mod.login.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.jiguang.verifysdk.CtLoginActivity
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.LoginSettings
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.cmic.gen.sdk.view.GenLoginAuthActivity
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.enu.getModeByType
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.databinding.LoginOneKeyLoginActivityBinding
import com.alvito.maxstore.mod.login.effect.OneKeyLoginEffect
import com.alvito.maxstore.mod.login.effect.OneKeyLoginEvent
import com.alvito.maxstore.mod.login.effect.OneKeyLoginState
import com.alvito.maxstore.mod.login.ui.popup.ExperienceCodeLoginPopup
import com.alvito.maxstore.mod.login.ui.popup.RemoveEndGuideMissilePopup
import com.alvito.maxstore.mod.login.utils.JpushUtils
import com.alvito.maxstore.mod.login.vm.OneKeyLoginVM
import com.alvito.maxstore.mod.opentelemetry.OpentelemetryUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *@Description 一键登录权限页
 */
class OneKeyLoginActivity :
    LoadingMviActivity<OneKeyLoginState, OneKeyLoginEffect, OneKeyLoginEvent, OneKeyLoginVM, LoginOneKeyLoginActivityBinding>() {

    override val VM: OneKeyLoginVM by viewModels()
    private var isJumpTiedCard = false
    private var isOtherLoginType = false
    private var mForResultRequest = false
    private var mInitiativeStartLoginPage = false
    private var mSelfClose = false
    private var mTravelLoginRequesting = false

    /*** 上次登录页 */
    private var mLastLoginMode: LoginMode? = null

    override fun renderViewEffect(eff: OneKeyLoginEffect) {
        when (eff) {
            is OneKeyLoginEffect.HandleLoginSuccess -> {
                loginSuccess()
                finish()
            }
            is OneKeyLoginEffect.ShowToastHideLoading -> {
                showContent()
                ToastUtil.show(this, eff.message)
                otherLogin()
            }
            is OneKeyLoginEffect.HideLoading -> {
                showContent()
                otherLogin()
            }
            is OneKeyLoginEffect.ShowBindingNewCardPopup -> {
                isJumpTiedCard = true
                StartPageUtils.startTiedCard(
                    this@OneKeyLoginActivity,
                    false,
                    eff.encryptMobile,
                    eff.mobileAuthCode
                )
                finishOneLoginActivity()
            }
            is OneKeyLoginEffect.ShowBFDUserTipsPopup -> {
                isJumpTiedCard = true
                showBFDUserTipsPopup(eff.message ?: "")
            }
            is OneKeyLoginEffect.ReplyGuestLoginFailed -> {
                replyGuestLoginFailed()
            }
            is OneKeyLoginEffect.ShowGuideMissilePopup -> {
                finishJpushSdkView()
                showGuideMissilePopup()
            }
        }
    }

    private fun showGuideMissilePopup() {
        XPopup.Builder(this@OneKeyLoginActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                RemoveEndGuideMissilePopup.Builder(this@OneKeyLoginActivity)
                    .setCallback(object : RemoveEndGuideMissilePopup.Callback {
                        override fun cancel() {
                            JVerificationInterface.clearPreLoginCache()
                            finishOneLoginActivity()
                        }

                        override fun confirm() {
                            JVerificationInterface.clearPreLoginCache()
                            finishOneLoginActivity()
                        }
                    }).build() as RemoveEndGuideMissilePopup
            )
            .show()
    }


    /**
     * A failed guest login still leaves this page through the normal success routing.
     */
    private fun replyGuestLoginFailed() {
        oneKeyLoginSuccess()
    }

    override fun initVBAndGetRootView(): View {
        mBind = LoginOneKeyLoginActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        oneKeyLoginInit()
    }

    override fun onResume() {
        super.onResume()
        // The flags only describe the close in progress; resetting them on resume keeps a stale
        // value from steering the routing of a later cmd 1 event.
        isOtherLoginType = false
        isJumpTiedCard = false
        mSelfClose = false
    }

    private fun getIntentData() {
        mForResultRequest =
            intent.getBooleanExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, false)
        mInitiativeStartLoginPage =
            intent.getBooleanExtra(ForLoginResultConfig.INITIATIVE_START_LOGIN_PAGE, false)

        mLastLoginMode =
            getModeByType(intent.getIntExtra(ForLoginResultConfig.LAST_LOGIN_STATUS, 0))
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.col_00000000)
            .navigationBarColor(R.color.col_00000000)
            .fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * 初始化一键登录
     */
    private fun oneKeyLoginInit() {
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            finish()
            return
        }
        //设置授权页面UI
        JVerificationInterface.setCustomUIWithConfig(
            JpushUtils.getPortraitConfig(
                this,
                MemberInfoManager.getRavelType(),
                object : OnOtherLoginCallBack {
                    //其他登录方式点击回调
                    override fun otherLoginCallBack() {
                        isOtherLoginType = true
                        otherLogin()
                    }

                    //直接进入体验
                    override fun enterExperience() {
                        showExperiencePopup()
                    }

                    override fun onClosePage() {
                        if (MemberInfoManager.getRavelType()) {
                            mSelfClose = true
                            onClosePageSelf()
                        } else {
                            oneKeyLoginSuccess()
                        }
                    }
                })
        )
        val settings = LoginSettings()
        // The authorization page is closed by this activity itself (otherLogin,
        // finishOneLoginActivity, relaunchApp), so the SDK must not finish it on its own after the
        // callback.
        settings.isAutoFinish = false
        // Timeout in milliseconds handed to the SDK for the login request.
        settings.timeout = 3000
        settings.authPageEventListener =
            object : AuthPageEventListener() {
                override fun onEvent(cmd: Int, msg: String) {
                    // cmd 1 is treated as the authorization page closing; where to route then
                    // depends on which path closed it, set by the flags below.
                    if (cmd == 1) {
                        // mSelfClose is set only by the close button in travel mode; routing for
                        // that path keeps this page and the login page alive while other pages are
                        // dropped.
                        if (mSelfClose) {
                            if (StartPageUtils.indexActivityPageHasAlive()) {
                                //执行主页面存活，取消所有的跳转
                                StartPageUtils.finishExceptIndexAndLoginPageAndOneKeyPage()
                            } else {
                                //执行主页面不存活，跳首页并重启应用
                                relaunchApp()
                            }
                        } else {
                            // Closing after choosing another login method or going to card binding
                            // must clear pages stacked above the home page, or relaunch if the
                            // home page is gone.
                            if (isJumpTiedCard || isOtherLoginType) {
                                if (StartPageUtils.indexActivityPageHasAlive()) {
                                    //首页存在
                                    StartPageUtils.finishExceptIndexAndLoginPage()
                                } else {
                                    //首页不存在
                                    relaunchApp()
                                }
                            }
                        }
                    }
                }
            }
        JVerificationInterface.loginAuth(
            this, settings
        ) { code, content, operator, originalJson ->
            uploadUserDefinedLogReporting(content, code, operator)
            dealOneKeyAuthCallBack(code, content)
        }
    }

    //自己关闭页面
    private fun onClosePageSelf() {
        // A null or unknown last mode falls into the else branch and clears member data before a
        // guest login, the same as UN_LOGIN.
        when (mLastLoginMode) {
            LoginMode.UN_LOGIN -> {
                Log.i("", "")
                MemberInfoManager.clearAll()
                guestLogin()
            }
            LoginMode.GUEST_MODE, LoginMode.EXPERIENCE_MODE -> {
                // When opened on purpose from an already guest or experience session, the existing
                // session is kept and only the pages above home are closed.
                if (mInitiativeStartLoginPage) {
                    //本页面从navator跳转过来
                    StartPageUtils.finishExceptIndexPage()
                } else {
                    MemberInfoManager.clearAll()
                    guestLogin()
                }
            }
            else -> {
                MemberInfoManager.clearAll()
                guestLogin()
            }
        }
    }

    private fun guestLogin() {
        // Guards against repeated guest login requests, e.g. close button and back press both
        // firing. The flag is never reset here, so only one guest request runs per activity
        // instance.
        if (mTravelLoginRequesting) {
            return
        }
        mTravelLoginRequesting = true
        VM.process(OneKeyLoginEvent.GuestModeLogin)
    }

    /**
     * 显示体验码登录Popup
     */
    private fun showExperiencePopup() {
        // The popup is shown on the top activity because the SDK authorization page sits above
        // this one.
        ActivityUtils.getTopActivity()?.let {
            XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(ExperienceCodeLoginPopup(it)).show()
        }
    }

    /**
     * 计算一键登录埋点用的设备标识
     */
    private fun uploadUserDefinedLogReporting(
        content: String?,
        code: Int,
        operator: String?
    ) {
        // Device id falls back to a stored "appKey", then to the current time in milliseconds, so
        // deviceId is never empty.
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId()
        val appKey: String? =
            if (uniqueDeviceId.isNullOrEmpty()) {
                MMKVHelper.getInstance().getObject("appKey", String::class.java)
            } else {
                uniqueDeviceId
            }

        val deviceId: String? = if (appKey.isNullOrEmpty()) {
            System.currentTimeMillis().toString()
        } else {
            appKey
        }
    }

    /**
     * JVerificationService登陆日志点上报
     */
    private fun jVerificationServiceLoginPoint(resultStatus: String, code: String, content: String) {
        val propertiesMap = hashMapOf(
            "resultStatus" to resultStatus,
            "code" to code,
            "content" to content
        )
        OpentelemetryUtils.addCustomTraceWith(
            "max-app-android-api", "jVerificationServicesStatus", propertiesMap
        )
    }

    private fun dealOneKeyAuthCallBack(code: Int, content: String?) {
        // 6000 carries the login token in content; an empty token cannot be exchanged, so the user
        // is sent to another login method.
        if (code == 6000) {
            if (content.isNullOrEmpty()) {
                otherLogin()//获取不到loginToken
            } else {
                VM.process(OneKeyLoginEvent.LoginBySocialiteMobile(content))
                jVerificationServiceLoginPoint("success", code.toString(), content)
            }
        } else if (code == 6002) {//其它登录方式
            if (content.isNullOrEmpty()) {
                jVerificationServiceLoginPoint("cancel", code.toString(), "")
            } else {
                jVerificationServiceLoginPoint("cancel", code.toString(), content)
            }
        } else if (code == 6001 || code == 6004
        ) {
            if (content.isNullOrEmpty()) {
                jVerificationServiceLoginPoint("fail", code.toString(), "")
            } else {
                jVerificationServiceLoginPoint("fail", code.toString(), content)
            }
            otherLogin()
        } else {
            if (!mSelfClose) {
                if (StartPageUtils.indexActivityPageHasAlive()) {
                    //首页存在
                    StartPageUtils.finishExceptIndexPage()
                } else {
                    //首页不存在
                    relaunchApp()
                }
            }
        }
    }

    /***finish 一键登录的页面*/
    private fun finishOneLoginActivity() {
        // Finishes the SDK authorization pages of both operators plus this activity, wherever they
        // sit in the stack.
        val activityList = ActivityUtils.getActivityList()
        for (item in activityList) {
            if (item is GenLoginAuthActivity
                || item is CtLoginActivity
                || item is OneKeyLoginActivity
            ) {
                item.finish()
            }
        }
    }

    /***finish 极光验证的页面*/
    private fun finishJpushSdkView() {
        // Unlike finishOneLoginActivity, this activity stays so the popup shown afterwards has a
        // host.
        val activityList = ActivityUtils.getActivityList()
        for (item in activityList) {
            if (item is GenLoginAuthActivity
                || item is CtLoginActivity
            ) {
                item.finish()
            }
        }
    }

    /**
     * 跳转至其他登录方式页
     */
    private fun otherLogin() {
        StartPageUtils.startOtherLoginPage(
            this@OneKeyLoginActivity,
            mForResultRequest
        )
        // The prefetched number is dropped so the next one-key attempt requests a fresh one.
        JVerificationInterface.clearPreLoginCache()
        finishOneLoginActivity()
    }

    private fun loginSuccess() {
        JVerificationInterface.clearPreLoginCache()
        oneKeyLoginSuccess()
    }

    override fun onBackPressed() {
        // The default back handling runs first; routing then follows the same rules as the close
        // button, without setting mSelfClose.
        super.onBackPressed()
        if (MemberInfoManager.getRavelType()) {
            onClosePageSelf()
        } else {
            oneKeyLoginSuccess()
        }
    }

    private fun showBFDUserTipsPopup(message: String) {
        otherLogin()

        // The delay gives the other login page time to start and observe the event before the
        // message is posted.
        LiveEventBus.get<String>("event_login_show_bfd_popup").postDelay(message, 100L)
    }

    interface OnOtherLoginCallBack {
        fun otherLoginCallBack()
        fun enterExperience()
        fun onClosePage()
    }

    /**
     * A gray state change in either direction forces a relaunch; the flag records the last state
     * so switching back from gray also relaunches once.
     */
    private fun oneKeyLoginSuccess() {
        if (UnityShopProvider.isGray()) {//灰度
            // The gray flag is saved after relaunchApp, whose page finishing is itself delayed, so
            // the save happens before this page closes.
            relaunchApp()
            MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", true)
        } else {//非灰度
            if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_is_mallgrayscale")) {
                relaunchApp()
                MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", false)
            } else {
                // Callers using a result request get RESULT_OK with the current login state, not
                // an assumption of success.
                if (mForResultRequest) {//startActivityForResult
                    val intent = Intent()
                    intent.putExtra(
                        ForLoginResultConfig.FOR_RESULT_RESPONSE_KEY,
                        MemberInfoManager.isLogin()
                    )
                    setResult(Activity.RESULT_OK, intent)
                    MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", false)
                    StartPageUtils.finishExceptIndexPage()
                } else {//startActivity
                    StartPageUtils.startIndexPage(this@OneKeyLoginActivity, 0)
                    MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", false)
                    StartPageUtils.finishExceptIndexPage()
                }
            }
        }
    }

    private fun relaunchApp() {
        StartPageUtils.startIndexPage(this@OneKeyLoginActivity, 0)
        lifecycleScope.launch {
            // The 300 ms wait lets the home page start before the login pages are finished, so the
            // task is not left empty in between.
            delay(300)
            finishOneLoginActivity()
        }
    }
}
