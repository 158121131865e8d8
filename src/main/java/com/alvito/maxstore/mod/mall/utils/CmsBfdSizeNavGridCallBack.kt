/*
 * Handles the size nav grid component: clicks are reported through the utils object and then open
 * the item's link with partial loading, the extend popup is built from the item's extendList, and
 * refreshes go to the shared common callback. Unlike the other grid callbacks, no login check is
 * made before opening a link.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentSizeNavGridInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.mod.mall.ui.popup.CMSSizeNavGridExtendPopup

class CmsBfdSizeNavGridCallBack(
    private val context: Context,
    private val utils: CmsBfdComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentSizeNavGridInToOutCallBack {
    /**
     * Returns the fixed color when no theme color is set.
     */
    override fun getGlobalThemeColor(): String =
        ThemeInfoProvider.themeInfo?.globalThemeColor ?: "#ff3fa6ff"

    override fun showCMSSizeNavGridExtendPopup(
        floorNum: String?,
        tabName: String?,
        item: CmsKKSizeNavGridSenior
    ) {
        CMSSizeNavGridExtendPopup.build(context, item.extendList, "tabName", floorNum)
    }

    override fun onItemViewClickListener(floorNum: String?, item: CmsKKSizeNavGridSenior) {
        //上报
        utils.updateSizeNavGridElementClick(item,floorNum)
        // The click is reported before this check, so items without a link are still tracked.
        if (item.linkUrl.isNullOrEmpty()) {
            return
        }
        StartPageUtils.startWebPage(
            context,
            item.linkUrl,
            "",
            LoadingDelegate.typePartLoading,
            item.realLinkType
        )
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        this.callBack.onRefreshCmsComponentPage(item)
    }
}
