/*
 * Subclasses Gson's TypeToken to capture NewCmsFeatureSliderContentBean for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsFeatureSliderContentBean
import com.google.gson.reflect.TypeToken

class BfdCmsFeatureSliderToken :
    TypeToken<NewCmsFeatureSliderContentBean>()
