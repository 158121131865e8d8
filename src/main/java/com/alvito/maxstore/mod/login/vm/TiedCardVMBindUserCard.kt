/*
 * Binds a welfare card for the current user. The card password, QR code, agreement flag and kind
 * id go into a parameter map, which is sent through LoginApi's bindUserCardNew, and the response
 * is emitted into the LiveData scope. If any exception is thrown along the way, null is emitted
 * instead.
 */
package com.alvito.maxstore.mod.login.vm

import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.login.api.LoginApi

suspend fun LiveDataScope<ResponseX<WelfareCardBean>?>.bindUserCard(
    cardPassword: String?,
    cardQrCode: String?,
    checkedAgreement: Int,
    kindId: String?
) {
    try {
        val requestBody = JsonCreator()
            .addProperty("cardPassword", cardPassword)
            .addProperty("cardQrCode", cardQrCode)
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("businessType", 6)
            .addProperty("businessSource", 1)
            .addProperty(
                "oneCodeRedemptionStatus",
                if (checkedAgreement == 0) null else checkedAgreement
            )
            .create()
            .let { jsonBody ->
                RequestBodyCreator().apply {
                    setParams(jsonBody)
                    setVersion("1.0.2")
                }
            }
            .build()
        // productType, sourceWay 5 and businessType 1 are always sent. qrcode, password and kindId
        // are added only when they are non-empty, so a blank password leaves the key out rather
        // than sending "".
        val params: MutableMap<String, Any?> =
            HashMap<String, Any?>()
        params["productType"] = UnityShopProvider.getProductType()
        if (!cardQrCode.isNullOrEmpty()) {
            params["qrcode"] = cardQrCode
        }
        if (!cardPassword.isNullOrEmpty()) {
            params["password"] = cardPassword
        }
        params["sourceWay"] = 5
        params["businessType"] = 1
        // An unchecked agreement (0) is stored as a null value, and any other value, such as 1, is
        // passed through unchanged.
        params["oneCodeRedemptionStatus"] = if (checkedAgreement == 0) null else checkedAgreement
        if (!kindId.isNullOrEmpty()) {
            params["kindId"] = kindId
        }
        val responseX = LoginApi.get().bindUserCardNew(params)
        emit(responseX)

    } catch (e: Exception) {
        // Observers receive null for every failure, whether from the network call or the parsing.
        emit(null)
    }
}
