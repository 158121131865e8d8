/*
 * Closed set of requests for the card detail flow, each carrying one Long identifier.
 */
package com.alvito.maxstore.mod.ucenter.effect

/**
 * Sealed, so a handler can match every request exhaustively.
 */
sealed class WelfareCardDetailEvent {

    /**
     * 获取O2O卡二维码
     */
    data class FetchO2OCardQrcode(val id: Long) : WelfareCardDetailEvent()

    /**
     * 切换身份
     */
    data class SwitchNewEnterPrise(val customerId: Long) : WelfareCardDetailEvent()

    /**
     * 获取用户卡详情
     */
    data class FetchUserCardFrontAggDetail(val cardNo: Long) : WelfareCardDetailEvent()
}
