/*
 * Validates a card password before binding. It sends the product type, the password, a fixed
 * sourceWay of 5 and a businessType of 1 through validateExternalUserCardNew, then passes the
 * response to handVerifyResultNew. On any exception, the text from catchException is shown through
 * ShowHideToastLoading.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.TiedCardEffect

import java.util.HashMap

/** 绑卡：卡密码校验。 */
internal suspend fun TiedCardVM.validateRequestForCardPassword(card: String) {
    try {
        val params = JsonCreator().apply {
            addProperty("cardPassword", card.uppercase())
            addProperty("businessType", "6")

            // A missing domain info or token falls back to an empty string, so this property is
            // never null.
            addProperty("token", MemberInfoManager.getDomainInfo()?.token ?: "")

        }.create()

        RequestBodyCreator().setParams(params).build()

        val paramsHashMap = HashMap<String, Any>()
        paramsHashMap["productType"] = UnityShopProvider.getProductType()
        // The map carries the password exactly as entered, while the JSON above holds it
        // upper-cased.
        paramsHashMap["password"] = card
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
