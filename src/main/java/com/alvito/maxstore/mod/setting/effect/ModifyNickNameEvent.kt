/*
 * Sealed event type whose only case carries a nickname string.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class ModifyNickNameEvent {
    data class UpdateNickName(val name: String) : ModifyNickNameEvent()
}
