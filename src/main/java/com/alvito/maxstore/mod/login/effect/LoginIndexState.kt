/*
 * Holds the login index screen's state as one integer that defaults to zero.
 */
package com.alvito.maxstore.mod.login.effect

data class LoginIndexState(
    val state: Int = 0
)
