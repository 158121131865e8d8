/*
 * Sends an SMS code to a phone number and checks a code the user typed, each as one network call
 * inside a liveData block that runs once observed. Each block emits the API response, or null
 * after an error toast when the call throws.
 */
package com.alvito.maxstore.mod.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.VerifyMobileCodeEffect
import com.alvito.maxstore.mod.login.effect.VerifyMobileCodeEvent
import com.alvito.maxstore.mod.login.effect.VerifyMobileCodeState

class VerifyMobileCodeVM :
    YViewModel<VerifyMobileCodeState, VerifyMobileCodeEffect, VerifyMobileCodeEvent>() {
    override fun initState(): VerifyMobileCodeState = VerifyMobileCodeState()

    override fun process(ev: VerifyMobileCodeEvent) {}

    /**
     * The map holds Any?, so a null phoneNum is sent as a null mobile value.
     */
    fun validateSmsExternal(
        phoneNum: String? = "",
        smsCode: String
    ): LiveData<ResponseX<Any>?> = liveData {
        try {
            val map = hashMapOf<String, Any?>()
            map["mobile"] = phoneNum
            // These are the same fixed product type and scene code that requestVerCode sends, so
            // the sent code and the checked code share one scene.
            map["productType"] = "ZHEN_XUAN"
            map["sceneCode"] = 6
            map["smsCode"] = smsCode

            val value = LoginApi.get().validateSmsExternal(map)
            emit(value)
        } catch (e: Exception) {
            showErrorToast(e)
            emit(null)
        }
    }

    fun requestVerCode(phoneNum: String? = ""): LiveData<ResponseX<Any>?> = liveData {
        try {
            val map = hashMapOf<String, Any?>()
            map["mobile"] = phoneNum
            map["productType"] = "ZHEN_XUAN"
            map["sceneCode"] = 6
            map["checkPopCaptcha"] = true

            val value = LoginApi.get().sendSmsCode(map)
            emit(value)
        } catch (e: Exception) {
            showErrorToast(e)
            emit(null)
        }
    }
}
