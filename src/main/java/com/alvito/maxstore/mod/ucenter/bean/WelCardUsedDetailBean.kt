/*
 * Describes one card log entry: card number and type, the operator, operation type, amount change,
 * balance, remark, trade number, time and IP; every field defaults to null.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class WelCardUsedDetailBean(
    val cardNo: Long? = null,
    val cardType: Int? = null,
    val opUserId: Long? = null,
    val opUserType: Long? = null,
    val opUserName: String? = null,
    val opType: Int? = null,
    val amountChange: Long? = null,
    val balance: Long? = null,
    val remark: String? = null,
    val tradeNo: String? = null,
    val operateTime: String? = null,
    val ip: String? = null,
)
