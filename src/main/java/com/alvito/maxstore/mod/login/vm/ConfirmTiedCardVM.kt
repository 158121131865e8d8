/*
 * Binds a card to the member through one network call and reports the outcome as LiveData, with a
 * helper that shows an error message in a confirm popup. bindUserCard builds a parameter map from
 * the card QR code, password and agreement flag, and sends it through LoginApi. It then emits the
 * response, or null when any exception is raised. Event processing here changes no state.
 */
package com.alvito.maxstore.mod.login.vm

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.ConfirmTiedCardEffect
import com.alvito.maxstore.mod.login.effect.ConfirmTiedCardEvent
import com.alvito.maxstore.mod.login.effect.ConfirmTiedCardState

class ConfirmTiedCardVM : YViewModel<ConfirmTiedCardState, ConfirmTiedCardEffect, ConfirmTiedCardEvent>() {
    override fun process(ev: ConfirmTiedCardEvent) {
        Log.i("", "")
    }

    override fun initState(): ConfirmTiedCardState {
        return ConfirmTiedCardState()
    }


    /**
     * 绑定会员卡
     */
    fun bindUserCard(
        ctx: Context,
        cardPassword: String?,
        cardQrCode: String?,
        checkedAgreement: Int
    ): LiveData<ResponseX<WelfareCardBean>?> = liveData {
        // Any exception thrown while building the request, calling the API or casting its result
        // ends in emitting null, so observers must read null as failure.
        try {
            val jsonObject = JsonCreator()
                .addProperty("cardPassword", cardPassword)
                .addProperty("cardQrCode", cardQrCode)
                .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                .addProperty("businessType", 6)
                .addProperty("businessSource", 1)
                .addProperty(
                    "oneCodeRedemptionStatus",
                    if (checkedAgreement == 0) null
                    else checkedAgreement
                )
                .create()
            RequestBodyCreator().setParams(jsonObject).setVersion("1.0.2").build()
            val map = HashMap<String, Any?>()
            // The product type comes from UnityShopProvider, so the same call serves whichever
            // shop is configured.
            map["productType"] = UnityShopProvider.getProductType()
            // The QR code and password are each added only when non-empty, so a card can be bound
            // by either one; a QR code with a null password sends only qrcode.
            if (!cardQrCode.isNullOrEmpty()) {
                map["qrcode"] = cardQrCode
            }
            if (!cardPassword.isNullOrEmpty()) {
                map["password"] = cardPassword
            }
            map["sourceWay"] = 5
            map["businessType"] = 1
            // A checkedAgreement of 0 is sent as null, and any other value, such as 1, is sent
            // unchanged.
            map["oneCodeRedemptionStatus"] = if (checkedAgreement == 0) null
            else checkedAgreement
            val responseX: ResponseX<WelfareCardBean>? =
                LoginApi.get().bindUserCardNew(map) as ResponseX<WelfareCardBean>
            emit(responseX)
        } catch (e: Exception) {
            emit(null)
        }
    }

    /**
     * Shows errMsg in a popup whose only button is the confirm text; a null or empty message shows
     * nothing.
     */
    private fun showErrPopup(ctx: Context, errMsg: String?) {
        if (errMsg.isNullOrEmpty()) {
            return
        }
        BaseCommonPopup.Builder(ctx)
            .setContent(errMsg)
            .setConfirm(ctx.resources.getString(R.string.text_i_see))
            .show()
    }
}
