/*
 * Lets a tiles component report taps on an item container to its host, passing the layout
 * position, the porcelain content bean and the floor number.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentPorcelainContentBean

interface CmsComponentTilesInToOutCallBack : CmsComponentCommonCallBack {

    fun onLLContainerListener(
        layoutPosition: Int,
        item: CmsComponentPorcelainContentBean,
        floorNum: String?
    )

}
