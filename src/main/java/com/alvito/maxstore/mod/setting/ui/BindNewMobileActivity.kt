/*
 * Lets the user bind a new mobile number. Two text fields drive a submit button that is enabled
 * only when both fields hold text. Button clicks become BindNewMobileEvent objects passed to
 * BindNewMobileVM.process. Results come back as BindNewMobileEffect values in renderViewEffect,
 * which clears the loading view and then starts the resend countdown, shows a message, closes the
 * screen on success, or forces a new login. The send-code click, the countdown and onDestroy share
 * the count field and the subscribe disposable.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingBindNewMobileActivityBinding
import com.alvito.maxstore.mod.setting.effect.BindNewMobileEffect
import com.alvito.maxstore.mod.setting.effect.BindNewMobileEvent
import com.alvito.maxstore.mod.setting.effect.BindNewMobileState
import com.alvito.maxstore.mod.setting.ui.popup.ConfirmOutUpdateInfoPopup
import com.alvito.maxstore.mod.setting.vm.BindNewMobileVM
import com.lxj.xpopup.core.CenterPopupView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

class BindNewMobileActivity :
    LoadingMviActivity<BindNewMobileState, BindNewMobileEffect, BindNewMobileEvent, BindNewMobileVM, SettingBindNewMobileActivityBinding>() {
    /**
     * Holds the running countdown subscription so that a new send or onDestroy can stop it. It
     * stays null until the first countdown starts.
     */
    private var subscribe: Disposable? = null
    /**
     * Without the renamed getter, the property VM would compile to a getVM() method that clashes
     * with the overridden getVM() below.
     */
    @get:JvmName("viewModelOf")
    private val VM: BindNewMobileVM by viewModels()

    override fun getVM(): BindNewMobileVM = VM
    /**
     * Seconds left in the resend countdown. Each send-code click resets it to 60, and each
     * countdown tick lowers it by one.
     */
    private var count = 60

    /**
     * Inflates the view binding and stores it in mBind, which every other method uses to reach the
     * views.
     */
    override fun initVBAndGetRootView(): View {
        val row = SettingBindNewMobileActivityBinding.inflate(layoutInflater)
        `mBind` = row
        return row.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are wired only after super.onCreate returns, because they read views
        // through mBind.
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Focuses the mobile field and raises the keyboard each time the screen becomes visible,
        // not only on first creation.
        KeyboardUtils.showSoftInput(mBind.etMobileInput)
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick({ showExitPopup() })
            .applys()
        // Both watchers react only after an edit, recomputing the submit button from the current
        // contents of both fields.
        mBind.etMobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("", "")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.i("", "")
            }

            override fun afterTextChanged(s: Editable?) {
                changeButtonState()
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
                changeButtonState()
            }

        })

        mBind.tvSendCode.setOnClickListener {
            // The reset happens on click, before the reply arrives, so the countdown started by
            // the matching ReplySendSmsCode effect begins from 60 again.
            count = 60
            // Spaces are stripped, so a number typed as "138 0013" is sent as "1380013".
            val mobile = mBind.etMobileInput.text.toString().replace(" ", "")
            VM.process(BindNewMobileEvent.ActionSendCode(mobile))
        }

        mBind.tvSubmit.setOnClickListener {
            updateMobile()
        }

    }

    private fun updateMobile() {
        val mobile = mBind.etMobileInput.text.toString().replace(" ", "")
        val verCode = mBind.etVerCode.text.toString().replace(" ", "")
        // The loading view shown here is removed by showContent in whichever effect answers the
        // event.
        showProgressModelLoading(false)
        VM.process(BindNewMobileEvent.BindNewMobile(mobile, verCode))
    }

    /**
     * Enables submit only when both fields are non-empty after spaces are removed. A field holding
     * only spaces counts as empty, so the button stays disabled with the other color.
     */
    private fun changeButtonState() {
        val mobile = mBind.etMobileInput.text.toString().replace(" ", "")
        val verCode = mBind.etVerCode.text.toString().replace(" ", "")
        if (TextUtils.isEmpty(mobile)) {
            mBind.tvSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.col_703fa6ff))
            mBind.tvSubmit.isEnabled = false
        } else if (TextUtils.isEmpty(verCode)) {
            mBind.tvSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.col_703fa6ff))
            mBind.tvSubmit.isEnabled = false
        } else {
            mBind.tvSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.col_3fa6ff))
            mBind.tvSubmit.isEnabled = true
        }
    }

    private fun getCountDown() {
        ToastUtil.show(this, "验证码已发送,请注意查收");
        // a countdown still running from an earlier send would tick alongside the new one
        subscribe?.dispose()
        // Emits once a second. The subscription is also bound to the ON_DESTROY scope, so the
        // ticks stop with the activity even without the explicit dispose.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            )
            .subscribe {
                // Starting from 60, the first tick after one second shows "59s". The 60th tick
                // brings count to 0, restores the resend text and color, and disposes the
                // subscription.
                count = (count - 1)
                if (count <= 0) {
                    mBind.tvSendCode.setTextColor(resources.getColor(R.color.col_FF3FA6FF));
                    mBind.tvSendCode.text = resources.getString(R.string.text_send_code_again);
                    subscribe?.dispose()
                } else {
                    mBind.tvSendCode.setTextColor(resources.getColor(R.color.col_999999));
                    mBind.tvSendCode.text = "${count}s";
                }
            }
    }

    override fun renderViewEffect(eff: BindNewMobileEffect) {
        // Every handled effect calls showContent to remove the loading view. ReLogin does so only
        // once its popup is confirmed, and any other effect is ignored.
        when (eff) {
            is BindNewMobileEffect.ReplySendSmsCode -> {
                showContent()
                getCountDown()
            }

            is BindNewMobileEffect.HideLoadingToast -> {
                showContent()
                ToastUtil.show(this, eff.message)
            }

            is BindNewMobileEffect.HideLoading -> {
                showContent()
            }

            is BindNewMobileEffect.ReplyUpdateInfo -> {
                showContent()
                ToastUtil.show(this, resources.getString(R.string.text_modify_mobile_success))
                finish()
            }

            is BindNewMobileEffect.ReLogin -> {
                // Touching outside cannot close this popup, and cancel only logs. Confirm is the
                // way forward: it opens the login page and finishes this screen.
                BaseCommonPopup.Builder(this)
                    .setTouchOutside(false)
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
                            finish()
                        }
                    })
                    .show()
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // Stops any running countdown before the rest of teardown.
        subscribe?.dispose();
        super.onDestroy()
    }

    private fun showExitPopup() {
        ConfirmOutUpdateInfoPopup.Builder(this)
            .setCancel(resources.getString(R.string.text_word_exit))
            .setConfirm(resources.getString(R.string.text_modify_mobile))
            .setContent(resources.getString(R.string.confirm_exit_set_mobile))
            .setCallback(object : ConfirmOutUpdateInfoPopup.Callback {
                override fun doAction(state: Int, popupView: CenterPopupView) {
                    // State 0 closes the screen, 1 only dismisses the popup and keeps the user
                    // here, and any other value does nothing.
                    when (state) {
                        0 -> {
                            finish()
                        }

                        1 -> {
                            popupView.dismiss()
                        }

                        else -> {}
                    }
                }

            })
            .show()
    }

    override fun onBackPressed() {
        // super is not called, so Back never closes the screen directly and always goes through
        // the exit popup.
        showExitPopup()
    }
}
