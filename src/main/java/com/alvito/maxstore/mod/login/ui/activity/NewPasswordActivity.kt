/*
 * Lets a user set a new password after SMS verification and returns to the login page when the
 * change succeeds. onCreate first reads the mobile number and SMS code from the launching intent,
 * then sets up the toolbar and the password field, whose edits and focus changes refresh the clear
 * button and the confirm button. A confirm tap shows a loading state, observes the result of
 * NewPasswordVM.updateExternalPassword, then clears the loading and shows a toast. Both the
 * toolbar back icon and the system back key open a confirmation popup instead of leaving directly.
 */
package com.alvito.maxstore.mod.login.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.databinding.LoginNewPasswordActivityBinding
import com.alvito.maxstore.mod.login.effect.NewPasswordEffect
import com.alvito.maxstore.mod.login.effect.NewPasswordEvent
import com.alvito.maxstore.mod.login.effect.NewPasswordState
import com.alvito.maxstore.mod.login.ui.popup.BindingNewCardPopup
import com.alvito.maxstore.mod.login.vm.NewPasswordVM
import com.lxj.xpopup.XPopup

class NewPasswordActivity : LoadingMviActivity<NewPasswordState, NewPasswordEffect, NewPasswordEvent, NewPasswordVM, LoginNewPasswordActivityBinding>() {

    /**
     * Starts false and is flipped on every tap of the eye icon in setPwdEdSelection.
     */
    var showPwd: Boolean = false
    var reg: String = ".*([a-zA-Z].*[0-9]|[0-9].*[a-zA-Z]).*" //密码需要包含数字和字母

    @get:JvmName("viewModel")
    private val VM: NewPasswordVM by viewModels()


    override fun getVM(): NewPasswordVM = VM

    /**
     * mBind is assigned inside apply before root is returned, and every other method here reads
     * its views through mBind.
     */
    override fun initVBAndGetRootView(): View = LoginNewPasswordActivityBinding.inflate(layoutInflater).apply {
        mBind = this
    }.root

    override fun renderViewEffect(eff: NewPasswordEffect) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs first so the intent values are already in place before any listener can
        // trigger changePwd.
        initData()
        initView()
        initListener()
    }

    var phoneNum: String? = null
    var smsCode: String? = null
    private fun initData() {
        // Either extra may be missing and stay null, and changePwd then does nothing.
        phoneNum = intent.getStringExtra("mobile")
        smsCode = intent.getStringExtra("smsCode")
    }

    private fun initView() {
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick { showOnBackPressedWarring() }
            .applys()

        // Runs both checks once so the buttons match the empty field before anything is typed.
        changeDeleteBtnState()
        changeNumLogBtnState()
    }

    private fun initListener() {

        KeyboardUtils.showSoftInput(mBind.etPassword)

        // Focus alone changes the clear button's visibility, so this check reruns even when the
        // text is unchanged.
        mBind.etPassword.setOnFocusChangeListener { _, _ -> changeDeleteBtnState() }
        mBind.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                changeDeleteBtnState()
                changeNumLogBtnState()
            }

        })

        mBind.ivPasswordDelete.setOnClickListener {
            mBind.etPassword.setText("")
        }

        with(ClickTimeUtils) {
            mBind.confirmAndLogin.singleClick {
                changePwd()
            }
        }

        mBind.ivShowPwd.setOnClickListener {
            setPwdEdSelection()
        }

        // The cursor is shown only while the reported soft keyboard height is above zero.
        KeyboardUtils.registerSoftInputChangedListener(this) { height -> mBind.etPassword.isCursorVisible = height > 0 }
    }

    //清空按钮
    fun changeDeleteBtnState() {
        // For example, a field holding "abc" without focus hides the button, and the same text
        // with focus shows it.
        if (mBind.etPassword.text != null && mBind.etPassword.text.isNotEmpty() && mBind.etPassword.hasFocus()) {
            mBind.ivPasswordDelete.visibility = View.VISIBLE
        } else {
            mBind.ivPasswordDelete.visibility = View.GONE
        }
    }

    //修改密码按钮
    fun changeNumLogBtnState() {
        // For example, five characters give the faded colour and a disabled button, while six
        // enable it. The !! throws if the text is null.
        if (mBind.etPassword.text?.length!! >= 6) { //密码长度至少6位时按钮可点击
            mBind.confirmAndLogin.setBackgroundColor(ContextCompat.getColor(this, R.color.col_3fa6ff))
            mBind.confirmAndLogin.isEnabled = true
        } else {
            mBind.confirmAndLogin.setBackgroundColor(ContextCompat.getColor(this, R.color.col_703fa6ff))
            mBind.confirmAndLogin.isEnabled = false
        }
    }

    /**
     * Taps alternate between the masked type with the closed-eye icon and the visible type with
     * the open-eye icon, and the first tap gives the masked type.
     */
    private fun setPwdEdSelection() {
        if (!showPwd) {
            mBind.ivShowPwd.setBackgroundResource(R.mipmap.res_login_close_eyes)
            mBind.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            mBind.ivShowPwd.setBackgroundResource(R.mipmap.res_login_open_eyes)
            mBind.etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        showPwd = !showPwd
        // Moves the cursor to the end of the text after the input type has changed.
        mBind.etPassword.setSelection(mBind.etPassword.text.length)
    }

    internal fun changePwd() {
        if (phoneNum != null && smsCode != null) {
            val newPwd = mBind.etPassword.text.toString()
            // showContent in the observer is what clears this loading state once a result arrives.
            showProgressModelLoading(false)
            VM.updateExternalPassword(phoneNum!!, newPwd)
                .observe(this) {
                    showContent()
                    // Only CODE_00 counts as success. A null result has a null code, so it falls
                    // to the else branch with a null message.
                    if (TextUtils.equals(it?.code, HttpStatusCode.CODE_00.code)) {
                        ToastUtil.show(this, resources.getString(R.string.text_update_password_success))
                        StartPageUtils.startLoginPage(this)
                    } else {
                        ToastUtil.show(this, it?.message)
                    }
                }
        }
    }

    /**
     * super is never called, so the back key only closes the page through the popup's cancel
     * button.
     */
    override fun onBackPressed() {
        showOnBackPressedWarring()
    }

    private fun showOnBackPressedWarring() {
        val content = resources.getString(R.string.confirm_exit_password_page)
        // The cancel button carries the quit text and finishes the activity, while the confirm
        // button carries the think-again text and does nothing, which keeps the user on this page.
        val mBottomPopup = BindingNewCardPopup.Builder(this)
            .setCancelText(resources.getString(R.string.text_quit))
            .setConfirmText(resources.getString(R.string.text_think_again))
            .setContentText(content)
            .setCallback(object : BindingNewCardPopup.Callback {
                override fun confirm() {
                }

                override fun cancel() {
                    finish()
                }
            })
            .build()
        // With outside taps disabled, the popup closes only through one of its two buttons.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(mBottomPopup)
            .show()
    }
}
