package com.alvito.cms.components.callback

/**
 * 优惠券 请求返回的回调
 */
interface CmsComponentCouponOutToOutCallBack : CmsComponentCommonCallBack {

    /** 局部刷新单个的优惠券数据到外部Adapter **/
    fun onRefreshPageData()
}
