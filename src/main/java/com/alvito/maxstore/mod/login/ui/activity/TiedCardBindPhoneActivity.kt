package com.alvito.maxstore.mod.login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toast.UserToastUtiles
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.databinding.LoginTiedCardBindPhoneActivityBinding
import com.alvito.maxstore.mod.login.effect.TiedCardBindPhoneEffect
import com.alvito.maxstore.mod.login.effect.TiedCardBindPhoneEvent
import com.alvito.maxstore.mod.login.effect.TiedCardBindPhoneUiState
import com.alvito.maxstore.mod.login.ui.popup.BaseBindCardMulitTypePopup
import com.alvito.maxstore.mod.login.vm.TiedCardBindPhoneVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.lxj.xpopup.core.CenterPopupView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TiedCardBindPhoneActivity : LoadingMviActivity<TiedCardBindPhoneUiState, TiedCardBindPhoneEffect
        , TiedCardBindPhoneEvent, TiedCardBindPhoneVM, LoginTiedCardBindPhoneActivityBinding>() {
    private var enterActivityTime: Long = 0
    override val vm: TiedCardBindPhoneVM by viewModels()
    var mCardNo: String? = null
    var cardPassword: String? = null
    var cardQrCode: String? = null
    private var mWelfareCardBean: WelfareCardBean? = null
    private var mIsGray = false
    private var mIsCzk = false
    private var mIsFromLoginPage = false
    private var mOneCodeRedemptionStatus = 0
    private var mKindId: String? = null

    override fun initVBAndGetRootView(): View {
        mBind = LoginTiedCardBindPhoneActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is read before the listeners are set, because the bind click handler uses the
        // card fields.
        getIntentData()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        buildAgreement()
    }

    private fun buildAgreement() {
        val companypact = UnityShopProvider.getCompanyAgreement()
        val builder = SimplifySpanBuild()
        var unit: SpecialTextUnit
        unit = SpecialTextUnit(resources.getString(R.string.text_read_and_agree_to_login))
        builder.append(unit)
        val agreementList = companypact?.companyAgreement
        // When the company agreement list is empty or missing, the fixed set of default agreements
        // below is shown instead.
        if (!agreementList.isNullOrEmpty()) {
            for (item in agreementList) {
                val df: SpecialClickableUnit =
                    SpecialClickableUnit(mBind.agree) { tag, clickableSpan ->
                        item.id?.let {
                            StartPageUtils.startPrivacyWebPage(
                                this@TiedCardBindPhoneActivity,
                                EnvStoreProvider.getAgreementDetailUrlById(it), item.agreementType
                            )
                        }
                        Tracking.elementClick(
                            TrackingNames.Pages.loginPage, "协议模块",
                            item.agreementType ?: ""
                        )
                    }
                df.setNormalTextColor(ContextCompat.getColor(this, R.color.col_FF3FA6FF))
                df.setPressBgColor(ContextCompat.getColor(this, R.color.col_ffffff))
                df.setText(item.agreementName)
                builder.append(df)
            }

        } else {
            val df: SpecialClickableUnit =
                SpecialClickableUnit(mBind.agree) { tag, clickableSpan ->
                    StartPageUtils.startPrivacyWebPage(
                        this@TiedCardBindPhoneActivity,
                        "https://static.app.example/bfd/agreement.html",
                        resources.getString(R.string.text_df_protocol)
                    )
                    Tracking.elementClick(
                        TrackingNames.Pages.loginPage, "协议模块", "星海协议"
                    )
                }
            df.setNormalTextColor(ContextCompat.getColor(this, R.color.col_FF3FA6FF))
            df.setPressBgColor(ContextCompat.getColor(this, R.color.col_ffffff))
            df.setText(resources.getString(R.string.text_dongfu_protocol))
            builder.append(df)

            val dongFuUserXieYi: SpecialClickableUnit =
                SpecialClickableUnit(mBind.agree) { tag, clickableSpan ->
                    //隐私协议
                    StartPageUtils.startPrivacyWebPage(
                        this@TiedCardBindPhoneActivity,
                        "https://static.app.example/max/policy.html",
                        resources.getString(R.string.text_dongfu_private_protocol)
                    )
                    Tracking.elementClick(
                        TrackingNames.Pages.loginPage, "协议模块",
                        "隐私协议"
                    )
                }
            dongFuUserXieYi.setNormalTextColor(ContextCompat.getColor(this, R.color.col_FF3FA6FF))
            dongFuUserXieYi.setPressBgColor(ContextCompat.getColor(this, R.color.col_ffffff))
            dongFuUserXieYi.setText(resources.getString(R.string.text_private_protocol))
            builder.append(dongFuUserXieYi)

            val dongFuRiskControlUserProtocol: SpecialClickableUnit =
                SpecialClickableUnit(mBind.agree) { tag, clickableSpan ->
                    //风控规则确认协议
                    StartPageUtils.startPrivacyWebPage(
                        this@TiedCardBindPhoneActivity,
                        "https://static.app.example/bfd/risk.html",
                        resources.getString(R.string.text_risk_control_rules_protocol_new)
                    )
                    Tracking.elementClick(
                        TrackingNames.Pages.loginPage, "协议模块",
                        "风控规则确认协议"
                    )
                }
            dongFuRiskControlUserProtocol.setNormalTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.col_FF3FA6FF
                )
            )
            dongFuRiskControlUserProtocol.setPressBgColor(
                ContextCompat.getColor(
                    this,
                    R.color.col_ffffff
                )
            )
            dongFuRiskControlUserProtocol.text =
                resources.getString(R.string.text_risk_control_rules_protocol)
            builder.append(dongFuRiskControlUserProtocol)

        }
        // Every clickable unit is bound to mBind.agree, so the spans only respond on that view.
        mBind.agree.setText(builder.build())
    }

    private fun getIntentData() {
        mCardNo = intent.getStringExtra("cardNo")
        cardPassword = intent.getStringExtra("cardPassword")
        cardQrCode = intent.getStringExtra("cardQrCode")
        val cardJson = intent.getStringExtra("params")
        mIsCzk = intent.getBooleanExtra("isCzk", false)
        mIsGray = intent.getBooleanExtra("isGray", false)
        mIsFromLoginPage = intent.getBooleanExtra("isFromLoginPage", false)
        // oneCodeRedemptionStatus defaults to 0 when absent, and it is passed unchanged to the
        // bind request.
        mOneCodeRedemptionStatus = intent.getIntExtra("oneCodeRedemptionStatus", 0)
        mKindId = intent.getStringExtra("kindId")
        // A missing or unparseable "params" leaves mWelfareCardBean null, which sends success to
        // the home page instead of the card detail page.
        mWelfareCardBean =
            LocalJsonUtils.json2bean(cardJson, WelfareCardBean::class.java)
    }

    private fun initData() {
        // launchWhenCreated pauses collection below CREATED, so view updates never run after the
        // activity is destroyed.
        lifecycleScope.launchWhenCreated {
            // Only a change of buttonState reaches setButtonState, so typing that does not flip
            // enablement does no view work.
            vm.uiState.map { it.buttonState }
                .distinctUntilChanged()
                .collect {
                    setButtonState(it)
                }

        }
        lifecycleScope.launchWhenCreated {
            // distinctUntilChanged keeps unrelated uiState updates, such as typing, from firing
            // setSendCodeState again. Without it, each keystroke in state 1 would restart the
            // countdown and show the toast again.
            vm.uiState.map { it.sendCodeState }
                .distinctUntilChanged()
                .collect {
                    setSendCodeState(it)
                }

        }
    }

    override fun renderViewEffect(eff: TiedCardBindPhoneEffect) {
        when(eff) {
            is TiedCardBindPhoneEffect.ShowToast -> ToastUtil.show(this,eff.message)
            is TiedCardBindPhoneEffect.ShowToastHideLoading -> {
                showContent();ToastUtil.show(this,eff.message)
            }
            is TiedCardBindPhoneEffect.HideLoading -> showContent()
            is TiedCardBindPhoneEffect.HandLoginSuccess -> setLoginSuccess(eff.result)
            is TiedCardBindPhoneEffect.HandLoginError -> handleError(eff.result)
            is TiedCardBindPhoneEffect.ShowBindCardMulitTypePopup -> showBindCardMulitTypePopup(eff.code)
            is TiedCardBindPhoneEffect.ShowErrorPopup -> showErrPopup(eff.message)
            is TiedCardBindPhoneEffect.ReLogin -> showReLoginPopup(eff)
            is TiedCardBindPhoneEffect.ReLaunchLoginPage -> reLaunchLoginPage()
        }
    }

    private fun showBindCardMulitTypePopup(code: String?) {
        BaseBindCardMulitTypePopup.Builder(this)
            .setBindType(code)
            .setCallback(object : BaseBindCardMulitTypePopup.Callback {
                override fun cancel(popup: CenterPopupView) {}
                override fun confirm(popup: CenterPopupView) {}
            })
            .setTouchOutside(false)
            .show()
    }
    private fun reLaunchLoginPage() {
        // Every other activity is finished first, so the login page is started as the only screen
        // and this one then closes itself. Back cannot return to a stale logged-in flow.
        val activityList = ActivityUtils.getActivityList()
        for (activity in activityList) {
            if (activity != this) {
                activity.finish()
            }
        }
        StartPageUtils.startLoginPage(this)
        finish()
    }

    private fun showReLoginPopup(eff: TiedCardBindPhoneEffect.ReLogin) {
        BaseCommonPopup.Builder(eff.ctx)
            .setTouchOutside(false).setTitle(resources.getString(R.string.text_token_invalid_title))
            .setContent(resources.getString(R.string.text_token_invalid))
            .setConfirm("确定").setCallback(object : BaseCommonPopup.Callback {
                override fun cancel(view: CenterPopupView) {
                    Log.i("", "")
                }
                override fun confirm(view: CenterPopupView) {
                    showContent()
                    // The login page is opened in for-result mode through the router, using the
                    // context carried by the effect rather than this activity.
                    DRouter.build("/login/page")
                        .putExtra(
                            ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                            true
                        )
                        .start(eff.ctx, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                Log.i("", "")
                            }
                        })
                }
            }).show()
    }
    private fun showErrPopup(errMsg: String?) {
        // Empty or null messages are dropped so a blank popup is never shown.
        if (TextUtils.isEmpty(errMsg)) return
        BaseCommonPopup.Builder(this)
            .setContent(errMsg)
            .setConfirm(resources.getString(R.string.text_i_see))
            .show()
    }
    private fun handleError(result: ResponseX<DomainInfoModel>?) {
        ToastUtil.show(this,result?.message)
    }

    private fun setLoginSuccess(result: DomainInfoModel?) {
        if (result == null) return
        UserToastUtiles.showDiyToast(this,
            resources.getString(R.string.text_bind_success),
            R.mipmap.login_verify_success
        )
        val cardBean = mWelfareCardBean
        // The card detail page opens only for the isCzk flow and when the "params" JSON parsed to
        // a bean. In every other case the other pages are finished and the home tab is opened.
        if (mIsCzk && cardBean != null) {
            StartPageUtils.startWelfareCardDetailPage(
                this,
                cardBean,
                mIsCzk,
                mIsGray,
                mIsFromLoginPage
            )
        } else {
            //跳转到首页
            StartPageUtils.finishExceptCurrentPage(this)
            StartPageUtils.startIndexPage(this, "tab_home")
        }
        //延迟一秒后关闭
        lifecycleScope.launch {
            delay(1000)
            finish()
        }
    }

    fun setSendCodeState(state: Int) {
        // The button is not clickable while state 1 (counting down) is active, so a second request
        // cannot start another interval. States 0 and 2 make it clickable again.
        mBind.tvSendCode.isClickable = state != 1
        if (state == 0) {
            mBind.tvSendCode.text = resources.getString(R.string.text_send_code)
        } else if (state == 1) {
            ToastUtil.show(this, "验证码已发送,请注意查收")
            mBind.tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.col_999999))
            getCountDown()
        } else if (state == 2) { //可以重新发送验证码 变颜色
            mBind.tvSendCode.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.col_FF3FA6FF
                )
            )
            mBind.tvSendCode.text = resources.getString(R.string.text_send_code_again)
        }
    }

    var count = 60
    private lateinit var subscribe: Disposable
    private fun getCountDown() {
        val observableCountBtn = Observable.interval(1, TimeUnit.SECONDS).observeOn(
            AndroidSchedulers.mainThread()
        )
        // The subscription is bound to ON_DESTROY so ticks stop with the activity and cannot write
        // to mBind after it is destroyed. The Disposable is kept because the countdown also ends
        // itself early.
        subscribe = observableCountBtn.`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
            )
        ).subscribe {
            // Pre-decrement runs on every tick, so with count = 60 the label shows 59s, 58s … 1s,
            // and on the 60th tick count reaches 0 and the send-code state goes back to 2. The
            // send-code click handler resets count to 60 before each new request.
            if (--count <= 0) {
                vm.process(TiedCardBindPhoneEvent.SetSendCodeState(2))
                // The interval never ends by itself, so it is disposed here once the countdown
                // reaches zero. AutoDispose only ends it at ON_DESTROY.
                subscribe.dispose()
            } else {
                mBind.tvSendCode.text = "${count}s"
            }
        }
    }

    fun setButtonState(isEnable: Boolean) {
        if (isEnable) {
            mBind.tvBind.isEnabled = true
            mBind.tvBind.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.col_2c7dff
                )
            )
        } else {
            mBind.tvBind.isEnabled = false
            mBind.tvBind.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.col_8c2c7dff
                )
            )
        }
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.topBar).setImgLeftClick {
            finish()
            Tracking.elementClick(
                TrackingNames.Pages.registerPage, "顶部功能", "返回")
        }.applys()
        mBind.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("", "")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.i("", "")
            }

            override fun afterTextChanged(s: Editable?) {
                vm.process(TiedCardBindPhoneEvent.SetPhoneValue(s.toString()))
            }
        })
        mBind.etVerCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("", "")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.i("", "")
            }

            override fun afterTextChanged(s: Editable?) {
                vm.process(TiedCardBindPhoneEvent.SetVerCodeValue(s.toString()))
            }
        })
        mBind.tvBind.singleClick {
            KeyboardUtils.hideSoftInput(this)
            // The agreement checkbox must be checked before any request is sent. Otherwise only
            // the toast is shown.
            if (!mBind.agreeBt.isChecked) {
                ToastUtil.show(this, resources.getString(R.string.text_check_xieyi_des_toast))
                return@singleClick
            }
            // Bind-and-login is only sent when a card number came in the intent. With an empty
            // card number the tap just hides the keyboard and does nothing else.
            if (!mCardNo.isNullOrEmpty()) {
                // The loading view stays until an effect calls showContent():
                // ShowToastHideLoading, HideLoading or the re-login confirm.
                showProgressModelLoading(false)
                vm.process(
                    TiedCardBindPhoneEvent.ActionBindAndLogin(this,
                        mCardNo, cardPassword, cardQrCode,
                        mOneCodeRedemptionStatus, mKindId
                    )
                )
                Tracking.elementClick(
                    TrackingNames.Pages.registerPage.value, "注册登录",
                    TrackingNames.Elements.eleBindCardLogin
                )
            }
        }
        mBind.tvSendCode.singleClick {
            count = 60
            vm.process(TiedCardBindPhoneEvent.ActionSendCode(this))
        }
        // The phone field takes focus and the keyboard opens at once, so input can begin without a
        // tap.
        mBind.etPhone.isFocusable = true
        mBind.etPhone.isFocusableInTouchMode = true
        mBind.etPhone.requestFocus()
        KeyboardUtils.showSoftInput(mBind.etPhone)
        //键盘展开时显示输入框光标，收起时隐藏
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height > 0) { //键盘展开
                mBind.etPhone.isCursorVisible = true
                mBind.etVerCode.isCursorVisible = true
            } else { //键盘隐藏
                mBind.etPhone.isCursorVisible = false
                mBind.etVerCode.isCursorVisible = false
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The resume time is the start of the visit that onPause reports.
        enterActivityTime = System.currentTimeMillis()
        Tracking.pageResume(
            TrackingNames.Pages.registerPage.value, "注册登录"
        )
    }

    override fun onPause() {
        super.onPause()
        Tracking.visitedPagePoints(
            TrackingNames.Pages.registerPage.value, "注册登录", enterActivityTime
        )
        // The timestamp is reset after the visit is reported, so a pause without a matching resume
        // is not counted twice from the old start.
        enterActivityTime = System.currentTimeMillis()
    }
}
