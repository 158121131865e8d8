/*
 * A view model that turns two events into SMS calls to SettingApi: one asks the server to send a
 * code to a given mobile number, and the other checks an entered code against the signed-in
 * member's mobile. Both calls pass pageType as the scene code and run in viewModelScope. Results
 * reach the screen only through UI effects. A TokenExpiredException becomes ReLogin, and any other
 * failure is turned by catchException into HideLoadingToast.
 */
package com.alvito.maxstore.mod.setting.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.VerifyMobileCodeEffect
import com.alvito.maxstore.mod.setting.effect.VerifyMobileCodeEvent
import com.alvito.maxstore.mod.setting.effect.VerifyMobileCodeState
import kotlinx.coroutines.launch

class VerifyMobileCodeVM:YViewModel<VerifyMobileCodeState,
        VerifyMobileCodeEffect,VerifyMobileCodeEvent>() {
    override fun initState(): VerifyMobileCodeState {
        return VerifyMobileCodeState()
    }
    /**
     * Events of any other subtype match neither check and are ignored.
     */
    override fun process(ev: VerifyMobileCodeEvent) {
        if(ev is VerifyMobileCodeEvent.ActiveSendSmsCode) {
            activeSendSmsCode(ev.mobile,ev.pageType)
        } else if(ev is VerifyMobileCodeEvent.ValidateSmsCode) {
            validateSmsCode(ev.code,ev.pageType)
        }
    }

    private fun validateSmsCode(code:String,pageType:Int) {
        val smsValidatePrams = JsonCreator()
            .addProperty("smsType",pageType)
            .addProperty("smsCode", code)
            .addProperty("mobile", MemberInfoManager.getDomainInfo()?.mobile)
            .create()

        val requestBody = RequestBodyCreator().setParams(smsValidatePrams).build()

        // This map is the argument actually passed to the API. The mobile number comes from the
        // current member info, so it is null when no domain info is loaded.
        val smsValidatePramMap = HashMap<String, Any?>().apply {
            put("mobile",MemberInfoManager.getDomainInfo()?.mobile)
            put("productType", UnityShopProvider.getProductType())
            put("sceneCode",pageType)
            put("smsCode",code)
        }

        viewModelScope.launch {
            try {
                // Any exception from the call or from resultHandle lands in the catch, so
                // ReplyValidateSmsCode(true) is sent only when both complete.
                SettingApi.get().smsCodeValidateByScene(smsValidatePramMap).resultHandle()
                setUiEffect(VerifyMobileCodeEffect.ReplyValidateSmsCode(true,code))
            }catch (e:Exception){
                setUiEffect(if(e is TokenExpiredException){
                    VerifyMobileCodeEffect.ReLogin
                } else {
                    VerifyMobileCodeEffect.HideLoadingToast(catchException(e))
                })
                // This is emitted after the error effect, so on failure the screen gets both the
                // relogin or toast and a false result carrying the code that was entered.
                setUiEffect(VerifyMobileCodeEffect.ReplyValidateSmsCode(false,code))
            }
        }
    }

    private fun activeSendSmsCode(mobile:String,pageType:Int){
        val smsPrams = JsonCreator()
            .addProperty("smsType",pageType)
            .addProperty("mobile",mobile)
            .create()

        val requestBody = RequestBodyCreator().setParams(smsPrams).build()

        val smsPrammap = HashMap<String,Any?>().apply {
            put("mobile",mobile)
            put("productType", UnityShopProvider.getProductType())
            put("sceneCode" , pageType)
            // Every send request from this view model asks for the captcha check.
            put("checkPopCaptcha",true)
        }

        viewModelScope.launch {
            try {
                // This uses skipResultHandle rather than resultHandle. On failure no
                // ReplySendSmsCode(false) is emitted, so only ReLogin or HideLoadingToast reaches
                // the UI.
                SettingApi.get().sendSmsByScene(smsPrammap).skipResultHandle()
                setUiEffect(VerifyMobileCodeEffect.ReplySendSmsCode(true))
            }catch (e:Exception){
                setUiEffect(if(e is TokenExpiredException){
                    VerifyMobileCodeEffect.ReLogin
                } else {
                    VerifyMobileCodeEffect.HideLoadingToast(catchException(e))
                })
            }
        }

    }
}
