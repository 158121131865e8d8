/*
 * Phone-number entry screen that requests a verification code and then runs a 60-second resend
 * countdown on the send button. Startup order matters: the intent number is read first, then put
 * into the input, then the view-model collector and listeners are attached. The button is enabled
 * only when the input has at least 11 characters and count is 60, which means no countdown is
 * running. A tap checks the number, asks the view model for a code, and on success opens the
 * code-input page and starts the countdown, whose Rx disposable lives in subscribe.
 */
package com.alvito.maxstore.mod.login.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.databinding.LoginVerifyMobileActivityBinding
import com.alvito.maxstore.mod.login.effect.VerifyMobileEffect
import com.alvito.maxstore.mod.login.effect.VerifyMobileEvent
import com.alvito.maxstore.mod.login.effect.VerifyMobileState
import com.alvito.maxstore.mod.login.vm.VerifyMobileVM
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class VerifyMobileActivity :
    LoadingMviActivity<VerifyMobileState, VerifyMobileEffect, VerifyMobileEvent, VerifyMobileVM, LoginVerifyMobileActivityBinding>() {

    /**
     * Filled from the "mobile" intent extra, so it is null when that extra is missing.
     */
    private var mobile: String? = ""
    private lateinit var subscribe: Disposable
    /**
     * Seconds left on the resend countdown. The exact value 60 means idle, and the button gate
     * depends on that.
     */
    private var count = 60;

    private val vm: VerifyMobileVM by viewModels()


    override fun getVM(): VerifyMobileVM = vm

    override fun initVBAndGetRootView(): View {
        mBind = LoginVerifyMobileActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // The button state value itself is ignored. Each distinct change only triggers a fresh
        // check of the input text and count.
        lifecycleScope.launchWhenCreated {
            vm.uiState.map { it.buttonState }.distinctUntilChanged()
                .collect {
                    changeNumLogBtnState()
                }
        }
    }

    private fun getIntentData() {
        mobile = intent.getStringExtra("mobile")
    }

    private fun initView() {
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick {
                finish()
            }.applys()
        // The text watcher is attached later, in initListener, so this prefill does not run its
        // callback.
        mBind.etMobileInput.setText(mobile)
    }

    private fun initListener() {
        KeyboardUtils.showSoftInput(mBind.etMobileInput)
        mBind.etMobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Every edit re-checks whether the send button may be enabled.
            override fun afterTextChanged(s: Editable) {
                changeNumLogBtnState()
            }
        })

        // The block is scoped to ClickTimeUtils so that its singleClick extension is available on
        // the view.
        with(ClickTimeUtils) {
            mBind.tvSendCode.singleClick {
                verifyNum()
            }
        }

        KeyboardUtils.registerSoftInputChangedListener(this) {
            // 软键盘弹出时显示光标，收起时隐藏
            mBind.etMobileInput.isCursorVisible = it > 0
        }
    }

    override fun renderViewEffect(eff: VerifyMobileEffect) {
    }


    /**
     * 修改发送验证码按钮的状态
     */
    private fun changeNumLogBtnState() {
        // For example, 11 characters with count 60 give a blue, enabled button. Mid-countdown,
        // with count at 45, the button stays dimmed and disabled whatever the text.
        if (mBind.etMobileInput.text!!.length >= 11 && count == 60) {
            mBind.tvSendCode.setBackgroundColor(ContextCompat.getColor(this, R.color.col_3fa6ff))
            mBind.tvSendCode.isEnabled = true
        } else {
            mBind.tvSendCode.setBackgroundColor(ContextCompat.getColor(this, R.color.col_703fa6ff))
            mBind.tvSendCode.isEnabled = false
        }
    }

    /**
     * 验证手机号
     */
    private fun verifyNum() {
        // Only the leading "1" is checked here. The length is gated by changeNumLogBtnState.
        val mobile = mBind.etMobileInput.text.toString().trim()
        if (mobile.startsWith("1")) {
            // The result is observed against this activity's lifecycle, and every result first
            // restores the content view via showContent.
            vm.requestVerCode(mobile).observe(this@VerifyMobileActivity) {
                showContent()
                // A CODE_00 response opens the code-input page and switches the button into
                // countdown mode.
                if (TextUtils.equals(it?.code, HttpStatusCode.CODE_00.code)) {
                    StartPageUtils.startInputVeriCodePage(this, mobile)
                    setSendCodeState(1)
                } else if (TextUtils.equals(it?.code, "121011")) {
                    ToastUtil.show(
                        this@VerifyMobileActivity,
                        resources.getString(R.string.text_binding_new_card_current_phone)
                    )
                } else {
                    ToastUtil.show(this@VerifyMobileActivity, it?.message)
                }
            }
        } else {
            ToastUtil.show(
                this@VerifyMobileActivity,
                resources.getString(R.string.text_phone_number_format_incorrect)
            )
        }
    }

    /**
     * 1 disables and dims the button and starts the countdown. 2 resets count to 60 and restores
     * the button. Any other value does nothing.
     */
    private fun setSendCodeState(num: Int) {
        when (num) {
            1 -> {
                mBind.tvSendCode.isEnabled = false
                mBind.tvSendCode.setBackgroundColor(ContextCompat.getColor(this, R.color.col_703fa6ff))
                getCountDown()
            }
            2 -> {
                count = 60
                mBind.tvSendCode.isEnabled = true
                mBind.tvSendCode.text = resources.getString(R.string.text_send_phone_num_code)
                mBind.tvSendCode.setBackgroundColor(ContextCompat.getColor(this, R.color.col_3fa6ff))
            }
            else -> {
            }
        }
    }

    private fun getCountDown() {
        // The first tick comes one second after subscribing. Ticks are handled on the main thread
        // and disposed automatically on ON_DESTROY. Trace: count 60 becomes 59 and shows "59s"
        // plus the resend text, and after 60 ticks it reaches 0.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                --count
                if (count <= 0) {
                    setSendCodeState(2)
                    // setSendCodeState(2) has just put count back to 60. Disposing here stops
                    // later ticks from starting a new countdown from 59.
                    subscribe.dispose()
                } else {
                    mBind.tvSendCode.text = count.toString() + "s" + resources.getString(R.string.text_send_code_again)
                }
            }
    }

}
