/*
 * Subclasses Gson's TypeToken to capture NewCmsCapsuleContentBean for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsCapsuleContentBean
import com.google.gson.reflect.TypeToken

class CmsCapsuleToken :
    TypeToken<NewCmsCapsuleContentBean>()
