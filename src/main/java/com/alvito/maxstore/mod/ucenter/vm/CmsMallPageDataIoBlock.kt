/*
 * Runs CMS mall component processing on the IO dispatcher and suspends the caller until the loop
 * and any category-tab requests finish.
 */
package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * CMS 商城页（铺货业态）主链路的 IO 阶段挂起函数。
 */
internal suspend fun UCenterZxVM.buildCmsMallPageDataIo(
    componentLayoutList: List<CmsComponentBean>,
    cmsAllComponentsInformation: CmsComponentResultBean
) = withContext(Dispatchers.IO) {
    processCmsMallComponents(componentLayoutList, cmsAllComponentsInformation)
}
