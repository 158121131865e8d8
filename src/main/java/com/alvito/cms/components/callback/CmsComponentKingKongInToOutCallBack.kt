/*
 * Host hooks for the KingKong grid: a nullable theme colour, recording an element click for a
 * floor, and opening an item's link for a given app source.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsNavGridSuperKKSenior

interface CmsComponentKingKongInToOutCallBack : CmsComponentCommonCallBack {

    fun getGlobalThemeColor(): String?
    fun upDateElementClickListener(
        floorNum: String?,
        item: CmsNavGridSuperKKSenior
    )

    fun openLinkUrl(
        appSource: String,
        item: CmsNavGridSuperKKSenior
    )
}
