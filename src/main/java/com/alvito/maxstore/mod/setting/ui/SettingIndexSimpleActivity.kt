/*
 * Builds the settings screen: account and mobile rows, cache size, app version, notification
 * status and a pay-setting row, with taps routed to other pages. onCreate fills the views from
 * MemberInfoManager through refreshViews, loads cache size and version, and asks the view model
 * for the union-pay password status. onResume runs refreshViews again so login or notification
 * changes made on other screens show up on return. Logout and the status request go through
 * SettingIndexVM, and its answers come back as effects in renderViewEffect. Those effects hide
 * loading, show toasts, prompt a re-login, finish logout or toggle the pay-setting row.
 */
package com.alvito.maxstore.mod.setting.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.lib.widget.utils.NotificationsUtils
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingIndexSimpleActivityBinding
import com.alvito.maxstore.mod.setting.effect.SettingIndexEffect
import com.alvito.maxstore.mod.setting.effect.SettingIndexEvent
import com.alvito.maxstore.mod.setting.effect.SettingIndexState
import com.alvito.maxstore.mod.setting.ui.popup.LoginOutConfirmPopup
import com.alvito.maxstore.mod.setting.utils.CacheUtils
import com.alvito.maxstore.mod.setting.vm.SettingIndexVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.socialize.utils.DeviceConfigInternal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingIndexSimpleActivity :
    LoadingMviActivity<SettingIndexState, SettingIndexEffect, SettingIndexEvent, SettingIndexVM, SettingIndexSimpleActivityBinding>() {
    /**
     * The viewModels() delegate ties the view model to this activity, so it survives configuration
     * changes; getVM hands the base class this same instance.
     */
    private val viewModel: SettingIndexVM by viewModels()

    override fun getVM(): SettingIndexVM = viewModel

    /**
     * Every other method reads mBind, so this assignment must happen before any of them runs.
     */
    override fun initVBAndGetRootView(): View {
        mBind = SettingIndexSimpleActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * The helpers are called only after super.onCreate, so they rely on mBind having been set by
     * then. refreshViews runs first so the login-dependent rows are correct before the listeners
     * can be tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshViews()
        initData()
        initListener()
    }

    /**
     * The arrow is shown in both branches; only the label changes. Because refreshViews calls
     * this, a change the user makes in system settings after openPush shows up on the next
     * onResume.
     */
    private fun checkNotifications() {
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            mBind.ivNotificationArrow.visibility = View.VISIBLE
            mBind.tvNotificationCount.text = resources.getString(R.string.text_go_open)
        } else {
            mBind.ivNotificationArrow.visibility = View.VISIBLE
            mBind.tvNotificationCount.text = resources.getString(R.string.text_already_opened)
        }
    }

    /**
     * onCreate already calls refreshViews, so the first display runs it twice; later calls pick up
     * results from the login, mobile-change and notification pages.
     */
    override fun onResume() {
        super.onResume()
        refreshViews()
    }

    /**
     * Login state toggles only the logout button and the login-setting section; the
     * accounts-security row stays visible, and its click handler checks login instead.
     */
    private fun refreshViews() {
        if (MemberInfoManager.isLogin()) {
            mBind.erlAccountsSecurity.visibility = View.VISIBLE
            mBind.spaceAccountsSecurity.visibility = View.VISIBLE
            mBind.tvLogOut.visibility = View.VISIBLE
            mBind.ellLoginSetting.visibility = View.VISIBLE
        } else {
            mBind.erlAccountsSecurity.visibility = View.VISIBLE
            mBind.spaceAccountsSecurity.visibility = View.VISIBLE
            mBind.tvLogOut.visibility = View.GONE
            mBind.ellLoginSetting.visibility = View.GONE
        }
        // When userName is null the account text is left as it was, not cleared.
        if (MemberInfoManager.domainInfo?.userName != null) {
            mBind.tvAccount.text = MemberInfoManager.domainInfo?.userName.toString()
        }
        // A null mobile goes through hidePhone unchanged, so the text view gets null.
        mBind.tvMobile.text = hidePhone(MemberInfoManager.memberInfo?.mobile)
        checkNotifications()
    }

    /**
     * Runs once per creation. The cache size is recomputed only after clearLocalCache, and the
     * status request's result arrives later as ShowPaySettingView.
     */
    private fun initData() {
        mBind.tvCacheCount.text = CacheUtils.getTotalCacheSize(this)
        mBind.tvVersion.text = "V${AppUtils.getAppVersionName()}"
        getVM().process(SettingIndexEvent.GetUnionPayPwdStatus(this))
    }

    // Masks the middle four digits of an 11-digit number
    private fun hidePhone(phone: String?): String? {
        // For example, "13812345678" keeps indices 0–2 and 7–10 and becomes "138****5678". Null,
        // empty or any length other than 11 is returned as is. The isEmpty check comes first, so
        // the !! cannot throw.
        var tmpPhone = phone
        if (!TextUtils.isEmpty(tmpPhone) && tmpPhone!!.length == 11) {
            tmpPhone = tmpPhone.substring(0, 3) + "****" + tmpPhone.substring(7, 11)
        }
        return tmpPhone
    }

    /**
     * Rows that need an account fall back to goLogin, which refreshes this screen only after a
     * successful login.
     */
    private fun initListener() {
        XTopToolBar.Builder(mBind.topBar).setImgLeftClick { finish() }.applys()
        mBind.erlClearCache.setOnClickListener {
            clearLocalCache()
        }
        mBind.tvLogOut.setOnClickListener {
            loginOut()
        }
        mBind.rlAbout.setOnClickListener {
            StartPageUtils.startAboutPage(this)
        }
        mBind.rlDfProtocol.setOnClickListener {
            StartPageUtils.startWebPage(this, "https://oss.app-vendor.example/bfd/agreement.html")
        }
        mBind.rlPrivacyProtocol.setOnClickListener {
            StartPageUtils.startWebPage(this, "https://oss.app-vendor.example/max/policy.html")
        }
        mBind.rlLoginPwd.setOnClickListener {
            if (MemberInfoManager.isLogin()) {
                goModifyLoginPwd()
            } else {
                goLogin()
            }
        }
        mBind.rlPayPwd.setOnClickListener {
            if (MemberInfoManager.isLogin()) {
                goModifyPayPwd()
            } else {
                goLogin()
            }
        }
        mBind.rlPaySetting.setOnClickListener {
            // When there is no cached city, or its id is null, the fixed value 145 is used. For
            // example, a cityId of 145 gives getCropUrl() + "tmall/withholding?city=145".
            val cityId: Long? =
                if (MemberInfoManager.getCacheCityInfo()?.cityId == null) {
                    145
                } else {
                    MemberInfoManager.getCacheCityInfo()?.cityId
                }

            val companyId: String? = UnityShopProvider.getUnityShop()?.mallUnionCode
            if (MemberInfoManager.isLogin()) {
                val url: String = EnvStoreProvider.getCropUrl() + "tmall/withholding?city=" + cityId
                StartPageUtils.startWebPage(this, url)
            } else {
                goLogin()
            }
        }
        mBind.erlAccountsSecurity.setOnClickListener {
            if (MemberInfoManager.isLogin()) {
                StartPageUtils.startAccountsSecurityPage(this)
            } else {
                goLogin()
            }
        }
        mBind.erlMobile.setOnClickListener {
            goModifyMobile()
        }
        // Debouncing drops repeated taps within the library's default window, so one burst of taps
        // opens the system settings only once.
        ClickUtils.applySingleDebouncing(mBind.erlNotification) { NotificationsUtils.openPush(this) }
        mBind.erlGiveABoost.setOnClickListener {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market scheme. The catch turns that, or any other exception, into a short toast
            // instead of a crash.
            try {
                val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK lets the store open in its own task rather than stacking on top of this
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(DeviceConfigInternal.context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * goModifyMobile, goModifyLoginPwd and goModifyPayPwd all open the same SMS-code activity.
     * They differ only in the integer passed to it.
     */
    private fun goModifyMobile() {
        PrepareSendSmsCodeActivity.startPage(this, 2)
    }

    private fun goModifyLoginPwd() {
        PrepareSendSmsCodeActivity.startPage(this, 3)
    }

    private fun goModifyPayPwd() {
        PrepareSendSmsCodeActivity.startPage(this, 4)
    }

    /**
     * Cancel only logs. Confirm shows a loading view that stays up until the view model emits an
     * effect that renderViewEffect handles by calling showContent.
     */
    private fun loginOut() {
        val confirmPopup = LoginOutConfirmPopup.Builder(this)
            .setContentText("确认退出登录")
            .setConfirmText(resources.getString(R.string.text_login_out))
            .setCallback(object : LoginOutConfirmPopup.Callback {
                override fun cancel() {
                    Log.i("cancel", "cancel")
                }

                override fun confirm() {
                    // The loading view is shown before the event is sent so it is visible for the
                    // whole request.
                    showDfModelLoading("退出中...")
                    getVM().process(SettingIndexEvent.LoginOut)
                }
            }).build()
        XPopup.Builder(this).asCustom(confirmPopup).show()
    }

    private fun clearLocalCache() {
        // lifecycleScope cancels this work if the activity is destroyed during the 1000 ms delay
        // or the IO step, so the UI update below never runs on a dead activity.
        lifecycleScope.launch {
            showProgressModelLoading(false)
            delay(1000)
            withContext(Dispatchers.IO) {
                // Any failure while clearing is printed and swallowed. The UI still returns to
                // content and shows whatever size remains.
                try {
                    clearLocal()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Both the loading view and the size text are touched here, so this step must run on
            // the main thread after the IO step finishes.
            withContext(Dispatchers.Main) {
                showContent()
                mBind.tvCacheCount.text = CacheUtils.getTotalCacheSize(this@SettingIndexSimpleActivity)
            }
        }
    }

    private fun clearLocal(): Long {
        CacheUtils.clearAllCache(this)
        return 0
    }

    /**
     * Each effect type is handled here in its own branch; any effect type not listed falls into
     * the empty else branch and is ignored.
     */
    override fun renderViewEffect(eff: SettingIndexEffect) {
        when (eff) {
            is SettingIndexEffect.HideLoading -> {
                showContent()
            }

            is SettingIndexEffect.HideLoadingToast -> {
                showContent()
                ToastUtil.show(this, eff.message)
            }

            is SettingIndexEffect.ReLogin -> {
                // With touch-outside disabled, the popup can only be closed through its buttons.
                BaseCommonPopup.Builder(this)
                    .setTouchOutside(false)
                    .setTitle(resources.getString(R.string.text_token_invalid_title))
                    .setContent(resources.getString(R.string.text_token_invalid))
                    .setConfirm("确定")
                    .setCallback(object : BaseCommonPopup.Callback {
                        override fun cancel(view: CenterPopupView) {
                            Log.i("cancel", "cancel")
                        }

                        override fun confirm(view: CenterPopupView) {
                            showContent()
                            // 拉起登录
                            showContent()
                            // The login page is opened with the for-result flag, and refreshViews
                            // runs on any result code. goLogin, by contrast, refreshes only when
                            // parseLoginResponse succeeds.
                            DRouter.build("/login/page")
                                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                                .start(view.context, object : RouterCallback.ActivityCallback() {
                                    override fun onActivityResult(
                                        resultCode: Int,
                                        data: Intent?,
                                    ) {
                                        refreshViews()
                                    }
                                })
                        }
                    }).show()
            }

            is SettingIndexEffect.ReplyLoginOut -> {
                showContent()
                // The stored flag is reset to false before navigation so the next session starts
                // from it.
                MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", false)
                // Other pages except the index are closed first, then the login page is started
                // and this screen finishes last. Login therefore opens above the remaining index
                // page.
                StartPageUtils.finishExceptIndexPage()
                StartPageUtils.startLoginPage(this)
                Tracking.qioClearUserId()
                finish()
            }

            is SettingIndexEffect.ShowPaySettingView -> {
                showPaySettingView(eff.unionPayPwdStatus)
            }

            else -> {}
        }
    }

    /**
     * Only an explicit true shows the row; false and null both hide it.
     */
    private fun showPaySettingView(unionPayPwdStatus: Boolean?) {
        mBind.rlPaySetting.visibility =
            if (unionPayPwdStatus == true) View.VISIBLE else View.GONE
    }

    private fun goLogin() {
        // Does nothing when already logged in. After login, refreshViews runs only if
        // parseLoginResponse reports success for the returned data.
        if (!MemberInfoManager.isLogin()) {
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(this, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            refreshViews()
                        }
                    }
                })
        }
    }
}
