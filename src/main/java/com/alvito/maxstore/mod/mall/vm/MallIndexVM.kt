/*
 * Turns the mall home page's server-driven component layout into UI effects, and also runs several
 * side requests: search words, city details, reverse geocoding, popup info, electronic-sign upload
 * and login config. Events arrive through process and are routed to private fetchers that launch
 * in viewModelScope and report back only through setUiEffect, the electronic-sign callback or a
 * returned LiveData. The page query picks one of two request paths from the gray flag and login
 * state. Each path stores page names in CMSPageConfig and then hands the layout to a loader that
 * launches separately. Per-component build functions take a bean whose content is still a raw JSON
 * string, replace that content in place with a typed model, and return null when the component
 * should be dropped.
 */
package com.alvito.maxstore.mod.mall.vm

import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.alvito.cms.components.model.CmsAggNavGridKKCategory
import com.alvito.cms.components.model.CmsAggNavGridKKSenior
import com.alvito.cms.components.model.CmsComponentAggNavGridKinKongContentBean
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentFeatureSliderContentBean
import com.alvito.cms.components.model.CmsComponentNavGridContentBean
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.alvito.cms.components.model.CmsComponentResultBean
import com.alvito.cms.components.model.CmsComponentSizeNavGridContentBean
import com.alvito.cms.components.model.CmsComponentSliderContentBean
import com.alvito.cms.components.model.CmsComponentSpecialListContentBean
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.exception.BusinessCodeException
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyAgreementBean
import com.alvito.maxstore.lib.under.model.CompanyAgreementModel
import com.alvito.maxstore.lib.under.model.LoginConfigBean
import com.alvito.maxstore.lib.widget.signature.UploadElectronicSignCallBack
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.vm.cmsBfdMaxbffapiPageGetLayoutContent as bfdCategoryTabsLayoutContent
import com.alvito.maxstore.mod.mall.bean.LocationLbsUserPositionBean
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.newmodel.NewCmsAggNavGridKinKongContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsCapsuleContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsCombNavGridContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsCouponsContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsFeatureSliderContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsFloatWindowContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsKinKongContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsNoticeContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsPorcelainContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsSeascapeFloorContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsSlideImageContentBean
import com.alvito.maxstore.mod.mall.newmodel.NewCmsSlideImageItemBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.reflect.Type
import java.net.SocketTimeoutException

/**
 * View model bound to MallIndexState, MallIndexEffect and MallIndexEvent; it holds no fields of
 * its own, and shared results go to CMSPageConfig, ThemeInfoProvider, UnityShopProvider and MMKV.
 */
class MallIndexVM : YViewModel<MallIndexState, MallIndexEffect, MallIndexEvent>() {

    /**
     * Each call builds a new default state object, so no data is carried over from earlier
     * instances.
     */
    override fun initState(): MallIndexState {
        return MallIndexState()
    }

    /**
     * Maps each event to one fetcher; any event type not matched here falls into the empty else
     * branch and is ignored.
     */
    override fun process(ev: MallIndexEvent) {
        when (ev) {
            is MallIndexEvent.FetchPageData -> {
                // A page fetch starts two independent coroutines: the component query and the
                // city-detail cache request. Neither waits for the other, and their completion
                // order is not fixed.
                queryComponentsInformation(ev.cityId)
                getAddressInfoByCityId(ev.cityId)
            }

            is MallIndexEvent.UpdateCurrentCity -> {
                upDateCurrentCity(ev.cityId)
            }

            is MallIndexEvent.GetAddressInfoByCityId -> {
                getAddressInfoByCityId(ev.cityId)
            }

            is MallIndexEvent.FetchPopupInfo -> {
                fetchPopupInfo()
            }

            is MallIndexEvent.UploadImageFile -> {
                upImage(ev.file, ev.uploadElectronicSignCallBack)
            }

            is MallIndexEvent.GetSearchWordList -> {
                getSearchWordList(ev.cityId)
            }
            is MallIndexEvent.GetLoginConfig -> {
                getLoginConfigAndAgreementList()
            }
            else -> {}
        }
    }

    /**
     * Emits ReplyWordList with the list or with null. Logged-out users get null at once without a
     * network call, and a failed request also ends in null.
     */
    private fun getSearchWordList(cityId: Long?) {
        //未登录用户
        if (!MemberInfoManager.isLogin()) {
            setUiEffect(MallIndexEffect.ReplyWordList(null))
        } else {
            // The map is built with nullable values because cityId and the member userId may be
            // null; the cast at the call site is unchecked, so those nulls are still passed to the
            // API.
            val map = hashMapOf<String, Any?>()
            map["city"] = cityId
            map["scene"] = 2
            map["platform"] = 1
            map["userId"] = MemberInfoManager.getDomainInfo()?.userId
            viewModelScope.launch {
                val effect = try {
                    // The catch takes Throwable, so any failure of the request or of resultHandle
                    // turns into the null reply instead of leaving the UI without an answer.
                    val mallWordList = resultHandle(MallApi.serVice.getSearchWordList(map as HashMap<String, Any>))
                    MallIndexEffect.ReplyWordList(mallWordList)
                } catch (e: Throwable) {
                    MallIndexEffect.ReplyWordList(null)
                }
                setUiEffect(effect)
            }
        }
    }


