/*
 * Host hooks matching the KingKong callback in shape but typed to CmsComponentNavGridItem: a
 * nullable theme colour, click recording per floor, and link opening per app source.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentNavGridItem

interface CmsComponentNavGridInToOutCallBack : CmsComponentCommonCallBack {

    fun getGlobalThemeColor(): String?
    fun upDateElementClickListener(
        floorNum: String?,
        item: CmsComponentNavGridItem
    )

    fun openLinkUrl(
        appSource: String,
        item: CmsComponentNavGridItem
    )
}
