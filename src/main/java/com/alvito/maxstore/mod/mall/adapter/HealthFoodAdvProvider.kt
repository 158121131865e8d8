/*
 * Binds an advertisement element in the health-food list, which HealthFoodMultiAdapter routes here
 * through MULTI_TYPE_ADV. The image is loaded with a placeholder and sized to the screen width
 * minus 20dp. Its height follows the element's height-to-width ratio, or equals the width when
 * either dimension is not positive. Tapping opens linkUrl as a web page, but only when that URL is
 * not empty.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallHealthFoodAdsAdapterBinding
import com.alvito.maxstore.mod.mall.model.GoodsElement

class HealthFoodAdvProvider : BaseItemProvider<GoodsElement>() {

    override val itemViewType: Int get() {
        return HealthFoodMultiAdapter.MULTI_TYPE_ADV
    }

    override val layoutId: Int get() {
        return R.layout.mall_health_food_ads_adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallHealthFoodAdsAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun convert(holder: BaseViewHolder, goodsElement: GoodsElement) {
        val viewHolder = holder as ViewHolder
        // With an empty imgUrl no load is started, so a recycled view keeps its previous image.
        if (!TextUtils.isEmpty(goodsElement.imgUrl)) {
            Glide.with(viewHolder.binding.ivImage)
                .load(goodsElement.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(viewHolder.binding.ivImage)
        }

        val layoutParams = viewHolder.binding.ivImage.layoutParams
        // For example, on a 1080 px wide screen at density 3, 20dp is 60 px, which gives a
        // maxWidth of 1020.
        val maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
        if (goodsElement.width > 0 && goodsElement.height > 0){
            // For example, height 1500 and width 750 give a ratio of 2, so with a maxWidth of 1020
            // the image becomes 1020 by 2040.
            val widthRatio = goodsElement.height / goodsElement.width
            layoutParams.width = maxWidth
            layoutParams.height = (maxWidth * widthRatio).toInt()
        } else {
            layoutParams.width = maxWidth
            layoutParams.height = maxWidth
        }
        // Assigning layoutParams back to the view makes it request a layout with the new size.
        viewHolder.binding.ivImage.layoutParams = layoutParams

        viewHolder.binding.root.setOnClickListener {
            // An empty linkUrl turns the tap into a no-op; the page is opened with a null title.
            if (!TextUtils.isEmpty(goodsElement.linkUrl)) {
                StartPageUtils.startWebPage(
                    viewHolder.binding.root.context,
                    goodsElement.linkUrl,
                    null,
                    LoadingDelegate.typePartLoading,
                )
            }
        }
    }

    class ViewHolder(val binding: MallHealthFoodAdsAdapterBinding) : BaseViewHolder(binding.root)
}
