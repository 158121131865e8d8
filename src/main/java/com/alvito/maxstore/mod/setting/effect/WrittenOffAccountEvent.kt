/*
 * The two requests the write-off screen can send: fetch the protocol and write off the account.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class WrittenOffAccountEvent {

    object FetchProtocol:WrittenOffAccountEvent()

    object WrittenOffAccount:WrittenOffAccountEvent()
}
