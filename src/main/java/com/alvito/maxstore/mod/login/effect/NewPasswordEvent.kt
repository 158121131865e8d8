/*
 * Sealed base for new-password events; no subtypes are declared here.
 */
package com.alvito.maxstore.mod.login.effect

sealed class NewPasswordEvent {

}
