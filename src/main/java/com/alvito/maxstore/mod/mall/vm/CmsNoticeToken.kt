/*
 * Subclasses Gson's TypeToken to keep NewCmsNoticeContentBean's type for deserialization.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.mod.mall.newmodel.NewCmsNoticeContentBean
import com.google.gson.reflect.TypeToken

class CmsNoticeToken internal constructor() : TypeToken<NewCmsNoticeContentBean>()
