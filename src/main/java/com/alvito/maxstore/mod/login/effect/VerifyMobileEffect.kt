/*
 * Empty sealed base for mobile verification effects; it declares no subtypes.
 */
package com.alvito.maxstore.mod.login.effect

sealed class VerifyMobileEffect {
}
