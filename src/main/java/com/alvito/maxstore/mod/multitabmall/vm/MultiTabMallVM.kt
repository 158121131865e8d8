/*
 * Drives the multi-tab mall page: `process` sends each incoming event to a private method that
 * starts a coroutine in `viewModelScope`, calls `MultiTabMallApiService`, and reports results
 * through `setUiEffect` or a caller-supplied callback. Page loading runs in stages:
 * `fetchMultiTabPageData` requests the CMS page, fills the global `CMSPageConfig` fields, then
 * passes the component list to `handleMultiTabs`, which parses the tabs with `buildMultiTabs` and
 * decides whether to publish them. `MultiTabMallState.inited` and `MultiTabMallState.tabs` are
 * shared by these steps. Until `inited` becomes true, loading, empty and failure effects are
 * shown; after that, refreshes happen without those effects. Signature upload is a two-call chain,
 * upload first and then URL update, and both calls must succeed before the callback reports
 * success.
 */
package com.alvito.maxstore.mod.multitabmall.vm

import android.text.TextUtils
import android.util.Base64

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.FileIOUtils
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentMultiTabsBean
import com.alvito.cms.components.model.CmsComponentMultiTabsItem
import com.alvito.cms.components.model.CmsComponentResultBean
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.LocationAreaAggareaqueryModel
import com.alvito.maxstore.lib.widget.signature.UploadElectronicSignCallBack
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.mod.multitabmall.api.MultiTabMallApiService
import com.alvito.maxstore.mod.multitabmall.effect.MultiTabMallEffect
import com.alvito.maxstore.mod.multitabmall.event.FetchSource
import com.alvito.maxstore.mod.multitabmall.event.MultiTabMallEvent
import com.alvito.maxstore.mod.multitabmall.model.GetNewCityAddressInfoBean
import com.alvito.maxstore.mod.multitabmall.model.LocationLbsUserPositionBean
import com.alvito.maxstore.mod.multitabmall.model.SearchWordListBean
import com.alvito.maxstore.mod.multitabmall.state.MultiTabMallState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiTabMallVM : YViewModel<MultiTabMallState, MultiTabMallEffect, MultiTabMallEvent>() {

    /**
     * Returns the `MultiTabMallState` object itself rather than a new instance, so `tabs` and
     * `inited` are the same values that every method below reads and writes.
     */
    override fun initState() = MultiTabMallState

    override fun process(ev: MultiTabMallEvent) {
        when (ev) {
            is MultiTabMallEvent.FetchMultiTabPageData -> {
                // Starts two separate coroutines with no order between them, so the city cache may
                // be written before or after the page data arrives.
                fetchMultiTabPageData(ev.source, ev.cityId)
                getAddressInfoByCityId(ev.cityId)
            }
            is MultiTabMallEvent.GetSearchWordList -> {
                getSearchWordList()
            }
            is MultiTabMallEvent.FetchAddressReParseInfo -> {
                fetchAddressReParseInfo(ev.latitude, ev.longitude)
            }

            is MultiTabMallEvent.UpdateCurrentCity -> {
                upDateCurrentCity(ev.cityId)
            }

            is MultiTabMallEvent.FetchPopupInfo -> {
                fetchPopupInfo()
            }

            is MultiTabMallEvent.GetAddressInfoByCityId -> {
                getAddressInfoByCityId(ev.cityId)
            }

            is MultiTabMallEvent.UploadImageFile -> {
                upImage(ev.file, ev.uploadElectronicSignCallBack)
            }

            else -> {

            }
        }
    }

    /**
     * 支持电子签名
     */
    private fun upImage(file: File, uploadElectronicSignCallBack: UploadElectronicSignCallBack) {
        // Reads the whole file into memory at once; `NO_WRAP` keeps line breaks out of the Base64
        // text, so it can be placed directly inside the data URL below.
        val fileData = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(file), Base64.NO_WRAP)
        val propertyJson = JsonCreator()
            .addProperty("token", MemberInfoManager.domainInfo?.token)
            .addProperty("fileBusinessType", 4)
            .addProperty("fileData", "data:image/png;base64,$fileData")
            .addProperty("fileType", 1)
            .create()
        val requestJson = RequestBodyCreator().setParams(propertyJson).build()

        // Any exception here, from the request, from `resultHandle`, or from the `String` cast,
        // goes to the failure callback. A successful upload passes the returned string on as the
        // signature URL, and `updateElectronicSignImageUrl` reports success only after its own
        // call finishes.
        viewModelScope.launch {
            try {
                val data = MultiTabMallApiService.service.uploadFile(requestJson).resultHandle() as String
                updateElectronicSignImageUrl(data, uploadElectronicSignCallBack = uploadElectronicSignCallBack)
            } catch (exception: Exception) {
                // If the exception has no message, `toString()` on the null message gives the text
                // "null", so the callback always gets a non-null string.
                uploadElectronicSignCallBack.onUploadElectronicSignFailure(exception.message.toString())
            }
        }
    }

    /**
     * 支持电子签名
     */
    private fun updateElectronicSignImageUrl(signImageUrl: String, uploadElectronicSignCallBack: UploadElectronicSignCallBack) {
        // The company and user ids come from `MemberInfoManager.domainInfo` at call time; if
        // `domainInfo` is null, both are sent as null values.
        val params = HashMap<String, Any?>().apply {
            put("companyId", MemberInfoManager.domainInfo?.mallUnionId)
            put("signMsg", signImageUrl)
            put("userId", MemberInfoManager.domainInfo?.userId)
        }

        viewModelScope.launch {
            try {
                // The returned value is discarded; reaching the next line is what counts as
                // success.
                MultiTabMallApiService.service.updateElectronicSignImageUrl(map = params).resultHandle()
                uploadElectronicSignCallBack.onUploadElectronicSignSuccess()
            } catch (exception: Exception) {
                uploadElectronicSignCallBack.onUploadElectronicSignFailure(exception.message.toString())
            }
        }
    }

    /**
     * Unlike the event-driven methods, this is public and returns a `LiveData` that emits exactly
     * once: the parsed position, or null for any failure, including a result that is not a
     * `LocationLbsUserPositionBean`.
     */
    fun getCityByLatLong(latitude: String, longitude: String) = liveData<LocationLbsUserPositionBean?> {
        try {
            val params = HashMap<String, Any?>().apply {
                put("latitude", latitude)
                put("longitude", longitude)
                put("modeType", 7)
            }
            val data =
                MultiTabMallApiService.service.getAddressReParseInfo(params = params)
                    .resultHandle() as LocationLbsUserPositionBean
            emit(data)
        } catch (exception: Exception) {
            emit(null)
        }
    }

    private fun fetchPopupInfo() {
        // Nothing is requested unless `UnityShopProvider.isGray` is true, and request failures are
        // dropped without any effect.
        if (!UnityShopProvider.isGray) return
        viewModelScope.launch {
            runCatching {
                MultiTabMallApiService.service.getUserPopupInfo().resultHandle() as PopupResultBean
            }.onSuccess {
                setUiEffect(MultiTabMallEffect.ReplyPopupInfo(it))
            }.onFailure { }
        }
    }

    /**
     * `cityId` is sent as given, even when null. Of all possible errors, only
     * `TokenExpiredException` produces a visible result (`ReLogin`); every other error is ignored.
     */
    private fun upDateCurrentCity(cityId: Long?) {
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any?>().apply {
                    put("cityId", cityId)
                }
                MultiTabMallApiService.service.updateCurrentCity(map = params).resultHandle()
            } catch (exception: Exception) {
                if (exception is TokenExpiredException) {
                    setUiEffect(MultiTabMallEffect.ReLogin)
                }
            }
        }
    }

    /**
     * 查询城市详细信息并缓存到本地
     */
    private fun getAddressInfoByCityId(cityId: Long?) {
        // A null city id skips the request entirely, so the cached detail keeps its previous
        // value.
        cityId ?: return
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any?>().apply {
                    put("cityId", cityId)
                }
                val data = MultiTabMallApiService.service.getAddressInfoByCityId(params = params)
                    .resultHandle() as LocationAreaAggareaqueryModel
                // Overwrites the cached city detail under a fixed key; on failure the old cached
                // value stays in place.
                MMKVHelper.getInstance().saveObject(
                    "store_mmkv_key_cache_city_detail_info", data
                )
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * The default `ON_CREATE` applies only to direct calls; `process` always passes the event's
     * own source.
     */
    private fun fetchMultiTabPageData(source: FetchSource = FetchSource.ON_CREATE, cityId: Long?) {
        val propertyJson = JsonCreator()
            .addProperty("city", cityId)
            .addProperty("pageCode", ThemeInfoProvider.pageCode)
            .addProperty("platform", "1")
            .addProperty("lang", "zh-CN")
            .addProperty("preview", false)
            .create()

        val requestJson = RequestBodyCreator().setParams(propertyJson).setSourceWay("8").build()

        // The loading indicator appears only before the first successful tab publish; later
        // fetches, such as those on resume, update silently.
        if (MultiTabMallState.inited.value == false) {
            setUiEffect(MultiTabMallEffect.ShowLoading)
        }

        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    when (source) {
                        FetchSource.ON_CREATE -> {
                        }
                        else -> {

                        }
                    }
                }
                val cmsComponentResultBean = MultiTabMallApiService.service.bffCmsGetMallPage(requestJson)
                    .resultHandle() as CmsComponentResultBean?

                val componentLayoutList = cmsComponentResultBean?.componentLayoutList

                // An empty or missing layout leaves the state and `CMSPageConfig` unchanged; the
                // empty view appears only if tabs were never published.
                if (componentLayoutList.isNullOrEmpty()) {
                    if (MultiTabMallState.inited.value == false) {
                        setUiEffect(MultiTabMallEffect.HideLoadingShowEmpty)
                    }
                    return@launch
                }

                // These global page fields are set before the tabs are examined, so they change
                // even when the page later switches to the normal mall.
                CMSPageConfig.pageName = cmsComponentResultBean.pageName
                CMSPageConfig.pageTypeName = cmsComponentResultBean.pageTypeName
                CMSPageConfig.pageCode = ThemeInfoProvider.pageCode

                // `handleMultiTabs` starts its own coroutine, so this call returns at once, and
                // the `catch` below covers only the request and the steps above.
                handleMultiTabs(componentLayoutList, source)
            } catch (exception: Exception) {
                if (MultiTabMallState.inited.value == false) {
                    setUiEffect(MultiTabMallEffect.HideLoadingShowFailed)
                }
            }
        }
    }

    /**
     * 获取热搜词/猜你想搜
     */
    private fun getSearchWordList() {
        // Logged-out users get an immediate null reply and no request is sent.
        if (!MemberInfoManager.isLogin()) {
            setUiEffect(MultiTabMallEffect.ReplyWordList(null))
            return
        }
        val params = HashMap<String, Any?>().apply {
            put("city", MemberInfoManager.cacheCityInfo?.cityId)
            put("scene", 2)
            put("platform", 1)
            put("userId", MemberInfoManager.domainInfo?.userId)
        }
        viewModelScope.launch {
            // On a failed request, or a result that is not an `ArrayList`, the reply is null. The
            // list elements are passed on without being checked.
            runCatching {
                MultiTabMallApiService.service.getSearchWordList(params).resultHandle() as ArrayList<*>
            }.onSuccess {
                setUiEffect(MultiTabMallEffect.ReplyWordList(it as ArrayList<SearchWordListBean>))
            }.onFailure {
                setUiEffect(MultiTabMallEffect.ReplyWordList(null))
            }
        }
    }

    /**
     * Only the first `multitabs` component whose content parses to a non-null list is used; later
     * `multitabs` components are ignored. Parsing runs on the IO dispatcher, and the decisions and
     * effects run on Main.
     */
    private fun handleMultiTabs(componentLayoutList: List<CmsComponentBean>, source: FetchSource) {
        viewModelScope.launch {
            val tabs = withContext(Dispatchers.IO) {
                var tabs: ArrayList<CmsComponentMultiTabsItem>? = null

                for (componentLayout in componentLayoutList) {
                    if (componentLayout.componentCode == "multitabs") {
                        val multiTabs = buildMultiTabs(componentLayout)
                        if (multiTabs != null) {
                            tabs = multiTabs
                            break
                        }
                    }
                }

                tabs
            }

            withContext(Dispatchers.Main) {
                // 没有多页签组件，切换为普通商城
                if (tabs.isNullOrEmpty() && componentLayoutList.isNotEmpty()) {
                    setUiEffect(MultiTabMallEffect.SwitchToNormalMall)
                    return@withContext
                }

                // 没有页签数据
                if (tabs.isNullOrEmpty()) {
                    setUiEffect(MultiTabMallEffect.HideLoadingShowEmpty)
                    return@withContext
                }

                // 刷新
                val oldPageCodeList = MultiTabMallState.tabs.value.map { it.tabPageCode }
                val newPageCodeList = tabs.map { it.tabPageCode }

                var refresh = when (source) {
                    FetchSource.ON_CREATE -> {
                        // 创建刷新
                        true
                    }

                    FetchSource.CITY_SWITCH -> {
                        // 切换城市
                        true
                    }

                    FetchSource.ON_RESUME -> {
                        // 恢复，只有数量或者元素不一样才刷新
                        !(oldPageCodeList.size == newPageCodeList.size && oldPageCodeList == newPageCodeList)
                    }
                }


                // 只要页签数据第一次设置了也必然刷新
                if (!refresh) {
                    // Even on resume with identical codes, tabs are published if they were never
                    // set before.
                    refresh = MultiTabMallState.inited.value == false
                }

                // The state is written before the effect, so observers see `inited` as true by the
                // time the tabs are shown.
                if (refresh) {
                    MultiTabMallState.tabs.value = tabs
                    MultiTabMallState.inited.value = true
                    setUiEffect(MultiTabMallEffect.HideLoadingShowMultiTabs(tabs))
                }
            }
        }
    }

    /**
     * Unlike the other calls, this one does not use `resultHandle`; success is decided by
     * comparing the response code with `CODE_00`, and any other code does nothing.
     */
    private fun fetchAddressReParseInfo(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            runCatching {
                val params = HashMap<String, Any?>().apply {
                    put("latitude", latitude.toString())
                    put("longitude", longitude.toString())
                    put("modeType", 7)
                }
                MultiTabMallApiService.service.getAddressReParseInfo(params)
            }.onSuccess {
                when {
                    TextUtils.equals(
                        HttpStatusCode.CODE_00.code,
                        it?.code
                    ) -> {
                        // A null or missing `data` skips the save. The numeric ids are turned into
                        // strings, and a null id stays null rather than becoming the text "null".
                        val model = it?.data as LocationLbsUserPositionBean?
                        model?.let {
                            val params = HashMap<String, Any?>().apply {
                                put("latitude", model.latitude)
                                put("longitude", model.longitude)
                                put("provinceId", model.provinceId?.toString())
                                put("provinceName", model.provinceName)
                                put("cityId", model.cityId?.toString())
                                put("cityName", model.cityName)
                                put("regionId", model.regionId?.toString())
                                put("regionName", model.regionName)
                                put("streetId", model.streetId?.toString())
                                put("streetName", model.streetName)
                                // Both `poiName` and `address` are filled from `model.address`.
                                put("poiName", model.address)
                                put("address", model.address)
                            }
                            locationSave(params)
                        }
                    }
                }
            }.onFailure {
            }
        }
    }

    /**
     * Every failure is swallowed and the response is not examined, so callers cannot tell whether
     * the save happened.
     */
    private suspend fun locationSave(params: HashMap<String, Any?>) {
        runCatching {
            MultiTabMallApiService.service.locationSave(params)
        }.onSuccess {
        }.onFailure {
        }
    }

    /**
     * Only non-empty `String` content is parsed. Any exception, whether from Gson or from reaching
     * `item.config.list`, gives null, and `handleMultiTabs` then moves on to the next component.
     */
    private fun buildMultiTabs(componentLayout: CmsComponentBean): ArrayList<CmsComponentMultiTabsItem>? {
        return when (val content = componentLayout.content) {
            is String -> {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        val cmsComponentMultiTabsBean = Gson().fromJson<CmsComponentMultiTabsBean>(
                            content,
                            object : TypeToken<CmsComponentMultiTabsBean>() {}.type
                        )
                        cmsComponentMultiTabsBean.item.config.list
                    } catch (ignored: Exception) {
                        null
                    }
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }


    /**
     * 根据定位功能，请求当前所在城市信息接口
     */
    private suspend fun positionExternalGetCityAddressInfo(): GetNewCityAddressInfoBean? {
        // The city id comes from the cached city info, not from a parameter; any failure,
        // including an unexpected result type, gives null.
        return try {
            val params = HashMap<String, Any?>().apply {
                put("cityId", MemberInfoManager.cacheCityInfo?.cityId)
                put("needPoi", true)
            }
            MultiTabMallApiService.service.positionExternalGetCityAddressInfo(params = params)
                .resultHandle() as GetNewCityAddressInfoBean
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Returns `true` in every case, whether the lookup failed, returned null, or the save was
     * attempted. A null lookup result skips the save.
     */
    private suspend fun fetchCityInfoAndSaveLocation(): Boolean {
        try {
            positionExternalGetCityAddressInfo()?.run {
                val params = HashMap<String, Any?>().apply {
                    put("latitude", latitude)
                    put("longitude", longitude)
                    put("provinceId", province.provinceId.toString())
                    put("provinceName", province.provinceName)
                    put("cityId", city.id.toString())
                    put("cityName", city.cityName)
                    put("regionId", region.regionId.toString())
                    put("regionName", region.regionName)
                    // Only the first street is used; with an empty `streets` list, both street
                    // fields are sent as null.
                    put("streetId", streets.firstOrNull()?.streetId?.toString())
                    put("streetName", streets.firstOrNull()?.streetName)
                    put("poiName", poiName)
                    put("address", address)
                }
                locationSave(params)
            }
        } catch (ignored: Exception) {
        }
        return true
    }

}
