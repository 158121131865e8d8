/*
 * Handles clicks and refreshes from the CMS tiles component. A tile click opens the tile's
 * resolved link as a web page, and then passes the position, item and floor number to
 * callBackUtils.updateTilesElementClick. Refresh requests go straight to the shared common
 * callback.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context

import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentTilesInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig

/**
 * @description 磁贴相关点击
 */
class CmsComponentTilesCallBack(
    private val context: Context,
    private val callBackUtils: CmsComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentTilesInToOutCallBack {

    override fun onLLContainerListener(
        layoutPosition: Int, item: CmsComponentPorcelainContentBean, floorNum: String?
    ) {
        //磁贴
        StartPageUtils.startWebPage(
            context,
            URLConfig.getCorrectURL(
                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    item.linkType, item.link, item.linkObject
                )
            ), "", LoadingDelegate.getTypePartLoading()
        )
        // layoutPosition is passed on as received, without the +1 that the slider handlers add
        // before logging.
        callBackUtils.updateTilesElementClick(layoutPosition, item, floorNum)
    }

    /**
     * Passed unchanged to the page-level callback.
     */
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }
}
