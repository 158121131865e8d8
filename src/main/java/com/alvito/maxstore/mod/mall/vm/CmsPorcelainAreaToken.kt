/*
 * Subclasses Gson's TypeToken to keep NewCmsPorcelainContentBean's type for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsPorcelainContentBean
import com.google.gson.reflect.TypeToken

class CmsPorcelainAreaToken internal constructor() : TypeToken<NewCmsPorcelainContentBean>()
