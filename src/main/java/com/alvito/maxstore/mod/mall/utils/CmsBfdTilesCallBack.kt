package com.alvito.maxstore.mod.mall.utils

import android.content.Context

import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentTilesInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate

/**
 * CMS 瓷片（Tiles）组件适配器
 *
 * 作用：把 CMS 的点击事件转换为 app 层的跳转动作，并补充 CMS 侧埋点。
 */
class CmsBfdTilesCallBack(
    private val context: Context,
    private val utils: CmsBfdComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack,
) : CmsComponentTilesInToOutCallBack {

    /**
     * 瓷片点击回调
     *
     * 作用：
     * 1) 根据 [CmsComponentPorcelainContentBean.realLinkType] 决策跳转方式；
     * 2) 通过 utils 构造并记录 [DF_elementClick]。
     *
     * @param layoutPosition 瓷片在列表中的位置
     * @param item 瓷片数据
     * @param floorNum 楼层序号（用于埋点 df_floorNum）
     */
    override fun onLLContainerListener(layoutPosition: Int, item: CmsComponentPorcelainContentBean, floorNum: String?) {
        // The jump is started first, then the click is recorded through utils, which builds the
        // tracking fields from layoutPosition, item and floorNum.
        StartPageUtils.startWebPage(context, item.link, "", LoadingDelegate.typePartLoading, item.realLinkType)
        utils.updateTilesElementClick(layoutPosition, item, floorNum)
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }
}
