/*
 * Supplies Gson with the full generic type ArrayList<CmsTabsResult>, which erasure would otherwise
 * hide, for parsing a JSON list of tabs.
 */
package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.cms.components.model.CmsTabsResult
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class UCenterZxVMCategoryTabToken internal constructor() : TypeToken<ArrayList<CmsTabsResult>>()
