/*
 * Handles a password change confirmed by an SMS code: process forwards UpdateLoginPassword to
 * updateLoginPassword, which calls SettingApi in viewModelScope and hands the checked result to
 * handleUpdateResult. handleUpdateResult edits the cached member info from MemberInfoManager
 * according to updateType in _uiState. It then signals the page with ReplyLoginOut(true) for the
 * ZHEN_XUAN product type and ReplyUpdateInfo(true) otherwise. Any exception becomes ReLogin for an
 * expired token or a toast built by catchException.
 */
package com.alvito.maxstore.mod.setting.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.MemberBasicInfo
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.ModifyLoginPasswordEffect
import com.alvito.maxstore.mod.setting.effect.ModifyLoginPasswordEvent
import com.alvito.maxstore.mod.setting.effect.ModifyLoginPasswordState
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Describe:修改登录密码（验证码验证后 修改登录密码）
 */
class ModifyLoginPasswordVM :
    YViewModel<ModifyLoginPasswordState, ModifyLoginPasswordEffect, ModifyLoginPasswordEvent>() {
    override fun initState(): ModifyLoginPasswordState = ModifyLoginPasswordState()

    override fun process(ev: ModifyLoginPasswordEvent) {
        when (ev) {
            is ModifyLoginPasswordEvent.UpdateLoginPassword -> {
                // A null smsCode is passed on as an empty string rather than rejected here.
                updateLoginPassword(ev.pwd, ev.smsCode.orEmpty(), ev.pageType)
            }
        }
    }

    private fun updateLoginPassword(p: String, smsCode: String, pageType: Int) {
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("code", smsCode)
            .addProperty("smsType", pageType)
            .addProperty("password", p)
            .create()
        val build = RequestBodyCreator()
            .setParams(params)
            .setVersion("1.0.2")
            .build()
        val map = HashMap<String, Any>()
        map["password"] = p
        // handleUpdateResult runs inside the same try, so an exception it throws is reported the
        // same way as a failed request.
        viewModelScope.launch {
            try {
                val response = SettingApi.get().updateLoginPasswordForDf(map)
                val resultObj = resultHandle(response)
                handleUpdateResult(resultObj, p)
            } catch (e: Exception) {
                setUiEffect(
                    if (e is TokenExpiredException)
                        ModifyLoginPasswordEffect.ReLogin
                    else
                        ModifyLoginPasswordEffect.HideLoadingToast(catchException(e))
                )
            }
        }
    }

    private fun handleUpdateResult(result: Any?, p: String) {
        val memberInfo = MemberInfoManager.getMemberInfo()
        //userBasicInfo 为null 的情况
        if (memberInfo?.userBasicInfo == null && memberInfo != null) {
            memberInfo.userBasicInfo = MemberBasicInfo()
        }

        /**
         * updateType 为0 修改性别,为1，修改生日
         */
        if (_uiState.value.updateType == 0) {
            memberInfo?.userBasicInfo?.sex = p.toInt()
        } else if (_uiState.value.updateType == 1) {
            memberInfo?.userBasicInfo?.birthday = p
        }
        // TextUtils.equals treats two nulls as equal but null against a string as unequal, so a
        // null productType takes the ReplyUpdateInfo branch.
        if (TextUtils.equals(UnityShopProvider.productType, "ZHEN_XUAN")) {
            setUiEffect(ModifyLoginPasswordEffect.ReplyLoginOut(true))
        } else {
            setUiEffect(ModifyLoginPasswordEffect.ReplyUpdateInfo(true))
        }
    }
}
