/*
 * Lets the coupon component read the login state and an icon URL, report clicks, and request a
 * coupon list. The list comes back through CmsGetCouponListOutToInCallBack. A single-coupon click
 * also passes a CmsCouponReceiveOutToInCallBack for the host to answer through.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCouponContentBean
import com.alvito.cms.components.model.CmsCouponItem

/**
 * 优惠券 输出到外部的回调
 */
interface CmsComponentCouponInToOutCallBack : CmsComponentCommonCallBack {

    /** 批量优惠券Icon 的地址**/
    fun getBeanIconUrl() : String

    /** 判断是否登录 **/
    fun isLogin() : Boolean

    /** 更多优惠券点击 **/
    fun onCouponViewClickListener(data: CmsComponentCouponContentBean, floorNum: String?)

    /** 点击单张优惠券字段处理 **/
    fun onItemViewClick(receiveStatus: String?, keyList: Array<String>, textList: Array<String>, item: CmsCouponItem, title: String?, floorNum: String?, couponReceiveOutToInCallBack: CmsCouponReceiveOutToInCallBack)
    /**
     * The request is asynchronous, so the list arrives through callBackGet rather than as a return
     * value.
     */
    fun bffCmsGetCouponList(
        item: CmsComponentBean,
        callBackGet: CmsGetCouponListOutToInCallBack
    )
}
