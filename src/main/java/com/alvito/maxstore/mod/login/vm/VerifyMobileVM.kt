/*
 * Requests an SMS code and queries user info for a phone number, each as a liveData block that
 * makes one network call when observed. The code request sends a plain map, while the user query
 * sends a JSON request body. Both emit the response, or null after an error toast.
 */
package com.alvito.maxstore.mod.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.VerifyMobileEffect
import com.alvito.maxstore.mod.login.effect.VerifyMobileEvent
import com.alvito.maxstore.mod.login.effect.VerifyMobileState

class VerifyMobileVM : YViewModel<VerifyMobileState, VerifyMobileEffect, VerifyMobileEvent>() {
    override fun initState(): VerifyMobileState = VerifyMobileState()

    override fun process(ev: VerifyMobileEvent) {

    }

    //get verify code
    fun requestVerCode(phoneNum: String): LiveData<ResponseX<Any>?> = liveData {
        try {
            // Values are non-null here, matching the non-null phoneNum parameter.
            val map = hashMapOf<String, Any>()
            map["mobile"] = phoneNum
            map["productType"] = "ZHEN_XUAN"
            map["sceneCode"] = 6
            // The checkPopCaptcha flag goes only with this send request, not with the user query.
            map["checkPopCaptcha"] = true

            val value = LoginApi.get().sendSmsCode(map)
            emit(value)
        } catch (e: Exception) {
            showErrorToast(e)
            emit(null)
        }
    }

    //verify mobile
    fun queryUserInfoExternal(phoneNum: String): LiveData<ResponseX<Any>?> = liveData {
        try {
            // The JSON holds only the mobile field, and RequestBodyCreator wraps it for the API
            // call.
            val json = JsonCreator().addProperty("mobile", phoneNum).create()
            val body = RequestBodyCreator().setParams(json).build()
            val value = LoginApi.get().queryUserInfoExternal(body)
            emit(value)
        } catch (e: Exception) {
            showErrorToast(e)
            emit(null)
        }
    }
}
