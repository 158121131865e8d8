/*
 * A view model for account write-off. FetchProtocol loads a protocol text from SettingApi and
 * hands it to the screen as ReplyWrittenOffProtocol. WrittenOffAccount posts the write-off request
 * with the current member token. Both run in viewModelScope and report only through UI effects.
 * The write-off maps token expiry to ReLogin and other errors to HideLoadingToast, while a failed
 * protocol fetch emits no effect at all.
 */
package com.alvito.maxstore.mod.setting.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.WrittenOffAccountEffect
import com.alvito.maxstore.mod.setting.effect.WrittenOffAccountEvent
import com.alvito.maxstore.mod.setting.effect.WrittenOffAccountState
import kotlinx.coroutines.launch

class WrittenOffAccountVM :
    YViewModel<WrittenOffAccountState, WrittenOffAccountEffect, WrittenOffAccountEvent>() {
    override fun initState(): WrittenOffAccountState {
        return WrittenOffAccountState()
    }

    override fun process(ev: WrittenOffAccountEvent) {
        if (ev is WrittenOffAccountEvent.FetchProtocol) {
            writtenOffProtocol()
        } else if (ev is WrittenOffAccountEvent.WrittenOffAccount) {
            writtenOffAccount()
        }
    }

    private fun writtenOffAccount() {
        // The body holds a fixed remark and the member token, which is null when no domain info is
        // loaded. This request is built with buildWithOutExt, while the protocol request uses
        // build.
        val rq = RequestBodyCreator().setParams(
            JsonCreator().addProperty(
                "remark",
                "用户自助注销"
            )
                .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                .create()
        ).buildWithOutExt()
        viewModelScope.launch {
            try {
                SettingApi.get().writtenOffAccount(rq).resultHandle()
                // This is reached only if the call and resultHandle both finish without throwing.
                // There is no false reply; a failure surfaces only as ReLogin or a toast.
                setUiEffect(WrittenOffAccountEffect.ReplyWrittenOffAccount(true))
            } catch (e: Exception) {
                if (e is TokenExpiredException) {
                    setUiEffect(WrittenOffAccountEffect.ReLogin)
                } else {
                    setUiEffect(WrittenOffAccountEffect.HideLoadingToast(catchException(e)))
                }
            }
        }
    }

    private fun writtenOffProtocol() {
        val rq = RequestBodyCreator().setParams(
            JsonCreator().create()
        ).build()
        viewModelScope.launch {
            try {
                // resultHandle<String>() yields the protocol body as a String, which is placed
                // straight into the effect.
                setUiEffect(WrittenOffAccountEffect.ReplyWrittenOffProtocol(
                    SettingApi.get().writtenOffProtocol(rq).resultHandle<String>()
                ))
            } catch (e: Exception) {
                if (e is TokenExpiredException) {
                    // Failures while fetching the protocol are ignored
                }
            }
        }
    }
}
