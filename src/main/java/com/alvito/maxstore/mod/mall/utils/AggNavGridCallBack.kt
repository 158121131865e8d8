/*
 * Turns nav-grid events raised inside the CMS component into app actions. A request for more tiles
 * opens the KK extend popup with the item's extension list. A tile tap opens the item's link in a
 * web page. Refresh requests go straight to the wrapped common callback.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import com.alvito.cms.components.callback.CmsComponentAggNavGridInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.model.CmsAggNavGridKKSenior
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.mod.mall.ui.popup.CMSKingKongExtendPopup

/**
 * 从内部传出的聚合宫格回调
 */
class AggNavGridCallBack(
    private val context: Context,
    private val utils: CmsComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentAggNavGridInToOutCallBack {
    /**
     * 打开更多 KK 弹窗
     */
    override fun showCmsKingKongExtendPopup(
        floorNum: String?,
        tabName: String?,
        item: CmsAggNavGridKKSenior
    ) {
        CMSKingKongExtendPopup.build(context, item.extendList, tabName, floorNum)
    }

    /**
     * 聚合宫格点击
     */
    override fun onItemViewClickListener(
        floorNum: String?,
        tabName: String?,
        position: Int,
        item: CmsAggNavGridKKSenior
    ) {
        // The page opens with part-style loading before the click is recorded. Position, tab name
        // and floor number are used only by the click record in CmsComponentCallBackUtils.
        StartPageUtils.startWebPage(
            context,
            item.linkUrl,
            "",
            LoadingDelegate.typePartLoading
        )
        utils.updateAggNavGridElementClick(item, position, tabName, floorNum)
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }
}
