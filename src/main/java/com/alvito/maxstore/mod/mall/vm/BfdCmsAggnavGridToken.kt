/*
 * Subclasses Gson's TypeToken to capture NewCmsAggNavGridKinKongContentBean for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsAggNavGridKinKongContentBean
import com.google.gson.reflect.TypeToken

class BfdCmsAggnavGridToken :
    TypeToken<NewCmsAggNavGridKinKongContentBean>()
