/*
 * Shows the account and security screen. Its write-off row opens the write-off page for a
 * logged-in member and otherwise routes to the login page, and the toolbar back icon finishes the
 * screen.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.view.View

import com.didi.drouter.api.DRouter
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.VBActivity
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.databinding.SettingAccountsAndSecurityActivityBinding

/**
 * 账户与安全
 */
class AccountsAndSecurityActivity: VBActivity<SettingAccountsAndSecurityActivityBinding>() {
    override fun initVBAndGetRootView(): View {
        mBind = SettingAccountsAndSecurityActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick { finish() }
            .applys()

        mBind.erlWrittenOff.setOnClickListener {
            // Login is checked on each click, so a login completed after the screen opened takes
            // effect without recreating the screen.
            if (MemberInfoManager.isLogin()) {
                StartPageUtils.startWrittenOffPage(this)
            }else{
                goLogin()
            }
        }
    }

    private fun goLogin() {
        // Rechecks login, so a call made while logged in does nothing.
        if (!MemberInfoManager.isLogin()) {
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(this)
        }
    }
}
