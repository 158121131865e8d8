/*
 * Returns the seascape floor configuration from a layout content request; the configuration may be
 * null, so receivers must handle its absence.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig

interface CmsComponentSeaScapeFloorOutToInCallBack {

    fun onResponseBffCmsGetLayoutContent(cmsComponentSeascapeFloorConfig: CmsComponentSeascapeFloorConfig?)

}
