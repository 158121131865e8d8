/*
 * Names the login flow kinds; each carries a type string equal to its constant name.
 */
package com.alvito.maxstore.mod.login.config

/**
 * 登录流程类型
 * */
enum class LoginType(val type: String) {
    AccountLogin("AccountLogin"),
    MobileLogin("MobileLogin"),
    AggregateEntry12("AggregateEntry12"),
    AggregateEntry21("AggregateEntry21")
}
