package com.alvito.maxstore.mod.ucenter.bean

/**
 * Each status carries a fixed integer code in v, from 1 to 5.
 */
enum class OrderType(val v: Int) {
    UN_PAY(1), //待付款
    UN_SHIP(2), //待发货
    UN_USE(3), //待使用
    AFTER_SALES(4), //售后
    UN_EVALUATE(5) //待评价
}
