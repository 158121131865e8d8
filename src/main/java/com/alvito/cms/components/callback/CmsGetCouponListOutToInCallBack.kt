/*
 * Delivers coupon list content to a component; unlike the receive callback, its argument is
 * non-null.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentCouponContentBean

interface CmsGetCouponListOutToInCallBack {

    fun onCouponDataResponse(cmsComponentCouponContentBean: CmsComponentCouponContentBean)
}
