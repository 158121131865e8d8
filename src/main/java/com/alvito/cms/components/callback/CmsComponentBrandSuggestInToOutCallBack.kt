package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FrontManageBrand

/**
 * 品牌推荐 输出到外部的回调
 */
interface CmsComponentBrandSuggestInToOutCallBack : CmsComponentCommonCallBack {

    /** 获取Bff的数据内容 **/
    fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentBrandSuggestOutToInCallBack)

    /** 方法描述:点击品牌推荐item回调 floorNum -> 楼层item在页面中的位置  */
    fun onBrandItemClick(floorNum: String?, brandItem: FrontManageBrand, title: String?)

    /** 方法描述:点击查看附近门店 回调 */
    fun onViewNearbyStoresClick(floorNum: String?, linkUrl: String?, title: String?, moreTitle: String?)

}
