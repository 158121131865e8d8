/*
 * Turns a CMS layout response into an ordered list of mall page components and hands it to the
 * page UI. Each layout entry is stamped with the response's server time. It is then sent by its
 * component code to a matching builder and kept only when that builder returns non-null. Floor
 * numbers are assigned afterwards from a counter shared with the caller. The work runs on the IO
 * dispatcher, and only the final effect is posted on Main.
 */
package com.alvito.maxstore.mod.mall.vm

import android.text.TextUtils

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentResultBean
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The counter is a Ref, so increments made here are seen by the caller and continue from its
 * current value.
 */
internal suspend fun MallIndexVM.loadBfdCmsMallPageData(result: CmsComponentResultBean?, floorNumCount: Ref.IntRef) {
    withContext(Dispatchers.IO) {
        var hasCategoryTabs = false
        val list = ArrayList<CmsComponentBean>()
        // Runs as a separate pass, so every entry carries the server time before any builder
        // receives it.
        result?.componentLayoutList?.forEach {
            it.currentServerTime = result.currentServerTime
        }
        result?.componentLayoutList?.forEach {
            // Branches are checked in order and the first matching code wins; unknown codes give
            // null and are dropped.
            val temp = when (true) {
                TextUtils.equals("notice", it.componentCode) -> buildBfdCmsNotice(it)

                TextUtils.equals("navgridsuper", it.componentCode) -> buildBfdCmsNavGridSuper(it)

                TextUtils.equals("slider", it.componentCode) -> buildBfdCmsSlider(it)

                TextUtils.equals("speciallist", it.componentCode) -> buildBfdCmsSpecialList(it)

                TextUtils.equals("porcelainarea", it.componentCode) -> buildBfdCmsPorcelainArea(it)

                TextUtils.equals("coupon", it.componentCode) -> buildBfdCmsCoupon(it)

                TextUtils.equals("limitedtimevenue", it.componentCode) -> buildBfdCmsLimitedTime(it)

                TextUtils.equals("categorytabs", it.componentCode) -> {
                    hasCategoryTabs = true
                    if (hasCategoryTabs) {
                        // Receives the list holding only the components built before this entry;
                        // this branch adds nothing itself.
                        cmsBfdMaxbffapiPageGetLayoutContent("${it.layoutId}", list)
                    }
                    null
                }
                TextUtils.equals("featureslider", it.componentCode) -> buildBfdCmsFeatureSlider(it)

                TextUtils.equals("floatwindow", it.componentCode) -> buildBfdCmsFloatWindow(it)

                TextUtils.equals("capsule", it.componentCode) -> buildBfdCmsCapsule(it)

                TextUtils.equals("goodsslider2", it.componentCode) -> buildBfdCmsGoodsSlider2(it)

                TextUtils.equals("porcelainarea3", it.componentCode) -> buildBfdCmsPorcelainarea3(it)

                TextUtils.equals("combnavgrid", it.componentCode) -> buildBfdCmsCombNavgrid(it)

                TextUtils.equals("seascapefloor", it.componentCode) -> buildBfdCmsSeascapeFloor(it)

                TextUtils.equals("aggnavgrid", it.componentCode) -> buildBfdCmsAggnavGrid(it)

                TextUtils.equals("goodsslider", it.componentCode) -> buildCmsGoodsslider(it)

                TextUtils.equals("navgridpicture", it.componentCode) -> buildBfdCmsNavGridPicture(it)

                TextUtils.equals("brandsuggest", it.componentCode) -> buildBfdCmsBrandSuggest(it)

                TextUtils.equals("navgrid", it.componentCode) -> buildBfdCmsNavGrid(it)

                TextUtils.equals("goodsbar", it.componentCode) -> buildCmsGoodsBar(it)

                else -> null
            }
            // A null response or an empty layout leaves the list empty, and it is still posted if
            // no category tabs were seen.
            if (temp != null) list.add(temp)
        }

        // Floor numbers skip the float window component
        list.forEachIndexed { _, cmsComponentBean ->
            if (!TextUtils.equals("floatwindow", cmsComponentBean.componentCode)) {
                // Pre-increment numbering: with the counter at 0 and a list of slider,
                // floatwindow, notice, the slider gets "1", the notice gets "2" and the float
                // window gets none.
                floorNumCount.element++
                cmsComponentBean.floorNum = "${floorNumCount.element}"
            }
        }

        withContext(Dispatchers.Main) {
            // Any categorytabs entry suppresses the header-only effect for the whole page.
            if (!hasCategoryTabs) {
                setUiEffect(MallIndexEffect.ReplayOnlyPageHeaderData(list))
            }
        }
    }
}
