/*
 * Binds each CmsGoodsList item in a multitype list to a flash-sale goods card. onCreateViewHolder
 * inflates the card binding, and onBindViewHolder fills it in one pass: images through Glide,
 * promotional and original prices, a type-2 tag image or out-of-stock overlay, the discount badge,
 * a goods name with coloured spans, and click handlers. Both tag helpers scan the item's
 * promotionTag.tags and return the first match, which drives the overlay and the name prefix. The
 * channel-name span is kept in a field that each bind overwrites before using it, and the
 * add-to-cart button is handled only for the DFFLW app source.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentFlashSaleInToOutCallBack
import com.alvito.cms.components.databinding.CmsFlashSaleAdapter2Binding
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.cms.components.model.TagItemBean
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.cms.components.widgets.CmsResetTextSizeUtils
import com.alvito.cms.components.widgets.CmsRoundBackgroundColorSpanView
import com.drakeet.multitype.ItemViewDelegate
import java.math.BigDecimal

/**
 * @desc：闪购活动新版adapter
 */
class CmsComponentFlashSaleGoodsAdapter2(
    private val marketListAndGoods: MarketListAndGoods,
    private val floorNum: String?,
    private val addCartIconGray: Boolean = false,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentFlashSaleInToOutCallBack,
    private val activity: FragmentActivity?,
    private val isGray: Boolean = false//是否置灰
) : ItemViewDelegate<CmsGoodsList, CmsComponentFlashSaleGoodsAdapter2.ViewHolder>() {

    /**
     * Assigned only while binding an item that has a channel tag, and read only in the branches
     * where that tag's mktText is non-empty. Each such bind therefore sets it before use, but it
     * still holds the span from the last bind that had a tag.
     */
    private lateinit var roundBackgroundColorSpanForChannelName:
            CmsRoundBackgroundColorSpanView

    /**
     * Inflates without attaching to parent, because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            CmsFlashSaleAdapter2Binding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Every visibility set here is set on both branches, since recycled holders keep the state of
     * the previous item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsGoodsList) {
        Glide.with(holder.binding.ivGoods)
            .load(item.picUrl)
            .into(holder.binding.ivGoods)
        Glide.with(holder.binding.ivUnit).load(callBack.getBeanIconUrl())
            .into(holder.binding.ivUnit)
        // The price goes through Double, then BigDecimal, then subZeroAndDot, for example 12.50
        // becomes "12.5". A null promPrice yields an empty string.
        CmsResetTextSizeUtils.resetTextSize(
            holder.binding.tvSalePrice,
            58f,
            item.promPrice?.let { CmsComponentStringUtils.subZeroAndDot(BigDecimal(it.toDouble().toString()).toString()) }
                ?: "", 16f, holder.binding.rllPrice, 15f
        )
        // Only tvOriginPrice is toggled here. Its text is produced by the same Double to
        // BigDecimal conversion as the sale price.
        if (item.price != null) {//<#-- 活动有原价，才显示-->
            holder.binding.tvOriginPrice.visibility = View.VISIBLE
            CmsResetTextSizeUtils.resetTextSize(
                holder.binding.tvOriginPrice, 74f,
                item.price?.let {
                    CmsComponentStringUtils.subZeroAndDot(
                        BigDecimal(
                            it.toDouble().toString()
                        ).toString()
                    )
                } ?: "", 0f,
                holder.binding.rllOriginPrice, 12f
            )
            Glide.with(holder.binding.ivOriginUnit)
                .load(callBack.getBeanIconUrl())
                .into(
                    holder.binding.ivOriginUnit
                )
            CmsGrayManagerView.getInstance().setLayerGrayType(holder.binding.ivOriginUnit)
        } else {
            holder.binding.tvOriginPrice.visibility = View.GONE
        }
        // A type-2 tag image takes the overlay slot, so the out-of-stock layer is hidden even when
        // the goods are out of stock.
        val bangStickBean = getGoodsTagBean(item)
        if (bangStickBean != null && bangStickBean.type == 2) {
            holder.binding.ivImageBangStick.visibility = View.VISIBLE
            holder.binding.rlOutOfStock.visibility = View.GONE
            // The placeholder depends on appSource: the BFD image for BFD and the DFFLW image for
            // any other source.
            Glide.with(holder.binding.ivImageBangStick).load(bangStickBean.mktIcon)
                .placeholder(
                    if (appSource == AppSourceEnum.BFD.name)
                        R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder
                ).into(holder.binding.ivImageBangStick)
        } else {
            holder.binding.ivImageBangStick.visibility = View.GONE
            //是否缺货
            holder.binding.rlOutOfStock.visibility =
                if (item.promotionTag?.outOfStock == true) View.VISIBLE else View.GONE
        }

        //优惠标签
        item.promotionTag.let {
            // The badge needs discountTagShow == 1 and at least one of discount or discountPrice,
            // so the branches below never see both empty.
            if (it != null && it.discountTagShow == 1 && (!it.discount.isNullOrEmpty() || !it.discountPrice.isNullOrEmpty())) {
                // In English the discount is turned into a percentage off, for example "8" gives
                // 100 - 80 = 20 and "8.5" gives 15. Text that does not parse stays as it is, and
                // other languages keep the raw value.
                val mallDiscount = if (it.discount.isNullOrEmpty()) "" else
                    if (isEnglish) it.discount.toFloatOrNull()?.let { d -> "${(100 - (d * 10)).toInt()}" } ?: it.discount else it.discount
                val mallDiscountPrice = it.discountPrice
                runCatching {
                    // stripTrailingZeros followed by toPlainString avoids scientific notation, for
                    // example 20.0 becomes 2E+1 and prints as "20", while "8.50" becomes "8.5".
                    val mDiscount = if (mallDiscount!!.isEmpty()) "" else
                        BigDecimal.valueOf((mallDiscount.toDouble())).stripTrailingZeros()
                            .toPlainString()
                    // Appends the localized discount unit resource to the formatted number.
                    holder.binding.includeMallDiscountItem.tvDiscount.text = if (mDiscount!!.isEmpty()) "" else
                        mDiscount + holder.binding.includeMallDiscountItem.tvDiscount.context.resources.getString(
                            R.string.cms_text_discount_unit
                        )
                }.onFailure {
                    holder.binding.includeMallDiscountItem.rlDiscountPrice.visibility = View.GONE
                }
                holder.binding.includeMallDiscountItem.tvDiscountPrice.text = mallDiscountPrice
                // This runs after the runCatching block, whatever its outcome.
                holder.binding.includeMallDiscountItem.rlDiscountPrice.visibility = View.VISIBLE

                // The three checks below are mutually exclusive. Together with the entry
                // condition, exactly one of them applies.
                if (mallDiscountPrice.isNullOrEmpty() && mallDiscount!!.isNotEmpty()) {//此情况是：有折扣没有价格。只展示折扣。隐藏价格。
                    holder.binding.includeMallDiscountItem.tvDiscountPrice.visibility =
                        View.GONE
                    holder.binding.includeMallDiscountItem.tvDiscount.visibility = View.VISIBLE
                    holder.binding.includeMallDiscountItem.ivDiscountMiddleIcon.visibility =
                        View.VISIBLE
                }
                if (!mallDiscountPrice.isNullOrEmpty() && mallDiscount.isNullOrEmpty()) {//此情况是：有价格没有折扣。只展示价格。隐藏折扣
                    holder.binding.includeMallDiscountItem.tvDiscountPrice.visibility =
                        View.VISIBLE
                    holder.binding.includeMallDiscountItem.tvDiscount.visibility = View.GONE
                    holder.binding.includeMallDiscountItem.ivDiscountMiddleIcon.visibility =
                        View.GONE
                }
                if (!mallDiscountPrice.isNullOrEmpty() && mallDiscount!!.isNotEmpty()) {//此情况是：折扣和价格都有，都展示。
                    holder.binding.includeMallDiscountItem.tvDiscountPrice.visibility =
                        View.VISIBLE
                    holder.binding.includeMallDiscountItem.tvDiscount.visibility = View.VISIBLE
                    holder.binding.includeMallDiscountItem.ivDiscountMiddleIcon.visibility =
                        View.VISIBLE
                }
            } else {
                holder.binding.includeMallDiscountItem.rlDiscountPrice.visibility = View.GONE
            }
        }

        //商品名称
        holder.binding.rlGoodsName.visibility =
            if (TextUtils.isEmpty(item.name)) View.GONE else View.VISIBLE
        // The name is built as pre-sale prefix + channel tag text + goods name. With prefix "P",
        // tag "Tag" and name "Milk" it is "PTagMilk", with spans [0,1) and [1,4).
        if (!TextUtils.isEmpty(item.name)) {
            val preSellTag = holder.binding.root.context.resources
                .getString(R.string.cms_text_presale)
            val isPreSell = item.isPreSell
            var isCart = ""//预售
            if (isPreSell) {
                isCart = preSellTag
            }

            // The channel tag is the first tag whose mktFrontType, converted to a string, equals
            // "9005".
            val tagItemBean = getChannelTagBean(item)
            var goodName = if (!TextUtils.isEmpty(tagItemBean?.mktText))
                "$isCart${tagItemBean?.mktText}${item.name}" else "$isCart${item.name}"

            val goodNameBuilder = SpannableString(goodName)
            // Uses fixed ARGB colours for background and text. Color.parseColor throws on a
            // malformed string.
            val roundBackgroundColorSpanForIsPre = CmsRoundBackgroundColorSpanView(
                Color.parseColor("#0D247dff"),
                Color.parseColor("#FF247DFF")
            )
            tagItemBean?.let {
                // Falls back to fixed colours when the tag gives no background or font colour.
                roundBackgroundColorSpanForChannelName = CmsRoundBackgroundColorSpanView(
                    Color.parseColor(tagItemBean.backgroundColor ?: "#ffff5757"),
                    Color.parseColor(tagItemBean.fontColor ?: "#ffffffff")
                )
            }
            if (isPreSell && !TextUtils.isEmpty(tagItemBean?.mktText)) {
                goodNameBuilder.setSpan(
                    roundBackgroundColorSpanForIsPre, 0, isCart.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // indexOf returns the first occurrence, so the span lands just after the prefix
                // unless the tag text also appears inside the prefix.
                val startIndex = goodName.indexOf(tagItemBean?.mktText!!)
                val endIndex = goodName.indexOf(tagItemBean.mktText) +
                        tagItemBean.mktText.length
                goodNameBuilder.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = goodNameBuilder
            } else if (isPreSell && TextUtils.isEmpty(tagItemBean?.mktText)) {
                goodNameBuilder.setSpan(
                    roundBackgroundColorSpanForIsPre, 0, isCart.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = goodNameBuilder
            } else if (!isPreSell && !TextUtils.isEmpty(tagItemBean?.mktText)) {
                // With no prefix the tag text starts the string, so the span covers [0, tag
                // length).
                tagItemBean?.mktText?.length?.let {
                    goodNameBuilder.setSpan(
                        roundBackgroundColorSpanForChannelName,
                        0, it, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.tvGoodsName.text = goodNameBuilder
            } else {
                // Neither pre-sale nor channel text: the plain name is shown with no spans.
                holder.binding.tvGoodsName.text = goodNameBuilder
            }
        }

        // The flag passed here is true, and the position is read when the click happens rather
        // than at bind time, so it stays correct after items move.
        holder.itemView.setOnClickListener {
            callBack.onItemViewClickListener(
                item, marketListAndGoods,
                true, floorNum, holder.bindingAdapterPosition
            )
        }

        // Outside DFFLW the cart button is always hidden.
        if (appSource == AppSourceEnum.DFFLW.name) {
            // The cart button appears only for goodsType 0 when outOfStock is not true, and a null
            // promotionTag counts as in stock.
            if (item.goodsType == 0 && item.promotionTag?.outOfStock != true) {
                holder.binding.ivMallCart.visibility = View.VISIBLE
                // When addCartIconGray is true the red icon is loaded and the button is enabled.
                // When it is false the grey icon is loaded and the button is disabled.
                if (addCartIconGray) {
                    Glide.with(holder.binding.ivMallCart.context).load(R.mipmap.mall_cart_red_icon)
                        .into(holder.binding.ivMallCart)
                    holder.binding.ivMallCart.isEnabled = true
                } else {
                    Glide.with(holder.binding.ivMallCart.context).load(R.mipmap.mall_cart_grey_icon)
                        .into(holder.binding.ivMallCart)
                    holder.binding.ivMallCart.isEnabled = false
                }
            } else {
                holder.binding.ivMallCart.visibility = View.GONE
            }

            // 防止重复点击加购
            with(CmsCouponentClickTimeUtils) {
                // singleClick comes from CmsCouponentClickTimeUtils through the with scope. The
                // listener is attached even when the button is hidden, and it passes false where
                // the item click passes true.
                holder.binding.ivMallCart.singleClick {
                    callBack.onMallCartClickListener(
                        marketListAndGoods, item,
                        false, activity, floorNum, holder.bindingAdapterPosition
                    )
                }
            }
        } else {
            holder.binding.ivMallCart.visibility = View.GONE
        }
    }

    /**
     * 获取频道标
     */
    private fun getChannelTagBean(item: CmsGoodsList): TagItemBean? {
        // Returns null when promotionTag or its tag list is null or empty, which makes the
        // non-null assertion below hold.
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        // Returns the first match, so later tags with the same front type are ignored.
        for (itemBean in item.promotionTag?.tags!!) {
            if (TextUtils.equals(itemBean.mktFrontType.toString(), "9005")) {
                return itemBean
            }
        }
        return null
    }

    /**
     * 获取type为2的商品标
     */
    private fun getGoodsTagBean(item: CmsGoodsList): TagItemBean? {
        // Uses the same null and empty guard as getChannelTagBean. It matches on type == 2 and
        // returns the first such tag.
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        for (itemBean in item.promotionTag?.tags!!) {
            if (itemBean.type == 2) {
                return itemBean
            }
        }
        return null
    }

    /**
     * Holds the view binding so onBindViewHolder reaches child views without lookups.
     */
    class ViewHolder(val binding: CmsFlashSaleAdapter2Binding) :
        RecyclerView.ViewHolder(binding.root)
}
