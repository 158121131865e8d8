/*
 * Function entry kinds, each paired with a fixed integer code 1 to 4.
 */
package com.alvito.maxstore.mod.ucenter.bean

enum class CommonFunctionLocalType(val v: Int) {
    RECEIPT_ADDRESS(1),
    FEEDBACK(2),
    CUSTOMER_SERVICE(3),
    ABOUT_US(4)
}
