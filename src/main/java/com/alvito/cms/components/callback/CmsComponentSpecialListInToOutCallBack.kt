/*
 * Lets a special list component hand image clicks to its host, with the item position, its content
 * bean and the nullable floor number.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentSpecialListContentBean

interface CmsComponentSpecialListInToOutCallBack : CmsComponentCommonCallBack {

    fun onImageViewClickListener(
        position: Int,
        data: CmsComponentSpecialListContentBean,
        floorNum: String?
    )

}
