/*
 * Host hooks for a picture nav grid, using the same CmsNavGridSuperKKSenior items as the KingKong
 * grid: click recording per floor, a nullable theme colour, and link opening.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsNavGridSuperKKSenior

interface CmsComponentNavgridPictureInToOutCallBack: CmsComponentCommonCallBack {
    fun upDateElementClickListener(
        floorNum: String?,
        item: CmsNavGridSuperKKSenior
    )
    fun getGlobalThemeColor(): String?
    fun openLinkUrl(
        appSource: String,
        item: CmsNavGridSuperKKSenior
    )
}
