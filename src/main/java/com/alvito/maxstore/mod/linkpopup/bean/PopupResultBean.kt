/*
 * Holds one popup response: a list of popup configs plus an optional payload for each popup kind.
 * Each payload is null when that popup is absent. Configs carry popupCode and priority, and the
 * gift, notice and sign-in payloads carry a popupCode too.
 */
package com.alvito.maxstore.mod.linkpopup.bean

import java.util.ArrayList

class PopupResultBean {

    // 弹窗配置
    val popupConfigList: ArrayList<PopupConfigBean>? = null

    // 关怀弹窗
    val carePopupVO: CarePopupBean? = null

    // 通知弹窗
    val noticePopupVO: NoticePopupBean? = null

    // 感恩卡
    var thankCardPopupVO: ThankCardPopupBean? = null

    // 生日礼物弹窗
    var birthdayGiftPopupVO: BirthdayGiftPopupBean? = null

    // 生日
    var birthdayReminderPopupVO: BirthdayReminderPopupBean? = null

    // 赠送红包
    var redPacketsPopupVO: RedPacketsPopupBean? = null

    // 勋章
    var medalPopVO: MedalPopupBean? = null

    // 商城弹窗
    var bfdShopPopupVO: MallPopupBean? = null

    // 签到弹窗
    val signForPopupVO: SignForPopupVOSBean? = null
}
