package com.alvito.maxstore.lib.under.config

import com.alvito.maxstore.lib.under.env.BuildTypes
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

object URLConfig {

    /**
     * Each environment pairs a gw base URL with a zx base URL; EnvStoreProvider picks the zx one
     * only for product type "ZHEN_XUAN".
     */
    object Dev {

        const val bfd_base_gw_url = "https://m-dev.shop.example"

        const val bfd_base_zx_url = "https://m-zx-dev.shop.example"
    }

    object Debug {

        const val bfd_base_gw_url = "https://m-test05.shop.example"

        const val bfd_base_zx_url = "https://m-zx-test05.shop.example"

    }

    object Stage {

        const val bfd_base_gw_url = "https://m-stage.shop.example"

        const val bfd_base_zx_url = "https://m-zx-stage.shop.example"

    }

    object Release {

        const val bfd_base_gw_url = "https://m.shop.example"

        const val bfd_base_zx_url = "https://m-zx.shop.example"

    }

    object WholeStaticUrl {

        /**
         * 豆图标
         */
        const val const_the_bean_icon_url =
            "https://oss.shop.example/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png"
        /**
         * Relative path; getFeedbackUrl prefixes it with the current base URL.
         */
        const val feedback_url = "/center-pc/feedback?source=app"

        /**
         * 用户服务协议
         */
        const val const_user_agreement_url = "https://oss-app.shop.example/bfd/risk.html"
        const val const_user_agreement_html =
            "https://oss-app.shop.example/bfd/agreement.html"

        /**
         * 隐私政策
         */
        const val const_privacy_url_html = "https://oss-app.shop.example/max/policy.html"

        /**
         * 工商网址
         */
        const val const_business_license_url =
            "https://fecdn.shop.example/no-cache/prod/mall/enterprise-qualification/business-license.html"

        /**
         * 帮助中心网址
         */
        const val const_login_help_html = "https://oss-app.shop.example/max/help.html"

        /**
         * 客服（ps：test05 域名用于联调）
         */
        const val const_customer_service_html_test05 =
            "https://static-test05.shop.example/info/service.html"

        /**
         * 客服
         */
        const val const_customer_service_html = "https://static.shop.example/info/service.html"


        const val constant_log_off_html =
            "https://static.shop.example/info/max/logoff.html"
    }

    object HalfStaticUrl {

        /**
         * Relative paths with no leading slash, to be joined to a base that ends in a slash.
         */
        const val const_pay_setting_url = "tmall/withholding"

        const val const_zx_pay_setting_url = "bfd-app/usercenter/setting"


    }

    /**
     * Appends the cached city id with "&" if a query already exists, else "?". Example: "a?x=1"
     * gives "a?x=1&city=12". With no cached city the value reads "null". Null or empty input gives
     * "".
     */
    // Property-style reads of the getters below (callers use both forms).
    val customerServiceHtml: String @JvmName("customerServiceHtmlValue") get() = getCustomerServiceHtml()
    val feedbackUrl: String @JvmName("feedbackUrlValue") get() = getFeedbackUrl()

    /**
     * Points the app at the URL set of a build channel (dev, debug, stage, release); the base
     * and crop URLs are then read from EnvStoreProvider.
     */
    fun setUrls(channel: String?) {
        EnvStoreProvider.initBuildType(channel ?: BuildTypes.RELEASE.k)
    }

    fun getCorrectURL(url: String?): String {
        if (url.isNullOrEmpty())
            return ""
        return if (url.contains("?")) {
            url + "&city=" + MemberInfoManager.getCacheCityInfo()?.cityId
        } else {
            url + "?city=" + MemberInfoManager.getCacheCityInfo()?.cityId
        }

    }

    fun getCustomerServiceHtml(): String {
        return EnvStoreProvider.getBaseUrl() + "/sc-page/end-online"
    }

    fun getFeedbackUrl():String{
        return EnvStoreProvider.getBaseUrl() + "/center-pc/feedback?source=app"
    }
}
