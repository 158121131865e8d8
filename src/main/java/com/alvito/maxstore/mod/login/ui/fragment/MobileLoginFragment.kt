/*
 * Drives a phone-number and SMS-code login screen, with extra entry points for one-key login,
 * binding a new card and an experience popup. Both text fields send their full text to
 * MobileLoginVM as events. The VM's uiState flow feeds back into the login button's enabled state
 * and the send-code button's state, and one-shot effects come back through renderViewEffect.
 * Send-code state 1 starts a one-second countdown in this fragment, which posts state 2 back to
 * the VM when it runs out. onViewCreated must run initView, initData, initEvent and initListener
 * in that order, before the user can type or click.
 */
package com.alvito.maxstore.mod.login.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.utils.MemberInfoUtils
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonCenterPopup
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.databinding.LoginForMobileSliceBinding
import com.alvito.maxstore.mod.login.effect.MobileLoginEffect
import com.alvito.maxstore.mod.login.effect.MobileLoginEvent
import com.alvito.maxstore.mod.login.effect.MobileLoginState
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
import com.alvito.maxstore.mod.login.ui.popup.BindingNewCardPopup
import com.alvito.maxstore.mod.login.ui.popup.ExperienceCodeLoginPopup
import com.alvito.maxstore.mod.login.ui.popup.RemoveEndGuideMissilePopup
import com.alvito.maxstore.mod.login.vm.MobileLoginVM
import com.alvito.maxstore_lib.buried.utils.BuriedJsonCreator
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import cn.jiguang.verifysdk.api.JVerificationInterface
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The type arguments give the base class its state, effect, event, view-model and view-binding
 * types, in that order.
 */
