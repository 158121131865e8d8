/*
 * Lets a logged-in member delete their account once they have agreed to the terms. On creation it
 * sends FetchProtocol to the view model, and the answers come back as effects that
 * renderViewEffect turns into UI changes. The confirm button goes through checkAction's login and
 * agreement checks, then a confirmation popup, then doWrittenOff. doWrittenOff shows a modal
 * loading view and sends the WrittenOffAccount event. The loading, toast and success effects clear
 * that view with showContent, and ReLogin clears it only when its popup is confirmed.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingWrittenOffAccountActivityBinding
import com.alvito.maxstore.mod.setting.effect.WrittenOffAccountEffect
import com.alvito.maxstore.mod.setting.effect.WrittenOffAccountEvent
import com.alvito.maxstore.mod.setting.effect.WrittenOffAccountState
import com.alvito.maxstore.mod.setting.ui.popup.LoginOutConfirmPopup
import com.alvito.maxstore.mod.setting.vm.WrittenOffAccountVM
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class WrittenOffAccountActivity:
    LoadingMviActivity<WrittenOffAccountState, WrittenOffAccountEffect, WrittenOffAccountEvent, WrittenOffAccountVM, SettingWrittenOffAccountActivityBinding>() {

    /**
     * Without the JvmName, the property getter would compile to getVM() and clash on the JVM with
     * the overridden getVM() below.
     */
    @get:JvmName("viewModelOf")
    private val VM: WrittenOffAccountVM by viewModels()


    override fun getVM(): WrittenOffAccountVM = VM

    var clickTime: Long = 0
        private set

    override fun initVBAndGetRootView(): View {
        // initListener and renderViewEffect both read mBind, so they rely on it being assigned
        // here.
        mBind = SettingWrittenOffAccountActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The protocol text requested here arrives later as a ReplyWrittenOffProtocol effect, not
        // as a return value.
        initData()
        initListener()
    }

    private fun initData() {
        VM.process(WrittenOffAccountEvent.FetchProtocol)
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick { finish() }
            .applys()
        mBind.tvConfirm.setOnClickListener { checkAction() }
        // Tapping anywhere in the container flips the checkbox, and checkAction later reads that
        // checked state.
        mBind.cbContainer.setOnClickListener {
            mBind.cbCheck.isChecked = !mBind.cbCheck.isChecked
        }

        mBind.tvDongfuProtocol.setOnClickListener {
            StartPageUtils.startWebPage(
                this,
                "https://static.welfare-shop.example/info/max/logoff.html",
                "商城注销条款"
            )
        }
    }

    //注销账户
    private fun writtenOffAccount() {
        // The popup's cancel callback, which carries the confirm-deletion label, is the one that
        // starts the write-off. Its confirm callback, labelled to postpone, only logs.
        val centerPopup = LoginOutConfirmPopup.Builder(this@WrittenOffAccountActivity)
            .setContentText("确认注销账号吗？\n注销账号将无法恢复")
            .setCancelText("确认注销")
            .setConfirmText("暂不")
            .setCallback(object : LoginOutConfirmPopup.Callback {
                override fun cancel() {
                    doWrittenOff()
                }

                override fun confirm() {
                    Log.i("", "")
                }
            })
            .build()
        XPopup.Builder(this@WrittenOffAccountActivity).asCustom(centerPopup).show()
    }

    //【设置-注销账户】注销账户条款弹窗
    private fun checkAction() {
        // The login check comes before the agreement check, so a logged-out user gets the
        // not-logged-in toast even if the box is ticked.
        if (!MemberInfoManager.isLogin()) {
            ToastUtil.show(this@WrittenOffAccountActivity, "未登录")
            return
        }
        if (!mBind.cbCheck.isChecked) {
            ToastUtil.show(
                this@WrittenOffAccountActivity,
                resources.getString(R.string.read_and_agree_protocol)
            )
            return
        }
        writtenOffAccount()
    }

    /**
     * 执行注销
     */
    private fun doWrittenOff() {
        // The loading view shown here stays up until one of the effect branches calls showContent.
        showProgressModelLoading(false)
        VM.process(WrittenOffAccountEvent.WrittenOffAccount)
    }

    override fun renderViewEffect(eff: WrittenOffAccountEffect) {
        when(eff) {
            is WrittenOffAccountEffect.ReplyWrittenOffProtocol -> {
                // Null or empty data leaves the current protocol text unchanged. Otherwise the
                // string is parsed as HTML into styled text.
                if (!TextUtils.isEmpty(eff.data)) {
                    mBind.tvProtocol.text = Html.fromHtml(eff.data)
                }
            }
            is WrittenOffAccountEffect.HideLoading -> showContent()
            is WrittenOffAccountEffect.HideLoadingToast -> {
                showContent()
                ToastUtil.show(this, eff.message)
            }
            is WrittenOffAccountEffect.ReplyUpdateInfo -> {
                showContent()
                ToastUtil.show(this, resources.getString(R.string.text_save_success))
            }
            is WrittenOffAccountEffect.ReLogin -> {
                // Touching outside cannot dismiss this expired-token popup. Confirming it opens
                // the login page and then finishes every page except the login page.
                BaseCommonPopup.Builder(this@WrittenOffAccountActivity)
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
                            //登录状态失效的情况下,跳转到登录页面
                            StartPageUtils.startLoginPage(popup.context)
                            StartPageUtils.finishExceptLoginPage()
                        }
                    }).show()
            }
            is WrittenOffAccountEffect.ReplyWrittenOffAccount -> {
                // The other pages are finished while this activity still serves as the context for
                // starting the index page. This activity then finishes itself last.
                showContent()
                ToastUtil.show(this, "注销成功")
                StartPageUtils.finishExceptCurrentPage(this@WrittenOffAccountActivity)
                StartPageUtils.startIndexPage(this@WrittenOffAccountActivity)
                finish()
            }
        }
    }
}
