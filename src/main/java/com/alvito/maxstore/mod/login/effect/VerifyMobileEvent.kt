/*
 * Empty sealed base for mobile verification events; it declares no subtypes.
 */
package com.alvito.maxstore.mod.login.effect

sealed class VerifyMobileEvent {
}
