/*
 * Subclasses Gson's TypeToken to capture NewCmsCouponsContentBean for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsCouponsContentBean
import com.google.gson.reflect.TypeToken

class BfdCmsCouponToken :
    TypeToken<NewCmsCouponsContentBean>()
