/*
 * Handles the super KingKong navigation grid. An ordinary link opens directly. A link with an
 * authorize path that resolves to the app's own base host opens with the member token appended
 * when the user is logged in; otherwise the KingKong login flow starts. Click analytics and
 * component refreshes are handled separately, through upDateElementClickListener and the outer
 * callBack.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import android.net.Uri
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentKingKongInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils
import org.json.JSONObject

class CmsComponentKingKongCallBack(
    private val context: Context,
    private val utils: CmsComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentKingKongInToOutCallBack {
    override fun openLinkUrl(appSource: String, item: CmsNavGridSuperKKSenior) {
        // A null or empty linkUrl opens nothing.
        if (item.linkUrl.isNullOrEmpty()) {
            return
        }
        // Both tests must pass. The raw linkUrl must contain the authorize path, and the resolved
        // URL's host must equal the base host. An authorize link on any other host takes the plain
        // branch below, with no token.
        if (item.linkUrl!!.contains("/max/oauth/authorize") && isBaseUrlHost(
                URLConfig.getCorrectURL(
                    DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                        item.linkType,
                        item.linkUrl,
                        item.linkObject
                    )
                )
            )
        ) {
            if (MemberInfoManager.isLogin()) {

                // The token is appended as a dfflone parameter to the resolved URL. It comes from
                // the domain info of the current member.
                StartPageUtils.startWebPage(
                    context, URLConfig.getCorrectURL(
                        DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                            item.linkType,
                            item.linkUrl,
                            item.linkObject
                        )
                    ) + "&dfflone=${MemberInfoManager.getDomainInfo()?.token}",
                    "",
                    true,
                    false
                )
            } else {
                // A logged-out user gets no page here; only the KingKong login flow starts.
                utils.goLoginFromKingKong(context)
            }
        } else {
            StartPageUtils.startWebPage(
                context,
                URLConfig.getCorrectURL(
                    DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                        item.linkType,
                        item.linkUrl,
                        item.linkObject
                    )
                ),
                "",
                true,
                false
            )
        }
    }

    override fun upDateElementClickListener(
        floorNum: String?,
        item: CmsNavGridSuperKKSenior
    ) {
        // The position logged as df_HPBanenrNum comes from the item itself and is not computed
        // here.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "超级金刚区")
        jsonObject.put("df_elementname", "点击超级金刚区")
        //位置
        jsonObject.put("df_HPBanenrNum", item.HPBanenrNum)
        jsonObject.put("df_contentTitle", item.name)
        jsonObject.put("df_JumpAddress", item.linkUrl)
        jsonObject.put("df_floorNum", floorNum)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    /**
     * Hosts are compared without regard to case, so "Shop.Example" matches a base host of
     * "shop.example". An empty URL, or a URL or base URL with no host, gives false.
     */
    private fun isBaseUrlHost(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val host = Uri.parse(url).host ?: return false
        val baseHost = Uri.parse(EnvStoreProvider.getBaseUrl().toString()).host ?: return false
        return host.equals(baseHost, ignoreCase = true)
    }
}
