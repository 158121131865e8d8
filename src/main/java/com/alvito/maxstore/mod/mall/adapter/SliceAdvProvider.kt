/*
 * Renders one advertising cell of a list of goods elements and reports clicks and exposures for
 * it. If the element has no materials, convert shows a single image. Otherwise it shows an
 * auto-playing banner with a segmented indicator. Exposure reporting depends on a dispatcher
 * supplied through setExposureDispatcher before cells attach. onViewAttachedToWindow then
 * registers the image or banner view under a key built from the floor number and the adapter
 * position. It also asks the dispatcher to evaluate at once, and each tracking payload is built
 * only when the dispatcher requests it.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.MaterialItem
import com.alvito.cms.components.tracking.CategoryTabsCmsTracking
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallIndexSliceAdsAdapterBinding
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames.Elements
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames.Modules
import com.github.easyview.EasyImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import org.json.JSONObject

/**
 * Item provider for the advertising view type; title and flootNum are copied into every click and
 * exposure payload it sends.
 */
class SliceAdvProvider(
    val title: String?,
    val flootNum: String?
) : BaseItemProvider<GoodsElement>() {
    /**
     * Stays null until setExposureDispatcher is called; while null, attaching a cell registers no
     * exposure.
     */
    private var exposureDispatcher: ExposureDispatcher? = null

    override val itemViewType: Int
        get() = SliceGoodsMultiAdapter.MULTI_TYPE_ADV
    override val layoutId: Int
        get() = R.layout.mall_index_slice_ads_adapter

    /**
     * Builds the holder around the view binding, so convert and onViewAttachedToWindow can cast
     * the helper back to ViewHolder and reach its views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(MallIndexSliceAdsAdapterBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun convert(helper: BaseViewHolder, item: GoodsElement) {
        val holder = helper as ViewHolder
        val materialList = item.materialList
        // A missing or empty material list selects the single-image layout; any materials select
        // the banner layout. Each branch hides the other container so a recycled cell never shows
        // both.
        if (materialList.isNullOrEmpty()) {
            holder.binding.ivImage.isVisible = true
            holder.binding.rlAdvBanner.isVisible = false
            // With a blank URL no load is started, so only the view's sizing and click listener
            // are updated.
            if (!TextUtils.isEmpty(item.imgUrl)) {
                Glide.with(holder.binding.ivImage).load(item.imgUrl).placeholder(R.mipmap.main_mall_place_holder).into(holder.binding.ivImage)
            }
            val layoutParams = holder.binding.ivImage.layoutParams

            val itemMargin = SizeUtils.dp2px(30f)
            // Cell width is half the screen width after a 30dp margin; for example, a 1080px
            // screen at density 3 gives (1080 - 90) / 2 = 495px.
            val imgWidth = (ScreenUtils.getScreenWidth() - itemMargin).div(2)
            // Height follows the element's height-to-width ratio only when both sizes are
            // positive; otherwise the image is a square of the computed width.
            if (item.width > 0 && item.height > 0) {
                val ratio = item.height / item.width
                val imgHeight = (ratio * imgWidth).toInt()
                layoutParams.width = imgWidth
                layoutParams.height = imgHeight
            } else {
                layoutParams.width = imgWidth
                layoutParams.height = imgWidth
            }
            holder.binding.ivImage.layoutParams = layoutParams
            // The whole cell is the click target in the single-image layout.
            holder.binding.root.setOnClickListener {
                val skipUrl = item.linkUrl
                // A null link makes the click do nothing: no page opens and no click is tracked.
                if (skipUrl != null) {
                    StartPageUtils.startWebPage(holder.binding.root.context, skipUrl, null, LoadingDelegate.typePartLoading)
                    updateElementClick(item, holder)
                }
            }
        } else {
            holder.binding.ivImage.isVisible = false
            holder.binding.rlAdvBanner.isVisible = true
            val bannerList = item.materialList

            //这里设置广告图片大小
            val layoutParams = holder.binding.bannerView.layoutParams
            // Uses the same sizing rule as the single-image branch, applied to the banner view
            // instead.
            val itemMargin = SizeUtils.dp2px(30f)
            val imgWidth = (ScreenUtils.getScreenWidth() - itemMargin).div(2)
            if (item.width > 0 && item.height > 0) {
                val ratio = item.height / item.width
                val imgHeight = (ratio * imgWidth).toInt()
                layoutParams.width = imgWidth
                layoutParams.height = imgHeight
            } else {
                layoutParams.width = imgWidth
                layoutParams.height = imgWidth
            }
            holder.binding.bannerView.layoutParams = layoutParams
            // The cast only silences the generic check; setupViewPager relies on the banner view
            // using MaterialItem data and BannerViewHolder pages.
            @Suppress("UNCHECKED_CAST")
            setupViewPager(holder, bannerList, holder.binding.bannerView as BannerViewPager<MaterialItem, BannerViewHolder>, flootNum, title, item.position)
        }
    }

    fun setExposureDispatcher(dispatcher: ExposureDispatcher?) {
        exposureDispatcher = dispatcher
    }

    /**
     * Builds the exposure key from the floor, the card position and an optional banner index. For
     * example, floor "3" and position 5 give "mall_slice_adv_3_5", or "mall_slice_adv_3_5_0" with
     * index 0; a null floor number appears as the text "null".
     */
    private fun advExposureKey(adapterPosition: Int, bannerIndex: Int? = null): String {
        val suffix = bannerIndex?.let { "_$it" }.orEmpty()
        return "mall_slice_adv_$flootNum" + "_$adapterPosition$suffix"
    }

    /**
     * Wraps the view in an exposure candidate at strict rule level; payloadProvider is passed
     * through uncalled, so the payload is built only when the dispatcher asks for it.
     */
    private fun registerAdvExposureCandidate(
        dispatcher: ExposureDispatcher,
        key: String,
        view: View,
        payloadProvider: () -> JSONObject,
    ) {
        dispatcher.registerCandidate(
            ExposureCandidate(
                key = key,
                view = view,
                ruleLevel = RuleLevel.L1_STRICT,
                payloadProvider = payloadProvider,
            )
        )
    }

    /**
     * Sends the click event for the single-image layout with the element's own position and link;
     * the JSON object is used only for this one call.
     */
    private fun updateElementClick(item: GoodsElement, holder: ViewHolder) {
        JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", Modules.mallTabLabel.value)
            put("df_elementname", Elements.advertisingSpace.value)
            CategoryTabsCmsTracking.putTabTitleForClick(this, title)
            put("df_HPbanenrNum", item.position)
            put("df_JumpAddress", item.linkUrl)
            put("df_floorNum", flootNum)
            Tracking.elementClickCms(this)
        }
    }

    /**
     * 设置广告指示器
     */
    private fun setupViewPager(holder: ViewHolder, sliders: ArrayList<MaterialItem>?, mViewPager: BannerViewPager<MaterialItem, BannerViewHolder>, floorNum: String?, title: String?, position: Long?) {
        // An empty or null slide list leaves the pager and indicator untouched.
        if (sliders.isNullOrEmpty()) return
        // Taken once here and captured by every page holder, so pages keep the card position from
        // the time of setup.
        val adapterPosition = holder.adapterPosition

        // The segmented indicator is shown for at most 25 slides and hidden above that.
        if (sliders.size <= 25) {
            holder.binding.indicatorView.isVisible = true
            //每张图片占据的宽度
            val realWidth = (SizeUtils.dp2px(75f) / sliders.size)
            // The 75dp bar is split evenly with no gap. At density 3 that is 225px, so 5 slides
            // give 45px per segment; integer division drops any remainder.
            holder.binding.indicatorView
                .setIndicatorGap(0)
                .setIndicatorDrawable(
                    R.drawable.cms_banner_indicator_unselect,
                    R.drawable.cms_banner_indicator_select
                )
                .setIndicatorSize(
                    realWidth,
                    SizeUtils.dp2px(3f),
                    realWidth,
                    SizeUtils.dp2px(3f)
                )
        } else {
            holder.binding.indicatorView.isVisible = false
        }

        // Links the external indicator view to the pager and installs an adapter that inflates
        // each page from a shared layout; create() must run before refreshData supplies the
        // slides.
        mViewPager
            .setIndicatorView(holder.binding.indicatorView)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .setAdapter(object : BaseBannerAdapter<MaterialItem, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?, data: MaterialItem?, position: Int, pageSize: Int
                ) {
                    // A null page holder is skipped rather than bound.
                    if (holder != null) {
                        holder.bindData(data, position, pageSize)
                    }
                }

                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View?,
                    viewType: Int
                ): BannerViewHolder? {
                    // Every page holder receives the outer card holder, which it uses for a
                    // Context when opening links, together with the card's tracking values.
                    return BannerViewHolder(holder, itemView!!, floorNum, title, position, adapterPosition)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_chip_area_three_page_indicator
                }
            })
            .create()

        //设置判断进行轮播
        if (sliders.size == 1) {
            mViewPager.setAutoPlay(false)
        } else {
            // Auto-play is switched off for a single slide, because there is nothing to rotate to.
            mViewPager.setAutoPlay(true)
        }
        //这里添加数据
        mViewPager.refreshData(sliders)
    }

    /**
     * Registers the cell for exposure each time it is attached, matching the layout that convert
     * chose for the same element.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val vh = holder as ViewHolder
        val dispatcher = exposureDispatcher ?: return
        val index = vh.adapterPosition
        // A negative position means the holder is not bound to a row, so no key can be built.
        if (index < 0) return
        // Reads the element from the adapter data by position; if the adapter or row is missing,
        // nothing is registered.
        val item = getAdapter()?.data?.getOrNull(index) ?: return
        val materialList = item.materialList
        if (materialList.isNullOrEmpty()) {
            // The single-image layout is tracked as one candidate keyed without a banner index and
            // observed on the cell root.
            registerAdvExposureCandidate(
                dispatcher = dispatcher,
                key = advExposureKey(index),
                view = vh.binding.root,
            ) {
                JSONObject().apply {
                    put("df_pagename", CMSPageConfig.pageName)
                    put("df_pageType", CMSPageConfig.pageTypeName)
                    put("df_modulename", Modules.mallTabLabel.value)
                    put("df_elementname", Elements.advertisingSpaceExposure.value)
                    CategoryTabsCmsTracking.putTabTitleForExposure(this, title)
                    put("df_HPbanenrNum", item.position)
                    put("df_JumpAddress", item.linkUrl)
                    put("df_floorNum", flootNum)
                    put("df_Page", CMSPageConfig.pageName)
                }
            }
            // Asks the dispatcher to evaluate right away, as if scrolling had stopped, so a cell
            // that is already visible is counted without further scrolling.
            dispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
        } else {
            // The banner is tracked as one candidate for the whole banner container under index 0,
            // not once per slide.
            registerAdvExposureCandidate(
                dispatcher = dispatcher,
                key = advExposureKey(index, 0),
                view = vh.binding.rlAdvBanner,
            ) {
                // The exposure payload reports the first material's link, whichever slide is
                // showing when it is built.
                val firstMaterial = item.materialList?.getOrNull(0)
                JSONObject().apply {
                    put("df_pagename", CMSPageConfig.pageName)
                    put("df_pageType", CMSPageConfig.pageTypeName)
                    put("df_modulename", Modules.mallTabLabel.value)
                    put("df_elementname", Elements.advertisingSpaceExposure.value)
                    CategoryTabsCmsTracking.putTabTitleForExposure(this, title)
                    put("df_HPbanenrNum", item.position)
                    put("df_JumpAddress", firstMaterial?.linkUrl)
                    put("df_floorNum", flootNum)
                    put("df_Page", CMSPageConfig.pageName)
                }
            }
            dispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
        }
    }

    /**
     * Renders one banner page and sends that page's click event, using the floor, title and
     * element position captured when the pager was set up.
     */
    inner class BannerViewHolder(
        private val holder: ViewHolder,
        itemView: View,
        private val floorNum: String?,
        private val title: String?,
        private val hPbanenrNum: Long?,
        private val cardAdapterPosition: Int,
    ) : com.zhpan.bannerview.BaseViewHolder<MaterialItem>(itemView) {
        /**
         * Looked up once per page view; the inflated layout must contain banner_image as an
         * EasyImageView, or the cast throws.
         */
        private val imageView: EasyImageView =
            findView<View>(R.id.banner_image) as EasyImageView

        override fun bindData(data: MaterialItem?, position: Int, pageSize: Int) {
            //这里添加数据
            if (data?.imgUrl.isNullOrEmpty()) {
                // A page without an image URL returns before loading or attaching a click
                // listener.
                return
            }

            //载入图片
            Glide.with(imageView)
                .load(data?.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(imageView)

            imageView.setOnClickListener {
                if (data != null) {
                    val skipUrl = data.linkUrl
                    // Only pages with a link respond to taps: the web page opens first, then the
                    // click is tracked.
                    if (skipUrl != null) {
                        StartPageUtils.startWebPage(holder.binding.root.context, skipUrl, null, LoadingDelegate.typePartLoading)

                        // The element name here differs from the single-image click event, which
                        // lets banner-page clicks be told apart in tracking.
                        JSONObject().apply {
                            put("df_pagename", CMSPageConfig.pageName)
                            put("df_pageType", CMSPageConfig.pageTypeName)
                            put("df_modulename", Modules.mallTabLabel.value)
                            put("df_elementname", Elements.clickAdvertisingSpace.value)
                            CategoryTabsCmsTracking.putTabTitleForClick(this, title)
                            put("df_HPbanenrNum", hPbanenrNum)
                            put("df_JumpAddress", skipUrl)
                            put("df_floorNum", floorNum)
                            Tracking.elementClickCms(this)
                        }
                    }
                }
            }
        }
    }
}
