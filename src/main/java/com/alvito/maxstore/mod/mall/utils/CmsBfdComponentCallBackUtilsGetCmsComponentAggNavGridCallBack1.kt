/*
 * Builds the callback the navigation-grid component calls back into. An expand request opens a
 * popup with the item's extend list. An item click opens the item's link as a web page and then
 * passes the item, position, tab and floor to updateAggNavGridElementClick. Refresh requests go to
 * the supplied common callback, and the returned object keeps the context and callback for its
 * lifetime.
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

fun CmsBfdComponentCallBackUtils.getCmsComponentAggNavGridCallBack(
    context: Context,
    callBack: CmsComponentCommonCallBack
): CmsComponentAggNavGridInToOutCallBack {
    return object : CmsComponentAggNavGridInToOutCallBack {
        override fun showCmsKingKongExtendPopup(
            floorNum: String?,
            tabName: String?,
            item: CmsAggNavGridKKSenior
        ) {
            // The tab name and floor number are handed to the popup as given, so either may be
            // null.
            CMSKingKongExtendPopup.build(context, item.extendList, tabName, floorNum)
        }

        override fun onItemViewClickListener(
            floorNum: String?,
            tabName: String?,
            position: Int,
            item: CmsAggNavGridKKSenior
        ) {
            StartPageUtils.startWebPage(
                context, item.linkUrl, "", LoadingDelegate.typePartLoading, item.realLinkType
            )
            // This runs after the page start, so if starting the page throws, the update is
            // skipped.
            updateAggNavGridElementClick(item, position, tabName, floorNum)
        }

        override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
            callBack.onRefreshCmsComponentPage(item)
        }
    }
}
