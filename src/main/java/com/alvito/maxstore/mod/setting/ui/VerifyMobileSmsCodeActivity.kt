/*
 * Runs SMS-code verification for a phone number passed in the intent, then opens one of three
 * settings pages chosen by pageType. onCreate reads the intent, sets the title and masked number,
 * and asks the view model to send a code. The view model answers through renderViewEffect: a sent
 * code starts a 60-second countdown that blocks resending, and a typed complete code is sent back
 * for validation. A valid code is forwarded to the next page and this page finishes. The fields
 * count, hasSendCode and subscribe hold the countdown state shared by startCountDown and
 * changeSendCodeBtnState.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.didi.drouter.api.DRouter
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.codeet.VerificationAction
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingVerifyMobileCodeActivityBinding
import com.alvito.maxstore.mod.setting.effect.VerifyMobileCodeEffect
import com.alvito.maxstore.mod.setting.effect.VerifyMobileCodeEvent
import com.alvito.maxstore.mod.setting.effect.VerifyMobileCodeState
import com.alvito.maxstore.mod.setting.ui.popup.ConfirmOutUpdateInfoPopup
import com.alvito.maxstore.mod.setting.ui.popup.VerificationTipsPopup
import com.alvito.maxstore.mod.setting.vm.VerifyMobileCodeVM
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class VerifyMobileSmsCodeActivity :
        LoadingMviActivity<VerifyMobileCodeState,
                VerifyMobileCodeEffect,
                VerifyMobileCodeEvent,
                VerifyMobileCodeVM,
                SettingVerifyMobileCodeActivityBinding>() {

    /**
     * Scoped to this activity and handed to the base class through getVM; every request goes
     * through vm.process as an event.
     */
    private val vm: VerifyMobileCodeVM by viewModels()

    override fun getVM() = vm

    /**
     * Later code dereferences mBind with !!, so it must be assigned here before the views are
     * used.
     */
    override fun initVBAndGetRootView(): View {
        mBind = SettingVerifyMobileCodeActivityBinding.inflate(layoutInflater)
        return mBind!!.root
    }

    companion object {
        /**
         * These values are matched against the intent's "pageType" extra and passed on unchanged
         * as the next page's "pageType" extra.
         */
        const val PAGE_MODIFY_MOBILE = 2
        const val PAGE_LOGIN_PASSWORD = 3
        const val PAGE_PAY_PASSWORD = 4
    }

    var mobile = ""
    var pageType = 0
    /**
     * Seconds left on the resend timer: set to 60 by startCountDown and lowered once by
     * changeSendCodeBtnState before the interval starts.
     */
    private var count = 0
    /**
     * True while the countdown runs; it makes the resend button unclickable.
     */
    private var hasSendCode = false

    //计时器
    private lateinit var subscribe: Disposable

    /**
     * Intent data must be read first, because initView and initData both use pageType and mobile.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        initView()
        initData()
        initListener()
    }

    private fun getIntentData() {
        // A missing extra gives 0, which matches no page constant: the title and exit text stay
        // empty, and a valid code closes the page without opening another.
        pageType = intent.getIntExtra("pageType", 0)
        val mobileFromIntent = intent.getStringExtra("mobile")
        // A null or empty extra becomes "", so mobile is never null.
        mobile = if (TextUtils.isEmpty(mobileFromIntent)) {
            ""
        } else {
            mobileFromIntent.toString()
        }
    }

    private fun initView() {
        val title: String = when (pageType) {
            PAGE_PAY_PASSWORD -> {
                resources.getString(R.string.text_pay_password)
            }
            PAGE_LOGIN_PASSWORD -> {
                resources.getString(R.string.text_login_password)
            }
            PAGE_MODIFY_MOBILE -> {
                resources.getString(R.string.text_modify_mobile)
            }
            else -> {
                ""
            }
        }
        XTopToolBar.Builder(mBind!!.toolbar)
                .setCenterTitle(title)
                .setImgLeftClick {
                    showExitPopup()
                }.applys()

        val encodePhone = hidePhone(mobile)
        if (!TextUtils.isEmpty(encodePhone)) {
            // Shown only when the masked number is non-empty, so a missing number leaves the
            // layout's default text.
            mBind!!.sendNum.text = resources.getString(R.string.phone_code_send_to_x) + encodePhone
        }
    }

    private fun initData() {
        // The first code is requested as soon as the page opens. The loading view stays until an
        // effect calls showContent.
        showProgressModelLoading(false)
        vm.process(VerifyMobileCodeEvent.ActiveSendSmsCode(mobile, pageType))
    }

    private fun initListener() {
        mBind!!.verifyCode
                .setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
                    // Each change is ignored; only a completed code triggers validation.
                    override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        Log.i("", "")
                    }

                    override fun onInputCompleted(s: CharSequence?) {
                        // If s is null, Kotlin's toString gives the text "null", and that is sent
                        // for validation.
                        val code = s.toString()
                        verifyCode(code)
                    }

                })

        mBind!!.cantGetCode.setOnClickListener {
            XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                            VerificationTipsPopup(
                                    this,
                                    resources.getString(R.string.text_has_not_get_code_yet),
                                    resources.getString(R.string.check_phone_code_des_toast).toString(),
                                    resources.getString(R.string.text_i_know)
                            )
                    )
                    .show()
        }

        // Clickable only when hasSendCode is false, so this resend works only after the countdown
        // ends.
        mBind!!.countDown.setOnClickListener {
            showProgressModelLoading(false)
            vm.process(VerifyMobileCodeEvent.ActiveSendSmsCode(mobile, pageType))
        }
    }

    fun verifyCode(text: String) {
        KeyboardUtils.hideSoftInput(this)
        showProgressModelLoading(false)
        vm.process(VerifyMobileCodeEvent.ValidateSmsCode(text, pageType))
    }


    fun startCountDown() {
        // Trace: count 60 is shown and then lowered to 59. Interval ticks aLong = 0..59 show 59
        // down to 0. At aLong = 60, 59 − 60 < 0 resets the button and stops the timer. So roughly
        // 61 seconds pass before resending is possible.
        count = 60
        hasSendCode = true
        changeSendCodeBtnState()
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    if (count - aLong < 0) {
                        hasSendCode = false
                        changeSendCodeBtnState()
                        // Disposing from inside the callback stops later ticks. subscribe is set
                        // on the line after subscribe(), before the first tick, which comes one
                        // second later.
                        subscribe.dispose()
                    } else {
                        if (LanguageUtil.isEN()) {
                            mBind?.countDown?.text = resources.getString(R.string.x_second_later_resend) + " " + (count - aLong) + "s"
                        } else {
                            mBind?.countDown?.text = (count - aLong).toString() + resources.getString(R.string.x_second_later_resend)
                        }
                    }
                }
        subscribe = disposable
    }

    fun changeSendCodeBtnState() {
        mBind!!.countDown.isClickable = !hasSendCode
        if (hasSendCode) {
            if (LanguageUtil.isEN()) {
                // English puts the number after the text with an "s" suffix; other languages put
                // the number before the text.
                mBind!!.countDown.text = resources.getString(R.string.x_second_later_resend) + " " + count + "s"
            } else {
                mBind!!.countDown.text = count.toString() + resources.getString(R.string.x_second_later_resend)
            }
            // Lowered here so the first interval tick, aLong = 0, shows one second less than the
            // initial text.
            count--
            mBind!!.countDown.setTextColor(resources.getColor(R.color.col_333333))
        } else {
            mBind!!.countDown.setTextColor(resources.getColor(R.color.col_FF3FA6FF))
            mBind!!.countDown.text = resources.getString(R.string.text_send_code_again)
        }
    }

    /**
     * Back never closes the page directly; it goes through the same exit confirmation as the
     * toolbar's left icon.
     */
    override fun onBackPressed() {
        showExitPopup()
    }

    override fun renderViewEffect(eff: VerifyMobileCodeEffect) {
        when (eff) {
            is VerifyMobileCodeEffect.HideLoading -> {
                // Each request shows the loading view first; these effects are what hide it again.
                showContent()
            }
            is VerifyMobileCodeEffect.HideLoadingToast -> {
                showContent()
                ToastUtil.show(this, eff.message)
            }
            is VerifyMobileCodeEffect.ReplySendSmsCode -> {
                // The timer starts only once the view model confirms a code was sent, and the
                // keyboard opens for entry.
                sendCodeSuccess()
                KeyboardUtils.showSoftInput(mBind!!.verifyCode)
            }

            //重登录
            is VerifyMobileCodeEffect.ReLogin -> {
                reLogin()
            }

            is VerifyMobileCodeEffect.ReplyValidateSmsCode -> {
                //回调成功跳转到对应设置页面
                if (eff.success) {
                    // The validated code is forwarded as "smsCode" to the next page.
                    validateSmsCodeSuccess(eff.code)
                } else {
                    //清除验证码
                    mBind!!.verifyCode.setText("")
                    KeyboardUtils.showSoftInput(mBind!!.verifyCode)
                }
            }
        }
    }

    //重登录逻辑
    private fun reLogin() {
        // The popup cannot be closed by touching outside it, and its cancel callback does nothing.
        // Confirm opens the login page and finishes every other page.
        BaseCommonPopup.Builder(this).setTouchOutside(false)
                .setTitle(resources.getString(R.string.text_token_invalid_title))
                .setContent(resources.getString(R.string.text_token_invalid))
                .setConfirm("确定")
                .setCallback(object : BaseCommonPopup.Callback {
                    override fun cancel(popup: CenterPopupView) {
                        Log.i("", "")
                    }

                    override fun confirm(popup: CenterPopupView) {
                        showContent()
                        StartPageUtils.startLoginPage(popup.context)
                        StartPageUtils.finishExceptLoginPage()
                    }

                }).show()
    }

    private fun validateSmsCodeSuccess(code: String) {
        // Each page type opens its own route with its type and the code. Any other value opens
        // nothing.
        when (pageType) {
            PAGE_PAY_PASSWORD -> {
                DRouter.build("/setting/firstSetPayPassword/page")
                        .putExtra("pageType", PAGE_PAY_PASSWORD)
                        .putExtra("smsCode", code)
                        .start(this)
            }
            PAGE_LOGIN_PASSWORD -> {
                DRouter.build("/setting/modifyLoginPassword/page")
                        .putExtra("pageType", PAGE_LOGIN_PASSWORD)
                        .putExtra("smsCode", code)
                        .start(this)
            }
            PAGE_MODIFY_MOBILE -> {
                DRouter.build("/setting/bindNewMobile/page")
                        .putExtra("pageType", PAGE_MODIFY_MOBILE)
                        .putExtra("smsCode", code)
                        .start(this)
            }
        }
        // Runs for every pageType, so this page never stays open after a valid code.
        finish()
    }

    private fun showExitPopup() {
        // The cancel label is always the exit text. The confirm label and message change with
        // pageType, and unknown types keep the default confirm text with empty content.
        var cancel = resources.getString(R.string.text_word_exit)
        var confirm = resources.getString(R.string.text_confirm)
        var toast = ""
        when (pageType) {
            PAGE_MODIFY_MOBILE -> {
                confirm = resources.getString(R.string.text_modify_mobile)
                toast = resources.getString(R.string.confirm_exit_set_mobile)
            }
            PAGE_LOGIN_PASSWORD -> {
                confirm = resources.getString(R.string.text_set_password)
                toast = resources.getString(R.string.confirm_exit_set_login_password)
            }
            PAGE_PAY_PASSWORD -> {
                confirm = resources.getString(R.string.text_set_password)
                toast = resources.getString(R.string.confirm_exit_set_pay_password)
            }
        }
        ConfirmOutUpdateInfoPopup.Builder(this)
                .setCancel(cancel)
                .setConfirm(confirm)
                .setContent(toast)
                .setCallback(object : ConfirmOutUpdateInfoPopup.Callback {
                    override fun doAction(state: Int, popupView: CenterPopupView) {
                        when (state) {
                            // State 0 closes this page and 1 only closes the popup; any other
                            // state does nothing.
                            0 -> {
                                finish()
                            }
                            1 -> {
                                popupView.dismiss()
                            }
                        }
                    }

                }).show()
    }

    private fun sendCodeSuccess() {
        // The countdown starts before showContent, so the resend button is already locked when the
        // content appears.
        startCountDown()
        showContent()
    }

    //手机号脱敏
    private fun hidePhone(phone: String?): String? {
        if (!TextUtils.isEmpty(phone)) {
            // Only 11-character numbers are masked, e.g. "12345678901" becomes "123****8901".
            // Other lengths, empty strings and null come back unchanged.
            if (phone!!.length == 11) {
                val start = phone.substring(0, 3)
                val end = phone.substring(7, 11)
                val centerMask = "****"
                return "$start$centerMask$end"
            }
        }
        return phone
    }
}
