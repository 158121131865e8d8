/*
 * Subclasses Gson's TypeToken to keep NewCmsSlideImageContentBean's type for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsSlideImageContentBean
import com.google.gson.reflect.TypeToken

class CmsSliderToken internal constructor() : TypeToken<NewCmsSlideImageContentBean>()
