/*
 * Shows a CMS feature-slider component as an auto-playing image banner in a multitype RecyclerView
 * list, and reports page switches and clicks to tracking. onBindViewHolder checks the component's
 * content, sizes the banner from the configured design height and passes the slide list to
 * setupViewPager. setupViewPager sets up the indicator, the page-change callback and a
 * BannerViewHolder adapter, then builds the pager. Each page selection notifies the optional
 * Callback and, when the delegate is attached and CMSPageConfig allows scrolling, sends an
 * exposure event. The attach and detach callbacks toggle mAttachedToWindow and start or stop the
 * banner loop.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentFeatureSliderContentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallFeatureBannerDelegateBinding
import com.alvito.maxstore.mod.mall.view.FeatureBannerIndicator
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import org.json.JSONObject

class MallFeatureBannerDelegate(
    val fragment: Fragment,
    val callback: Callback?
) : ItemViewDelegate<CmsComponentBean, MallFeatureBannerDelegate.ViewHolder>() {
    /**
     * Set by onViewAttachedToWindow and cleared by onViewDetachedFromWindow. It is one flag for
     * the whole delegate, read by the page callback and by updateExposureEvent.
     */
    private var mAttachedToWindow: Boolean = false

    class ViewHolder(val binding: MallFeatureBannerDelegateBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Lets the host react to each selected page; it receives the slide and its zero-based index.
     */
    interface Callback {
        fun onBannerPageSwitch(bannerItem: FeatureSliderItem, position: Int)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = MallFeatureBannerDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * If the content is the wrong type or has an empty list, the component is posted back on the
     * mall_refresh_cms_page bus after 50 ms and the method returns, skipping all binding and
     * visibility changes for this holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        val content = item.content
        if (content !is CmsComponentFeatureSliderContentBean) {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
            return
        }
        if (content.list.isNullOrEmpty()) {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
            return
        }

        // runCatching drops any failure in converting or applying the height, which leaves the
        // banner at its inflated size; a null height skips resizing.
        runCatching {
            content.height?.let {
                val imageHeight = it.toInt()
                // the height is given relative to a 1125 wide design
                val layoutParams: ViewGroup.LayoutParams = holder.binding.bannerView.layoutParams
                layoutParams.width = ScreenUtils.getScreenWidth()
                // Scales the design height to the screen width: with height 600 and a 1080 px
                // screen, 1080 * (600 / 1125.0) = 576 px.
                layoutParams.height = (layoutParams.width * (imageHeight / (1125 * 1.0))).toInt()
                holder.binding.bannerView.layoutParams = layoutParams
            }
        }

        // Unchecked cast: the binding's banner view is assumed to be a BannerViewPager of
        // FeatureSliderItem pages.
        val viewPager = holder.binding.bannerView as BannerViewPager<FeatureSliderItem, BannerViewHolder>
        val indicatorView = holder.binding.indicatorView
        setupViewPager(content.list, viewPager, indicatorView, item.floorNum)
        holder.itemView.visibility = View.VISIBLE
    }

    private fun setupViewPager(
        sliders: ArrayList<FeatureSliderItem>?,
        viewPager: BannerViewPager<FeatureSliderItem, BannerViewHolder>,
        indicatorView: FeatureBannerIndicator,
        floorNum: String?
    ) {
        if (sliders.isNullOrEmpty()) return
        // The 75 dp indicator track is split evenly across the slides with integer division. For
        // example, 225 px over 4 slides gives 56 px per segment, and with a zero gap the segments
        // sit side by side.
        var width = (SizeUtils.dp2px(15f * 5))
        width /= sliders.size

        indicatorView.setIndicatorGap(0)
            .setIndicatorDrawable(
                R.drawable.res_banner_indicator_mall_unselect,
                R.drawable.res_banner_indicator_mall_select
            )
            .setIndicatorSize(width, SizeUtils.dp2px(3f), width, SizeUtils.dp2px(3f))
        // The page click listener is empty; clicks are handled by each BannerViewHolder's own
        // image listener.
        viewPager.setOnPageClickListener { }
            .setIndicatorView(indicatorView)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The callback runs on every selection, but exposure is sent only while
                    // attached and while neither CMSPageConfig stop flag is set.
                    callback?.onBannerPageSwitch(sliders[position], position)
                    if (mAttachedToWindow && !CMSPageConfig.isNeedStopScroll && !CMSPageConfig.isNeedStopScrollForFeature)
                        updateExposureEvent(
                            sliders[position], position
                        )
                }
            })
            .setAdapter(object : BaseBannerAdapter<FeatureSliderItem, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: FeatureSliderItem?,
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
                    return BannerViewHolder(itemView!!, floorNum)
                }

                override fun getLayoutId(viewType: Int) = R.layout.mall_feature_slider_item_page
            })
            .create()
        // A single slide does not auto-play; any larger list rotates automatically, with looping
        // started or stopped by the attach callbacks.
        if (sliders.size == 1) {
            viewPager.setAutoPlay(false)
        } else {
            viewPager.setAutoPlay(true)
        }
        viewPager.create(sliders)
    }

    /**
     * Binds one slide's image and wires its click to navigation plus click tracking.
     */
    class BannerViewHolder(itemView: View, private val floorNum: String?) : BaseViewHolder<FeatureSliderItem>(itemView) {
        private val imageView: EasyImageView = findView(R.id.banner_image)

        override fun bindData(data: FeatureSliderItem?, position: Int, pageSize: Int) {
            // Slides with a null or empty imgUrl are left unbound: they get no image load and no
            // click listener.
            data?.imgUrl?.takeIf { it.isNotEmpty() }?.let {
                Glide.with(imageView).load(data.imgUrl).into(imageView as ImageView)
                imageView.setOnClickListener {
                    // Builds the target from linkType, linkUrl and linkObject, normalizes it with
                    // URLConfig.getCorrectURL, and opens it as a web page with partial loading.
                    StartPageUtils.startWebPage(
                        imageView.context, URLConfig.getCorrectURL(
                            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                                data.linkType,
                                data.linkUrl,
                                data.linkObject
                            )
                        ), "", LoadingDelegate.typePartLoading
                    )
                    val json = JSONObject()
                    json.put("df_pagename", CMSPageConfig.pageName)
                    json.put("df_pageType", CMSPageConfig.pageTypeName)
                    json.put(
                        "df_modulename",
                        TrackingNames.Modules.mallFeatureBanner.value
                    )
                    json.put(
                        "df_elementname",
                        TrackingNames.Elements.clickFeatureBanner.value
                    )
                    // The banner number is 1-based, so the first page reports 1.
                    json.put("df_HPBanenrNum", position + 1)
                    json.put("df_contentTitle", data.title)
                    json.put("df_JumpAddress", data.linkUrl)

                    Tracking.elementClickCms(json)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        mAttachedToWindow = true
        // Resumes auto-rotation each time the banner comes on screen; detaching stops it, so an
        // off-screen banner does not keep paging.
        holder.binding.bannerView.startLoop()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        mAttachedToWindow = false
        holder.binding.bannerView.stopLoop()
    }

    /**
     * Rechecks attachment itself, so every caller gets the same gate; unlike the click event, it
     * carries no page name or page type fields.
     */
    private fun updateExposureEvent(
        data: FeatureSliderItem,
        position: Int
    ) {
        if (!mAttachedToWindow) return
        val json = JSONObject()
        json.put("df_modulename", TrackingNames.Modules.mallFeatureBanner.value)
        json.put("df_elementname", TrackingNames.Elements.clickFeatureBanner.value)
        json.put("df_HPBanenrNum", position + 1)
        json.put("df_contentTitle", data.title)
        json.put("df_JumpAddress", data.linkUrl)

        Tracking.exposureEventCms(json)
    }
}
