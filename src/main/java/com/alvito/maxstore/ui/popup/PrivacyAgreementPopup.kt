/*
 * Centered consent popup that builds a notice from styled text units, with two colored titles that
 * open web pages when tapped, and reports the user's choice through a callback. onCreate first
 * fills the text and then wires the two buttons. Each button calls the callback, true for agree
 * and false for disagree, before dismissing. What happens after either answer is left to the
 * caller.
 */
package com.alvito.maxstore.ui.popup

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import com.alvito.maxstore.R
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.lxj.xpopup.core.CenterPopupView

class PrivacyAgreementPopup(ctx: Context, val mCall: OnAgreeCallback) :
    CenterPopupView(ctx) {

    /**
     * Declared as a fun interface so callers can pass a lambda; the Boolean is true only from the
     * agree button.
     */
    fun interface OnAgreeCallback {
        fun agree(ag: Boolean)
    }

    override fun onCreate() {
        super.onCreate()
        setTextData()
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            // The callback fires before dismiss, so the caller gets the answer while the popup is
            // still showing.
            mCall.agree(false)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            mCall.agree(true)
            dismiss()
        }
    }

    private fun setTextData() {
        val tvContent: TextView = findViewById(R.id.tv_content)
        // Units are appended in reading order: intro paragraph, lead-in, first link, connector,
        // second link and closing sentence.
        val simplifySpanBuild = SimplifySpanBuild()
        simplifySpanBuild.append(
            SpecialTextUnit(
                "亲爱的用户，在您使用我们的服务过程中，为完成您/您所属企业的指令，我们需要收集和处理相关的信息。请您务必审慎阅读、充分理解星河协议及隐私政策各条款，尤其是加黑加粗的内容。同时，我们深知个人信息对您的重要性，并会尽全力保护您的个人信息安全可靠。\n"
            )
        )
        simplifySpanBuild.append(SpecialTextUnit("您可阅读"))
        // The clickable unit is given tvContent, the same view that receives the built text at the
        // end, and the tap opens a web page titled by a string resource.
        simplifySpanBuild.append(
            SpecialTextUnit("《星河协议》", ContextCompat.getColor(context, R.color.col_2c7dff))
                .setClickableUnit(SpecialClickableUnit(tvContent) { _, _ ->
                    StartPageUtils.startPrivacyWebPage(
                        context,
                        "https://docs.example/agreement.html",
                        resources.getString(R.string.text_df_protocol)
                    )

                }))
        simplifySpanBuild.append(SpecialTextUnit("和"))
        simplifySpanBuild.append(
            SpecialTextUnit(
                "《隐私政策》",
                ContextCompat.getColor(context, R.color.col_2c7dff)
            ).setClickableUnit(SpecialClickableUnit(tvContent) { _, _ ->
                StartPageUtils.startPrivacyWebPage(
                    context,
                    "https://docs.example/policy.html",
                    resources.getString(R.string.text_dongfu_private_protocol)
                )

            })
        )
        simplifySpanBuild.append(
            SpecialTextUnit("了解详细信息。如您同意，请点击同意开始接受我们的服务。")
        )
        // Nothing appended above appears until build() turns the units into the text set here.
        tvContent.text = simplifySpanBuild.build()
    }

    override fun getImplLayoutId(): Int = R.layout.index_privacy_agreement_popup
}
