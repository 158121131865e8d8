/*
 * Shows a city picker: a sectioned list with an index bar, holding a location entry, recent
 * cities, hot cities and all cities, plus a fuzzy search over the loaded cities. On every resume
 * it checks location permission and the location service. It then either gets a fix from the map
 * client or uses "0","0", and sends a GetAllCity event to the view model. The view model answers
 * with a ReplyAllCities effect, and replyCities turns that into adapter data. Choosing a city from
 * either list caches it, posts it on the event bus, sets RESULT_OK and finishes. The locate action
 * runs a permission flow that counts past requests in MMKV.
 */
package com.alvito.maxstore.lib.citypicker.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.maxstore.lib.citypicker.R
import com.alvito.maxstore.lib.citypicker.adapter.CityPickerListAdapter
import com.alvito.maxstore.lib.citypicker.adapter.InnerListener
import com.alvito.maxstore.lib.citypicker.adapter.SearchCityResultAdapter
import com.alvito.maxstore.lib.citypicker.adapter.decoration.DividerItemDecoration
import com.alvito.maxstore.lib.citypicker.adapter.decoration.SectionItemDecoration
import com.alvito.maxstore.lib.citypicker.bean.CitiesResultBean
import com.alvito.maxstore.lib.citypicker.bean.CityItemBean
import com.alvito.maxstore.lib.citypicker.bean.CityTypeEnum
import com.alvito.maxstore.lib.citypicker.databinding.CitypickerIndexActivityBinding
import com.alvito.maxstore.lib.citypicker.effect.CityPickerEffect
import com.alvito.maxstore.lib.citypicker.effect.CityPickerEvent
import com.alvito.maxstore.lib.citypicker.effect.CityPickerState
import com.alvito.maxstore.lib.citypicker.searchpinyin.DefaultFuzzySearchRule
import com.alvito.maxstore.lib.citypicker.vm.CityPickerVM
import com.alvito.maxstore.lib.maps.GDMapFactory
import com.alvito.maxstore.lib.maps.LocationUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore_lib.buried.utils.HarmonyUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.delay

class CityPickerActivity : LoadingMviActivity<CityPickerState, CityPickerEffect, CityPickerEvent, CityPickerVM, CitypickerIndexActivityBinding>() {

    /**
     * The property's getter would compile to getVM(), which clashes with the override below, so
     * the getter is renamed for the JVM.
     */
    @get:JvmName("viewModelOf")
    private val VM: CityPickerVM by viewModels()
    override fun getVM(): CityPickerVM = VM

    /**
     * Adapter for the main sectioned list; it also receives the layout manager so it can scroll to
     * a section.
     */
    private var mAdapter: CityPickerListAdapter = CityPickerListAdapter()
    private var mSearchAdapter: SearchCityResultAdapter = SearchCityResultAdapter()
    private var mDataResource: MutableList<CityItemBean> = ArrayList()  //数据源
    private var mRecentCities: MutableList<CityItemBean> = ArrayList() //最近城市
    private var mHotCities: MutableList<CityItemBean> = ArrayList() //热门城市

    /**
     * Time of the last location callback that was acted on, used to drop callbacks that arrive
     * less than 1000 ms later.
     */
    private var mLocationTime = 0L
    /**
     * Set to 132 or 321 in replyCities, depending on whether the server returned a position city,
     * and passed to the adapter with the data.
     */
    private var locateState = 0  //定位状态，显示顺序不一样
    private var mResults: List<CityItemBean> = ArrayList()
    /**
     * Plain city list from the last reply; it is the only source searched, so search returns
     * nothing until the first reply arrives.
     */
    private var mCities: List<CityItemBean>? = null

    /**
     * Set to true on the first reply, whether or not that reply carried data.
     */
    private var hasShowedData = false
    private var hasPermission = false
    private var hasLocation = false

    /**
     * Kept so onResume can dismiss the settings prompt once permission has been granted in system
     * settings.
     */
    var mLocationPermissionPopup: CenterPopupView? = null
    var mLocationServicePopup: CenterPopupView? = null

