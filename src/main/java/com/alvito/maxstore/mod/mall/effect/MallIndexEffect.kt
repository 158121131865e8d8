/*
 * Holds the set of outcomes the mall index screen can be told about: header components with or
 * without tabs and a layout id, popup and search-word results, an empty page, a re-login request,
 * and separate failure kinds. Because the class is sealed, a `when` over it can cover every case.
 */
package com.alvito.maxstore.mod.mall.effect

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.mod.mall.bean.SearchWordListBean

sealed class MallIndexEffect {

    object ShowEmpty: MallIndexEffect()

    /**
     * Carries header components only; use ReplayPageHeaderData when tabs and a layout id come with
     * them.
     */
    data class ReplayOnlyPageHeaderData(val result: ArrayList<CmsComponentBean>): MallIndexEffect()

    data class ReplayPageHeaderData(val result: ArrayList<CmsComponentBean>, val tabs: ArrayList<CmsTabsResult>, val layoutId: String): MallIndexEffect()

    data class ReplayTabsData(val result: ArrayList<CmsTabsResult>, val layoutId: String): MallIndexEffect()

    object ReLogin: MallIndexEffect()

    object SocketTimeoutExceptionEffect: MallIndexEffect()
    object NetWorkExceptionEffect: MallIndexEffect()
    object BussinessExceptionEffect: MallIndexEffect()
    object FetchEndEffect: MallIndexEffect()

    /**
     * Both result payloads below are nullable, so receivers must handle a missing popup or word
     * list.
     */
    data class ReplyPopupInfo(val result: PopupResultBean?): MallIndexEffect()

    data class ReplyWordList(val result: ArrayList<SearchWordListBean>?): MallIndexEffect()
}
