/*
 * Verification screen state with no fields; as a plain class, instances compare by identity.
 */
package com.alvito.maxstore.mod.setting.effect

class VerifyMobileCodeState {
}
