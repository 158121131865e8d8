/*
 * Builds the category tree for the category index screen from network responses and delivers it as
 * a ReplyCategoryGoodsList effect. A GetCategoryList event picks one of two paths from
 * UnityShopProvider.isGray(). One path makes four sequential per-channel requests. The other makes
 * one combined request and, when that returns entries, a placeholder request whose result travels
 * with the categories. Both paths append wrapper entries to the shared dataResourceList and copy
 * parent id, channel and parent name down to the third level before emitting; the list is cleared
 * at the start of each load, and the first entry appended is marked isSelect.
 */
package com.alvito.maxstore.mod.category.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.category.api.CategoryApi
import com.alvito.maxstore.mod.category.bean.CategoryBean
import com.alvito.maxstore.mod.category.bean.CategoryTopOperatingBean
import com.alvito.maxstore.mod.category.bean.CategoryTopOperatingData
import com.alvito.maxstore.mod.category.bean.UniteCategoryResultBean
import com.alvito.maxstore.mod.category.effect.CategoryIndexEffect
import com.alvito.maxstore.mod.category.effect.CategoryIndexEvent
import com.alvito.maxstore.mod.category.effect.CategoryIndexState
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * State, effect and event types come from the YViewModel base, and results leave this class only
 * through setUiEffect.
 */
class CategoryIndexVM : YViewModel<CategoryIndexState, CategoryIndexEffect, CategoryIndexEvent>() {
    /**
     * Top-level entries for the current load, appended in build order and handed by reference to
     * every ReplyCategoryGoodsList effect; each add site marks an entry selected only when this
     * list is still empty.
     */
    private val dataResourceList = arrayListOf<CategoryBean>()
    override fun initState() = CategoryIndexState()

    /**
     * Only GetCategoryList is handled; every other event is ignored.
     */
    override fun process(ev: CategoryIndexEvent) {
        when (ev) {
            is CategoryIndexEvent.GetCategoryList -> {
                // When isGray() is false, the per-channel requests are made; otherwise the
                // combined request runs, possibly followed by the placeholder request.
                if (!UnityShopProvider.isGray()) {
                    getCategoryGoodsList()
                } else {
                    fetchCategoryUnite()
                }
            }
            else -> {}
        }
    }

