/*
 * Binds a goods seat of the chip area into one card. The card shows a title, a subtitle, an
 * optional tag image, a background image, and zero to two goods tiles, each with a picture and a
 * promotional price. The adapter sends items of type MULTI_TYPE_GOODS to this provider.
 * onCreateViewHolder builds a view-binding ViewHolder and convert casts the holder back to it, so
 * the two must stay paired. Every image view is either loaded or cleared through Glide, and taps
 * go out through the callback with the floor number given at construction.
 */
package com.alvito.cms.components.delegate

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.databinding.CmsChipAreaThreeGoodsItemBinding
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.cms.components.utils.CmsComponentStringUtils
import java.math.BigDecimal

/**
 * <p>Title: CmsChipAreaThreeGoodsProvider</p>
 * <p>Description: 商品</p>
 */
class CmsChipAreaThreeGoodsProvider(
    private val flootNum: String?,
    @Suppress("PropertyName") private val callBack: CmsComponentChipAreaThreeInToOutCallBack
) : BaseItemProvider<FrontOperateSeatMini>() {

    /**
     * Must equal the type the multi adapter assigns to goods seats, otherwise convert is never
     * called for them.
     */
    override val itemViewType: Int
        get() = CmsChipAreaThreeMultiAdapter.MULTI_TYPE_GOODS

    override val layoutId: Int
        get() = R.layout.cms_chip_area_three_goods_item

    /**
     * Inflates through view binding rather than layoutId so convert can reach views as binding
     * fields; attachToParent is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsChipAreaThreeGoodsItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FrontOperateSeatMini) {
        // The cast holds because onCreateViewHolder returns this provider's ViewHolder; any other
        // holder type would throw ClassCastException here.
        val viewHolder = holder as ViewHolder

        // 商品数据
        val goodsDto = item.goodsDto ?: return
        viewHolder.binding.tvGoodsTitle.text = goodsDto.title
        viewHolder.binding.tvGoodsSubTitle.text = goodsDto.subTitle

        // 商品标签
        val tagUrl = goodsDto.tagUrl
        // A null or empty tagUrl cancels any pending Glide request and drops the drawable, so a
        // recycled card does not keep the label of an earlier seat.
        if (!tagUrl.isNullOrEmpty()) {
            Glide.with(viewHolder.binding.ivGoodsLabel)
                .load(tagUrl)
                .into(viewHolder.binding.ivGoodsLabel)
        } else {
            Glide.with(viewHolder.binding.ivGoodsLabel).clear(viewHolder.binding.ivGoodsLabel)
            viewHolder.binding.ivGoodsLabel.setImageDrawable(null)
        }

        // 商品背景
        val bgImageUrl = goodsDto.bgImageUrl
        // Without a background URL the image is cleared and the view falls back to a plain white
        // background colour.
        if (bgImageUrl.isNullOrEmpty()) {
            Glide.with(viewHolder.binding.ivGoodsBg).clear(viewHolder.binding.ivGoodsBg)
            viewHolder.binding.ivGoodsBg.setImageDrawable(null)
            viewHolder.binding.ivGoodsBg.setBackgroundColor(
                viewHolder.binding.ivGoodsBg.resources.getColor(R.color.cms_col_ffffff)
            )
        } else {
            Glide.with(viewHolder.binding.ivGoodsBg)
                .load(bgImageUrl)
                .into(viewHolder.binding.ivGoodsBg)
        }

        // The number of tiles follows the goodsList size exactly: 1 shows only the left tile, 2
        // shows both, and a null list, an empty list or three goods hide both tiles, so a list of
        // three gives a card with no tiles.
        if (goodsDto.goodsList?.size == 1) {
            val lists = goodsDto.goodsList?.get(0)
            viewHolder.binding.rlGoodsLeftItem.visibility = View.VISIBLE
            viewHolder.binding.rlGoodsRightItem.visibility = View.GONE
            // 商品图片
            val picUrl = lists?.picUrl
            if (!picUrl.isNullOrEmpty()) {
                Glide.with(viewHolder.binding.rlGoodsLeftItem)
                    .load(picUrl)
                    .into(viewHolder.binding.ivGoodsLeftPromotionPicture)
            } else {
                Glide.with(viewHolder.binding.rlGoodsLeftItem).clear(viewHolder.binding.ivGoodsLeftPromotionPicture)
            }
            // 活动价
            if (!goodsDto.priceShow || lists?.promPrice == null) {
                // The price row is hidden when priceShow is off for the whole seat or when this
                // goods has no promPrice; every tile uses the same rule.
                viewHolder.binding.rlGoodsLeftPromPrice.visibility = View.GONE
            } else {
                viewHolder.binding.rlGoodsLeftPromPrice.visibility = View.VISIBLE
                // Reaching this branch proves lists is non-null, so lists.promPrice needs no safe
                // call. The price is turned into text through BigDecimal; a promPrice whose
                // toString is "12.50" reaches getBigDecimalString as "12.50".
                viewHolder.binding.tvGoodsLeftPromPrice.text = getBigDecimalString(
                    BigDecimal(lists.promPrice.toString()).toString()
                )
                showBeanIconView(viewHolder.binding.ivGoodsLeftPromUnit)

                // priceType 1 is a normal price: flag hidden, background removed, red text. Type 2
                // is a flash sale: flag shown on the marketing background with white text. Any
                // other value changes none of the flag, background or text colour.
                when (lists.priceType) {
                    1 -> {
                        // 隐藏秒杀
                        viewHolder.binding.ivLeftMarketingPriceFlag.visibility = View.GONE
                        // Removing the background undoes the flash-sale drawable that a recycled
                        // view may still carry from a type 2 item.
                        viewHolder.binding.rlFlashSaleLeftPrice.background = null
                        viewHolder.binding.tvGoodsLeftPromPrice.setTextColor(
                            ColorUtils.getColor(R.color.cms_col_ff5757)
                        )
                    }

                    2 -> {
                        // 秒杀展示
                        viewHolder.binding.ivLeftMarketingPriceFlag.visibility = View.VISIBLE
                        viewHolder.binding.rlFlashSaleLeftPrice.setBackgroundResource(R.drawable.cms_marketing_price_bg)
                        viewHolder.binding.tvGoodsLeftPromPrice.setTextColor(
                            ColorUtils.getColor(R.color.cms_col_ffffff)
                        )
                    }

                    else -> {
                    }
                }
            }
        } else if (goodsDto.goodsList?.size == 2) {
            // Two goods fill both tiles with the same steps as the single case, taking index 0 for
            // the left tile and index 1 for the right.
            viewHolder.binding.rlGoodsLeftItem.visibility = View.VISIBLE
            viewHolder.binding.rlGoodsRightItem.visibility = View.VISIBLE

            // 左侧商品数据
            val lists = goodsDto.goodsList?.get(0)
            // 商品图片
            val picUrl = lists?.picUrl
            if (!picUrl.isNullOrEmpty()) {
                Glide.with(viewHolder.binding.rlGoodsLeftItem)
                    .load(picUrl)
                    .into(viewHolder.binding.ivGoodsLeftPromotionPicture)
            } else {
                Glide.with(viewHolder.binding.rlGoodsLeftItem).clear(viewHolder.binding.ivGoodsLeftPromotionPicture)
            }
            // 活动价
            if (!goodsDto.priceShow || lists?.promPrice == null) {
                viewHolder.binding.rlGoodsLeftPromPrice.visibility = View.GONE
            } else {
                viewHolder.binding.rlGoodsLeftPromPrice.visibility = View.VISIBLE
                viewHolder.binding.tvGoodsLeftPromPrice.text = getBigDecimalString(
                    BigDecimal(lists.promPrice.toString()).toString()
                )
                showBeanIconView(viewHolder.binding.ivGoodsLeftPromUnit)

                when (lists.priceType) {
                    1 -> {
                        // 隐藏秒杀
                        viewHolder.binding.ivLeftMarketingPriceFlag.visibility = View.GONE
                        viewHolder.binding.rlFlashSaleLeftPrice.background = null
                        viewHolder.binding.tvGoodsLeftPromPrice.setTextColor(
                            ColorUtils.getColor(R.color.cms_col_ff5757)
                        )
                    }

                    2 -> {
                        // 秒杀
                        viewHolder.binding.ivLeftMarketingPriceFlag.visibility = View.VISIBLE
                        viewHolder.binding.rlFlashSaleLeftPrice.setBackgroundResource(R.drawable.cms_marketing_price_bg)
                        viewHolder.binding.tvGoodsLeftPromPrice.setTextColor(
                            ColorUtils.getColor(R.color.cms_col_ffffff)
                        )
                    }

                    else -> {
                    }
                }
            }

            // 右侧商品数据
            val lists2 = goodsDto.goodsList?.get(1)
            // 商品图片
            val picUrl2 = lists2?.picUrl
            if (!picUrl2.isNullOrEmpty()) {
                Glide.with(viewHolder.binding.rlGoodsRightItem)
                    .load(picUrl2)
                    .into(viewHolder.binding.ivGoodsRightPromotionPicture)
            } else {
                Glide.with(viewHolder.binding.rlGoodsRightItem).clear(viewHolder.binding.ivGoodsRightPromotionPicture)
            }
            // 活动价
            if (!goodsDto.priceShow || lists2?.promPrice == null) {
                // The right tile has its own price row, flag, background and unit icon, handled
                // apart from the left tile.
                viewHolder.binding.rlGoodsRightPromPrice.visibility = View.GONE
            } else {
                viewHolder.binding.rlGoodsRightPromPrice.visibility = View.VISIBLE
                viewHolder.binding.tvGoodsRightPromPrice.text = getBigDecimalString(
                    BigDecimal(lists2.promPrice.toString()).toString()
                )
                showBeanIconView(viewHolder.binding.ivGoodsRightPromUnit)

                when (lists2.priceType) {
                    1 -> {
                        // 隐藏秒杀
                        viewHolder.binding.ivRightMarketingPriceFlag.visibility = View.GONE
                        viewHolder.binding.rlFlashSaleRightPrice.background = null
                        viewHolder.binding.tvGoodsRightPromPrice.setTextColor(
                            ColorUtils.getColor(R.color.cms_col_ff5757)
                        )
                    }

                    2 -> {
                        // 秒杀展示
                        viewHolder.binding.ivRightMarketingPriceFlag.visibility = View.VISIBLE
                        viewHolder.binding.rlFlashSaleRightPrice.setBackgroundResource(R.drawable.cms_marketing_price_bg)
                        viewHolder.binding.tvGoodsRightPromPrice.setTextColor(
                            ColorUtils.getColor(R.color.cms_col_ffffff)
                        )
                    }

                    else -> {
                    }
                }
            }
        }else{
            viewHolder.binding.rlGoodsLeftItem.visibility = View.GONE
            viewHolder.binding.rlGoodsRightItem.visibility = View.GONE
        }

        // The listener is replaced on every bind that gets this far, so it reports the goodsDto
        // and item of the current seat. It is not set when goodsDto is null, because convert
        // returns before reaching this line.
        viewHolder.binding.root.setOnClickListener {
            callBack.onChipAreaThreeGoodsClickListener(flootNum, goodsDto, item)
        }
    }

    /**
     * Loads the bean icon URL supplied by the callback into the unit image beside a price. It is
     * called only when that price row is visible, so hidden rows make no request.
     */
    private fun showBeanIconView(imageView: ImageView) {
        Glide.with(imageView)
            .load(this.callBack.getBeanIconUrl())
            .into(imageView)
    }

    /**
     * Null or empty input gives an empty string; any other value is returned as
     * CmsComponentStringUtils.subZeroAndDot produces it.
     */
    private fun getBigDecimalString(price: String?): String {
        return if (price.isNullOrEmpty()) {
            ""
        } else {
            CmsComponentStringUtils.subZeroAndDot(price)
        }
    }

    /**
     * Holds the generated binding so convert reaches views by field after casting the holder.
     */
    class ViewHolder(val binding: CmsChipAreaThreeGoodsItemBinding) : BaseViewHolder(binding.root)
}
