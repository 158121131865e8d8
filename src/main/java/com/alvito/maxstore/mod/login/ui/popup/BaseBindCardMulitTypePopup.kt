/*
 * Shows a centered XPopup dialog whose title, body and buttons are picked by a bind-type code
 * string. A caller fills the Builder with the bind type, a callback and the touch-outside flag,
 * then calls show(), which builds this popup around that Builder and hands it to XPopup. When the
 * popup is created, updateViewByBindType matches the bind type against several HttpStatusCode
 * codes and fills the shared layout. Two-button variants report confirm to the callback, open a
 * WeChat mini program chosen per branch, then dismiss. One-button variants report only cancel
 * before dismissing.
 */
package com.alvito.maxstore.mod.login.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

import com.alvito.maxstore.lib.middle.utils.WechatManager
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.under.utils.AppStatusCode
import com.alvito.maxstore.lib.under.utils.ThirdPartKeysUtils
import com.alvito.maxstore.lib.widget.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * The only constructor takes a Builder rather than the standard View constructors, which this lint
 * check would otherwise flag.
 */
@SuppressLint("ViewConstructor")
class BaseBindCardMulitTypePopup(val builder: Builder) : CenterPopupView(builder.ctx) {

    /**
     * Both methods receive the popup that is still on screen, because each click handler calls the
     * callback before it calls dismiss().
     */
    interface Callback {
        /**
         * 取消
         */
        fun cancel(popup: CenterPopupView)

        /**
         * 确认
         */
        fun confirm(popup: CenterPopupView)
    }

    /**
     * Collects settings through chained setters that each return this same Builder. The popup
     * keeps a reference to this Builder, not a copy, and reads callback when a button is tapped,
     * so a callback set after show() still receives later clicks.
     */
    class Builder(val ctx: Context) {

        internal var txtTitle: String? = null

        internal var txtContent: String? = null

        internal var txtConfirm: String? = null

        internal var txtCancel: String? = null

        /**
         * Defaults to false, so a tap outside the dialog leaves it open unless the caller sets
         * this flag.
         */
        internal var touchOutside: Boolean? = false

        /**
         * Read at click time with a safe call, so a null callback just skips notification and the
         * dialog still dismisses.
         */
        internal var callback: Callback? = null

        /**
         * Compared with the code values of HttpStatusCode entries; a null or unmatched value runs
         * no branch, leaving the layout's own texts and no click listeners.
         */
        internal var bindType: String? = null

        /**
         * 设置标题
         */
        fun setTitle(content: String?): Builder {
            this.txtTitle = content
            return this
        }

        /**
         * 设置内容
         */
        fun setContent(content: String?): Builder {
            this.txtContent = content
            return this
        }

        /**
         * 设置确认
         */
        fun setConfirm(content: String?): Builder {
            this.txtConfirm = content
            return this
        }

        /**
         * 设置取消
         */
        fun setCancel(content: String?): Builder {
            this.txtCancel = content
            return this
        }

        /**
         * 回调
         */
        fun setCallback(call: Callback?): Builder {
            this.callback = call
            return this
        }

        /**
         * 点击外部区域是否关闭弹窗
         */
        fun setTouchOutside(touchOutside: Boolean?): Builder {
            this.touchOutside = touchOutside
            return this
        }

        /**
         * 设置类型
         */
        fun setBindType(bindType: String?): Builder {
            this.bindType = bindType
            return this
        }

        /**
         * 展示弹窗
         */
        fun show(): CenterPopupView {
            // Passes this Builder itself to the popup, so bindType and callback are read from it
            // after construction.
            val centerPopupView = BaseBindCardMulitTypePopup(this)
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(touchOutside)
                .asCustom(centerPopupView)
                .show()
            // Returned so the caller can dismiss the dialog or pass it on.
            return centerPopupView
        }

    }

