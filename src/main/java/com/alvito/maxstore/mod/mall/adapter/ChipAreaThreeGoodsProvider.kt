/*
 * Binds one goods tile of a multi-type adapter from a FrontOperateSeatMini whose goodsDto holds a
 * title, subtitle, label image, background image and a goods list, and shows up to two product
 * cells with optional promotional prices. onCreateViewHolder builds a binding-backed ViewHolder
 * that convert casts back to reach the views. Each convert also installs a click listener that
 * opens the goods link as a web page and, when the goods list is non-empty, sends a CMS
 * element-click event. flootNum is passed in by the creator and only used as the floor number in
 * that event.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.cms.components.tracking.FlashSaleCmsTracking
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallChipAreaThreeGoodsItemBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import java.math.BigDecimal
import org.json.JSONObject

/**
 * @description 描述: 商品信息 item
 */
class ChipAreaThreeGoodsProvider(val flootNum: String?) :
    BaseItemProvider<FrontOperateSeatMini>() {

    /**
     * The multi-type adapter routes items whose type equals MULTI_TYPE_GOODS to this provider, so
     * this value must match the one the adapter assigns.
     */
    override val itemViewType: Int get() {
        return ChipAreaThreeMultiAdapter.MULTI_TYPE_GOODS
    }

    override val layoutId: Int get() {
        return R.layout.mall_chip_area_three_goods_item
    }

    /**
     * Inflates the view binding rather than relying on layoutId, and returns the binding-holding
     * ViewHolder; convert casts to that class, so any other holder type would throw
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MallChipAreaThreeGoodsItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun convert(holder: BaseViewHolder, item: FrontOperateSeatMini) {
        val viewHolder = holder as ViewHolder

        // An item without goodsDto binds nothing, so a recycled holder keeps the views and click
        // listener set by its previous item.
        if (item.goodsDto == null) {
            return
        }
        // Copying into a local non-null val lets the rest of convert and the click lambda use
        // goodsDto without repeated null checks.
        val goodsDto = item.goodsDto ?: return
        viewHolder.B.tvGoodsTitle.text = goodsDto.title
        viewHolder.B.tvGoodsSubTitle.text = goodsDto.subTitle
        // Clearing when there is no URL cancels any pending load and empties a recycled view, so
        // an earlier item's label cannot stay visible.
        if (!goodsDto.tagUrl.isNullOrEmpty()) {
            Glide.with(viewHolder.B.ivGoodsLabel).load(goodsDto.tagUrl).into(viewHolder.B.ivGoodsLabel)
        } else {
            Glide.with(viewHolder.B.ivGoodsLabel).clear(viewHolder.B.ivGoodsLabel)
        }
        if (!goodsDto.bgImageUrl.isNullOrEmpty()){
            Glide.with(viewHolder.B.ivGoodsBg).load(goodsDto.bgImageUrl).into(viewHolder.B.ivGoodsBg)
        } else{
            Glide.with(viewHolder.B.ivGoodsBg).clear(viewHolder.B.ivGoodsBg)
            // With no background URL the image is cleared and the view falls back to a white
            // background colour.
            viewHolder.B.ivGoodsBg.setBackgroundColor(viewHolder.B.ivGoodsBg.resources.getColor(R.color.col_ffffff))
        }
        // Only sizes 1 and 2 show cells: one item shows just the left cell, two show left and
        // right, and a null, empty or longer list hides both.
        if (goodsDto.goodsList?.size == 1) {
            val lists = goodsDto.goodsList!![0]
            viewHolder.B.rlGoodsLeftItem.visibility= View.VISIBLE
            viewHolder.B.rlGoodsRightItem.visibility = View.GONE
            if (!lists.picUrl.isNullOrEmpty()){
                Glide.with(viewHolder.B.rlGoodsLeftItem).load(lists.picUrl).into(viewHolder.B.ivGoodsLeftPromotionPicture)
            }else{
                Glide.with(viewHolder.B.rlGoodsLeftItem).clear(viewHolder.B.ivGoodsLeftPromotionPicture)
            }
            // A price is shown only when the tile enables prices and this product has a promPrice;
            // otherwise the whole price row is hidden.
            if (goodsDto.priceShow && lists.promPrice != null){
                viewHolder.B.rlGoodsLeftPromPrice.visibility = View.VISIBLE
                // promPrice is turned into text, parsed as BigDecimal and printed again before
                // trimming; a non-numeric string would make the BigDecimal constructor throw
                // NumberFormatException.
                viewHolder.B.tvGoodsLeftPromPrice.text = getBigDecimalString(BigDecimal(lists.promPrice!!.toString()).toString())
                // priceType 1 gives plain red text with no flag or background, 2 gives the
                // marketing flag, background and white text; any other value leaves these three
                // views as the previous binding set them.
                when(lists.priceType){
                    1->{
                        viewHolder.B.ivLeftMarketingPriceFlag.visibility = View.GONE
                        viewHolder.B.rlFlashSaleLeftPrice.background = null
                        viewHolder.B.tvGoodsLeftPromPrice.setTextColor(ColorUtils.getColor(R.color.col_ff5757))
                    }
                    2->{
                        viewHolder.B.ivLeftMarketingPriceFlag.visibility = View.VISIBLE
                        viewHolder.B.rlFlashSaleLeftPrice.setBackgroundResource(R.drawable.mall_marketing_price_bg)
                        viewHolder.B.tvGoodsLeftPromPrice.setTextColor(ColorUtils.getColor(R.color.col_ffffff))
                    }
                }
            }else{
                viewHolder.B.rlGoodsLeftPromPrice.visibility = View.GONE
            }
        }else if (goodsDto.goodsList?.size == 2){
            viewHolder.B.rlGoodsLeftItem.visibility= View.VISIBLE
            viewHolder.B.rlGoodsRightItem.visibility = View.VISIBLE
            // The left cell in the two-item case is bound exactly like the single-item case, from
            // index 0.
            val lists = goodsDto.goodsList!![0]
            if (!lists.picUrl.isNullOrEmpty()){
                Glide.with(viewHolder.B.rlGoodsLeftItem).load(lists.picUrl).into(viewHolder.B.ivGoodsLeftPromotionPicture)
            }else{
                Glide.with(viewHolder.B.rlGoodsLeftItem).clear(viewHolder.B.ivGoodsLeftPromotionPicture)
            }
            if (goodsDto.priceShow && lists.promPrice != null){
                viewHolder.B.rlGoodsLeftPromPrice.visibility = View.VISIBLE
                viewHolder.B.tvGoodsLeftPromPrice.text = getBigDecimalString(BigDecimal(lists.promPrice!!.toString()).toString())
                when(lists.priceType){
                    1->{
                        viewHolder.B.ivLeftMarketingPriceFlag.visibility = View.GONE
                        viewHolder.B.rlFlashSaleLeftPrice.background = null
                        viewHolder.B.tvGoodsLeftPromPrice.setTextColor(ColorUtils.getColor(R.color.col_ff5757))
                    }
                    2->{
                        viewHolder.B.ivLeftMarketingPriceFlag.visibility = View.VISIBLE
                        viewHolder.B.rlFlashSaleLeftPrice.setBackgroundResource(R.drawable.mall_marketing_price_bg)
                        viewHolder.B.tvGoodsLeftPromPrice.setTextColor(ColorUtils.getColor(R.color.col_ffffff))
                    }
                }
            }else{
                viewHolder.B.rlGoodsLeftPromPrice.visibility = View.GONE
            }
            // The right cell repeats the left-cell steps with index 1 and the right-hand views.
            val rightLists = goodsDto.goodsList!![1]
            if (!rightLists.picUrl.isNullOrEmpty()){
                Glide.with(viewHolder.B.rlGoodsRightItem).load(rightLists.picUrl).into(viewHolder.B.ivGoodsRightPromotionPicture)
            }else{
                Glide.with(viewHolder.B.rlGoodsRightItem).clear(viewHolder.B.ivGoodsRightPromotionPicture)
            }
            if (goodsDto.priceShow && rightLists.promPrice != null){
                viewHolder.B.rlGoodsRightPromPrice.visibility = View.VISIBLE
                viewHolder.B.tvGoodsRightPromPrice.text = getBigDecimalString(BigDecimal(rightLists.promPrice!!.toString()).toString())
                when(rightLists.priceType){
                    1->{
                        viewHolder.B.ivRightMarketingPriceFlag.visibility = View.GONE
                        viewHolder.B.rlFlashSaleRightPrice.background = null
                        viewHolder.B.tvGoodsRightPromPrice.setTextColor(ColorUtils.getColor(R.color.col_ff5757))
                    }
                    2->{
                        viewHolder.B.ivRightMarketingPriceFlag.visibility = View.VISIBLE
                        viewHolder.B.rlFlashSaleRightPrice.setBackgroundResource(R.drawable.mall_marketing_price_bg)
                        viewHolder.B.tvGoodsRightPromPrice.setTextColor(ColorUtils.getColor(R.color.col_ffffff))
                    }
                }
            }else{
                viewHolder.B.rlGoodsRightPromPrice.visibility = View.GONE
            }
        }else{
            viewHolder.B.rlGoodsLeftItem.visibility= View.GONE
            viewHolder.B.rlGoodsRightItem.visibility = View.GONE
        }

        // The listener is replaced on every bind, so it always captures the goodsDto and item of
        // the current position.
        viewHolder.B.root.setOnClickListener {
            // The same resolved URL drives both navigation and the df_JumpAddress tracking field,
            // keeping the two consistent.
            val correctURL = URLConfig.getCorrectURL(
                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    goodsDto.linkType, goodsDto.linkUrl, goodsDto.linkObject
                )
            )
            // Navigation happens before the tracking check, so tapping a tile with no goods still
            // opens the page.
            StartPageUtils.startWebPage(
                viewHolder.B.root.context,
                correctURL,
                "",
                LoadingDelegate.typePartLoading
            )
            // Tracking is only sent when there is at least one goods entry to describe.
            if (goodsDto.goodsList.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val obj = JSONObject()
            obj.put("df_pagename", CMSPageConfig.pageName)
            obj.put("df_pageType", CMSPageConfig.pageTypeName)//页面类型
            obj.put("df_modulename", TrackingNames.Modules.mallTileThree.value)//模块名称
            obj.put("df_elementname", TrackingNames.Elements.clickTile.value)//元素名称
            obj.put("df_HPBanenrNum", item.hpBanenrNum)//tile楼层下入口次序
            obj.put("df_JumpAddress", correctURL)//跳转地址
            obj.put("df_floorNum", flootNum)//楼层次序
            obj.put("df_status", "商品推荐")
            obj.put("df_contentTitle", "商品推荐")
            obj.put("df_contentSubtitle", "商品推荐")
            obj.put("df_content", goodsDto.title)
            // These accumulate comma-joined values across the goods list in list order.
            var goodsType = ""
            var goodsName = ""
            var goodsId = ""
            var spuCode = ""
            // Every entry adds its type label to goodsType and its name to goodsName, while its id
            // goes to spuCode when goodsType is 13 and to goodsId otherwise. For example two
            // type-1 entries with ids 5 and 7 and names x and y give goodsId "5,7", goodsName
            // "x,y" and two labels joined by a comma.
            for (i in goodsDto.goodsList.orEmpty().withIndex()) {
                if (i.value.goodsType==13){
                    // Whether a comma is prepended depends only on the list index, so the first
                    // entry starts each string fresh and later entries append.
                    spuCode = if (i.index==0){
                        goodsType = FlashSaleCmsTracking.goodsTypeLabel(i.value.goodsType)
                        i.value.goodsId?.toString() ?: ""
                    }else{
                        goodsType = "$goodsType,${FlashSaleCmsTracking.goodsTypeLabel(i.value.goodsType)}"
                        "$spuCode,${i.value.goodsId?.toString() ?: ""}"
                    }
                }else{
                    goodsId = if (i.index==0){
                        goodsType = FlashSaleCmsTracking.goodsTypeLabel(i.value.goodsType)
                        i.value.goodsId?.toString() ?: ""
                    }else{
                        goodsType = "$goodsType,${FlashSaleCmsTracking.goodsTypeLabel(i.value.goodsType)}"
                        "$goodsId,${i.value.goodsId?.toString() ?: ""}"
                    }
                }
                // Names are joined for every entry regardless of type, with a missing name
                // contributing an empty segment.
                goodsName = if (i.index==0){
                    i.value.goodsName ?: ""
                }else{
                    "$goodsName,${i.value.goodsName ?: ""}"
                }
            }
            // Only spuCode, goodsType and goodsName go into the event; goodsType keeps the same
            // order as the goods list.
            obj.put("df_spu_code", spuCode)//商品代码
            obj.put("df_goodsType", goodsType)//商品类型 商品类型如果存在多个 ，需要以逗号分割，并且与推荐商品ID顺序一致
            obj.put("df_goodsname", goodsName)//商品名称
            // Sends the assembled page, module, element, floor and goods fields as one CMS click
            // event.
            Tracking.elementClickCms(obj)
        }
    }

    /**
     * An empty input returns an empty string; any other text is passed to
     * StringUtils.subZeroAndDot for display.
     */
    private fun getBigDecimalString(price: String): String {
        if (price.isEmpty()){
            return ""
        }else{
            return StringUtils.subZeroAndDot(price)
        }
    }

    /**
     * Exposes the generated binding as B so convert can reach every view without findViewById.
     */
    class ViewHolder(val B: MallChipAreaThreeGoodsItemBinding) :
        BaseViewHolder(B.root)
}
