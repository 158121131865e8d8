/*
 * Developer screen for environment and debug settings. It shows the web console, web error and
 * gray network switches as stored in DevelopControlProvider, along with the current environment
 * type. It opens the environment switch popup, opens a typed URL as a web page, and saves a page
 * code and then posts a refresh event. Listeners are attached before the switches are set from
 * stored values.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.VBActivity
import com.alvito.maxstore.lib.under.env.DevelopControlProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.databinding.SettingEnvSwitchActivityBinding
import com.alvito.maxstore.mod.setting.ui.popup.EvnSwitchPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

class EnvSwitchActivity : VBActivity<SettingEnvSwitchActivityBinding>() {
    override fun initVBAndGetRootView(): View {
        mBind = SettingEnvSwitchActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
        // This runs after initListener. A switch whose stored value differs from its layout
        // default fires its listener here, which writes that same value back to
        // DevelopControlProvider.
        initView()
    }

    private fun initView() {
        mBind.swtWebConsole.isChecked = DevelopControlProvider.isWebConsoleControlOpened()
        mBind.swtWebError.isChecked = DevelopControlProvider.isWebErrorControlOpened()
        mBind.swtGrayNet.isChecked = DevelopControlProvider.isNetGrayControlOpened()

        mBind.tvEnvType.text = "当前环境: " + EnvStoreProvider.getEnvType().k

    }

    private fun initListener() {

        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick { finish() }
            .applys()

        mBind.tvEnv.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(EvnSwitchPopup(this))
                .show()
        }

        mBind.tvGoWeb.setOnClickListener {
            val url = mBind.etUrlInput.text.toString()
            // The input is not trimmed. A blank string of spaces passes this check and then fails
            // the prefix check below.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.show(this, "空的")
                return@setOnClickListener
            }

            if (!url.startsWith("http")) {
                ToastUtil.show(this, "这是个链接？")
                return@setOnClickListener
            }
            StartPageUtils.startWebPage(this, url)
        }

        mBind.tvUrlClear.setOnClickListener {
            mBind.etUrlInput.setText("")
        }

        mBind.tvPagecode.setOnClickListener {
            // The input is trimmed, so whitespace-only input counts as empty and is rejected.
            val pageCode = mBind.etInputPageCode.text.trim().toString()
            if (pageCode.isEmpty()) {
                ToastUtil.show(this, "请输入pageCode")
                return@setOnClickListener
            }
            // The code is saved before the event is posted, so it is already stored when
            // subscribers to this key run.
            ThemeInfoProvider.setPageCode(pageCode)
            LiveEventBus.get("event_refresh_max_store_page_close_other_activity", Boolean::class.java)
                .post(true)
        }

        // Each switch writes its new checked state straight to DevelopControlProvider. The button
        // argument is ignored.
        mBind.swtWebConsole.setOnCheckedChangeListener { compoundButton, b ->
            DevelopControlProvider.setWebConsoleControl(b)
        }

        mBind.swtWebError.setOnCheckedChangeListener { compoundButton, b ->
            DevelopControlProvider.setWebErrorControl(b)
        }

        mBind.swtGrayNet.setOnCheckedChangeListener { compoundButton, b ->
            DevelopControlProvider.setNetGrayControl(b)
        }


    }
}
