/*
 * Shows a fixed notice, built as styled spans, that a card redemption has moved elsewhere. It
 * offers two routes: opening the tied-card page or launching a WeChat mini program. The Builder
 * carries the context and an optional Callback into the popup, which copies the callback once at
 * construction. Each button reports to the Callback first, then performs its action if it has one,
 * and then dismisses the popup.
 */
package com.alvito.maxstore.mod.login.ui.popup

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.utils.WechatManager
import com.alvito.maxstore.lib.under.utils.AppStatusCode
import com.alvito.maxstore.lib.under.utils.ThirdPartKeysUtils
import com.alvito.maxstore.mod.login.R
import com.lxj.xpopup.core.CenterPopupView

class RemoveEndGuideMissilePopup constructor(val builder: Builder) : CenterPopupView(builder.context) {
    interface Callback {
        fun cancel()
        fun confirm()
    }

    private val callback: Callback? = builder.callback

    override fun getImplLayoutId(): Int {
        return R.layout.login_remove_end_guide_missile_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        // The message is assembled from plain and styled segments in order; the second segment
        // takes the col_FF3FA6FF color.
        val simplifySpanBuild = SimplifySpanBuild()
        simplifySpanBuild.append(SpecialTextUnit("尊敬的客户，"))
        val specialTextUnit = SpecialTextUnit("福利卡")
        specialTextUnit.setTextColor(ContextCompat.getColor(builder.context, R.color.col_FF3FA6FF))
        simplifySpanBuild.append(specialTextUnit)
        simplifySpanBuild.append(SpecialTextUnit("兑换已更换至"))
        // This segment is bold and colored with col_333333. It ends in a line break so the last
        // sentence starts on a new line.
        simplifySpanBuild.append(
            SpecialTextUnit(" “示例平台” \n").setTextColor(ContextCompat.getColor(builder.context, R.color.col_333333)).setTextStyle(
                Typeface.BOLD
            )
        )
        simplifySpanBuild.append(SpecialTextUnit("小程序或公众号，给您造成不便，敬请谅解！"))
        val simplifySpanView = findViewById<TextView>(R.id.tv_content)

        // Replaces whatever text the layout gave tv_content with the built spannable.
        simplifySpanView.text = simplifySpanBuild.build()
    }

    private fun initListener() {
        // Although it reports cancel, this path still opens the tied-card page through
        // StartPageUtils, passing false.
        findViewById<TextView>(R.id.tv_othe_login_method).setOnClickListener {
            callback?.cancel()
            StartPageUtils.startTiedCard(builder.context, false)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_skip_applet).setOnClickListener {
            callback?.confirm()
            // The mini program is chosen by looking up the original id for the DONGFANG_WELFARE
            // status code.
            WechatManager.callApplets(builder.context, ThirdPartKeysUtils.getOriginalId(AppStatusCode.DONGFANG_WELFARE.code))
            dismiss()
        }
        // The close icon reports cancel like the other-login button but navigates nowhere.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            callback?.cancel()
            dismiss()
        }
    }

    /**
     * Same fluent pattern as the other popups: each setter stores one value and returns this for
     * chaining.
     */
    class Builder constructor(ctx: Context) {
        internal var context: Context = ctx
        internal var txtTitle: String? = ""
        internal var txtContent: String? = ""
        internal var txtConfirm: String? = ""
        internal var txtCancel: String? = ""
        internal var txtGuideMissileId: Int? = null
        internal var callback: Callback? = null


        fun setCallback(c: Callback): Builder {
            this.callback = c
            return this
        }

        fun setContentText(c: String?): Builder {
            this.txtContent = c
            return this
        }

        fun setCancelText(c: String?): Builder {
            this.txtCancel = c
            return this
        }

        fun setConfirmText(c: String?): Builder {
            this.txtConfirm = c
            return this
        }

        fun setTitleText(c: String?): Builder {
            this.txtTitle = c
            return this
        }

        fun setGuideMissile(c: Int): Builder {
            this.txtGuideMissileId = c
            return this
        }


        fun build(): CenterPopupView {
            return RemoveEndGuideMissilePopup(this)
        }
    }
}
