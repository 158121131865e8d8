/*
 * Holds one mutable order entry of an OrderType with resource id, number and link; only title has
 * no default.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class OrderLocalBean(
    var type: OrderType = OrderType.UN_PAY,
    var resId: Int = 0,
    var title: String,
    var number: Long? = 0,
    var linkUrl: String? = null
)
