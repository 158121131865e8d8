/*
 * Runs the login screen. onCreate reads the launch flags and the stored login mode, then builds a
 * ViewPager2 of login pages, the tab strip and a clickable agreement text from the shop login
 * config, and asks LoginIndexVM for the travel config. Effects from the view model drive the next
 * step: a travel-config reply may open the one-key login page and toggles the experience entry, a
 * login-config reply rebuilds the page, and a guest-login reply ends the flow. Closing or going
 * back either finishes, restarts the index page or requests a guest login, based on the login mode
 * captured at start. The pages' success callback, guest-login replies and some close paths all end
 * in aggregateEntryLoginSuccess, which sets a result or relaunches the app, then finishes after
 * 300 ms.
 */
package com.alvito.maxstore.mod.login.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.MviActivity
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.LoginConfigBean
import com.alvito.maxstore.lib.widget.popup.BaseCommonCenterPopup
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.adapter.LoginIndexVpAdapter
import com.alvito.maxstore.mod.login.config.LoginType
import com.alvito.maxstore.mod.login.databinding.LoginActivityCopyBinding
import com.alvito.maxstore.mod.login.effect.LoginIndexEffect
import com.alvito.maxstore.mod.login.effect.LoginIndexEvent
import com.alvito.maxstore.mod.login.effect.LoginIndexState
import com.alvito.maxstore.mod.login.ui.popup.ExperienceCodeLoginPopup
import com.alvito.maxstore.mod.login.vm.LoginIndexVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Binds the MVI base class to LoginIndexVM: view-model events go out through getVM().process, and
 * replies come back through renderViewEffect.
 */