    /**
     * Both conditions must hold to use the Bfd endpoint; a logged-out user on a gray shop, or any
     * non-gray shop, goes through the plain CMS request.
     */
    private fun queryComponentsInformation(cityId: Long?) {
        if (UnityShopProvider.isGray() && MemberInfoManager.isLogin()) {
            featchBfdCmsAllComponentsInformation(cityId)
        } else {
            featchCmsAllComponentsInformation(cityId)
        }
    }

    /**
     * Bfd variant of the page query. It differs from the CMS one by its extra lang, preview and
     * source-way fields and by mapping TokenExpiredException to a ReLogin effect.
     */
    private fun featchBfdCmsAllComponentsInformation(cityId: Long?) {
        // The body nests the page fields inside RequestBodyCreator's params, with the page code
        // read from ThemeInfoProvider at call time, so a theme change before the call alters which
        // page is asked for.
        val params: JsonObject = RequestBodyCreator()
            .setParams(
                JsonCreator()
                    .addProperty("city", cityId)
                    .addProperty("pageCode", ThemeInfoProvider.pageCode)
                    .addProperty("platform", "1")
                    .addProperty("lang", "zh-CN")
                    .addProperty("preview", false)
                    .create()
            )
            .setSourceWay("8")
            .build()
        // Exactly one effect is sent per call: FetchEndEffect on success or a single error effect;
        // extra effects such as ShowEmpty can be sent from inside the page handling before it.
        viewModelScope.launch {
            setUiEffect(
                try {
                    val result =
                        resultHandle(MallApi.serVice.featchBfdCmsAllComponentsInformation(params))
                    // The layout build launches its own coroutine, so FetchEndEffect on the next
                    // line does not wait for it to complete, and failures inside that coroutine
                    // are not caught by this try.
                    handBfdCmsMallPageData(result)
                    MallIndexEffect.FetchEndEffect
                } catch (e: Exception) {
                    // Error mapping, for example: a timeout gives SocketTimeoutExceptionEffect, a
                    // business code shows a toast and gives BussinessExceptionEffect, and anything
                    // else gives the general network effect.
                    when (e) {
                        is SocketTimeoutException -> MallIndexEffect.SocketTimeoutExceptionEffect
                        is BusinessCodeException -> {
                            showErrorToast(e, true)
                            MallIndexEffect.BussinessExceptionEffect
                        }
                        is TokenExpiredException -> {
                            MallIndexEffect.ReLogin
                        }
                        else -> MallIndexEffect.NetWorkExceptionEffect
                    }
                }
            )
        }
    }

    /**
     * Page names are written to CMSPageConfig before the build, even when result is null, in which
     * case both names are reset to null.
     */
    private fun handBfdCmsMallPageData(result: CmsComponentResultBean?) {
        CMSPageConfig.pageName = result?.pageName
        CMSPageConfig.pageTypeName = result?.pageTypeName
        buildBfdCmsMallPageData(result)
    }

    /**
     * A null or empty layout list returns with no effect, so the caller's FetchEndEffect is the
     * only signal the UI gets.
     */
    private fun buildBfdCmsMallPageData(result: CmsComponentResultBean?) {
        val componentLayoutList = result?.componentLayoutList
        if (componentLayoutList.isNullOrEmpty()) {
            return
        }

        // Finding a multitabs component anywhere in the list stops the single-page build: the flag
        // is saved, the switch event is posted with true, and ShowEmpty goes out before the
        // caller's FetchEndEffect.
        if (componentLayoutList.any { it.componentCode == "multitabs" }) {
            ThemeInfoProvider.saveMultiTabsFlag(true)
            //发送多tab的事件
            LiveEventBus.get<Boolean>("event_switch_to_multi_tab_mall")
                .post(true)
            setUiEffect(MallIndexEffect.ShowEmpty)
            return
        }

        viewModelScope.launch {
            // A fresh IntRef, a mutable int box shared by reference with the loader, is created
            // per build, so its value starts at 0 on each page load.
            loadBfdCmsMallPageData(result, kotlin.jvm.internal.Ref.IntRef())
        }
    }

    /**
     * Passes the bean through unchanged; its content is not parsed here and the component is never
     * dropped.
     */
    internal fun buildBfdCmsGoodsSlider2(bean: CmsComponentBean): CmsComponentBean {
        return bean
    }

