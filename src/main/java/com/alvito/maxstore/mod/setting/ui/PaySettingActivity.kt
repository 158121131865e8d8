/*
 * Shows the pay settings screen, which has a toolbar back button and an on/off switch. onCreate
 * first runs initView, then initListener, which hooks the back arrow up to finish and registers a
 * state-change listener on the switch. renderViewEffect takes no action for any PaySettingEffect.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.databinding.SettingPaySettingActivityBinding
import com.alvito.maxstore.mod.setting.effect.PaySettingEffect
import com.alvito.maxstore.mod.setting.effect.PaySettingEvent
import com.alvito.maxstore.mod.setting.effect.PaySettingState
import com.alvito.maxstore.mod.setting.vm.PaySettingVM
import io.github.vejei.cupertinoswitch.CupertinoSwitch

class PaySettingActivity : LoadingMviActivity<PaySettingState, PaySettingEffect, PaySettingEvent, PaySettingVM, SettingPaySettingActivityBinding>() {

    /**
     * The getter is renamed for the same reason as in the nickname screen: a property named VM
     * would otherwise get a JVM getter getVM() that clashes with the getVM() override.
     */
    @get:JvmName("viewModelOf")
    private val VM: PaySettingVM by viewModels()


    override fun getVM(): PaySettingVM = VM

    override fun initVBAndGetRootView(): View {
        mBind = SettingPaySettingActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun renderViewEffect(eff: PaySettingEffect) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
        val pa = JsonCreator().addProperty("v", "k").create()
        RequestBodyCreator().setParams(pa).build()

        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick {
                finish()
            }
            .applys()

        // The switch reports changes through three callbacks: onChanged with the new checked
        // value, plus separate onSwitchOff and onSwitchOn calls.
        mBind.cuSwitch.setOnStateChangeListener(object : CupertinoSwitch.OnStateChangeListener {
            override fun onChanged(view: CupertinoSwitch?, checked: Boolean) {

            }

            override fun onSwitchOff(view: CupertinoSwitch?) {

            }

            override fun onSwitchOn(view: CupertinoSwitch?) {
            }
        })
    }

    private fun initView() {

    }
}
