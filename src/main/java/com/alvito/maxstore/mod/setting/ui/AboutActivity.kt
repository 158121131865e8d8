/*
 * Shows the about screen: app version, agreement rows, a business-license link and a hidden
 * environment-switch entry. onCreate first fills the version, then wires the agreement rows from
 * the agreement list held by UnityShopProvider, and falls back to fixed pages when that list is
 * null or empty. Last, it sets the toolbar and license listeners. Both logo listeners share the
 * counter mClickCount; ten logo taps open the environment switch page and reset it.
 */
package com.alvito.maxstore.mod.setting.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.VBActivity
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingAboutActivityBinding

/**
 * 关于洼地
 */
class AboutActivity : VBActivity<SettingAboutActivityBinding>() {

    /**
     * Logo taps since the last environment-switch launch. It is never reset by time, so taps
     * spread out over a while still add up.
     */
    private var mClickCount: Int = 0

    override fun initVBAndGetRootView(): View {
        mBind = SettingAboutActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initListener()
    }

    private fun initView() {
        val companyAgreement = UnityShopProvider.getCompanyAgreement()?.companyAgreement
        // A null or empty list takes the fallback branch with fixed pages, and the rows then keep
        // their layout text.
        if (!companyAgreement.isNullOrEmpty() && companyAgreement.size > 0) {
            // Position decides the row: 0 is privacy, 1 is the user agreement and 2 is operating
            // rules. Entries past index 2 are ignored, and with fewer than three entries the
            // missing rows get no click listener at all.
            companyAgreement.forEachIndexed { index, agreement ->
                when (index) {
                    0 -> {
                        //隐私政策
                        mBind.tvPrivacyProtocol.text = getTextWithoutBookmarks(agreement.agreementName)
                        // The click opens the detail URL built from the agreement id. It passes
                        // agreementType as the last argument, where the fallback passes a title
                        // string.
                        mBind.rlPrivacyProtocol.setOnClickListener {
                            StartPageUtils.startPrivacyWebPage(
                                this,
                                EnvStoreProvider.getAgreementDetailUrlById(agreement.id),
                                agreement.agreementType
                            )
                        }
                    }

                    1 -> {
                        //用户协议
                        mBind.tvDfProtocol.text = getTextWithoutBookmarks(agreement.agreementName)
                        mBind.rlDfProtocol.setOnClickListener {
                            StartPageUtils.startPrivacyWebPage(
                                this,
                                EnvStoreProvider.getAgreementDetailUrlById(agreement.id),
                                agreement.agreementType
                            )
                        }
                    }

                    2 -> {
                        //运营规则
                        mBind.tvRiskControlRulesProtocol.text = getTextWithoutBookmarks(agreement.agreementName)
                        mBind.rlRiskControlRulesProtocol.setOnClickListener {
                            StartPageUtils.startPrivacyWebPage(
                                this,
                                EnvStoreProvider.getAgreementDetailUrlById(agreement.id),
                                agreement.agreementType
                            )
                        }
                    }
                }
            }

            //洼地环境切换入口
            mBind.ivLogo.setOnClickListener {
                // Example: taps one to nine only count; the tenth opens EnvSwitchActivity and sets
                // the count back to 0.
                mClickCount++
                if (mClickCount >= 10) {
                    startActivity(Intent(this, EnvSwitchActivity::class.java))
                    mClickCount = 0
                }
            }

        } else {
            initDefaultListener()
        }

    }

    private fun initData() {
        // The version label is the resource prefix followed directly by the installed version
        // name, with no separator added.
        mBind.tvVersion.text = resources.getString(R.string.text_version_add_v) + AppUtils.getAppVersionName()
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick { finish() }
            .applys()

        // This listener is bound in every case, whether or not the agreement list was present.
        mBind.rlBusinessLicense.setOnClickListener {
            StartPageUtils.startPrivacyWebPage(
                this,
                "https://cdn.shop.example/no-cache/prod/mall/enterprise-qualification/business-license.html",
                resources.getString(R.string.text_business_license)
            )
        }
    }

    /**
     * Fallback used only when no agreement list is available: it binds fixed pages with titles
     * from string resources.
     */
    private fun initDefaultListener() {
        //用户协议
        mBind.rlDfProtocol.setOnClickListener {
            StartPageUtils.startPrivacyWebPage(
                this,
                "https://assets.shop.example/bfd/agreement.html",
                resources.getString(R.string.text_df_protocol)
            )
        }
        //隐私政策
        mBind.rlPrivacyProtocol.setOnClickListener {
            StartPageUtils.startPrivacyWebPage(
                this,
                "https://assets.shop.example/max/policy.html",
                resources.getString(R.string.text_dongfu_private_protocol)
            )
        }

        //风控规则
        mBind.rlRiskControlRulesProtocol.setOnClickListener{
            StartPageUtils.startPrivacyWebPage(
                this,
                "https://assets.shop.example/bfd/risk.html",
                resources.getString(R.string.text_risk_control_rules_protocol_new)
            )
        }

        //洼地环境切换入口
        mBind.ivLogo.setOnClickListener {
            // Same ten-tap rule as the list branch, but this one opens the page through
            // StartPageUtils instead of a direct Intent.
            mClickCount++
            if (mClickCount >= 10) {
                StartPageUtils.startSettingEnvSwitchPage(this)
                mClickCount = 0
            }
        }
    }

    /**
     * 用于从返回的书名中去除书名号
     */
    private fun getTextWithoutBookmarks(agreementName: String?): String {
        // Null and empty names both give an empty string.
        val text = agreementName ?: return ""
        if (text.isEmpty()) {
            return ""
        }
        val regex = Regex("[《》]")
        // Full-width title marks are removed first, so 《用户协议》 becomes 用户协议.
        val withoutTitleMarks = regex.replace(text, "")
        // Then paired ASCII angle brackets are removed: <<Terms>> becomes Terms, while a lone < or
        // > is kept.
        return Regex("<<|>>").replace(withoutTitleMarks,"")
    }
}
