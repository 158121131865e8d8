/*
 * Renders a CMS component as an image slider inside a MultiType list, in either a single
 * full-width auto-playing banner or a "multi" mode that shows one page with the next one peeking
 * in, plus a page counter. Binding first checks the content, and if it is not slider content or
 * has no items, it asks the callback to refresh instead of drawing anything. Both modes size the
 * banner, give a BannerViewPager an adapter, and build page holders that load images with Glide
 * and report clicks to the callback. Only multi mode reports exposure candidates, each keyed by
 * floor and real position. Attaching and detaching the row starts and stops the single-mode loop.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentSliderInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentSliderDelegateBinding
import com.alvito.cms.components.exposure.CmsExposureKeys
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSlideImageItem
import com.alvito.cms.components.model.CmsComponentSliderContentBean
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.DrawableIndicator

/**
 * The fragment's lifecycle is handed to both banners, and callBack receives every refresh, click
 * and exposure event this delegate produces.
 */
class CmsComponentSliderDelegate(
    private val fragment: Fragment,
    private val callBack: CmsComponentSliderInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentSliderDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            CmsComponentSliderDelegateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class ViewHolder(val binding: CmsComponentSliderDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        /**
         * Content of the wrong type cannot be rendered, so a page refresh is requested 50 ms later
         * through the row's root view rather than during this bind pass.
         */
        if (item.content !is CmsComponentSliderContentBean) {
            holder.binding.root.postDelayed({ callBack.onRefreshCmsComponentPage(item) }, 50)
            return
        }
        val content = item.content as CmsComponentSliderContentBean
        val sliders = content.list
        /**
         * A null or empty list takes the same refresh path; blank image URLs are not filtered out
         * here, so a list of only blank URLs still reaches the mode branches.
         */
        if (sliders.isNullOrEmpty()) {
            holder.binding.root.postDelayed({ callBack.onRefreshCmsComponentPage(item) }, 50)
            return
        }
        holder.itemView.isVisible = true

        // 根据控件样式分模式渲染
        when (content.sliderMode ?: "single") {
            "multi" -> {
                // Only the exact value "multi" selects this branch; a null sliderMode becomes
                // "single", and any other value also falls through to the single banner.
                holder.binding.bannerView.isVisible = false
                holder.binding.bannerViewPrecise.isVisible = true
                holder.binding.pageIndicator.isVisible = true
                handleBannerHeight(holder, content, true)
                setupPreciseBanner(holder, content, item.floorNum)
            }
            else -> {
                holder.binding.bannerView.isVisible = true
                holder.binding.bannerViewPrecise.isVisible = false
                holder.binding.pageIndicator.isVisible = false
                handleBannerHeight(holder, content, false)
                // The unfiltered list is passed, so items with a blank URL still become pages,
                // just without an image or a click listener.
                setupViewPager(
                    sliders,
                    holder.binding.bannerView as BannerViewPager<CmsComponentSlideImageItem, BannerViewHolder>,
                    holder.binding.indicatorView,
                    item.floorNum,
                    callBack
                )
            }
        }
    }

    /**
     * 设置 Banner 容器的高度，多图精准模式走固定高度 190dp，
     * 单图/轮播按 `screenWidth * (bannerHeight / 1125)` 计算。
     */
    private fun handleBannerHeight(
        holder: ViewHolder,
        content: CmsComponentSliderContentBean,
        isMulti: Boolean
    ) {
        // runCatching discards any failure in the size calculation, such as a bannerHeight that
        // cannot be converted, and leaves the previous layout params in place.
        runCatching {
            val bannerHeight = content.bannerHeight?.toInt()
            // With a null bannerHeight neither mode is resized, so even the fixed 190 dp for multi
            // mode only applies when bannerHeight is present.
            if (bannerHeight != null) {
                val params = if (isMulti) {
                    holder.binding.bannerViewPrecise.layoutParams
                } else {
                    holder.binding.bannerView.layoutParams
                }
                params.width = ScreenUtils.getScreenWidth()
                params.height = if (isMulti) {
                    SizeUtils.dp2px(190f)
                } else {
                    (params.width * (bannerHeight / 1125.0)).toInt()
                }
                // Assigning layoutParams back triggers a new layout pass; changing the fields of
                // the existing object alone would not.
                if (isMulti) {
                    holder.binding.bannerViewPrecise.layoutParams = params
                } else {
                    holder.binding.bannerView.layoutParams = params
                }
            }
        }
    }

    private fun setupViewPager(
        mList: ArrayList<CmsComponentSlideImageItem>?,
        mViewPager: BannerViewPager<CmsComponentSlideImageItem, BannerViewHolder>,
        indicatorView: DrawableIndicator,
        floorNum: String?,
        callBack: CmsComponentSliderInToOutCallBack,
    ) {
        // Selected and unselected indicator bars are both 16×3 dp with no gap, and the banner
        // below sets its own indicator visibility to GONE.
        indicatorView.setIndicatorGap(0).setIndicatorDrawable(
            R.drawable.cms_banner_indicator_unselect,
            R.drawable.cms_banner_indicator_select
        ).setIndicatorSize(
            SizeUtils.dp2px(16f),
            SizeUtils.dp2px(3f),
            SizeUtils.dp2px(16f),
            SizeUtils.dp2px(3f),
        )
        // The first create() builds the pager with its adapter but no data; the pages come from
        // create(mList) at the end of this method.
        val bannerView = mViewPager.setLifecycleRegistry(fragment.lifecycle)
            .setIndicatorView(indicatorView)
            .setIndicatorSlideMode(0).setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .setAdapter(object : BaseBannerAdapter<CmsComponentSlideImageItem, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: CmsComponentSlideImageItem?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.bindData(data, position, pageSize)
                }

                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View?,
                    viewType: Int
                ): BannerViewHolder {
                    // The banner library inflates itemView from getLayoutId, so the non-null
                    // assertion relies on that layout being provided.
                    return BannerViewHolder(itemView!!, floorNum, callBack)
                }

                // 必须写，不然会报错
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_component_slider_item
                }
            }).create()
        // Exactly one item turns autoplay off; a null list or one with two or more items turns it
        // on.
        if (mList != null && mList.size == 1) {
            bannerView.setAutoPlay(false)
        } else {
            bannerView.setAutoPlay(true)
        }
        mViewPager.create(mList)
    }

    class BannerViewHolder(
        itemView: View,
        private val floorNum: String?,
        private val callBack: CmsComponentSliderInToOutCallBack,
    ) : BaseViewHolder<CmsComponentSlideImageItem>(itemView) {
        /**
         * The image view is looked up once per holder and reused across every page bound to it.
         */
        private val imageView: EasyImageView = findView(R.id.banner_image)

        override fun bindData(
            data: CmsComponentSlideImageItem?,
            position: Int,
            pageSize: Int
        ) {
            // A null item or a blank URL skips both the Glide load and the click listener.
            if (data != null) {
                if (!data.imgUrl.isNullOrEmpty()) {
                    Glide.with(imageView)
                        .load(data.imgUrl).into(imageView)
                    initListener(position, data, floorNum)
                }
            }
        }

        private fun initListener(
            position: Int,
            data: CmsComponentSlideImageItem,
            floorNum: String?,
        ) {
            // Clicks report isMultiType false together with the page position passed to bindData.
            imageView.setOnClickListener {
                callBack.onImageViewClickListener(false, position, data, floorNum)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only the single-mode banner is looped here; the precise banner's autoplay is set in its
        // own setup.
        holder.binding.bannerView.startLoop()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.bannerView.stopLoop()
    }

    private fun setupPreciseBanner(
        holder: ViewHolder,
        content: CmsComponentSliderContentBean,
        floorNum: String?
    ) {
        // Positions used later for clicks, the counter and exposure keys are indices into this
        // filtered list, not into content.list.
        val validSliders = content.list?.filter { !it.imgUrl.isNullOrEmpty() } ?: emptyList()
        // If every URL is blank, both the banner and the counter are hidden and no adapter or
        // exposure wiring is done.
        if (validSliders.isEmpty()) {
            holder.binding.bannerViewPrecise.isVisible = false
            holder.binding.pageIndicator.isVisible = false
            return
        }

        holder.binding.bannerViewPrecise.isVisible = true
        // The "n/total" counter only appears when there is more than one valid page.
        holder.binding.pageIndicator.isVisible = validSliders.size > 1
        // The single-mode indicator is hidden so that it does not overlap the precise banner.
        holder.binding.indicatorView.isVisible = false

        @Suppress("UNCHECKED_CAST")
        val preciseBanner = holder.binding.bannerViewPrecise as
                BannerViewPager<CmsComponentSlideImageItem, MultiBannerViewHolder>
        setupPreciseBannerViewPager(holder, validSliders, preciseBanner, floorNum, callBack)
    }

    private fun setupPreciseBannerViewPager(
        holder: ViewHolder,
        mList: List<CmsComponentSlideImageItem>,
        mViewPager: BannerViewPager<CmsComponentSlideImageItem, MultiBannerViewHolder>,
        floorNum: String?,
        callBack: CmsComponentSliderInToOutCallBack,
    ) {
        mViewPager
            .setLifecycleRegistry(fragment.lifecycle)
            .setIndicatorVisibility(View.GONE)

        // A single page gets no margin, no reveal, no transformer, no autoplay and no looping, so
        // it fills the width and cannot be swiped.
        if (mList.size == 1) {
            mViewPager.setPageMargin(0).setRevealWidth(0).setPageTransformer(null).setAutoPlay(false).setCanLoop(false)
        } else {
            // Two or more pages get a 10 dp gap and 30 dp of the next page shown on the right,
            // scaled by CustomSpacingTransformer, with autoplay and looping on.
            mViewPager
                .setPageMargin(SizeUtils.dp2px(10f))
                .setRevealWidth(0, SizeUtils.dp2px(30f))
                .setPageTransformer(CustomSpacingTransformer())
                .setAutoPlay(true)
                .setCanLoop(true)
        }

        mViewPager
            .setAdapter(object : BaseBannerAdapter<CmsComponentSlideImageItem, MultiBannerViewHolder>() {
                override fun onBind(
                    holder: MultiBannerViewHolder?,
                    data: CmsComponentSlideImageItem?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.bindData(data, position, pageSize)
                }

                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View?,
                    viewType: Int
                ): MultiBannerViewHolder {
                    return MultiBannerViewHolder(itemView!!, floorNum, callBack)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_component_slider_multi_item
                }
            })
            .create(ArrayList(mList))

        val pageIndicator: TextView = holder.binding.pageIndicator
        // The counter starts at "1/total" before any page change event arrives.
        pageIndicator.text = "1/${mList.size}"

        /**
         * 曝光候选器：
         * - 只要对用户"可展示"的内容（页面切换、滚动结束、首屏进入）发生变化，就上报候选。
         * - `lastExposureKey` 用于在 key 切换时取消前一个 key 的候选。
         */
        var lastExposureKey: String? = null
        var lastRealPosition = 0
        // The idle handler has no position of its own, so it replays the adapter position
        // remembered from the last dispatch.
        var lastAdapterPosition = 0

        // A local function that shares the variables above, so every event registered for this
        // bind updates one key history.
        fun dispatchCandidate(adapterPosition: Int, settled: Boolean, source: String) {
            if (mList.isEmpty()) return
            val safeAdapterPos = adapterPosition.coerceAtLeast(0)
            // Looping can make adapter positions larger than the list; with 3 items, adapter
            // position 7 maps to real position 1.
            val realPos = safeAdapterPos % mList.size
            val cmsItemBean = mList.getOrNull(realPos) ?: return
            // View 解析失败时降级传 ViewPager 自身
            val childView = resolveItemView(mViewPager, safeAdapterPos)
                ?: run {
                    LogUtils.d(
                        "CmsSliderExposure",
                        "dispatchCandidate_fallback reason=view_null_use_container " +
                        "floor=$floorNum adapterPos=$safeAdapterPos realPos=$realPos idle=$settled from=$source"
                    )
                    mViewPager
                }
            val exposureKey = CmsExposureKeys.multiBanner(floorNum, realPos)
            // A change of key unregisters the previous candidate without resetting page exposure,
            // while a repeat of the same key just registers again.
            lastExposureKey?.takeIf { it != exposureKey }?.let { previousKey ->
                callBack.onMultiBannerExposureCandidateUnregister(previousKey, resetPageExposure = false)
            }
            lastExposureKey = exposureKey
            lastRealPosition = realPos
            lastAdapterPosition = safeAdapterPos
            LogUtils.d(
                "CmsSliderExposure",
                "dispatchCandidate_ok key=$exposureKey floor=$floorNum adapterPos=$safeAdapterPos " +
                "realPos=$realPos idle=$settled from=$source"
            )
            // itemView is the page's click_area, the whole page, or the pager itself when the page
            // view cannot be found.
            callBack.onMultiBannerExposureCandidate(
                key = exposureKey,
                itemView = childView,
                isMultiType = true,
                position = realPos,
                data = cmsItemBean,
                floorNum = floorNum,
                isScrollIdle = settled
            )
        }

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(adapterPosition: Int) {
                super.onPageSelected(adapterPosition)
                // For example, 3 pages and adapter position 4 give real position 1 and the text
                // "2/3".
                val realPos = if (mList.isEmpty()) 0 else adapterPosition % mList.size
                pageIndicator.text = "${realPos + 1}/${mList.size}"
                // A selection is reported as not yet settled; the settled report follows when
                // scrolling becomes idle.
                dispatchCandidate(adapterPosition = adapterPosition, settled = false, source = "page_selected")
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Only the idle state re-dispatches; dragging and settling states are ignored.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    dispatchCandidate(
                        adapterPosition = lastAdapterPosition,
                        settled = true,
                        source = "scroll_idle"
                    )
                }
            }
        })

        // 首屏 post 确保页面布局完成后再提交候选
        holder.binding.root.post {
            // Posting to the root view runs this after the current layout pass, so the page view
            // can usually be resolved instead of falling back to the container.
            dispatchCandidate(adapterPosition = mViewPager.currentItem, settled = true, source = "bootstrap_post")
        }
    }

    /**
     * 递归查找 BannerViewPager 内部的 RecyclerView（ViewPager2 内部实现）。
     */
    private fun findInnerRecyclerView(view: View): RecyclerView? {
        // A depth-first search that returns the first RecyclerView found, including the starting
        // view itself.
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val result = findInnerRecyclerView(view.getChildAt(i))
                if (result != null) return result
            }
        }
        // No RecyclerView anywhere in the tree yields null, which resolveItemView passes on to its
        // caller.
        return null
    }

    /**
     * 根据 adapter position 获取该页的点击区域 View，找不到时返回整页 View。
     */
    private fun resolveItemView(
        pager: BannerViewPager<CmsComponentSlideImageItem, MultiBannerViewHolder>,
        adapterPosition: Int
    ): View? {
        // Without an inner RecyclerView the caller falls back to using the pager view.
        val rv = findInnerRecyclerView(pager) ?: return null
        // The layout manager lookup is tried first and the view holder lookup second; a page that
        // is not laid out, such as one off-screen, makes both miss and returns null.
        val pageView = rv.layoutManager?.findViewByPosition(adapterPosition)
            ?: rv.findViewHolderForAdapterPosition(adapterPosition)?.itemView
            ?: return null
        // The click_area child is preferred so that exposure is measured on the same region that
        // receives clicks.
        return pageView.findViewById<View>(R.id.click_area) ?: pageView
    }

    /**
     * 多图精准模式 ViewHolder。
     */
    class MultiBannerViewHolder(
        itemView: View,
        private val floorNum: String?,
        private val callBack: CmsComponentSliderInToOutCallBack
    ) : BaseViewHolder<CmsComponentSlideImageItem>(itemView) {
        /**
         * Both views are looked up once per holder; click_area is the same id that resolveItemView
         * searches for.
         */
        private val mainImage: EasyImageView = findView(R.id.banner_image_main)
        private val clickArea: View = findView(R.id.click_area)

        override fun bindData(
            data: CmsComponentSlideImageItem?,
            position: Int,
            pageSize: Int
        ) {
            // The placeholder shows while loading, and corners are rounded by 16 dp; null items or
            // blank URLs leave the holder as it was.
            if (data != null && !data.imgUrl.isNullOrEmpty()) {
                Glide.with(mainImage)
                    .load(data.imgUrl)
                    .placeholder(R.mipmap.cms_bfd_place_holder)
                    .transform(RoundedCorners(SizeUtils.dp2px(16f)))
                    .into(mainImage)
                initListener(position, data, floorNum)
            }
        }

        private fun initListener(
            position: Int,
            data: CmsComponentSlideImageItem,
            floorNum: String?
        ) {
            // The listener is on click_area, not the image, and reports isMultiType true.
            clickArea.setOnClickListener {
                callBack.onImageViewClickListener(
                    isMultiType = true,
                    position = position,
                    data = data,
                    floorNum = floorNum
                )
            }
        }
    }

    /**
     * 多图精准滑动模式：左侧主图 + 右侧 30dp 透出
     */
    class CustomSpacingTransformer : ViewPager2.PageTransformer {
        /**
         * Pages one full position away from the centre are scaled to 84% of their size.
         */
        private val scaleFactor = 0.84f
        private val spacing = SizeUtils.dp2px(10f)

        override fun transformPage(view: View, position: Float) {
            // With the pivot at the top-left corner, scaling shrinks a page toward its left and
            // top edges rather than its centre.
            view.pivotX = 0f
            view.pivotY = 0f

            when {
                // Pages more than one position to the left are reset to their natural size and
                // place.
                position < -1 -> {
                    view.scaleX = 1f
                    view.scaleY = 1f
                    view.translationX = 0f
                }
                position <= 0 -> {
                    // A page moving off to the left, for example at position -0.5, scales to 1 -
                    // 0.16 × 0.5 = 0.92 and moves 0.5 × spacing to the right.
                    val scale = 1 + (1 - scaleFactor) * position
                    view.scaleX = scale
                    view.scaleY = scale
                    view.translationX = -spacing * position
                }
                else -> {
                    // Pages on the right, for example at position 1, scale to 0.84 and move right
                    // by one spacing; this branch also covers positions beyond 1, so at position 2
                    // the scale is 0.68.
                    val scale = 1 - (1 - scaleFactor) * position
                    view.scaleX = scale
                    view.scaleY = scale
                    view.translationX = spacing * position
                }
            }
        }
    }
}
