/*
 * Requests the tab content of one CMS layout and hands it to the view model. The request body is
 * built from the cached city id, the theme page code, fixed paging values and the layout id. The
 * response passes through skipResultHandle, and its data then reaches handTabData with the same
 * layout id and list.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.api.MallApi

suspend fun CmsMaxbffapiPageGetLayoutContent(
    layoutId: String,
    vm: MallIndexVM,
    lists: ArrayList<CmsComponentBean>
) {
    try {
        val params = JsonCreator().addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("pageCode", ThemeInfoProvider.pageCode)
            .addProperty("lang", "zh-CN ")
            .addProperty("primaryChannel", "1")
            .addProperty("currentPage", "1")
            .addProperty("platform", "2")
            .addProperty("pageSize", "20")
            .addProperty("layoutId", layoutId)
            .addProperty("promotionTag", true)
            .create()

        val body = RequestBodyCreator()
            .setParams(params)
            .build()

        val data: ResponseX<ArrayList<com.alvito.cms.components.model.CmsTabsResult>> =
            MallApi.serVice.cmsMaxbffapiPageGetLayoutContent(body)
        val bean = vm.skipResultHandle(data)?.data
        vm.handTabData(bean, layoutId, lists)
    } catch (ex: Exception) {
        // Any exception still calls handTabData, with null data, so the layout is handled on
        // failure too.
        vm.handTabData(null, layoutId, lists)
    }
}
