/*
 * Builds JSON tracking payloads for page enter, page exit, element click and popup view events,
 * and fills a caller-supplied payload for CMS events. Each event builder starts from common(),
 * which writes the page and module names and then calls commonInPlace() to add the shared baseline
 * fields. Those fields come from member, shop, theme, language and device state. Every baseline
 * value passes through putCommonString(), so null, numeric zero and the text "null" all end up as
 * empty strings. The three page-type keys are the only baseline fields kept when the payload
 * already has them; the rest are overwritten.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

import android.os.Build
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore_lib.buried.utils.DateTimeUtils
import com.alvito.maxstore_lib.buried.utils.HarmonyUtils

import org.json.JSONObject

/**
 * 埋点 payload（含打底字段）。
 */
object TrackingPayloadBuilder {

    fun pageEnter(page: PageName, module: ModuleName, enterActivityTimeMs: Long? = null): JSONObject {
        val json = common(page.value, module.value)
        // Without an explicit timestamp the enter time is the moment of the call; given one, that
        // moment is formatted instead, while df_activitytime still records the build time.
        val enterTime = if (enterActivityTimeMs == null) {
            DateTimeUtils.getNow("yyyy-MM-dd HH:mm:ss")
        } else {
            DateTimeUtils.format(enterActivityTimeMs, "yyyy-MM-dd HH:mm:ss")
        }
        json.put("df_enteractivitytime", enterTime)
        return json
    }

    fun pageExit(page: PageName, module: ModuleName): JSONObject {
        val json = common(page.value, module.value)
        json.put("df_exitactivitytime", DateTimeUtils.getNow("yyyy-MM-dd HH:mm:ss"))
        return json
    }

    fun elementClick(page: PageName, module: ModuleName, element: ElementName): JSONObject {
        val json = common(page.value, module.value)
        json.put("df_elementname", element.value)
        return json
    }

    fun cmsPayload(payload: JSONObject): JSONObject {
        // Mutates and returns the same object, so the caller's payload gains the baseline fields
        // and any same-named keys it held are replaced, except the three page-type keys.
        commonInPlace(payload)
        return payload
    }

    fun popupView(page: PageName, module: ModuleName, prePageName: PageName, popupName: String): JSONObject {
        val json = common(page.value, module.value)
        json.put("df_prepagename", prePageName.value)
        json.put("df_popupview", popupName)
        return json
    }

    private fun common(page: String, module: String): JSONObject {
        val json = JSONObject()
        json.put("df_pagename", page)
        json.put("df_modulename", module)
        commonInPlace(json)
        return json
    }