    /**
     * This layout must contain tv_title, tv_content, tv_confirm and tv_cancel, because every
     * branch below looks them up by id.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.widget_bind_card_mulit_type_dialog
    }

    /**
     * Calls the base onCreate first, and only then looks up and fills the views.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        updateViewByBindType()
    }

    /**
     * Every branch fills the same four views. Branches 22/01068, 23/01069, 24 and 25 show two
     * buttons and link confirm to a mini program; branches 13, 15 and 17 show one button. Each
     * branch sets both buttons' visibility itself, so what shows depends on the branch and not on
     * the layout.
     */
    private fun updateViewByBindType() {
        when (builder.bindType) {
            // For a bindType equal to CODE_22's or CODE_01068's code, the body reads content1_22,
            // then content2_22 in col_FF3FA6FF, then content3_22, and confirm opens the
            // DONGFANG_WELFARE mini program.
            HttpStatusCode.CODE_22.code, HttpStatusCode.CODE_01068.code -> {
                findViewById<TextView>(R.id.tv_title).text =
                    resources.getString(R.string.text_bind_card_type_title)
                // SimplifySpanBuild joins units in append order; only units given setTextColor get
                // their own color, and the rest keep the TextView's text color.
                val spanBuild: SimplifySpanBuild = SimplifySpanBuild()
                spanBuild.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content1_22)))
                val text2 = SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content2_22))
                text2.setTextColor(ContextCompat.getColor(builder.ctx, R.color.col_FF3FA6FF))
                spanBuild?.append(text2)
                spanBuild?.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content3_22)))
                findViewById<TextView>(R.id.tv_content).text = spanBuild?.build()
                val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = findViewById<TextView>(R.id.tv_cancel)
                tvConfirm.visibility = View.VISIBLE
                tvCancel.visibility = View.VISIBLE
                tvConfirm.text = resources.getString(R.string.text_bind_card_type_confirm_22)
                tvCancel.text = resources.getString(R.string.text_me_see)
                // The order is callback, then mini program launch, then dismiss, so the callback
                // still sees the popup before it closes.
                tvConfirm.setOnClickListener {
                    builder.callback?.confirm(this)
                    // The AppStatusCode value is turned into an original id by ThirdPartKeysUtils,
                    // and WechatManager opens the mini program with that id.
                    WechatManager.callApplets(builder.ctx, ThirdPartKeysUtils.getOriginalId(AppStatusCode.DONGFANG_WELFARE.code))
                    dismiss()
                }
                // The second button carries the text_me_see label and only reports cancel before
                // closing.
                tvCancel.setOnClickListener {
                    builder.callback?.cancel(this)
                    dismiss()
                }
            }
            // Shared by CODE_23 and CODE_01069. The body has five units: content1_23 plain,
            // content3_23 colored, content4_23 plain, content6_23 colored, content7_23 plain.
            HttpStatusCode.CODE_23.code, HttpStatusCode.CODE_01069.code -> {
                findViewById<TextView>(R.id.tv_title).text =
                    resources.getString(R.string.text_bind_card_type_title)
                val spanBuild: SimplifySpanBuild = SimplifySpanBuild()
                spanBuild.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content1_23)))
                val text3 = SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content3_23))
                text3.setTextColor(ContextCompat.getColor(builder.ctx, R.color.col_FF3FA6FF))
                spanBuild?.append(text3)
                val text4 = SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content4_23))
                spanBuild?.append(text4)
                val text5 = SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content6_23))
                text5.setTextColor(ContextCompat.getColor(builder.ctx, R.color.col_FF3FA6FF))
                spanBuild?.append(text5)
                spanBuild?.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content7_23)))
                findViewById<TextView>(R.id.tv_content).text = spanBuild?.build()
                val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = findViewById<TextView>(R.id.tv_cancel)
                tvConfirm.visibility = View.VISIBLE
                tvCancel.visibility = View.VISIBLE
                tvConfirm.text = resources.getString(R.string.text_bind_card_type_confirm_23)
                tvCancel.text = resources.getString(R.string.text_me_see)
                tvConfirm.setOnClickListener {
                    builder.callback?.confirm(this)
                    // This branch opens the DONGFU_ZHENXUAN mini program instead.
                    WechatManager.callApplets(builder.ctx, ThirdPartKeysUtils.getOriginalId(AppStatusCode.DONGFU_ZHENXUAN.code))
                    dismiss()
                }
                tvCancel.setOnClickListener {
                    builder.callback?.cancel(this)
                    dismiss()
                }
            }
            // Used only for CODE_24. It has the same three-unit body and two buttons as the
            // CODE_22 branch, with its own strings.
            HttpStatusCode.CODE_24.code -> {
                findViewById<TextView>(R.id.tv_title).text =
                    resources.getString(R.string.text_bind_card_type_title)
                val spanBuild: SimplifySpanBuild = SimplifySpanBuild()
                spanBuild.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content1_24)))
                val text2 = SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content2_24))
                text2.setTextColor(ContextCompat.getColor(builder.ctx, R.color.col_FF3FA6FF))
                spanBuild?.append(text2)
                spanBuild?.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content3_24)))
                findViewById<TextView>(R.id.tv_content).text = spanBuild?.build()
                val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = findViewById<TextView>(R.id.tv_cancel)
                tvConfirm.visibility = View.VISIBLE
                tvCancel.visibility = View.VISIBLE
                tvConfirm.text = resources.getString(R.string.text_bind_card_type_confirm_24)
                tvCancel.text = resources.getString(R.string.text_me_see)
                tvConfirm.setOnClickListener {
                    builder.callback?.confirm(this)
                    // The mini program here is the one keyed by BAI_FUDE.
                    WechatManager.callApplets(builder.ctx, ThirdPartKeysUtils.getOriginalId(AppStatusCode.BAI_FUDE.code))
                    dismiss()
                }
                tvCancel.setOnClickListener {
                    builder.callback?.cancel(this)
                    dismiss()
                }
            }
            // Used only for CODE_25. The body is three units with the middle one colored, as in
            // the 22 and 24 branches.
            HttpStatusCode.CODE_25.code -> {
                findViewById<TextView>(R.id.tv_title).text =
                    resources.getString(R.string.text_bind_card_type_title)
                val spanBuild: SimplifySpanBuild = SimplifySpanBuild()
                spanBuild.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content1_25)))
                val text2 = SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content2_25))
                text2.setTextColor(ContextCompat.getColor(builder.ctx, R.color.col_FF3FA6FF))
                spanBuild?.append(text2)
                spanBuild?.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content3_25)))
                findViewById<TextView>(R.id.tv_content).text = spanBuild?.build()
                val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = findViewById<TextView>(R.id.tv_cancel)
                tvConfirm.visibility = View.VISIBLE
                tvCancel.visibility = View.VISIBLE
                tvConfirm.text = resources.getString(R.string.text_bind_card_type_confirm_25)
                tvCancel.text = resources.getString(R.string.text_me_see)
                tvConfirm.setOnClickListener {
                    builder.callback?.confirm(this)
                    // Confirm here opens the mini program keyed by EXCHANGE_PRODUCTION.
                    WechatManager.callApplets(builder.ctx, ThirdPartKeysUtils.getOriginalId(AppStatusCode.EXCHANGE_PRODUCTION.code))
                    dismiss()
                }
                tvCancel.setOnClickListener {
                    builder.callback?.cancel(this)
                    dismiss()
                }
            }
            // This one-button notice uses its own title, and its body is a single plain unit. The
            // confirm button is relabeled text_me_see and the cancel button is set to GONE.
            HttpStatusCode.CODE_13.code -> {
                findViewById<TextView>(R.id.tv_title).text =
                    resources.getString(R.string.text_bind_card_type_title_13)
                val spanBuild: SimplifySpanBuild = SimplifySpanBuild()
                spanBuild.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content_13)))
                findViewById<TextView>(R.id.tv_content).text = spanBuild?.build()
                val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = findViewById<TextView>(R.id.tv_cancel)
                tvConfirm.text = resources.getString(R.string.text_me_see)
                tvConfirm.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
                // The only visible button reports cancel, not confirm, and opens no mini program,
                // so callers see every close of this notice as a cancel.
                tvConfirm.setOnClickListener {
                    builder.callback?.cancel(this)
                    dismiss()
                }
            }
            // Same one-button shape as CODE_13, with the title and content strings for 15.
            HttpStatusCode.CODE_15.code -> {
                findViewById<TextView>(R.id.tv_title).text =
                    resources.getString(R.string.text_bind_card_type_title_15)
                val spanBuild: SimplifySpanBuild = SimplifySpanBuild()
                spanBuild.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content_15)))
                findViewById<TextView>(R.id.tv_content).text = spanBuild?.build()
                val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = findViewById<TextView>(R.id.tv_cancel)
                tvConfirm.text = resources.getString(R.string.text_me_see)
                tvConfirm.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
                // As in the CODE_13 branch, the single button reports cancel and then dismisses.
                tvConfirm.setOnClickListener {
                    builder.callback?.cancel(this)
                    dismiss()
                }
            }
            // Same one-button shape as CODE_13, with the title and content strings for 17; this is
            // the last case, and a code matching none of these branches leaves the layout's own
            // contents.
            HttpStatusCode.CODE_17.code -> {
                findViewById<TextView>(R.id.tv_title).text =
                    resources.getString(R.string.text_bind_card_type_title_17)
                val spanBuild: SimplifySpanBuild = SimplifySpanBuild()
                spanBuild.append(SpecialTextUnit(resources.getString(R.string.text_bind_card_type_content_17)))
                findViewById<TextView>(R.id.tv_content).text = spanBuild?.build()
                val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = findViewById<TextView>(R.id.tv_cancel)
                tvConfirm.text = resources.getString(R.string.text_me_see)
                tvConfirm.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
                // The single button reports cancel and closes the dialog, with no mini program
                // launch.
                tvConfirm.setOnClickListener {
                    builder.callback?.cancel(this)
                    dismiss()
                }
            }
        }
    }
}
