/*
 * Subclasses Gson's TypeToken to keep NewCmsFloatWindowContentBean's type for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsFloatWindowContentBean
import com.google.gson.reflect.TypeToken

class CmsFloatWindowToken internal constructor() :
    TypeToken<NewCmsFloatWindowContentBean>()
