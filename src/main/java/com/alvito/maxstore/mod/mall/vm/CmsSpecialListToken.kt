/*
 * Subclasses Gson's TypeToken to keep NewCmsSlideImageItemBean's type for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsSlideImageItemBean
import com.google.gson.reflect.TypeToken

class CmsSpecialListToken internal constructor() : TypeToken<NewCmsSlideImageItemBean>()
