/*
 * Closed set of results for the user-center screen, so a when over them can be exhaustive. They
 * cover header and tab data replies, three failure kinds, loading and toast control, and
 * navigation signals.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean

/**
 * @Description 个人中心Effects
 */
sealed class UCenterZxEffect {
    /**
     * headers is a var, so unlike every other field here it can be reassigned after the effect is
     * built; cmsTabsResult and pageCode may be null.
     */
    data class ReplayHeaderDataAndTabs(var headers: ArrayList<CmsComponentBean>, val cmsTabsResult: ArrayList<CmsTabsResult>?, val layoutId: String, val pageCode: String?) : UCenterZxEffect()
    /**
     * Unlike ReplayHeaderDataAndTabs, the tab list here is non-null.
     */
    data class ReplayOnlyTabsData(val cmsTabsResult: ArrayList<CmsTabsResult>, val layoutId: String, val pageCode: String?) :UCenterZxEffect()
    data class ReplayOnlyPageHeaderData(val headers: ArrayList<CmsComponentBean>) :UCenterZxEffect()
    //异常
    object SocketTimeoutExceptionEffect : UCenterZxEffect()
    object NetWorkExceptionEffect : UCenterZxEffect()
    object BussinessExceptionEffect : UCenterZxEffect()
    object HideLoading : UCenterZxEffect()
    data class ReplyFetchPersonalInfo(val success: Boolean) : UCenterZxEffect()
    /**
     * result may be null.
     */
    data class ReplyCompanyInfo(val result: CompanyPlatformBean?) : UCenterZxEffect()
    data class ReturnPageData(val result: ArrayList<Any>) : UCenterZxEffect()
    object ReLaunchIndexPage : UCenterZxEffect()
    object ReLogin : UCenterZxEffect()
    object StartLoginPage: UCenterZxEffect()

    // 隐藏toast和loading
    data class HideLoadingToast(val message: String?): UCenterZxEffect()
}
