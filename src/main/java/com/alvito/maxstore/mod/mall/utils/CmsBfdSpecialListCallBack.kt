/*
 * Turns CMS special-list card clicks into app navigation and click analytics, and passes page
 * refresh requests straight to the shared CMS common callback. A click first opens the card's link
 * with partial loading and passes realLinkType along. It then builds a JSON property set with the
 * current CMS page name and type, fixed module and element names, the position, the link and the
 * floor number, and sends it as a CMS element click.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context

import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentSpecialListInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSpecialListContentBean
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking

import org.json.JSONObject

/**
 * CMS 专题列表（SpecialList）组件适配器
 *
 * 作用：处理专题卡片点击跳转，并记录 CMS 点击埋点。
 */
class CmsBfdSpecialListCallBack(
    private val callBack: CmsComponentCommonCallBack,
    private val context: Context,
) : CmsComponentSpecialListInToOutCallBack {

    /**
     * This is pure delegation; the adapter has no refresh logic of its own.
     */
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    /**
     * 专题列表点击回调
     *
     * 作用：
     * 1) 根据 [realLinkType] 决策跳转方式；
     * 2) 记录 [DF_elementClick]，字段包含栏位索引、跳转地址、楼层号。
     *
     * @param position 专题在列表中的位置
     * @param data 专题数据
     * @param floorNum 楼层序号（用于埋点 df_floorNum）
     */
    override fun onImageViewClickListener(
        position: Int,
        data: CmsComponentSpecialListContentBean, floorNum: String?
    ) {
        StartPageUtils.startWebPage(context, data.link, "", LoadingDelegate.typePartLoading, data.realLinkType)
        val eventProperty = JSONObject()
        eventProperty.put("df_pagename", CMSPageConfig.pageName)
        eventProperty.put("df_pageType", CMSPageConfig.pageTypeName)
        eventProperty.put("df_modulename", "中通轮播")
        eventProperty.put("df_elementname", "点击中通轮播图")
        // position is zero-based, so the first card is reported as 1.
        eventProperty.put("df_HPBanenrNum", position + 1)
        eventProperty.put("df_JumpAddress", data.link)
        eventProperty.put("df_floorNum", floorNum)
        Tracking.elementClickCms(eventProperty)
    }


}
