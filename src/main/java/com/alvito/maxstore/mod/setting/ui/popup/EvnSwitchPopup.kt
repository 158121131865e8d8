/*
 * Offers four buttons that switch the app to the DEV, DEBUG, STAGE or RELEASE environment.
 */
package com.alvito.maxstore.mod.setting.ui.popup

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.lib.middle.utils.MemberInfoUtils
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.EnvType
import com.alvito.maxstore.mod.setting.R
import com.lxj.xpopup.core.CenterPopupView

class EvnSwitchPopup(ctx: Context) : CenterPopupView(ctx) {
    override fun getImplLayoutId(): Int {
        return R.layout.setting_env_switch_popup
    }

    override fun onCreate() {
        super.onCreate()
        // Each button runs the same steps in the same order, differing only in EnvType: it stores
        // the new environment first, then logs the member out, then relaunches the app.
        findViewById<TextView>(R.id.tv_dev).setOnClickListener {
            EnvStoreProvider.resetEnvType(EnvType.DEV)
            MemberInfoUtils.loginOut()
            AppUtils.relaunchApp()
        }
        findViewById<TextView>(R.id.tv_test).setOnClickListener {
            // The button with the id tv_test maps to EnvType.DEBUG, not to a separate type.
            EnvStoreProvider.resetEnvType(EnvType.DEBUG)
            MemberInfoUtils.loginOut()
            AppUtils.relaunchApp()
        }
        findViewById<TextView>(R.id.tv_stage).setOnClickListener {
            EnvStoreProvider.resetEnvType(EnvType.STAGE)
            MemberInfoUtils.loginOut()
            AppUtils.relaunchApp()
        }
        findViewById<TextView>(R.id.tv_release).setOnClickListener {
            EnvStoreProvider.resetEnvType(EnvType.RELEASE)
            MemberInfoUtils.loginOut()
            AppUtils.relaunchApp()
        }
    }

}
