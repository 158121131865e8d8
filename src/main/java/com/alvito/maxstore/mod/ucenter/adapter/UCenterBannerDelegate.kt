/*
 * Shows a user-center banner component from a multitype RecyclerView list as a swiping image
 * carousel. onBindViewHolder skips components that are not UCenterBannerBean or have no pictures,
 * may resize the carousel from heightLimit, and then passes the picture list to setupViewPager.
 * setupViewPager styles the indicator, builds a BannerViewPager adapter and feeds it the data.
 * Each page is a BannerViewHolder that loads its H5 image with Glide. Tapping a page opens a web
 * page built from the item's link fields and sends a click tracking event.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.bean.BannerItemBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterBannerBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexBannerDelegateBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.DrawableIndicator

import org.json.JSONObject

class UCenterBannerDelegate :
    ItemViewDelegate<UCenterComponentBean, UCenterBannerDelegate.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val root = UcenterIndexBannerDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(root)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: UCenterComponentBean
    ) {
        // The delegate is registered for the base component type, so it returns early for any
        // other subtype and leaves the row untouched.
        if (item !is UCenterBannerBean) {
            return
        }

        // A banner with no pictures has nothing to page through. Returning here also keeps the
        // later picMaterial!! assertion from throwing.
        if (item.picMaterial?.list.isNullOrEmpty()) {
            return
        }
        //“强制处理处理图片迭加高度问题”
        try {
            // Any exception while reading or converting heightLimit is swallowed by the catch, and
            // the carousel keeps its previous size.
            if (item.heightLimit != null) {
                val heightLimit = item.heightLimit!!
                val imageHeightAll = heightLimit.toInt()

                val imageViewLayoutParams =
                    holder.B.bannerView.layoutParams
                // Height is the width scaled by heightLimit / 1125. For example, a width of 1060
                // px with heightLimit 450 gives 1060 * 450 / 1125 = 424 px.
                imageViewLayoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
                imageViewLayoutParams.height =
                    (imageViewLayoutParams.width * (imageHeightAll / (1125 * 1.0))).toInt()

                holder.B.bannerView.layoutParams = imageViewLayoutParams
            }
        } catch (e: Exception) {
        }

        //绑定ViewPagerList集合
        setupViewPager(
            item.picMaterial!!.list,
            holder.B.bannerView as BannerViewPager<BannerItemBean, BannerViewHolder>,
            holder.B.indicatorView
        )
        // This row is made visible only after a successful bind. The early returns above do not
        // change its visibility.
        holder.itemView.isVisible = true
    }

    private fun setupViewPager(
        sliders: ArrayList<BannerItemBean>?,
        mViewPager: BannerViewPager<BannerItemBean, BannerViewHolder>,
        indicatorView: DrawableIndicator
    ) {
        // Selected and unselected indicators share one 16 x 3 dp size and have no gap between
        // them.
        indicatorView.setIndicatorGap(0)
            .setIndicatorDrawable(
                R.drawable.res_banner_indicator_mall_unselect,
                R.drawable.res_banner_indicator_mall_select
            ).setIndicatorSize(
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(3f),
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(3f)
            )

        // The pager-level page click callback does nothing. Navigation and tracking come from the
        // image click listener set in BannerViewHolder.bindData.
        mViewPager
            .setOnPageClickListener { position ->

            }
            .setIndicatorView(indicatorView)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .setAdapter(object : BaseBannerAdapter<BannerItemBean, BannerViewHolder>() {

                // Binding is forwarded to the holder with the page's position, which later becomes
                // the tracking banner number.
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: BannerItemBean?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.bindData(data, position, pageSize)
                }

                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View,
                    viewType: Int
                ): BannerViewHolder {
                    return BannerViewHolder(
                        itemView
                    )
                }


                // Every page inflates the same layout, which must contain the banner_image view
                // looked up in BannerViewHolder.
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.ucenter_index_banner_item
                }

            }).create()

        //少于2个不滚动
        if (sliders != null && sliders.size == 1) {
            // Autoplay is off only when there is exactly one slide. A null list, or two or more
            // slides, turns it on. An empty list cannot reach here because of the check in
            // onBindViewHolder.
            mViewPager.setAutoPlay(false)
        } else {
            mViewPager.setAutoPlay(true)
        }
        // The data is pushed only after create() and the autoplay setting, so the pager is fully
        // configured before pages are built.
        mViewPager.refreshData(sliders)
    }

    /**
     * B is the row's view binding. onBindViewHolder reaches the pager and indicator through it.
     */
    class ViewHolder(val B: UcenterIndexBannerDelegateBinding) : RecyclerView.ViewHolder(B.root)

    class BannerViewHolder(itemView: View) : BaseViewHolder<BannerItemBean>(itemView) {

        private val imageView: EasyImageView

        init {
            imageView =
                findView(R.id.banner_image) as EasyImageView
        }

        /**
         * A page with no data or no image URL returns before both the image load and the click
         * listener are set.
         */
        override fun bindData(data: BannerItemBean?, position: Int, pageSize: Int) {
            if (data == null) {
                return
            }
            if (data.imgUrlH5.isNullOrEmpty()) {
                return
            }

            Glide
                .with(imageView)
                .load(data.imgUrlH5)
                .into(imageView)

            // The destination comes from linkType, linkUrlH5 and linkObject combined by
            // DealLinkObjectGetURLUtils, then passed through URLConfig.getCorrectURL.
            imageView.setOnClickListener {
                StartPageUtils.startWebPage(
                    imageView.context,
                    URLConfig.getCorrectURL(
                        DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                            data.linkType,
                            data.linkUrlH5,
                            data.linkObject
                        )
                    ),
                    "",
                    LoadingDelegate.typePartLoading
                )

                //加入埋点
                val json = JSONObject()
                json.put("df_pagename", "个人中心页")
                json.put("df_pageType", CMSPageConfig.pageTypeName)
                json.put("df_modulename", TrackingNames.Modules.mallBanner.value)
                json.put("df_elementname", TrackingNames.Elements.clickBanner.value)
                // The adapter position starts at 0, so the first banner is reported as 1.
                json.put("df_HPBanenrNum", position + 1)
                json.put("df_contentTitle", data.titleCn)
                json.put("df_JumpAddress", data.linkUrlH5)
                Tracking.elementClickCms(json)

            }
        }
    }
}
