/*
 * Account-cancellation screen model that supplies a default LogoutAccountState and accepts events
 * without acting on any of them.
 */
package com.alvito.maxstore.mod.setting.vm

import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.mod.setting.effect.LogoutAccountEffect
import com.alvito.maxstore.mod.setting.effect.LogoutAccountEvent
import com.alvito.maxstore.mod.setting.effect.LogoutAccountState

/**
 * Describe:注销账号
 */
class LogoutAccountVM : YViewModel<LogoutAccountState, LogoutAccountEffect, LogoutAccountEvent>() {
    override fun initState(): LogoutAccountState = LogoutAccountState()

    override fun process(ev: LogoutAccountEvent) {
    }

}
