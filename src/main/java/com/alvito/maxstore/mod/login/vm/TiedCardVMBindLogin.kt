/*
 * Performs the card-binding login. It builds a parameter map from the card password or QR code,
 * the mobile auth code and an optional kind id, and sends it through LoginApi's
 * zxAppFastRegisterLogin. The response goes to handLogin together with the isCzk, isGray and
 * welfareCardBean values. Any exception only emits HideLoading, with no message shown.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.TiedCardEffect

import java.util.HashMap

/** 绑卡登录：zxAppFastRegisterLogin → handLogin。 */
internal suspend fun TiedCardVM.requestBindLogin(
    cardPassword: String?,
    qrCode: String?,
    mobileAuthCode: String,
    oneCodeRedemptionStatus: Int,
    kindId: String?,
    isCzk: Boolean,
    isGray: Boolean,
    welfareCardBean: WelfareCardBean?,
) {
    try {
        val params = JsonCreator().apply {
            addProperty("cardPassword", cardPassword)
            addProperty("cardQrCode", qrCode)
            addProperty("businessType", 6)
            addProperty("mobileAuthCode", mobileAuthCode)
            addProperty("unifyMall", 1)
            addProperty("oneCodeRedemptionStatus", if (oneCodeRedemptionStatus == 0) null else oneCodeRedemptionStatus)
            addProperty("businessSource", 2)
        }.create()


        RequestBodyCreator()
            .setParams(params)
            .setDeviceId(CMSPageConfig.dfDeviceid)
            .setSourceWay("6").build()

        val paramsHashMap = HashMap<String, Any?>()
        // A null or empty password or QR code is left out of the map instead of being sent as an
        // empty value, so a call with qrCode "" carries no qrcode key at all.
        if (cardPassword?.isNotEmpty() == true) {
            paramsHashMap["password"] = cardPassword!!
        }
        if (qrCode?.isNotEmpty() == true) {
            paramsHashMap["qrcode"] = qrCode!!
        }
        paramsHashMap["mobileAuthCode"] = mobileAuthCode
        // Zero means no status and is sent as a null value: 0 puts null under this key, while 2
        // puts 2.
        paramsHashMap["oneCodeRedemptionStatus"] = if (oneCodeRedemptionStatus != 0) oneCodeRedemptionStatus else null
        paramsHashMap["sourceWay"] = 5
        // kindId follows the same rule as password and qrcode, so null or "" adds no key.
        if (kindId?.isNotEmpty() == true) {
            paramsHashMap["kindId"] = kindId
        }

        val response = LoginApi.get().zxAppFastRegisterLogin(paramsHashMap)
        handLogin(
            response,
            isCzk, isGray, welfareCardBean
        )
    } catch (e: Exception) {
        setUiEffect(
            TiedCardEffect.HideLoading
        )
    }
}
