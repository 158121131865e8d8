/*
 * Handles the large-size KingKong nav grid. It shows an expanded popup of the item's extendList,
 * logs clicks through CmsComponentCallBackUtils, opens item links with partial loading, and
 * forwards refreshes to the outer callBack.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentSizeNavGridInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.mod.mall.ui.popup.CMSSizeNavGridExtendPopup

class CmsComponentSizeNavGridCallBack(
    private val context: Context,
    private val utils: CmsComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentSizeNavGridInToOutCallBack {

    override fun showCMSSizeNavGridExtendPopup(
        floorNum: String?,
        tabName: String?,
        item: CmsKKSizeNavGridSenior
    ) {
        // The popup receives the item's extendList, the literal text "tabName" and floorNum.
        CMSSizeNavGridExtendPopup.build(
            context,
            item.extendList, "tabName", floorNum
        )
    }

    override fun onItemViewClickListener(floorNum: String?, item: CmsKKSizeNavGridSenior) {
        // The click is logged before the link is checked, so taps on items without a link are
        // still counted.
        utils.updateSizeNavGridElementClick(item, floorNum)
        // A null or empty linkUrl stops here. The URL is opened as is, without the link resolution
        // the other callbacks use.
        if (item.linkUrl.isNullOrEmpty()) {
            return;
        }
        //超级金刚中的大尺寸模板
        StartPageUtils.startWebPage(
            context, item.linkUrl, "", typeLoading = LoadingDelegate.typePartLoading
        )
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }
}
