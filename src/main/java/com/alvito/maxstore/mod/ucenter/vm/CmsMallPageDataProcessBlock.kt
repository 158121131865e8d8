/*
 * Walks the layout in order, collecting goodsbar components into one list and passing that list to
 * requestCategoryTab for each categorytabs component. It then shows the header on the main
 * dispatcher.
 */
package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理CMS组件：筛选商品栏组件和分类标签组件，并请求分类标签的商品数据。
 *
 * @param componentLayoutList 首页配置的组件列表
 * @param bean 包含组件详细信息的结果对象
 */
internal suspend fun UCenterZxVM.processCmsMallComponents(
    componentLayoutList: List<CmsComponentBean>,
    bean: CmsComponentResultBean
) {
    var hasCategoryTabs = false
    val list = java.util.ArrayList<CmsComponentBean>()

    for (bean1 in componentLayoutList) {
        // Components with any other code are skipped.
        when (bean1.componentCode) {
            "goodsbar" -> {
                bean1.pageCode = bean.pageCode
                list.add(bean1)
            }

            "categorytabs" -> {
                hasCategoryTabs = true
                bean1.pageCode = bean.pageCode
                // At this call the list holds only the goodsbars that come earlier in the layout.
                // For example, [goodsbar, categorytabs, goodsbar] passes one.
                requestCategoryTab(bean1, list)
            }
        }
    }

    // The UI effect is emitted on Main, since callers may run this on IO.
    withContext(Dispatchers.Main) {
        showReplayOnlyPageHeader(hasCategoryTabs,list)
    }
}
