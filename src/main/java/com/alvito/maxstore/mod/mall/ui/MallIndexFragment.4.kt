package com.alvito.maxstore.mod.mall.ui

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.cms.components.delegate.CmsComponentSeaScapeFloorAdapter
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.adapter.MallSeaScapeFloorAdapter
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.abs

class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    private var currentScrollY = 0
    private var hasFeatureBanner = false
    private var isShowPartNoIpLoading = false
    private var isScrollByUser = false

    //累加除海景楼层外其他节点的高度，得出海景楼层的可见高度，再上报该高度内商品点位的曝光
    private fun uploadSeaScapeFloorExposurElseEvent(
        traverseStart: Int,
        traverseEnd: Int,
        linearLayoutManager: LinearLayoutManager,
        parentPosition: Int,
        sum: Int,
        visibleHeight2: Int,
        rvHeight: Int
    ) {
        var sum = sum
        for (i in traverseStart..traverseEnd) {
            val view = linearLayoutManager.findViewByPosition(i)
            val itemTop = view?.top ?: 0
            val itemBottom = view?.bottom ?: 0
            val itemHeight = view?.height ?: 0
            //顶部被遮挡的节点只计算露出的部分
            if (i != parentPosition) {
                sum += if (itemTop >= 0) itemHeight else itemBottom
            }
        }
        // sum counts only the other nodes' visible heights, so rvHeight minus it is the height
        // left for the sea-scape floor. Example: rvHeight 2000 and other nodes 1400 gives 600. abs
        // keeps the result non-negative if the other nodes add up to more than rvHeight.
        val sum2 =  abs(rvHeight - sum)
        val view = linearLayoutManager.findViewByPosition(parentPosition)
        val mallAdapter = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? CmsComponentSeaScapeFloorAdapter
        val mallAdapter2 = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? MallSeaScapeFloorAdapter
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)
        // The floor number comes from whichever adapter type is used for this mode. In the isGray
        // branch it can be null, so keys would read "null-0", "null-1" and so on.
        val floorNum = if (UnityShopProvider.isGray()) {
            mallAdapter?.floorNum
        } else {
            mallAdapter2?.floorNum ?: 0
        }
        val itemCount = recyclerView?.childCount
        val recyclerViewLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (itemCount != null && itemCount > 0) {
            val jsonObjectVisibleKeyStr = mutableListOf<String>()
            var seaScapeFloorGoodsVisibleHeight1 = 0
            // The range 0..itemCount includes itemCount itself. Positions that are not laid out
            // return null and are skipped, so the extra step only checks one more position.
            for (index in 0..itemCount) {
                val jsonObjectVisibleKey = "$floorNum-$index"
                val goodsItemHeight = recyclerViewLayoutManager?.findViewByPosition(index)?.height
                if (goodsItemHeight != null) {
                    // An item is added while the running height is still below the visible height,
                    // so the last item that is only partly visible is still counted. Example: with
                    // sum2 600 and items 250 high, items 0, 1 and 2 are reported.
                    if(seaScapeFloorGoodsVisibleHeight1 < sum2){
                        jsonObjectVisibleKeyStr.add(jsonObjectVisibleKey)
                        seaScapeFloorGoodsVisibleHeight1 += goodsItemHeight
                    }else{
                        break
                    }
                }
            }
            //已上报的节点多于当前可见节点时，清除掉不需要的节点
            if(CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.size > jsonObjectVisibleKeyStr.size){
                for (i in jsonObjectVisibleKeyStr.size until CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.size){
                    CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.remove("$floorNum-$i")
                }
            }else{
                // Each key is reported at most once while it stays in
                // seaScapeFloorHasUpdateVisibleMap. Keys with no entry in
                // seaScapeFloorAllVisibleMap are skipped and stay unreported.
                jsonObjectVisibleKeyStr.forEach { key ->
                    if(!CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.containsKey(key)){
                        val jsonObject = CMSPageConfig.seaScapeFloorAllVisibleMap[key]
                        if (jsonObject != null) {
                            Tracking.exposureEventCms(jsonObject)
                            CMSPageConfig.seaScapeFloorHasUpdateVisibleMap[key] = jsonObject
                            LogUtils.dTag("seascapefloorgoods start seaScapeFloorGoodsInVisibleHeight != 0-> {", "jsonObject==$jsonObject")
                        }
                    }
                }
            }
        }
        LogUtils.dTag("seascapefloorgoods else-> {", "rvHeight==$rvHeight")
        LogUtils.dTag("seascapefloorgoods else-> {", "otherHeight==$sum")
        LogUtils.dTag("seascapefloorgoods else-> {", "seaScapeFloorGoodsVisibleHeight==$sum2")
    }

    // 在点位和广场的埋点
    private fun uploadSeaScapeFloorExposurStartEvent(
        linearLayoutManager: LinearLayoutManager,
        parentPosition: Int,
        seaScapeFloorGoodsInVisibleHeight: Int,
        seaScapeFloorGoodsVisibleHeight: Int,
        rvHeight: Int
    ) {
        val view = linearLayoutManager.findViewByPosition(parentPosition)
        val itemTop = view?.top ?: 0
        val itemBottom = view?.bottom ?: 0
        val itemHeight = view?.height ?: 0
        // A negative top means the floor is partly scrolled off, and abs(itemTop) is how much is
        // hidden above the screen.
        val rvSeascapeFloorItemInvisibleHeight = if (itemTop < 0) {
            abs(itemTop)
        } else {
            0
        }
        // This clamps the floor's visible height to the RecyclerView. If the top is scrolled off,
        // the visible part is the bottom edge, or rvHeight if the floor overflows. Example: top
        // -300, bottom 1500, rvHeight 2000 gives 1500.
        val rvSeascapeFloorItemVisibleHeight = if (itemTop < 0 && rvHeight < itemBottom) {
            rvHeight
        } else if (itemTop < 0 && rvHeight >= itemBottom) {
            itemBottom
        } else if (itemTop >= 0 && rvHeight < itemHeight) {
            rvHeight
        } else {
            itemHeight
        }
        //seascapefloor开始计算点位节点的时候,没有不可见部分
        if (rvSeascapeFloorItemInvisibleHeight == 0) {
            dealSeascapeFloorGoodsEquality(
                view,
                rvSeascapeFloorItemVisibleHeight
            )
        }
        //seascapefloor开始计算点位节点的时候,有部分可见部分不可见
        else {
            dealSeascapeFloorGoodsInEquality(
                view,
                rvSeascapeFloorItemInvisibleHeight,
                rvSeascapeFloorItemVisibleHeight
            )
        }
        LogUtils.dTag("seascapefloorgoods start-> {", "rvHeight==$rvHeight")
        LogUtils.dTag(
            "seascapefloorgoods start-> {",
            "seaScapeFloorGoodsInVisibleHeight==$rvSeascapeFloorItemInvisibleHeight"
        )
        LogUtils.dTag(
            "seascapefloorgoods start-> {",
            "seaScapeFloorGoodsVisibleHeight==$rvSeascapeFloorItemVisibleHeight"
        )
    }

    //找出广场不可见高度和可见高度区间内的点位
    private fun dealSeascapeFloorGoodsInEquality(
        view: View?,
        seaScapeFloorGoodsInVisibleHeight: Int,
        seaScapeFloorGoodsVisibleHeight: Int,
    ) {
        val mallAdapter =
            view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? CmsComponentSeaScapeFloorAdapter
        val mallAdapter2 =
            view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? MallSeaScapeFloorAdapter
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)
        val floorNum = if (UnityShopProvider.isGray()) {
            mallAdapter?.floorNum
        } else {
            mallAdapter2?.floorNum ?: 0
        }
        val itemCount = recyclerView?.childCount
        val recyclerViewLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (itemCount != null && itemCount > 0) {
            val jsonObjectVisibleKeyStrInvisible = mutableListOf<String>()
            val jsonObjectVisibleKeyStrVisible = mutableListOf<String>()
            var seaScapeFloorGoodsInVisibleHeight1 = 0
            var seaScapeFloorGoodsVisibleHeight1 = 0
            for (index in 0..itemCount) {
                val jsonObjectVisibleKey = "$floorNum-$index"
                val goodsItemHeight = recyclerViewLayoutManager?.findViewByPosition(index)?.height
                if (goodsItemHeight != null) {
                    // The height is added before the comparison, so only items that are fully
                    // hidden above the screen count as invisible. An item that is half hidden goes
                    // to the visible list instead.
                    seaScapeFloorGoodsInVisibleHeight1 += goodsItemHeight
                    // Example: with 400 hidden and items 250 high, item 0 (250) is invisible and
                    // item 1 (500) is the first visible item.
                    if(seaScapeFloorGoodsInVisibleHeight1 <= seaScapeFloorGoodsInVisibleHeight ){
                        jsonObjectVisibleKeyStrInvisible.add(jsonObjectVisibleKey)
                    }else{
                        if(seaScapeFloorGoodsVisibleHeight1 < seaScapeFloorGoodsVisibleHeight){
                            jsonObjectVisibleKeyStrVisible.add(jsonObjectVisibleKey)
                            seaScapeFloorGoodsVisibleHeight1 += goodsItemHeight
                        }else{
                            break
                        }
                    }
                }
            }
            // Items scrolled fully out of view at the top are removed from the reported map, so
            // they are exposed again when they come back into view.
            jsonObjectVisibleKeyStrInvisible.forEach { key ->
                if(CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.containsKey(key)){
                    CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.remove(key)
                    LogUtils.dTag("seascapefloorgoods start seaScapeFloorGoodsInVisibleHeight != 0-> {", "remove==$key")
                }
            }
            jsonObjectVisibleKeyStrVisible.forEach { key ->
                if(!CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.containsKey(key)){
                    val jsonObject = CMSPageConfig.seaScapeFloorAllVisibleMap[key]
                    if (jsonObject != null) {
                        Tracking.exposureEventCms(jsonObject)
                        CMSPageConfig.seaScapeFloorHasUpdateVisibleMap[key] = jsonObject
                        LogUtils.dTag("seascapefloorgoods start seaScapeFloorGoodsInVisibleHeight != 0-> {", "jsonObject==$jsonObject")
                    }
                }
            }
        }
    }

    //找出广场可见高度内的点位
    private fun dealSeascapeFloorGoodsEquality(
        view: View?,
        seaScapeFloorGoodsVisibleHeight: Int
    ) {
        val mallAdapter =
            view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? CmsComponentSeaScapeFloorAdapter
        val mallAdapter2 =
            view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? MallSeaScapeFloorAdapter
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)
        val floorNum = if (UnityShopProvider.isGray()) {
            mallAdapter?.floorNum
        } else {
            mallAdapter2?.floorNum ?: 0
        }
        val itemCount = recyclerView?.childCount
        val recyclerViewLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (itemCount != null && itemCount > 0) {
            val jsonObjectVisibleKeyStrVisible = mutableListOf<String>()
            var seaScapeFloorGoodsVisibleHeight1 = 0
            for (index in 0..itemCount) {
                val jsonObjectVisibleKey = "$floorNum-$index"
                val goodsItemHeight = recyclerViewLayoutManager?.findViewByPosition(index)?.height
                // The loop stops at the first position that has no laid-out view, so the items
                // must be laid out in a continuous run from 0.
                if (goodsItemHeight == null || seaScapeFloorGoodsVisibleHeight1 >= seaScapeFloorGoodsVisibleHeight) {
                    break
                }
                jsonObjectVisibleKeyStrVisible.add(jsonObjectVisibleKey)
                seaScapeFloorGoodsVisibleHeight1 += goodsItemHeight
            }
            jsonObjectVisibleKeyStrVisible.forEach { key ->
                if(!CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.containsKey(key)){
                    val jsonObject = CMSPageConfig.seaScapeFloorAllVisibleMap[key]
                    if (jsonObject != null) {
                        Tracking.exposureEventCms(jsonObject)
                        CMSPageConfig.seaScapeFloorHasUpdateVisibleMap[key] = jsonObject
                        LogUtils.dTag("seascapefloorgoods start seaScapeFloorGoodsInVisibleHeight != 0-> {", "jsonObject==$jsonObject")
                    }
                }
            }
        }
    }

    /**
     * With onCreate set, the banner flag is ignored and only dy decides the height. Otherwise
     * 200dp needs both dy 0 and a feature banner. When there is no connection the height is always
     * 40dp.
     */
    private fun handleBgViewHeight(dy: Int, isConnect: Boolean = true, onCreate: Boolean = false) {
        val layoutParams: ViewGroup.LayoutParams = mBind.llcBg.layoutParams
        if (isConnect) {
            // currentScrollY is updated only when there is a connection.
            currentScrollY = dy
            if(onCreate){
                if (dy == 0) {
                    layoutParams.height = SizeUtils.dp2px(200F)
                }else {
                    layoutParams.height = SizeUtils.dp2px(40F)
                }
                mBind.llcBg.layoutParams = layoutParams
            }else{
                //dy = 0并且有特色楼层
                if (dy == 0 && hasFeatureBanner) {
                    layoutParams.height = SizeUtils.dp2px(200F)
                } else {
                    layoutParams.height = SizeUtils.dp2px(40F)
                }
                mBind.llcBg.layoutParams = layoutParams
            }
        } else {
            layoutParams.height = SizeUtils.dp2px(40F)
            mBind.llcBg.layoutParams = layoutParams
        }
    }

    private fun scrollToTopListener(dy: Int) {
        // The back-to-top button shows only after the scroll offset is more than twice the screen
        // height.
        if (dy > ScreenUtils.getScreenHeight() * 2) {
            mBind.ivMallBackToTop.visibility = View.VISIBLE
        } else {
            mBind.ivMallBackToTop.visibility = View.GONE
        }
    }

    private fun initEvent() {
        LiveEventBus.get("event_scroll_to_top", Boolean::class.java)
            .observe(this, Observer {
                scrollToTop()
            })
        LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java)
            .observe(this, Observer {
                val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
                getPageData(cacheCityInfo?.cityId)
            })
        LiveEventBus.get("event_switch_city_key", CacheCityModel::class.java)
            .observe(this, Observer {
                // The city is saved to the account only when the user is logged in. Address
                // lookup, the toolbar name and the page reload run in every case.
                if (MemberInfoManager.isLogin()) {
                    vm.process(MallIndexEvent.UpdateCurrentCity(it.cityId))
                }
                vm.process(MallIndexEvent.GetAddressInfoByCityId(it.cityId))
                updateToolBarCityName(it.cityName, it.cityId)
                //已经打开定位的时候，要定位当前用户位置
                if (hasLocationPermission()) {
                    getLocation(false)
                } else {
                    // Location settings are suggested only after the permission prompt has been
                    // shown at least once on app entry.
                    if (MMKVHelper.getInstance()
                            .getInt("store_mmkv_key_location_permission_enter_app_has_show_count") >= 1
                    ) {
                        showOpenLocationSystemSetting()
                    }
                }
                showFullWithIpLoading()
                // Setting these flags before getPageData lets the reload show the partial loading
                // state and treat the next scroll as not made by the user.
                isShowPartNoIpLoading = true
                isScrollByUser = false
                getPageData(it.cityId)
            })
        LiveEventBus.get("event_close_permission_tips", Boolean::class.java)
            .observe(this, Observer {
                if (it) {
                    mBind.llcOpenLocationPermissionTips.visibility = View.GONE
                }
            })
        LiveEventBus.get("event_hide_prepare_location_popup", Boolean::class.java)
            .observe(this, Observer {
                if (it) {
                    runOnUiThread {
                        isCompleteScrolled = true
                        mBind.llcPrepareLocationPopup.visibility = View.GONE
                    }
                }
            })
        LiveEventBus.get("event_show_prepare_location_popup", Boolean::class.java)
            .observe(this, Observer {
                if (it) {
                    runOnUiThread {
                        isCompleteScrolled = false
                        // The popup shows only on the first entry into the app, and only when
                        // there is a top city or the user is not logged in.
                        if (isFirstIntoApp && (topCityId != null || !MemberInfoManager.isLogin())) {
                            mBind.llcPrepareLocationPopup.visibility = View.VISIBLE
                        }
                    }
                }
            })
        LiveEventBus.get("event_product_list_has_show", Boolean::class.java)
            .observe(this, Observer {
                if (it) {
                    mBind.rvMallContainer.isScrollEnabled =  it
                    if (UnityShopProvider.isGray()){
                        (mCmsAdapter.getViewByPosition(headMapIndex, R.id.rv_mall_category_list) as? RecyclerView)?.apply {
                            val gridLayoutManager = layoutManager as? GridLayoutManager
                            gridLayoutManager?.setScrollEnabled(it)
                            isScrollByUser = true
                        }
                    }else{
                        (mNewCmsAdapter.getViewByPosition(0, R.id.rv_mall_category_list) as? RecyclerView)?.apply {
                            val gridLayoutManager = layoutManager as? GridLayoutManager
                            gridLayoutManager?.setScrollEnabled(it)
                            isScrollByUser = true
                        }
                    }

                }
            })
        LiveEventBus.get("event_current_tab_is_main", Boolean::class.java)
            .observe(this, Observer {
                if(it){
                    // The delay is tied to a view, so it waits for layout after the tab switch
                    // before the popup exposure is reported.
                    mBind.ivMallBackToTop.postDelayed(Runnable {
                        initNeedUploadSosuPopupExposureBuryPoint()
                    },1000)
                }
            })
        LiveEventBus.get("ev_mall_goods_slider2_horizontal_scroll_idle", Boolean::class.java)
            .observe(this, Observer {
                mBind.rvMallContainer.isScrollEnabled = it
            })
        LiveEventBus.get("mall_refresh_cms_page", CmsComponentBean::class.java)
            .observeForever(Observer {
                runOnUiThread(Runnable {
                    vm.process(
                        MallIndexEvent.CmsPageRefresh(
                            originList = cmsBeanList,
                            newCmsComponent = it,
                            projectCode = projectCode
                        )
                    )
                })
            })
    }
}
