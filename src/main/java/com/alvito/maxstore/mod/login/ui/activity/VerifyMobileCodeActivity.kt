/*
 * Screen where the user types the SMS code sent to the mobile number passed in the intent. A
 * finished entry is checked through the view model. On success it shows a toast and, one second
 * later, opens the next page with the number and code, then closes. A 59-second countdown on the
 * resend button starts as soon as the listeners are set up; when it runs out, tapping the button
 * asks for a new code and restarts it. Both the toolbar back icon and system back ask for
 * confirmation before leaving.
 */
package com.alvito.maxstore.mod.login.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.codeet.VerificationAction
import com.alvito.maxstore.lib.widget.toast.UserToastUtiles
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.databinding.LoginVerifyMobileCodeActivityBinding
import com.alvito.maxstore.mod.login.effect.VerifyMobileCodeEffect
import com.alvito.maxstore.mod.login.effect.VerifyMobileCodeEvent
import com.alvito.maxstore.mod.login.effect.VerifyMobileCodeState
import com.alvito.maxstore.mod.login.ui.popup.BindingNewCardPopup
import com.alvito.maxstore.mod.login.ui.popup.VerificationTipsPopup
import com.alvito.maxstore.mod.login.vm.VerifyMobileCodeVM
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lxj.xpopup.XPopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/** 验证手机验证码页面
 */
