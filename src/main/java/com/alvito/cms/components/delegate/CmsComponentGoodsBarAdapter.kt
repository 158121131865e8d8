/*
 * Binds a list of goods elements to grid cells of two or three columns, each with an image, a
 * name, tag rows, several price rows and a cart button. Callers fill the adapter through
 * refreshData or loadMore. onBindViewHolder builds a tracking map, reports the cell to the
 * callback as an exposure candidate, then runs the show* helpers; each helper sets visibility,
 * text and images for its own part of the binding. Tags under promotionTag are scanned by their
 * mktFrontType or type codes to pick channel labels, VIP icons and the bang-stick image. Taps on
 * the cell and on the cart view are throttled and passed to the same callback with the current
 * adapter position.
 */
package com.alvito.cms.components.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentGoodsBarInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentGoodsBarAdaptiveColumnsAdapterBinding
import com.alvito.cms.components.exposure.CmsExposureKeys
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.tracking.FlashSaleCmsTracking
import com.alvito.cms.components.tracking.GoodSliderCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils
import com.alvito.cms.components.utils.CmsGradientDrawableUtils
import com.alvito.cms.components.utils.ExclusivePriceTypeRulesEnum
import com.alvito.cms.components.utils.IconUtils
import com.alvito.cms.components.widgets.CmsCenterAlignImageSpan
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.cms.components.widgets.CmsRoundBackgroundColorSpanView
import java.math.BigDecimal

/**
 * showType acts as the column count: it divides the screen width to get the image height, and a
 * value of 2 selects the larger two-column sizes. activity is only handed to the cart click
 * callback.
 */
