/*
 * Renders one advertising cell in the slice goods list, either as a single sized image or as an
 * auto-playing banner when the element carries a material list. convert binds the view and the
 * whole-cell click, while the attach and detach callbacks register and remove the cell with an
 * optional exposure sink. Exposure keys are built from floatNumb and the adapter position, so
 * attach and detach must resolve the same position to pair up. Banner pages get their own
 * BannerViewHolder, whose clicks report to the same callback as whole-cell clicks.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentIndexSliceGoodsInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentIndexSliceAdsAdapterBinding
import com.alvito.cms.components.exposure.CmsExposureSink
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.MaterialItem
import com.alvito.cms.components.tracking.CategoryTabsCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import com.github.easyview.EasyImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.indicator.base.IIndicator
import org.json.JSONObject

class CmsComponentIndexSliceAdvProvider(
    private val appSource: String,
    private val title: String?,
    private val floatNumb: String?,
    private val callBack: CmsComponentIndexSliceGoodsInToOutCallBack
) :
    BaseItemProvider<GoodsElement>() {

    /**
     * Stays null until set by the owning adapter; while null, no exposure tracking happens.
     */
    private var exposureSink: CmsExposureSink? = null

    fun setExposureSink(sink: CmsExposureSink?) {
        exposureSink = sink
    }

    /** L1 候选 key：按 adapter 位置唯一。 */
    private fun sliceAdvExposureKey(adapterPosition: Int): String =
        "ucenter_slice_adv_${floatNumb}_$adapterPosition"

    /**
     * The multi-adapter uses this value to route elements flagged as adverts to this provider.
     */
    override val itemViewType: Int get() {
        return CmsComponentIndexSliceGoodsMultiAdapter.MULTI_TYPE_ADV
    }

    override val layoutId: Int get() {
        return R.layout.cms_component_index_slice_ads_adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CmsComponentIndexSliceAdsAdapterBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * The cast depends on onCreateViewHolder always returning this provider's ViewHolder.
     */
    override fun convert(helper: BaseViewHolder, item: GoodsElement) {
        helper as ViewHolder
        showIvImageView(item, helper)
        initListener(helper, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder as ViewHolder
        // Without a sink there is nothing to register, so tracking is skipped entirely.
        exposureSink ?: return
        val pos = holder.adapterPosition
        // A negative position means the holder is not bound to a data row, so there is no item to
        // report.
        if (pos < 0) return
        val item = getAdapter()?.data?.getOrNull(pos) ?: return
        val key = sliceAdvExposureKey(pos)
        // The payload is built in a lambda that captures the item read at attach time, so the JSON
        // is only built when the sink asks for it.
        exposureSink?.registerL1StrictCandidate(key, holder.binding.root) {
            JSONObject().apply {
                put("df_pagename", callBack.getTrackingPageName())
                put("df_pageType", callBack.getTrackingPageType())
                put("df_modulename", "Tab标签")
                put("df_elementname", "广告位")
                CategoryTabsCmsTracking.putTabTitleForExposure(this, title)
                put("df_HPbanenrNum", item.position)
                put("df_JumpAddress", item.linkUrl)
                put("df_floorNum", floatNumb)
                put("df_Page", callBack.getTrackingPageName())
            }
        }
        // Asks the sink to evaluate candidates right away, so a cell that appears without
        // scrolling can still be counted.
        exposureSink?.onScrollIdle()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        exposureSink ?: return
        val pos = holder.adapterPosition
        if (pos < 0) return
        // Uses the same position-based key as the attach path; if the position has changed in
        // between, this key will not match the registered one.
        exposureSink?.unregisterCandidate(sliceAdvExposureKey(pos), true)
    }

    private fun showIvImageView(item: GoodsElement, holder: ViewHolder) {
        val sliders: Collection<MaterialItem?>? = item.materialList
        // An empty or missing material list falls back to the single image, and the banner is
        // hidden.
        if (sliders.isNullOrEmpty()) {
            holder.binding.ivImage.visibility = View.VISIBLE
            holder.binding.rlAdvBanner.visibility = View.GONE
            // With no image URL the view keeps whatever it showed before, but it is still sized
            // below.
            if (!TextUtils.isEmpty(item.imgUrl)) {
                Glide.with(holder.binding.ivImage)
                    .load(item.imgUrl)
                    .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(holder.binding.ivImage)
            }
            initLayoutParams(holder, item)
        } else {
            holder.binding.ivImage.visibility = View.GONE
            holder.binding.rlAdvBanner.visibility = View.VISIBLE
            //轮播图
            val bannerImg: ArrayList<MaterialItem>? = item.materialList
            @Suppress("UNCHECKED_CAST")
            val bannerView = holder.binding.bannerView as BannerViewPager<MaterialItem, BannerViewHolder>
            //设置控件高度
            val layoutParams: ViewGroup.LayoutParams = holder.binding.bannerView.layoutParams
            // Half of the screen width minus 30dp, giving a two-column cell; e.g. 1080px wide at
            // density 3 gives (1080 - 90) / 2 = 495px.
            val width: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30F)) / 2
            // If both dimensions are positive, the height follows the element's aspect ratio: a
            // height/width of 1.5 on a 495px width gives 742px. Otherwise the cell is square.
            if (item.width > 0 && item.height > 0) {
                val val1: Float = item.height / item.width
                layoutParams.width = width
                layoutParams.height = (width * val1).toInt()
            } else {
                layoutParams.width = width
                layoutParams.height = width
            }

            holder.binding.bannerView.layoutParams = layoutParams
            setupViewPager(
                holder,
                bannerImg,
                bannerView,
                floatNumb,
                title,
                item.position
            )
        }
    }

    /**
     * 初始化轮播
     */
    private fun setupViewPager(
        holder: ViewHolder,
        sliders: ArrayList<MaterialItem>?,
        mViewPager: BannerViewPager<MaterialItem, BannerViewHolder>,
        floorNum: String?,
        title: String?,
        hPbanenrNum: Long?
    ) {
        // Unreachable from showIvImageView, which only calls this with a non-empty list, but it
        // keeps the division below from seeing a zero size.
        if (sliders.isNullOrEmpty()) return
        //小于25设置一个，最好写不下
        if (sliders.size > 25) {
            // Above 25 slides the indicator segments would be too narrow, so the indicator is
            // hidden.
            holder.binding.indicatorView.visibility = View.GONE
        } else {
            holder.binding.indicatorView.visibility = View.VISIBLE
            // Splits a fixed 75dp bar among the slides, e.g. 225px across 5 slides gives 45px
            // segments with no gap.
            val indicatorWith: Int = SizeUtils.dp2px(75F) / sliders.size
            holder.binding.indicatorView
                .setIndicatorGap(0)
                .setIndicatorDrawable(R.drawable.cms_banner_indicator_unselect, R.drawable.cms_banner_indicator_select)
                .setIndicatorSize(indicatorWith, SizeUtils.dp2px(3F), indicatorWith, SizeUtils.dp2px(3F))
        }
        // A fresh adapter is built on every bind; its page holders capture the current floor,
        // title and element position.
        mViewPager
            .setIndicatorView(holder.binding.indicatorView as IIndicator)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .setAdapter(object : BaseBannerAdapter<MaterialItem, BannerViewHolder>() {
                override fun onBind(holder: BannerViewHolder?, data: MaterialItem?, position: Int, pageSize: Int) {
                    holder?.bindData(data, position, pageSize)
                }

                override fun createViewHolder(parent: ViewGroup, itemView: View?, viewType: Int): BannerViewHolder {
                    return BannerViewHolder(
                        holder,
                        itemView!!,
                        floorNum,
                        title,
                        hPbanenrNum,
                        appSource,
                        callBack
                    )
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_chip_area_three_page_indicator
                }
            })
            .create()
        //轮播时间
        if (sliders.size == 1) {
            mViewPager.setAutoPlay(false)
        } else {
            mViewPager.setAutoPlay(true)
        }
        mViewPager.refreshData(sliders)
    }



    /**
     * Binds one banner page. A page with no image URL gets neither an image nor a click listener.
     */
    class BannerViewHolder constructor(
        private val holder: ViewHolder,
        itemView: View,
        private val floorNum: String?,
        private val title: String?,
        private val hPbanenrNum: Long?,
        private val appSource: String,
        private val callBack: CmsComponentIndexSliceGoodsInToOutCallBack
    ) :
        com.zhpan.bannerview.BaseViewHolder<MaterialItem>(itemView) {

        private val imageView: EasyImageView = findView(R.id.banner_image)

        override fun bindData(data: MaterialItem?, position: Int, pageSize: Int) {
            val imgUrl = data?.imgUrl
            if (imgUrl.isNullOrEmpty()) return
            Glide.with(imageView)
                .load(imgUrl)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(imageView)
            // Passes null as the last argument, unlike whole-cell clicks, and does nothing when
            // the slide has no link.
            imageView.setOnClickListener {
                data?.linkUrl?.let {
                    //点击事件
                    callBack.onItemViewClickListener(
                        title,
                        floorNum,
                        it,
                        hPbanenrNum,
                        null
                    )
                }
            }

        }
    }

    /**
     * Uses the same half-width and aspect-ratio sizing as the banner branch, applied here to the
     * single image.
     */
    private fun initLayoutParams(holder: ViewHolder, item: GoodsElement) {
        val layoutParams: ViewGroup.LayoutParams = holder.binding.ivImage.layoutParams
        val width: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30F)) / 2

        if (item.width > 0 && item.height > 0) {
            val val1: Float = item.height / item.width
            layoutParams.width = width
            layoutParams.height = (width * val1).toInt()
        } else {
            layoutParams.width = width
            layoutParams.height = width
        }
        holder.binding.ivImage.layoutParams = layoutParams
    }

    private fun initListener(holder: ViewHolder, item: GoodsElement) {
        // The listener reads the item captured at bind time; an empty link makes the click do
        // nothing.
        holder.binding.root.setOnClickListener {
            val clickUrl = item.linkUrl
            if (!TextUtils.isEmpty(clickUrl)) {
                callBack.onItemViewClickListener(
                    title,
                    floatNumb,
                    clickUrl,
                    item.position,
                    item
                )
            }
        }
    }
}
