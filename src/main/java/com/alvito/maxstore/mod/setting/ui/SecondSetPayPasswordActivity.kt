/*
 * Handles the second entry of a new pay password. The password typed here is compared with the
 * first entry, which arrives in the "password" extra. On a match it sends an
 * ActiveModifyPayPassword event to SecondSetPayPasswordVM with the SMS code and page type. On a
 * mismatch it offers a popup that either restarts from the first-entry page or clears the input
 * for another try. The effects the view model emits drive the rest: hiding loading, showing
 * toasts, closing both entry screens on success, or forcing a return to login.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.didi.drouter.api.DRouter
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingSecondSetPayPasswordActivityBinding
import com.alvito.maxstore.mod.setting.effect.SecondSetPayPasswordEffect
import com.alvito.maxstore.mod.setting.effect.SecondSetPayPasswordEvent
import com.alvito.maxstore.mod.setting.effect.SecondSetPayPasswordState
import com.alvito.maxstore.mod.setting.ui.popup.PayPasswordInconsistentPopup
import com.alvito.maxstore.mod.setting.vm.SecondSetPayPasswordVM
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay

class SecondSetPayPasswordActivity :
    LoadingMviActivity<SecondSetPayPasswordState, SecondSetPayPasswordEffect, SecondSetPayPasswordEvent, SecondSetPayPasswordVM, SettingSecondSetPayPasswordActivityBinding>() {

    /**
     * Set once in onCreate from intent extras and not changed afterwards.
     */
    var mFirstPayPassword: String? = null
    var mSmsCode: String? = null
    var pageType = 0

    /**
     * The property VM would compile to a getter named getVM(), which clashes with the overridden
     * getVM() below, so the getter is renamed for the JVM.
     */
    @get:JvmName("viewModelOf")
    private val VM: SecondSetPayPasswordVM by viewModels()


    override fun getVM(): SecondSetPayPasswordVM = VM

    override fun initVBAndGetRootView(): View {
        mBind = SettingSecondSetPayPasswordActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirstPayPassword = intent.getStringExtra("password")
        mSmsCode = intent.getStringExtra("smsCode")
        pageType = intent.getIntExtra("pageType", 0)
        initListener()

        // Waits until the activity reaches the STARTED state, then opens the keyboard on etInput
        // after 100 ms.
        lifecycleScope.launchWhenStarted {
            delay(100)
            KeyboardUtils.showSoftInput(mBind.etInput)
        }
    }

    private fun initListener() {
        // Every value the input listener reports goes straight to updatePassword.
        mBind.etInput.setInputListener {
            updatePassword(it)
        }
        XTopToolBar.Builder(mBind.toolbar).setImgLeftClick { finish() }.applys()
    }

    private fun updatePassword(password: String?) {
        // TextUtils.equals treats two nulls as equal, so the view model is called only when the
        // text matches the first entry, or when both are null.
        if (!TextUtils.equals(password, mFirstPayPassword)) {
            showPopup()
        } else {
            VM.process(
                SecondSetPayPasswordEvent.ActiveModifyPayPassword(
                    password,
                    mSmsCode,
                    pageType
                )
            )
        }
    }

    private fun showPopup() {
        val popup = PayPasswordInconsistentPopup(this, object : PayPasswordInconsistentPopup.Callback {
            override fun again(again: Boolean) {
                if (again) {
                    // Closes the existing first-entry page before reopening it, so the back stack
                    // does not end up with two copies; pageType 3 is passed here rather than the
                    // received pageType.
                    ActivityUtils.finishActivity(FirstSetPayPasswordActivity::class.java)
                    DRouter.build("/setting/firstSetPayPassword/page")
                        .putExtra("smsCode", mSmsCode)
                        .putExtra("pageType", 3)
                        .start(this@SecondSetPayPasswordActivity)
                    finish()
                } else {
                    // Stays on this page, clears the entry and reopens the keyboard so the user
                    // can type the second entry again.
                    mBind.etInput.setText("")
                    KeyboardUtils.showSoftInput(mBind.etInput)
                }
            }
        })
        XPopup.Builder(this).asCustom(popup).show()
    }

    /**
     * Each effect except ReLogin first calls showContent to hide the loading state.
     */
    override fun renderViewEffect(eff: SecondSetPayPasswordEffect) {
        if (eff is SecondSetPayPasswordEffect.HideLoading) {
            showContent()
        } else if (eff is SecondSetPayPasswordEffect.HideLoadingToast) {
            showContent()
            ToastUtil.show(this, eff.message)
        } else if (eff is SecondSetPayPasswordEffect.ReplyModifyPayPassword) {
            showContent()
            // On success the first-entry page is closed as well, so finishing this page returns to
            // the screen that came before both.
            ActivityUtils.finishActivity(FirstSetPayPasswordActivity::class.java)
            ToastUtil.show(
                this,
                resources.getString(R.string.text_update_password_success)
            )
            finish()
        } else if (eff is SecondSetPayPasswordEffect.ReLogin) {
            // The popup cannot be dismissed by tapping outside; only its confirm button acts,
            // opening the login page and finishing every other page.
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
                        StartPageUtils.finishExceptLoginPage()
                    }
                })
                .show()
        }
    }

    /**
     * Leaving super out disables system back, so the toolbar's left image is the only way to close
     * this page.
     */
    override fun onBackPressed() {}
}
