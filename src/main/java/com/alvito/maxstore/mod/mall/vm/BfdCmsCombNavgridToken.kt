/*
 * Subclasses Gson's TypeToken to capture NewCmsCombNavGridContentBean for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsCombNavGridContentBean
import com.google.gson.reflect.TypeToken

class BfdCmsCombNavgridToken :
    TypeToken<NewCmsCombNavGridContentBean>()
