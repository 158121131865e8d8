/*
 * Shows the entry screen before SMS verification: a title picked from the integer page type, the
 * signed-in member's mobile number with its middle digits masked, and a button that continues to
 * the code verification route. The page type arrives as an intent extra, normally put there by
 * startPage, and the mobile number is read from MemberInfoManager. onCreate has to load both
 * before it builds the views. Tapping get-code forwards both values to the verification page and
 * closes this screen.
 */
package com.alvito.maxstore.mod.setting.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import com.didi.drouter.api.DRouter
import com.alvito.maxstore.lib.mvi.ui.VBActivity
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingPrepareSendSmsCodeActivityBinding

class PrepareSendSmsCodeActivity : VBActivity<SettingPrepareSendSmsCodeActivityBinding>() {

    /**
     * Read from the "pageType" extra, defaulting to 0; 0 or any value other than 2 to 4 gives an
     * empty title and shows the first container.
     */
    var pageType = 0
    /**
     * Null when MemberInfoManager returns no member info.
     */
    var mobile: String? = ""

    companion object {
        /**
         * The key "pageType" must match the one getIntentData reads.
         */
        fun startPage(ctx: Context, pageType: Int) {
            val intent = Intent(ctx, PrepareSendSmsCodeActivity::class.java)
            intent.putExtra("pageType", pageType)
            ctx.startActivity(intent)
        }
    }

    override fun initVBAndGetRootView(): View {
        mBind = SettingPrepareSendSmsCodeActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads pageType and mobile.
        getIntentData()
        initView()
        initListener()
    }

    private fun getIntentData() {
        pageType = intent.getIntExtra("pageType", 0)
        val memberInfo = MemberInfoManager.getMemberInfo()
        mobile = memberInfo?.mobile
    }

    private fun initView() {
        // Values 2, 3 and 4 select string resources; the same title is reused in the subtitle and
        // the tip text below.
        val title = when (pageType) {
            4 -> resources.getString(R.string.text_pay_password)
            3 -> resources.getString(R.string.text_login_password)
            2 -> resources.getString(R.string.text_modify_mobile)
            else -> ""
        }
        mBind.tvTitle.text = title
        if (pageType == 2) { // 修改手机号
            mBind.secondContainer.visibility = View.VISIBLE
            val phone = hidePhone(mobile)
            mBind.tvMobile.text = phone
        } else {
            // Every page type except 2 builds a three-part coloured tip, with the masked number in
            // the darker colour between two lighter segments.
            mBind.firstContainer.visibility = View.VISIBLE
            mBind.tvSubTitle.text = "修改${title}"
            val simplifySpan: SimplifySpanBuild = SimplifySpanBuild()
                .append(
                    SpecialTextUnit("当前账号绑定手机号", ContextCompat.getColor(this, R.color.col_999999))
                )
                .append(
                    SpecialTextUnit(
                        hidePhone(mobile).toString(),
                        ContextCompat.getColor(this, R.color.col_333333)
                    )
                )
                .append(
                    SpecialTextUnit(
                        "，可通过短信验证码重置$title",
                        ContextCompat.getColor(this, R.color.col_999999)
                    )
                )
            mBind.tvTips.text = simplifySpan.build()
        }
    }

    /**
     * Masks only 11-character strings by keeping the first 3 and last 4, so "12345678901" becomes
     * "123****8901"; null, empty or other lengths come back unchanged.
     */
    private fun hidePhone(phone: String?): String? {
        return if (!TextUtils.isEmpty(phone) && phone!!.length == 11) {
            val start = phone.substring(0, 3)
            val end = phone.substring(7, 11)
            "$start****$end"
        } else phone
    }

    private fun initListener() {
        mBind.ivBack.setOnClickListener { finish() }
        // Passes mobile and pageType on, then finishes so back navigation skips this screen.
        mBind.tvGetCode.setOnClickListener {
            DRouter.build("/setting/verifyMobileCode/page")
                .putExtra("mobile", mobile)
                .putExtra("pageType", pageType)
                .start()
            finish()
        }
    }
}
