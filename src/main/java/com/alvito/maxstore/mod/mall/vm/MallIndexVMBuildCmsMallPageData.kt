/*
 * Turns the server's CMS component layouts into a list of built components on an IO coroutine,
 * numbers the floors, and sends the list to the UI from the main thread. Each layout is given the
 * result's server time and then dispatched by componentCode to its builder. Null builder results
 * and unknown codes are dropped, and list order follows the server order. A categorytabs layout
 * passes the list to cmsMaxbffapiPageGetLayoutContent, and the list is then not sent from here.
 * floorNumCount is owned by the caller, so numbering continues from its current value and the
 * caller sees the final count.
 */
package com.alvito.maxstore.mod.mall.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentResultBean
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 构建商城CMS页面数据
 * @param result 从服务器获取的CMS页面组件结果，包含页面布局信息
 * @param floorNumCount 楼层计数，为每个非浮窗组件递增编号
 */
fun MallIndexVM.buildCmsMallPageData(
    result: CmsComponentResultBean?,
    floorNumCount: Ref.IntRef
) {
    // The work is tied to the ViewModel's scope and is cancelled along with it.
    viewModelScope.launch {
        // Every builder runs on the IO dispatcher, off the main thread.
        withContext(Dispatchers.IO) {
            // 标记是否包含分类标签组件，用于后续处理逻辑
            var hasTabs = false
            // 构建后的所有CMS组件列表，最终用于UI展示
            val finalComponentList = arrayListOf<CmsComponentBean>()
            // 处理服务器返回的每个组件布局
            result?.componentLayoutList?.forEach { component ->
                // 设置组件的服务器时间
                component.currentServerTime = result.currentServerTime
                // 根据组件类型分发构建逻辑
                when (component.componentCode) {
                    // 公告组件 -> 公告条
                    "notice" -> buildCmsNotice(component)?.let { finalComponentList.add(it) }
                    // 金刚区组件（super版本）
                    "navgridsuper" -> buildCmsNavGridSuper(component)?.let { finalComponentList.add(it) }
                    // 图片轮播组件
                    "slider" -> buildCmsSlider(component)?.let { finalComponentList.add(it) }
                    // 专题列表组件
                    "speciallist" -> buildCmsSpecialList(component)?.let { finalComponentList.add(it) }
                    // porcelainarea组件
                    "porcelainarea" -> buildCmsPorcelainArea(component)?.let { finalComponentList.add(it) }
                    // 优惠券组件
                    "coupon" -> buildCmsCoupon(component)?.let { finalComponentList.add(it) }
                    // 限时会场组件
                    "limitedtimevenue" -> buildCmsLimitedTime(component)?.let { finalComponentList.add(it) }
                    // 分类标签组件 - 标记有分类标签，需要特殊处理
                    "categorytabs" -> {
                        hasTabs = true
                        // 如果已包含分类标签，调用专门的方法处理标签数据
                        if (hasTabs) {
                            // This passes the same list object, not a copy. Components added later
                            // in this loop therefore also end up in it. Each categorytabs layout
                            // starts its own request.
                            cmsMaxbffapiPageGetLayoutContent(
                                component.layoutId.toString(),
                                finalComponentList
                            )
                        }
                    }
                    // 特色图片轮播组件
                    "featureslider" -> buildCmsFeatureSlider(component)?.let {
                        finalComponentList.add(it)
                    }
                    // 浮动窗口组件
                    "floatwindow" -> buildCmsFloatWindow(component)?.let { finalComponentList.add(it) }
                    // 胶囊组件
                    "capsule" -> buildCmsCapsule(component)?.let { finalComponentList.add(it) }
                    // 商品轮播组件v2
                    "goodsslider2" -> buildCmsGoodsSlider2(component)?.let { finalComponentList.add(it) }
                    // porcelainarea3组件
                    "porcelainarea3" -> buildCmsPorcelainarea3(component)?.let { finalComponentList.add(it) }
                    // seascape专有楼层
                    "seascapefloor" -> buildCmsSeascapeFloor(component)?.let { finalComponentList.add(it) }
                    // 品牌推荐
                    "brandsuggest" -> buildBfdCmsBrandSuggest(component)?.let { finalComponentList.add(it) }
                    // 金刚区组件
                    "navgrid" -> buildBfdCmsNavGrid(component)?.let { finalComponentList.add(it) }
                    // 商品轮播
                    "goodsslider" -> buildCmsGoodsslider(component)?.let { finalComponentList.add(it) }
                }
            }
            // 浮窗组件不参与楼层编号
            finalComponentList.forEach { content ->
                if (TextUtils.equals(
                        "floatwindow",
                        content.componentCode
                    ).not()
                ) {
                    // Example: if the count starts at 3 and the list is notice, floatwindow,
                    // slider, then notice gets "4" and slider gets "5". The float window's
                    // floorNum is left as it was, and the count ends at 5.
                    floorNumCount.element = floorNumCount.element + 1
                    content.floorNum = floorNumCount.element.toString()
                }
            }
            // The result is posted from the main dispatcher. When a tabs component was seen,
            // nothing is posted here.
            withContext(Dispatchers.Main) {
                // 如果没有分类标签组件，直接通过UI效果通道发送构建好的页面数据到UI层
                if (hasTabs.not()) setUiEffect(MallIndexEffect.ReplayOnlyPageHeaderData(finalComponentList))
            }
        }
    }
}
