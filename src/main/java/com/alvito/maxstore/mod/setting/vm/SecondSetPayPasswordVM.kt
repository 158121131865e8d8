/*
 * Sends a new pay password from the UI to the server and reports the outcome as a one-shot UI
 * effect. process routes the event to activeModifyPayPassword, which calls SettingApi in
 * viewModelScope. It maps success, an expired token or any other failure to its own effect and
 * passes that to setUiEffect.
 */
package com.alvito.maxstore.mod.setting.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.SecondSetPayPasswordEffect
import com.alvito.maxstore.mod.setting.effect.SecondSetPayPasswordEvent
import com.alvito.maxstore.mod.setting.effect.SecondSetPayPasswordState
import kotlinx.coroutines.launch

class SecondSetPayPasswordVM : YViewModel<SecondSetPayPasswordState, SecondSetPayPasswordEffect, SecondSetPayPasswordEvent>() {

    override fun initState(): SecondSetPayPasswordState {
        return SecondSetPayPasswordState()
    }

    override fun process(ev: SecondSetPayPasswordEvent) {
        when (ev) {
            is SecondSetPayPasswordEvent.ActiveModifyPayPassword -> {
                // A null password or SMS code becomes an empty string, so the request is still
                // sent with blank values rather than skipped.
                activeModifyPayPassword(ev.pwd.orEmpty(), ev.smsCode.orEmpty(), ev.pageType)
            }
        }
    }


    private fun activeModifyPayPassword(pwd: String, smsCode: String, pageType: Int) {
        val jsonBody = JsonCreator()
            .addProperty(
                "token",
                MemberInfoManager.getDomainInfo()?.token
            )
            .addProperty("code", smsCode)
            .addProperty("smsType", pageType)
            .addProperty("payPassword", pwd)
            .create()

        RequestBodyCreator().setParams(jsonBody).build()
        // Only payPassword and the fixed sourceWay value go into the map passed to
        // updatePayPassword.
        val param = hashMapOf<String, Any>(
            "payPassword" to pwd,
            "sourceWay" to "10")

        viewModelScope.launch {
            // The try expression itself yields the effect, so each call emits exactly one effect
            // whether the request succeeds or throws.
            val effect = try {
                SettingApi.get().updatePayPassword(param).resultHandle()
                SecondSetPayPasswordEffect.ReplyModifyPayPassword(true)
            } catch (t: Exception) {
                // An expired token asks the UI to log in again; any other exception goes through
                // catchException and on to HideLoadingToast.
                if (t is TokenExpiredException) {
                    SecondSetPayPasswordEffect.ReLogin
                } else {
                    SecondSetPayPasswordEffect.HideLoadingToast(t.catchException())
                }
            }
            setUiEffect(effect)
        }
    }


}
