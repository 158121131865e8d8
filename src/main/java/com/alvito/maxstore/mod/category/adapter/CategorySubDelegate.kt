/*
 * Binds one right-hand category item in a multitype list: a title row, an optional banner carousel
 * and a three-column grid of sub-categories. onBindViewHolder runs the three update steps in
 * order. Each step sets the view state for both branches, so a recycled holder does not keep the
 * previous item's look. Clicks on the title row or on a banner slide open a web page and send a
 * tracking event built as a JSONObject. The long-click handler is copied into a new
 * CategorySubAdapter at bind time, so it must be set before items are bound.
 */
package com.alvito.maxstore.mod.category.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.BannerPlaceholderData
import com.alvito.maxstore.mod.category.bean.CategoryBean
import com.alvito.maxstore.mod.category.databinding.CategoryRightSubDelegateAdapterBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.DrawableIndicator
import org.json.JSONObject

/**
 * 一级分类下的二级分类 即右侧分类的一个 Item
 */
internal class CategorySubDelegate constructor(
    val fragment: Fragment
) : ItemViewDelegate<CategoryBean, CategorySubDelegate.ViewHolder>() {
    /**
     * Does nothing by default. Each bind copies the current value into a fresh CategorySubAdapter,
     * so a later change only reaches items bound after it.
     */
    var onLongClickListener: (CategoryBean) -> Unit = {}
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            CategoryRightSubDelegateAdapterBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    /**
     * Title, then banner, then sub-category grid; the three steps touch separate views, so their
     * order does not change the result.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CategoryBean) {
        updateTitleView(holder, item)
        updateCategoryBanner(holder, item)
        updateCategorySubView(holder, item)
    }

    /**
     * 更新分类标题
     */
    private fun updateTitleView(holder: ViewHolder, item: CategoryBean) {
        // Hot-recommend items hide the more-link and arrow. A recycled holder may still carry the
        // click listener from a non-hot item, so clearing isClickable stops taps from reaching it.
        if (item.isHotRecommend) {
            holder.binding.ivCategory.setImageResource(R.mipmap.res_category_hot_icon)
            holder.binding.rlTabTint.setBackgroundResource(R.drawable.res_category_right_hot_title)
            holder.binding.tvMore.visibility = View.GONE
            holder.binding.ivArrow.visibility = View.GONE
            holder.binding.tvTabTint.text = item.name
            holder.binding.rlTabTint.isClickable = false
        } else {
            holder.binding.ivCategory.setImageResource(R.mipmap.res_category_blue_icon)
            // Clears the hot title background that a recycled holder may still carry.
            holder.binding.rlTabTint.background = null
            holder.binding.tvMore.visibility = View.VISIBLE
            holder.binding.ivArrow.visibility = View.VISIBLE
            holder.binding.tvTabTint.text = item.name
            // setOnClickListener also makes the row clickable again, which undoes the isClickable
            // = false set for a hot item on the same holder.
            holder.binding.rlTabTint.setOnClickListener {
                // Built from the item's id and channelId. For example, id 5 and channelId 17 give
                // baseUrl + "/shopMall/product/list?categoryId=5&channelId=17". The same URL is
                // reported as the jump address, with parentName as the content title.
                val url =
                    EnvStoreProvider.baseUrl + "/shopMall/product/list?categoryId=${item.id}&channelId=${item.channelId}"
                StartPageUtils.startWebPage(holder.itemView.context, url)
                reportElementClick(
                    TrackingNames.Modules.moreCategories.value,
                    TrackingNames.Elements.clickMoreCategories.value,
                    item.parentName,
                    jumpAddress = url
                )
            }
        }
    }


    /**
     * 更新分类Banner
     */
    private fun updateCategoryBanner(holder: ViewHolder, item: CategoryBean) {
        // A null or empty list hides the whole banner container, so no pager is configured for
        // that item.
        if (item.bannerPlaceholders.isNullOrEmpty()) {
            holder.binding.constraintBannerView.visibility = View.GONE
        } else {
            holder.binding.constraintBannerView.visibility = View.VISIBLE
            setupViewPager(
                item.bannerPlaceholders,
                holder.binding.bannerView as BannerViewPager<BannerPlaceholderData, BannerViewHolder>,
                holder.binding.indicatorView
            )
        }
    }

    /**
     * 设置Banner Adapter 绑定数据
     */
    private fun setupViewPager(
        sliders: ArrayList<BannerPlaceholderData>?,
        mViewPager: BannerViewPager<BannerPlaceholderData, BannerViewHolder>,
        indicatorView: DrawableIndicator
    ) {
        // Both indicator states use 16×3 dp drawables with no gap between them.
        indicatorView.setIndicatorGap(0)
            .setIndicatorDrawable(
                R.drawable.res_banner_indicator_mall_unselect,
                R.drawable.res_banner_indicator_mall_select
            )
            .setIndicatorSize(
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(3f),
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(3f)
            )
        // The fragment lifecycle is registered so that the pager's auto-play can follow it. The
        // pager's indicator, adapter and slides are all set up again on every bind of this item.
        mViewPager.setLifecycleRegistry(fragment.lifecycle)
            .setIndicatorView(indicatorView)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .setAdapter(object :
                BaseBannerAdapter<BannerPlaceholderData, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: BannerPlaceholderData?,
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
                    // itemView is asserted non-null; a null here throws NullPointerException. It
                    // is expected to come from the layout returned by getLayoutId.
                    return BannerViewHolder(itemView!!)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.category_right_sub_slider_item
                }
            })
            .create()
        // A single slide turns auto-play off; two or more turn it on. A null list has size null,
        // which is not 1, so it also turns auto-play on.
        if (sliders?.size == 1) {
            mViewPager.setAutoPlay(false)
        } else {
            mViewPager.setAutoPlay(true)
        }
        // Hands the slides to the pager after the settings above are in place.
        mViewPager.create(sliders)

    }

    /**
     * Nested rather than inner, so it has no outer instance. That is why it carries its own copy
     * of reportElementClick.
     */
    class BannerViewHolder(itemView: View) :
        BaseViewHolder<BannerPlaceholderData>(itemView) {
        private val imageView: EasyImageView = findView(R.id.banner_image)

        override fun bindData(data: BannerPlaceholderData?, position: Int, pageSize: Int) {
            // A null item or an empty mediaUrl loads no image and sets no click listener for that
            // page.
            if (data != null && !data.mediaUrl.isNullOrEmpty()) {
                Glide.with(imageView).load(data.mediaUrl).into(imageView)
                initListener(this.itemView, data, position)
            }
        }

        private fun initListener(itemView: View, data: BannerPlaceholderData, position: Int) {
            imageView.setOnClickListener {
                // Opens the slide's linkUrl, passing an empty string as the third argument.
                StartPageUtils.startWebPage(itemView.context, data.linkUrl, "")
                // The position is reported 1-based, so position 0 is sent as "1".
                reportElementClick(
                    TrackingNames.Modules.classifiedPageRecommendAdvertisingSpace.value,
                    TrackingNames.Elements.classifiedPageRecommendAdvertisingSpace.value,
                    data.contentTitle,
                    jumpAddress = data.linkUrl,
                    hPbanenrNum = (position + 1).toString()
                )
            }
        }

        /**
         * 埋点上报
         */
        private fun reportElementClick(
            moduleName: String,
            elementName: String,
            contentTitle: String? = null,
            contentSubtitle: String? = null,
            jumpAddress: String? = null,
            hPbanenrNum: String? = null
        ) {
            // Page name, module and element are always present. Each optional field is added only
            // when non-null and non-empty, so a missing value leaves the key out instead of
            // sending "".
            val properties = JSONObject().apply {
                put("df_pagename", TrackingNames.Pages.categoryPage.value)
                put("df_modulename", moduleName)
                put("df_elementname", elementName)
                if (!contentTitle.isNullOrEmpty()) {
                    put("df_contentTitle", contentTitle)
                }
                if (!contentSubtitle.isNullOrEmpty()) {
                    put("df_contentSubtitle", contentSubtitle)
                }
                if (!jumpAddress.isNullOrEmpty()) {
                    put("df_JumpAddress", jumpAddress)
                }
                if (!hPbanenrNum.isNullOrEmpty()) {
                    put("df_HPbanenrNum", hPbanenrNum)
                }
            }
            Tracking.elementClickCms(properties)
        }

    }

    /**
     * 更新分类下的二级分类推荐
     */
    private fun updateCategorySubView(holder: ViewHolder, item: CategoryBean) {
        // A new GridLayoutManager with 3 spans and a new adapter are created on every bind. This
        // keeps the grid free of a previous item's data and picks up the current
        // onLongClickListener.
        holder.binding.rv.layoutManager = GridLayoutManager(holder.binding.rv.context, 3)
        val adapter = CategorySubAdapter()
        adapter.onLongClickListener = onLongClickListener
        // Loads this item's subCategoryList into the new adapter before it is attached to the
        // RecyclerView.
        adapter.setNewData(item.subCategoryList)
        holder.binding.rv.adapter = adapter
    }

    class ViewHolder(val binding: CategoryRightSubDelegateAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     *  埋点上报
     * @param moduleName kotlin.String
     * @param elementName kotlin.String
     * @param contentTitle kotlin.String?
     * @param contentSubtitle kotlin.String?
     * @param jumpAddress kotlin.String?
     * @param hPbanenrNum kotlin.String?  //推荐位placeholder，序号从左至右，从上到下从1开始
     * @return Unit
     */
    private fun reportElementClick(
        moduleName: String,
        elementName: String,
        contentTitle: String? = null,
        contentSubtitle: String? = null,
        jumpAddress: String? = null,
        hPbanenrNum: String? = null
    ) {
        /**
         * Builds the same properties as BannerViewHolder's copy. Empty or null optional values are
         * left out of the JSON.
         */
        val properties = JSONObject().apply {
            put("df_pagename", TrackingNames.Pages.categoryPage.value)
            put("df_modulename", moduleName)
            put("df_elementname", elementName)
            if (!contentTitle.isNullOrEmpty()) {
                put("df_contentTitle", contentTitle)
            }
            if (!contentSubtitle.isNullOrEmpty()) {
                put("df_contentSubtitle", contentSubtitle)
            }
            if (!jumpAddress.isNullOrEmpty()) {
                put("df_JumpAddress", jumpAddress)
            }
            if (!hPbanenrNum.isNullOrEmpty()) {
                put("df_HPbanenrNum", hPbanenrNum)
            }
        }
        Tracking.elementClickCms(properties)
    }
}
