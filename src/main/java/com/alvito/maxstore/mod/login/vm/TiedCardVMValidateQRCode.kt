/*
 * Validates a scanned QR code the same way the card-password check does. The code is posted under
 * qrcode with the product type, sourceWay 5 and businessType 1 to validateExternalUserCardNew. The
 * response is routed to handVerifyResultNew, or on any exception a toast is built from
 * catchException.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.TiedCardEffect

import java.util.HashMap

/** 绑卡：二维码校验。 */
internal suspend fun TiedCardVM.validateRequestForQRCode(qrCode: String) {
    try {
        val params = JsonCreator().apply {
            addProperty("cardQrCode", qrCode)
            addProperty("businessType", "6")
            // With no domain info or no token, the property becomes an empty string, never null.
            addProperty("token", MemberInfoManager.getDomainInfo()?.token ?: "")

        }.create()

        RequestBodyCreator().setParams(params).build()

        val paramsHashMap = HashMap<String, Any>()
        paramsHashMap["productType"] = UnityShopProvider.getProductType()
        paramsHashMap["qrcode"] = qrCode
        paramsHashMap["sourceWay"] = 5

        paramsHashMap["businessType"] = 1

        val response = LoginApi.get().validateExternalUserCardNew(paramsHashMap)
        handVerifyResultNew(response)
    } catch (e: Exception) {
        setUiEffect(
            TiedCardEffect.ShowHideToastLoading(catchException(e))
        )
    }
}