    /**
     * @param json 原地写入打底字段。
     */
    private fun commonInPlace(json: JSONObject) {
        // The user id is only reported while a non-empty token exists; with no token a cached
        // userId is ignored and the field becomes an empty string.
        val userId: String? = if (MemberInfoManager.domainInfo?.token.isNullOrEmpty()) {
            null
        } else {
            MemberInfoManager.domainInfo?.userId?.toString()
        }

        // Prefers the shop provider's union code and falls back to the member domain info when the
        // shop or its code is null.
        val unionCode = UnityShopProvider.unityShop?.mallUnionCode
            ?: MemberInfoManager.domainInfo?.mallUnionCode

        // Only the exact value ZHEN_XUAN selects the first label; any other value, including null,
        // selects the second.
        val productType =
            if (TextUtils.equals(UnityShopProvider.productType, "ZHEN_XUAN")) {
                "甄选"
            } else {
                "官网"
            }

        putCommonString(json, "df_platform", "APP")
        putCommonString(json, "df_versionNum", AppUtils.getAppVersionName())
        putCommonString(json, "df_source", "官网")
        putCommonString(json, "df_channle", "聚合页")
        putCommonString(json, "df_userid", userId)
        putCommonString(json, "df_city", MemberInfoManager.cacheCityInfo?.cityName)
        putCommonString(
            json,
            "df_os",
            if (HarmonyUtils.isHarmonyOs()) {
                "HarmonyOS ${HarmonyUtils.getHarmonyVersion()}"
            } else {
                "Android ${Build.VERSION.RELEASE}"
            }
        )
        putCommonString(json, "df_activitytime", DateTimeUtils.getNow("yyyy-MM-dd HH:mm:ss"))
        putCommonString(json, "df_isEnglish", if (LanguageUtil.isEN()) "true" else "false")
        putCommonString(json, "df_deviceid", TrackingState.deviceId)
        putCommonString(json, "df_BFDunionId", UnityShopProvider.unityShop?.mallUnionId)
        putCommonString(json, "df_unioncode", unionCode)
        putCommonString(json, "df_ExchangePlatform", productType)
        putCommonString(json, "df_terminal", "Android")
        putCommonString(json, "fe_terminal", "android")
        putCommonString(json, "df_equipment", "移动端")
        putCommonString(json, "df_Page", ThemeInfoProvider.getPageCode())

        // 不覆盖已存在的 df_pageType / df_pagelayouttype / df_prepageLayouttype，仅规范化其值
        applyOptionalCommonString(json, "df_pageType")
        // When the key is absent the label comes from the current tab code, and the previous-page
        // key uses the previous non-category tab; an unknown or empty tab code leaves an empty
        // string.
        applyPageLayoutType(json, "df_pagelayouttype", ThemeInfoProvider.getTabCode())
        applyPageLayoutType(json, "df_prepageLayouttype", ThemeInfoProvider.getPreviousNonCategoryTabCode())
    }

    /**
     * 公共维度统一转字符串；null、数值 0 与 "null" 统一为空串。
     */
    internal fun putCommonString(json: JSONObject, key: String, value: Any?) {
        json.put(key, normalizeCommonString(value))
    }

    /**
     * Examples: null gives "", 0 and 0L give "", 12L gives "12", " null " trims to "null" and then
     * gives "", and " home " gives "home".
     */
    private fun normalizeCommonString(value: Any?): String = when (value) {
        null -> ""

        is Number -> {
            val n = value.toLong()
            if (n == 0L) "" else value.toString()
        }

        else -> {
            val asText = value.toString().trim()
            if (asText == "null") "" else asText
        }
    }

    /**
     * 字段不存在时写入空串；已存在时仅规范化原值。
     */
    private fun applyOptionalCommonString(json: JSONObject, key: String) {
        // Unlike applyPageLayoutType there is no fallback source, so a missing df_pageType is
        // always written as an empty string.
        if (!json.has(key)) {
            json.put(key, "")
            return
        }
        putCommonString(json, key, json.opt(key))
    }

    private fun applyPageLayoutType(json: JSONObject, key: String, tabCode: String?) {
        if (!json.has(key)) {
            putCommonString(json, key, resolvePageLayoutTypeFromTabCode(tabCode))
            return
        }
        putCommonString(json, key, json.opt(key))
    }

    /** 与 [resolvePageLayoutTypeFromTabCode] 映射一致；[tabCode] 为空则返回 null，由调用方决定打底策略。 */
    fun pageLayoutTypeLabelFromTabCode(tabCode: String?): String? {
        // Matching is exact and case-sensitive: "me" and "userCenter" share one label, as do
        // "home" and "mall", and any other code, e.g. "Home", returns null.
        if (tabCode.isNullOrEmpty()) return null
        return when (tabCode) {
            "shoppingCart" -> "购物车页"
            "me" -> "个人中心页"
            "home", "mall" -> "商城首页"
            "category" -> "虚拟分类页"
            "userCenter" -> "个人中心页"
            else -> null
        }
    }

    /**
     * Delegates straight to the public mapping, so both names always map tab codes the same way.
     */
    private fun resolvePageLayoutTypeFromTabCode(tabCode: String?): String? =
        pageLayoutTypeLabelFromTabCode(tabCode)
}
