package com.alvito.maxstore.mod.mall.ui

import android.Manifest
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.didi.drouter.api.DRouter
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.maxstore.lib.maps.GDMapFactory
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.widget.utils.NotificationsUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.bean.AddressReParseCity
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.view.TimeChannel
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.drakeet.multitype.MultiTypeAdapter
import com.permissionx.guolindev.PermissionX

// This file holds one section of the MallIndexFragment class: the location, city
// selection and loading-state handling, plus the feature slider background logic.
// Members declared in other sections that this part uses:
//   fun getVM(): MallIndexVM
//   private fun triggerGoodsSlider2ExposureScan(triggerType: TriggerType)
//   private fun showUrBanBubbleOptimizationPopup(cityId: Long, cityName: String?, cacheName: String?)
//   fun showNoNetFailure()
//   private fun updateToolBarCityName(cityName: String?, cityId: Long?)
//   private fun updateStatusAndTitleBgColor(titleBgColor: String?, hasShowDefault: Boolean), both parameters with default values
class MallIndexFragment : TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    private val mDataResource: ArrayList<CmsComponentBean> = arrayListOf()

    private val mMultiAdapter: MultiTypeAdapter = MultiTypeAdapter()

    private var mHasLocationPermission: Boolean = false

    private var isShowPartNoIpLoading = false

    private var isScrollByUser = false


    private var featureSliderList: FeatureSliderItem? = null

    //是否存在特惠组件
    private var hasFeatureBanner: Boolean = false

    //当前状态栏颜色
    private var currentFeatureBannerColor: String? = null

    //当前控件滚动距离
    private var currentScrollY = 0


    //特惠组件页面切换显示View
    private fun updateFeatureSliderPageSwitchView(featureSliderItem: FeatureSliderItem?) {
        // Stored before any branch so the latest slider item is kept even when the title colour is
        // not changed.
        featureSliderList = featureSliderItem
        //存在特惠组件
        if (hasFeatureBanner) {
            //滚动大于0,Title颜色恒定
            if (currentScrollY > 0) {
                updateStatusAndTitleBgColor()
            } else {
                //无特惠组件
                if (featureSliderItem == null) {
                    // An empty string, not null, marks that no slider colour applies.
                    currentFeatureBannerColor = ""
                    updateStatusAndTitleBgColor()
                } else {
                    //无背景颜色
                    if (featureSliderItem.bgColor.isNullOrEmpty()) {
                        currentFeatureBannerColor = ""
                        //无特惠组件取消背景颜色
                        updateStatusAndTitleBgColor()
                    } else {
                        currentFeatureBannerColor = featureSliderItem.bgColor!!
                        updateStatusAndTitleBgColor(featureSliderItem.bgColor!!, true)
                    }
                }
            }
        } else {
            //滚动距离大于0
            if (currentScrollY > 0) {
                updateStatusAndTitleBgColor()
            } else {
                // Without a feature banner at the top of the page the default title background is
                // shown.
                updateStatusAndTitleBgColor(hasShowDefault = true)
            }
        }
    }


    //刷新页面组件数据
    private fun refreshCmsComponentPage(item: CmsComponentBean) {
        // Drops every component whose layoutId equals the given item's, so all duplicates of that
        // layout are removed, not just the first; an unknown layoutId leaves the list unchanged.
        val list = arrayListOf<CmsComponentBean>().also {
            mDataResource.forEach { cmsItem ->
                if (cmsItem.layoutId != item.layoutId) {
                    it.add(cmsItem)
                }
            }
        }
        mDataResource.clear()
        mDataResource.addAll(list)
        // The whole list is replaced in place, so a full refresh is used instead of item-level
        // notifications.
        mMultiAdapter.notifyDataSetChanged()
        // Posted so the exposure scan runs after the RecyclerView has laid out the new data.
        mBind.rv.post {
            triggerGoodsSlider2ExposureScan(TriggerType.PAGE_REFRESH)
        }
    }

    private fun checkGuestLoginViewStatus() {
        //判断是否游客模式
        if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE || MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            //判断弹窗是否已经被关闭
            if (MemberInfoManager.checkGuestLoginTipsPopupClose()) {
                mBind.rlGuestLogin.visibility = View.GONE
            } else {
                if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                    mBind.tvLoginModeTipsTitle.text =
                        resources.getString(R.string.in_guest_mode_or_to_login)
                } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                    mBind.tvLoginModeTipsTitle.text =
                        resources.getString(R.string.in_experience_mode_or_to_login)
                }
                mBind.rlGuestLogin.visibility = View.VISIBLE
            }
        } else {
            mBind.rlGuestLogin.visibility = View.GONE
        }
    }

    /**
     * Permission is read first so mHasLocationPermission matches the state used when the page is
     * loaded.
     */
    private fun getCacheCityInfo() {
        //判断定位权限
        mHasLocationPermission = hasLocationPermission()
        //缓存城市信息
        val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
        //缓存城市为空 默认上海
        if (cacheCityInfo == null) {
            val defaultCacheCity = CacheCityModel("上海", 145L)
            MemberInfoManager.saveCacheCityInfo(defaultCacheCity)
            updateToolBarCityName(defaultCacheCity.cityName, defaultCacheCity.cityId)
            getPageData(defaultCacheCity.cityId)
        } else {
            updateToolBarCityName(cacheCityInfo.cityName, cacheCityInfo.cityId)
            getPageData(cacheCityInfo.cityId)
            // The cached city page loads at once; location runs afterwards and can only lead to a
            // switch prompt.
            if (hasLocationPermission()) {
                getLocation(false)
            } else {
                showOpenLocationSystemSetting()
            }
        }
    }

    private fun showPrepareLocation() {
        // Each check returns early, so the city picker opens at most once, because its flag is
        // saved before navigating.
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_show_prepare_location_popup")) return
        if (MMKVHelper.getInstance()
                .getBoolean("store_mmkv_key_location_permission_enter_app_has_show_once")
        ) return
        if (hasLocationPermission()) return
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_show_prepare_location_popup", true)
        DRouter.build("/citypicker/index/page").start(requireContext())
    }

    /**
     * Both coarse and fine location must be granted; either one alone counts as no permission.
     */
    private fun hasLocationPermission(): Boolean {
        return PermissionX.isGranted(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) &&
                PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun showOpenLocationSystemSetting() {
        // Once the user has tapped either button the permission banner is never shown again.
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_location_permission_enter_app_has_show_once")) return
        // Records which kind of prompt the shared banner currently shows, 1 for permission and 2
        // for city change.
        MMKVHelper.getInstance().saveInt("store_mmkv_key_location_permission_or_change_city", KEY_POPUP_LOCATION_PERMISSION)
        mBind.locationChange.visibility = View.VISIBLE
        mBind.tvLocationTitle.text = "开启定位权限，享受精准购物体验"
        mBind.tvLocationChange.text = "去开启"
        mBind.tvLocationChange.setOnClickListener {
            NotificationsUtils.toPermissionSetting(requireContext())
            mBind.locationChange.visibility = View.GONE
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", true)
        }
        mBind.ivLocationClose.setOnClickListener {
            mBind.locationChange.visibility = View.GONE
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", true)
        }
    }

    private fun getLocation(setTopCity: Boolean) {
        //获取当前定位client
        val locationClient = GDMapFactory.getIns().getClient(requireContext())
        locationClient?.also { client ->
            client.setLocationListener {
                // Only strictly positive coordinates count as a fix; a zero or negative latitude
                // or longitude is treated as a failed location and never reverse-geocoded.
                if ((it.latitude > 0.0) && (it.longitude > 0.0)) {
                    getCityByLatLong(it.latitude.toString(), it.longitude.toString(), setTopCity)
                } else {
                    // On a failed fix the page is loaded with the default city only when nothing
                    // is cached; with a cached city the page data already requested from the cache
                    // stands.
                    if (!MemberInfoManager.hasCacheCity()) {
                        getPageData(setAndGetDefaultCacheCity().cityId)
                    }
                }
                // Stopping inside the listener makes each startLocation call deliver at most one
                // handled result, so the location is used once per request.
                client.stopLocation()
            }
        }
        locationClient?.startLocation()
    }

    /**
     * Same default as the no-cache case in getCacheCityInfo; it also saves the city and updates
     * the toolbar before returning it.
     */
    private fun setAndGetDefaultCacheCity(): CacheCityModel {
        val defaultCacheCity = CacheCityModel()
        defaultCacheCity.cityId = 145L
        defaultCacheCity.cityName = "上海"
        MemberInfoManager.saveCacheCityInfo(defaultCacheCity)
        updateToolBarCityName(defaultCacheCity.cityName, defaultCacheCity.cityId)
        return defaultCacheCity
    }

    /**
     * Without a network the fetch is skipped and the no-network view is shown; the slow-load timer
     * starts only when a request is actually sent.
     */
    private fun getPageData(cityId: Long?) {
        if (NetworkUtils.isConnected()) {
            startTimeSlowSchedule()
            // Reset before each fetch so scrolling that happens during the reload is not taken as
            // user scrolling.
            isScrollByUser = false
            getVM().process(MallIndexEvent.FetchPageData(cityId))
        } else {
            showNoNetFailure()
        }
    }

    override fun showContent() {
        super.showContent()
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }


    /**
     * Hides both loading styles and stops the slow-load timer together, so no slow-load prompt
     * fires after loading ends.
     */
    private fun hideLoading() {
        hideFullWithIpLoading()
        hidePartNoIpLoading()
        stopSlowTimeSchedule()
    }

    private fun scrollToTop() {
        // Waits until the fragment is at least started so the scroll runs on a visible layout.
        lifecycleScope.launchWhenStarted {
            mBind.scrollerLayout.scrollToChild(mBind.rv)
        }
    }

    private fun getCityByLatLong(latitude: String, longitude: String, setTopCity: Boolean) {
        getVM().getCityByLatLong(latitude, longitude)
            .observe(viewLifecycleOwner, Observer {
                handleLocationCity(
                    AddressReParseCity(
                        it?.cityId ,
                        it?.cityName ,
                        it?.cityNameEn
                    ), setTopCity
                )
            })
    }

    private fun handleLocationCity(result: AddressReParseCity?, setTopCity: Boolean) {
        val cityId = result?.id
        val cityName = result?.nameCh
        // The toolbar shows the located city only when asked to; otherwise it keeps the cached
        // city.
        if (setTopCity) {
            updateToolBarCityName(cityName, cityId)
        }
        // With a cached city, a located city never replaces it directly; it is only offered
        // through the switch prompt, so the user's chosen city is kept.
        if (MemberInfoManager.hasCacheCity() && cityId != null) {
            showOrHideUnSameCity(true, cityId, cityName)
        } else {
            if (cityId != null) {
                val currentCacheCity = CacheCityModel(cityName, cityId)
                getPageData(cityId)
                MemberInfoManager.saveCacheCityInfo(currentCacheCity)
            } else {
                //请求上海城市 定位页面数据
                getPageData(setAndGetDefaultCacheCity().cityId)
            }
        }
    }

    private fun showOrHideUnSameCity(show: Boolean, cityId: Long?, cityName: String?) {
        //首页应用生命周期没有显示过地址切换或者定位权限修改改推荐的
        if (MMKVHelper.getInstance()
                .getInt("store_mmkv_key_location_permission_enter_app_has_show_count") <= 0
        ) {
            mBind.locationChange.visibility = View.GONE
            return
        }
        //首页应用生命周期有显示过地址切换 后台切回或者退出应用 不再显示定位推荐（switchCity()会存值, 用户手动切换的话，也不在显示）
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_change_city_enter_app_has_show_once")) {
            mBind.locationChange.visibility = View.GONE
            return
        }
        if (!show) {
            mBind.locationChange.visibility = View.GONE
            return
        }
        // The prompt needs both a non-empty name and an id, since the name goes into the title and
        // the button text and the id into switchCity.
        if (!TextUtils.isEmpty(cityName) && cityId != null) {
            // Matching the cached city hides the prompt and saves the flag, so the same prompt is
            // not offered again in later checks.
            if (cityId == MemberInfoManager.getCacheCityInfo()?.cityId) {
                mBind.locationChange.visibility = View.GONE
                //当前城市和定位城市相同 之后切回前台或者退出重进 不再显示推荐弹层
                MMKVHelper.getInstance()
                    .saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
                return
            }
            MMKVHelper.getInstance()
                .saveInt("store_mmkv_key_location_permission_or_change_city", KEY_CHANGE_CITY)
            mBind.locationChange.visibility = View.VISIBLE
            mBind.tvLocationTitle.text = "定位显示你在\"$cityName\""
            mBind.tvLocationChange.text = "切换到$cityName"
            mBind.tvLocationChange.setOnClickListener {
                switchCity(cityId, cityName)
            }
            mBind.ivLocationClose.setOnClickListener {
                //本次应用生命周期 关闭推荐弹层 则不再显示
                mBind.locationChange.visibility = View.GONE
                MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
            }
            // Auto-dismiss timer with five second end and gap values; on stop the prompt is hidden
            // and the same flag as a manual close is saved, so a timed-out prompt also never
            // returns.
            TimeChannel.Builder(this).setEnds(5000L).setGaps(5000L).setReceiveCall(object :TimeChannel.TimeChannelCall{
                override fun stop() {
                    mBind.locationChange.visibility = View.GONE
                    //本次应用生命周期 定位切换弹层 消失 则自此不再显示
                    MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
                }

                override fun receive(ele: Long) {

                }
            }).build().start()
            showUrBanBubbleOptimizationPopup(cityId, cityName, MemberInfoManager.getCacheCityInfo()?.cityName)
        } else {
            mBind.locationChange.visibility = View.GONE
        }
    }

    /**
     * The server-side current city is updated only for logged-in users; guests keep the choice
     * locally in the cache.
     */
    private fun switchCity(cityId: Long?, cityName: String?) {
        if (MemberInfoManager.isLogin()) {
            getVM().process(MallIndexEvent.UpdateCurrentCity(cityId))
        }
        val cacheCityModel = CacheCityModel(cityName, cityId)
        MemberInfoManager.saveCacheCityInfo(cacheCityModel)
        updateToolBarCityName(cacheCityModel.cityName, cacheCityModel.cityId)
        mBind.locationChange.visibility = View.GONE
        //本次应用生命周期 切换城市 则不再显示
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
        // The flag is set before the partial loading view is shown, so later handling can tell
        // this load came from a city switch.
        isShowPartNoIpLoading = true
        showPartNoIpLoading()
        //请求接口
        getPageData(cacheCityModel.cityId)
    }

    companion object {

        private const val KEY_POPUP_LOCATION_PERMISSION = 1

        private const val KEY_CHANGE_CITY = 2
    }
}
