/*
 * Supplies the pay settings screen with an initial PaySettingState; process ignores every event,
 * so this model sends no request and emits no effect.
 */
package com.alvito.maxstore.mod.setting.vm

import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.mod.setting.effect.PaySettingEffect
import com.alvito.maxstore.mod.setting.effect.PaySettingEvent
import com.alvito.maxstore.mod.setting.effect.PaySettingState

class PaySettingVM : YViewModel<PaySettingState, PaySettingEffect, PaySettingEvent>() {

    override fun initState() = PaySettingState()

    override fun process(ev: PaySettingEvent) {
    }

}
