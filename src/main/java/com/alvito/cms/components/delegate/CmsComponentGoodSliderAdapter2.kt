/*
 * Binds goods elements into slider card rows of a MultiType list. Each onBindViewHolder call runs
 * a fixed sequence of helpers that fill one part of the card: the background and rank icon, the
 * product image, the bean unit icon, either the group-buying price or the sale price, a corner
 * sticker or out-of-stock overlay, the discount block, the styled name and the click listeners.
 * Row and cart taps go to the callback together with floorNum, and the callback also supplies the
 * bean icon URL that Glide loads. Group-buying prices load that icon asynchronously. They stamp
 * TextView tags so that a late image result is applied only to the bind that requested it.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentGoodsSliderInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentGoodsliderItem2Binding
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentStringUtils.subZeroAndDot
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils.singleClick
import com.alvito.cms.components.widgets.CmsCenterAlignImageSpan
import com.alvito.cms.components.widgets.CmsGroupBookingRoundBackgroundColorSpanView
import com.alvito.cms.components.widgets.CmsResetTextSizeUtils
import com.alvito.cms.components.widgets.CmsRoundBackgroundColorSpanView
import com.drakeet.multitype.ItemViewDelegate
import java.math.BigDecimal

/**
 * 商品列表
 */
class CmsComponentGoodSliderAdapter2(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentGoodsSliderInToOutCallBack,
    private val activity: FragmentActivity?,
    private val isGray: Boolean = false,
    private val isSort: Boolean = false,
    private val floorNum: String?,
) : ItemViewDelegate<GoodSliderGoodsElement, CmsComponentGoodSliderAdapter2.ViewHolder>() {

    /**
     * Span drawn behind the channel tag text in the goods name. This one field is shared by every
     * bind of this delegate and is reassigned in dealGoodsNameView whenever the item has a channel
     * tag. It is read only in branches where that tag's mktText is non-empty, and those branches
     * run after the assignment in the same call.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: CmsRoundBackgroundColorSpanView

    /**
     * Inflates the item layout through its view binding with attachToRoot false, because
     * RecyclerView attaches the row itself. The binding is kept in the holder so that every bind
     * step reaches its views through it.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            CmsComponentGoodsliderItem2Binding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    /**
     * Holders are recycled, so each helper sets both the content and the visibility of the views
     * it touches. A helper that skips a view leaves whatever an earlier bind put there, for
     * example showBgColorOrSort when isSort is false.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: GoodSliderGoodsElement
    ) {
        //背景色和排序图片
        showBgColorOrSort(holder, item, isSort)

        //商品图片
        showGoodsView(holder, item)

        //福豆图标
        showBeanIconView(holder)

        //福拼拼
        showGroupBookingOrGoodsPrice(holder, item)

        //左上角视频或者图片角标
        showImageBangStickView(item, holder)

        //商品优惠价
        showDiscountPriceView(item, holder)

        //商品名称
        dealGoodsNameView(holder, item)

        // Listeners are replaced on every bind, so the lambdas capture the current item and not
        // one bound earlier to this holder.
        initListener(holder, item)
    }

    /**
     * Acts only when sort is true; otherwise the background and rank icon stay as inflated or as
     * left by an earlier bind. With sort on, the position drives both. For example,
     * currentPosition 3 gets the fourth background and the fourth rank icon, while 5 gets the
     * fourth background and no icon.
     */
    private fun showBgColorOrSort(
        holder: ViewHolder,
        item: GoodSliderGoodsElement,
        sort: Boolean
    ) {
        if (sort) {
            holder.binding.easyLlGoodsSlider.setBackgroundResource(getGoodsSliderBgId(item))
            val goodsSliderSortId = getGoodsSliderSortId(item);
            // A null id means no rank icon exists for this position, so the view is hidden instead
            // of showing a stale image.
            goodsSliderSortId?.let {
                holder.binding.ivSort.visibility = VISIBLE
                holder.binding.ivSort.setImageResource(it)
            } ?: run {
                holder.binding.ivSort.visibility = GONE
            }
        }
    }

    /**
     * Maps currentPosition to a card background. Positions 0, 1 and 2 each have their own
     * drawable, and every other value, negative ones included, falls to the fourth.
     */
    private fun getGoodsSliderBgId(item: GoodSliderGoodsElement): Int {
        return when (item.currentPosition) {
            0 -> {
                R.drawable.cms_good_slider_first_bg
            }
            1 -> {
                R.drawable.cms_good_slider_second_bg
            }
            2 -> {
                R.drawable.cms_good_slider_third_bg
            }
            else -> {
                R.drawable.cms_good_slider_fourth_bg
            }
        }
    }

    /**
     * Rank icons exist only for positions 0 to 3. Any other position returns null, and the caller
     * then hides the icon.
     */
    private fun getGoodsSliderSortId(item: GoodSliderGoodsElement): Int? {
        when (item.currentPosition) {
            0 -> return R.mipmap.cms_good_slider_sort_first
            1 -> return R.mipmap.cms_good_slider_sort_second
            2 -> return R.mipmap.cms_good_slider_sort_thrid
            3 -> return R.mipmap.cms_good_slider_sort_fourth
            else -> {
                return null
            }
        }
    }

    /**
     * A row click always reaches the callback, with true as the second argument. The cart icon is
     * visible only when appSource equals AppSourceEnum.DFFLW.name, the item is not marked out of
     * stock (a null promotionTag counts as in stock) and goodsType is 0. Every other case hides
     * it.
     */
    private fun initListener(holder: ViewHolder, item: GoodSliderGoodsElement) {
        holder.itemView.setOnClickListener {
            callBack.onItemViewClickListener(item, true, floorNum)
        }
        if (appSource == AppSourceEnum.DFFLW.name) {
            if (item.promotionTag?.outOfStock != true) {
                if (item.goodsType == 0) {
                    holder.binding.ivMallCart.visibility = VISIBLE
                    holder.binding.ivMallCart.apply {
                        // The red cart image is reloaded and the view re-enabled on each bind, so
                        // a holder reused from another state shows the normal cart.
                        Glide.with(context)
                            .load(R.mipmap.mall_cart_red_icon)
                            .into(this)
                        isEnabled = true
                    }
                } else {
                    holder.binding.ivMallCart.visibility = GONE
                }
                // The cart tap is wrapped in singleClick and passes false, the host activity and
                // floorNum to the callback. It is attached whenever the item is in stock,
                // including goodsType values that keep the icon hidden.
                holder.binding.ivMallCart.singleClick {
                    callBack.onMallCartClickListener(item, false, activity, floorNum)
                }
            } else {
                holder.binding.ivMallCart.visibility = GONE
            }
        } else {
            holder.binding.ivMallCart.visibility = GONE
        }
    }

    /**
     * Joins an optional presale label, an optional channel tag text and the goods name into one
     * string, then marks the label and the tag with spans. Example: label "P", tag "T" and name
     * "Shoe" give "PTShoe", with the presale span on [0,1) and the channel span on [1,2). An empty
     * name hides the whole name row and leaves its text as it was.
     */
    private fun dealGoodsNameView(holder: ViewHolder, item: GoodSliderGoodsElement) {
        holder.binding.rlGoodsName.isVisible = !TextUtils.isEmpty(item.name)
        if (!TextUtils.isEmpty(item.name)) {
            val presaleText = holder.binding.root.context.resources.getString(
                R.string.cms_text_presale
            )
            // 标记预售商品
            var name = if (item.isPreSell) presaleText else ""
            // Only the first matching tag is used. With no match, the name shows without a channel
            // label.
            val channelTagBean = getChannelTagBean(item)
            if (!TextUtils.isEmpty(channelTagBean?.mktText)) {
                name += channelTagBean?.mktText
            }
            name += item.name
            val spannableBuilder = SpannableString(name)
            // The presale span has fixed colors. It is created on every call but attached only
            // when the item is presale.
            val preSaleRoundSpan = CmsRoundBackgroundColorSpanView(
                Color.parseColor("#0D247dff"),
                Color.parseColor("#FF247DFF")
            )
            if (channelTagBean != null) {
                // Colors missing from the tag fall back to fixed defaults. Color.parseColor throws
                // on a malformed color string, and nothing in this method catches it.
                roundBackgroundColorSpanForChannelName = CmsRoundBackgroundColorSpanView(
                    Color.parseColor(
                        channelTagBean.backgroundColor ?: "#ffff5757"
                    ),
                    Color.parseColor(channelTagBean.fontColor ?: "#ffffffff")
                )
            }
            // With both labels present, the channel text follows the presale label. indexOf finds
            // its first occurrence in the combined string to place the span.
            if (item.isPreSell && !channelTagBean?.mktText.isNullOrEmpty()) {
                spannableBuilder.setSpan(
                    preSaleRoundSpan,
                    0,
                    presaleText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                spannableBuilder.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    name.indexOf(channelTagBean?.mktText!!),
                    name.indexOf(channelTagBean?.mktText!!) + channelTagBean?.mktText!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = spannableBuilder

            } else if (item.isPreSell && channelTagBean?.mktText.isNullOrEmpty()) {
                spannableBuilder.setSpan(
                    preSaleRoundSpan,
                    0,
                    presaleText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = spannableBuilder

            } else if (!item.isPreSell && !channelTagBean?.mktText.isNullOrEmpty()) {

                // Without a presale label the channel text sits at the very start, so its span
                // runs from 0 to its length.
                spannableBuilder.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    0,
                    channelTagBean?.mktText?.length ?: 0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = spannableBuilder

            } else {
                // There is no label to mark, so the plain name is set without spans.
                holder.binding.tvGoodsName.text = spannableBuilder
            }
        }
    }

    /**
     * The block shows only when discountTagShow is 1 and at least one of discount or discountPrice
     * is non-empty; otherwise it is hidden. Inside it, the discount text, the discount-price text
     * and the middle icon are toggled according to which of the two values are still non-empty
     * after conversion.
     */
    private fun showDiscountPriceView(item: GoodSliderGoodsElement, holder: ViewHolder) {
        if (item.promotionTag?.discountTagShow == 1 &&
            (!item.promotionTag?.discount.isNullOrEmpty() || !item.promotionTag?.discountPrice.isNullOrEmpty())
        ) {
            var discount = item.promotionTag?.discount
            if (discount.isNullOrEmpty()) {
                discount = ""
            } else {
                if (isEnglish) {
                    // In English the discount is shown as percent off, not as the Chinese
                    // tenths-of-price figure. For example, "8.5" becomes 100 - 85 = 15. A
                    // non-numeric discount gives an empty string.
                    discount = discount.toFloatOrNull()?.let { (100 - it * 10).toInt().toString() } ?: ""
                }
            }
            val discountPriceText = item.promotionTag?.discountPrice
            // The discount price is rounded half-up to two places before it goes to subZeroAndDot.
            // For example, "12.345" becomes 12.35 first.
            val discountPrice = if (discountPriceText.isNullOrEmpty()) "" else subZeroAndDot(
                BigDecimal(discountPriceText).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ).toString()
            )

            runCatching {
                // The Double and stripTrailingZeros round trip gives a plain form: "8.50" becomes
                // "8.5". toPlainString keeps whole tens readable, since stripTrailingZeros turns
                // 20.0 into 2E+1 and toPlainString prints it as "20". The unit string is then
                // appended.
                val priceNew = if (discount.isEmpty()) "" else discount.toDouble().toBigDecimal()
                    .stripTrailingZeros().toPlainString()
                holder.binding.includeMallDiscountItem.tvDiscount.text =
                    if (priceNew.toString().isEmpty()) {
                        ""
                    } else {
                        "$priceNew${holder.binding.includeMallDiscountItem.tvDiscount
                            .context.resources.getString(R.string.cms_text_discount_unit)}"
                    }
            }.onFailure {
                holder.binding.includeMallDiscountItem.rlDiscountPrice.isVisible = false
            }
            // The price text is written before the visibility checks below, and the block as a
            // whole is made visible.
            holder.binding.includeMallDiscountItem.tvDiscountPrice.text = discountPrice
            holder.binding.includeMallDiscountItem.rlDiscountPrice.isVisible = true

            // With only a discount, the price text is hidden and the discount shows together with
            // the middle icon.
            if (discountPrice.isNullOrEmpty() && !discount.isEmpty()) {
                //隐藏优惠金额
                holder.binding.includeMallDiscountItem.tvDiscountPrice.isVisible = false
                //显示折扣
                holder.binding.includeMallDiscountItem.tvDiscount.isVisible = true
                holder.binding.includeMallDiscountItem.ivDiscountMiddleIcon.isVisible = true
            }

            //无折扣 只显示优惠金额
            if (!discountPrice.isNullOrEmpty() && discount.isEmpty()) {
                //隐藏折扣
                holder.binding.includeMallDiscountItem.tvDiscount.isVisible = false
                //显示优惠金额
                holder.binding.includeMallDiscountItem.tvDiscountPrice.isVisible = true
                holder.binding.includeMallDiscountItem.ivDiscountMiddleIcon.isVisible = false
            }

            //折扣+优惠金额都存在全显示
            if (!discountPrice.isNullOrEmpty() && !discount.isEmpty()) {
                //显示折扣
                holder.binding.includeMallDiscountItem.tvDiscount.isVisible = true
                //显示优惠金额
                holder.binding.includeMallDiscountItem.tvDiscountPrice.isVisible = true
                //显示至后icon
                holder.binding.includeMallDiscountItem.ivDiscountMiddleIcon.isVisible = true
            }
        } else {
            // Hiding the whole block also clears a discount that a recycled holder showed for an
            // earlier item.
            holder.binding.includeMallDiscountItem.rlDiscountPrice.isVisible = false
        }
    }

    /**
     * A tag of type "2" takes priority over stock state. Its icon is loaded from mktIcon, and the
     * out-of-stock overlay is hidden even when the item is out of stock. Without such a tag, the
     * overlay shows only when outOfStock is exactly true.
     */
    private fun showImageBangStickView(
        item: GoodSliderGoodsElement,
        holder: ViewHolder
    ) {
        val goodsTagBean = getGoodsTagBean(item)
        val isImageVideoStick = TextUtils.equals(goodsTagBean?.type, "2")
        if (isImageVideoStick) {
            //显示图片角标
            holder.binding.ivImageBangStick.isVisible = true
            holder.binding.rlOutOfStock.isVisible = false
            // The placeholder depends on the app source: BFD gets its own image and every other
            // source gets the DFFLW one.
            Glide.with(holder.binding.ivImageBangStick).load(goodsTagBean?.mktIcon).placeholder(
                if (appSource == AppSourceEnum.BFD.name)
                    R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.binding.ivImageBangStick)
        } else {
            //如果不是图片显示 不显示图片角标
            holder.binding.ivImageBangStick.isVisible = false
            //检查商品缺货
            holder.binding.rlOutOfStock.isVisible = item.promotionTag?.outOfStock == true
        }
    }

    /**
     * promPrice is used when it is set; otherwise price is used. The value goes through toString
     * and BigDecimal before subZeroAndDot, and the result is passed with fixed size values to
     * CmsResetTextSizeUtils.resetTextSize. When both are null, the price text is left untouched.
     */
    private fun showSalePriceView(
        holder: ViewHolder,
        item: GoodSliderGoodsElement,
    ) {
        val price = if (item.promotionTag?.promPrice != null) item.promotionTag?.promPrice else item.price
        price?.let {
            val priceStr = subZeroAndDot(BigDecimal(it.toString()).toString())
            CmsResetTextSizeUtils.resetTextSize(
                holder.binding.tvSalePrice, 58f,
                priceStr, 16f, holder.binding.rllPrice, 15f
            )
        }
    }

    /**
     * The icon URL is requested from the callback on every bind, so the host decides which bean
     * icon is shown.
     */
    private fun showBeanIconView(holder: ViewHolder) {
        Glide.with(holder.binding.ivUnit).load(callBack.getBeanIconUrl())
            .into(holder.binding.ivUnit)
    }

    /**
     * Glide is bound to the ImageView, so a new load replaces any earlier request on this recycled
     * view.
     */
    private fun showGoodsView(
        holder: ViewHolder,
        item: GoodSliderGoodsElement,
    ) {
        Glide.with(holder.binding.ivGoods).load(item.picUrl).into(holder.binding.ivGoods)
    }

    /**
     * Returns the first tag whose mktFrontType, converted with toString, equals "9005". It returns
     * null when promotionTag or its tags are null or empty, or when no tag matches.
     */
    private fun getChannelTagBean(item: GoodSliderGoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        } else {
            for (channelTagBean in item.promotionTag?.tags!!) {
                if (TextUtils.equals(channelTagBean.mktFrontType.toString(), "9005")) {
                    return channelTagBean
                }
            }
            return null
        }
    }

    /**
     * Same scan as getChannelTagBean, but it matches the first tag whose type is "2".
     * showImageBangStickView uses that tag for the corner sticker.
     */
    private fun getGoodsTagBean(item: GoodSliderGoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        } else {
            for (bangStickBean in item.promotionTag?.tags!!) {
                if (TextUtils.equals(bangStickBean.type, "2")) {
                    return bangStickBean
                }
            }
            return null
        }
    }

    /**
     * groupItem "Y" shows the group row and hides the sale price row. Any other value, null
     * included, does the reverse, so exactly one of the two rows is visible after each bind.
     */
    private fun showGroupBookingOrGoodsPrice(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItem)) {
            holder.binding.rlGroupGoods.isVisible = true
            holder.binding.rlSalePrice.isVisible = false
            showGroupBookingView(holder, goodsElement)
        } else {
            holder.binding.rlGroupGoods.isVisible = false
            holder.binding.rlSalePrice.isVisible = true
            showSalePriceView(holder, goodsElement)
        }
    }

    /**
     * Handles two styles chosen by groupItemClassStyle. Style "1" shows one price with a
     * bean-offset limit, and style "2" shows the price minus the limit, plus the limit with a bean
     * icon. Other values, or style "2" with a missing price or limit, change nothing here beyond
     * clearing the two tags.
     */
    private fun showGroupBookingView(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        var groupItemPrice = ""
        // Clearing both tags first cancels the effect of any icon load still pending from an
        // earlier bind of this holder. That load's callback compares the tag with its own string
        // and returns when they differ.
        holder.binding.tvFuPinPinPrice.tag = null
        holder.binding.tvFuPinPinPriceLine2.tag = null
        if (TextUtils.equals("1", goodsElement.promotionTag?.groupItemClassStyle)) {
            // 福拼拼 福豆抵现 RMB / BEAN
            holder.binding.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18.0f).toFloat())
            holder.binding.tvFuPinPinPriceLine2.visibility = GONE
            val isRmb = TextUtils.equals("Y", goodsElement.promotionTag?.groupItemShowRmbSymbol)
            if (isRmb) {
                groupItemPrice =
                    "\u00a5" + (goodsElement.promotionTag?.groupItemPrice?.toDouble()
                        ?.toBigDecimal()).toString().getBigDecimalString()
            } else {
                groupItemPrice =
                (goodsElement.promotionTag?.groupItemPrice?.toDouble()
                    ?.toBigDecimal()).toString().getBigDecimalString()
            }
            holder.binding.tvFuPinPinPrice.getPaint().setFakeBoldText(false)
            val maxTextLine2: String
            // A price text of six or more characters, such as "¥128.5", moves the limit text into
            // easyTvGroupTag and bolds the whole price. Shorter prices share one line with the
            // limit.
            if (groupItemPrice.length >= 6) {
                //换行显示
                holder.binding.easyTvGroupTag.visibility = VISIBLE
                holder.binding.easyTvGroupTag.setText(
                    if (isRmb) "福豆可抵${
                        (goodsElement.promotionTag?.groupItemPriceLimit?.toDouble()?.toBigDecimal())
                            .toString().getBigDecimalString()
                    }元"
                    else "福豆可抵${
                        (goodsElement.promotionTag?.groupItemPriceLimit?.toDouble()?.toBigDecimal())
                            .toString().getBigDecimalString()
                    }"
                )

                val spannableString = SpannableString(groupItemPrice)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupItemPrice.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvFuPinPinPrice.text = spannableString
            } else {
                holder.binding.easyTvGroupTag.visibility = GONE
                maxTextLine2 = if (isRmb) "$groupItemPrice 福豆可抵${
                    (goodsElement.promotionTag?.groupItemPriceLimit?.toDouble()?.toBigDecimal())
                        .toString().getBigDecimalString()
                }元"
                else "$groupItemPrice 福豆可抵${
                    (goodsElement.promotionTag?.groupItemPriceLimit?.toDouble()?.toBigDecimal())
                        .toString().getBigDecimalString()
                }"
                groupItemPrice = maxTextLine2
                val channelBackgroundColorSpanView = CmsGroupBookingRoundBackgroundColorSpanView(
                    Color.parseColor("#FFFF5757"),
                    Color.parseColor("#FFFFFFFF"),
                    true
                )
                // Price and limit are joined by one space, and indexOf(" ") finds the first space,
                // which is that joint when the price has none. Text before it is bold; text after
                // it gets the rounded background and 0.7 relative size.
                val spannableString = SpannableString(groupItemPrice)
                // 加粗第一个子字符串
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupItemPrice.indexOf(" "),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // 设置圆角背景色第二个子字符串
                spannableString.setSpan(
                    channelBackgroundColorSpanView,
                    groupItemPrice.indexOf(" ") + 1,
                    groupItemPrice.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                    RelativeSizeSpan(0.7f),
                    groupItemPrice.indexOf(" ") + 1,
                    groupItemPrice.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvFuPinPinPrice.text = spannableString
            }
        } else if (TextUtils.equals("2", goodsElement.promotionTag?.groupItemClassStyle)
            && goodsElement.promotionTag?.groupItemPrice != null && goodsElement.promotionTag?.groupItemPriceLimit != null
        ) {
            // 福拼拼 BEAN+RMB 福豆进补 BEAN+1.0
            holder.binding.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18.0f).toFloat()
            )
            holder.binding.tvFuPinPinPriceLine2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18.0f).toFloat()
            )
            // In style "2" the shown value is the price minus the limit; for example, 10 and 3
            // give 7. The difference is rounded half-up to two places, so a Double result such as
            // 0.3 - 0.1 = 0.19999999999999998 is shown from 0.20.
            val result = goodsElement.promotionTag!!.groupItemPrice!!.toDouble() -
                    goodsElement.promotionTag!!.groupItemPriceLimit!!.toDouble()
            val roundResult: String
            if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItemShowRmbSymbol)) {
                roundResult = "\u00a5" + "${
                    (result.toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP))
                        .toString().getBigDecimalString()
                }"
            } else {
                roundResult =
                (result.toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP))
                    .toString().getBigDecimalString()
            }
            holder.binding.tvFuPinPinPrice.getPaint().setFakeBoldText(true)
            holder.binding.tvFuPinPinPriceLine2.getPaint().setFakeBoldText(true)

            // The combined text is roundResult, then "+", a space and the limit. The "+" sits at
            // index roundResult.length, and the space after it, at roundResult.length + 1, is
            // later covered by the icon span.
            groupItemPrice =
                "$roundResult+ ${(goodsElement.promotionTag?.groupItemPriceLimit?.toDouble()
                    ?.toBigDecimal()).toString().getBigDecimalString()}"
            // One grey span object is shared by whichever of the two callbacks below runs. Only
            // one branch runs per bind.
            val foregroundColorSpan =
                ForegroundColorSpan(Color.parseColor("#999999"))
            // groupItemClassStyle为2时，福拼拼放不下则分两行显示
            holder.binding.easyTvGroupTag.visibility = GONE
            val maxTextLine2: String
            // The text is measured at 18dp. When it is too wide, the rounded price goes on line
            // one and "+ limit" goes on line two.
            if (isNeedLineFeed(holder, groupItemPrice)) {
                holder.binding.tvFuPinPinPriceLine2.visibility = VISIBLE
                maxTextLine2 = "+ ${
                    ((goodsElement.promotionTag?.groupItemPriceLimit?.toDouble()?.toBigDecimal()
                        ).toString()).getBigDecimalString()
                }"
                // The first line is set right away. The second line is set as plain text first and
                // again with the icon after the bean icon finishes loading.
                holder.binding.tvFuPinPinPrice.text = roundResult
                holder.binding.tvFuPinPinPriceLine2.text = maxTextLine2
                // The tag holds this exact String instance. The callback compares it with !==
                // (identity), so only this bind's string passes, even if a later bind produces
                // equal text.
                holder.binding.tvFuPinPinPriceLine2.tag = maxTextLine2
                // The icon is loaded asynchronously, so the styled text is written when the image
                // is ready, not during this bind call.
                Glide.with(holder.binding.tvFuPinPinPriceLine2).asDrawable()
                    .load(callBack.getBeanIconUrl()).into(object : SimpleTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // Returns when the holder was rebound or cleared after this load
                            // began, so a stale icon never overwrites newer text.
                            if (holder.binding.tvFuPinPinPriceLine2.tag !== maxTextLine2) return
                            // The drawable is given 14dp square bounds because an ImageSpan draws
                            // a drawable at its bounds.
                            resource.setBounds(
                                0,
                                0,
                                SizeUtils.dp2px(14f),
                                SizeUtils.dp2px(14f)
                            )
                            val imageSpan: CmsCenterAlignImageSpan =
                                CmsCenterAlignImageSpan(resource)
                            val relativeSizeSpan =
                                RelativeSizeSpan(0.7f)
                            val spannableString =
                                SpannableString(maxTextLine2)
                            // In "+ limit", index 0 is the "+", which is greyed and shrunk. Index
                            // 1 is the space, which is replaced by the centered bean icon.
                            spannableString.setSpan(
                                foregroundColorSpan,
                                0,
                                1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                relativeSizeSpan,
                                0,
                                1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                imageSpan,
                                1,
                                "+ ".length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            holder.binding.tvFuPinPinPriceLine2
                                .setText(spannableString)
                        }
                    })
            } else {
                holder.binding.tvFuPinPinPriceLine2.visibility = GONE
                // In the single-line case the tag check is the same, but it is keyed on the full
                // combined string.
                holder.binding.tvFuPinPinPrice.text = groupItemPrice
                holder.binding.tvFuPinPinPrice.tag = groupItemPrice
                Glide.with(holder.binding.tvFuPinPinPrice).asDrawable()
                    .load(callBack.getBeanIconUrl()).into(object : SimpleTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            resource.setBounds(
                                0,
                                0,
                                SizeUtils.dp2px(14f),
                                SizeUtils.dp2px(14f)
                            )
                            val imageSpan: CmsCenterAlignImageSpan =
                                CmsCenterAlignImageSpan(resource)
                            val relativeSizeSpan =
                                RelativeSizeSpan(0.7f)
                            // The tag check comes after the span objects are made but before the
                            // text is built; on a mismatch those spans are simply dropped.
                            if (holder.binding.tvFuPinPinPrice.tag !== groupItemPrice) return
                            val spannableString =
                                SpannableString(groupItemPrice)
                            // The offsets come from the length of roundResult. If roundResult is 2
                            // characters long, the "+" is index 2 and the icon covers index 3.
                            spannableString.setSpan(
                                foregroundColorSpan,
                                roundResult.length,
                                roundResult.length + 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                relativeSizeSpan,
                                roundResult.length,
                                roundResult.length + 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                imageSpan,
                                roundResult.length + 1,
                                roundResult.length + "+ ".length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            holder.binding.tvFuPinPinPrice
                                .setText(spannableString)
                        }
                    })
            }
        }
    }

    /**
     * Empty strings stay empty; anything else goes through subZeroAndDot.
     */
    private fun String.getBigDecimalString(): String =
        if (TextUtils.isEmpty(this)) "" else subZeroAndDot(
            this
        )

    /**
     * Decides the two-line layout for style "2". It sets the 18dp size on the price TextView
     * first, because Paint.measureText uses the paint's current size, and then compares the width
     * with 88dp in pixels. Any exception returns false, which gives the single-line layout.
     */
    private fun isNeedLineFeed(
        holder: ViewHolder,
        groupItemPrice: String
    ): Boolean {
        try {
            holder.binding.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18.0f).toFloat()
            )
            val w: Float =
                holder.binding.tvFuPinPinPrice.getPaint().measureText(groupItemPrice)
            return w > SizeUtils.dp2px(88F)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Holds the generated binding so that each bind reaches its views without lookups.
     */
    class ViewHolder(
        val binding: CmsComponentGoodsliderItem2Binding
    ) : RecyclerView.ViewHolder(binding.root) {

    }
}
