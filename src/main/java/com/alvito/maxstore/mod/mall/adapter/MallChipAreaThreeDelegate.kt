/*
 * Draws one CMS floor in a multitype list: an image carousel on the left and a vertical list of
 * mini seats on the right, each half the screen width. Under the new CMS route each bind fetches
 * the floor's layout from the BFF endpoint as a one-shot LiveData. The result is converted into
 * the content bean with Gson. Under the old route the bean already carried in the item is used
 * instead. Whenever content is missing, fails or has too few entries, the item is posted to the
 * "mall_refresh_cms_page" bus after 50 ms. The ViewHolder keeps the pending LiveData and its
 * observer, so each new bind can detach the previous request before starting its own.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentPorcelainarea3ContentBean
import com.alvito.cms.components.model.FrontOperateSeat
import com.alvito.cms.components.model.FrontOperateSeatMini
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
import com.alvito.maxstore.mod.mall.databinding.MallChipAreaThreeDelegateBinding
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
import org.json.JSONObject

/**
 * Item delegate that multitype uses for CmsComponentBean items; each instance inflates
 * MallChipAreaThreeDelegateBinding and keeps no state of its own between binds.
 */
class MallChipAreaThreeDelegate : ItemViewDelegate<CmsComponentBean, MallChipAreaThreeDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding =
            MallChipAreaThreeDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Detach first: the observer is registered with observeForever, so without this a request
        // from an earlier bind would stay attached and could draw its result into a recycled
        // holder.
        holder.layoutObserver?.let { holder.layoutContent?.removeObserver(it) }
        holder.layoutObserver = null
        holder.layoutContent = null
        if (CMSPageConfig.isNewCmsRoute) {
            // A fresh LiveData is built on every bind and observed until its first result. A
            // rebind removes the previous observer, so a late result is not drawn into this holder.
            val layoutContent = bffCmsGetLayoutContent(item)
            // lateinit lets the observer lambda refer to itself, so it can unregister on its first
            // emission.
            lateinit var observer: Observer<Any?>
            observer = Observer { it ->
                layoutContent.removeObserver(observer)
                // Identity check: if the holder has been rebound since this request started,
                // holder.layoutObserver is now a different instance and this stale result is
                // dropped.
                if (holder.layoutObserver !== observer) return@Observer
                holder.layoutObserver = null
                holder.layoutContent = null
                if (it == null) {
                    // Null comes from a non-200 code or an exception in bffCmsGetLayoutContent;
                    // the page is asked to refresh instead of drawing an empty floor.
                    LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                } else {
                    // The response data is typed Any?, so it is serialised back to JSON and parsed
                    // into CmsComponentPorcelainarea3ContentBean through a TypeToken.
                    val elementsJson: String = Gson().toJson(it)
                    if (TextUtils.isEmpty(elementsJson)) {
                        LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                    } else {
                        val type =
                            object : TypeToken<CmsComponentPorcelainarea3ContentBean>() {}.type
                        val newContent: CmsComponentPorcelainarea3ContentBean =
                            Gson().fromJson<CmsComponentPorcelainarea3ContentBean>(
                                elementsJson,
                                type
                            )
                        showPorcelainarea3Content(holder, item, newContent)
                    }
                }
            }
            holder.layoutContent = layoutContent
            holder.layoutObserver = observer
            // With no lifecycle owner involved, the observer stays registered until its first
            // emission or the next bind, whichever comes first.
            layoutContent.observeForever(observer)
        } else {
            // Old route: the content must already be the expected bean type; any other type
            // triggers the delayed refresh post.
            if (item.content is CmsComponentPorcelainarea3ContentBean) {
                showPorcelainarea3Content(
                    holder,
                    item,
                    item.content as CmsComponentPorcelainarea3ContentBean
                )
            } else {
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
            }
        }
    }

    /**
     * Sizes both halves, makes the row visible and fills the carousel and mini list. It needs at
     * least one front seat and at least two mini seats; otherwise it posts the refresh event.
     */
    private fun showPorcelainarea3Content(
        holder: ViewHolder,
        item: CmsComponentBean,
        content: CmsComponentPorcelainarea3ContentBean
    ) {
        if (content.frontOperateSeat != null && !content.frontOperateSeat.isNullOrEmpty() && !content.frontOperateSeatMini.isNullOrEmpty() && content.frontOperateSeatMini?.size!! >= 2) {
            val layoutParamsBan = holder.B.constraintLayout.layoutParams
            val layoutParamsRv = holder.B.rv.layoutParams
            // Each half is half of the screen width minus 25 dp, using integer division. For
            // example, on a 1080 px screen at density 3: (1080 - 75) / 2 = 502 px for both the
            // banner container and the list.
            val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f))/2
            layoutParamsBan.width = width
            holder.B.constraintLayout.layoutParams = layoutParamsBan
            layoutParamsRv.width = width
            holder.B.rv.layoutParams = layoutParamsRv
            holder.itemView.visibility = View.VISIBLE
            val sliders = content.frontOperateSeat
            // Only radioType "1-2" fills the carousel and list; with any other value the row is
            // sized and shown, but its contents are not set here.
            if (TextUtils.equals(content.radioType, "1-2")) {
                setupViewPager(
                    holder,
                    sliders,
                    holder.B.bannerView as BannerViewPager<FrontOperateSeat, BannerViewHolder>,
                    item.floorNum
                )
                holder.B.rv.layoutManager =
                    LinearLayoutManager(holder.B.rv.context, LinearLayoutManager.VERTICAL, false)
                // Under the old route the content, with its server time, came with the page.
                val chipAreaThreeMultiAdapter =
                    ChipAreaThreeMultiAdapter(item.floorNum, item.layoutId,
                        if (CMSPageConfig.isNewCmsRoute) SystemClock.elapsedRealtime() else item.currentServerTimeAt)
                holder.B.rv.adapter = chipAreaThreeMultiAdapter
                val arrayList = ArrayList<FrontOperateSeatMini>()
                // Mutates the mini seat beans in place: the first gets hpBanenrNum "2", the second
                // "3", and so on. This continues after the carousel's own "1-n" tracking slot.
                content.frontOperateSeatMini?.forEachIndexed { index, frontOperateSeatMini ->
                    arrayList.add(frontOperateSeatMini.apply { hpBanenrNum = "${index + 2}" })
                }
                chipAreaThreeMultiAdapter.setList(arrayList)
            }
        } else {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
        }
    }

    /**
     * 轮播图
     */
    private fun setupViewPager(
        holder: ViewHolder,
        sliders: ArrayList<FrontOperateSeat>?,
        mViewPager: BannerViewPager<FrontOperateSeat, BannerViewHolder>,
        floorNum: String?,
    ) {
        // A null or empty slider list leaves the carousel as it was.
        if (!sliders.isNullOrEmpty()) {
            // Up to 25 pages use the bar indicator; beyond that the indicator is hidden and a
            // "current/total" text is shown instead.
            if (sliders.size <= 25) {
                holder.B.indicatorView.visibility = View.VISIBLE
                holder.B.easyTvPageNum.visibility = View.GONE
                // The 75 dp track is split evenly across pages, with integer division. For
                // example, at density 3, 225 px / 5 pages = 45 px per segment, and 225 / 25 = 9
                // px.
                val indicatorGap = SizeUtils.dp2px(75f) / sliders.size
                holder.B.indicatorView.setIndicatorGap(0)
                    .setIndicatorDrawable(
                        R.drawable.res_banner_indicator_mall_unselect,
                        R.drawable.res_banner_indicator_mall_select
                    )
                    .setIndicatorSize(
                        indicatorGap,
                        SizeUtils.dp2px(3f),
                        indicatorGap,
                        SizeUtils.dp2px(3f)
                    )
            } else {
                holder.B.indicatorView.visibility = View.GONE
                holder.B.easyTvPageNum.visibility = View.VISIBLE
            }
            mViewPager.setIndicatorView(holder.B.indicatorView)
                .setIndicatorSlideMode(0)
                .setIndicatorVisibility(View.GONE)
                .setIndicatorGravity(0)
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // The counter is 1-based: position 0 of 30 pages shows "1/30". It is
                        // updated on every page change, even while the text view is hidden.
                        holder.B.easyTvPageNum.text = "${position + 1}/${sliders?.size}"
                    }
                })
                .setAdapter(object : BaseBannerAdapter<FrontOperateSeat, BannerViewHolder>() {
                    override fun onBind(
                        holder: BannerViewHolder?,
                        data: FrontOperateSeat?,
                        position: Int,
                        pageSize: Int
                    ) {
                        // Binding is delegated to BannerViewHolder.bindData, which receives the
                        // page position used in tracking.
                        holder?.bindData(data, position, pageSize)
                    }

                    override fun createViewHolder(
                        parent: ViewGroup,
                        itemView: View?,
                        viewType: Int
                    ): BannerViewHolder {
                        // itemView is the view the banner library inflates from getLayoutId;
                        // floorNum is captured here so each page can report it on click.
                        return BannerViewHolder(itemView!!, floorNum)
                    }

                    override fun getLayoutId(viewType: Int): Int {
                        return R.layout.mall_chip_area_three_page_indicator
                    }
                })
                .create()
            // A single page does not auto-scroll; two or more do.
            if (sliders.size == 1) {
                mViewPager.setAutoPlay(false)
            } else {
                mViewPager.setAutoPlay(true)
            }
            // The pages are handed to the banner only after create(), replacing whatever data it
            // showed before.
            mViewPager.refreshData(sliders)
        }
    }

    /**
     * Carousel page holder: shows one front seat image and, on tap, opens its link and sends a
     * click-tracking event.
     */
    class BannerViewHolder(itemView: View, private val floorNum: String?) :
        BaseViewHolder<FrontOperateSeat>(itemView) {
        private val imageView: EasyImageView

        init {
            // The page layout must contain an EasyImageView with id banner_image, or this cast
            // fails.
            imageView = findView<View>(R.id.banner_image) as EasyImageView
        }

        @SuppressLint("CheckResult")
        override fun bindData(data: FrontOperateSeat?, position: Int, pageSize: Int) {
            // Pages without an image URL get neither an image load nor a click listener.
            if (data != null && !data.imageUrl.isNullOrEmpty()) {
                //图片加载
                Glide.with(imageView).load(data.imageUrl).into(imageView)
                //点击事件
                imageView.setOnClickListener {
                    // The target URL is built from the seat's link type, URL and link object,
                    // passed through URLConfig.getCorrectURL, and opened with partial-page
                    // loading.
                    StartPageUtils.startWebPage(
                        imageView.context,
                        URLConfig.getCorrectURL(
                            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                                data.linkType,
                                data.linkUrl,
                                data.linkObject
                            )
                        ),
                        "",
                        LoadingDelegate.typePartLoading
                    )
                    val jsonObj = JSONObject()
                    jsonObj.put("df_pagename", CMSPageConfig.pageName)
                    jsonObj.put("df_pageType", CMSPageConfig.pageTypeName)
                    jsonObj.put("df_modulename", TrackingNames.Modules.mallTileThree.value)
                    jsonObj.put("df_elementname", TrackingNames.Elements.clickTile.value)
                    // Slot "1-n" marks carousel page n, counted from 1; the mini list items carry
                    // slot numbers 2, 3 and so on.
                    jsonObj.put("df_HPBanenrNum", "1-${position + 1}")
                    jsonObj.put("df_JumpAddress", data.linkUrl)
                    jsonObj.put("df_floorNum", floorNum)
                    jsonObj.put("df_status", "图片轮播")
                    jsonObj.put("df_contentTitle", "图片")
                    jsonObj.put("df_contentSubtitle", "图片")
                    jsonObj.put("df_content", data.title)
                    Tracking.elementClickCms(jsonObj)
                }
            }
        }
    }

    /**
     * 获取楼层布局内容
     */
    private fun bffCmsGetLayoutContent(CmsComponentBean: CmsComponentBean): LiveData<Any?> {
        // The request body carries the cached city id, which can be null when no city is cached,
        // the theme's page code, and this floor's layoutId, with fixed channel, platform,
        // promotion and preview values.
        val body = RequestBodyCreator()
            .setParams(
                JsonCreator()
                    .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                    .addProperty("pageCode", ThemeInfoProvider.pageCode)
                    .addProperty("primaryChannel", "1")
                    .addProperty("secondaryChannel", 0)
                    .addProperty("platform", "1")
                    .addProperty("layoutId", CmsComponentBean.layoutId)
                    .addProperty("promotionTag", true)
                    .addProperty("preview", false)
                    .create()
            )
            .build()
        // The liveData builder starts its coroutine once the LiveData gains an active observer and
        // emits exactly one value.
        return liveData {
            try {
                val data = MallApi.serVice.maxBffCmsGetLayoutContent(body)
                // Only the string code "200" passes data through; any other code, a null response
                // or a thrown exception emits null.
                if (TextUtils.equals("200", data?.code)) {
                    emit(data?.data)
                } else {
                    emit(null)
                }
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    /**
     * layoutContent and layoutObserver are both set on a new-route bind and cleared together,
     * either on the next bind or when the first result arrives.
     */
    class ViewHolder(val B: MallChipAreaThreeDelegateBinding) :
        RecyclerView.ViewHolder(B.root) {
        var layoutContent: LiveData<Any?>? = null
        var layoutObserver: Observer<Any?>? = null
    }

}
