/*
 * Subclasses Gson's TypeToken to capture CmsComponentNavGridContentBean for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.cms.components.model.CmsComponentNavGridContentBean
import com.google.gson.reflect.TypeToken

class BfdCmsNavGridToken :
    TypeToken<CmsComponentNavGridContentBean>()
