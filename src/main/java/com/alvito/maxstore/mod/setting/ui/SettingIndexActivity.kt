/*
 * Builds the settings screen, showing or hiding account-only rows depending on whether a member is
 * logged in, and routing each row's click to the matching page, web view or login flow. onCreate
 * fills the views, reads the cache size and app version, and wires the listeners, while onResume
 * refreshes the login-dependent rows again so they stay current after returning from other pages.
 * Logout and cache clearing show a loading view first. Logout sends an event to the view model and
 * reacts to the effects that come back in renderViewEffect. Cache clearing runs on a coroutine and
 * then recomputes the displayed size.
 */
package com.alvito.maxstore.mod.setting.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingIndexActivityBinding
import com.alvito.maxstore.mod.setting.effect.SettingIndexEffect
import com.alvito.maxstore.mod.setting.effect.SettingIndexEvent
import com.alvito.maxstore.mod.setting.effect.SettingIndexState
import com.alvito.maxstore.mod.setting.ui.popup.LoginOutConfirmPopup
import com.alvito.maxstore.mod.setting.utils.CacheUtils
import com.alvito.maxstore.mod.setting.vm.SettingIndexVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设置详情
 */
class SettingIndexActivity :
    LoadingMviActivity<SettingIndexState, SettingIndexEffect, SettingIndexEvent, SettingIndexVM, SettingIndexActivityBinding>() {
    override fun initVBAndGetRootView(): View {
        mBind = SettingIndexActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * Relies on mBind already being assigned through initVBAndGetRootView once super.onCreate
     * returns, since all three helpers write to the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshViews()
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        refreshViews()
    }

    /**
     * 根据是否登录来决定是否显示某些项
     */
    fun refreshViews() {
        // The account security, logout and login setting rows only make sense for a member, so all
        // three are collapsed with GONE rather than INVISIBLE when logged out, which removes their
        // space from the layout.
        if (MemberInfoManager.isLogin()) {
            mBind.erlAccountsSecurity.visibility = View.VISIBLE
            mBind.tvLogOut.visibility = View.VISIBLE
            mBind.ellLoginSetting.visibility = View.VISIBLE
        } else {
            mBind.erlAccountsSecurity.visibility = View.GONE
            mBind.tvLogOut.visibility = View.GONE
            mBind.ellLoginSetting.visibility = View.GONE
        }
        // When userName is null the account label keeps whatever text it already had, so it is not
        // cleared after a logout.
        if (MemberInfoManager.getDomainInfo()?.userName != null) {
            mBind.tvAccount.text = MemberInfoManager.getDomainInfo()?.userName.toString()
        }
        mBind.tvMobile.text = hidePhone(MemberInfoManager.getMemberInfo()?.mobile)
    }

    /**
     * The property VM would otherwise compile to a JVM getter named getVM, clashing with the
     * overridden getVM() below; renaming the getter avoids that signature conflict.
     */
    @get:JvmName("viewModelOf")
    private val VM: SettingIndexVM by viewModels()


    override fun getVM(): SettingIndexVM = VM


    private fun initData() {
        // The cache size and version are read once here; the cache label is only updated again
        // after clearLocalCache finishes.
        mBind.tvCacheCount.text = CacheUtils.getTotalCacheSize(this)
        mBind.tvVersion.text = "V" + AppUtils.getAppVersionName()
    }

    /**
     * 隐藏手机号
     */
    private fun hidePhone(telPhone: String?): String? {
        // Null or empty input is returned unchanged, as is any number whose length is not exactly
        // 11. For example, "12345678901" keeps its first three and last four digits and becomes
        // "123****8901".
        var phone = telPhone
        if (!TextUtils.isEmpty(phone)) {
            if (phone!!.length == 11) {
                val beforeNum = phone.substring(0, 3)
                val afterNum = phone.substring(7, 11)
                val result = "$beforeNum****$afterNum"
                phone = result
            }
        }
        return phone
    }

    /**
     * 点击
     */
    private fun initListener() {
        XTopToolBar.Builder(mBind.topBar)
            .setImgLeftClick { finish() }
            .applys()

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
            StartPageUtils.startWebPage(this, "https://static.example/bfd/agreement.html")
        }

        mBind.rlPrivacyProtocol.setOnClickListener {
            StartPageUtils.startWebPage(this, "https://static.example/max/policy.html")
        }

        // The login password, pay password, pay setting and account security rows each open their
        // page only for a logged-in member and otherwise start the login flow.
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
            // Falls back to 145 when there is no cached city info or its cityId is null. The value
            // is appended as the city query parameter of a page under the environment's base URL.
            var cityId = MemberInfoManager.getCacheCityInfo()?.cityId?:145L
            if (MemberInfoManager.isLogin()) {
                val url = "${EnvStoreProvider.getBaseUrl()}/tmall/withholding?city=$cityId"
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
        // Unlike the password rows, this one is not gated on login state.
        mBind.erlMobile.setOnClickListener {
            goModifyMobile()
        }
    }

    /**
     * 修改手机号
     */
    private fun goModifyMobile() {
        // Each of the three modify helpers passes a different integer to
        // PrepareSendSmsCodeActivity.startPage, so that page can tell which change flow it is
        // starting.
        PrepareSendSmsCodeActivity.startPage(this, 2)
    }

    /**
     * 修改登陆密码
     */
    private fun goModifyLoginPwd() {
        PrepareSendSmsCodeActivity.startPage(
            this,
            3
        )
    }

    /**
     * 修改支付密码
     */
    private fun goModifyPayPwd() {
        PrepareSendSmsCodeActivity.startPage(
            this,
            4
        )
    }

    private fun loginOut() {
        XPopup.Builder(this)
            .asCustom(
                LoginOutConfirmPopup.Builder(this)
                    .setContentText("确认退出登录")
                    .setConfirmText(resources.getString(R.string.text_login_out))
                    .setCallback(object : LoginOutConfirmPopup.Callback {
                        override fun cancel() {
                            Log.i("cancel", "cancel")
                        }

                        // The loading view stays up until an effect from the view model reaches
                        // renderViewEffect, whose HideLoading, HideLoadingToast and ReplyLoginOut
                        // branches each call showContent.
                        override fun confirm() {
                            showDfModelLoading("退出中...")
                            VM.process(SettingIndexEvent.LoginOut)
                        }
                    })
                    .build())
            .show()
    }


    //清除缓存
    private fun clearLocalCache(){
        // lifecycleScope runs on the main thread and is cancelled with the activity. The
        // one-second delay keeps the loading view visible, and the deletion itself is moved to the
        // IO dispatcher.
        lifecycleScope.launch {
            showProgressModelLoading(false)
            delay(1000)
            withContext(Dispatchers.IO) {
                // Any exception from clearing is printed and swallowed, so the coroutine still
                // reaches the block that restores the content and re-reads the remaining cache
                // size.
                try {
                    clearLocal()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            withContext(Dispatchers.Main) {
                showContent()
                mBind.tvCacheCount.text = CacheUtils.getTotalCacheSize(this@SettingIndexActivity)
            }
        }
    }
    fun clearLocal():Long{
        val cachSize =  0L
        CacheUtils.clearAllCache(this)
        return  cachSize
    }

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
                // Taps outside are disabled, so the user must choose a button. Confirming opens
                // the login page for a result and refreshes the rows whatever result code comes
                // back.
                BaseCommonPopup.Builder(this)
                    .setTouchOutside(false)
                    .setTitle(resources.getString(R.string.text_token_invalid_title))
                    .setContent(resources.getString(R.string.text_token_invalid))
                    .setConfirm("确定")
                    .setCallback(object : BaseCommonPopup.Callback {

                        override fun cancel(popup: CenterPopupView) {
                            Log.i("cancel", "cancel")
                        }

                        override fun confirm(popup: CenterPopupView) {
                            showContent()
                            showContent()
                            DRouter.build("/login/page")
                                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                                .start(
                                    popup.context,
                                    object : RouterCallback.ActivityCallback() {
                                        override fun onActivityResult(
                                            resultCode: Int,
                                            data: Intent?
                                        ) {
                                            refreshViews()
                                        }
                                    })
                        }

                    }).show()
            }
            is SettingIndexEffect.ReplyLoginOut -> {
                // The order here resets the stored boolean, closes every page except the index,
                // opens login, clears the tracking user id, and finally finishes this screen.
                showContent()
                MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", false)

                StartPageUtils.finishExceptIndexPage()
                StartPageUtils.startLoginPage(this)
                Tracking.qioClearUserId()
                finish()

            }
            else -> {}
        }
    }

    private fun goLogin() {
        // Does nothing if a member is already logged in. After the login page returns, the rows
        // are refreshed only when parseLoginResponse reports success for the returned intent.
        if (!MemberInfoManager.isLogin()) {
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(this, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            //登录成功
                            refreshViews()
                        }
                    }
                })
        }
    }
}
