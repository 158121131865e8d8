package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsAggNavGridKKSenior

/**
 * 聚合导航九宫格向外回调
 */
interface CmsComponentAggNavGridInToOutCallBack : CmsComponentCommonCallBack {
    /**
     * 方法描述:圆角背景点击事件回调
     *      floorNum -> 楼层item在页面中的位置
     */
    fun onItemViewClickListener(floorNum: String?, tabName: String?, position: Int, item: CmsAggNavGridKKSenior)

    /**
     * 方法描述:热区点击向上弹出
     */
    fun showCmsKingKongExtendPopup(floorNum: String?, tabName: String?, item: CmsAggNavGridKKSenior)
}
