package com.alvito.maxstore.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.alvito.maxstore.R
import com.alvito.maxstore.bean.DfflAppJumpQueryBean
import com.alvito.maxstore.databinding.IndexSplashActivityBinding
import com.alvito.maxstore.effect.SplashPageEffect
import com.alvito.maxstore.effect.SplashPageEvent
import com.alvito.maxstore.effect.SplashPageState
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.mod.opentelemetry.DailyActiveTracker
import com.alvito.maxstore.mod.opentelemetry.StartupPerformanceTracker
import com.alvito.maxstore.ui.popup.PrivacyAgreementPopup
import com.alvito.maxstore.utils.ThirdSdkInitManager
import com.alvito.maxstore.vm.SplashPageVM
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import kotlin.system.exitProcess

class SplashActivity :
    LoadingMviActivity<SplashPageState, SplashPageEffect, SplashPageEvent, SplashPageVM, IndexSplashActivityBinding>() {

    /**
     * Created lazily by the viewModels delegate, scoped to this activity, and handed out through
     * getVM.
     */
    private val vm by viewModels<SplashPageVM>()

    override fun getVM(): SplashPageVM {
        return vm
    }

    override fun initVBAndGetRootView(): View {
        mBind = IndexSplashActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //深度链接跳转
        dfflAppJumpSchema()
        // Clears the window's background drawable after the deep-link check has already run.
        this@SplashActivity.window.setBackgroundDrawable(null)

        // launchWhenCreated runs the block once the lifecycle reaches CREATED. The VM's reply
        // arrives as an effect handled in renderViewEffect.
        lifecycleScope.launchWhenCreated {
            getVM().process(SplashPageEvent.ShowPrivacyAgreement(this@SplashActivity))
        }
        // Runs on every onCreate, including activity recreation, and writes false to the
        // aggregation category flag.
        resetVirtualAggregationCategoryKey()
    }

    override fun onResume() {
        super.onResume()
        StartupPerformanceTracker.recordSplashActivityResume()
    }

    /**
     * 冷启动时重置虚拟商品聚合页分类开关
     */
    private fun resetVirtualAggregationCategoryKey() {
        // runCatching discards any MMKV failure, so a storage error cannot stop the splash flow.
        runCatching {
            MMKVHelper.getInstance().saveBoolean("store_mmkv_key_open_virtual_aggregation_category", false)
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.col_00000000)
            .navigationBarColor(R.color.col_00000000).fitsSystemWindows(false).autoDarkModeEnable(true).init()
    }

    override fun renderViewEffect(eff: SplashPageEffect) {
        // Every navigation branch calls finish, so Back does not return to the splash. Unlisted
        // effects reach the else branch and are only logged.
        when (eff) {
            is SplashPageEffect.ShowPrivacyAgreement -> {
                showPrivacyAgreement(eff.show)
            }

            is SplashPageEffect.StartForceUpdatePage -> {
                ForceUpdateActivity.startPage(this, eff.result)
                finish()
            }

            is SplashPageEffect.StartLoginPage -> {
                StartPageUtils.startLoginPage(this)
                finish()
            }

            is SplashPageEffect.StartIndexPage -> {
                // 标记闪屏页业务逻辑完成
                StartupPerformanceTracker.recordSplashBusinessEnd()
                StartPageUtils.startIndexPage(this, 0)
                finish()
            }

            else -> {
                Log.i("", "")
            }
        }
    }

    /**
     * 展示隐私协议弹窗
     */
    private fun showPrivacyAgreement(show: Boolean) {
        // When no popup is needed, startup continues at once. Unlike the agree path, this path
        // sends no CheckApkVersion event.
        if (!show) {
            StartupPerformanceTracker.recordSplashLogicStart()
            initThirdSdk()
            getVM().process(SplashPageEvent.CheckCategory(this))
            getVM().process(SplashPageEvent.GetDeviceId(this@SplashActivity))
            return
        }

        // 弹窗弹出
        StartupPerformanceTracker.recordPrivacyDialogShow()
        val listener = PrivacyAgreementPopup.OnAgreeCallback { isAgree ->
            if (isAgree) {
                // 用户同意
                StartupPerformanceTracker.recordPrivacyDialogConfirm()
                // Records acceptance under the has_show_privacy key before SDK initialisation
                // starts.
                MMKVHelper.getInstance().saveBoolean("store_mmkv_key_has_show_privacy", true)

                StartupPerformanceTracker.recordSplashLogicStart()
                initThirdSdk()
                getVM().process(SplashPageEvent.CheckCategory(this))
                getVM().process(SplashPageEvent.CheckApkVersion(this))
                getVM().process(SplashPageEvent.GetDeviceId(this@SplashActivity))
            } else {
                // 用户拒绝
                StartupPerformanceTracker.recordPrivacyDialogConfirm()
                // On refusal, all activities are finished and the process exits with status 0. If
                // that throws, the activities are still finished.
                runCatching {
                    ActivityUtils.finishAllActivities()
                    exitProcess(0)
                }.onFailure {
                    ActivityUtils.finishAllActivities()
                }
            }
        }

        // Outside taps and Back are both disabled, so the popup closes only through the agree or
        // refuse callback.
        XPopup.Builder(this@SplashActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asCustom(PrivacyAgreementPopup(this@SplashActivity, listener))
            .show()
    }

    /**
     * 初始化三方SDK
     *
     * 使用统一管理类处理所有SDK的初始化
     */
    private fun initThirdSdk() {
        // 使用统一管理类初始化所有三方SDK
        ThirdSdkInitManager.initAllSdk(application)

        // 上报日活
        DailyActiveTracker.reportDailyActive(application)
    }

    /**
     * 处理外部唤起的深度链接跳转
     */
    private fun dfflAppJumpSchema() {
        // A normal launcher start carries no data URI, so deep-link handling is skipped.
        val data = intent.data
        if (data == null) {
            return
        }

        //跳转深度链接
        jumpSchema(data)

    }

    private fun jumpSchema(data: Uri) {
        val dfflappjumpSchemaString = data.toString()
        // This is a plain string prefix test. runCatching swallows parse and JSON errors, so a
        // malformed link cannot crash onCreate.
        if (dfflappjumpSchemaString.startsWith("dfflmax://")) {
            runCatching {
                parseJumpSchema(dfflappjumpSchemaString)
            }
        }
    }

    private fun parseJumpSchema(dfflappjumpSchemaString: String) {
        val uri = Uri.parse(dfflappjumpSchemaString)
        // 获取uri的scheme scheme==dfflmax
        val schemeString = uri.scheme
        // TextUtils.equals returns false for a null scheme, so a URI without a scheme is ignored.
        if (!TextUtils.equals("dfflmax", schemeString)) {
            return
        }
        // 获取Host  dfw
        val hostString = uri.host
        if (!TextUtils.equals("dfw", hostString)) {
            return
        }

        // query 部分为 JSON
        val queryString = uri.query
        // uri.query is already decoded, so the JSON text reaches the parser as written.
        if (queryString.isNullOrEmpty()) return
        val queryBean =
            LocalJsonUtils.json2bean(queryString, DfflAppJumpQueryBean::class.java)
        val dfflType = queryBean?.type
        if (TextUtils.equals("2", dfflType)) { //H5
            val url = queryBean?.params?.url
            // The web page opens while onCreate continues, so the splash flow still runs behind
            // it.
            if (!url.isNullOrEmpty() && (url.startsWith("http://") || url.startsWith("https://")) && StartPageUtils.isShopHost(url)) {
                StartPageUtils.startWebPage(this, url, "")
            }
        }
    }

}
