/*
 * Host hooks for a size nav grid: opening the extend popup for a tab, handling item clicks by
 * floor number, and supplying a theme colour that may be null.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsKKSizeNavGridSenior

interface CmsComponentSizeNavGridInToOutCallBack : CmsComponentCommonCallBack {

    fun showCMSSizeNavGridExtendPopup(
        floorNum: String?,
        tabName: String?,
        item: CmsKKSizeNavGridSenior
    )

    fun onItemViewClickListener(
        floorNum: String?,
        item: CmsKKSizeNavGridSenior
    )

    fun getGlobalThemeColor(): String?


}
