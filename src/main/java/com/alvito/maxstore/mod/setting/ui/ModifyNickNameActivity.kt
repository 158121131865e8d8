/*
 * Lets the user change their nickname. The submit button checks that the input is non-empty, shows
 * a blocking progress loader, and sends an UpdateNickName event to the view model. The view
 * model's answers come back as effects through renderViewEffect. Each effect type clears the
 * loader in its own way: it may just show content, show a toast, report success and close the
 * screen, or ask the user to log in again. initListener runs only after super.onCreate returns,
 * and it reads mBind.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingModifyNickNameActivityBinding
import com.alvito.maxstore.mod.setting.effect.ModifyNickNameEffect
import com.alvito.maxstore.mod.setting.effect.ModifyNickNameEvent
import com.alvito.maxstore.mod.setting.effect.ModifyNickNameState
import com.alvito.maxstore.mod.setting.vm.ModifyNickNameVM
import com.lxj.xpopup.core.CenterPopupView

class ModifyNickNameActivity : LoadingMviActivity<ModifyNickNameState, ModifyNickNameEffect, ModifyNickNameEvent, ModifyNickNameVM,SettingModifyNickNameActivityBinding>() {

    /**
     * The JvmName is needed because the JVM getter for a property named VM would be getVM(). That
     * would clash with the getVM() override below, so the getter is renamed to viewModelOf.
     */
    @get:JvmName("viewModelOf")
    private val VM: ModifyNickNameVM by viewModels()


    override fun getVM(): ModifyNickNameVM = VM

    override fun initVBAndGetRootView(): View {
        mBind = SettingModifyNickNameActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * This ends the loading state started in updateNickName. Every branch except ReLogin calls
     * showContent at once. ReLogin keeps the loader up until the popup's confirm button is
     * pressed.
     */
    override fun renderViewEffect(eff: ModifyNickNameEffect) {
        when (eff) {
            is ModifyNickNameEffect.HideLoading -> {
                showContent()
            }
            is ModifyNickNameEffect.HideLoadingToast -> {
                showContent()
                ToastUtil.show(this, eff.message)
            }
            is ModifyNickNameEffect.ReplyUpdateInfo -> {
                showContent()
                ToastUtil.show(this, resources.getString(R.string.text_save_success))
                // After a successful save, the screen closes itself only after the toast has been
                // shown.
                finish()
            }
            is ModifyNickNameEffect.ReLogin -> {
                // setTouchOutside(false) stops the popup from being dismissed by tapping outside
                // it, so confirm is the way forward.
                BaseCommonPopup.Builder(this)
                    .setTouchOutside(false)
                    .setTitle(resources.getString(R.string.text_token_invalid_title))
                    .setContent(resources.getString(R.string.text_token_invalid))
                    .setConfirm("确定")
                    .setCallback(object : BaseCommonPopup.Callback {
                        override fun cancel(popup: CenterPopupView) {
                            Log.e("", "")
                        }

                        override fun confirm(popup: CenterPopupView) {
                            showContent()
                            // token invalid, go back to the login page
                            StartPageUtils.startLoginPage(popup.context)
                            // The login page is started before finishExceptLoginPage is called.
                            StartPageUtils.finishExceptLoginPage()
                        }
                    })
                    .show()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick {
                finish()
            }
            .applys()
        mBind.tvSubmit.setOnClickListener {
            updateNickName()
        }
    }

    private fun updateNickName() {
        val inputStr = mBind.etInput.text.toString()
        // TextUtils.isEmpty only rejects null or zero-length text. Input of only spaces, such as "
        // ", passes and is sent unchanged.
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.show(this, "昵称不能为空")
            return
        }
        // The loader must be shown before the event is sent, because the effect handling in
        // renderViewEffect is what hides it again.
        showProgressModelLoading(false)
        VM.process(ModifyNickNameEvent.UpdateNickName(inputStr))
    }
}
