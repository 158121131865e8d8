/*
 * Sealed set of mall-screen effects: objects signal loading, empty, failure, re-login or a switch
 * to the normal mall; data classes carry tabs, search words or popup results.
 */
package com.alvito.maxstore.mod.multitabmall.effect

import com.alvito.cms.components.model.CmsComponentMultiTabsItem
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.mod.multitabmall.model.SearchWordListBean

sealed class MultiTabMallEffect {
    object ShowLoading : MultiTabMallEffect()
    object HideLoadingShowEmpty : MultiTabMallEffect()
    object HideLoadingShowFailed : MultiTabMallEffect()
    data class HideLoadingShowMultiTabs(val multiTabList: ArrayList<CmsComponentMultiTabsItem>) :
        MultiTabMallEffect()

    /**
     * This list and the popup result below are nullable, so handlers must accept a reply without
     * data.
     */
    data class ReplyWordList(val words: ArrayList<SearchWordListBean>?) : MultiTabMallEffect()
    object ReLogin : MultiTabMallEffect()
    data class ReplyPopupInfo(val result: PopupResultBean?) : MultiTabMallEffect()
    object SwitchToNormalMall : MultiTabMallEffect()
}
