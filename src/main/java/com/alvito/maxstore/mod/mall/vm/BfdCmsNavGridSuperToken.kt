/*
 * Subclasses Gson's TypeToken to capture NewCmsKinKongContentBean for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsKinKongContentBean
import com.google.gson.reflect.TypeToken

class BfdCmsNavGridSuperToken :
    TypeToken<NewCmsKinKongContentBean>()
