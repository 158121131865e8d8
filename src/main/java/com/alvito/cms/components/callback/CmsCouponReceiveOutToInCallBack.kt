/*
 * Delivers the result of a coupon receive request; the item may be null.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsCouponItem

interface CmsCouponReceiveOutToInCallBack {

    fun onCouponDataResponse(cmsCouponItem: CmsCouponItem?)
}
