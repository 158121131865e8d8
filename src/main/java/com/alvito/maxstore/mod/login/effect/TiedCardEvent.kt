/*
 * Defines the set of requests that can be raised while binding a card, each subclass carrying the
 * inputs one action needs: fetching company and theme info, QR code or password verification, a
 * combined register, login and card-binding request, opening the bind-phone page, and updating the
 * card password value. Several carry a Context and flags with false or null defaults, so callers
 * pass only what differs.
 */
package com.alvito.maxstore.mod.login.effect

import android.content.Context
import com.alvito.maxstore.lib.middle.model.WelfareCardBean

/**
 * Being sealed, a when expression over these events can list the six subclasses with no else
 * branch, and adding a subclass makes such expressions fail to compile until it is handled.
 */
sealed class TiedCardEvent {
    /*拉取公司、主题信息*/
    data class FetchCompanyAndThemeInfo(
        val ctx: Context,
        val isCzk: Boolean = false,
        val isGray: Boolean = false,
        val welfareCardBean: WelfareCardBean? = null
    ) : TiedCardEvent()

    /*二维码验证*/
    data class QRCodeVerifyRequest(val v: String, val mIsUserBind: Boolean) :
        TiedCardEvent()

    /*密码验证*/
    data class PwdVerifyRequest(val ctx: Context, val mIsUserBind: Boolean) : TiedCardEvent()

    /*注册登录绑卡*/
    data class RegisterLoginBindCardAccount(
        val ctx: Context,
        val cardPassword: String? = null,
        val cardQrCode: String? = null,
        val mobileAuthCode: String? = null,
        val isCzk: Boolean = false,
        val isGray: Boolean = false,
        val welfareCardBean: WelfareCardBean? = null,
        val checkedAgreement: Int,
        val kindId: String? = null
    ) : TiedCardEvent()

    /*跳转绑定手机号页面*/
    data class StartBindPhonePage(
        val ctx: Context,
        val v: Long?,
        val isCzk: Boolean = false,
        val isGray: Boolean = false,
        val welfareCardBean: WelfareCardBean? = null,
        val isFromLoginPage: Boolean = false,
        val checkedAgreement: Int,
        val kindId: String? = null
    ) : TiedCardEvent()

    /*设置卡密码输入值*/
    data class SetCardPwdValue(val v: String) : TiedCardEvent()
}
