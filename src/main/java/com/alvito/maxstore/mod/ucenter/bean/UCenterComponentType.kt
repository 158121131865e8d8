/*
 * Lists the kinds of component on the user-center page, each paired with a fixed integer code held
 * in v.
 */
package com.alvito.maxstore.mod.ucenter.bean

/**
 * @描述: 我的页常量
 *
 */
enum class UCenterComponentType(val v: Int) {
    PERSONAL_INFO_TYPE(0),
    COUPON_CARD_TYPE(1),
    ORDER_TYPE(2),
    HEALTH_RIGHT_TYPE(3),
    FUNCTION_TYPE(4),
    BANNER_TYPE(5)
}
