/*
 * Loads the member's personal info from the server and updates their sex or birthday, keeping the
 * locally cached member info in step. Events arrive through process. FetchPersonalInfo replaces
 * the whole cached model with the server's answer. UpdateSex and UpdateBirthday first record an
 * updateType in UI state, and that value decides both which field goes into the request and which
 * cached field is written afterwards. Every path ends in an effect: a Reply on success, ReLogin on
 * TokenExpiredException, or HideLoadingToast for other errors.
 */
package com.alvito.maxstore.mod.setting.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.MemberBasicInfo
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.PersonalInfoEffect
import com.alvito.maxstore.mod.setting.effect.PersonalInfoEvent
import com.alvito.maxstore.mod.setting.effect.PersonalInfoState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PersonalInfoVM : YViewModel<PersonalInfoState, PersonalInfoEffect, PersonalInfoEvent>() {

    override fun initState() = PersonalInfoState()

    override fun process(ev: PersonalInfoEvent) {
        when (ev) {
            is PersonalInfoEvent.UpdateSex -> {
                // updateType must be set before updateInfo runs, because updateInfo and later
                // handleUpdateResult read it from state to pick the field: 0 means sex and 1 means
                // birthday.
                _uiState.update { it.copy(updateType = 0) }
                updateInfo(ev.sex)
            }

            is PersonalInfoEvent.UpdateBirthday -> {
                _uiState.update { it.copy(updateType = 1) }
                updateInfo(ev.day)
            }

            is PersonalInfoEvent.FetchPersonalInfo -> {
                fetchPersonalInfo()
            }
        }
    }

    private fun fetchPersonalInfo() {
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("userId", MemberInfoManager.getDomainInfo()?.userId)
            .addProperty("fullSearch", true)
            .create()
        val rq = RequestBodyCreator()
            .setParams(params)
            .build()
        // The decoded result, possibly null, replaces the cached member info before
        // ReplyPersonalInfo(true) is emitted. A response that is not a MemberInfoModel throws
        // ClassCastException, which the catch turns into a toast.
        viewModelScope.launch {
            try {
                val res = resultHandle(SettingApi.get().fetchPersonalInfo(rq)) as MemberInfoModel?
                MemberInfoManager.saveMemberInfo(res)
                setUiEffect(PersonalInfoEffect.ReplyPersonalInfo(true))
            } catch (e: Exception) {
                setUiEffect(
                    if (e is TokenExpiredException) PersonalInfoEffect.ReLogin
                    else PersonalInfoEffect.HideLoadingToast(catchException(e))
                )
            }
        }
    }

    private fun updateInfo(value: String) {
        val body = JsonCreator()
            .addProperty("canUpdateAny", true)
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .create()
        // For example, UpdateSex("1") sends canUpdateAny=true, the token and sex="1". Any
        // updateType other than 0 or 1 sends neither field.
        if (_uiState.value.updateType == 0) {
            body.addProperty("sex", value)
        } else if (_uiState.value.updateType == 1) {
            body.addProperty("birthday", value)
        }
        val rq = RequestBodyCreator()
            .setParams(body)
            .build()
        viewModelScope.launch {
            try {
                val res = resultHandle(SettingApi.get().updatePersonalInfo(rq))
                handleUpdateResult(res, value)
            } catch (e: Exception) {
                if (e is TokenExpiredException) {
                    setUiEffect(PersonalInfoEffect.ReLogin)
                } else {
                    setUiEffect(PersonalInfoEffect.HideLoadingToast(catchException(e)))
                }
            }
        }
    }

    private fun handleUpdateResult(result: Any?, value: String) {
        val target = MemberInfoManager.getMemberInfo()
        // A missing basic info block is created empty so the chosen field can be written; with no
        // cached member, every write is skipped.
        if (target?.userBasicInfo == null) {
            target?.userBasicInfo = MemberBasicInfo()
        }
        if (_uiState.value.updateType == 0) {
            // toInt throws on non-numeric text. Because this runs inside updateInfo's try, that
            // shows up as HideLoadingToast even though the request itself succeeded.
            target?.userBasicInfo?.sex = value.toInt()
        } else if (_uiState.value.updateType == 1) {
            target?.userBasicInfo?.birthday = value
        }
        MemberInfoManager.saveMemberInfo(target)
        setUiEffect(PersonalInfoEffect.ReplyUpdateInfo(true))
    }
}
