/*
 * Turns screen events into network calls and answers each with a one-shot UI effect rather than a
 * state change; the state stays at its initial default. For the category event, the category tree
 * and then the notice are fetched on the IO dispatcher. The tree is then marked and numbered on
 * the main thread and emitted. The search-word event passes false, so it always emits a null word
 * list. The cart event emits the count, or nothing if the call throws.
 */
package com.alvito.maxstore.mod.category.vm

import androidx.lifecycle.viewModelScope

import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.category.api.CategoryApi
import com.alvito.maxstore.mod.category.bean.SearchWordListBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideNotifyBean
import com.alvito.maxstore.mod.category.effect.VirtualAggregationClassificationEffect
import com.alvito.maxstore.mod.category.effect.VirtualAggregationClassificationEvent
import com.alvito.maxstore.mod.category.effect.VirtualAggregationClassificationState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VirtualAggregationClassificationVM : YViewModel<VirtualAggregationClassificationState, VirtualAggregationClassificationEffect, VirtualAggregationClassificationEvent>() {
    override fun initState(): VirtualAggregationClassificationState {
        return VirtualAggregationClassificationState()
    }

    /**
     * Each event kind maps to exactly one private request method; nothing is cached between calls.
     */
    override fun process(ev: VirtualAggregationClassificationEvent) {
        when(ev){
            is VirtualAggregationClassificationEvent.GetShoppingGuideCategoryList -> {
                getShoppingGuideCategoryListAndNotify()
            }
            is VirtualAggregationClassificationEvent.GetSearchWordList -> {
                //获取搜索词
                getSearchWordList(false)
            }
            is VirtualAggregationClassificationEvent.GetCartCount -> {
                getCartCount()
            }
        }
    }

    private fun getShoppingGuideCategoryListAndNotify() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Each deferred is awaited before the next async starts, so the notice request
                // only begins after the category request finishes; the two do not overlap.
                val categoryDeferred = async { getShoppingGuideCategoryList() }
                val category = categoryDeferred.await()

                val notifyDeferred = async { getShoppingGuideNotify() }
                val notify = notifyDeferred.await()

                // The tree is mutated and the effect sent on the main thread, after both results
                // are in.
                withContext(Dispatchers.Main) {
                    dealShoppingGuideApiCategoryListAndNotify(category, notify)
                }
            }
        }
    }

    /**
     * Walks up to three levels of records. At each level the first item is marked selected and
     * hPbanenrNum is its one-based position, so the third child of a node gets 3. Deeper nodes
     * copy their ancestors' id and name. A null bean or null records skips the walk, but the
     * effect is still sent with that null bean.
     */
    fun dealShoppingGuideApiCategoryListAndNotify(shoppingGuideApiCategoryListBean: ShoppingGuideApiCategoryListBean?, shoppingGuideNotifyBean: ShoppingGuideNotifyBean?) {
        shoppingGuideApiCategoryListBean?.getRecords()?.forEachIndexed { index, one ->
            if (index == 0) {
                one.isSelect = true
            }
            one.hPbanenrNum = index + 1

            one.categories?.forEachIndexed { indext, two ->
                if (indext == 0) {
                    two.isSelect = true
                }
                two.hPbanenrNum = indext + 1
                two.firstParentId = one.id
                two.firstParentName = one.name
                two.categories?.forEachIndexed { indexth, three ->
                    if (indexth == 0) {
                        three.isSelect = true
                    }
                    three.hPbanenrNum = indexth + 1
                    three.firstParentId = one.id
                    three.firstParentName = one.name
                    three.secondParentId = two.id
                    three.secondParentName = two.name

                }
                // Notice text goes onto second-level nodes only, and only when it is non-null, so
                // a missing notice leaves their existing value unchanged.
                if (shoppingGuideNotifyBean != null) {
                    shoppingGuideNotifyBean.noticeContent?.let { two.noticeContent = it }
                }
            }
        }
        setUiEffect(VirtualAggregationClassificationEffect.ReplyShoppingGuideCategoryList(shoppingGuideApiCategoryListBean))
    }

    /**
     * City and union code may be null and are still put in the map. The builder gets the raw
     * response on success, or the exception plus a failure interceptor on failure, and process()
     * yields the bean for either path.
     */
    suspend fun getShoppingGuideCategoryList(): ShoppingGuideApiCategoryListBean? {
        val map = HashMap<String, Any?>()
        map["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        map["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        val build = ResponseXFilter.Builder<ShoppingGuideApiCategoryListBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        runCatching { CategoryApi.getCrop().getShoppingGuideCategoryList(map) }.onSuccess {
            build.setResponse(it)
        }.onFailure {
            // The failure interceptor is attached only on the exception path; successful responses
            // go through the business interceptors alone.
            build.setFailureInterceptor(FailureInterceptorImpl())
            build.setException(it)
        }
        val responseX = build.build()

        return responseX.process()
    }

    suspend fun getShoppingGuideNotify(): ShoppingGuideNotifyBean? {
        val map = HashMap<String, Any?>()
        map["union"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        map["unionFlag"] = 1
        map["Business"] = false
        map["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        map["city"] = MemberInfoManager.getCacheCityInfo()?.cityId
        map["platform"] = 1

        // Any exception becomes null, which the caller treats as no notice.
        return runCatching { CategoryApi.getCrop().getShoppingGuideNotify(map) }.getOrNull()
    }

    private fun getSearchWordList(isShowSearchWordList: Boolean) {
        //isShowSearchWordList  是否用接口数据作为输入框的搜索词
        if (!isShowSearchWordList) {
            setUiEffect(VirtualAggregationClassificationEffect.ReplyWordList(null))
            return
        }
        // Logged-out users also get a null list without a network call.
        if (!MemberInfoManager.isLogin()) {
            setUiEffect(VirtualAggregationClassificationEffect.ReplyWordList(null))
            return
        }
        val map = HashMap<String, Any?>()
        map["city"] = MemberInfoManager.getCacheCityInfo()?.cityId
        map["scene"] = 2
        map["platform"] = 1
        map["userId"] = MemberInfoManager.getDomainInfo()?.userId
        viewModelScope.launch {
            runCatching {
                // The result is cast unchecked to the list type. Any failure, including a failed
                // cast, falls through to the null-list effect below.
                resultHandle(CategoryApi.getCrop().getSearchWordList(map)) as ArrayList<SearchWordListBean>?
            }.onSuccess { data ->
                setUiEffect(VirtualAggregationClassificationEffect.ReplyWordList(data))
            }.exceptionOrNull()?.let {
                setUiEffect(VirtualAggregationClassificationEffect.ReplyWordList(null))
            }
        }
    }

    private fun getCartCount() {
        viewModelScope.launch {
            try {
                // If the call or resultHandle throws, the exception is swallowed and no effect is
                // sent, so the UI keeps whatever count it showed before.
                val cartNum:Int? = resultHandle(CategoryApi.getCrop().getCartCount())
                setUiEffect(VirtualAggregationClassificationEffect.ReplayCartCount(cartNum))
            } catch (e: Exception) { }

        }
    }


}
