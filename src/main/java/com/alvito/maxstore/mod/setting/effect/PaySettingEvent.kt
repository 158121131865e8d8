/*
 * Sealed event class whose body declares no nested cases or members.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class PaySettingEvent {

}