    /**
     * Inflates the binding and stores it in mBind, which every other method reads for its views.
     */
    override fun initVBAndGetRootView(): View {
        mBind = CitypickerIndexActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the main list as the area whose loading, content and empty states are switched
        // by showContent and showEmpty.
        getLoadSir(mBind.rv)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        mBind.rvSearch.layoutManager = LinearLayoutManager(this)
        mBind.rvSearch.adapter = mSearchAdapter
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter.setLayoutManager(mLayoutManager)
        mBind.rv.layoutManager = mLayoutManager
        mBind.rv.setHasFixedSize(true)
        //添加Header
        val listener = SectionItemDecoration(this@CityPickerActivity, mDataResource)
        // Decoration indices fix the order: the section header decoration is at index 0 and the
        // divider at index 1.
        mBind.rv.addItemDecoration(listener, 0)
        //添加分割线
        mBind.rv.addItemDecoration(DividerItemDecoration(this@CityPickerActivity), 1)
        mBind.indexBar.setNavigationBarHeight(SizeUtils.dp2px(10F))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so returning from system settings picks up a newly granted
        // permission.
        hasPermission =
            PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionX.isGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        // 已有权限
        if (hasPermission) {
            // The hide-prepare event is posted in both branches; the close-tips event is posted
            // only when both permissions are granted.
            LiveEventBus.get("event_hide_prepare_location_popup", Boolean::class.java).post(true)
            LiveEventBus.get("event_close_permission_tips", Boolean::class.java).post(true)
            mLocationPermissionPopup?.dismiss()
        } else {
            LiveEventBus.get("event_hide_prepare_location_popup", Boolean::class.java).post(true)
        }
        if (LocationUtils.locationServiceEnable(this)) {
            mLocationServicePopup?.dismiss()
        }
        // The city list is reloaded on every resume. Locating is attempted only when both
        // permissions and the location service are available; otherwise the request goes out with
        // "0","0" as coordinates.
        if (hasPermission && LocationUtils.locationServiceEnable(this)) {
            getCityListLocation()
        } else {
            getAllCityList("0", "0")
        }
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.toolbar).setImgLeftClick { _ ->
            finish()
        }.applys()
        //IndexBar触摸监听，获取触摸字符串，以在列表中获得对应的位置
        mBind.indexBar.setOnIndexChangedListener { section, position ->
            mAdapter.scrollToSection(section)
        }
        //城市列表监听,定位监听
        mAdapter.setInnerListener(object : InnerListener {
            override fun dismiss(position: Int, data: CityItemBean?) {
                // If the item or its id is null, the listener returns without saving anything or
                // finishing.
                val cityId = data?.id ?: return
                val nameCity = data.nameCh
                val model = CacheCityModel(nameCity, cityId)
                MemberInfoManager.saveCacheCityInfo(model)
                // Other screens learn of the switch through this bus event; the result intent
                // carries no extras.
                LiveEventBus.get<CacheCityModel>("event_switch_city_key").post(model)
                val data = Intent()
                setResult(RESULT_OK, data)
                finish()
            }

            // Called from the adapter's location entry and starts the permission flow.
            override fun locate() {
                openLocationPermission()
            }
        })
        //城市搜索结果列表监听
        mSearchAdapter.setInnerListener(object : InnerListener {
            // Same selection handling as the main list, so a search hit ends the picker in the
            // same way.
            override fun dismiss(position: Int, data: CityItemBean?) {
                val cityId = data?.id ?: return
                val nameCity = data.nameCh
                val model = CacheCityModel(nameCity, cityId)
                MemberInfoManager.saveCacheCityInfo(model)
                LiveEventBus.get<CacheCityModel>("event_switch_city_key").post(model)
                val data = Intent()
                setResult(RESULT_OK, data)
                finish()
            }

            // Search results have no location entry, so there is nothing to do here.
            override fun locate() {}
        })
        mBind.searchBar.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Searches again on every edit; an emptied field hides the result panel.
            override fun afterTextChanged(s: Editable?) {
                val key = s.toString()
                searchCity(key)
            }
        })
        // Returning false lets the default IME handling run after the search has been done.
        mBind.searchBar.etInput.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key: String = mBind.searchBar.etInput.getText().toString()
                searchCity(key)
                KeyboardUtils.hideSoftInput(mBind.searchBar.etInput)
            }
            false
        }
        mBind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
    }

    //获取系统当前定位
    private fun checkLocationServiceEnable() {
        // Reached after permission is granted. If the service is off, a prompt opens the location
        // settings, and onResume dismisses the prompt once the service is on again.
        if (LocationUtils.locationServiceEnable(this)) {
            getCityListLocation()
        } else {
            mLocationServicePopup = BaseCommonPopup.Builder(this)
                .setTouchOutside(false)
                .setTitle("东方福利网需要使用您的位置")
                .setContent("手机定位服务未开启，定位功能无法正常使用，请开启")
                .setConfirm("去设置")
                .setCancel("取消")
                .setCallback(object : BaseCommonPopup.Callback {
                    override fun confirm(baseCenterPopup: CenterPopupView) {
                        // Stores the popup instance handed back by the callback, so onResume
                        // dismisses the popup that is actually on screen.
                        mLocationServicePopup = baseCenterPopup
                        LocationUtils.openLocationServiceSetting(this@CityPickerActivity)
                    }

                    override fun cancel(baseCenterPopup: CenterPopupView) {
                        // ignored
                    }
                })
                .show()
        }
    }

    //搜索数据
    private fun searchCity(key: String) {
        // An empty key hides the whole result panel instead of listing every city.
        if (TextUtils.isEmpty(key)) {
            mBind.searchResultContainer.visibility = View.GONE
            return
        }
        val data: List<CityItemBean> = searchCityFromLocal(key)
        mBind.searchResultContainer.visibility = View.VISIBLE
        // When there are no matches only the empty view is shown, and the adapter keeps its
        // previous data.
        if (data.isEmpty()) {  //搜索结果为空
            mBind.searchEmptyContainer.visibility = View.VISIBLE
        } else {
            mBind.searchEmptyContainer.visibility = View.GONE
            // The count is built from two string resources around the size; for 3 matches it reads
            // prefix + "3" + suffix.
            mBind.tvSearchCount.text =
                getString(R.string.current_matched_append) + data.size + getString(R.string.append_with_unit_city)
            mSearchAdapter.setNewData(data)
        }
    }

    private fun searchCityFromLocal(key: String): List<CityItemBean> {
        val searchRule: DefaultFuzzySearchRule = DefaultFuzzySearchRule()
        val results: ArrayList<CityItemBean> = ArrayList()
        // Returns an empty list until replyCities has stored a non-empty city list.
        if (mCities == null || mCities!!.isEmpty()) {
            return results
        }
        for (model in mCities!!) {
            // Cities with no Chinese name are skipped, even if their pinyin or fuzzy keys would
            // match.
            if (TextUtils.isEmpty(model.nameCh)) {
                continue
            }
            // A city matches when the rule accepts the key against any of its source key, pinyin
            // or fuzzy key.
            if (searchRule.accept(key, model.sourceKey, model.pinyin, model.fuzzyKey)) {
                results.add(model)
            }
        }
        return results
    }

    private fun openLocationPermission() {
        // Number of earlier permission requests from this screen, persisted across launches in
        // MMKV.
        var permissionCount: Long = MMKVHelper.getInstance()
            .getLong("store_mmkv_key_citypick_permission_count")
        hasPermission = PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
        // 未授权且已请求过，引导去设置
        if (!hasPermission && permissionCount >= 1) {
            mLocationPermissionPopup = BaseCommonPopup.Builder(this)
                .setTouchOutside(false)
                .setTitle("东方福利网需要使用您的位置")
                .setContent("商城购物时需要您的地理位置哦")
                .setConfirm("去设置")
                .setCancel("取消")
                .setCallback(object : BaseCommonPopup.Callback {
                    override fun confirm(baseCenterPopup: CenterPopupView) {
                        PermissionUtils.launchAppDetailsSettings()
                    }

                    override fun cancel(baseCenterPopup: CenterPopupView) {
                        // ignored
                    }
                })
                .show()
            return
        }
        var permissionTipsPopup: PositionPopupView? = null
        // The tips popup is shown first. The permission request runs only if showing it did not
        // throw.
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(this)
                .setTitle("位置信息权限使用说明：")
                .setContent("东方福利网想访问您的位置，用于您周围可供应的商品信息")
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            PermissionX
                .init(this)
                .permissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .request { allGranted, _, _ ->
                    permissionTipsPopup?.dismiss()
                    // Each request adds 2 on Harmony OS and 1 elsewhere, so either way the count
                    // passes the threshold of 1 after one request.
                    permissionCount += if (HarmonyUtils.isHarmonyOs()) {
                        2L
                    } else {
                        1L
                    }
                    MMKVHelper.getInstance().saveLong(
                        "store_mmkv_key_citypick_permission_count",
                        permissionCount
                    )
                    if (allGranted) {
                        LiveEventBus.get("event_hide_prepare_location_popup", Boolean::class.java)
                            .post(true)
                        LiveEventBus.get("event_close_permission_tips", Boolean::class.java).post(true)
                        // Even with permission granted, locating starts only if the location
                        // service is on; otherwise the service prompt is shown.
                        checkLocationServiceEnable()
                    } else {
                        LiveEventBus.get("event_hide_prepare_location_popup", Boolean::class.java)
                            .post(true)
                    }
                }
        }
    }

    //定位获取所有城市列表
    private fun getCityListLocation() {
        val mLocationClient = GDMapFactory.getIns().getClient(this)
        mLocationClient?.setLocationListener {
            // Example: a callback 400 ms after the last accepted one is ignored; the first
            // callback always passes because mLocationTime starts at 0.
            if (System.currentTimeMillis() - mLocationTime < 1000) {
                return@setLocationListener
            }
            mLocationTime = System.currentTimeMillis()
            // A fix is used only when both coordinates are strictly positive; any other fix falls
            // back to "0","0".
            if (it.latitude > 0 && it.longitude > 0) {
                //Latitude(纬度)   Longitude(经度)
                hasLocation = true
                // Locating stops after the first accepted callback, so each call yields one
                // city-list request.
                mLocationClient.stopLocation()
                getAllCityList(it.latitude.toString(), it.longitude.toString())
            } else {
                hasLocation = false
                getAllCityList("0", "0")
                mLocationClient.stopLocation()
            }
        }
        mLocationClient?.startLocation()
    }

    //获取所有城市列表
    private fun getAllCityList(lat1: String, lon1: String) {
        // Only sends the event; the answer comes back as a ReplyAllCities effect in
        // renderViewEffect.
        VM.process(CityPickerEvent.GetAllCity(lat1, lon1))
    }

    override fun renderViewEffect(eff: CityPickerEffect) {
        when (eff) {
            is CityPickerEffect.HideLoading -> {
                // Shows the content 1000 ms after loading ends; the block waits until the activity
                // is at least started.
                lifecycleScope.launchWhenStarted {
                    delay(1000)
                    showContent()
                }
            }
            is CityPickerEffect.ReplyAllCities -> {
                // Any effect other than these two is ignored.
                replyCities(eff.result)
            }
            else -> {}
        }
    }

    private fun replyCities(result: CitiesResultBean?) {
        hasShowedData = true
        // A null reply hides the index bar and shows the empty state instead of the list.
        if (result == null) {
            mBind.indexBar.visibility = View.GONE
            showEmpty()
            return
        }
        mBind.indexBar.visibility = View.VISIBLE
        showContent()
        //定位城市、最近访问、热门城市，根据定位状态（locateState）不一样显示顺序不一样
        mDataResource.clear()
        val positionCity: CityItemBean? = result.positionCity
        if (positionCity != null) {
            // A real position city is retyped as the location entry, with its aleph set as the
            // section label.
            locateState = 132
            positionCity.type = CityTypeEnum.TYPE_LOCATION.type
            positionCity.aleph = "定位城市"
            mDataResource.add(positionCity) //定位城市
        } else {
            locateState = 321
            // If there is no position city, a placeholder with id -1 is shown instead; tapping it
            // passes the null-id guard in dismiss.
            val locateCity = CityItemBean(-1, "定位失败,请重新定位", "定位", CityTypeEnum.TYPE_LOCATION.type)
            mDataResource.add(locateCity)
        }
        //最近访问城市
        mRecentCities.clear()
        // The recent header row is added only when there is history, while the hot header below is
        // always added, even with no hot cities.
        if (!result.historyCities.isNullOrEmpty()) {
            mRecentCities.addAll(result.historyCities!!)
            mDataResource.add(
                CityItemBean(
                    0,
                    resources.getString(R.string.recently_visited_cities), "最近",
                    CityTypeEnum.TYPE_RECENT.type
                )
            )
        }
        //添加热门城市
        mHotCities.clear()
        if (!result.hotCities.isNullOrEmpty()) {
            mHotCities.addAll(result.hotCities!!)
        }
        mDataResource.add(
            CityItemBean(
                0,
                resources.getString(R.string.text_popular_cities), "热门城市",
                CityTypeEnum.TYPE_HOT.type
            )
        )
        //添加所有城市列表
        if (!result.cityList.isNullOrEmpty()) {
            // Example: a position city, some history, and 300 cities give 1 + 1 + 1 + 300 = 303
            // rows, because recent and hot cities are passed to the adapter as separate lists.
            mDataResource.addAll(result.cityList!!)
            mCities = result.cityList
        }
        // The adapter is attached only here, after the first reply, with auto-locate turned off.
        mAdapter.autoLocate(false)
        mBind.rv.adapter = mAdapter
        mResults = mDataResource
        mAdapter.setData(mDataResource, mRecentCities, mHotCities, locateState)

    }

    private fun initData() {
    }

}