class LoginActivity :
    MviActivity<LoginIndexState, LoginIndexEffect, LoginIndexEvent, LoginIndexVM, LoginActivityCopyBinding>() {

    /**
     * Counts taps on the logo. The twelfth tap opens the environment switch page and resets the
     * count to zero.
     */
    private var mClickCount = 0

    private val loginIndexVM: LoginIndexVM by viewModels()

    override fun initVBAndGetRootView(): View {
        mBind = LoginActivityCopyBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun getVM(): LoginIndexVM {
        return loginIndexVM
    }

    /**
     * Start time of the current visit, passed to Tracking.visitedPagePoints as the start of the
     * stay. It is set in onResume and set again after each report in onPause.
     */
    private var enterActivityTime = 0L

    /**
     * When true, a normal success sets RESULT_OK with the login flag instead of relaunching the
     * app. It is also passed to the pager adapter and to the one-key login page.
     */
    private var mForResultRequest = false

    private var mInitiativeStartLoginPage = false

    /**
     * Captured once in getIntentData and never reassigned. Because of the UN_LOGIN fallback it is
     * non-null once onCreate has run.
     */
    private var mLastLoginMode: LoginMode? = null

    /**
     * Held in a field so that the same instance can be removed in initEvent and onDestroy.
     */
    private val bfdPopupObserver = Observer<String> { showBFDUserTipsPopup(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before relaunchLoginPage, because initView passes mForResultRequest to the
        // pager adapter.
        getIntentData()
        relaunchLoginPage()
    }

    /**
     * Also re-run when a ReplayLoginConfig effect arrives. Each run rebuilds the pager adapter and
     * the agreement text, sets the click listeners again and re-registers the event-bus observer.
     */
    private fun relaunchLoginPage() {
        initView()
        initListener()
        initEvent()
        isSupportedOneKeyLogin()
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .barColor(R.color.col_eef5ffff) //状态栏颜色
            .navigationBarColor(R.color.col_ffffff)

            .fitsSystemWindows(false)//false为内容全屏显示；true为内容不覆盖状态栏，也是默认

            .autoDarkModeEnable(true) //自动模式：开启自动模式之后，导航栏会自适应黑白两色，不能与黑白两色同时设置，否则无效
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)

            .autoStatusBarDarkModeEnable(true, 0.2f) //自动切换模式：设置后只有当同时满足状态栏与导航栏的颜色都是浅色的情况下才会切换dark mode模式。
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .init()
    }

    /**
     * 检查上次登录状态；非主动进入登录时清除状态
     */
    private fun checkLastLoginStatus() {
        if (mInitiativeStartLoginPage) return
        MemberInfoManager.clearAll()
    }

    private fun initEvent() {
        // observeForever is not tied to the lifecycle, so the single observer is replaced on each
        // call and removed in onDestroy.
        LiveEventBus.get("event_login_show_bfd_popup", String::class.java).removeObserver(bfdPopupObserver)
        LiveEventBus.get("event_login_show_bfd_popup", String::class.java).observeForever(bfdPopupObserver)
    }

    override fun onResume() {
        super.onResume()
        updatePageResumeData()
    }

    private fun showBFDUserTipsPopup(showBFDUserTipsPopup: String?) {
        // A null or empty message shows nothing. Any other message opens a popup that cannot be
        // dismissed by touching outside it.
        if (!showBFDUserTipsPopup.isNullOrEmpty()) {
            BaseCommonCenterPopup.Builder(this)
                .setTouchOutside(false)
                .setContent(showBFDUserTipsPopup)
                .setConfirm(resources.getString(R.string.text_i_see))
                .show()
        }
    }

    /**
     * 是否支持一键登录
     */
    private fun isSupportedOneKeyLogin() {
        // The reply arrives as LoginIndexEffect.ReplayTravelConfig and is handled in
        // replayTravelConfig.
        getVM().process(LoginIndexEvent.FetchTravelConfig)
    }

    private fun getIntentData() {
        mInitiativeStartLoginPage =
            intent.getBooleanExtra(ForLoginResultConfig.INITIATIVE_START_LOGIN_PAGE, false)
        mForResultRequest = intent.getBooleanExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, false)
        mLastLoginMode = MemberInfoManager.checkLoginMode() ?: LoginMode.UN_LOGIN
    }

    private fun initView() {
        val loginConfig = UnityShopProvider.getLoginConfig()
        showLoginLogoView(loginConfig)
        // The adapter receives the login type string chosen below. Its lambda is the success
        // callback that the login pages call.
        val adapter = LoginIndexVpAdapter(
            supportFragmentManager, lifecycle, mForResultRequest, getLoginType(loginConfig)
        ) {
            aggregateEntryLoginSuccess()
        }
        mBind.viewPage.adapter = adapter
        // Links tab selection and pager swipes so that each follows the other.
        ViewPager2Delegate.install(mBind.viewPage, mBind.tabLayout)

        buildAgreement()
    }

    private fun showExperienceView() {
        val loginConfig = UnityShopProvider.getLoginConfig()
        if (loginConfig?.loginThemeConfig?.isCanExperience == true) {
            showExperienceByRavelType()
        } else {
            mBind.llExperience.visibility = View.GONE
        }
    }

    /**
     * 根据登录方式配置，判断是否显示体验金文本
     */
    private fun showExperienceByRavelType() {
        if (MemberInfoManager.getRavelType()) {
            mBind.llExperience.visibility = View.VISIBLE
        } else {
            mBind.llExperience.visibility = View.GONE
        }
    }

    /**
     * 展示登录页面Logo
     */
    private fun showLoginLogoView(loginConfig: LoginConfigBean?) {
        // A configured H5 logo is loaded with Glide. Otherwise the bundled logo image is shown.
        val logoUrl = loginConfig?.loginThemeConfig?.h5LogoUrl
        if (!logoUrl.isNullOrEmpty()) {
            Glide.with(this@LoginActivity).load(logoUrl)
                .into(mBind.ivDongfangfuliLogoIcon)
        } else {
            mBind.ivDongfangfuliLogoIcon.setImageResource(com.alvito.maxstore.mod.login.R.mipmap.login_dongfangfuli_logo_icon)
        }
    }


    /**
     * 获取登录类型
     */
    private fun getLoginType(loginConfigs: LoginConfigBean?): String {
        // Maps the configured method codes to a page layout and, as a side effect, sets the tab
        // strip and title views. Null or empty gives AggregateEntry12. A single code gives
        // 0→AggregateEntry12, 1→AccountLogin, 2→MobileLogin and anything else→AggregateEntry12.
        // With several codes, only the first matters: [2, 1] gives AggregateEntry21 and [1, 2]
        // gives AggregateEntry12.
        val loginMethods = loginConfigs?.loginThemeConfig?.loginMethods
        val loginType = if (loginMethods.isNullOrEmpty()) {
            LoginType.AggregateEntry12.type
        } else {
            if (loginMethods.size == 1) {
                when (loginMethods[0]) {
                    0 -> {
                        // 手机账号登录
                        LoginType.AggregateEntry12.type
                    }
                    1 -> {
                        // 账号登录
                        LoginType.AccountLogin.type
                    }
                    2 -> {
                        // 手机登录
                        LoginType.MobileLogin.type
                    }
                    else -> {
                        // 手机账号登录
                        LoginType.AggregateEntry12.type
                    }
                }
            } else {
                if (loginMethods[0] == 2) {
                    // 手机为主，账号为辅
                    LoginType.AggregateEntry21.type
                } else {
                    LoginType.AggregateEntry12.type
                }
            }
        }
        // The two single-method types hide the tabs and show one title. The two aggregate types
        // show the tabs and swap the labels of tvNumLogin and tvAccountLogin between them.
        when (loginType) {
            LoginType.AccountLogin.type -> {
                mBind.tabLayout.visibility = View.GONE
                mBind.tvSingleLogin.visibility = View.VISIBLE
                mBind.tvSingleLogin.text = getString(R.string.text_login_by_account_new)
            }
            LoginType.MobileLogin.type -> {
                mBind.tabLayout.visibility = View.GONE
                mBind.tvSingleLogin.visibility = View.VISIBLE
                mBind.tvSingleLogin.text = getString(R.string.text_login_by_mobile)
            }
            LoginType.AggregateEntry21.type -> {
                mBind.tabLayout.visibility = View.VISIBLE
                mBind.tvSingleLogin.visibility = View.GONE
                mBind.tvSingleLogin.text = ""
                mBind.tvNumLogin.text = getString(R.string.text_login_by_account_new)
                mBind.tvAccountLogin.text = getString(R.string.text_login_by_mobile)
            }
            else -> {
                mBind.tabLayout.visibility = View.VISIBLE
                mBind.tvSingleLogin.visibility = View.GONE
                mBind.tvSingleLogin.text = ""
                mBind.tvAccountLogin.text = getString(R.string.text_login_by_account_new)
                mBind.tvNumLogin.text = getString(R.string.text_login_by_mobile)
            }
        }
        return loginType
    }

    /**
     * Builds the "read and agree" line as one spanned text. Assigning it at the end replaces any
     * earlier text, so a rebuild from relaunchLoginPage does not duplicate the links.
     */
    private fun buildAgreement() {
        val companyAgreement = UnityShopProvider.getCompanyAgreement()
        val simplifySpanBuild = SimplifySpanBuild()
        simplifySpanBuild.append(SpecialTextUnit(resources.getString(R.string.text_read_and_agree_to_login)))
        val agreements = companyAgreement?.companyAgreement
        // With no agreements configured, three fixed links are appended: platform, privacy and
        // risk-control rules. Each opens its page and records a click in the agreement module.
        if (agreements.isNullOrEmpty()) {
            val clickableUnit1 = SpecialClickableUnit(mBind.tvAgreeText) { _, _ ->
                StartPageUtils.startPrivacyWebPage(
                    this@LoginActivity,
                    "https://static.shop-app.example/bfd/agreement.html",
                    resources.getString(com.alvito.maxstore.mod.login.R.string.text_df_protocol)
                )
                Tracking.elementClick(
                    TrackingNames.Pages.loginPage.value, "协议模块", "平台协议"
                )
            }
            clickableUnit1.setNormalTextColor(
                ContextCompat.getColor(
                    this@LoginActivity, com.alvito.maxstore.mod.login.R.color.col_FF3FA6FF
                )
            )
            clickableUnit1.setPressBgColor(
                ContextCompat.getColor(this@LoginActivity, com.alvito.maxstore.mod.login.R.color.col_ffffff)
            )
            clickableUnit1.setText(
                resources.getString(com.alvito.maxstore.mod.login.R.string.text_dongfu_protocol)
            )
            simplifySpanBuild.append(clickableUnit1)

            val clickableUnit2 = SpecialClickableUnit(mBind.tvAgreeText) { _, _ ->
                StartPageUtils.startPrivacyWebPage(
                    this@LoginActivity,
                    "https://static.shop-app.example/max/policy.html",
                    resources.getString(com.alvito.maxstore.mod.login.R.string.text_dongfu_private_protocol)
                )
                Tracking.elementClick(
                    TrackingNames.Pages.loginPage.value, "协议模块", "隐私协议"
                )
            }
            clickableUnit2.setNormalTextColor(
                ContextCompat.getColor(
                    this@LoginActivity, com.alvito.maxstore.mod.login.R.color.col_FF3FA6FF
                )
            )
            clickableUnit2.setPressBgColor(
                ContextCompat.getColor(this@LoginActivity, com.alvito.maxstore.mod.login.R.color.col_ffffff)
            )
            clickableUnit2.setText(
                resources.getString(com.alvito.maxstore.mod.login.R.string.text_private_protocol)
            )
            simplifySpanBuild.append(clickableUnit2)

            val clickableUnit6 = SpecialClickableUnit(mBind.tvAgreeText) { _, _ ->
                StartPageUtils.startPrivacyWebPage(
                    this@LoginActivity,
                    "https://static.shop-app.example/bfd/risk.html",
                    resources.getString(com.alvito.maxstore.mod.login.R.string.text_risk_control_rules_protocol_new)
                )
                Tracking.elementClick(
                    TrackingNames.Pages.loginPage.value, "协议模块", "风控规则确认协议"
                )
            }
            clickableUnit6.setNormalTextColor(
                ContextCompat.getColor(
                    this@LoginActivity, com.alvito.maxstore.mod.login.R.color.col_FF3FA6FF
                )
            )
            clickableUnit6.setPressBgColor(
                ContextCompat.getColor(this@LoginActivity, com.alvito.maxstore.mod.login.R.color.col_ffffff)
            )
            clickableUnit6.setText(
                resources.getString(com.alvito.maxstore.mod.login.R.string.text_risk_control_rules_protocol)
            )
            simplifySpanBuild.append(clickableUnit6)
        } else {
            // Appends one link per configured agreement, in list order, using the agreement name
            // as the link text.
            agreements.forEach { companyAgreement ->
                val clickableUnit = SpecialClickableUnit(mBind.tvAgreeText) { _, _ ->
                    companyAgreement.id?.let {
                        StartPageUtils.startPrivacyWebPage(
                            this@LoginActivity,
                            EnvStoreProvider.getAgreementDetailUrlById(it),
                            companyAgreement.agreementType
                        )
                    }
                    Tracking.elementClick(
                        TrackingNames.Pages.loginPage.value,
                        "协议模块",
                        companyAgreement.agreementType ?: ""
                    )
                }
                clickableUnit.setNormalTextColor(
                    ContextCompat.getColor(
                        this@LoginActivity,
                        com.alvito.maxstore.mod.login.R.color.col_FF3FA6FF
                    )
                )
                clickableUnit.setPressBgColor(
                    ContextCompat.getColor(
                        this@LoginActivity,
                        com.alvito.maxstore.mod.login.R.color.col_ffffff
                    )
                )
                clickableUnit.setText(companyAgreement.agreementName)
                simplifySpanBuild.append(clickableUnit)
            }
        }
        mBind.tvAgreeText.text = simplifySpanBuild.build()
    }

    private fun initListener() {
        with(ClickTimeUtils) {
            // Same branching as onBackPressed. When getRavelType is true the close rules in
            // onClosePage apply; otherwise the page leaves through the success path.
            mBind.ivCloseLogin.singleClick {
                Tracking.elementClick(TrackingNames.Pages.loginPage.value, "顶部功能", "关闭")
                if (MemberInfoManager.getRavelType()) {
                    onClosePage()
                } else {
                    aggregateEntryLoginSuccess()
                }
            }
        }

        // A tap on the page background hides the soft keyboard.
        mBind.root.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
        }

        mBind.llExperience.setOnClickListener {
            showExperiencePopup()
        }

        mBind.tabLayout.configTabLayoutConfig {
            // 切换到另一个登录方式页面，并重置协议勾选状态
            onSelectIndexChange = { index, _, fromUser, _ ->
                if (!fromUser) {
                    if (index == 0) {
                        mBind.viewPage.currentItem = index + 1
                    } else {
                        mBind.viewPage.currentItem = index - 1
                    }
                    changeXieYiState(false)
                }
            }
        }

        mBind.checkBox.setOnClickListener {
            // Broadcasts the new checked state on the event bus after 100 ms.
            LiveEventBus.get<Boolean>("event_action_app_switch_foreground_privacy_agreement")
                .postDelay(mBind.checkBox.isChecked, 100)
        }

        // The counter persists across rebuilds and resets only after opening the switch page. For
        // example, 11 taps do nothing and the 12th opens the page.
        mBind.ivDongfangfuliLogoIcon.setOnClickListener {
            mClickCount++
            if (mClickCount >= 12) {
                StartPageUtils.startSettingEnvSwitchPage(this)
                mClickCount = 0
            }
        }

    }

    /**
     * super is not called, so the system never finishes the page directly. One of the two branches
     * decides how the page is left.
     */
    override fun onBackPressed() {
        if (MemberInfoManager.getRavelType()) {
            onClosePage()
        } else {
            aggregateEntryLoginSuccess()
        }
    }

    /**
     * 关闭登入页
     */
    private fun onClosePage() {
        // UN_LOGIN and any mode not listed here clear member data and request a guest login. Guest
        // and experience modes clear member data only when the page was not opened deliberately.
        // When it was opened deliberately, the page finishes if the index page is still alive,
        // otherwise the index page is started again.
        when (mLastLoginMode) {
            LoginMode.UN_LOGIN -> {
                Log.i("", "")
                MemberInfoManager.clearAll()
                goGuestModeLogin()
            }
            LoginMode.GUEST_MODE, LoginMode.EXPERIENCE_MODE -> {
                if (mInitiativeStartLoginPage) {
                    if (StartPageUtils.indexActivityPageHasAlive()) {
                        finish()
                    } else {
                        relaunchApp()
                    }
                } else {
                    MemberInfoManager.clearAll()
                    goGuestModeLogin()
                }
            }
            else -> {
                MemberInfoManager.clearAll()
                goGuestModeLogin()
            }
        }
    }

    /**
     * Each effect leads back into this class. Note that ReplayLoginConfig reruns the whole setup,
     * including the travel-config request.
     */
    override fun renderViewEffect(eff: LoginIndexEffect) {
        when (eff) {
            is LoginIndexEffect.ReplyGuestLogin -> {
                replyGuestLogin()
            }
            is LoginIndexEffect.ReplayTravelConfig -> {
                replayTravelConfig()
            }
            is LoginIndexEffect.ReplayLoginConfig -> {
                relaunchLoginPage()
            }
        }
    }

    private fun replayTravelConfig() {
        // The one-key login page opens only when the verification SDK reports that it can be used
        // here. It receives the launch flags and the type of the login mode captured at start.
        if (JVerificationInterface.checkVerifyEnable(this)) {
            StartPageUtils.startOnKeyLoginPageWithStatus(
                this, mForResultRequest, mInitiativeStartLoginPage, mLastLoginMode!!.type
            )
        }
        // Runs whether or not the one-key page was started.
        showExperienceView()
    }

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed where it is expected.
     */
    fun interface AggregateEntrySuccessCallBack {
        fun aggregateEntrySuccess()
    }

    private fun replyGuestLogin() {
        aggregateEntryLoginSuccess()
    }

    /**
     * Guards goGuestModeLogin so that a second close or back press while a guest login is pending
     * sends no second request. Only aggregateEntryLoginSuccess clears it.
     */
    private var mTravelLoginRequesting = false
    private fun goGuestModeLogin() {
        if (mTravelLoginRequesting) {
            return
        }
        mTravelLoginRequesting = true
        // The outcome returns as LoginIndexEffect.ReplyGuestLogin, which ends in
        // aggregateEntryLoginSuccess.
        getVM().process(LoginIndexEvent.GuestModeLogin)
    }

    fun aggregateEntryLoginSuccess() {
        //灰度时记录状态并重启应用
        if (UnityShopProvider.isGray()) {
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_is_mallgrayscale", true)
            relaunchApp()
        } else {
            // A true flag left by an earlier gray session forces one relaunch. The flag is then
            // reset at the end of this branch, so the next success follows the normal path.
            val isMallGrayscale =
                MMKVHelper.getInstance().getBoolean("store_mmkv_key_is_mallgrayscale")
            Log.e("TAG----", isMallGrayscale.toString())
            if (isMallGrayscale) {
                relaunchApp()
            } else {
                // A caller waiting for a result gets RESULT_OK with the current login state.
                // Otherwise the index page is started again.
                if (mForResultRequest) {
                    val intent = Intent()
                    intent.putExtra(ForLoginResultConfig.FOR_RESULT_RESPONSE_KEY, MemberInfoManager.isLogin())
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    relaunchApp()
                }
            }
            MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", false)
        }
        mTravelLoginRequesting = false
        // Finishing waits 300 ms. The launch runs in lifecycleScope, so if the activity is
        // destroyed first the delayed finish is cancelled.
        lifecycleScope.launch {
            delay(300)
            finish()
        }
    }

    private fun relaunchApp() {
        lifecycleScope.launch {
            // Starts the index page with argument 0, from a coroutine tied to this activity's
            // lifecycle.
            StartPageUtils.startIndexPage(this@LoginActivity, 0)
        }
    }

    override fun onDestroy() {
        // Removed here because observeForever keeps the observer even after the lifecycle ends.
        LiveEventBus.get("event_login_show_bfd_popup", String::class.java).removeObserver(bfdPopupObserver)
        super.onDestroy()
        // Called after super.onDestroy to apply the login enter and exit animations.
        overridePendingTransition(
            com.alvito.maxstore.mod.login.R.anim.login_enter_anim,
            com.alvito.maxstore.mod.login.R.anim.login_exit_anim
        )
    }

    override fun onPause() {
        super.onPause()
        //记录埋点页面
        updateVisitedPagePoints()
    }

    /**
     * 更新埋点页面开始时间相关参数
     */
    private fun updatePageResumeData() {
        enterActivityTime = System.currentTimeMillis()
        Tracking.pageResume(TrackingNames.Pages.loginPage.value, "登录模块")
    }

    /**
     * 更新埋点访问页面停留时间相关参数
     */
    private fun updateVisitedPagePoints() {
        // Reports the stay measured from enterActivityTime, then restarts the clock. A later
        // report without a new onResume is then measured from this pause.
        Tracking.visitedPagePoints(
            TrackingNames.Pages.loginPage.value, "登录模块", enterActivityTime
        )
        enterActivityTime = System.currentTimeMillis()
    }

    private fun showExperiencePopup() {
        // The popup cannot be dismissed by touching outside it or by the back key, so it must
        // close itself.
        val experienceCodeLoginPopup = ExperienceCodeLoginPopup(this)
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(experienceCodeLoginPopup)
            .show()
    }

    /**
     * Setting isChecked in code does not fire the checkbox click listener, so this change posts no
     * event-bus message.
     */
    fun changeXieYiState(hasAgree: Boolean) {
        mBind.checkBox.isChecked = hasAgree
    }
}
