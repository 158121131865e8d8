/*
 * Sends a new password for a phone number to the server and exposes the reply as LiveData, while
 * event processing is left empty.
 */
package com.alvito.maxstore.mod.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.NewPasswordEffect
import com.alvito.maxstore.mod.login.effect.NewPasswordEvent
import com.alvito.maxstore.mod.login.effect.NewPasswordState

class NewPasswordVM : YViewModel<NewPasswordState, NewPasswordEffect, NewPasswordEvent>() {
    override fun initState(): NewPasswordState {
        return NewPasswordState()
    }

    override fun process(ev: NewPasswordEvent) {
    }

    /**
     * phoneNum defaults to an empty string but may also be null; either value is put into the map
     * as given.
     */
    fun updateExternalPassword(
        phoneNum: String? = "",
        password: String
    ): LiveData<ResponseX<Any>?> = liveData {
        try {
            val requestMap = HashMap<String, Any?>()
            requestMap["mobile"] = phoneNum
            // The product type is fixed in this request rather than read from a provider.
            requestMap["productType"] = "ZHEN_XUAN"
            requestMap["password"] = password
            val responseData = LoginApi.get().updateExternalPassword(requestMap)
            emit(responseData)
        } catch (exception: Exception) {
            showErrorToast(exception)
            emit(null)
        }
    }
}
