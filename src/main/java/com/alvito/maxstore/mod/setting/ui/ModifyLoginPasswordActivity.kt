/*
 * Lets the user type a new login password and sends it to ModifyLoginPasswordVM, together with the
 * SMS code and page type taken from the launching intent. onCreate reads those extras and sets up
 * the listeners. Each edit recolours the submit button. A tap on submit checks the trimmed input
 * again and, if it has at least 6 characters, shows a loading view and sends an
 * UpdateLoginPassword event. The view model replies through renderViewEffect, which shows a
 * message, closes the page or sends the user to the login page; the toolbar back icon and the
 * system back button both ask for confirmation before leaving.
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
import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingModifyLoginPasswordActivityBinding
import com.alvito.maxstore.mod.setting.effect.ModifyLoginPasswordEffect
import com.alvito.maxstore.mod.setting.effect.ModifyLoginPasswordEvent
import com.alvito.maxstore.mod.setting.effect.ModifyLoginPasswordState
import com.alvito.maxstore.mod.setting.ui.popup.ConfirmOutUpdateInfoPopup
import com.alvito.maxstore.mod.setting.vm.ModifyLoginPasswordVM
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 新的登录修改密码
 */
class ModifyLoginPasswordActivity :
    LoadingMviActivity<ModifyLoginPasswordState, ModifyLoginPasswordEffect, ModifyLoginPasswordEvent, ModifyLoginPasswordVM, SettingModifyLoginPasswordActivityBinding>() {
    //短信验证码
    var mSmsCode: String? = null
    /**
     * Stays 0 when the intent has no "pageType" extra; this class only passes it on to the view
     * model unchanged.
     */
    var pageType: Int = 0

    /**
     * Created lazily by viewModels and scoped to this activity; getVM hands this same instance to
     * the base class.
     */
    private val vm by viewModels<ModifyLoginPasswordVM>()
    override fun getVM() = vm

    /**
     * Stores the binding in mBind, which every other method here reads.
     */
    override fun initVBAndGetRootView(): View {
        mBind = SettingModifyLoginPasswordActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mSmsCode stays null if the "smsCode" extra is missing, and that null is then sent in the
        // update event.
        mSmsCode = intent.getStringExtra("smsCode")
        pageType = intent.getIntExtra("pageType", 0)
        initListener()
        //弹出软件盘
        KeyboardUtils.showSoftInput(mBind.etInput)
    }


    /**
     * 初始化监听
     */
    private fun initListener() {
        // The left toolbar icon opens the exit confirmation instead of finishing the page
        // directly.
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick {
                VdsAgent.lambdaOnClick(it)
                showExitPopup()
            }
            .applys()
        mBind.ivDelete.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            // Clearing the text fires afterTextChanged, so the submit button falls back to the
            // col_703fa6ff colour as well.
            mBind.etInput.setText("")
        }
        mBind.tvSubmit.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            updateLoginPassword()
        }
        mBind.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("", "")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.i("", "")
            }

            override fun afterTextChanged(s: Editable?) {
                // Only afterTextChanged does any work, so the button colour follows each finished
                // edit.
                changeSubmitState(s)
            }
        })
    }


    /**
     * 改变提交按钮的颜色
     */
    private fun changeSubmitState(editable: Editable?) {
        // Empty or whitespace-only input and trimmed input shorter than 6 characters both get
        // col_703fa6ff. For example, " abc12 " trims to "abc12", which has length 5 and stays
        // col_703fa6ff, while "abc123" switches the button to col_3fa6ff.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            mBind.tvSubmit.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.col_703fa6ff
                )
            )
        } else {
            if (editable.toString().trim().length < 6) {
                mBind.tvSubmit.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.col_703fa6ff
                    )
                )
            } else {
                mBind.tvSubmit.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.col_3fa6ff
                    )
                )
            }
        }
    }


    /**
     * 修改登录密码
     */
    private fun updateLoginPassword() {
        // Applies the same trim and 6-character rule as changeSubmitState. Input that is too short
        // only recolours the button: it shows no message and sends no event.
        val password = mBind.etInput.text?.trim().toString()
        if (TextUtils.isEmpty(password)) {
            mBind.tvSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.col_703fa6ff))
        } else {
            if (password.length < 6) {
                mBind.tvSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.col_703fa6ff))
            } else {
                // The loading view appears before the event is sent. Each effect except ReLogin
                // hides it at once; ReLogin hides it only when its confirm button is tapped.
                showProgressModelLoading(false)
                getVM().process(
                    ModifyLoginPasswordEvent.UpdateLoginPassword(
                        password,
                        mSmsCode,
                        pageType
                    )
                )
            }
        }
    }


    /**
     * Handles each effect the view model emits in reply to UpdateLoginPassword. ReplyUpdateInfo
     * finishes only this page, while ReplyLoginOut and ReLogin send the user to the login page and
     * finish other pages.
     */
    override fun renderViewEffect(eff: ModifyLoginPasswordEffect) {
        when (eff) {
            is ModifyLoginPasswordEffect.HideLoading -> {
                showContent()
            }
            is ModifyLoginPasswordEffect.HideLoadingToast -> {
                showContent()
                ToastUtil.show(this, eff.message)
            }
            is ModifyLoginPasswordEffect.ReplyUpdateInfo -> {
                showContent()
                ToastUtil.show(this, resources.getString(R.string.text_update_password_success))
                finish()
            }
            is ModifyLoginPasswordEffect.ReLogin -> {
                // Touching outside does not close this popup, and cancel only logs. Confirm is the
                // only way forward from here.
                BaseCommonPopup.Builder(this)
                    .setTouchOutside(false)
                    .setTitle(resources.getString(R.string.text_token_invalid_title))
                    .setContent(resources.getString(R.string.text_token_invalid))
                    .setConfirm("确定")
                    .setCallback(object :
                        BaseCommonPopup.Callback {
                        override fun cancel(m: CenterPopupView) {
                            Log.i("", "")
                        }

                        override fun confirm(m: CenterPopupView) {
                            showContent()
                            // Opens the login page first, then finishes every page except the
                            // login page.
                            StartPageUtils.startLoginPage(m.context)
                            StartPageUtils.finishExceptLoginPage()
                        }
                    })
                    .show()
            }
            is ModifyLoginPasswordEffect.ReplyLoginOut -> {
                showContent()
                ToastUtil.show(this, resources.getString(R.string.text_update_password_success))
                // Shows the success toast, waits 1000 ms off the main thread, then switches to
                // Main to open the login page and finish all pages except the index and login
                // pages.
                GlobalScope.launch {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        StartPageUtils.startLoginPage(this@ModifyLoginPasswordActivity)
                        StartPageUtils.finishExceptIndexAndLoginPage()
                    }
                }
            }
        }
    }


    private fun showExitPopup() {
        ConfirmOutUpdateInfoPopup.Builder(this)
            .setCancel(resources.getString(R.string.text_word_exit))
            .setConfirm(resources.getString(R.string.text_set_password))
            .setContent(resources.getString(R.string.confirm_exit_set_login_password))
            .setCallback(object :
                ConfirmOutUpdateInfoPopup.Callback {
                override fun doAction(state: Int, m: CenterPopupView) {
                    // State 0 closes the page and state 1 only dismisses the popup so editing can
                    // go on; any other state does nothing.
                    when (state) {
                        0 -> {
                            finish()
                        }
                        1 -> {
                            m.dismiss()
                        }
                    }
                }

            })
            .show()
    }


    /**
     * 重写系统的返回按钮
     */
    override fun onBackPressed() {
        // super is not called, so the back button never closes the page directly; leaving goes
        // through the popup's state 0.
        showExitPopup()
    }


}
