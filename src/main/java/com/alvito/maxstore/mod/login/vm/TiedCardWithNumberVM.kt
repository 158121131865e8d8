/*
 * Validates a store card before binding it to a phone number, either by typed card number and
 * password or by a scanned QR code. Input events update the UI state, and after each edit the
 * button state is recomputed from the current number and password. A verify event builds a map of
 * cardNo, cardPassword and cardQrCode, sends it to loginCardValidate, and turns the response code
 * into a single UI effect. Opening the bind-phone page reads the password from state, so the
 * password must already have arrived through SetCardPwdValue.
 */
package com.alvito.maxstore.mod.login.vm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.bean.CardValidateModel
import com.alvito.maxstore.mod.login.effect.TiedCardWithNumberEffect
import com.alvito.maxstore.mod.login.effect.TiedCardWithNumberEvent
import com.alvito.maxstore.mod.login.effect.TiedCardWithNumberUiState
import com.alvito.maxstore.mod.login.ui.activity.TiedCardBindPhoneActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Locale

class TiedCardWithNumberVM : YViewModel<TiedCardWithNumberUiState, TiedCardWithNumberEffect, TiedCardWithNumberEvent>() {

    override fun initState(): TiedCardWithNumberUiState {
        return TiedCardWithNumberUiState()
    }

    /**
     * Each event is routed to one private handler, and any event type not listed here is ignored.
     */
    override fun process(ev: TiedCardWithNumberEvent) {
        when (ev) {
            is TiedCardWithNumberEvent.SetCardNumberValue -> {
                setCardNumber(ev.v)
            }

            is TiedCardWithNumberEvent.SetCardPwdValue -> {
                setCardPwd(ev.v)
            }

            is TiedCardWithNumberEvent.NumberPwdVerify -> {
                numberPwdRequest(ev.ctx)
            }

            is TiedCardWithNumberEvent.QRCodeVerifyRequest -> {
                qrCodeRequest(ev.v)
            }

            is TiedCardWithNumberEvent.StartBindPhonePage -> {
                startBindPhonePage(ev.ctx, ev.v)
            }

            else -> {}
        }
    }

    /**
     * The card number comes from the caller, while the password is re-read from state and
     * normalized as in numberPwdRequest. If the card number is null or empty, no page is opened.
     */
    private fun startBindPhonePage(ctx: Context, cardNo: String?) {
        if (TextUtils.isEmpty(cardNo)) {
            return
        }
        val intent = Intent(ctx, TiedCardBindPhoneActivity::class.java)
        intent.putExtra("cardNo", cardNo)
        intent.putExtra("cardPassword", _uiState.value.etCardPwdValue?.replace(" ", "")?.uppercase(Locale.ROOT))
        ctx.startActivity(intent)
    }

    /**
     * An empty code only hides the loading indicator and sends no request. A non-empty code
     * replaces the typed number and password with empty strings, so the request and the state both
     * hold just the QR code; `v!!` cannot fail because isEmpty has already ruled out null.
     */
    private fun qrCodeRequest(v: String?) {
        if (TextUtils.isEmpty(v)){
            setUiEffect(TiedCardWithNumberEffect.HideLoading)
            return
        }
        _uiState.update {
            it.copy(etCardNumberValue = "", etCardPwdValue = "", qRCodeValue = v!!)
        }
        val hashMap = HashMap<String, String?>()
        hashMap["cardNo"] = ""
        hashMap["cardPassword"] = ""
        hashMap["cardQrCode"] = v
        validateRequest(hashMap)
    }

    /**
     * The number only has its spaces removed, while the password also has its spaces removed and
     * is upper-cased. For example, "abcd efgh ijkl mnop" is sent as "ABCDEFGHIJKLMNOP".
     */
    private fun numberPwdRequest(ctx: Context) {
        val hashMap = HashMap<String, String?>()
        hashMap["cardNo"] = _uiState.value.etCardNumberValue?.replace(" ", "")
        hashMap["cardPassword"] = _uiState.value.etCardPwdValue?.replace(" ", "")?.uppercase(
            Locale.ROOT)
        hashMap["cardQrCode"] = ""
        // The number and password are checked together; a valid card opens the bind-phone page
        // through the ShowConfirmPopup effect.
        validateRequest(hashMap)
    }

