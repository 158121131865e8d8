/*
 * User intents that the card-binding screen sends to its handler. The set and QR events carry raw
 * input strings. The verify and navigation events carry a Context, and the navigation event also
 * carries an optional value.
 */
package com.alvito.maxstore.mod.login.effect

import android.content.Context

sealed class TiedCardWithNumberEvent {

    // 设置卡号
    data class SetCardNumberValue(val v: String) : TiedCardWithNumberEvent()

    // 设置银码
    data class SetCardPwdValue(val v: String) : TiedCardWithNumberEvent()

    // 二维码校验
    data class QRCodeVerifyRequest(val v: String) : TiedCardWithNumberEvent()

    // 卡号密码绑定
    data class NumberPwdVerify(val ctx: Context) : TiedCardWithNumberEvent()

    // 跳转绑定手机号页面
    data class StartBindPhonePage(val ctx: Context, val v: String?) : TiedCardWithNumberEvent()

}