class CmsComponentGoodsBarAdapter(
    private val activity: FragmentActivity?,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val floorNum: String?,
    private val callBack: CmsComponentGoodsBarInToOutCallBack,
    private val showType: Int,
    private val hideAddCart: Boolean = false
) : RecyclerView.Adapter<CmsComponentGoodsBarAdapter.ViewHolder>() {

    /**
     * The adapter's own copy of the items; only refreshData and loadMore change it, and the
     * delayed name-icon load checks against it to detect recycled holders.
     */
    private val goodsElementList = ArrayList<GoodSliderGoodsElement>()
    /**
     * Shared by all bindings and replaced only when a channel tag exists. In the name branches
     * that use it the channel text is non-empty, so the tag is non-null and the span has just been
     * set.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: CmsRoundBackgroundColorSpanView

    /**
     * Copies the given list instead of keeping it, so later changes the caller makes to newList
     * are not seen; every cell is then redrawn.
     */
    fun refreshData(newList: ArrayList<GoodSliderGoodsElement>) {
        goodsElementList.clear()
        goodsElementList.addAll(newList)
        notifyDataSetChanged()
    }
    /**
     * Appends after the current items and announces only the new range; for example 10 items plus
     * 4 new ones give an insert at 10 with a count of 4.
     */
    fun loadMore(newList: ArrayList<GoodSliderGoodsElement>) {
        val insertStart = goodsElementList.size
        goodsElementList.addAll(newList)
        notifyItemRangeInserted(insertStart, newList.size)
    }

    class ViewHolder(val mBind: CmsComponentGoodsBarAdaptiveColumnsAdapterBinding) :
        RecyclerView.ViewHolder(mBind.root)

    /**
     * Each holder wraps a freshly inflated binding that is not yet attached to parent, as
     * RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bindView = CmsComponentGoodsBarAdaptiveColumnsAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(bindView)
    }

    /**
     * Every bind reapplies all parts of the cell, because holders are recycled and each helper
     * both shows and hides its own views.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodsElement = goodsElementList[position]
        // Tracking fields for this cell; the keys and escaped label strings are kept in the exact
        // form the tracking side reads.
        val dfMap = mutableMapOf<String, Any?>().apply {
            put("df_modulename", "\u5546\u54c1\u680f")
            put("df_elementname", "\u63a8\u8350\u5546\u54c1")
            put("df_floorNum", floorNum)
            // Position is reported 1-based, so the first cell is 1.
            put("df_HPBanenrNum", position + 1)
            put(
                "df_status", when (showType) {
                    2 -> "\u4e24\u680f"
                    3 -> "\u4e09\u680f"
                    else -> ""
                }
            )
            put("df_spu_code", goodsElement.mallSpuId)
            put("df_goodsType", FlashSaleCmsTracking.goodsTypeLabel(goodsElement.goodsType))
            put("df_goodsid", goodsElement.goodsId)
            put("df_goodsname", goodsElement.name)
            // GoodSliderCmsTracking adds further fields for the same item into this map.
            GoodSliderCmsTracking.appendGoodSliderGoodsToMap(this, goodsElement)
        }
        // The key combines floor, goods id and bind position, so the same goods at another
        // position counts as a separate exposure.
        val exposureItemKey = CmsExposureKeys.goodsBar(floorNum, goodsElement.goodsId, position)
        // Entries whose value is null are dropped, so the callback gets only non-null values.
        // isScrollIdle is false because this runs at bind time, not after scrolling stops.
        callBack.onGoodsBarExposureCandidate(
            key = exposureItemKey,
            itemView = holder.itemView,
            payload = dfMap.mapNotNull { (k, v) -> v?.let { k to it } }.toMap(),
            isScrollIdle = false
        )
        // The image helper runs first because it sets the image height from the screen width and
        // the column count.
        showGoodsBangStickImage(holder, goodsElement)
        showGoodsName(holder, goodsElement)
        showGoodsTagView(holder, goodsElement)
        showOneItemHasManyPricesView(holder, goodsElement)
        showFudouImage(holder)
        showMallCartView(holder, goodsElement, position)
        dealItemClickListener(holder, goodsElement, position)
    }

    private fun dealItemClickListener(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement,
        position: Int
    ) {
        // The listener captures goodsElement and position from this bind; the next bind replaces
        // it.
        holder.itemView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A tap less than 800 ms after the last accepted one is dropped unless the view is
            // Checkable. For example, after a tap accepted at 1000, a tap at 1500 is ignored and
            // one at 1900 passes because 900 > 800.
            if (currentTime - CmsCouponentClickTimeUtils.run { holder.itemView.lastClickTime } > 800L
                || holder.itemView is Checkable
            ) {
                // The time is stored only for accepted taps, so ignored taps do not make the wait
                // longer.
                CmsCouponentClickTimeUtils.run { holder.itemView.lastClickTime = currentTime }
                // bindingAdapterPosition follows inserts made after binding; the captured position
                // is used only when the holder has no position, for example while it is being
                // removed.
                val itAp = holder.bindingAdapterPosition
                val adapterPosition = if (itAp != RecyclerView.NO_POSITION) itAp else position
                callBack.onItemViewClickListener(goodsElement, floorNum, showType, adapterPosition)
            }
        }
    }

    private fun showMallCartView(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement,
        position: Int
    ) {
        // The cart always shows for DFFLW, and for BFD only when hideAddCart is false; every other
        // source hides it.
        if (appSource == AppSourceEnum.DFFLW.name || (appSource == AppSourceEnum.BFD.name && !hideAddCart)) {
            // Only goodsType 0 that is not marked out of stock gets a cart; a null promotionTag or
            // outOfStock counts as in stock.
            if (goodsElement.goodsType == 0 && goodsElement.promotionTag?.outOfStock != true) {
                holder.mBind.tvMallCart.visibility = View.VISIBLE
                // 处理购物车图标
                val params = holder.mBind.tvMallCart.layoutParams
                // Two-column cells get a 24 dp icon; all other layouts get 16 dp.
                if (showType == 2) {
                    params.width = SizeUtils.dp2px(24f)
                    params.height = SizeUtils.dp2px(24f)
                } else {
                    params.width = SizeUtils.dp2px(16f)
                    params.height = SizeUtils.dp2px(16f)
                }
                holder.mBind.tvMallCart.layoutParams = params
                // The cart glyph comes from an icon font in the assets, which is loaded again on
                // every bind.
                Typeface.createFromAsset(
                    holder.itemView.context.assets,
                    "iconfont/font_2786560_wgbzhvjhg8p.ttf"
                ).also {
                    holder.mBind.tvMallCart.typeface = it
                }
                // A theme colour string that Color.parseColor rejects leaves the text colour as it is.
                runCatching { holder.mBind.tvMallCart.setTextColor(Color.parseColor(callBack.getGlobalThemeColor())) }
                holder.mBind.tvMallCart.isEnabled = true
                // Uses the same 800 ms throttle and position fallback as the cell tap, but with
                // the cart view's own lastClickTime, so the two throttles do not block each other.
                holder.mBind.tvMallCart.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - CmsCouponentClickTimeUtils.run { holder.mBind.tvMallCart.lastClickTime } > 800L
                        || holder.mBind.tvMallCart is Checkable
                    ) {
                        CmsCouponentClickTimeUtils.run { holder.mBind.tvMallCart.lastClickTime = currentTime }
                        val itAp = holder.bindingAdapterPosition
                        val adapterPosition = if (itAp != RecyclerView.NO_POSITION) itAp else position
                        callBack.onMallCartClickListener(
                            goodsElement,
                            activity,
                            floorNum,
                            adapterPosition
                        )
                    }
                }
            } else {
                holder.mBind.tvMallCart.visibility = View.GONE
            }
        } else {
            holder.mBind.tvMallCart.visibility = View.GONE
        }
    }

    /**
     * Without a channel icon, a presale label and channel text become rounded-background spans in
     * front of the name. With a channel icon, the icon is loaded and inserted as an image span
     * once it is ready.
     */
    private fun showGoodsName(holder: ViewHolder, item: GoodSliderGoodsElement) {
        holder.mBind.tvGoodsName.apply {
            // Set before the empty check, so an empty name still gets the size for the current
            // layout.
            textSize = if (showType == 2) 14f else 12f
        }

        if (TextUtils.isEmpty(item.name)) return

        var preSellNameString = ""

        // 获取渠道标签渠道文案 权重最高
        val channelTags = getChannelTagBean(item)
        // A null tag, or a tag without mktIcon, takes the text-label path; any non-empty icon
        // takes the image path.
        if (channelTags?.mktIcon.isNullOrEmpty()) {
            holder.mBind.tvGoodsName.apply {
                maxLines = 2
            }
            val preSellName =
                holder.mBind.tvGoodsName.context.resources.getString(R.string.cms_text_presale)
            if (item.isPreSell) preSellNameString = preSellName
            if (!TextUtils.isEmpty(channelTags?.mktText)) preSellNameString = preSellNameString + channelTags?.mktText
            // The prefix is recomputed here. When channel text exists, showOperationLabelText
            // trims it to fit; with neither presale nor channel text the prefix stays empty and
            // the name shows as is.
            preSellNameString = if (item.isPreSell && !TextUtils.isEmpty(channelTags?.mktText)) {
                // 同时有预售
                showOperationLabelText(holder.mBind.tvGoodsName, channelTags!!.mktText!!, preSellName, true)
            } else if (item.isPreSell && TextUtils.isEmpty(channelTags?.mktText)) {
                // 有预售没有渠道文案
                preSellName
            } else if (!item.isPreSell && !TextUtils.isEmpty(channelTags?.mktText)) {
                // 有其他没有预售
                showOperationLabelText(holder.mBind.tvGoodsName, channelTags!!.mktText!!, preSellName, false)
            } else {
                preSellNameString
            }
            // Example: a presale label of 2 chars and a trimmed channel label of 4 chars give a
            // 6-char prefix, followed by the name.
            val goodsName = preSellNameString + item.name
            val spannableString = SpannableString(goodsName)

            val spanForPreSaleName = CmsRoundBackgroundColorSpanView(
                Color.parseColor("#0D247dff"),
                Color.parseColor("#FF247DFF")
            )

            // A missing background or font colour falls back to the colour literal given beside
            // it.
            if (channelTags != null) {
                roundBackgroundColorSpanForChannelName = CmsRoundBackgroundColorSpanView(
                    Color.parseColor(channelTags.backgroundColor ?: "#FFFF5757"),
                    Color.parseColor(channelTags.fontColor ?: "#FFFFFFFF")
                )
            }

            // With both labels, the presale span covers 0 up to preSellName.length and the channel
            // span covers the rest of the prefix, i.e. 0–2 and 2–6 in the example above. This
            // relies on showOperationLabelText returning preSellName followed by the channel text
            // when isShowPreSellName is true.
            if (item.isPreSell && !TextUtils.isEmpty(channelTags?.mktText)) {
                spannableString.setSpan(spanForPreSaleName, 0, preSellName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    preSellName.length,
                    preSellNameString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.mBind.tvGoodsName.text = spannableString
            } else if (item.isPreSell && TextUtils.isEmpty(channelTags?.mktText)) {
                spannableString.setSpan(spanForPreSaleName, 0, preSellName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.mBind.tvGoodsName.text = spannableString
            } else if (!item.isPreSell && !TextUtils.isEmpty(channelTags?.mktText)) {
                // Without presale the whole prefix is the channel label, so its span starts at 0.
                val preSaleNameString = preSellNameString
                spannableString.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    0,
                    preSaleNameString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.mBind.tvGoodsName.text = spannableString
            } else {
                // With neither label, the spannable holds only the name and carries no spans.
                holder.mBind.tvGoodsName.text = spannableString
            }
        } else {
            // 获取商品名称地步标签前缀
            val preSellName =
                holder.mBind.tvGoodsName.context.resources.getString(R.string.cms_text_presale)
            // In this path preSellNameString holds only the presale label; channel text is not
            // used when an icon exists.
            if (item.isPreSell) preSellNameString = preSellName
            // The plain name is shown until the icon loads, and stays if loading fails.
            holder.mBind.tvGoodsName.text = item.name
            // The request is tied to the TextView, so Glide binds it to that view's lifecycle.
            Glide.with(holder.mBind.tvGoodsName)
                .asDrawable().load(channelTags?.mktIcon)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The holder may be recycled while the icon loads. If it now shows another
                        // item, or has no position (getOrNull(-1) is null), the result is dropped;
                        // items are compared by identity.
                        if (goodsElementList.getOrNull(holder.bindingAdapterPosition) !== item) return
                        // The icon span replaces the first space, which sits right after the
                        // presale label or at index 0; the second space keeps a gap before the
                        // name.
                        val goodsName =
                            if (item.isPreSell) preSellNameString + "  " + item.name else "  " + item.name
                        val spannableString = SpannableString(goodsName)

                        // The icon height is set to about 3.73% of the screen width, the width
                        // keeps the icon's aspect ratio, and the width is capped at 15.2% of the
                        // screen width. Example at 1080 px: height 40 and cap 164; a 120×40 source
                        // gives width 120, while a 600×40 source gives 600, capped to 164.
                        val baseIconWidth = resource.minimumWidth
                        val baseIconHeight = resource.minimumHeight
                        val maxIconWidth = (ScreenUtils.getScreenWidth() * 0.152f).toInt()
                        val fixedHeight = (ScreenUtils.getScreenWidth() * 0.0373333333333f).toInt()
                        val fixedWidth =
                            (fixedHeight * (baseIconWidth.toFloat() / baseIconHeight)).toInt()
                        resource.setBounds(
                            0, 0,
                            if (fixedWidth < maxIconWidth) fixedWidth else maxIconWidth, fixedHeight
                        )
                        val imgSpan = CmsCenterAlignImageSpan(resource)

                        val spanForPreSaleName = CmsRoundBackgroundColorSpanView(
                            Color.parseColor("#0D247dff"),
                            Color.parseColor("#FF247DFF")
                        )
                        if (item.isPreSell) {
                            spannableString.setSpan(spanForPreSaleName, 0, preSellName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            spannableString.setSpan(imgSpan, preSellName.length, preSellName.length + 1, 2)
                            holder.mBind.tvGoodsName.apply {
                                maxLines = 2
                                text = spannableString
                            }
                        } else {
                            // fixedWidth is the uncapped value in pixels; in English, an icon
                            // wider than 100 px limits the name to one line.
                            if (isEnglish && fixedWidth > 100) {
                                holder.mBind.tvGoodsName.apply {
                                    maxLines = 1
                                }
                            } else {
                                holder.mBind.tvGoodsName.apply {
                                    maxLines = 2
                                }
                            }
                            // The icon covers the leading space at index 0.
                            spannableString.setSpan(imgSpan, 0, 1, 2)
                            holder.mBind.tvGoodsName.text = spannableString
                        }
                    }
                })
        }
    }

    /**
     * Both flow layouts get new adapters on each bind. The promotion row gets every tag except
     * codes 90061 and 90062; the guide row gets only those two codes.
     */
    private fun showGoodsTagView(holder: ViewHolder, item: GoodSliderGoodsElement) {
        holder.mBind.flowLayoutPromotionTag.apply {
            adapter = CmsComponentGoodsTagsAdapter(
                isEnglish,
                getGoodsTagListFromMkFrontType(item = item)
            )
        }
        holder.mBind.flowLayoutGuideLabel.apply {
            adapter = CmsComponentGoodsTagsAdapter(
                isEnglish,
                getGoodsTagListFromMkFrontType(false, item)
            )
        }
    }

    /**
     * Each price row is independent: its helper shows the row when its price is present and hides
     * it otherwise.
     */
    private fun showOneItemHasManyPricesView(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        // 展示节省金额
        showSavePrice(holder, goodsElement)
        // 展示黑珍珠分阶段价
        showBlackPrice(holder, goodsElement)
        // 展示红牌价
        showRedPrice(holder, goodsElement)
        // 展示紫牌价
        showPurplePrice(holder, goodsElement)
        // 展示划线价
        showUnderLinePrice(holder, goodsElement)
    }

    private fun showSavePrice(holder: ViewHolder, item: GoodSliderGoodsElement) {
        // The save label shows only when saveMoney is present; the amount goes through BigDecimal
        // and subZeroAndDot and is appended to the save string resource.
        if (item.promotionTag?.dfPriceVo?.saveMoney != null) {
            holder.mBind.tvProvincialLabel.visibility = View.VISIBLE
            holder.mBind.tvProvincialLabel.text = holder.mBind.tvProvincialLabel.resources.getString(
                R.string.cms_text_save
            ) + CmsComponentStringUtils.subZeroAndDot(
                BigDecimal(item.promotionTag!!.dfPriceVo!!.saveMoney.toString()).toString()
            )
            // A right-to-left gradient between the two colour literals, built by
            // CmsGradientDrawableUtils.
            val saveMoneyColorDrawable = CmsGradientDrawableUtils.generateGradientDrawable(
                "#FF9049", "#FF5757", GradientDrawable.Orientation.RIGHT_LEFT
            )
            holder.mBind.tvProvincialLabel.background = saveMoneyColorDrawable
        } else {
            holder.mBind.tvProvincialLabel.visibility = View.GONE
        }
    }

    private fun showUnderLinePrice(holder: ViewHolder, item: GoodSliderGoodsElement) {
        val underLinePrice = item.promotionTag?.dfPriceVo?.underlinePrice
        if (underLinePrice != null) {
            holder.mBind.rlUnderlinePrice.visibility = View.VISIBLE
            // Building the BigDecimal from the Double's string keeps its printed digits, so 12.5
            // stays 12.5 rather than becoming a long binary expansion.
            holder.mBind.tvUnderlinePrice.text =
                getBigDecimalString(BigDecimal(underLinePrice.toString()).toString())
        } else {
            holder.mBind.rlUnderlinePrice.visibility = View.GONE
        }
    }

    private fun showPurplePrice(holder: ViewHolder, goodsElement: GoodSliderGoodsElement) {
        val purpleCurrencyPrice = goodsElement.promotionTag?.dfPriceVo?.purplePrice
        if (purpleCurrencyPrice != null) {
            holder.mBind.tvPurplePrice.apply {
                // Text size is set before measuring below, because measurement uses the view's
                // current paint.
                textSize = if (showType == 2) 18f else 16f
            }
            holder.mBind.rlPurplePrice.visibility = View.VISIBLE
            holder.mBind.tvPurplePrice.text =
                getBigDecimalString(BigDecimal(purpleCurrencyPrice.toString()).toString())
            // Space left for the VIP icon: a limit of 100 dp (two columns) or 55 dp, minus the
            // measured price text, in pixels. Example at density 3 with two columns: 300 minus 200
            // px of text leaves 100.
            val maxWidthDp =
                SizeUtils.dp2px(if (showType == 2) 100f else 55f) - measureViewWidth(
                    holder.mBind.tvPurplePrice,
                    holder.mBind.tvPurplePrice.text.toString()
                )
            // Both the normal and the small icon URLs of the 11001 tag are passed to IconUtils
            // together with that width.
            IconUtils.loadAppropriateIcon(
                holder.mBind.ivPurple.context,
                holder.mBind.ivPurple,
                getVipIconUrl(goodsElement),
                getVipSmallIconUrl(goodsElement),
                maxWidthDp
            )
            // When the price text alone is wider than the limit the icon is hidden; this also
            // covers the case where the space computed above is negative.
            if (holder.mBind.tvPurplePrice.paint.measureText(holder.mBind.tvPurplePrice.text.toString()) > SizeUtils.dp2px(
                    if (showType == 2) 100f else 55f
                )
            ) {
                holder.mBind.ivPurple.visibility = View.GONE
            } else {
                holder.mBind.ivPurple.visibility = View.VISIBLE
            }
        } else {
            holder.mBind.rlPurplePrice.visibility = View.GONE
        }
    }

    /**
     * Loads the 11001 tag's icon straight into ivPurple; a null or empty URL starts no load.
     */
    private fun showIvPurpleView(holder: ViewHolder, item: GoodSliderGoodsElement) {
        val vipUrl = getVipIconUrl(item)
        if (!vipUrl.isNullOrEmpty()) {
            Glide.with(holder.itemView)
                .load(vipUrl)
                .into(holder.mBind.ivPurple)
        }
    }

    /**
     * The four lookups below share one pattern: the first tag whose mktFrontType equals the code
     * wins, and null is returned when there are no tags or no match. This one returns mktIcon for
     * code 11001.
     */
    private fun getVipIconUrl(item: GoodSliderGoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item.promotionTag?.tags!!) {
            if (TextUtils.equals(tag.mktFrontType, "11001")) {
                return tag.mktIcon
            }
        }
        return null
    }

    /**
     * Returns smallIcon of the first 11001 tag.
     */
    private fun getVipSmallIconUrl(item: GoodSliderGoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item.promotionTag?.tags!!) {
            if (TextUtils.equals(tag.mktFrontType, "11001")) {
                return tag.smallIcon
            }
        }
        return null
    }

    /**
     * Returns mktIcon of the first 600001 tag.
     */
    private fun getVipBlackIconUrl(item: GoodSliderGoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item.promotionTag?.tags!!) {
            if (TextUtils.equals(tag.mktFrontType, "600001")) {
                return tag.mktIcon
            }
        }
        return null
    }

    /**
     * Returns mktText of the first 600001 tag, which feeds the discount label text.
     */
    private fun getVipBlackTextUrl(item: GoodSliderGoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item.promotionTag?.tags!!) {
            if (TextUtils.equals(tag.mktFrontType, "600001")) {
                return tag.mktText
            }
        }
        return null
    }

    private fun showRedPrice(holder: ViewHolder, item: GoodSliderGoodsElement) {
        val redCurrencyPrice = item.promotionTag?.dfPriceVo?.redPrice
        if (redCurrencyPrice != null) {
            holder.mBind.rlRedPrice.visibility = View.VISIBLE
            holder.mBind.tvRedPrice.text =
                getBigDecimalString(BigDecimal(redCurrencyPrice.toString()).toString())
        } else {
            holder.mBind.rlRedPrice.visibility = View.GONE
        }
    }

    /**
     * Collects the black price, the 600001 icon and text, and the discount, then picks how the
     * discount label is built.
     */
    private fun showBlackPrice(holder: ViewHolder, goodsElement: GoodSliderGoodsElement) {
        val discountTagShow = goodsElement.promotionTag?.discountTagShow
        val blackGoldCurrencyPrice = goodsElement.promotionTag?.dfPriceVo?.blackPrice
        val vipBlackUrl = getVipBlackIconUrl(goodsElement)
        val vipBlackTextUrl = getVipBlackTextUrl(goodsElement)
        val discount = goodsElement.promotionTag?.discount
        val exclusivePriceType: ExclusivePriceTypeRulesEnum
        // Only two-column cells choose from the data: a non-empty discount gives V_PRICE,
        // otherwise non-empty 600001 text gives V_DISCOUNT, otherwise V. All other layouts use V,
        // which hides the discount text.
        if (showType == 2) {
            exclusivePriceType = if (!discount.isNullOrEmpty()) {
                ExclusivePriceTypeRulesEnum.V_PRICE
            } else if (!vipBlackTextUrl.isNullOrEmpty()) {
                ExclusivePriceTypeRulesEnum.V_DISCOUNT
            } else {
                ExclusivePriceTypeRulesEnum.V
            }
        } else {
            exclusivePriceType = ExclusivePriceTypeRulesEnum.V
        }

        showMultiTypeBlackPrice(holder, discountTagShow, exclusivePriceType, blackGoldCurrencyPrice, vipBlackUrl, discount, vipBlackTextUrl)
    }

    private fun showMultiTypeBlackPrice(
        holder: ViewHolder,
        discountTagShow: Int?,
        exclusivePriceType: ExclusivePriceTypeRulesEnum,
        blackGoldCurrencyPrice: Double?,
        enterpriseVipUrl: String?,
        enterpriseDiscount: String?,
        enterpriseText: String?
    ) {
        // A null blackPrice hides the whole row; otherwise the price shows after trimming.
        if (blackGoldCurrencyPrice != null) {
            holder.mBind.rlBlackPrice.visibility = View.VISIBLE
            holder.mBind.tvBlackPrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(blackGoldCurrencyPrice.toString()).toString())
            if (!enterpriseVipUrl.isNullOrEmpty()) {
                Glide.with(holder.mBind.ivBlackDiscountVIcon).load(enterpriseVipUrl).into(holder.mBind.ivBlackDiscountVIcon)
            }
            // The discount area shows only when discountTagShow is exactly 1; null or any other
            // value hides it.
            if (discountTagShow == null || discountTagShow != 1) {
                holder.mBind.rlDiscount.visibility = View.GONE
            } else {
                holder.mBind.rlDiscount.visibility = View.VISIBLE
                // Each enum case sets tvBlackDiscount; PART and V_PRICE both use showVPriceView.
                exclusivePriceType.let {
                    when (it) {
                        ExclusivePriceTypeRulesEnum.ALL -> showAllView(enterpriseDiscount, enterpriseText, holder)
                        ExclusivePriceTypeRulesEnum.V -> holder.mBind.tvBlackDiscount.visibility = View.GONE
                        ExclusivePriceTypeRulesEnum.PART -> showVPriceView(enterpriseDiscount, holder)
                        ExclusivePriceTypeRulesEnum.V_DISCOUNT -> showVDiscountView(enterpriseText, holder)
                        ExclusivePriceTypeRulesEnum.V_PRICE -> showVPriceView(enterpriseDiscount, holder)
                        else -> {}
                    }
                }
                // The discount area is hidden when the price, a 14 dp gap and the discount text
                // don't fit in 141 dp (two columns) or 91 dp. Example at density 3 with two
                // columns: the limit is 423 px, and 200 + 42 + 200 = 442 hides it.
                if (measureViewWidth(
                        holder.mBind.tvBlackPrice,
                        holder.mBind.tvBlackPrice.text.toString()
                    ) + SizeUtils.dp2px(14f) + measureViewWidth(
                        holder.mBind.tvBlackDiscount,
                        holder.mBind.tvBlackDiscount.text.toString()
                    )
                    >
                    SizeUtils.dp2px(if (showType == 2) 141f else 91f)
                ) {
                    holder.mBind.rlDiscount.visibility = View.GONE
                }
            }
        } else {
            holder.mBind.rlBlackPrice.visibility = View.GONE
        }
    }

    /**
     * Shows the enterprise text followed by the discount, or the discount alone, or the text
     * alone; shows nothing when both are empty.
     */
    private fun showAllView(
        enterpriseDiscount: String?,
        enterpriseText: String?,
        holder: ViewHolder
    ) {
        if (!enterpriseDiscount.isNullOrEmpty() || !enterpriseText.isNullOrEmpty()) {
            if (!enterpriseDiscount.isNullOrEmpty()) {
                // In English the value becomes 100 minus ten times the value, as an integer: "8.5"
                // gives 15 and "9" gives 10. A value that is not a number gives "" and hides the
                // label.
                val showDiscount = if (isEnglish) {
                    enterpriseDiscount.toFloatOrNull()?.let { ((100 - (it * 10)).toInt()).toString() } ?: ""
                } else {
                    enterpriseDiscount
                }
                // stripTrailingZeros with toPlainString trims the number without exponent form:
                // "8.50" gives 8.5 and "100" stays 100. Any parse error yields "".
                var showDiscountString = try {
                    if (showDiscount.isNotEmpty())
                        BigDecimal.valueOf(showDiscount.toDouble()).stripTrailingZeros()
                            .toPlainString()
                    else
                        ""
                } catch (_: Throwable) {
                    ""
                }
                if (showDiscountString.isEmpty()) {
                    holder.mBind.tvBlackDiscount.visibility = View.GONE
                } else {
                    holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
                    if (enterpriseText.isNullOrEmpty()) {
                        holder.mBind.tvBlackDiscount.text = showDiscountString
                    } else {
                        // Built as text, then number, then the discount unit resource.
                        showDiscountString = enterpriseText + showDiscountString + holder.mBind.rlBlackPrice.context.resources.getString(R.string.cms_text_discount_unit)
                        holder.mBind.tvBlackDiscount.text = showDiscountString
                    }
                }
            } else {
                if (!enterpriseText.isNullOrEmpty()) {
                    holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
                    holder.mBind.tvBlackDiscount.text = enterpriseText
                } else {
                    holder.mBind.tvBlackDiscount.visibility = View.GONE
                }
            }
        } else {
            holder.mBind.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * Shows the text only; empty text hides the label.
     */
    private fun showVDiscountView(
        enterpriseText: String?,
        holder: ViewHolder
    ) {
        if (!enterpriseText.isNullOrEmpty()) {
            holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
            holder.mBind.tvBlackDiscount.text = enterpriseText
        } else {
            holder.mBind.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * Shows the number plus the unit, using the same English conversion and trimming as
     * showAllView.
     */
    private fun showVPriceView(
        enterpriseDiscount: String?,
        holder: ViewHolder
    ) {
        if (!enterpriseDiscount.isNullOrEmpty()) {
            holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
            val showDiscount = if (isEnglish) {
                enterpriseDiscount.toFloatOrNull()?.let { ((100 - (it * 10)).toInt()).toString() } ?: ""
            } else {
                enterpriseDiscount
            }
            val showDiscountString = try {
                if (showDiscount.isNotEmpty())
                    BigDecimal.valueOf(showDiscount.toDouble()).stripTrailingZeros()
                        .toPlainString()
                else
                    ""
            } catch (_: Throwable) {
                ""
            }
            if (showDiscountString.isEmpty()) {
                holder.mBind.tvBlackDiscount.visibility = View.GONE
            } else {
                holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
                holder.mBind.tvBlackDiscount.text = showDiscountString + holder.mBind.rlBlackPrice.context.resources.getString(R.string.cms_text_discount_unit)
            }
        } else {
            holder.mBind.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * The red, black and purple unit icons always use the bean icon URL. For the underline icon,
     * BFD with its own line-price URL shows that image unchanged; every other case loads the bean
     * icon and passes the view to CmsGrayManagerView.setLayerGrayType.
     */
    private fun showFudouImage(holder: ViewHolder) {
        Glide.with(holder.mBind.ivRedUnit).load(callBack.getBeanIconUrl())
            .into(holder.mBind.ivRedUnit)
        if (appSource == AppSourceEnum.BFD.name) {
            if (!callBack.getBeanLinePriceUrl().isNullOrEmpty()) {
                Glide.with(holder.mBind.ivUnderlineUnit).load(callBack.getBeanLinePriceUrl())
                    .into(holder.mBind.ivUnderlineUnit)
            } else {
                Glide.with(holder.mBind.ivUnderlineUnit).load(callBack.getBeanIconUrl())
                    .into(holder.mBind.ivUnderlineUnit)
                CmsGrayManagerView.getInstance().setLayerGrayType(holder.mBind.ivUnderlineUnit)
            }
        } else {
            Glide.with(holder.mBind.ivUnderlineUnit).load(callBack.getBeanIconUrl())
                .into(holder.mBind.ivUnderlineUnit)
            CmsGrayManagerView.getInstance().setLayerGrayType(holder.mBind.ivUnderlineUnit)
        }
        Glide.with(holder.mBind.ivBlackUnit).load(callBack.getBeanIconUrl())
            .into(holder.mBind.ivBlackUnit)
        Glide.with(holder.mBind.ivPurpleUnit).load(callBack.getBeanIconUrl())
            .into(holder.mBind.ivPurpleUnit)
    }

    private fun showGoodsBangStickImage(holder: ViewHolder, goodsElement: GoodSliderGoodsElement) {
        // Cell width is the screen width minus 30 dp, divided by the column count, and is used as
        // the image height. Example at 1080 px and density 3 with two columns: (1080 − 90) / 2 =
        // 495.
        val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / showType
        holder.mBind.ivImage.layoutParams =
            holder.mBind.ivImage.layoutParams.apply {
                height = width
            }
        showGoodsImage(holder, goodsElement)
        val goodsTagBean = getGoodsTagBean(goodsElement)
        // A tag of type "2" puts its icon over the image at the same height and hides the
        // out-of-stock overlay; otherwise the overlay follows outOfStock.
        val isBangStick = TextUtils.equals(goodsTagBean?.type, "2")
        if (isBangStick) {
            holder.mBind.easyImageBangStick.visibility = View.VISIBLE
            holder.mBind.rlOutOfStock.visibility = View.GONE
            holder.mBind.easyImageBangStick.layoutParams =
                holder.mBind.easyImageBangStick.layoutParams.apply {
                    height = width
                }
            // The placeholder depends on the app source, as it does in showGoodsImage.
            Glide.with(holder.mBind.easyImageBangStick.context)
                .load(goodsTagBean?.mktIcon)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.mBind.easyImageBangStick)
        } else {
            holder.mBind.easyImageBangStick.visibility = View.GONE
            holder.mBind.rlOutOfStock.visibility =
                if (goodsElement.promotionTag?.outOfStock == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns the first tag whose type is "2", or null.
     */
    private fun getGoodsTagBean(item: GoodSliderGoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item.promotionTag?.tags!!) {
            if (TextUtils.equals(tag.type, "2")) {
                return tag
            }
        }
        return null
    }

    private fun showGoodsImage(holder: ViewHolder, goodsElement: GoodSliderGoodsElement) {
        // A null picUrl starts no load.
        goodsElement.picUrl?.let {
            Glide.with(holder.mBind.ivImage)
                .load(it)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.mBind.ivImage)
        }
    }

    /**
     * Empty input gives ""; any other string goes through subZeroAndDot.
     */
    private fun getBigDecimalString(string: String): String {
        if (string.isEmpty()) return ""
        return CmsComponentStringUtils.subZeroAndDot(string)
    }

    /**
     * 在渠道名称标签情况下 计算出渠道名称标签后的文案展示
     * true 表示上方运营标签存在预售字眼
     */
    private fun showOperationLabelText(
        tvName: TextView,
        mktText: String,
        preSellName: String,
        isShowPreSellName: Boolean = false
    ): String {
        // Width budget for the label: the screen width minus 25 dp, halved, minus 20 dp, and 70 px
        // less again when the presale label is included. At 1080 px and density 3 this is 1005/2 =
        // 502 − 60 = 442, or 372 with presale.
        var maxLabelWidth = if (isShowPreSellName) (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2 - SizeUtils.dp2px(20f) - 70 else (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2 - SizeUtils.dp2px(20f)
        val preSale = preSellName + mktText
        var mktTextViewWidth = tvName.paint.measureText(mktText)
        var preSaleMktText = tvName.paint.measureText(preSale)
        // The ellipsis width is reserved while trimming, so the trimmed text plus "..." fits
        // within the budget.
        val emptyWidth = tvName.paint.measureText("...")


        // 处理两种情况 这个表示有预售字眼
        if (isShowPreSellName) {
            // With presale, the combined prefix is measured and trimmed from the end, so the
            // presale label always leads the result.
            var indexForLongPrice = preSale.length - 1
            // Text within the budget is returned whole. Trimming starts only above the budget, and
            // then aims at the budget minus the ellipsis width.
            if (preSaleMktText > maxLabelWidth) {
                var resultMktText = preSale
                // Each pass drops one char and measures again. Example: if 12 chars measure 460
                // against a budget of 442 with a 30 px ellipsis, chars are dropped until the width
                // is at most 412.
                while (preSaleMktText > maxLabelWidth - emptyWidth) {
                    resultMktText = preSale.substring(0, indexForLongPrice)
                    preSaleMktText = tvName.paint.measureText(resultMktText)
                    indexForLongPrice--
                }
                return "$resultMktText..."
            }
            return preSale
        }
        // 渠道标签文字长度
        var indexForMktText = mktText.length - 1
        // Without presale, only the channel text is measured and trimmed, in the same way.
        if (mktTextViewWidth > maxLabelWidth) {
            var resultMktText = mktText
            while (mktTextViewWidth > maxLabelWidth - emptyWidth) {
                resultMktText = mktText.substring(0, indexForMktText)
                mktTextViewWidth = tvName.paint.measureText(resultMktText)
                indexForMktText--
            }
            return "$resultMktText..."
        }
        return mktText
    }

    /**
     * Example: [9005 A, 9006 B] gives B even though a 9005 tag came first, while [9005 A, other,
     * 9005 C] gives A. A list with neither code gives null.
     */
    private fun getChannelTagBean(item: GoodSliderGoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        val tempTags = ArrayList<GoodsTag>()
        // A return inside the inline forEachIndexed leaves getChannelTagBean itself, not just the
        // lambda.
        item.promotionTag?.tags?.forEachIndexed { index, tag ->
            // 9006 直接返回，否则取第一个 9005
            if (TextUtils.equals(tag.mktFrontType, "9006")) {
                return tag
            }
            if (TextUtils.equals(tag.mktFrontType, "9005")){
                tempTags.add(tag)
            }
            if (index == item.promotionTag?.tags!!.size - 1){
                if (tempTags.isEmpty()){
                    return null
                }
                return tempTags[0]
            }
        }
        return null
    }

    override fun getItemCount(): Int = goodsElementList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * 筛选得到的商品标签
     */
    private fun getGoodsTagListFromMkFrontType(
        isNormalTag: Boolean = true,
        item: GoodSliderGoodsElement
    ): ArrayList<GoodsTag>? {
        // Returns null when there are no tags; otherwise returns a list, which may be empty.
        // Example: codes [9005, 90061, 90062] give [9005] for the normal row and [90061, 90062]
        // for the other row.
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        val tempTags = ArrayList<GoodsTag>()
        item.promotionTag?.tags?.forEach { tag ->
            if (isNormalTag){
                if (!(TextUtils.equals(tag.mktFrontType, "90061") || TextUtils.equals(
                        tag.mktFrontType,
                        "90062"
                    ))
                ) {
                    tempTags.add(tag)
                }
            }else{
                if (TextUtils.equals(tag.mktFrontType, "90061") || TextUtils.equals(
                        tag.mktFrontType,
                        "90062"
                    )
                ){
                    tempTags.add(tag)
                }
            }

        }
        return tempTags
    }

    /**
     * Measures with the view's current paint, so its text size must be set first; the result is
     * truncated toward zero to whole pixels.
     */
    private fun measureViewWidth(textView: TextView, argString: String): Int {
        return textView.paint.measureText(argString).toInt()
    }

}