    /**
     * This request carries the session token from MemberInfoManager, fixed business fields and
     * request version "1.0.2". Any exception while building or sending it ends the coroutine with
     * no effect. On success, the card number from the response is passed to the bind-phone page as
     * a string.
     */
    private fun bindUserCard(ctx: Context?,cardPassword: String) {
        viewModelScope.launch {
            val resultApi = try {
                val parmas = JsonCreator().apply {
                    addProperty("cardPassword", cardPassword)
                    addProperty("token", MemberInfoManager.domainInfo?.token)
                    addProperty("businessType", 6)
                    addProperty("businessSource", 1)
                }.create()
                val body = RequestBodyCreator().apply {
                    setParams(parmas)
                    setVersion("1.0.2")
                }.build()
                LoginApi.get().bindUserCard(body)
            } catch (e: Exception) {
                return@launch
            }
            try {
                val cardNumber = resultApi?.data?.cardNo
                val intent = Intent(ctx, TiedCardBindPhoneActivity::class.java)
                intent.putExtra("cardNo", cardNumber.toString())
                ctx?.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The request sends the password with getInfo set to true, and on success it opens the
     * bind-phone page in the same way as bindUserCard.
     */
    private fun validateRequestForCardPassword(ctx: Context?,cardPassword: String) {
        viewModelScope.launch {
            val resultApi = try {
                val parmas = JsonCreator().apply {
                    addProperty("cardPassword", cardPassword)
                    addProperty("getInfo", true)
                }.create()
                val body = RequestBodyCreator().apply {
                    setParams(parmas)
                }.build()
                LoginApi.get().validateExternalUserCardUserCoord(body)
            } catch (e: Exception) {
                return@launch
            }
            try {
                val cardNumber = resultApi?.data?.cardNo
                val intent = Intent(ctx, TiedCardBindPhoneActivity::class.java)
                intent.putExtra("cardNo", cardNumber.toString())
                ctx?.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    private fun validateRequestForQRCode(qrCode: String) {
        viewModelScope.launch {
            // The response is not handled here
            try {
                val parmas = JsonCreator().apply {
                    addProperty("qrCode", qrCode)
                }.create()
                val body = RequestBodyCreator().apply {
                    setParams(parmas)
                }.build()
                LoginApi.get().validateExternalUserCardUserCoord(body)
            } catch (e: Exception) {
            }
        }
    }

    private fun validateRequest(map: Map<String, Any?>) {
        viewModelScope.launch {
            // A network or parsing failure only hides the loading indicator. Any exception thrown
            // while producing effects from the result is caught and ignored.
            val resultApi = try {
                LoginApi.get().loginCardValidate(map)
            } catch (e: Exception) {
                setUiEffect(TiedCardWithNumberEffect.HideLoading)
                return@launch
            }
            try {
                handResult(resultApi)
            } catch (e: Exception) {
            }
        }
    }

    private fun handResult(resultData: ResponseX<CardValidateModel>?) {
        // The loading indicator is hidden first, so it is hidden even when the result is null and
        // no other effect is sent.
        setUiEffect(TiedCardWithNumberEffect.HideLoading)
        if (resultData == null) {
            return
        }
        // Code "0" passes the validated card data to the confirm popup. Codes "2008", "2009" and
        // "2010" show errMsg in an error popup, and any other code shows errMsg as a toast.
        setUiEffect(
            if (TextUtils.equals("0", resultData.code)) {
                TiedCardWithNumberEffect.ShowConfirmPopup(resultData.data)
            } else if (TextUtils.equals("2008", resultData.code)) {
                TiedCardWithNumberEffect.ShowErrorPopup(resultData.errMsg)
            } else if (TextUtils.equals("2009", resultData.code)) {
                TiedCardWithNumberEffect.ShowErrorPopup(resultData.errMsg)
            } else if (TextUtils.equals("2010", resultData.code)) {
                TiedCardWithNumberEffect.ShowErrorPopup(resultData.errMsg)
            } else {
                TiedCardWithNumberEffect.ShowToast(resultData.errMsg)
            }
        )
    }

    /**
     * Typing a password discards any scanned QR code. The check then reads the updated state, so
     * the button is enabled only when the number is non-empty and the password has exactly 16
     * characters after spaces are removed. For example, "1234 5678 9012 3456" counts as 16, but a
     * null password compares null with 16 and disables the button.
     */
    private fun setCardPwd(v: String?) {
        _uiState.update {
            it.copy(etCardPwdValue = v, qRCodeValue = "")
        }
        if (TextUtils.isEmpty(_uiState.value.etCardNumberValue)
            || _uiState.value.etCardPwdValue?.replace(" ", "")?.length != 16
        ) {
            _uiState.update {
                it.copy(buttonState = false)
            }
            return
        }
        _uiState.update {
            it.copy(buttonState = true)
        }
    }

    /**
     * This repeats the password rule from the other side, so the button state stays correct
     * whichever field the user edits last. Clearing the number disables the button even when the
     * password is complete.
     */
    private fun setCardNumber(v: String?) {
        _uiState.update {
            it.copy(etCardNumberValue = v, qRCodeValue = "")
        }
        if (TextUtils.isEmpty(_uiState.value.etCardNumberValue)
            || _uiState.value.etCardPwdValue?.replace(" ", "")?.length != 16
        ) {
            _uiState.update {
                it.copy(buttonState = false)
            }
            return
        }
        _uiState.update {
            it.copy(buttonState = true)
        }
    }
}
