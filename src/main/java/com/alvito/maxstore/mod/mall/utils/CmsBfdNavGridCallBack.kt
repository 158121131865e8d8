/*
 * Connects the nav grid component to the app: item clicks become a tracking event with fixed
 * module and element names, item links open as web pages, and refresh requests pass through to the
 * shared common callback. A link containing the authorize path is opened only when a member is
 * logged in, and otherwise sends the user to login through the utils object. The theme color has a
 * fixed fallback.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentNavGridInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentNavGridItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import org.json.JSONObject

class CmsBfdNavGridCallBack(
    private val context: Context,
    private val utils: CmsBfdComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentNavGridInToOutCallBack {
    /**
     * Uses the fixed color whenever the theme or its global color is missing.
     */
    override fun getGlobalThemeColor(): String =
        ThemeInfoProvider.themeInfo?.globalThemeColor ?: "#ff3fa6ff"

    override fun upDateElementClickListener(floorNum: String?, item: CmsComponentNavGridItem) {


        // A null floorNum or linkUrl makes Android JSONObject.put drop that key, so the event
        // simply lacks the field.
        val json = JSONObject()
        json.put("df_pagename", CMSPageConfig.pageName)
        json.put("df_pageType", CMSPageConfig.pageTypeName)
        json.put("df_modulename", "金刚区")
        json.put("df_elementname", "金刚区")
        json.put("df_HPBanenrNum", item.HPBanenrNum)
        json.put("df_contentTitle", item.name)
        json.put("df_JumpAddress", item.linkUrl)
        json.put("df_floorNum", floorNum)
        Tracking.elementClickCms(json)

    }

    override fun openLinkUrl(appSource: String, item: CmsComponentNavGridItem) {
        item.let {
            if (it.linkUrl.isNullOrEmpty()) {
                // Returning from inside the inline let exits openLinkUrl, so null or empty links
                // start no page.
                return
            }
            // authorize links require a logged-in member
            if (it.linkUrl?.contains("/max/oauth/authorize") == true) {
                if (MemberInfoManager.isLogin()) {
                    StartPageUtils.startWebPage(
                        context,
                        it.linkUrl,
                        "",
                        true,
                        false,
                        item.realLinkType
                    )
                } else {
                    utils.goLoginFromKingKong(context)
                }
            } else {
                StartPageUtils.startWebPage(context, it.linkUrl, "", true, false, item.realLinkType)
            }
        }
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        this.callBack.onRefreshCmsComponentPage(item)
    }
}