    /**
     * Parses the raw JSON into NewCmsKinKongContentBean and keeps only its config. The bean is
     * dropped when content is not a string, is empty, has an empty list or fails to parse.
     */
    internal fun buildBfdCmsNavGridPicture(bean: CmsComponentBean): CmsComponentBean? {
        // The content must still be the raw string from the server; a bean already turned into a
        // typed model yields null here.
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsKinKongContentBean>() {}.type
                val contentBean: NewCmsKinKongContentBean = Gson().fromJson(this, type)
                // An empty grid list drops the component rather than showing an empty grid.
                if (contentBean.item?.config?.list.isNullOrEmpty()) return null
                // The bean is changed in place, so the caller's reference now holds the typed
                // config instead of the string.
                bean.content = contentBean.item?.config
                return bean
            } catch (e: Throwable) {
                return null
            }
        }
    }

    /**
     * Same shape as the picture grid but parsed as CmsComponentNavGridContentBean; only the config
     * is kept and an empty list drops the component.
     */
    internal fun buildBfdCmsNavGrid(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<CmsComponentNavGridContentBean>() {}.type
                val contentBean: CmsComponentNavGridContentBean = Gson().fromJson(this, type)
                if (contentBean.item?.config?.list.isNullOrEmpty()) return null
                bean.content = contentBean.item?.config
                return bean
            } catch (e: Throwable) {
                return null
            }
        }
    }

    /**
     * Starts the layout-content request for one layout id in viewModelScope and returns at once;
     * list is passed through to the imported function together with the id.
     */
    internal fun cmsBfdMaxbffapiPageGetLayoutContent(
        layoutId: String,
        list: ArrayList<CmsComponentBean>
    ) {
        viewModelScope.launch {
            // The import alias keeps this call apart from the member of the same name, so it
            // reaches the imported function rather than this method itself.
            bfdCategoryTabsLayoutContent(layoutId, list)
        }
    }

    /**
     * Pass-through: the limited-time component keeps its raw content and is never dropped here.
     */
    internal fun buildBfdCmsLimitedTime(bean: CmsComponentBean): CmsComponentBean {
        return bean
    }

    /**
     * Pass-through: the brand-suggest component keeps its raw content.
     */
    internal fun buildBfdCmsBrandSuggest(bean: CmsComponentBean): CmsComponentBean {
        return bean
    }

    /**
     * Parses an aggregated nav grid, renames the component by its number of categories, and moves
     * folded items into one trailing entry per category.
     */
    internal fun buildBfdCmsAggnavGrid(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsAggNavGridKinKongContentBean>() {}.type
                val contentBean: NewCmsAggNavGridKinKongContentBean = Gson().fromJson(this, type)
                // The double-bang on the next line is safe only because this check has already
                // proved item, config and categories non-null and non-empty.
                if (contentBean.item?.config?.categories.isNullOrEmpty()) return null
                val categories = contentBean.item?.config?.categories!!
                // For example, 3 categories give "aggnavgrid:tabs" and 1 category gives
                // "aggnavgrid", so the renderer chosen depends on this count rather than on the
                // server's code.
                bean.componentCode = if (categories.size > 1) {
                    "aggnavgrid:tabs"
                } else {
                    "aggnavgrid"
                }
                // The returned item is the parsed config itself, and its categories are the same
                // list that splitExtendCmsItem reorders, so the reordering is what ends up in
                // bean.content.
                bean.content = splitExtendCmsItem(
                    categories,
                    contentBean.item!!.config!!
                )
                return bean
            } catch (e: Throwable) {
                return null
            }
        }
    }


    /**
     * Pass-through for the Bfd porcelain-area-3 component; content stays unparsed.
     */
    internal fun buildBfdCmsPorcelainarea3(bean: CmsComponentBean): CmsComponentBean {
        return bean
    }

    internal fun buildCmsGoodsslider(bean: CmsComponentBean): CmsComponentBean {
        //这个是cms的组件
        return bean
    }

    /**
     * cms 商品栏
     */
    internal fun buildCmsGoodsBar(bean: CmsComponentBean): CmsComponentBean {
        //这个是cms的组件
        return bean
    }

    /**
     * These CMS pass-throughs, like the Bfd ones above, return the same bean without reading its
     * content.
     */
    internal fun buildCmsGoodsSlider2(bean: CmsComponentBean): CmsComponentBean {
        return bean
    }

    internal fun buildCmsLimitedTime(it: CmsComponentBean): CmsComponentBean {
        return it
    }

    internal fun buildCmsPorcelainarea3(bean: CmsComponentBean): CmsComponentBean {
        return bean
    }

    /**
     * One combined nav grid component holds either a size grid or an aggregated grid, chosen by
     * the config's type string. Any other type, a null config or a parse exception gives null.
     */
    internal fun buildBfdCmsCombNavgrid(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsCombNavGridContentBean = Gson().fromJson(
                    this, object : TypeToken<NewCmsCombNavGridContentBean>() {}.type
                )
                // If item or config is null the run block is skipped and control falls to the
                // final return null.
                contentBean.item?.config?.run {
                    // The SizeNavGrid branch wraps row and list in a new size-grid bean and then
                    // folds it. An empty list drops the component.
                    if (TextUtils.equals("SizeNavGrid", type)) {
                        //内容为空，直接返回 null
                        if (list.isNullOrEmpty()) return null
                        bean.content = splitExtendCmsSizeNavGridItem(
                            list,
                            CmsComponentSizeNavGridContentBean(row, list)
                        )
                        return bean
                    } else if (TextUtils.equals("AggNavGrid", type)) {
                        //内容为空，直接返回 null
                        val categoryList = categories
                        if (categoryList.isNullOrEmpty()) return null
                        // Same renaming rule as buildBfdCmsAggnavGrid: more than one category
                        // switches the code to the tabbed form.
                        bean.componentCode =
                            if (categoryList.size > 1) {
                                "aggnavgrid:tabs"
                            } else {
                                "aggnavgrid"
                            }
                        // The new content bean is built from the tab colours and the same category
                        // list, so the in-place folding done by splitExtendCmsItem is reflected in
                        // it.
                        bean.content = splitExtendCmsItem(
                            categoryList,
                            CmsComponentAggNavGridKinKongContentBean(
                                tabColor,
                                tabActiveColor,
                                categoryList
                            )
                        )
                        return bean
                    } else {
                        //其它类型返回 null
                        return null
                    }
                }
            } catch (e: Exception) {
            }
            // Reached when config is null or parsing threw an Exception. An Error is not caught
            // here, unlike the Throwable catches in the other Bfd builders.
            return null
        }
    }

    /**
     * Moves every folded item (folded == 1) out of the visible list into one trailing item whose
     * extendList holds them, then numbers the visible items from 1.
     */
    private fun splitExtendCmsSizeNavGridItem(
        list: ArrayList<CmsKKSizeNavGridSenior>?, size: CmsComponentSizeNavGridContentBean
    ): CmsComponentSizeNavGridContentBean {
        // Null or empty input is stored back as it is, with no numbering and no trailing item.
        if (list.isNullOrEmpty()) {
            size.list = list
            return size
        }
        // Input order is kept within each group; only the split between visible and folded
        // changes.
        val foldedSeniors = ArrayList<CmsKKSizeNavGridSenior>()
        val unfoldedSeniors = ArrayList<CmsKKSizeNavGridSenior>()
        list.forEach {
            if (it.folded == 1) {
                foldedSeniors.add(it)
            } else {
                unfoldedSeniors.add(it)
            }
        }
        // Example: [A(0), B(1), C(0), D(1)] becomes [A, C, X] with X.extendList = [B, D]. A, C and
        // X get HPBanenrNum "1", "2" and "3", while B and D get no number.
        unfoldedSeniors.apply { if (foldedSeniors.isNotEmpty()) add(CmsKKSizeNavGridSenior(extendList = foldedSeniors, folded = 1)) }
            .forEachIndexed { index, meeting ->
                meeting.HPBanenrNum = (index + 1).toString()
            }
        size.list = unfoldedSeniors
        return size
    }

    /**
     * Reorders each category's seniors in place by removing folded items and appending one carrier
     * item that holds them. The item argument is returned as it is and is expected to share the
     * same category list.
     */
    private fun splitExtendCmsItem(
        list: ArrayList<CmsAggNavGridKKCategory>,
        item: CmsComponentAggNavGridKinKongContentBean
    ): CmsComponentAggNavGridKinKongContentBean {
        list.forEach {
            if (!it.seniors.isNullOrEmpty()) {
                // Removal goes through the iterator so the list can be changed during the loop;
                // the seniors list must therefore support remove and add.
                val iterator = it.seniors.iterator()
                val foldedSeniors = arrayListOf<CmsAggNavGridKKSenior>()
                while (iterator.hasNext()) {
                    val senior = iterator.next()
                    if (senior.folded == 1) {
                        foldedSeniors.add(senior)
                        iterator.remove()
                    }
                }
                // Example: seniors [a(0), b(1), c(1), d(0)] become [a, d, X], where X carries [b,
                // c]. A category with no folded items is left exactly as it was.
                if (foldedSeniors.isNotEmpty()) {
                    //属性非空
                    val newSenior = CmsAggNavGridKKSenior(0, "", "", "", "", "", foldedSeniors, 1)
                    it.seniors.add(newSenior)
                }
            }
        }
        return item
    }

    /**
     * Handles a seascape floor by its front mode. "image" needs a non-empty list and replaces
     * content with the config. "goods" only renames the code and keeps the raw string. Any other
     * mode is dropped.
     */
    internal fun buildBfdCmsSeascapeFloor(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsSeascapeFloorContentBean = Gson().fromJson(
                    this,
                    object : TypeToken<NewCmsSeascapeFloorContentBean>() {}.type
                )
                contentBean.item?.config?.run {
                    when {
                        // The config object itself becomes the content, so the image renderer
                        // receives the whole config and not just its list.
                        TextUtils.equals("image", frontMode) -> {
                            if (list.isNullOrEmpty()) return null
                            bean.componentCode = "seascapefloorimage"
                            bean.content = this
                            return bean
                        }
                        TextUtils.equals("goods", frontMode) -> {
                            //这里其实是和 cms的组件对应的
                            bean.componentCode = "seascapefloorgoods"
                            return bean
                        }
                        else -> return null
                    }
                }
            } catch (e: Throwable) {
            }
            // Reached when config is null or parsing threw; both cases drop the component.
            return null
        }
    }

    /**
     * CMS counterpart of the layout-content request. It passes this view model explicitly so the
     * called function can act on it, and it launches without waiting for a result.
     */
    internal fun cmsMaxbffapiPageGetLayoutContent(
        layoutId: String,
        list: ArrayList<CmsComponentBean>
    ) {
        viewModelScope.launch {
            CmsMaxbffapiPageGetLayoutContent(layoutId, this@MallIndexVM, list)
        }
    }

    /**
     * Fetches details for a city and caches them in MMKV under a fixed key; no UI effect is sent
     * either way.
     */
    private fun getAddressInfoByCityId(cityId: Long?) {
        // A null city id means no request and no change to the cache, so any older cached entry
        // stays.
        cityId ?: return
        val map = hashMapOf<String, Any?>().also { map ->
            map["cityId"] = cityId
        }
        // An Exception from the request or from resultHandle is swallowed, so the cache keeps its
        // earlier value after a failure.
        viewModelScope.launch {
            try {
                val model = resultHandle(MallApi.serVice.getAddressInfoByCityId(map as HashMap<String, Any>))
                MMKVHelper.getInstance().saveObject(
                    "store_mmkv_key_cache_city_detail_info", model
                )
            } catch (e: Exception) {
                //城市详情缓存失败时忽略
            }
        }
    }

    /**
     * Hands the city change to UpDateCurrentCity inside viewModelScope, so it is cancelled
     * together with this view model.
     */
    private fun upDateCurrentCity(cityId: Long?) {
        viewModelScope.launch {
            UpDateCurrentCity(cityId, this@MallIndexVM)
        }
    }

    /**
     * Reverse-geocodes a coordinate pair passed as strings. The LiveData emits the resolved
     * position, or null when the call throws an Exception.
     */
    fun getCityByLatLong(latitude: String, longitude: String): LiveData<LocationLbsUserPositionBean?> {
        val map = hashMapOf<String, Any?>().also { map ->
            map["latitude"] = latitude
            map["longitude"] = longitude
            map["modeType"] = 7
        }
        // The liveData builder runs its block only while the result is observed, so the request is
        // sent when an observer becomes active, not when this method returns.
        return liveData<LocationLbsUserPositionBean?> {
            try {
                emit(resultHandle(MallApi.serVice.getAddressReParseInfo(map as HashMap<String, Any>)))
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    /**
     * Plain CMS page query: the body carries city, page code and platform only, with no source way
     * set.
     */
    private fun featchCmsAllComponentsInformation(cityId: Long?) {
        val params: JsonObject = RequestBodyCreator()
            .setParams(
                JsonCreator()
                    .addProperty("city", cityId)
                    .addProperty("pageCode", ThemeInfoProvider.pageCode)
                    .addProperty("platform", "1")
                    .create()
            )
            .build()

        // Unlike the Bfd path, a TokenExpiredException here is not singled out and ends in
        // NetWorkExceptionEffect.
        viewModelScope.launch {
            setUiEffect(
                try {
                    val result =
                        resultHandle(MallApi.serVice.featchCmsAllComponentsInformation(params))
                    handCmsMallPageData(result)
                    MallIndexEffect.FetchEndEffect
                } catch (e: Exception) {
                    when (e) {
                        is SocketTimeoutException -> MallIndexEffect.SocketTimeoutExceptionEffect
                        is BusinessCodeException -> {
                            showErrorToast(e, true)
                            MallIndexEffect.BussinessExceptionEffect
                        }
                        else -> MallIndexEffect.NetWorkExceptionEffect
                    }
                }
            )
        }
    }

    /**
     * Same bookkeeping as the Bfd handler: page names are stored first, then the layout is built.
     */
    private fun handCmsMallPageData(result: CmsComponentResultBean?) {
        CMSPageConfig.pageName = result?.pageName
        CMSPageConfig.pageTypeName = result?.pageTypeName
        buildCmsMallPageData(result)
    }

    /**
     * The multitabs case only sends ShowEmpty here; no flag is saved and no switch event is
     * posted.
     */
    private fun buildCmsMallPageData(result: CmsComponentResultBean?) {
        val componentLayoutList = result?.componentLayoutList
        if (componentLayoutList.isNullOrEmpty()) {
            return
        }

        if (componentLayoutList.any { it.componentCode == "multitabs" }) {
            setUiEffect(MallIndexEffect.ShowEmpty)
            return
        }

        viewModelScope.launch {
            // This calls the two-argument overload, not this one-argument method, passing a fresh
            // IntRef that starts at 0.
            buildCmsMallPageData(result, kotlin.jvm.internal.Ref.IntRef())
        }
    }

    /**
     * CMS twin of the Bfd seascape floor with the same mode rules, except that only Exception is
     * caught.
     */
    internal fun buildCmsSeascapeFloor(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsSeascapeFloorContentBean = Gson().fromJson(
                    this,
                    object : TypeToken<NewCmsSeascapeFloorContentBean>() {}.type
                )
                contentBean.item?.config?.run {
                    when {
                        TextUtils.equals("image", frontMode) -> {
                            if (list.isNullOrEmpty()) return null
                            bean.componentCode = "seascapefloorimage"
                            bean.content = this
                            return bean
                        }
                        TextUtils.equals("goods", frontMode) -> {
                            //这里其实是和 cms的组件对应的
                            bean.componentCode = "seascapefloorgoods"
                            return bean
                        }
                        else -> return null
                    }
                }
            } catch (e: Exception) {
            }
            return null
        }
    }

    /**
     * Any non-null config replaces the content with no check on what it holds; a null item or
     * config, or a parse exception, drops the capsule.
     */
    internal fun buildCmsCapsule(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsCapsuleContentBean =
                    Gson().fromJson(this, object : TypeToken<NewCmsCapsuleContentBean>() {}.type)
                contentBean.item?.config?.run {
                    bean.content = this
                    return bean
                }
            } catch (e: Exception) {
            }
            return null
        }
    }

    /**
     * Same as buildCmsCapsule, but catches Throwable.
     */
    internal fun buildBfdCmsCapsule(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsCapsuleContentBean =
                    Gson().fromJson(this, object : TypeToken<NewCmsCapsuleContentBean>() {}.type)
                contentBean.item?.config?.run {
                    bean.content = this
                    return bean
                }
            } catch (e: Throwable) {
            }
            return null
        }
    }

    /**
     * The float window keeps its config as content whenever parsing gives a non-null config.
     */
    internal fun buildCmsFloatWindow(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsFloatWindowContentBean>() {}.type
                val contentBean: NewCmsFloatWindowContentBean = Gson().fromJson(this, type)
                contentBean.item?.config?.run {
                    bean.content = this
                    return bean
                }
            } catch (e: Exception) {
            }
            return null
        }
    }

    /**
     * Bfd copy of the float window builder, differing only in catching Throwable.
     */
    internal fun buildBfdCmsFloatWindow(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsFloatWindowContentBean>() {}.type
                val contentBean: NewCmsFloatWindowContentBean = Gson().fromJson(this, type)
                contentBean.item?.config?.run {
                    bean.content = this
                    return bean
                }
            } catch (e: Throwable) {
            }
            return null
        }
    }

    /**
     * Copies height and list from the parsed config into a new feature-slider bean. A null list is
     * accepted here.
     */
    internal fun buildCmsFeatureSlider(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsFeatureSliderContentBean>() {}.type
                val contentBean: NewCmsFeatureSliderContentBean = Gson().fromJson(this, type)
                contentBean.item?.config?.run {
                    return bean.apply {
                        bean.content = CmsComponentFeatureSliderContentBean().apply {
                            height = this@run.height
                            list = this@run.list
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return null
        }
    }

    /**
     * Unlike the CMS version, a null list drops the component, although an empty non-null list is
     * still kept.
     */
    internal fun buildBfdCmsFeatureSlider(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsFeatureSliderContentBean = Gson().fromJson(
                    this,
                    object : TypeToken<NewCmsFeatureSliderContentBean>() {}.type
                )
                contentBean.item?.config?.run {
                    if (list == null) return null
                    return bean.apply {
                        bean.content = CmsComponentFeatureSliderContentBean().apply {
                            height = this@run.height
                            list = this@run.list
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            return null
        }
    }

    /**
     * Keeps the coupon component even when its list is empty. In that case content stays the raw
     * string; otherwise it becomes the whole parsed bean, not just its config.
     */
    internal fun buildCmsCoupon(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsCouponsContentBean>() {}.type
                val contentBean: NewCmsCouponsContentBean = Gson().fromJson(this, type)
                if (!contentBean.item?.config?.list.isNullOrEmpty()) {
                    bean.content = contentBean
                }
                // Returning the bean in both cases means the CMS path never drops a coupon
                // component once the JSON parses.
                return bean
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * The Bfd coupon differs: an empty or missing list, or any failure, returns null so the
     * component is dropped.
     */
    internal fun buildBfdCmsCoupon(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsCouponsContentBean>() {}.type
                val contentBean: NewCmsCouponsContentBean = Gson().fromJson(this, type)
                if (!contentBean.item?.config?.list.isNullOrEmpty()) {
                    bean.content = contentBean
                    return bean
                }
            } catch (e: Throwable) {
            }
            return null
        }
    }

    /**
     * Copies the porcelain list into a new ArrayList, so later changes to the parsed bean do not
     * reach bean.content.
     */
    internal fun buildCmsPorcelainArea(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsPorcelainContentBean = Gson().fromJson(
                    this,
                    object : TypeToken<NewCmsPorcelainContentBean>() {}.type
                )
                if (contentBean.item?.config?.list.isNullOrEmpty()) return null
                val data = arrayListOf<CmsComponentPorcelainContentBean>()
                data.addAll(contentBean.item?.config?.list!!)
                bean.content = data
                return bean
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * The Bfd version stores the parsed list itself rather than a copy.
     */
    internal fun buildBfdCmsPorcelainArea(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsPorcelainContentBean = Gson().fromJson(
                    this,
                    object : TypeToken<NewCmsPorcelainContentBean>() {}.type
                )
                if (contentBean.item?.config?.list.isNullOrEmpty()) return null
                bean.content = contentBean.item?.config?.list
                return bean
            } catch (e: Throwable) {
                return null
            }
        }
    }

    /**
     * Turns each slide item into a special-list entry holding only its url and link; other fields
     * of the item are dropped and an empty list drops the component.
     */
    internal fun buildCmsSpecialList(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsSlideImageItemBean>() {}.type
                val contentBean: NewCmsSlideImageItemBean = Gson().fromJson(this, type)
                if (contentBean.item?.config?.list.isNullOrEmpty()) return null
                val list = arrayListOf<CmsComponentSpecialListContentBean>()
                contentBean.item?.config?.list?.forEach {
                    list.add(CmsComponentSpecialListContentBean(it.url, it.link))
                }
                bean.content = list
                return bean
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * Bfd copy of the special list with the same url and link mapping, catching Throwable.
     */
    internal fun buildBfdCmsSpecialList(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsSlideImageItemBean>() {}.type
                val contentBean: NewCmsSlideImageItemBean = Gson().fromJson(this, type)
                if (contentBean.item?.config?.list.isNullOrEmpty()) return null
                val list = arrayListOf<CmsComponentSpecialListContentBean>()
                contentBean.item?.config?.list?.forEach {
                    list.add(CmsComponentSpecialListContentBean(it.url, it.link))
                }
                bean.content = list
                return bean
            } catch (e: Throwable) {
                return null
            }
        }
    }

    /**
     * Builds a slider bean from the banner height and list; nothing checks whether the list is
     * empty.
     */
    internal fun buildCmsSlider(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsSlideImageContentBean>() {}.type
                val contentBean: NewCmsSlideImageContentBean = Gson().fromJson(this, type)
                contentBean.item?.config?.run {
                    return bean.apply {
                        bean.content = CmsComponentSliderContentBean().apply {
                            bannerHeight = this@run.bannerHeight
                            list = this@run.list
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return null
        }
    }

    /**
     * Same as the CMS slider but also copies sliderMode.
     */
    internal fun buildBfdCmsSlider(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsSlideImageContentBean = Gson().fromJson(
                    this,
                    object : TypeToken<NewCmsSlideImageContentBean>() {}.type
                )
                contentBean.item?.config?.run {
                    return bean.apply {
                        bean.content = CmsComponentSliderContentBean().apply {
                            bannerHeight = this@run.bannerHeight
                            list = this@run.list
                            sliderMode = this@run.sliderMode
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            return null
        }
    }

    /**
     * Keeps the NewCmsKinKongContentBean config as content when its list is non-empty; an empty
     * list drops the component.
     */
    internal fun buildCmsNavGridSuper(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsKinKongContentBean>() {}.type
                val contentBean: NewCmsKinKongContentBean = Gson().fromJson(this, type)
                if (contentBean.item?.config?.list.isNullOrEmpty()) return null
                bean.content = contentBean.item?.config
                return bean
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * Bfd version of the super nav grid with the same rule, catching Throwable.
     */
    internal fun buildBfdCmsNavGridSuper(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsKinKongContentBean = Gson().fromJson(
                    this,
                    object : TypeToken<NewCmsKinKongContentBean>() {}.type
                )
                if (contentBean.item?.config?.list.isNullOrEmpty()) return null
                bean.content = contentBean.item?.config
                return bean
            } catch (e: Throwable) {
                return null
            }
        }
    }

    /**
     * The content becomes the bare notice string from the config, so an empty or missing notice
     * drops the component.
     */
    internal fun buildCmsNotice(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val type: Type = object : TypeToken<NewCmsNoticeContentBean>() {}.type
                val contentBean: NewCmsNoticeContentBean = Gson().fromJson(this, type)
                val noticeContent = contentBean.item?.config?.content
                if (noticeContent.isNullOrEmpty()) return null
                bean.content = noticeContent
                return bean
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * Bfd notice builder, identical apart from catching Throwable.
     */
    internal fun buildBfdCmsNotice(bean: CmsComponentBean): CmsComponentBean? {
        if (bean.content !is String) return null
        (bean.content as String).run {
            if (TextUtils.isEmpty(this)) return null
            try {
                val contentBean: NewCmsNoticeContentBean = Gson().fromJson(
                    this,
                    object : TypeToken<NewCmsNoticeContentBean>() {}.type
                )
                val noticeContent = contentBean.item?.config?.content
                if (noticeContent.isNullOrEmpty()) return null
                bean.content = noticeContent
                return bean
            } catch (e: Throwable) {
                return null
            }
        }
    }

    /**
     * Chooses one effect from whether the header components and the tabs are present, treating
     * null and empty the same.
     */
    internal fun handTabData(
        tabResult: ArrayList<CmsTabsResult>?,
        layoutId: String,
        list: ArrayList<CmsComponentBean>?,
    ) {
        when {
            // The four branches cover every combination, so exactly one effect is sent per call:
            // nothing gives ShowEmpty, list only gives header data, both give header plus tabs,
            // and tabs only give tabs data.
            list.isNullOrEmpty() && tabResult.isNullOrEmpty() -> {
                setUiEffect(MallIndexEffect.ShowEmpty)
            }
            !list.isNullOrEmpty() && tabResult.isNullOrEmpty() -> {
                setUiEffect(MallIndexEffect.ReplayOnlyPageHeaderData(list))
            }
            !list.isNullOrEmpty() && !tabResult.isNullOrEmpty() -> {
                setUiEffect(
                    MallIndexEffect.ReplayPageHeaderData(
                        list, tabResult, layoutId
                    )
                )
            }
            list.isNullOrEmpty() && !tabResult.isNullOrEmpty() -> {
                setUiEffect(MallIndexEffect.ReplayTabsData(tabResult, layoutId))
            }
        }
    }

    /**
     * Popup info is requested only on gray shops. Success sends ReplyPopupInfo; any failure is
     * held by runCatching and no effect is sent.
     */
    private fun fetchPopupInfo() {
        if (!UnityShopProvider.isGray()) {
            return
        }
        viewModelScope.launch {
            runCatching {
                val response = MallApi.crop.getUserPopupInfo()
                resultHandle(response)
            }.onSuccess {
                setUiEffect(MallIndexEffect.ReplyPopupInfo(it))
            }
        }
    }

    /**
     * Uploads a signature image as a base64 data URI, then saves the returned URL. The outcome is
     * reported only through the callback.
     */
    private fun upImage(
        file: File,
        uploadElectronicSignCallBack: UploadElectronicSignCallBack
    ) {
        // The file is read and encoded on the calling thread, before the coroutine starts, and
        // NO_WRAP keeps the base64 text on one line for the data URI.
        val base64File = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(file), Base64.NO_WRAP)
        val params = RequestBodyCreator().setParams(
            JsonCreator().addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                .addProperty("fileBusinessType", 4).addProperty("fileData", "data:image/png;base64,$base64File").addProperty("fileType", 1)
                .create()
        ).build()
        viewModelScope.launch {
            try {
                // The second request runs only after the upload succeeds. A null URL becomes an
                // empty string and is still sent on.
                val url = resultHandle(MallApi.crop.uploadFile(params))
                updateElectronicSignImageUrl(url.orEmpty(), uploadElectronicSignCallBack)
            } catch (e: Exception) {
                // The message is built by a string template, so an exception with no message
                // reports the text "null".
                uploadElectronicSignCallBack.onUploadElectronicSignFailure("${e.message}")
            }
        }
    }

    /**
     * Saves the signature URL for the member's company and user. Success or failure of this
     * request decides which callback method runs.
     */
    private fun updateElectronicSignImageUrl(
        signImageUrl: String,
        uploadElectronicSignCallBack: UploadElectronicSignCallBack
    ) {
        // Both ids are read from the current domain info when this runs and are null when no one
        // is logged in.
        val params = hashMapOf<String, Any?>().also {
            it["companyId"] = MemberInfoManager.getDomainInfo()?.mallUnionId
            it["signMsg"] = signImageUrl
            it["userId"] = MemberInfoManager.getDomainInfo()?.userId
        }
        viewModelScope.launch {
            try {
                resultHandle(MallApi.crop.updateElectronicSignImageUrl(params as HashMap<String, Any>))
                uploadElectronicSignCallBack.onUploadElectronicSignSuccess()
            } catch (e: Exception) {
                uploadElectronicSignCallBack.onUploadElectronicSignFailure("${e.message}")
            }
        }
    }

    /**
     * 请求登录配置和公司列表
     */
    private fun getLoginConfigAndAgreementList() {
        // Both requests run one after the other on the IO dispatcher; the agreement list is
        // fetched only if the login config call did not throw.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val loginConfig = getLoginConfig()
                    val agreementBeanList = getAgreementList()
                    loginConfig to agreementBeanList
                }.getOrNull().run {
                    handleLoginConfigAndAgreementList(this?.first, this?.second)
                }
            }
        }
    }

    /**
     * Builds a response filter with the toast and re-login interceptors. The failure interceptor
     * is added only when the call throws, and the exception goes into the filter instead of
     * leaving this method.
     */
    private suspend fun getLoginConfig(): LoginConfigBean? {
        val builder = ResponseXFilter.Builder<LoginConfigBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        try {
            builder.setResponse(
                MixApi.get().getLoginConfig()
            )
        } catch (e: Throwable) {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(e)
        }
        // The returned value is whatever the built filter's process produces from the stored
        // response or exception.
        return builder.build().process()
    }

    /**
     * Same filter setup as getLoginConfig, typed for the agreement list.
     */
    private suspend fun getAgreementList(): ArrayList<CompanyAgreementBean>? {
        val builder = ResponseXFilter.Builder<ArrayList<CompanyAgreementBean>>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        try {
            builder.setResponse(MixApi.get().getAgreementList())
        } catch (e: Throwable) {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(e)
        }
        return builder.build().process()
    }

    /**
     * Saves only when both results are present; if either is null, neither is saved, so stored
     * values always come from the same fetch.
     */
    private fun handleLoginConfigAndAgreementList(
        loginConfigBean: LoginConfigBean?,
        agreementBeanList: ArrayList<CompanyAgreementBean>?
    ) {
        if (loginConfigBean != null && agreementBeanList != null) {
            UnityShopProvider.saveLoginConfig(loginConfigBean)

            // The list is wrapped in a new CompanyAgreementModel before it is saved.
            val agreementModel = CompanyAgreementModel()
            agreementModel.companyAgreement = agreementBeanList
            UnityShopProvider.saveCompanyAgreement(agreementModel)
        }
    }


}
