/*
 * Drives the settings screen: process sends each of its two events to a coroutine in
 * viewModelScope that calls SettingApi and reports back through setUiEffect. One asks the server
 * for the union pay password status used by the pay settings view; the other logs the user out.
 */
package com.alvito.maxstore.mod.setting.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.SettingIndexEffect
import com.alvito.maxstore.mod.setting.effect.SettingIndexEvent
import com.alvito.maxstore.mod.setting.effect.SettingIndexState
import kotlinx.coroutines.launch

class SettingIndexVM : YViewModel<SettingIndexState, SettingIndexEffect, SettingIndexEvent>() {

    override fun initState(): SettingIndexState {
        return SettingIndexState()
    }

    override fun process(ev: SettingIndexEvent) {
        when (ev) {
            is SettingIndexEvent.LoginOut -> {
                logout()
            }
            is SettingIndexEvent.GetUnionPayPwdStatus -> {
                getUnionPayPwdStatus()
            }
        }
    }

    private fun getUnionPayPwdStatus() {
        viewModelScope.launch {
            val effect = try {
                val unionPayPwdStatus = SettingApi.get().unionPayPwdStatus().resultHandle()
                // A null response body gives a null flag here, while the failure branch below
                // passes false.
                SettingIndexEffect.ShowPaySettingView(unionPayPwdStatus?.unionPayPwdStatus)
            } catch (t: Exception) {
                SettingIndexEffect.ShowPaySettingView(false)
            }
            setUiEffect(effect)
        }
    }

    private fun logout() {
        viewModelScope.launch {
            // Every branch, success, an expired token or any other exception, yields
            // ReplyLoginOut(true), so the UI always gets a successful logout reply whatever the
            // server answers.
            val effect = try {
                SettingApi.get().loginOut(2).resultHandle()
                SettingIndexEffect.ReplyLoginOut(true)
            } catch (t: TokenExpiredException) {
                SettingIndexEffect.ReplyLoginOut(true)
            } catch (t: Exception) {
                SettingIndexEffect.ReplyLoginOut(true)
            }
            setUiEffect(effect)
        }
    }

}
