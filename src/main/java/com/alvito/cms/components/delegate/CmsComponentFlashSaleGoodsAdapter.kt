/*
 * Renders each goods entry of a flash-sale session as one list row: the picture, the name with
 * optional presale and channel tags, up to four price rows and an add-to-cart icon.
 * onBindViewHolder drives everything. It first reports the row to the callback as an exposure
 * candidate, then fills the views through the price helpers and through tag lookups that scan the
 * item's promotion tags. Row clicks, cart clicks and exposure all go back through the shared
 * callback, together with the session, the floor number and the current adapter position. Holders
 * are recycled, so each branch sets visibility on both sides and no view keeps a previous item's
 * state.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentFlashSaleInToOutCallBack
import com.alvito.cms.components.databinding.CmsFlashSaleAdapterBinding
import com.alvito.cms.components.exposure.CmsExposureKeys
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.cms.components.model.TagItemBean
import com.alvito.cms.components.tracking.FlashSaleCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils
import com.alvito.cms.components.utils.ExclusivePriceTypeRulesEnum
import com.alvito.cms.components.utils.IconUtils
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.cms.components.widgets.CmsRoundBackgroundColorSpanView
import com.drakeet.multitype.ItemViewDelegate
import java.math.BigDecimal

/**
 * 限时抢购组件商品 adapter
 */
