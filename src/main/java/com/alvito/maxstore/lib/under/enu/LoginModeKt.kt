/*
 * Maps an integer type back to its LoginMode: 3 gives GUEST_MODE, while -1 or any unmatched value
 * gives NONE.
 */
@file:JvmName("LoginModeKt")

package com.alvito.maxstore.lib.under.enu

fun getModeByType(type: Int): LoginMode {
    return if (type == LoginMode.UN_LOGIN.type) {
        LoginMode.UN_LOGIN
    } else if (type == LoginMode.GUEST_MODE.type) {
        LoginMode.GUEST_MODE
    } else if (type == LoginMode.EXPERIENCE_MODE.type) {
        LoginMode.EXPERIENCE_MODE
    } else if (type == LoginMode.NORMAL_MODE.type) {
        LoginMode.NORMAL_MODE
    } else {
        return LoginMode.NONE
    }
}
