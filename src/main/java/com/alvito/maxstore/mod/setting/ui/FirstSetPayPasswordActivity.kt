/*
 * Collects the first entry of a new payment password and rejects simple patterns. It passes an
 * accepted password, with the SMS code this activity received, to the second password page.
 * onCreate reads the extras, wires the toolbar and input listener, and opens the keyboard.
 * onResume empties the field each time the page is shown again. Leaving by the toolbar or the back
 * key goes through a confirm popup.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.didi.drouter.api.DRouter
import com.alvito.maxstore.lib.mvi.ui.VBActivity
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingFirstSetPayPasswordActivityBinding
import com.alvito.maxstore.mod.setting.ui.popup.ConfirmOutUpdateInfoPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay

class FirstSetPayPasswordActivity  : VBActivity<SettingFirstSetPayPasswordActivityBinding>() {

    var mSmsCode: String? = null
    var pageType: Int = 0

    override fun initVBAndGetRootView(): View {
        mBind = SettingFirstSetPayPasswordActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSmsCode = intent.getStringExtra("smsCode")
        pageType = intent.getIntExtra("pageType",0)
        initListener()
        // Runs once the activity reaches started state, waits 100 ms, then shows the soft keyboard
        // for the input.
        lifecycleScope.launchWhenStarted {
            delay(100)
            KeyboardUtils.showSoftInput(mBind.etInput)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears digits left from an earlier attempt, so coming back from the second page starts
        // with an empty field.
        mBind.etInput.text = ""
    }

    private fun initListener(){
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick {
                showExitPopup()
            }.applys()

        mBind.etInput.setInputListener { password ->
            if (isIntervalOneOrSame(password, 4)){
                mBind.etInput.text = ""
                ToastUtil.show(this@FirstSetPayPasswordActivity,"密码过于简单，请重新设置")
            }else{
                DRouter.build("/setting/secondSetPayPassword/page")
                    .putExtra("pageType", 4)
                    .putExtra("smsCode", mSmsCode)
                    .putExtra("password", password)
                    .start(this)
            }
        }
    }

    // True when `len` consecutive characters all step by the same +1, -1 or 0.
    private fun isIntervalOneOrSame(password: String, len: Int): Boolean {
        // Sentinel for no earlier step; it is only compared once is_same is above 1, and by then
        // it holds a real step.
        var prev = Int.MAX_VALUE
        var is_same = 1
        for (i in 1 until password.length) {
            val cur = password[i] - password[i - 1]
            if (Math.abs(cur) == 1 || cur == 0) {
                // A step unlike the current run's starts a new run of two characters: for 1233 the
                // steps 1,1,0 give 2,3 then 2.
                if (is_same != 1 && prev != cur) {
                    is_same = 2
                } else {
                    is_same += 1
                }
                prev = cur
            } else {
                is_same = 1
            }
            if (is_same == len) {
                return true
            }
        }
        return false
    }

    private fun showExitPopup() {
        ConfirmOutUpdateInfoPopup.Builder(this@FirstSetPayPasswordActivity)
            .setCancel(resources.getString(R.string.text_word_exit))
            .setConfirm(resources.getString(R.string.text_set_password))
            .setContent(resources.getString(R.string.confirm_exit_set_pay_password))
            .setCallback(object : ConfirmOutUpdateInfoPopup.Callback {
                override fun doAction(state: Int, popupView: CenterPopupView) {
                    // State 0 closes the activity, 1 only dismisses the popup, and any other value
                    // does nothing.
                    when (state) {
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

    override fun onBackPressed() {
        // super is not called, so back never closes the page directly; only the popup's state 0
        // finishes it.
        showExitPopup()
    }

}
