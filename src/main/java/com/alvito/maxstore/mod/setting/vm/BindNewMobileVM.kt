/*
 * Drives rebinding of the member's mobile number. process() turns the send-code event into an SMS
 * request and the bind event into an update request, each built as a JSON body carrying the stored
 * domain token. Both requests run in viewModelScope, and their outcomes reach the UI only as
 * effects. A TokenExpiredException from either call becomes a ReLogin effect, and a successful
 * update writes the new number into the cached member and domain info before the screen is told.
 */
package com.alvito.maxstore.mod.setting.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.utils.MemberInfoUtils
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.BindNewMobileEffect
import com.alvito.maxstore.mod.setting.effect.BindNewMobileEvent
import com.alvito.maxstore.mod.setting.effect.BindNewMobileState
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

class BindNewMobileVM : YViewModel<BindNewMobileState, BindNewMobileEffect, BindNewMobileEvent>() {

    override fun initState() = BindNewMobileState()

    override fun process(ev: BindNewMobileEvent) {
        when (ev) {
            is BindNewMobileEvent.ActionSendCode -> activeSendSmsCode(ev.mobile)
            is BindNewMobileEvent.BindNewMobile -> updateInfo(ev.mobile, ev.smsCode)
            else -> {}
        }
    }

    private fun activeSendSmsCode(mobile: String) {
        // The token is read from MemberInfoManager at call time; when no domain info exists it is
        // passed on as null.
        val param = JsonCreator()
            .addProperty("smsType", "2")
            .addProperty("mobile", mobile)
            .addProperty("businessType", 1)
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .create()

        val body = RequestBodyCreator()
            .setParams(param)
            .build()

        viewModelScope.launch {
            try {
                val sendSmsCodeResult = skipResultHandle(SettingApi.get().sendSmsCode(body))
                // Reported as sent whenever the call returns without throwing, before the response
                // code is inspected.
                setUiEffect(BindNewMobileEffect.ReplySendSmsCode(true))
                // A response with this code additionally yields a toast effect, sent after
                // ReplySendSmsCode.
                if (TextUtils.equals(sendSmsCodeResult?.code, "121004")) {
                    setUiEffect(BindNewMobileEffect.HideLoadingToast("当前⼿机号已注册"))
                }
            } catch (ee: Exception) {
                // Token expiry triggers ReLogin; any other failure becomes a toast with the text
                // catchException derives.
                val effect =
                    if (ee is TokenExpiredException) BindNewMobileEffect.ReLogin else BindNewMobileEffect.HideLoadingToast(
                        catchException(ee)
                    )
                setUiEffect(effect)
            }
        }
    }

    private fun updateInfo(p: String, smsCode: String) {
        TimeUtils.getNowString(
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        val param = JsonCreator()
            .addProperty("smsType", "2")
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("mobile", p)
            .addProperty("code", smsCode)
            .create()
        val body = RequestBodyCreator()
            .setParams(param)
            .build()

        viewModelScope.launch {
            try {
                resultHandle(SettingApi.get().updateMobile(body))
                // Runs only if resultHandle returns without throwing, so the local caches change
                // only after the server accepts the update.
                handleUpdateResult(p)
            } catch (ee: Exception) {
                val effect =
                    if (ee is TokenExpiredException) BindNewMobileEffect.ReLogin else BindNewMobileEffect.HideLoadingToast(
                        catchException(ee)
                    )
                setUiEffect(effect)
            }
        }
    }

    private fun handleUpdateResult(p: String) {
        val memInfo = MemberInfoManager.getMemberInfo()
        // With no cached member the assignment is skipped, but saveMemberInfo is still called with
        // null.
        memInfo?.mobile = p
        MemberInfoManager.saveMemberInfo(memInfo)
        val domainInfo = MemberInfoManager.getDomainInfo()
        domainInfo?.mobile = p
        // Member info is saved first, then the domain info with the new number goes to
        // loginSuccess, and only then is ReplyUpdateInfo(true) sent.
        MemberInfoUtils.loginSuccess(domainInfo)
        setUiEffect(BindNewMobileEffect.ReplyUpdateInfo(true))
    }

}
