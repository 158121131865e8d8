/*
 * Renders a CMS sea-scape floor in one of two modes, chosen by the item's content type: an image
 * carousel built from the config carried by the item, or a vertical goods list whose data is
 * fetched on each bind through a LiveData request. In list mode the holder keeps the LiveData and
 * its forever-observer, so clearLayoutObserver can detach them before the next bind and on
 * recycle. Whenever either mode lacks its data, the item is posted to the mall_refresh_cms_page
 * event bus channel after 50 ms. Exposure state lives on the delegate rather than the holder, so
 * every holder it binds shares it: carousel page changes fill the JSON, and attaching a view sends
 * it again.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfigData
import com.alvito.cms.components.model.GoodsElement
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.databinding.MallSeaScapeFloorProviderBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.DrawableIndicator
import org.json.JSONObject

/**
 * One instance serves every holder of this view type; the fragment is used only to hand its
 * lifecycle to each carousel.
 */
class MallSeaScapeFloorDelegate(val fragment: Fragment) :
    ItemViewDelegate<CmsComponentBean, MallSeaScapeFloorDelegate.ViewHolder>() {

    /**
     * Set on each bind, true for carousel content and false otherwise, so it reflects the most
     * recently bound item across all holders.
     */
    private var isImage: Boolean? = null
    /**
     * Read only on attach, where a non-null value is marked true in the stop-exposure map; when it
     * is null that marking step is skipped.
     */
    private var floorNum: String? = null
    /**
     * Filled by updateExposureEvent with the fields of the selected slide, replaced by an empty
     * object when a list-mode item is bound, and sent again on attach while non-empty.
     */
    private var exposureJsonObject=JSONObject()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding =
            MallSeaScapeFloorProviderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Sends the last slide exposure again when a view reappears, but only if the last bind was
        // carousel content and some page has been selected since the last list-mode bind.
        if (isImage==true&&exposureJsonObject.length()>0){
            floorNum?.run {
                CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.put(this,true)
            }
            LogUtils.dTag("GrowingIO.getInstance()", exposureJsonObject)
            Tracking.exposureEventCms(exposureJsonObject)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // observeForever is not tied to any lifecycle, so the observer must be removed here or a
        // recycled holder would keep receiving updates for its old item.
        clearLayoutObserver(holder)
    }

    /**
     * Detaches the holder's current observer from its LiveData and forgets both; on a holder with
     * nothing registered it changes nothing.
     */
    private fun clearLayoutObserver(holder: ViewHolder) {
        holder.layoutObserver?.let { holder.layoutContent?.removeObserver(it) }
        holder.layoutContent = null
        holder.layoutObserver = null
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Runs first so a rebound holder drops its previous item's request before either mode is
        // set up; otherwise a late reply could fill rvScapeFloor with another item's goods.
        clearLayoutObserver(holder)
        if (item.content is CmsComponentSeascapeFloorConfig) {
            isImage= true
            holder.mBind.group1.visibility = View.VISIBLE
            holder.mBind.group2.visibility = View.GONE
            val cmsComponentSeascapeFloorConfig = item.content as CmsComponentSeascapeFloorConfig
            // An empty or null slide list asks the page to refresh this item 50 ms later and
            // leaves the carousel group shown but not set up.
            if (cmsComponentSeascapeFloorConfig.list.isNullOrEmpty()) {
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                return
            }
            runCatching {
                // A missing bannerHeight exits the block and keeps the inflated ratio; a value
                // that fails toInt throws, and runCatching swallows it with the same result.
                val height = cmsComponentSeascapeFloorConfig.bannerHeight?.toInt() ?: return@runCatching
                // Width is 1125 plus 20 dp in pixels; at 3x density that is 1125 + 60 = 1185, so a
                // bannerHeight of 600 gives the ratio 1185:600.
                val width = 1125 + SizeUtils.dp2px(20f)
                // The set is cloned from the root and changed only for banner_view, so the other
                // constraints stay as inflated when it is applied back.
                ConstraintSet().apply {
                    clone(holder.mBind.root)
                    setDimensionRatio(R.id.banner_view, "$width:$height")
                    applyTo(holder.mBind.root)
                }
            }
            cmsComponentSeascapeFloorConfig.list?.let {
                setupViewPager(
                    it,
                    holder.mBind.bannerView as BannerViewPager<CmsComponentSeascapeFloorConfigData, BannerViewHolder>,
                    holder.mBind.indicatorView,
                    item.floorNum
                )
            }
            holder.itemView.visibility = View.VISIBLE
        } else {
            isImage= false
            // Clearing the shared object keeps onViewAttachedToWindow from sending a stale
            // carousel exposure for a list-mode floor.
            exposureJsonObject=JSONObject()
            holder.mBind.group1.visibility = View.GONE
            holder.mBind.group2.visibility = View.VISIBLE
            // Each bind builds a new LiveData, so each bind issues a new request once it is
            // observed.
            val layoutContent = bffCmsGetLayoutContent(item)
            val layoutObserver = Observer<CmsComponentSeascapeFloorConfig?> {
                // Null means the request threw or returned a code other than 200.
                if (it == null) {
                    LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                    return@Observer
                }
                // Serializing and parsing back produces a separate copy, so the goods items
                // changed below are not the objects held in the LiveData value.
                val json = Gson().toJson(it)
                if (TextUtils.isEmpty(json)) {
                    LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                    return@Observer
                }
                val cmsComponentSeascapeFloorConfig0 =
                    object : TypeToken<CmsComponentSeascapeFloorConfig>() {}.type
                val cmsComponentSeascapeFloorConfig1 =
                    Gson().fromJson<CmsComponentSeascapeFloorConfig>(json, cmsComponentSeascapeFloorConfig0)
                if(cmsComponentSeascapeFloorConfig1.frontList.isNullOrEmpty()){
                    LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                    return@Observer
                }
                val cmsComponentSeascapeFloorConfigList = ArrayList<GoodsElement>()
                // Flattens the groups into one list and copies each group's frontHeight,
                // frontImgUrl and frontButtonImgUrl onto every goods item in it; groups with 3 and
                // 2 goods give 5 items, and the first 3 carry the first group's values.
                cmsComponentSeascapeFloorConfig1.frontList?.forEach {
                    it.frontGoodsList?.forEach { frontGoodsListItem ->
                        frontGoodsListItem.frontHeight = it.frontHeight
                        frontGoodsListItem.frontImgUrl=it.frontImgUrl
                        frontGoodsListItem.frontButtonImgUrl=it.frontButtonImgUrl
                        cmsComponentSeascapeFloorConfigList.add(frontGoodsListItem)
                    }
                }
                // Groups without goods can leave this list empty even when frontList is not; that
                // case is also treated as missing data.
                if(cmsComponentSeascapeFloorConfigList.isEmpty()){
                    LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                    return@Observer
                }
                // A new layout manager and adapter are set on every emission, replacing whatever
                // the recycled holder showed before.
                holder.mBind.rvScapeFloor.layoutManager = LinearLayoutManager(
                    holder.mBind.rvScapeFloor.context, RecyclerView.VERTICAL, false
                )
                val mallSeaScapeFloorAdapter = MallSeaScapeFloorAdapter(item.floorNum,cmsComponentSeascapeFloorConfigList)
                holder.mBind.rvScapeFloor.adapter = mallSeaScapeFloorAdapter
            }
            // Stored before observing so clearLayoutObserver can find and remove this exact pair
            // on the next bind or on recycle.
            holder.layoutContent = layoutContent
            holder.layoutObserver = layoutObserver
            // Observing activates the liveData builder, which starts the request; the observer
            // then runs with the single emitted result.
            layoutContent.observeForever(layoutObserver)
        }
    }

    //设置轮播图
    private fun setupViewPager(
        sliders: ArrayList<CmsComponentSeascapeFloorConfigData>,
        mViewPager: BannerViewPager<CmsComponentSeascapeFloorConfigData, BannerViewHolder>,
        indicatorView: DrawableIndicator,
        floorNum: String?,
    ) {
        // An empty list configures nothing, which also keeps the division below from dividing by
        // zero.
        if (sliders.isEmpty()) {
            return
        }
        // The 32 dp indicator track is split evenly with integer division; at 3x density 96 px
        // over 4 slides gives 24 px each, and any remainder is dropped.
        val indicatorWidth = SizeUtils.dp2px(32f) / sliders.size
        indicatorView.apply {
            setIndicatorGap(0)
            setIndicatorDrawable(
                R.drawable.res_seascape_indicator_mall_unselect,
                R.drawable.res_seascape_indicator_mall_select
            )
            setIndicatorSize(
                indicatorWidth,
                SizeUtils.dp2px(3f),
                indicatorWidth,
                SizeUtils.dp2px(3f)
            )
        }
        mViewPager.apply {
            setLifecycleRegistry(fragment.lifecycle)
            setIndicatorView(indicatorView)
            setIndicatorSlideMode(0)
            setIndicatorVisibility(View.GONE)
            setIndicatorGravity(0)
            // Each page selection passes its slide to updateExposureEvent, which decides whether
            // an exposure is actually sent.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateExposureEvent(floorNum,sliders[position],position)
                }
            })
            setAdapter(object :
                BaseBannerAdapter<CmsComponentSeascapeFloorConfigData, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    itemData: CmsComponentSeascapeFloorConfigData?,
                    position: Int,
                    pageSize: Int
                ) {
                    // A null holder binds nothing.
                    holder?.bindData(itemData, position, pageSize)
                }

                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View,
                    viewType: Int
                ): BannerViewHolder {
                    // Each page holder keeps floorNum for its click tracking.
                    return BannerViewHolder(itemView,floorNum)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.mall_item_page_indicator
                }
            })
            // create() builds the pager from the adapter and settings above, so it follows them,
            // and refreshData then supplies the slides.
            create()
            val sizeData = sliders.size
            // Autoplay runs only when there is more than one slide.
            if (sizeData == 1) {
                setAutoPlay(false)
            } else {
                setAutoPlay(true)
            }
            refreshData(sliders)
        }
    }

    class ViewHolder(val mBind: MallSeaScapeFloorProviderBinding) :
        RecyclerView.ViewHolder(mBind.root) {
        /**
         * The LiveData observed in list mode; null in carousel mode or after clearing.
         */
        var layoutContent: LiveData<CmsComponentSeascapeFloorConfig?>? = null
        /**
         * Kept alongside layoutContent because removeObserver needs the same observer instance
         * that was registered.
         */
        var layoutObserver: Observer<CmsComponentSeascapeFloorConfig?>? = null
    }

    class BannerViewHolder(itemView: View,private val floorNum: String?) :
        BaseViewHolder<CmsComponentSeascapeFloorConfigData>(itemView) {

        private val imageView: EasyImageView = findView(R.id.banner_image)

        override fun bindData(
            itemData: CmsComponentSeascapeFloorConfigData?,
            position: Int,
            pageSize: Int
        ) {
            // A null item, or one with no imgUrl, gets neither an image load nor a click listener.
            itemData?.let { data ->
                if(data.imgUrl.isNullOrEmpty()){
                    return@let
                }
                Glide.with(imageView)
                    .load(itemData.imgUrl)
                    .into(imageView)
                imageView.setOnClickListener {
                    // The link is resolved from linkType, linkUrl and linkObject and then passed
                    // through getCorrectURL; the same URL is both opened and logged.
                    val correctURL = URLConfig.getCorrectURL(
                        DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                            itemData.linkType,
                            itemData.linkUrl,
                            itemData.linkObject
                        )
                    )
                    StartPageUtils.startWebPage(
                        imageView.context, correctURL,
                        "",
                        LoadingDelegate.typePartLoading
                    )
                    // A new object is built on each click, so click events never share fields with
                    // the delegate's exposure object.
                    var json = JSONObject()
                    json.put("df_pagename", CMSPageConfig.pageName)
                    json.put("df_pageType", CMSPageConfig.pageTypeName)
                    json.put(
                        "df_modulename",
                        TrackingNames.Modules.seaScapeFloor.value
                    )
                    json.put(
                        "df_elementname",
                        TrackingNames.Elements.popoverContents.value
                    )
                    // position is zero-based, so the first slide is logged as banner number 1.
                    json.put("df_HPBanenrNum", position + 1)
                    json.put("df_JumpAddress", correctURL)
                    json.put("df_floorNum", floorNum)
                    // linkType 3 is logged as goods (商品), and any other type as a link (链接).
                    json.put(
                        "df_isJumpgoods",if(itemData.linkType==3) "商品" else "链接"
                    )
                    Tracking.elementClickCms(json)
                }
            }
        }
    }

    /**
     * Sends only when floorNum is non-empty and the stop map is empty, or when the map holds true
     * for floorNum. For example, floorNum "3" with an empty map sends, with {"3": true} sends,
     * with {"5": true} returns, and a null floorNum with an empty map returns.
     */
    private fun updateExposureEvent(floorNum: String?,data:CmsComponentSeascapeFloorConfigData,position: Int) {
        val floorNumNeedStop = !TextUtils.isEmpty(floorNum) && CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.isNullOrEmpty()
        if (!floorNumNeedStop) {
            if (CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.isEmpty()
                || !CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.containsKey(floorNum)
                || CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap[floorNum] != true) {
                return
            }
        }
        if(exposureJsonObject!=null){
            val correctURL = URLConfig.getCorrectURL(
                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    data.linkType,
                    data.linkUrl,
                    data.linkObject
                )
            )
            // The fields go into the shared exposure object, so the last selected slide is what
            // onViewAttachedToWindow later sends again.
            exposureJsonObject.put("df_pagename", CMSPageConfig.pageName)
            exposureJsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
            exposureJsonObject.put(
                "df_modulename",
                TrackingNames.Modules.seaScapeFloor.value
            )
            exposureJsonObject.put(
                "df_elementname",
                TrackingNames.Elements.popoverContents.value
            )
            exposureJsonObject.put("df_HPBanenrNum", position + 1)
            exposureJsonObject.put("df_JumpAddress", correctURL)
            exposureJsonObject.put("df_floorNum", floorNum)
            exposureJsonObject.put(
                "df_isJumpgoods",if(data.linkType==3) "商品" else "链接"
            )
            LogUtils.dTag("updateExposureEvent",exposureJsonObject)
            Tracking.exposureEventCms(exposureJsonObject)
        }
    }

    private fun bffCmsGetLayoutContent(cmsComponent: CmsComponentBean): LiveData<CmsComponentSeascapeFloorConfig?> {
        // Asks for page 1 with 20 entries for this component's layoutId, using the cached city id
        // and the theme's page code; the city id is null when no city is cached.
        val cmsComponentSeascapeFloorConfigRequest =
            JsonCreator().addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                .addProperty("primaryChannel", "1")
                .addProperty("secondaryChannel", 0)
                .addProperty("promotionTag", true)
                .addProperty("layoutId", cmsComponent.layoutId)
                .addProperty("platform", "1")
                .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                .addProperty("preview", false)
                .addProperty("pageSize", 20)
                .addProperty("currentPage", 1)
                .create()

        val body = RequestBodyCreator()
            .setParams(cmsComponentSeascapeFloorConfigRequest)
            .build()

        // The block runs only once the LiveData is observed. It emits the response data when code
        // equals the string 200 and null on any other code, a null response or an exception, so
        // the observer treats every failure the same way.
        return liveData {
            try {
                val maxBffCmsGetLayoutContentForSeascapeFloor =
                    MallApi.serVice.maxBffCmsGetLayoutContentForSeascapeFloor(body)
                if (TextUtils.equals(
                        "200",
                        maxBffCmsGetLayoutContentForSeascapeFloor?.code
                    )
                ) {
                    val cmsComponentSeascapeFloorConfig =
                        maxBffCmsGetLayoutContentForSeascapeFloor?.data
                    emit(cmsComponentSeascapeFloorConfig)
                } else {
                    emit(null)
                }
            } catch (e: Exception) {
                emit(null)
            }
        }
    }
}
