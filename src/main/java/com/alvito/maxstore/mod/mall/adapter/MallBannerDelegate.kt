/*
 * Draws a CMS slider component as an image banner in a multitype list. onBindViewHolder checks the
 * component content and asks for a page refresh through LiveEventBus when it is not a slider or
 * has no slides. Otherwise it scales the banner height to the screen width and calls
 * setupViewPager. setupViewPager styles the indicator, attaches a BaseBannerAdapter that creates a
 * BannerViewHolder per page, sets autoplay and pushes the slides. Each BannerViewHolder loads its
 * image with Glide and, on tap, opens the linked page and sends a click tracking event with the
 * slide position and floor number.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSlideImageItem
import com.alvito.cms.components.model.CmsComponentSliderContentBean
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallBannerDelegateBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.DrawableIndicator
import org.json.JSONObject

/**
 *   商城banner
 */
class MallBannerDelegate(val fragment: Fragment) : ItemViewDelegate<CmsComponentBean, MallBannerDelegate.ViewHolder>() {


    /**
     * One banner page; floorNum comes from the CMS component so click events can report the floor
     * the banner belongs to.
     */
    class BannerViewHolder(itemView: View, private val floorNum: String?) : BaseViewHolder<CmsComponentSlideImageItem>(itemView) {
        private val  imageView : EasyImageView = findView(R.id.banner_image) as EasyImageView

        /**
         * A page with null data or an empty or null imgUrl gets no image load and no click
         * listener.
         */
        override fun bindData(data: CmsComponentSlideImageItem?, position: Int, pageSize: Int) {
            data?.let {
                if (data.imgUrl?.isNotEmpty() == true) {
                    Glide.with(imageView).load(data.imgUrl).into(imageView)

                    // The target is built from linkType, linkUrl and linkObject, passed through
                    // URLConfig.getCorrectURL, and opened with StartPageUtils.startWebPage using
                    // the part-loading type.
                    imageView.setOnClickListener() {
                        StartPageUtils.startWebPage(
                            imageView.context, URLConfig.getCorrectURL(
                                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                                    data.linkType,
                                    data.linkUrl,
                                    data.linkObject
                                )
                            ), "", LoadingDelegate.typePartLoading
                        )

                         //商城banner点击
                        val json = JSONObject()
                        json.put("df_pagename", CMSPageConfig.pageName)//页面名称
                        json.put("df_pageType", CMSPageConfig.pageTypeName)//页面类型
                        json.put("df_modulename",TrackingNames.Modules.mallBanner.value)//模块名称
                        json.put("df_elementname",TrackingNames.Elements.clickBanner.value)//元素名称

                        // position is zero-based, so the first slide is reported as 1.
                        json.put("df_HPBanenrNum", position + 1)//位置
                        json.put("df_JumpAddress", data.linkUrl)//跳转地址
                        json.put("df_floorNum",floorNum)//楼层号
                        Tracking.elementClickCms(json)
                    }
                }
            }

        }

    }

    class ViewHolder(val B: MallBannerDelegateBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = MallBannerDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Both early returns re-post the same item on the mall_refresh_cms_page channel after 50 ms
     * and leave the row's views untouched.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        if(item.content !is  CmsComponentSliderContentBean){    //不是banner，重新获取数据
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item,50)
            return
        }
        val bean = item.content as CmsComponentSliderContentBean
        if(bean.list.isNullOrEmpty()){ //没有数据，重新获取数据
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item,50)
            return
        }
        // Any failure while converting bannerHeight or setting the size is swallowed, and the view
        // keeps its existing size.
        runCatching {
            bean.bannerHeight?.let {
                //动态设置view 的宽高
                val bannerHeight = bean.bannerHeight!!.toInt()
                val layoutParams = holder.B.bannerView.layoutParams
                layoutParams.width = ScreenUtils.getScreenWidth()
                // Height is the screen width times bannerHeight / 1125; a 1080-pixel screen with
                // bannerHeight 450 gives 1080 × 0.4 = 432 pixels.
                layoutParams.height = (layoutParams.width * (bannerHeight / 1125.0)).toInt()
                holder.B.bannerView.layoutParams = layoutParams
            }
        }

        val list = bean.list
        // The casts let the generic BannerViewPager accept this delegate's slide item and page
        // holder types.
        setupViewPager(
            list as ArrayList<CmsComponentSlideImageItem>?,
            holder.B.bannerView as BannerViewPager<CmsComponentSlideImageItem, BannerViewHolder>,
            holder.B.indicatorView,
            item.floorNum
        )

        // Reached only when slides exist, so a row that posted a refresh never gets this call.
        holder.itemView.visibility = View.VISIBLE
    }

    /**
     *  将viewpager设置给指示器
     */
    @SuppressLint("WrongConstant")
    private fun setupViewPager(sliders: ArrayList<CmsComponentSlideImageItem>?, mViewPager: BannerViewPager<CmsComponentSlideImageItem,BannerViewHolder>, indicatorView: DrawableIndicator,floorNum: String?) {
        indicatorView.apply {
            setIndicatorGap(0)
            // Both states use the same 16 by 3 dp size with no gap, so only the drawable swap
            // marks the selected page.
            setIndicatorDrawable(
                R.drawable.res_banner_indicator_mall_unselect,
                R.drawable.res_banner_indicator_mall_select
            )
            setIndicatorSize(
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(3f),
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(3f)
            )
        }
        mViewPager.apply {
            setIndicatorView(indicatorView)
            setIndicatorSlideMode(0)
            // The indicator is attached but set to GONE, so the styling above shows only if its
            // visibility is changed later.
            setIndicatorVisibility(View.GONE)
            setIndicatorGravity(0)
            setAdapter(object : BaseBannerAdapter<CmsComponentSlideImageItem,BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: CmsComponentSlideImageItem?,
                    position: Int,
                    pageSize: Int
                ) {
                    if (holder != null) {
                        holder.bindData(data, position, pageSize)
                    }
                }

                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View?,
                    viewType: Int
                ): BannerViewHolder {
                    // Each page holder gets the floorNum captured from setupViewPager's argument
                    // for this bind.
                    return BannerViewHolder(itemView!!, floorNum)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.mall_item_page_indicator
                }

            }).create()
        }

        // 设置是否自动翻页
        if(sliders?.size == 1){ //只有一张图，禁止自动翻页
            // Exactly one slide turns autoplay off; any other count, including a null list, turns
            // it on.
            mViewPager.setAutoPlay(false)
        }else{
            mViewPager.setAutoPlay(true)
        }

        // refreshData hands the slides to the banner after create() has built it with the adapter
        // above.
        mViewPager.refreshData(sliders)


    }

}