class CmsComponentFlashSaleGoodsAdapter(
    private val marketListAndGoods: MarketListAndGoods,
    private val floorNum: String?,
    private val addCartIconGray: Boolean = false,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentFlashSaleInToOutCallBack,
    private val activity: FragmentActivity?,
    private val isGray: Boolean = false,
    private val hideAddCart: Boolean = false,
) :
    ItemViewDelegate<CmsGoodsList, CmsComponentFlashSaleGoodsAdapter.ViewHolder>() {

    /**
     * Wraps the generated view binding so that every bind step reaches child views through its
     * typed fields.
     */
    class ViewHolder(val binding: CmsFlashSaleAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with attachToRoot set to false because RecyclerView attaches the row itself;
     * passing the parent still lets the root's layout params resolve against it.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            CmsFlashSaleAdapterBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsGoodsList) {
        // The position is NO_POSITION while the holder is not tied to current adapter data, for
        // example during a pending update; in that case no exposure is reported for this bind.
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // The key combines floor, session id, goods id and list position, so the same goods in
            // another session or slot gives a different key.
            val exposureKey = CmsExposureKeys.flashSale(
                floorNum = floorNum,
                marketSessionId = marketListAndGoods.id,
                goodsId = item.goodsId,
                listPosition = bindingAdapterPosition,
            )
            // Hands the row view and a tracking map, built now from this item and position, to the
            // callback with isScrollIdle set to false.
            callBack.onFlashSaleExposureCandidate(
                key = exposureKey,
                itemView = holder.itemView,
                payload = FlashSaleCmsTracking.exposurePayloadToMap(
                    FlashSaleCmsTracking.buildGoodsExposurePayload(
                        floorNum = floorNum,
                        marketListAndGoods = marketListAndGoods,
                        item = item,
                        listPosition = bindingAdapterPosition,
                    )
                ),
                isScrollIdle = false,
            )
        }
        // The load is tied to the ImageView, so a new load into a recycled row's view replaces the
        // earlier request for that view.
        Glide.with(holder.binding.ivGoods).load(item.picUrl).into(holder.binding.ivGoods)

        // Each price helper shows or hides its own row, so this one call settles all four price
        // rows for the item.
        showOneItemHasManyPricesView(holder,item)

        val goodsTagBean = getGoodsTagBean(item)
        // A tag of type 2 (the first found) shows its icon and hides the out-of-stock overlay even
        // for an out-of-stock item. Without such a tag, the overlay follows
        // promotionTag.outOfStock, and a missing promotionTag hides it.
        if (goodsTagBean?.type == 2) {
            holder.binding.ivImageBangStick.visibility = View.VISIBLE
            holder.binding.rlOutOfStock.visibility = View.GONE
            // Until the icon loads, the placeholder depends on appSource: BFD gets its own
            // drawable and every other source gets the other one.
            Glide.with(holder.binding.ivImageBangStick)
                .load(goodsTagBean.mktIcon)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.binding.ivImageBangStick)
        } else {
            holder.binding.ivImageBangStick.visibility = View.GONE
            holder.binding.rlOutOfStock.visibility =
                if (item.promotionTag != null && item.promotionTag!!.outOfStock) View.VISIBLE else View.GONE
        }

        // A null or empty name hides the whole name row; the text view is then left as it was.
        if (TextUtils.isEmpty(item.name)) {
            holder.binding.rlGoodsName.visibility = View.GONE
        } else {
            holder.binding.rlGoodsName.visibility = View.VISIBLE
        }

        //goods_name
        if (!TextUtils.isEmpty(item.name)) {
            // The prefix is built in two steps: preSaleTag is the localized presale string only
            // for presale items, otherwise empty, and the channel tag's mktText is appended when
            // it is non-empty.
            val preSaleStr =
                holder.binding.root.context.resources.getString(R.string.cms_text_presale)
            val preSaleTag: String =
                if (item.isPreSell) preSaleStr else ""
            val channelTagBean = getChannelTagBean(item)
            val channelTagName: String? =
                if (!TextUtils.isEmpty(channelTagBean?.mktText)) {
                    preSaleTag + channelTagBean?.mktText
                } else preSaleTag

            // Example: presale prefix "P", mktText "AB" and name "Shoes" give "PABShoes"; the
            // presale span then covers 0..1 and the channel span covers 1..3.
            val goodNameText = channelTagName + item.name

            val spanString = SpannableString(goodNameText)
            // The presale span uses fixed colors and is built on each bind, whether or not it gets
            // attached.
            val preSaleSpan = CmsRoundBackgroundColorSpanView(
                Color.parseColor("#0D247dff"),
                Color.parseColor("#FF247DFF")
            )

            // The shared field is replaced only when a channel tag exists, and null colors fall
            // back to the given defaults. Every branch below that uses the field needs a non-empty
            // mktText, so this bind has already set it. Color.parseColor throws on a string it
            // cannot parse.
            channelTagBean?.let {
                roundBackgroundColorSpanForChannelName = CmsRoundBackgroundColorSpanView(
                    Color.parseColor(it.backgroundColor ?: "#ffff5757"),
                    Color.parseColor(it.fontColor ?: "#ffffffff")
                )
            }

            // There are four cases by presale flag and channel text: both spans, presale only,
            // channel only, or plain text. Every case assigns the text, so a recycled row never
            // keeps the previous name.
            if (item.isPreSell && !channelTagBean?.mktText.isNullOrEmpty()) {
                //预售商品
                spanString.setSpan(
                    preSaleSpan,
                    0,
                    preSaleStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // indexOf finds the first occurrence of mktText in the full string. With the
                // presale prefix in front, that is right after the prefix unless mktText also
                // occurs inside the presale string.
                spanString.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    goodNameText.indexOf(channelTagBean?.mktText!!),
                    goodNameText.indexOf(channelTagBean.mktText!!) + channelTagBean.mktText!!.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = spanString
            } else if (item.isPreSell && channelTagBean?.mktText.isNullOrEmpty()) {
                spanString.setSpan(
                    preSaleSpan,
                    0,
                    preSaleStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = spanString
            } else if (!item.isPreSell && !channelTagBean?.mktText.isNullOrEmpty()) {
                // With no presale prefix, the channel text starts at 0, so its length is the end
                // index.
                channelTagBean?.mktText?.length?.let {
                    spanString.setSpan(
                        roundBackgroundColorSpanForChannelName,
                        0,
                        it,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.tvGoodsName.text = spanString
            } else {
                holder.binding.tvGoodsName.text = spanString
            }
        }
        // The listener is set again on each bind, replacing the previous item's. The position is
        // read again at click time because the row may have moved since it was bound.
        holder.itemView.setOnClickListener {
            val bindingAdapterPosition = holder.bindingAdapterPosition
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // The item comes first, then the session, true, the floor and the position read at
            // click time.
            callBack.onItemViewClickListener(
                item,
                marketListAndGoods,
                true,
                floorNum,
                bindingAdapterPosition
            )
        }
        // The cart icon can appear only for DFFLW, or for BFD when hideAddCart is false; any other
        // source hides it in the final else.
        if ((appSource == AppSourceEnum.DFFLW.name || (appSource == AppSourceEnum.BFD.name && !hideAddCart))) {
            // Only items with goodsType 0 that are not marked out of stock get the icon, and a
            // null promotionTag counts as in stock.
            if (item.goodsType == 0) {
                //库存不为0
                if (item.promotionTag == null || !item.promotionTag!!.outOfStock) {
                    holder.binding.tvMallCart.visibility = View.VISIBLE
                    // The typeface is created from the app's assets on each bind that reaches this
                    // branch. The text color is the callback's theme color string, which
                    // Color.parseColor must accept or it throws.
                    val iconFont =
                        Typeface.createFromAsset(
                            holder.itemView.context.assets,
                            "iconfont/font_2786560_wgbzhvjhg8p.ttf"
                        )
                    holder.binding.tvMallCart.typeface = iconFont
                    holder.binding.tvMallCart.setTextColor(
                        Color.parseColor(
                            callBack.getGlobalThemeColor()
                        )
                    )
                    // The enabled state follows the constructor's addCartIconGray flag.
                    holder.binding.tvMallCart.isEnabled = addCartIconGray
                } else {
                    holder.binding.tvMallCart.visibility = View.GONE
                }
            } else {
                holder.binding.tvMallCart.visibility = View.GONE
            }
            // singleClick comes from CmsCouponentClickTimeUtils and is brought into scope by with.
            // The listener is attached in this branch whether the icon is visible or gone.
            with(CmsCouponentClickTimeUtils) {
                holder.binding.tvMallCart.singleClick {
                    val bindingAdapterPosition = holder.bindingAdapterPosition
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                        return@singleClick
                    }
                    // Unlike the row click, the session comes before the item, the third argument
                    // is false, and the activity is passed along.
                    callBack.onMallCartClickListener(
                        marketListAndGoods,
                        item,
                        false,
                        activity,
                        floorNum,
                        bindingAdapterPosition
                    )
                }
            }

        } else {
            holder.binding.tvMallCart.visibility = View.GONE
        }
    }

    /**
     * Returns the first tag whose mktFrontType, as text, equals "9005". It returns null when tags
     * are null, empty or have no match; the return inside forEach leaves the whole function.
     */
    private fun getChannelTagBean(item: CmsGoodsList): TagItemBean? {
        return if (item.promotionTag?.tags.isNullOrEmpty()) {
            null
        } else {
            item.promotionTag?.tags?.forEach {
                if (TextUtils.equals(it.mktFrontType.toString(), "9005")) {
                    return it
                }
            }
            null
        }
    }

    /**
     * Runs the same scan as getChannelTagBean but matches on type == 2; onBindViewHolder uses the
     * result to choose the image-stick layout.
     */
    private fun getGoodsTagBean(item: CmsGoodsList): TagItemBean? {
        return if (item.promotionTag?.tags.isNullOrEmpty()) {
            null
        } else {
            item.promotionTag?.tags?.forEach {
                if (it.type == 2) {
                    return it
                }
            }
            null
        }
    }

    //多处价格显示(蓝色，红色，紫色)
    private fun showOneItemHasManyPricesView(holder: ViewHolder, goodsElement: CmsGoodsList) {
        //蓝色价格显示
        showBlackPrice(holder, goodsElement)
        //红色价格显示
        showRedPrice(holder, goodsElement)
        //紫色价格显示
        showPurplePrice(holder, goodsElement)
        //划线价格显示
        showUnderLinePrice(holder, goodsElement)
    }

    //划线价格显示
    private fun showUnderLinePrice(holder: ViewHolder, goodsElement: CmsGoodsList) {
        // The underline row depends only on dfPriceVo.underlinePrice being non-null, so a missing
        // promotionTag or dfPriceVo also hides it.
        if (goodsElement.promotionTag?.dfPriceVo?.underlinePrice != null) {
            var dealPrice = goodsElement.promotionTag?.dfPriceVo?.underlinePrice
            holder.binding.rlUnderlinePrice.visibility = View.VISIBLE
            // Under BFD, the callback's line-price icon is used when its URL is non-empty;
            // otherwise the standard bean icon is loaded and the view is passed to
            // CmsGrayManagerView.
            if(appSource == AppSourceEnum.BFD.name && !callBack.getBeanLinePriceUrl().isNullOrEmpty()){
                showBeanLinePriceUrlView(holder.binding.ivUnderlineUnit)
            }else{
                showBeanIconView(holder.binding.ivUnderlineUnit)
                //如果有根据背景颜色变成豆子icon的颜色
                CmsGrayManagerView.getInstance().setLayerGrayType(holder.binding.ivUnderlineUnit)
            }

            // The Double goes through its string form into BigDecimal, so 12.5 becomes "12.5"
            // rather than a long binary expansion before subZeroAndDot formats it.
            holder.binding.tvUnderlinePrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(dealPrice.toString()).toString())
        } else {
            holder.binding.rlUnderlinePrice.visibility = View.GONE
        }
    }

    //紫色价格显示
    private fun showPurplePrice(holder: ViewHolder, goodsElement: CmsGoodsList) {
        // Follows the same null rule as the underline row, applied to purplePrice.
        if (goodsElement.promotionTag?.dfPriceVo?.purplePrice != null) {
            var purpleDealPrice = goodsElement.promotionTag?.dfPriceVo?.purplePrice
            holder.binding.rlPurplePrice.visibility = View.VISIBLE
            showBeanIconView(holder.binding.ivPurpleUnit)
            holder.binding.tvPurplePrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(purpleDealPrice.toString()).toString())
            // The icon's width budget is 88dp minus the measured price text plus 14dp. At density
            // 3, a 90px price gives 264 - 90 + 42 = 216px, which goes to IconUtils with both icon
            // URLs.
            val purpleConstraintsMaxWidth = SizeUtils.dp2px(88f)
            // The width is measured with the text view's own paint, so it follows the current text
            // size and typeface.
            val purpleTextWidth = measureViewWidth(
                holder.binding.tvPurplePrice,
                holder.binding.tvPurplePrice.text.toString()
            )
            val purpleConstraintsWidth =
                purpleConstraintsMaxWidth - purpleTextWidth + SizeUtils.dp2px(14f)
            IconUtils.loadAppropriateIcon(
                context = holder.binding.ivPurple.context,
                imageView = holder.binding.ivPurple,
                mktIconUrl = getVipIconUrl(goodsElement),
                smallIconUrl = getVipSmallIconUrl(goodsElement),
                viewWidth = purpleConstraintsWidth
            )
        } else {
            holder.binding.rlPurplePrice.visibility = View.GONE
        }
    }

    /**
     * Loads the VIP icon into ivPurple only for a non-empty URL; an empty URL leaves whatever the
     * view already shows.
     */
    private fun showIvPurpleView(holder: ViewHolder, item: CmsGoodsList) {

        val vipIconUrl = getVipIconUrl(item)
        if (!vipIconUrl.isNullOrEmpty()) {
            Glide.with(holder.itemView).load(vipIconUrl).into(holder.binding.ivPurple)
        }
    }

    /**
     * Reads mktIcon from the first tag whose mktFrontType equals "11001", or returns null when
     * promotionTag, tags or a match is absent.
     */
    private fun getVipIconUrl(item: CmsGoodsList): String? {
        return item.promotionTag?.let { promotionTag ->
            promotionTag.tags?.find {
                TextUtils.equals(
                    it.mktFrontType,
                    "11001"
                )
            }?.mktIcon
        }
    }

    /**
     * Uses the same match as getVipIconUrl but returns the tag's smallIcon instead.
     */
    private fun getVipSmallIconUrl(item: CmsGoodsList): String? {
        return item.promotionTag?.let { promotionTag ->
            promotionTag.tags?.find {
                TextUtils.equals(
                    it.mktFrontType,
                    "11001"
                )
            }?.smallIcon
        }
    }

    /**
     * The black-price icon and text come from the first tag matching "600001"; this helper and the
     * next differ only in the field they read.
     */
    private fun getVipBlackIconUrl(item: CmsGoodsList): String? {
        return item.promotionTag?.let { promotionTag ->
            promotionTag.tags?.find { TextUtils.equals(it.mktFrontType, "600001") }?.mktIcon
        }
    }

    private fun getVipBlackTextUrl(item: CmsGoodsList): String? {
        return item.promotionTag?.let { promotionTag ->
            promotionTag.tags?.find {
                TextUtils.equals(
                    it.mktFrontType,
                    "600001"
                )
            }?.mktText
        }
    }

    //红色价格显示
    private fun showRedPrice(holder: ViewHolder, goodsElement: CmsGoodsList) {
        // The red row shows the bean icon and formatted price when redPrice is non-null, and is
        // hidden otherwise.
        if (goodsElement.promotionTag?.dfPriceVo?.redPrice != null) {
            var redDealPrice = goodsElement.promotionTag?.dfPriceVo?.redPrice
            holder.binding.rlRedPrice.visibility = View.VISIBLE
            showBeanIconView(holder.binding.ivRedUnit)
            holder.binding.tvRedPrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(redDealPrice.toString()).toString())
        } else {
            holder.binding.rlRedPrice.visibility = View.GONE
        }
    }

    /**
     * Gathers the black-price inputs from promotionTag and passes rule V, so the discount label
     * follows the V branch.
     */
    private fun showBlackPrice(holder: ViewHolder, goodsElement: CmsGoodsList) {
        var discountTagShow = goodsElement.promotionTag?.discountTagShow
        val blackPrice = goodsElement.promotionTag?.dfPriceVo?.blackPrice
        val vipBlackIconUrl = getVipBlackIconUrl(goodsElement)
        val vipBlackTextUrl = getVipBlackTextUrl(goodsElement)
        val discount = goodsElement.promotionTag?.discount
        showMultiTypeBlackPrice(
            holder,
            discountTagShow,
            ExclusivePriceTypeRulesEnum.V,
            blackPrice,
            vipBlackIconUrl,
            discount,
            vipBlackTextUrl
        )
    }

    /**
     * Fills the black price row and, when discountTagShow is 1, the discount badge whose text
     * depends on exclusivePriceType; the badge is then dropped if price and badge together are too
     * wide.
     */
    private fun showMultiTypeBlackPrice(
        holder: ViewHolder,
        discountTagShow: Int?,
        exclusivePriceType: ExclusivePriceTypeRulesEnum = ExclusivePriceTypeRulesEnum.V,
        blackPrice: Double?,
        enterpriseVipUrl: String?,
        enterpriseDiscount: String?,
        enterpriseText: String?
    ) {
        // A null black price hides the whole black price row.
        if (blackPrice != null) {
            holder.binding.rlBlackPrice.visibility = View.VISIBLE
            showBeanIconView(holder.binding.ivBlackUnit)
            holder.binding.tvBlackPrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(blackPrice.toString()).toString())
            // The icon is loaded only for a non-empty URL; otherwise the image is cleared.
            if (!enterpriseVipUrl.isNullOrEmpty()) {
                Glide.with(holder.binding.ivBlackDiscountVIcon).load(enterpriseVipUrl)
                    .into(holder.binding.ivBlackDiscountVIcon)
            } else {
                // Clearing cancels any pending request, and the drawable is set to null so a
                // recycled row does not keep the previous item's icon.
                Glide.with(holder.binding.ivBlackDiscountVIcon).clear(holder.binding.ivBlackDiscountVIcon)
                holder.binding.ivBlackDiscountVIcon.setImageDrawable(null)
            }

            // Only discountTagShow == 1 shows the badge; null or any other value hides it.
            if (discountTagShow != 1) {
                holder.binding.rlDiscount.visibility = View.GONE
            } else {
                holder.binding.rlDiscount.visibility = View.VISIBLE
                // ALL combines the discount and the text, PART and V_PRICE show the discount
                // number, V_DISCOUNT shows only the text, and V hides the label.
                when (exclusivePriceType) {
                    ExclusivePriceTypeRulesEnum.ALL -> {
                        showAllView(enterpriseDiscount, enterpriseText, holder)
                    }
                    ExclusivePriceTypeRulesEnum.V -> {
                        holder.binding.tvBlackDiscount.visibility = View.GONE
                    }
                    ExclusivePriceTypeRulesEnum.PART,
                    ExclusivePriceTypeRulesEnum.V_PRICE -> {
                        showVPriceView(enterpriseDiscount, holder)
                    }
                    ExclusivePriceTypeRulesEnum.V_DISCOUNT -> {
                        showVDiscountView(enterpriseText, holder)
                    }
                }
                // Example at density 3: a 60px price and a 120px label plus 42px give 222px, which
                // stays under 240px and keeps the badge. A 150px label gives 252px, which hides
                // it.
                val measureBlackPriceWidth = measureViewWidth(
                    holder.binding.tvBlackPrice,
                    holder.binding.tvBlackPrice.text.toString()
                )
                val measureBlackDiscountWidth = measureViewWidth(
                    holder.binding.tvBlackDiscount,
                    holder.binding.tvBlackDiscount.text.toString()
                )
                //左侧字体统计以及文字
                val maxWidth = measureBlackPriceWidth + (measureBlackDiscountWidth + SizeUtils.dp2px(
                    14f
                ))
                if (maxWidth > SizeUtils.dp2px(80f)) {
                    holder.binding.rlDiscount.visibility = View.GONE
                }
            }

        } else {
            holder.binding.rlBlackPrice.visibility = View.GONE
        }
    }

    private fun showAllView(
        enterpriseDiscount: String?,
        enterpriseText: String?,
        holder: ViewHolder
    ) {
        // If both values are empty there is no label. With a discount, the formatted number is
        // shown, and when text exists it gets the text in front and the unit string after. With
        // only text, the text is shown alone.
        if (enterpriseDiscount.isNullOrEmpty() && enterpriseText.isNullOrEmpty()) {
            //无优惠，都没有
            holder.binding.tvBlackDiscount.visibility = View.GONE
        } else {
            if (!enterpriseDiscount.isNullOrEmpty()) {
                //有折扣
                var newDiscount = enterpriseDiscount
                // In English, the discount becomes a percentage off: "8.5" gives 100 - 85 = 15 and
                // "9" gives 10. A value that is not a number becomes "" and hides the label.
                if (isEnglish) {
                    newDiscount = newDiscount!!.toFloatOrNull()?.let { (100 - (it * 10)).toInt().toString() } ?: ""
                }
                runCatching {
                    val s = if (newDiscount.isNullOrEmpty()) {
                        ""
                    } else {
                        // stripTrailingZeros with toPlainString turns "8.50" into "8.5" and "9.0"
                        // into "9", without exponent notation.
                        BigDecimal.valueOf(newDiscount.toDouble()).stripTrailingZeros()
                            .toPlainString()
                    }
                    if (s.isEmpty()) {
                        holder.binding.tvBlackDiscount.visibility = View.GONE
                    } else {
                        holder.binding.tvBlackDiscount.visibility = View.VISIBLE
                        // Without custom text, only the number is shown, with no unit string.
                        val mSolidBlackDiscount = if (enterpriseText.isNullOrEmpty()) {
                            s
                        } else {
                            enterpriseText + s +
                                    holder.binding.rlBlackPrice.context.resources.getString(R.string.cms_text_discount_unit)

                        }
                        holder.binding.tvBlackDiscount.text = mSolidBlackDiscount
                    }
                }.onFailure {
                    holder.binding.tvBlackDiscount.visibility = View.GONE
                }
            } else {
                //只有自定义字符
                if (!enterpriseText.isNullOrEmpty()) {
                    holder.binding.tvBlackDiscount.visibility = View.VISIBLE
                    holder.binding.tvBlackDiscount.text = enterpriseText
                } else {
                    holder.binding.tvBlackDiscount.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Shows the custom text unchanged, or hides the label when the text is null or empty.
     */
    private fun showVDiscountView(
        enterpriseText: String?,
        holder: ViewHolder
    ) {
        if (!enterpriseText.isNullOrEmpty()) {
            holder.binding.tvBlackDiscount.visibility = View.VISIBLE
            holder.binding.tvBlackDiscount.text = enterpriseText
        } else {
            holder.binding.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * Shows the discount number followed by the unit string; unlike showAllView, the custom text
     * is never used.
     */
    private fun showVPriceView(
        enterpriseDiscount: String?,
        holder: ViewHolder
    ) {
        if (!enterpriseDiscount.isNullOrEmpty()) {
            //有折扣
            var newDiscount = enterpriseDiscount
            // The label is made visible first and hidden again below if the number is empty or
            // fails to parse.
            holder.binding.tvBlackDiscount.visibility = View.VISIBLE
            if (isEnglish) {
                // Same conversion as in showAllView. A non-numeric value gives an empty string,
                // which hides the label below.
                newDiscount = newDiscount!!.toFloatOrNull()?.let { (100 - (it * 10)).toInt().toString() } ?: ""
            }
            runCatching {
                val s = if (newDiscount.isNullOrEmpty()) {
                    ""
                } else {
                    BigDecimal.valueOf(newDiscount.toDouble()).stripTrailingZeros().toPlainString()
                }
                if (s.isEmpty()) {
                    holder.binding.tvBlackDiscount.visibility = View.GONE
                } else {
                    holder.binding.tvBlackDiscount.visibility = View.VISIBLE
                    holder.binding.tvBlackDiscount.text =
                        s + holder.binding.rlBlackPrice.context.resources.getString(R.string.cms_text_discount_unit)
                }
            }.onFailure {
                holder.binding.tvBlackDiscount.visibility = View.GONE
            }
        } else {
            holder.binding.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * Returns the pixel width of the string in this view's paint, truncated to Int; the result
     * does not wait on layout.
     */
    private fun measureViewWidth(textView: TextView, measureString: String): Int {
        return textView.paint.measureText(measureString).toInt()
    }

    /**
     * The bean icon URL is read from the callback on each call, so a new URL shows from the next
     * bind on.
     */
    private fun showBeanIconView(imageView: ImageView) {
        Glide.with(imageView).load(callBack.getBeanIconUrl()).into(imageView)
    }

    /**
     * Called only for the underline row under BFD when the line-price URL is non-empty.
     */
    private fun showBeanLinePriceUrlView(imageView: ImageView) {
        Glide.with(imageView).load(callBack.getBeanLinePriceUrl()).into(imageView)
    }

    // CMS组件设计样式-频道名称样式
    private lateinit var roundBackgroundColorSpanForChannelName: CmsRoundBackgroundColorSpanView

}
