/*
 * Handles events from the super nav grid component: it reports item clicks to tracking, opens item
 * links as web pages, and forwards page refreshes to the shared common callback. Links to the
 * authorize path open only for a logged-in member; otherwise the login flow from the utils object
 * starts instead. The theme color comes from the current theme, with a fixed fallback.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentKingKongInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import org.json.JSONObject

class CmsBfdKingKongCallBack(
    private val context: Context,
    private val utils: CmsBfdComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentKingKongInToOutCallBack {
    /**
     * Falls back to the fixed ARGB color when either themeInfo or its globalThemeColor is null.
     */
    override fun getGlobalThemeColor(): String =
        ThemeInfoProvider.themeInfo?.globalThemeColor ?: "#ff3fa6ff"

    override fun upDateElementClickListener(floorNum: String?, item: CmsNavGridSuperKKSenior) {

        // Android JSONObject.put removes the key for a null value, so a null floorNum or linkUrl
        // leaves that field out of the event.
        val json = JSONObject()
        json.put("df_pagename", CMSPageConfig.pageName)
        json.put("df_pageType", CMSPageConfig.pageTypeName)
        json.put("df_modulename", "超级金刚区")
        json.put("df_elementname", "点击超级金刚区")
        json.put("df_HPBanenrNum", item.HPBanenrNum)
        json.put("df_contentTitle", item.name)
        json.put("df_JumpAddress", item.linkUrl)
        json.put("df_floorNum", floorNum)
        Tracking.elementClickCms(json)
    }

    override fun openLinkUrl(appSource: String, item: CmsNavGridSuperKKSenior) {
         item.let {
             if (it.linkUrl.isNullOrEmpty()) {
               // let is inline, so this return leaves openLinkUrl itself; null and empty links
               // open nothing.
               return
             }
             // authorize links require a logged-in member
             if (it.linkUrl?.contains("/max/oauth/authorize") == true) {
                 if (MemberInfoManager.isLogin()) {
                     StartPageUtils.startWebPage(
                         context,
                         item.linkUrl,
                         "",
                         true,
                         false,
                         item.realLinkType
                     )
                 } else {
                     utils.goLoginFromKingKong(context)
                 }
             } else {
                 StartPageUtils.startWebPage(context, item.linkUrl, "", true, false, item.realLinkType)
             }
        }
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        this.callBack.onRefreshCmsComponentPage(item)
    }
}
