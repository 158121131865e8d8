/*
 * Hosts the account logout screen on the LoadingMviActivity base. It inflates the view binding and
 * supplies LogoutAccountVM through getVM. It adds no behaviour of its own: onCreate only calls
 * super, and renderViewEffect ignores every effect.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.mod.setting.databinding.SettingLogOutAccountActivityBinding
import com.alvito.maxstore.mod.setting.effect.LogoutAccountEffect
import com.alvito.maxstore.mod.setting.effect.LogoutAccountEvent
import com.alvito.maxstore.mod.setting.effect.LogoutAccountState
import com.alvito.maxstore.mod.setting.vm.LogoutAccountVM

class LogoutAccountActivity  : LoadingMviActivity<LogoutAccountState,
        LogoutAccountEffect,
        LogoutAccountEvent,
        LogoutAccountVM,
        SettingLogOutAccountActivityBinding>() {

    /**
     * Renames the generated getter to viewModelOf so that on the JVM it does not clash with the
     * overriding getVM().
     */
    @get:JvmName("viewModelOf")
    private val VM: LogoutAccountVM by viewModels()


    override fun getVM(): LogoutAccountVM = VM

    override fun initVBAndGetRootView(): View {
        mBind = SettingLogOutAccountActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun renderViewEffect(eff: LogoutAccountEffect) {

    }
}
