/*
 * Sends a nickname change to the server and, once the call returns, writes the new name into the
 * locally cached member info. An UpdateNickName event goes through process to updateInfo, which
 * builds a JSON body with the stored token and launches the request in viewModelScope. The
 * response then goes to handleUpdateResult, which patches the cache and emits
 * ReplyUpdateInfo(true). Failures become ReLogin for an expired token, or HideLoadingToast
 * carrying catchException's result otherwise.
 */
package com.alvito.maxstore.mod.setting.vm

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.MemberBasicInfo
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.ModifyNickNameEffect
import com.alvito.maxstore.mod.setting.effect.ModifyNickNameEvent
import com.alvito.maxstore.mod.setting.effect.ModifyNickNameState
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

class ModifyNickNameVM :
    YViewModel<ModifyNickNameState, ModifyNickNameEffect, ModifyNickNameEvent>() {

    override fun initState() = ModifyNickNameState()

    override fun process(ev: ModifyNickNameEvent) {
        // Only UpdateNickName is matched, so any other event does nothing.
        when (ev) {
            is ModifyNickNameEvent.UpdateNickName -> updateInfo(ev.name)
        }
    }

    private fun updateInfo(name: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val current = TimeUtils.getNowString(sdf)
        val body = JsonCreator()
            .addProperty("canUpdateAny", true)
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("name", name)
            .create()
        val rq = RequestBodyCreator()
            .setParams(body)
            .build()
        // The body is built before launch, so the token is read when the event arrives; the
        // request itself runs in viewModelScope and is cancelled with the ViewModel.
        viewModelScope.launch {
            try {
                val res = resultHandle(SettingApi.get().updatePersonalInfo(rq))
                handleUpdateResult(res, name)
            } catch (e: Exception) {
                // handleUpdateResult runs inside the try, so exceptions from the cache update land
                // here too, alongside those from the call and resultHandle.
                setUiEffect(
                    if (e is TokenExpiredException) ModifyNickNameEffect.ReLogin
                    else ModifyNickNameEffect.HideLoadingToast(catchException(e))
                )
            }
        }
    }

    private fun handleUpdateResult(result: Any?, name: String) {
        val target = MemberInfoManager.getMemberInfo()
        // A cached member without basic info gets an empty MemberBasicInfo so the name can be set;
        // with no cached member at all, the safe calls skip the writes.
        if (target?.userBasicInfo == null) {
            target?.userBasicInfo = MemberBasicInfo()
        }
        target?.userBasicInfo?.name = name
        MemberInfoManager.saveMemberInfo(target)
        setUiEffect(ModifyNickNameEffect.ReplyUpdateInfo(true))
    }
}