    /**
     * 分类tab上方操作位placeholders数据
     */
    fun fetchTilePlaceholders(uniteCategoryResultBeanList:ArrayList<UniteCategoryResultBean>?){
        // The cached city id is sent under both city and cityId, with fixed pageSize, platform and
        // sourceWay values, the same body fetchCategoryUnite sends.
        val jsonObject = JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("cityId", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("pageSize",1)
            .addProperty("platform", 1)
            .addProperty("sourceWay", 8)
            .create()
        // Business errors pass through the toast and re-login interceptors; the failure
        // interceptor is attached only when the call throws.
        val responseX =
            ResponseXFilter.Builder<CategoryTopOperatingBean>()
                .addBusinessInterceptor(ToastErrorMessageInterceptor())
                .addBusinessInterceptor(ReLoginInterceptor())
        viewModelScope.launch {
            // runCatching keeps a thrown network error inside the coroutine so it reaches the
            // response filter instead of escaping.
            val result = runCatching {
                CategoryApi.getCrop().getTilePlaceholders(request = jsonObject)
            }
            result.onSuccess {
                responseX.setResponse(it)
            }
            result.exceptionOrNull()?.let {
                responseX.setFailureInterceptor(FailureInterceptorImpl())
                responseX.setException(it)
            }
            // The processed body is nullable; when it is null, the categories are still built and
            // emitted, just with null placeholders and material library name.
            with(responseX.build().processWithBody()) {
                handleUniteCategoryResult(uniteCategoryResultBeanList,this?.placeholders,this?.materialLibraryName)
            }
        }
    }

    private fun fetchCategoryUnite() {
        // The list is cleared before the request starts, so it is empty while the response is
        // pending.
        dataResourceList.clear()
        val jsonObject = JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("cityId", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("pageSize",1)
            .addProperty("platform", 1)
            .addProperty("sourceWay", 8)
            .create()
        val responseX =
            ResponseXFilter.Builder<ArrayList<UniteCategoryResultBean>>()
                .addBusinessInterceptor(ToastErrorMessageInterceptor())
                .addBusinessInterceptor(ReLoginInterceptor())
        viewModelScope.launch {
            val result = runCatching {
                CategoryApi.getCrop().getCategoryGoodsListUnite(request = jsonObject)
            }
            result.onSuccess {
                responseX.setResponse(it)
            }
            result.exceptionOrNull()?.let {
                responseX.setFailureInterceptor(FailureInterceptorImpl())
                responseX.setException(it)
            }
            with(responseX.build().processWithBody()) {
                // A null or empty result goes straight to handleUniteCategoryResult, which emits
                // the already-cleared list with no placeholders; otherwise the placeholder request
                // runs first and passes this list on, so one effect is emitted on either branch.
                if(isNullOrEmpty()){
                    handleUniteCategoryResult(this)
                }else{
                    fetchTilePlaceholders(this)
                }
            }
        }
    }


    /**
     * Turns the combined response into top-level entries and emits them with the given placeholder
     * data. Example: one bean with showPlaceholder true, two items under the17 and three under
     * the2 yields five entries in this order: the recommend entry (selected), a wrapper with id -1
     * and channel 17 holding the two items, then three single-item wrappers with channel 2.
     */
    fun handleUniteCategoryResult(
        uniteCategoryResultBeanList: ArrayList<UniteCategoryResultBean>?=null,
        categoryTopOperatingDataList: ArrayList<CategoryTopOperatingData>?=null,
        materialLibraryName: String?=null
    ) {
        // Empty input emits dataResourceList as it stands, without adding anything.
        if (uniteCategoryResultBeanList.isNullOrEmpty()) {
            setUiEffect(
                CategoryIndexEffect.ReplyCategoryGoodsList(
                    dataResourceList,
                    categoryTopOperatingDataList = categoryTopOperatingDataList,
                    materialLibraryName = materialLibraryName
                )
            )
            return
        }

        //吉拉福 + 东福超市 + 福鲜生 + 图书 + 实体商品
        uniteCategoryResultBeanList.forEach { bean ->
            // 为您推荐
            if (bean.showPlaceholder == true) {
                addHotRecommendCategory(bean, "为您推荐")
            }

            // 吉拉福
            bean.categoryDtos?.the71?.let {
                // Each non-empty channel list becomes one wrapper with a fixed negative id; the
                // checks run in the order 71, 17, 41, 998, which fixes the tab order within each
                // bean.
                if (it.isNullOrEmpty().not()) {
                    addCategory(it, -4, "吉拉福", 71)
                }
            }

            // 东福超市
            bean.categoryDtos?.the17?.let {
                if (it.isNullOrEmpty().not()) {
                    addCategory(it, -1, "东福超市", 17)
                }
            }


            // 福鲜生
            bean.categoryDtos?.the41?.let {
                if (it.isNullOrEmpty().not()) {
                    addCategory(it, -2, "福鲜生", 41)
                }
            }


            // 图书
            bean.categoryDtos?.the998?.let {
                if (it.isNullOrEmpty().not()) {
                    addCategory(it, -3, "图书", 998)
                }
            }

            // 实体商品
            bean.categoryDtos?.the2?.forEach {
                //实体商品的每个一级分类各自包装成一个顶级分类
                val categoryBean = CategoryBean()
                // Unlike the other channels, each the2 item becomes its own wrapper reusing the
                // item's name and id, so the item's parentId ends up equal to its own id.
                categoryBean.name = it.name
                categoryBean.id = it.id
                categoryBean.channelId = 2
                if (dataResourceList.size == 0) categoryBean.isSelect = true
                it.parentId = categoryBean.id
                it.parentName = categoryBean.name
                it.channelId = categoryBean.channelId
                categoryBean.subCategoryList = arrayListOf()
                categoryBean.subCategoryList?.add(it)
                dataResourceList.add(categoryBean)
            }
        }

        // Pushes ids down one more level: each third-level item takes the id and channel of its
        // second-level parent and that parent's parentName, which was set to the top-level name
        // above.
        dataResourceList.forEach { the1 ->
            the1.subCategoryList?.forEach { the2 ->
                the2.subCategoryList?.forEach { the3 ->
                    the3.parentId = the2.id
                    the3.channelId = the2.channelId
                    the3.parentName = the2.parentName
                }
            }
        }

        setUiEffect(
            CategoryIndexEffect.ReplyCategoryGoodsList(
                dataResourceList,
                categoryTopOperatingDataList = categoryTopOperatingDataList,
                materialLibraryName = materialLibraryName
            )
        )
    }

    /**
    为您推荐
     */
    private fun addHotRecommendCategory(
        uniteCategoryResultBean: UniteCategoryResultBean,
        categoryName: String
    ) {
        // Any exception while building is swallowed here, and since the add comes last, a failure
        // leaves no recommend entry in the list.
        runCatching {
            val categoryBean = CategoryBean()
            categoryBean.name = categoryName
            categoryBean.isHotRecommend = true
            val hotRecommendcategoryChildBeanList = arrayListOf<CategoryBean>()
            // Single second-level node that holds both the keyword leaves and any banners.
            val twoCategoryBean = CategoryBean()
            twoCategoryBean.isHotRecommend = true
            twoCategoryBean.name = "热门推荐"
            twoCategoryBean.parentName = categoryName
            // Each keyword placeholder becomes a leaf named by its keyword, carrying its media and
            // link URLs.
            uniteCategoryResultBean.keyWordPlaceholders?.forEach {
                val mediaUrl = it.mediaUrl
                val linkUrl = it.linkUrl
                val keyWord = it.keyWord
                val subCategoryBean = CategoryBean(
                    parentName = categoryName,
                    name = keyWord,
                    imgUrl = mediaUrl,
                    linkUrl = linkUrl,
                    isHotRecommend = true
                )
                hotRecommendcategoryChildBeanList.add(subCategoryBean)
            }
            //banner数据
            uniteCategoryResultBean.bannerPlaceholders?.let {
                twoCategoryBean.bannerPlaceholders = arrayListOf()
                // The banner objects themselves are modified, each getting the bean's
                // bannerPlaceholderName as contentTitle before being copied into the node's new
                // list.
                it.forEach { bean -> //用banner占位名作为每个banner的标题
                    bean.contentTitle =  uniteCategoryResultBean.bannerPlaceholderName
                }
                twoCategoryBean.bannerPlaceholders?.let { banner->
                    banner.addAll(it)
                }
            }
            twoCategoryBean.subCategoryList = arrayListOf()
            twoCategoryBean.subCategoryList?.addAll(hotRecommendcategoryChildBeanList)
            categoryBean.subCategoryList = arrayListOf()
            categoryBean.subCategoryList?.add(twoCategoryBean)
            // Marked selected only if it is the first entry added in this load.
            if (dataResourceList.size == 0) categoryBean.isSelect = true
            dataResourceList.add(categoryBean)
        }
    }


    /**
     * Per-channel request body: channel id as a string plus the cached city id under both city and
     * cityId; unlike the combined request it sends no sourceWay.
     */
    private fun getParam(categoryChannelId: String): JsonObject {
        return JsonCreator()
            .addProperty("channelId", categoryChannelId)
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("cityId", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("pageSize", 1)
            .addProperty("platform", 1)
            .create()
    }


    /**
     * The four requests run one after another in a single coroutine, so entries are appended in
     * the order 17, 41, 998, then the2 items, whatever the response timing.
     */
    private fun getCategoryGoodsList() {
        val param17 = getParam("17")
        val param41 = getParam("41")
        val param998 = getParam("998")
        val param2 = getParam("2")

        viewModelScope.launch {
            // Clearing happens inside the coroutine, right before the first request is made.
            dataResourceList.clear()
            // 东福超市
            runCatching {
                // A throw from the call or from resultHandle is only printed, so later channels
                // still load and this channel simply adds no entry.
                resultHandle(
                    CategoryApi.get().getCategoryGoodsList(
                        request = (param17)
                    )
                )
            }.onSuccess { result ->
                result?.categoryDtos?.the17?.let {
                    addCategory(it, -1, "东福超市", 17)
                }
            }.onFailure {
                it.printStackTrace()
            }

            //福鲜生
            runCatching {
                resultHandle(
                    CategoryApi.get().getCategoryGoodsList(
                        request = param41
                    )
                )
            }.onSuccess { result ->
                result?.categoryDtos?.the41?.let {
                    addCategory(it, -2, "福鲜生", 41)
                }
            }.onFailure {
                it.printStackTrace()
            }

            // 图书
            runCatching {
                resultHandle(
                    CategoryApi.get().getCategoryGoodsList(
                        request = (param998)
                    )
                )
            }.onSuccess { result ->
                result?.categoryDtos?.the998?.let {
                    addCategory(it, -3, "图书", 998)
                }
            }.onFailure {
                it.printStackTrace()
            }


            // 实体商品
            val realGoodsResultListener = runCatching {
                resultHandle(
                    CategoryApi.get().getCategoryGoodsList(
                        request = param2
                    )
                )
            }
            // getOrNull gives null on failure, so no channel-2 entries are added and the failure
            // is printed just below.
            realGoodsResultListener.getOrNull()?.let { result ->
                result.categoryDtos?.the2?.forEach {
                    //实体商品的每个一级分类各自包装成一个顶级分类
                    val categoryBean = CategoryBean()
                    categoryBean.name = it.name
                    categoryBean.id = it.id
                    categoryBean.channelId = 2
                    if (dataResourceList.size == 0) categoryBean.isSelect = true
                    it.parentId = categoryBean.id
                    it.parentName = categoryBean.name
                    it.channelId = categoryBean.channelId
                    categoryBean.subCategoryList = arrayListOf()
                    categoryBean.subCategoryList?.add(it)
                    dataResourceList.add(categoryBean)
                }
            }
            realGoodsResultListener.onFailure {
                it.printStackTrace()
            }

            // Same downward propagation of parent id, channel and parent name as in
            // handleUniteCategoryResult.
            dataResourceList.forEach { the1 ->
                the1.subCategoryList?.forEach { the2 ->
                    the2.subCategoryList?.forEach { the3 ->
                        the3.parentId = the2.id
                        the3.channelId = the2.channelId
                        the3.parentName = the2.parentName
                    }
                }
            }

            // This path never requests placeholders, so the placeholder list is passed as null.
            setUiEffect(
                CategoryIndexEffect.ReplyCategoryGoodsList(
                    dataResourceList,
                    categoryTopOperatingDataList = null
                )
            )
        }

    }

    /**
     * Wraps a channel's first-level list in one new top-level entry with the given id, label and
     * channelId. It rewrites each item's parentId, parentName and channelId to point at that
     * entry. Items are changed in place, and the wrapper gets a new list holding the same item
     * objects.
     */
    private fun addCategory(
        fistLevelList: ArrayList<CategoryBean>,
        id: Long,
        name: String,
        channelId: Long
    ) {
        val categoryBean = CategoryBean()
        categoryBean.name = name
        categoryBean.id = id
        categoryBean.channelId = channelId
        fistLevelList.forEach {
            it.parentId = categoryBean.id
            it.parentName = categoryBean.name
            it.channelId = channelId
        }
        categoryBean.subCategoryList = arrayListOf()
        categoryBean.subCategoryList?.addAll(fistLevelList)
        // Only the first entry added in a load is marked selected.
        if (dataResourceList.size == 0) categoryBean.isSelect = true
        dataResourceList.add(categoryBean)
    }

}