class MobileLoginFragment : LoadingMviFragment<MobileLoginState, MobileLoginEffect, MobileLoginEvent, MobileLoginVM,
        LoginForMobileSliceBinding>() {

    companion object {
        private const val ARG_FOR_RESULT_REQUEST = "for_result_request"

        /**
         * The callback is kept only in the field, not in the arguments Bundle, so a fragment
         * rebuilt by the system has a null callBack. The success branch then tells its
         * LoginActivity directly.
         */
        fun newInstance(mForResultRequest: Boolean, callBack: LoginActivity.AggregateEntrySuccessCallBack): MobileLoginFragment {
            val fragment = MobileLoginFragment()
            val bundle = Bundle()
            // Only this flag goes into the arguments, so it is the only value onCreate can read
            // back after the fragment is rebuilt.
            bundle.putBoolean(ARG_FOR_RESULT_REQUEST, mForResultRequest)
            fragment.arguments = bundle
            fragment.callBack = callBack
            return fragment
        }
    }

    /**
     * A property named VM would get a JVM getter called getVM, which would clash with the getVM()
     * override below. Renaming the getter to viewModel avoids that clash.
     */
    @get:JvmName("viewModel")
    private val VM: MobileLoginVM by viewModels()


    override fun getVM(): MobileLoginVM = VM

    /**
     * Read from the arguments in onCreate, and later passed on to the one-key login page.
     */
    var mForResultRequest = false

    /**
     * Assigned only in getCountDown, and disposed from inside its own tick callback once the
     * countdown reaches zero.
     */
    private lateinit var subscribe: Disposable

    /**
     * Seconds left on the send-code countdown. It is set to 60 on each send-code click and lowered
     * by one on each tick.
     */
    private var count: Int = 60

    private var jpushToken: String? = null

    private var bindingNewCardPopup: BindingNewCardPopup? = null

    private var bindingEncryptMobile: String = ""

    private var bindingMobileAuthCode: String = ""

    private var callBack: LoginActivity.AggregateEntrySuccessCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no stored flag, this falls back to false.
        mForResultRequest = arguments?.getBoolean(ARG_FOR_RESULT_REQUEST) ?: false
    }

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = LoginForMobileSliceBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
        initListener()
    }

    private fun initView() {
        mBind.llExperience.visibility = View.GONE
        if (UnityShopProvider.getLoginConfig()?.loginThemeConfig?.isBindCardBtn == true) {
            mBind.tvMobileBindNewCard.visibility = View.VISIBLE
        } else {
            mBind.tvMobileBindNewCard.visibility = View.GONE
        }
    }

    private fun initData() {
        // distinctUntilChanged means setButtonState runs only when the button flag actually
        // changes, not on every state emission.
        lifecycleScope.launchWhenCreated {
            VM.uiState
                .map { it.buttonState }
                .distinctUntilChanged()
                .collect {
                    setButtonState(it)
                }
        }
        // Same pattern as above: the send-code view is updated only when sendCodeState changes.
        lifecycleScope.launchWhenCreated {
            VM.uiState
                .map { it.sendCodeState }
                .distinctUntilChanged()
                .collect {
                    setSendCodeState(it)
                }
        }
    }

    private fun initEvent() {
        // The observer is bound to the view lifecycle. Every privacy-agreement value posted while
        // the view is active is forwarded to the VM.
        LiveEventBus.get("event_action_app_switch_foreground_privacy_agreement", Boolean::class.java)
                .observe(viewLifecycleOwner) {
                    VM.process(MobileLoginEvent.SetPrivacyAgreeState(it))
                }
    }

    /**
     * true shows the normal color and enables login. false switches to the col_703fa6ff color and
     * disables it, so clicks stop reaching the listener.
     */
    fun setButtonState(state: Boolean) {
        if (state) {
            mBind.loginClickItem.tvLogin.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.col_3fa6ff))
            mBind.loginClickItem.tvLogin.isEnabled = true
        } else {
            mBind.loginClickItem.tvLogin.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.col_703fa6ff))
            mBind.loginClickItem.tvLogin.isEnabled = false
        }
    }

    fun setSendCodeState(state: Int) {
        // The button is not clickable only while in state 1, the countdown, so a second code
        // cannot be requested until the VM moves to another state.
        mBind.tvSendCode.isClickable = state != 1
        // 0 shows the initial send text, 1 means the code was sent and the countdown begins, and 2
        // offers a resend. Any other value changes only clickability.
        when (state) {
            0 -> {
                mBind.tvSendCode.text = resources.getString(R.string.text_send_code)
            }

            1 -> {
                ToastUtil.show(context, "验证码已发送,请注意查收")
                mBind.tvSendCode.setTextColor(resources.getColor(R.color.col_999999))
                // While the countdown runs, the button text becomes the remaining seconds, until
                // state 2 replaces it.
                getCountDown()
            }

            2 -> {
                mBind.tvSendCode.setTextColor(resources.getColor(R.color.col_FF3FA6FF))
                mBind.tvSendCode.text = resources.getString(R.string.text_send_code_again)
            }
            else -> {

            }
        }
    }

    private fun getCountDown() {
        // interval fires its first tick after one second, and ticks are handled on the main
        // thread. AutoDispose stops the stream at this fragment's ON_DESTROY if the countdown has
        // not finished by then.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Long>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                count--
                if (count <= 0) {
                    VM.process(MobileLoginEvent.SetSendCodeState(2))
                    subscribe.dispose()
                } else {
                    mBind.tvSendCode.text = "${count}s"
                }
            }
    }

    private fun initListener() {
        mBind.etMobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("", "")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The delete icon is GONE while the phone field is empty and visible as soon as it
                // has text.
                mBind.ivMobileDelete.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                // The VM receives the whole current text after every edit, not just the change.
                VM.process(MobileLoginEvent.SetPhoneValue(s.toString()))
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
                VM.process(MobileLoginEvent.SetVerCodeValue(s.toString()))
            }
        })
        // 登陆
        mBind.loginClickItem.tvLogin.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // Throttle: the click goes ahead only if more than 800 ms have passed since the last
            // recorded click, or if the view is Checkable. Example: clicks at 1000 ms and 1500 ms
            // differ by 500, so the second one is ignored.
            if ((nowTime - with(ClickTimeUtils) { mBind.loginClickItem.tvLogin.lastClickTime }) > 800L
                || mBind.loginClickItem.tvLogin is Checkable
            ) {
                with(ClickTimeUtils) { mBind.loginClickItem.tvLogin.lastClickTime = nowTime }

                KeyboardUtils.hideSoftInput(activity)
                // The loading view shown here is cleared by the success, binding-popup and
                // guide-popup effects, or by showContent in the toast-and-hide and hide-loading
                // effects.
                showDfModelLoading("登录中")
                VM.process(MobileLoginEvent.LoginByExternalSms(requireContext()))
                // The tracking click is recorded after the login event has been handed to the VM.
                BuriedJsonCreator()
                    .addProperty("df_pagename", TrackingNames.Pages.loginPage.value)
                    .addProperty("df_modulename", "登录模块")
                    .addProperty("df_elementname", TrackingNames.Elements.eleLogin.value)
                    .addProperty("status", TrackingNames.Pages.loginByMobile.value)
                    .create().apply {
                        Tracking.elementClick(this)
                    }
            }
        }
        // 发送验证码
        mBind.tvSendCode.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - with(ClickTimeUtils) { mBind.tvSendCode.lastClickTime }) > 800L
                || mBind.tvSendCode is Checkable
            ) {
                with(ClickTimeUtils) { mBind.tvSendCode.lastClickTime = nowTime }

                // The counter is reset before the request, so the countdown started by state 1
                // always begins at 60.
                count = 60
                VM.process(MobileLoginEvent.ActionSendCode(requireContext()))
            }
        }
        // 一键登录
        mBind.tvOneKeyLogin.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // This button uses a 2000 ms throttle window instead of 800 ms.
            if ((nowTime - with(ClickTimeUtils) { mBind.tvOneKeyLogin.lastClickTime }) > 2000L
                || mBind.tvOneKeyLogin is Checkable
            ) {
                with(ClickTimeUtils) { mBind.tvOneKeyLogin.lastClickTime = nowTime }

                // If the verification SDK reports that one-key login is unavailable here, only a
                // toast is shown and no page opens.
                if (!JVerificationInterface.checkVerifyEnable(context)) {
                    ToastUtil.show(context, resources.getString(R.string.network_env_not_support_auth))
                } else {
                    StartPageUtils.startOnKeyLoginPage(context, mForResultRequest)
                    Tracking.elementClick(TrackingNames.Pages.loginPage.value, "一键登录", "本机一键登录")
                }
            }
        }
        // 绑定新卡
        mBind.tvMobileBindNewCard.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - with(ClickTimeUtils) { mBind.tvMobileBindNewCard.lastClickTime }) > 800L
                || mBind.tvMobileBindNewCard is Checkable
            ) {
                with(ClickTimeUtils) { mBind.tvMobileBindNewCard.lastClickTime = nowTime }

                // Opened with no phone or auth code, unlike the binding popup's confirm, which
                // passes the stored values.
                StartPageUtils.startTiedCard(requireContext(), false)
                BuriedJsonCreator()
                    .addProperty("df_pagename", TrackingNames.Pages.loginPage.value)
                    .addProperty("df_modulename", "绑定新卡")
                    .addProperty("df_elementname", TrackingNames.Elements.eleBindCard.value)
                    .addProperty("status", TrackingNames.Pages.loginByMobile.value)
                    .create().apply {
                        Tracking.elementClick(this)
                    }
            }
        }
        // 点击空白区域 隐藏键盘
        mBind.root.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - with(ClickTimeUtils) { mBind.root.lastClickTime }) > 800L
                || mBind.root is Checkable
            ) {
                with(ClickTimeUtils) { mBind.root.lastClickTime = nowTime }

                KeyboardUtils.hideSoftInput(activity)
            }
        }
        // 键盘光标问题
        activity?.let {
            // A keyboard height of zero or less means the keyboard is closed, so both fields hide
            // their cursors. Any positive height shows them again.
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                if (height <= 0) {
                    mBind.etMobileInput.isCursorVisible = false
                    mBind.etVerCode.isCursorVisible = false
                } else {
                    mBind.etMobileInput.isCursorVisible = true
                    mBind.etVerCode.isCursorVisible = true
                }
            }
        }
        //体验源
        mBind.llExperience.setOnClickListener {
            // The popup can be closed neither by touching outside it nor by pressing back.
            showExperiencePopup()
        }

        // 显示手机号清除按钮
        mBind.etMobileInput.setOnFocusChangeListener { v, hasFocus ->
            mBind.ivMobileDelete.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
        // 清除手机号
        mBind.ivMobileDelete.setOnClickListener {
            // Clearing the text runs the text watchers, so the VM receives an empty phone value.
            mBind.etMobileInput.text?.clear()
        }
    }


    private fun showExperiencePopup() {
        val popup = ExperienceCodeLoginPopup(requireActivity())
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    override fun renderViewEffect(eff: MobileLoginEffect) {
        when (eff) {
            is MobileLoginEffect.ShowToast -> {
                ToastUtil.show(context, eff.message)
            }

            is MobileLoginEffect.HandleLoginSuccess -> {
                hideDfModelLoading()
                loginSuccess(eff.result)
                // loginSuccess stores the member info before anyone is notified. The callback
                // passed to newInstance wins. Without it, a LoginActivity host is notified
                // instead, and if neither is present nothing else happens.
                callBack?.aggregateEntrySuccess() ?: (activity as? LoginActivity)?.aggregateEntryLoginSuccess()
            }
            is MobileLoginEffect.HandleLoginError -> {

            }
            is MobileLoginEffect.ShowBindingNewCardPopup -> {
                hideDfModelLoading()
                // Missing phone or auth code values become empty strings before they are stored
                // for the popup's confirm callback.
                showBindingNewCardPopup(eff.encryptMobile ?: "",eff.mobileAuthCode ?: "")
            }
            is MobileLoginEffect.ShowBFDUserTipsPopup -> {
                showBFDUserTipsPopup(eff.message ?: "")
            }
            is MobileLoginEffect.ShowGuideMissilePopup -> {
                hideDfModelLoading()
                showGuideMissilePopup()
            }
            is MobileLoginEffect.ShowToastHideLoading -> {
                showContent()
                ToastUtil.show(context, eff.message)
            }
            is MobileLoginEffect.HideLoading -> {
                showContent()
            }
            else -> {
                Log.e("", "")
            }
        }
    }


    private fun showGuideMissilePopup() {
        // The builder's result is cast to the concrete popup type so XPopup can show it as a
        // custom view.
        val popup = RemoveEndGuideMissilePopup.Builder(requireActivity()).build() as RemoveEndGuideMissilePopup
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    private fun showBFDUserTipsPopup(message: String) {
        // A single confirm button closes the dialog, and touching outside it does nothing.
        BaseCommonCenterPopup.Builder(requireContext())
            .setTouchOutside(false)
            .setContent(message)
            .setConfirm(resources.getString(R.string.text_i_see))
            .show()
    }

    private fun showBindingNewCardPopup(encryptMobile:String,mobileAuthCode:String) {
        // The popup is built once and reused. Its confirm callback uses the encryptMobile and
        // mobileAuthCode from the latest call.
        bindingEncryptMobile = encryptMobile
        bindingMobileAuthCode = mobileAuthCode
        // The popup is created once per fragment instance, and later calls reuse it.
        if (bindingNewCardPopup == null){
            bindingNewCardPopup = BindingNewCardPopup.Builder(requireContext())
                .setCallback(object : BindingNewCardPopup.Callback{
                    override fun cancel() {
                        Log.i("", "")
                    }

                    override fun confirm() {
                        StartPageUtils.startTiedCard(requireContext(),false,bindingEncryptMobile,bindingMobileAuthCode)
                    }
                })
                .build() as BindingNewCardPopup
        }
        // The popup is shown only when it exists and is not already showing, so repeated effects
        // never stack copies of it.
        if (bindingNewCardPopup?.isShow == false){
            XPopup.Builder(requireContext())
                .dismissOnTouchOutside(false)
                .asCustom(bindingNewCardPopup)
                .show()
        }
    }

    private fun loginSuccess(data: DomainInfoModel? = null) {
        // A null result stops here, so no member info is stored. The effect handler still goes on
        // to notify the callback or the activity.
        if (data == null) {
            return
        }
        MemberInfoUtils.loginSuccess(info = data)
    }

    private fun replayTravelConfig() {
        // The experience entry, hidden in initView, becomes visible only when
        // MemberInfoManager.getRavelType() returns true.
        if (MemberInfoManager.getRavelType()) {
            mBind.llExperience.visibility = View.VISIBLE
        } else {
            mBind.llExperience.visibility = View.GONE
        }
    }

}
