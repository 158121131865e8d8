/*
 * Requests the category-tab content for one layoutId from the backend. It passes the response
 * data, the layoutId and the caller's component list to handTabData. The call runs in its own
 * coroutine and returns to its caller at once. Any exception while building or sending the request
 * still reaches handTabData, with null data, so the tabs are handled either way.
 */
package com.alvito.maxstore.mod.mall.vm

import androidx.lifecycle.viewModelScope
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.api.MallApi
import kotlinx.coroutines.launch

fun MallIndexVM.cmsBfdMaxbffapiPageGetLayoutContent(
    layoutId: String,
    list: ArrayList<CmsComponentBean>
) {
    // viewModelScope launches on its own main dispatcher, not on the caller's IO context.
    viewModelScope.launch {
        try {
            val jsonCreator = JsonCreator()
            val json = jsonCreator
                .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                .addProperty("lang", "zh-CN ")
                .addProperty("primaryChannel", "1")
                .addProperty("currentPage", "1")
                .addProperty("platform", "2")
                .addProperty("pageSize", "20")
                .addProperty("layoutId", layoutId)
                .addProperty("promotionTag", false)
                .addProperty("lang", "zh-CN")
                .create()
            // The JSON from above becomes the request parameters, with source way "8".
            val body = RequestBodyCreator()
                .setParams(json)
                .setSourceWay("8")
                .build()
            val response = skipResultHandle(MallApi.getSerVice().bffCmsBfdGetCategoryTabsList(body))
            // The safe call passes null data to handTabData when the response is null, just like
            // the failure path.
            handTabData(response?.data, layoutId, list)
        } catch (e: Exception) {
            // 请求或处理失败时以空数据继续处理标签
            handTabData(null, layoutId, list)
        }
    }
}