class VerifyMobileCodeActivity :
    LoadingMviActivity<VerifyMobileCodeState, VerifyMobileCodeEffect, VerifyMobileCodeEvent, VerifyMobileCodeVM, LoginVerifyMobileCodeActivityBinding>(),
    View.OnClickListener {

    /**
     * Set from the "mobile" intent extra and null if that extra is absent; verifyCode and getCode
     * do nothing while it is null or empty.
     */
    var mobile: String? = ""

    private val viewModel: VerifyMobileCodeVM by viewModels()
    /**
     * Seconds left when the countdown starts; changeSendCodeBtnState lowers it by one, and the
     * interval ticks subtract from that lowered value.
     */
    private var count = 0
    /**
     * Interval subscription for the resend countdown, disposed from inside its own tick once the
     * count goes below zero.
     */
    private lateinit var subscribe: Disposable

    override fun getVM(): VerifyMobileCodeVM = viewModel

    /**
     * No effect from the view model is handled here; every result arrives through the LiveData
     * returned by the view model calls.
     */
    override fun renderViewEffect(eff: VerifyMobileCodeEffect) {

    }

    override fun initVBAndGetRootView(): View {
        // Stores the binding in mBind, which every view access in this class reads.
        mBind = LoginVerifyMobileCodeActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        initView()
        initListener()
    }

    private fun getIntentData() {
        mobile = intent.getStringExtra("mobile")
    }

    private fun initView() {
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick {
                VdsAgent.lambdaOnClick(it)
                showOnBackPressedWarring()
            }.applys()
        // Without a number the prompt keeps its layout text instead of "sent to" plus the number.
        if (!TextUtils.isEmpty(mobile)) {
            mBind.sendNum.text = "${resources.getString(R.string.phone_code_send_to_x)}${mobile}"
        }
    }

    private fun initListener() {
        KeyboardUtils.showSoftInput(mBind.verifyCode)
        mBind.verifyCode.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onInputCompleted(s: CharSequence?) {
                // Blocks a second validation while one is pending; verifyCode clears the flag only
                // on failure, so the next full entry can try again.
                if (hasFinish) return
                hasFinish = true
                verifyCode(s.toString())
            }

        })
        // The page assumes a code was just sent, so the resend button starts locked.
        startCountDown()

        // The cursor is shown only while the keyboard height is above zero.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height > 0) {
                // 键盘弹起
                mBind.verifyCode.isCursorVisible = true
            } else {
                // 键盘收起
                mBind.verifyCode.isCursorVisible = false
            }
        }
    }

    var hasFinish = false
    fun verifyCode(smsCode: String) {
        if (TextUtils.isEmpty(mobile)) {
            return
        }
        showProgressModelLoading(false)
        // A blocking loading view covers the screen until the response arrives, and showContent
        // removes it on either outcome.
        getVM().validateSmsExternal(mobile, smsCode).observe(this) {
            showContent()
            if (TextUtils.equals(it?.code, HttpStatusCode.CODE_00.code)) {
                onVerifySuccess(smsCode)
            } else {
                // A wrong code empties the input so the user can type it again from the start.
                mBind.verifyCode.text?.clear()
                ToastUtil.show(this, it?.message)
                hasFinish = false
            }
        }
    }

    private fun onVerifySuccess(smsCode: String) {
        showContent()
        UserToastUtiles.showDiyToast(this, resources.getString(R.string.text_verify_success), R.mipmap.login_verify_success)
        // The one-second delay keeps the success toast on screen before this page closes.
        mBind.verifyCode.postDelayed({
            mobile?.let {
                StartPageUtils.startVeriMobileCodePage(this, it, smsCode)
            }
            finish()
        }, 1000)
    }

    /**
     * Taps on the "can't get code" text open the tips popup, and taps on the countdown button
     * request a new code; any other view is ignored.
     */
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        if (v == mBind.cantGetCode) {
            showVerificationTipsPopup()
        } else if (v == mBind.countDown) {
            getCode()
        }
    }

    /** 显示收不到验证码的提示弹窗
     *
     */
    private fun showVerificationTipsPopup() {
        // The popup cannot be dismissed by tapping outside, so the user must press its button.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(
                VerificationTipsPopup(
                    this,
                    resources.getString(R.string.text_has_not_get_code_yet),
                    resources.getString(R.string.check_phone_code_des_toast),
                    resources.getString(R.string.text_i_know)
                )
            )
            .show()
    }

    private var hasSendCode = false //是否发送验证码

    /** 开始倒计时
     *
     */
    fun startCountDown() {
        count = 59
        hasSendCode = true
        changeSendCodeBtnState()
        // Trace: changeSendCodeBtnState shows 59 and leaves count at 58. Tick 0 then shows 58,
        // tick 58 shows 0, and tick 59 gives -1, which unlocks the button and disposes the
        // subscription, about 60 seconds after the start.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // count is an Int and the tick is a Long, so lo is a Long that keeps falling below
                // zero.
                val lo: Long = count - (it)
                if (lo < 0) {
                    hasSendCode = false
                    changeSendCodeBtnState()
                    subscribe.dispose()
                } else {
                    if (LanguageUtil.isEN()) {
                        mBind.countDown.text = "${resources.getString(R.string.x_second_later_resend)} ${lo}s"
                    } else {
                        mBind.countDown.text = "${lo}${resources.getString(R.string.x_second_later_resend)}"
                    }
                }
            }
    }

    /** 修改获取验证码按钮的颜色和可点击状态
     *
     */
    fun changeSendCodeBtnState() {
        // The button can be clicked only when no countdown is running, so getCode cannot start a
        // second interval.
        mBind.countDown.isClickable = !hasSendCode
        if (hasSendCode) {
            if (LanguageUtil.isEN()) {
                mBind.countDown.text = "${resources.getString(R.string.x_second_later_resend)} ${count}s"
            } else {
                mBind.countDown.text = "${count}${resources.getString(R.string.x_second_later_resend)}"
            }
            // This decrement shifts the first tick down by one; without it the first two displays
            // would both read 59.
            count--
            mBind.countDown.setTextColor(resources.getColor(R.color.col_333333))
        } else {
            mBind.countDown.setTextColor(resources.getColor(R.color.col_FF3FA6FF))
            mBind.countDown.text = resources.getString(R.string.text_send_code_again)
        }
    }

    /**
     * super is not called, so system back never closes the page directly, only through the popup.
     */
    override fun onBackPressed() {
        showOnBackPressedWarring()
    }

    private fun showOnBackPressedWarring() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(
                BindingNewCardPopup.Builder(this)
                    .setCancelText(resources.getString(R.string.text_quit))
                    .setConfirmText(resources.getString(R.string.text_think_again))
                    .setContentText(resources.getString(R.string.confirm_exit_password_page))
                    .setCallback(object : BindingNewCardPopup.Callback {
                        // The cancel button is labelled quit and closes the page; confirm is
                        // labelled think again and has an empty handler.
                        override fun cancel() {
                            finish()
                        }

                        override fun confirm() {
                        }
                    }).build()
            )
            .show()
    }

    /** 获取验证码
     *
     */
    private fun getCode() {
        if (TextUtils.isEmpty(mobile)) {
            return
        }
        showProgressModelLoading(false)
        getVM().requestVerCode(mobile).observe(this) {
            showContent()
            // This request compares against a literal "200", while verifyCode checks
            // HttpStatusCode.CODE_00; only that match restarts the countdown.
            if (TextUtils.equals(it?.code, "200")) {
                startCountDown()
            } else if (TextUtils.equals(it?.code, "121011")) {
                ToastUtil.show(this, resources.getString(R.string.text_binding_new_card_current_phone))
            } else {
                ToastUtil.show(this, it?.message)
            }
        }
    }
}
