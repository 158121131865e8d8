/*
 * Bridges the notice component to the app: refresh requests go to the shared common callback, a
 * notice click is reported with fixed module and element names plus the item's content and floor,
 * and the notice text can be shown in a centered popup with a confirm button.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentNoticeInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.widget.popup.BaseCommonCenterPopup
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject

class CmsBfdNoticeCallBack(
    private val callBack: CmsComponentCommonCallBack,
    private val context: Context
) : CmsComponentNoticeInToOutCallBack {

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        this.callBack.onRefreshCmsComponentPage(item)
    }

    override fun onUploadGrowingIoEvent(eventName: String, item: CmsComponentBean) {
        val json = JSONObject()
        json.put("df_pagename", CMSPageConfig.pageName)
        json.put("df_pageType", CMSPageConfig.pageTypeName)
        json.put("df_modulename", TrackingNames.Modules.mallNotice.value)
        json.put("df_elementname", TrackingNames.Elements.clickNotice.value)
        json.put("df_content", item.content)
        // The floor number comes from the item itself, not from a parameter; a null value drops
        // the key.
        json.put("df_floorNum", item.floorNum)
        Tracking.elementClickCms(json)
    }

    override fun showNoticeDialog(item: CmsComponentBean) {
        // Tapping outside does not dismiss the popup, and the string template hands setContent a
        // String even when content is null.
        BaseCommonCenterPopup.Builder(context)
            .setTouchOutside(false)
            .setTitle(context.resources.getString(R.string.text_notice))
            .setContent("${item.content}")
            .setConfirm(context.resources.getString(R.string.text_confirm))
            .show()
    }
}
