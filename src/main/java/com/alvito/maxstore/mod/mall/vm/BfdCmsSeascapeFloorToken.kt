/*
 * Subclasses Gson's TypeToken to capture NewCmsSeascapeFloorContentBean for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsSeascapeFloorContentBean
import com.google.gson.reflect.TypeToken

class BfdCmsSeascapeFloorToken :
    TypeToken<NewCmsSeascapeFloorContentBean>()
