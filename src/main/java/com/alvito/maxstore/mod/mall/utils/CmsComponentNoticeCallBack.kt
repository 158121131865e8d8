/*
 * Handles the notice CMS component. It forwards refresh requests, logs a click event for a notice,
 * and shows the notice text in a center popup.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentNoticeInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.widget.popup.BaseCommonCenterPopup
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils
import org.json.JSONObject

class CmsComponentNoticeCallBack(
    private val callBack: CmsComponentCommonCallBack,
    private val context: Context
) : CmsComponentNoticeInToOutCallBack {

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    override fun onUploadGrowingIoEvent(eventName: String, item: CmsComponentBean) {
        // Only the item's content and floorNum, along with fixed module and element names, go into
        // the event. The eventName argument is not used in building it.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "公告")
        jsonObject.put("df_elementname", "点击公告")
        jsonObject.put("df_content", item.content)
        jsonObject.put("df_floorNum", item.floorNum)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    override fun showNoticeDialog(item: CmsComponentBean) {
        // This popup closes on an outside touch and has a single confirm button. Its title comes
        // from resources and its body is the item's content.
        BaseCommonCenterPopup.Builder(context)
            .setTouchOutside(true)
            .setTitle(context.resources.getString(R.string.text_notice))
            .setContent(item.content.toString())
            .setConfirm("确定")
            .show()
    }

}
