/*
 * Sealed base for new-password effects; no subtypes are declared here.
 */
package com.alvito.maxstore.mod.login.effect

sealed class NewPasswordEffect {
}
