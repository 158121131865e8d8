/*
 * Binds one product card of a horizontal goods slider for the multitype list library.
 * onCreateViewHolder inflates the item binding. onBindViewHolder then runs a fixed sequence of
 * helpers that set the rank background, product image, price block, corner badge, title spans and
 * click handlers, and reports the card to the callback as an exposure candidate. The price block
 * takes one of two shapes, a group-booking line or a stack of optional prices, chosen from the
 * item's promotion tag. Icons, theme colour and click handling come from the callback, while the
 * constructor flags stay fixed for the adapter's life.
 */
package com.alvito.cms.components.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentGoodsSliderInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentGoodsliderItemBinding
import com.alvito.cms.components.exposure.CmsExposureKeys
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils
import com.alvito.cms.components.utils.CmsGradientDrawableUtils
import com.alvito.cms.components.utils.ExclusivePriceTypeRulesEnum
import com.alvito.cms.components.utils.IconUtils
import com.alvito.cms.components.widgets.CmsCenterAlignImageSpan
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.cms.components.widgets.CmsGroupBookingRoundBackgroundColorSpanView
import com.alvito.cms.components.widgets.CmsRoundBackgroundColorSpanView
import com.drakeet.multitype.ItemViewDelegate

import java.math.BigDecimal

/**
 * Delegate for GoodSliderGoodsElement rows. appSource is compared with AppSourceEnum names to pick
 * cart and placeholder behaviour. isEnglish switches text prefixes and turns discounts into
 * percent off. isSort turns on the rank background and badge, and hideAddCart hides the cart
 * button for the BFD source only. floorNum and moduleTitle are passed through to the callback with
 * clicks and exposure.
 */
class CmsComponentGoodSliderAdapter(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentGoodsSliderInToOutCallBack,
    private val activity: FragmentActivity?,
    private val isGray: Boolean = false,
    private val isSort: Boolean = false,
    private val floorNum: String?,
    private val hideAddCart: Boolean = false,
    private val moduleTitle: String? = null
) : ItemViewDelegate<GoodSliderGoodsElement, CmsComponentGoodSliderAdapter.ViewHolder>() {

    /**
     * Holds the generated view binding, so every helper reaches child views through
     * holder.binding.
     */
    class ViewHolder(val binding: CmsComponentGoodsliderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Span for the channel tag text, reassigned in dealGoodsNameView whenever the item has a
     * channel tag. It is read there only when the tag's mktText is non-empty, which implies the
     * tag was non-null and the field was just assigned on that bind.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: CmsRoundBackgroundColorSpanView

    /**
     * Inflates with attachToParent false because RecyclerView adds the item view to the parent
     * itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            CmsComponentGoodsliderItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Runs the display helpers on every bind, then hands the card to the callback as an exposure
     * candidate unless the item is the footer.
     */
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, item: GoodSliderGoodsElement) {
        showBgColorOrSort(holder, item, isSort)
        showGoodsView(holder, item)
        showGroupBookingOrGoodsPrice(holder, item)
        showImageBangStickView(item, holder)
        dealGoodsNameView(holder, item)
        initListener(holder, item)
        // Footer items are never reported for exposure.
        if (!item.isFooterView) {
            // Prefers the holder's live adapter position, and falls back to the position stored on
            // the item when the adapter cannot resolve one (NO_POSITION).
            val exposure = holder.bindingAdapterPosition.takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION } ?: item.currentPosition
            val exposureKey = CmsExposureKeys.goodsSlider(floorNum, item.goodsId, exposure)
            // Sends the item view and data along with the key and position; isScrollIdle is always
            // false from this call site.
            callBack.onGoodsSliderExposureCandidate(
                key = exposureKey,
                itemView = holder.itemView,
                floorNum = floorNum,
                moduleTitle = moduleTitle,
                position = exposure,
                data = item,
                isScrollIdle = false
            )
        }
    }

    private fun showBgColorOrSort(
        holder: ViewHolder,
        item: GoodSliderGoodsElement,
        isSort: Boolean
    ) {
        // Only touches the views when isSort is true; with it false, the background and badge stay
        // as the layout defines them.
        if (isSort) {
            // The background comes from the item's currentPosition, not from the holder position.
            holder.binding.easyLlGoodsSlider.setBackgroundResource(getGoodsSliderBgId(item))
            val sortIdImg = getGoodsSliderSortId(item)
            // Positions past the fourth get no badge, so the image view is hidden rather than left
            // showing a badge from an earlier bind.
            if (sortIdImg == null) {
                holder.binding.ivSort.visibility = View.GONE
            } else {
                holder.binding.ivSort.visibility = View.VISIBLE
                holder.binding.ivSort.setImageResource(sortIdImg)
            }
        }
    }

    /**
     * Maps rank 0..3 to four backgrounds; every position above 3, and any negative value, also
     * gets the fourth one. For example, currentPosition 7 gets cms_good_slider_fourth_bg.
     */
    private fun getGoodsSliderBgId(item: GoodSliderGoodsElement): Int {
        return when (item.currentPosition) {
            0 -> R.drawable.cms_good_slider_first_bg
            1 -> R.drawable.cms_good_slider_second_bg
            2 -> R.drawable.cms_good_slider_third_bg
            3 -> R.drawable.cms_good_slider_fourth_bg
            else -> R.drawable.cms_good_slider_fourth_bg
        }
    }

    @SuppressLint("InlinedApi")
    private fun getGoodsSliderSortId(item: GoodSliderGoodsElement): Int? {
        // Uses the same ranks as getGoodsSliderBgId, but returns null beyond rank 3 so the caller
        // can hide the badge.
        return when (item.currentPosition) {
            0 -> R.mipmap.cms_good_slider_sort_first
            1 -> R.mipmap.cms_good_slider_sort_second
            2 -> R.mipmap.cms_good_slider_sort_thrid
            3 -> R.mipmap.cms_good_slider_sort_fourth
            else -> null
        }
    }

    /**
     * Sets the whole-card click and decides the cart button. The early returns, for the hidden BFD
     * case and for other sources, skip the cart click handler, the icon font and the theme colour.
     */
    private fun initListener(holder: ViewHolder, item: GoodSliderGoodsElement) {
        // 整体Item的点击
        holder.itemView.setOnClickListener {
            // The second argument is true here and false for the cart click below, so the callback
            // receives a different flag for each of the two entry points.
            callBack.onItemViewClickListener(item, true,floorNum)
        }
        // 设置购物按钮显示与隐藏
        if (appSource == AppSourceEnum.DFFLW.name) {
            // 只有商品类型goodsType=0时有加购
            if (item.goodsType != null && item.goodsType == 0) {
                // 显示购物按钮
                holder.binding.tvMallCart.isVisible = true
                // goodsType must be exactly 0; a null or any other type hides the button.
                holder.binding.tvMallCart.isEnabled = true
            } else {
                holder.binding.tvMallCart.isVisible = false
            }

        } else if (appSource == AppSourceEnum.BFD.name) {
            // 缺货或隐藏加购时不显示购物按钮，否则只有商品类型goodsType=0时有加购
            if (item.promotionTag?.outOfStock == true || hideAddCart) {
                // Out of stock or the hideAddCart flag takes precedence over goodsType, and
                // returning here leaves the button without a click handler set on this bind.
                holder.binding.tvMallCart.isVisible = false
                return
            } else if (item.goodsType != null && item.goodsType == 0) { // 显示购物按钮
                holder.binding.tvMallCart.isVisible = true
                holder.binding.tvMallCart.isEnabled = true
            } else {
                holder.binding.tvMallCart.isVisible = false
            }

        } else {
            // Sources other than DFFLW and BFD never show the cart button.
            holder.binding.tvMallCart.isVisible = false
            return
        }

        // with brings CmsCouponentClickTimeUtils into scope so its singleClick extension can wrap
        // the click. The cart click passes the possibly null activity and floorNum on to the
        // callback.
        with(CmsCouponentClickTimeUtils) {
            holder.binding.tvMallCart.singleClick {
                callBack.onMallCartClickListener(item, false, activity, floorNum)
            }
        }

        // The icon font is loaded from assets on every bind that reaches here; createFromAsset
        // throws if the asset cannot be found.
        val typeface = Typeface.createFromAsset(
            holder.itemView.context.assets,
            "iconfont/font_2786560_wgbzhvjhg8p.ttf"
        )
        holder.binding.tvMallCart.setTypeface(typeface)
        // Color.parseColor throws for a malformed colour string, and runCatching swallows any
        // failure, so the text keeps its previous colour.
        runCatching { holder.binding.tvMallCart.setTextColor(Color.parseColor(callBack.getGlobalThemeColor())) }
    }

    /**
     * 处理商品名字的控件
     */
    private fun dealGoodsNameView(
        holder: ViewHolder,
        item: GoodSliderGoodsElement
    ) {
        // The title row is hidden for a null or empty name, and nothing else is set in that case.
        holder.binding.rlGoodsName.visibility =
            if (TextUtils.isEmpty(item.name)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(item.name)) {
            // 处理带有标签的商品名字，有渠道端标签
            val presell = holder.binding.root.context.resources.getString(R.string.cms_text_presale)
            // The prefix starts with the localized presale label only for presale goods, and then
            // gets the channel tag's mktText appended. The final text is therefore presale,
            // channel, name, in that order.
            var presellPrix = if (item.isPreSell) presell else ""
            ///把市场文本和渠道文字展示
            val tagBean = getChannelTagBean(item)
            if (!TextUtils.isEmpty(tagBean?.mktText)) {
                presellPrix += tagBean?.mktText
            }
            val currentName = presellPrix + item.name
            // Worked case: a presale label of length 2, mktText "ABC" and name "Tea" give an
            // eight-character string. The presale label covers 0..2, the channel text 2..5 and the
            // name 5..8, end exclusive.
            val spannableStringBuilder = SpannableString(currentName)
            //预售
            val roundBackgroundColorSpanForPresale =
                CmsRoundBackgroundColorSpanView(
                    Color.parseColor("#0D247dff"),
                    Color.parseColor("#FF247DFF")
                )
            // Channel colours come from the tag, falling back to fixed colours when
            // backgroundColor or fontColor is null. Because the field is overwritten per item, it
            // holds the current bind's tag when the spans below read it.
            if (tagBean != null) {
                //渠道
                roundBackgroundColorSpanForChannelName =
                    CmsRoundBackgroundColorSpanView(
                        Color.parseColor(tagBean.backgroundColor ?: "#ffff5757"),
                        Color.parseColor(tagBean.fontColor ?: "#ffffffff")
                    )
            }
            // The `!…isNullOrEmpty() == true` test means "mktText is non-empty". Four cases
            // follow: presale plus channel, presale only, channel only, and neither. Each case
            // ends by setting the same SpannableString.
            if (item.isPreSell && !tagBean?.mktText.isNullOrEmpty() == true) {
                spannableStringBuilder.setSpan(
                    roundBackgroundColorSpanForPresale,
                    0,
                    presell.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The channel range is found with indexOf, that is, the first occurrence of
                // mktText in the combined text, and spans its length. The !! assertions hold
                // because this branch requires a non-empty mktText.
                spannableStringBuilder.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    currentName.indexOf(tagBean!!.mktText!!),
                    currentName.indexOf(tagBean.mktText!!) + tagBean.mktText!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = spannableStringBuilder
            } else if (item.isPreSell && TextUtils.isEmpty(tagBean?.mktText)) {
                // Presale only: just the label at the start is decorated.
                spannableStringBuilder.setSpan(
                    roundBackgroundColorSpanForPresale,
                    0,
                    presell.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = spannableStringBuilder
            } else if (!item.isPreSell && !tagBean?.mktText.isNullOrEmpty() == true) {
                // Without presale the channel text sits at index 0, so its range is simply
                // 0..mktText.length.
                spannableStringBuilder.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    0,
                    tagBean?.mktText?.length ?: 0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvGoodsName.text = spannableStringBuilder
            } else {
                // With no presale and no channel text, the name is shown with no spans.
                holder.binding.tvGoodsName.text = spannableStringBuilder
            }
        }
    }

    /**
     * 标签为2的显示角标
     */
    @SuppressLint("CheckResult")
    private fun showImageBangStickView(
        item: GoodSliderGoodsElement,
        holder: ViewHolder
    ) {
        /// 角标
        val goodsTagBean: GoodsTag? = getGoodsTagBean(item)
        // A tag of type "2" shows its mktIcon as a corner image and hides the out-of-stock
        // overlay, even when the goods are out of stock. Without such a tag, the overlay follows
        // promotionTag.outOfStock.
        if (TextUtils.equals(goodsTagBean?.type, "2")) {
            holder.binding.ivImageBangStick.visibility = View.VISIBLE
            holder.binding.rlOutOfStock.visibility = View.GONE
            // The placeholder depends on the app source: BFD gets its own image, and every other
            // source gets the DFFLW one.
            Glide.with(holder.binding.ivImageBangStick).load(goodsTagBean?.mktIcon)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.binding.ivImageBangStick)
        } else {
            holder.binding.ivImageBangStick.visibility = View.GONE
            holder.binding.rlOutOfStock.visibility =
                if (item.promotionTag?.outOfStock == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * 显示鼎豆的icon
     */
    private fun showBeanIconView(ivBean: ImageView) {
        // The URL comes from the callback, so every price row that calls this shows the same icon.
        Glide.with(ivBean).load(callBack.getBeanIconUrl())
            .into(ivBean)
    }

    /**
     * 显示大促划线价
     */
    private fun showBeanLinePriceUrlView(ivBean: ImageView) {
        // Used only for the underline row, when the source is BFD and getBeanLinePriceUrl is
        // non-empty.
        Glide.with(ivBean).load(callBack.getBeanLinePriceUrl())
            .into(ivBean)
    }

    /**
     * 把商品图片显示
     */
    @SuppressLint("CheckResult")
    private fun showGoodsView(
        holder: ViewHolder,
        item: GoodSliderGoodsElement
    ) {
        // Loads picUrl straight into the image view with no placeholder.
        Glide.with(holder.binding.ivGoods).load(item.picUrl).into(holder.binding.ivGoods)
    }

    /**
     * 如果是渠道端标签，需要单独处理
     */
    private fun getChannelTagBean(bean: GoodSliderGoodsElement?): GoodsTag? {
        // Returns the first tag whose mktFrontType, turned into a string, equals a fixed code;
        // later matches are ignored. A null bean, null promotionTag or empty tag list yields null.
        val promotionTag = bean?.promotionTag
        if (promotionTag?.tags.isNullOrEmpty()) return null
        // The `?: mutableListOf()` fallback only satisfies nullability, since the early return
        // already handled null and empty lists.
        for (tag in promotionTag?.tags ?: mutableListOf()) {
            if (TextUtils.equals(
                    tag.mktFrontType.toString(),
                    "9005"
                )
            )
                return tag
        }
        return null
    }

    private fun getGoodsTagBean(bean: GoodSliderGoodsElement?): GoodsTag? {
        // Same scan as getChannelTagBean, but it matches tag.type "2", the tag used for the corner
        // badge.
        val promotionTag = bean?.promotionTag
        if (promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in promotionTag?.tags ?: mutableListOf()) {
            if (TextUtils.equals(tag.type, "2"))
                return tag
        }
        return null
    }

    /**
     * 展示团购信息/ 原有逻辑
     * @param holder
     * @param goodsElement
     */
    private fun showGroupBookingOrGoodsPrice(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        // groupItem must be exactly "Y" (case-sensitive) to show the group-booking line. Anything
        // else, including null, shows the multi-price stack, and only one of the two containers is
        // visible afterwards.
        if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItem)) {
            //展示团购
            holder.binding.rlGroupGoods.visibility = View.VISIBLE
            holder.binding.rlPrices.visibility = View.GONE
            // 展示团购信息
            showGroupBookingView(holder, goodsElement)
        } else {
            holder.binding.rlGroupGoods.visibility = View.GONE
            holder.binding.rlPrices.visibility = View.VISIBLE
            //展示一个商品多个多个价格的样式
            showOneItemHasManyPricesView(holder, goodsElement)
        }
    }

    /***
     * 展示一个商品多个多个价格的样式
     * 这个其实是原有的逻辑
     * 不是团购，就展示这个
     */
    private fun showOneItemHasManyPricesView(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        //立省金额
        showSavePrice(holder, goodsElement)
        // 彩色光的价格，延迟50毫秒展示
        holder.binding.root.postDelayed({ showBlackPrice(holder, goodsElement) }, 50L)
        //红杉
        showRedPrice(holder, goodsElement)
        //舒适
        showPurplePrice(holder, goodsElement)
        //划线价格
        showUnderLinePrice(holder, goodsElement)

    }

    /**
     * 显示节省的价格
     */
    @SuppressLint("SuspiciousIndentation")
    private fun showSavePrice(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        // The save amount goes through toString, BigDecimal and subZeroAndDot, and a null
        // saveMoney hides the badge. English uses a "Save " prefix; otherwise a Chinese prefix is
        // used with no space.
        val saveMoney = goodsElement.promotionTag?.dfPriceVo?.saveMoney
        if (saveMoney != null) {
            holder.binding.easyTvSavePrice.visibility = View.VISIBLE
            holder.binding.easyTvSavePrice.text =
                if (isEnglish) "Save ${
                    CmsComponentStringUtils.subZeroAndDot(
                        BigDecimal(saveMoney.toString()).toString()
                    )
                }" else "立省${
                    CmsComponentStringUtils.subZeroAndDot(
                        BigDecimal(saveMoney.toString()).toString()
                    )
                }"
            // A gradient between the two fixed colours, drawn right to left and rebuilt on each
            // bind.
            val drawable = CmsGradientDrawableUtils.generateGradientDrawable(
                "#FF9049",
                "#FF5757", GradientDrawable.Orientation.RIGHT_LEFT
            )
            holder.binding.easyTvSavePrice.background = drawable
        } else {
            holder.binding.easyTvSavePrice.visibility = View.GONE
        }
    }

    /**
     * 划线价格
     */
    private fun showUnderLinePrice(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        val underlinePrice = goodsElement.promotionTag?.dfPriceVo?.underlinePrice
        // A null underline price hides the whole row.
        if (underlinePrice != null) {
            holder.binding.rlUnderlinePrice.visibility = View.VISIBLE
            // Icon choice: BFD with a non-empty line-price URL shows that image. Any other case
            // shows the bean icon and passes the view to CmsGrayManagerView's setLayerGrayType.
            if (appSource == AppSourceEnum.BFD.name && !callBack.getBeanLinePriceUrl().isNullOrEmpty()//如果大促划线价存在或者不为空的时候才走这里
            ) {
                showBeanLinePriceUrlView(holder.binding.ivUnderlineUnit)
            } else {
                showBeanIconView(holder.binding.ivUnderlineUnit)
                CmsGrayManagerView.getInstance().setLayerGrayType(holder.binding.ivUnderlineUnit)
            }
            holder.binding.tvUnderlinePrice.text =
                CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(underlinePrice.toString()).toString()
                )
        } else {
            holder.binding.rlUnderlinePrice.visibility = View.GONE
        }
    }

    /**
     * 舒适价格
     */
    private fun showPurplePrice(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        val purplePrice = goodsElement.promotionTag?.dfPriceVo?.purplePrice
        if (purplePrice != null) {
            // A null purple price hides its row; otherwise the row shows the bean icon, the
            // trimmed price and a member icon.
            holder.binding.rlPurplePrice.visibility = View.VISIBLE
            showBeanIconView(holder.binding.ivPurpleUnit)
            holder.binding.tvPurplePrice.text =
                CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(purplePrice.toString()).toString()
                )

            // The width left for the member icon is 74dp minus the price text width. At density 3
            // that is 222 px minus, say, a 60 px price, leaving 162 px.
            // IconUtils.loadAppropriateIcon receives this width along with the large and small
            // icon URLs.
            val maxIconWidth =
                SizeUtils.dp2px(74f) - measureViewWidth(holder.binding.tvPurplePrice, holder.binding.tvPurplePrice.text.toString())
            IconUtils.loadAppropriateIcon(
                holder.binding.ivPurple.context, holder.binding.ivPurple,
                mktIconUrl = this.getVipIconUrl(goodsElement),
                smallIconUrl = this.getVipSmallIconUrl(goodsElement),
                viewWidth = maxIconWidth
            )

        } else {
            holder.binding.rlPurplePrice.visibility = View.GONE
        }
    }

    /**
     * 如果渠道的会员图标存在，就换成渠道的
     */
    @SuppressLint("CheckResult")
    private fun showIvPurpleView(
        holder: ViewHolder,
        item: GoodSliderGoodsElement?
    ) {
        val url = this.getVipIconUrl(item)
        if (!url.isNullOrEmpty()) {
            Glide.with(holder.itemView).load(url).into(holder.binding.ivPurple)
        }
    }

    /**
     * 获取大图会员链接
     * @param item
     */
    private fun getVipIconUrl(
        item: GoodSliderGoodsElement?
    ): String? {
        // Returns mktIcon of the first tag whose mktFrontType equals a fixed code, or null when
        // there are no tags or no match.
        if (item?.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item?.promotionTag?.tags ?: mutableListOf()) {
            if (TextUtils.equals(tag.mktFrontType, "11001"))
                return tag.mktIcon
        }
        return null
    }

    /**
     * 获取小图会员链接
     * @param item
     */
    private fun getVipSmallIconUrl(
        item: GoodSliderGoodsElement?
    ): String? {
        // Uses the same match as getVipIconUrl but returns smallIcon, so both URLs come from the
        // same tag.
        if (item?.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item?.promotionTag?.tags ?: mutableListOf()) {
            if (TextUtils.equals(tag.mktFrontType, "11001"))
                return tag.smallIcon
        }
        return null
    }

    /**
     * 获取v/v升级的图标
     */
    private fun getVipBlackIconUrl(
        item: GoodSliderGoodsElement?
    ): String? {
        // Matches a different fixed code from getVipIconUrl and returns that tag's mktIcon for the
        // black-price row.
        if (item?.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item?.promotionTag?.tags ?: mutableListOf()) {
            if (TextUtils.equals(tag.mktFrontType, "600001"))
                return tag.mktIcon
        }
        return null
    }

    /**
     * 获取v/v升级的优惠文字
     */
    private fun getVipBlackTextUrl(
        item: GoodSliderGoodsElement?
    ): String? {
        // Matches the same tag as getVipBlackIconUrl and returns its mktText.
        if (item?.promotionTag?.tags.isNullOrEmpty()) return null
        for (tag in item?.promotionTag?.tags ?: mutableListOf()) {
            if (TextUtils.equals(tag.mktFrontType, "600001"))
                return tag.mktText
        }
        return null
    }

    /**
     * 红杉
     */
    private fun showRedPrice(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        val redPrice = goodsElement.promotionTag?.dfPriceVo?.redPrice
        // A null red price hides its row; otherwise the row shows the bean icon and the trimmed
        // price.
        if (redPrice != null) {
            holder.binding.rlRedPrice.visibility = View.VISIBLE
            showBeanIconView(holder.binding.ivRedUnit)
            holder.binding.tvRedPrice.text =
                CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(redPrice.toString()).toString()
                )
        } else {
            holder.binding.rlRedPrice.visibility = View.GONE
        }
    }

    /**
     * 彩色光
     */
    private fun showBlackPrice(
        holder: ViewHolder,
        goodsElement: GoodSliderGoodsElement
    ) {
        // Runs from a 50 ms postDelayed on the card root, so it executes on the main thread after
        // the rest of the bind, using the holder and item captured then.
        val discoutTagShow =
            goodsElement.promotionTag?.discountTagShow // 为1时展示折扣
        val blackPrice =
            goodsElement.promotionTag?.dfPriceVo?.blackPrice
        val vIconUrl =
            getVipBlackIconUrl(goodsElement) //  渠道专享价，会员图标
        val vIconContent =
            getVipBlackTextUrl(goodsElement)  //  渠道专享价，组合文案
        // Always passes ExclusivePriceTypeRulesEnum.V, so in this adapter the discount branch of
        // showMultiTypeBlackPrice hides tvBlackDiscount. The discount and text arguments are not
        // used for that type.
        showMultiTypeBlackPrice(
            holder,
            discoutTagShow,
            ExclusivePriceTypeRulesEnum.V,
            blackPrice,
            vIconUrl,
            goodsElement.promotionTag?.discount,
            vIconContent
        )
    }

    private fun showMultiTypeBlackPrice(
        holder: ViewHolder,
        discountTagShow: Int?,
        exclusivePriceType: ExclusivePriceTypeRulesEnum,
        blackPrice: Double?,
        enterpriseVipUrl: String?,
        enterpriseDiscount: String?,
        enterpriseText: String?
    ) {
        // A null black price hides the row, and nothing else in it is updated.
        if (blackPrice != null) {
            holder.binding.rlBlackPrice.visibility = View.VISIBLE
            showBeanIconView(holder.binding.ivBlackUnit)
            // Building the BigDecimal from the double's string form keeps, for example, 0.1 as
            // "0.1" instead of the long binary expansion the double constructor would give.
            holder.binding.tvBlackPrice.text =
                CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(blackPrice.toString()).toString()
                )
            // The V icon is loaded only when its URL is non-empty.
            if (!enterpriseVipUrl.isNullOrEmpty())
                Glide.with(holder.binding.ivBlackDiscountVIcon).load(enterpriseVipUrl)
                    .into(holder.binding.ivBlackDiscountVIcon)
            //是否展示折扣
            if (discountTagShow != 1) {
                // discountTagShow must equal 1 to show the discount area; null or any other value
                // hides it.
                holder.binding.rlDiscount.visibility = View.GONE
            } else {
                holder.binding.rlDiscount.visibility = View.VISIBLE
                // Chooses what tvBlackDiscount shows by price type. V hides it, V_DISCOUNT shows
                // the channel text, PART and V_PRICE show the discount with its unit, and ALL
                // prefers the discount and falls back to the text.
                when (exclusivePriceType) {
                    ExclusivePriceTypeRulesEnum.V -> {
                        holder.binding.tvBlackDiscount.visibility = View.GONE
                    }
                    ExclusivePriceTypeRulesEnum.V_DISCOUNT -> {
                        showVDiscountView(enterpriseText, holder)
                    }
                    ExclusivePriceTypeRulesEnum.PART, ExclusivePriceTypeRulesEnum.V_PRICE -> {
                        showVPriceView(enterpriseDiscount, holder)
                    }
                    ExclusivePriceTypeRulesEnum.ALL -> {
                        showAllView(enterpriseDiscount, enterpriseText, holder)
                    }
                    else -> {}
                }
                //判断彩色光控件和UV/UT升级优惠控件是否超出展示宽度SizeUtils.dp2px(80f)进行判断
                val blackWidth =
                    measureViewWidth(holder.binding.tvBlackPrice, holder.binding.tvBlackPrice.text.toString())
                val disWidth = measureViewWidth(holder.binding.tvBlackDiscount, holder.binding.tvBlackDiscount.text.toString())
                // Even when shown, the discount area is hidden if the price width plus the
                // discount width plus 14dp exceeds 80dp. At density 2, a 90 px price and a 50 px
                // discount give 90 + 50 + 28 = 168, which is over 160, so the area is hidden.
                if (blackWidth + disWidth + SizeUtils.dp2px(14f) > SizeUtils.dp2px(80f)) {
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
        //如果折扣信息和渠道组合文字都为空或者null，就不展示
        if ((enterpriseDiscount.isNullOrEmpty()) && (enterpriseText.isNullOrEmpty())) {
            // There is nothing to show when both discount and text are null or empty.
            holder.binding.tvBlackDiscount.visibility = View.GONE
        } else {
            //如果 渠道折扣，展示折扣信息，否则就展示组合文字
            if (!enterpriseDiscount.isNullOrEmpty()) {
                // In English the Chinese-style discount, in tenths, is turned into a percent off.
                // For example, "8.5" gives 100 - 85 = 15, shown as "15". A non-numeric string
                // gives an empty string, which hides the discount below.
                val discountStr =
                    if (isEnglish) enterpriseDiscount.toFloatOrNull()?.let { (100 - (it * 10)).toInt().toString() }
                        ?: "" else enterpriseDiscount
                // run only groups the try, and any failure while parsing hides the text.
                run {
                    try {
                        val decimal = if (discountStr.isEmpty()) "" else
                            BigDecimal
                                .valueOf(discountStr.toDouble())
                                .stripTrailingZeros()
                                .toPlainString()
                        if (!decimal.isEmpty()) {
                            holder.binding.tvBlackDiscount.visibility = View.VISIBLE
                            // With channel text the result is text, number and unit string;
                            // without it, only the number is shown.
                            holder.binding.tvBlackDiscount.text =
                                if (decimal.isEmpty()) "" else if (enterpriseText.isNullOrEmpty()) decimal else
                                    enterpriseText + decimal + holder.binding.rlBlackPrice.context.resources.getString(
                                        R.string.cms_text_discount_unit
                                    )
                        } else {
                            holder.binding.tvBlackDiscount.visibility = View.GONE
                        }
                    } catch (e: Throwable) {
                        holder.binding.tvBlackDiscount.visibility = View.GONE
                    }
                }
            } else {
                // With no discount, falls back to the plain channel text.
                if (!enterpriseText.isNullOrEmpty()) {
                    holder.binding.tvBlackDiscount.visibility = View.VISIBLE
                    holder.binding.tvBlackDiscount.text = enterpriseText
                } else {
                    holder.binding.tvBlackDiscount.visibility = View.GONE
                }
            }
        }
    }

    private fun showVPriceView(
        enterpriseDiscount: String?,
        holder: ViewHolder
    ) {
        //如果enterpriseDiscount为null或者为空，就不展示
        if (!enterpriseDiscount.isNullOrEmpty()) {
            // Made visible first, then hidden again below if conversion yields nothing or throws.
            holder.binding.tvBlackDiscount.visibility = View.VISIBLE
            // In English, "9" becomes 100 - 90 = 10 before the unit is appended. A non-numeric
            // value gives an empty string and hides the text.
            val discountStrPrice =
                if (isEnglish) enterpriseDiscount.toFloatOrNull()?.let { (100 - (it * 10)).toInt().toString() }
                    ?: "" else enterpriseDiscount
            run {
                try {
                    val decimalPrice = if (discountStrPrice.isEmpty()) "" else
                        BigDecimal
                            .valueOf(discountStrPrice.toDouble())
                            .stripTrailingZeros()
                            .toPlainString()
                    if (decimalPrice.isEmpty()) {
                        holder.binding.tvBlackDiscount.visibility = View.GONE
                    } else {
                        holder.binding.tvBlackDiscount.visibility = View.VISIBLE
                        // The result is the number plus the localized discount unit, with no
                        // channel text.
                        holder.binding.tvBlackDiscount.text =
                            decimalPrice +
                                    holder.binding.rlBlackPrice.context.resources.getString(
                                        R.string.cms_text_discount_unit
                                    )
                    }
                } catch (e: Throwable) {
                    holder.binding.tvBlackDiscount.visibility = View.GONE
                }
            }
        } else {
            holder.binding.tvBlackDiscount.visibility = View.GONE
        }
    }

    private fun showVDiscountView(
        enterpriseText: String?,
        holder: ViewHolder
    ) {
        //如果渠道文字存在，就展示渠道文字，否则不展示
        if (!enterpriseText.isNullOrEmpty()) {
            // Shows the channel text as is, with no number or unit.
            holder.binding.tvBlackDiscount.visibility = View.VISIBLE
            holder.binding.tvBlackDiscount.text = enterpriseText
        } else {
            holder.binding.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * 展示团购信息
     */
    @SuppressLint("SetTextI18n", "CheckResult")
    private fun showGroupBookingView(
        holder: ViewHolder,
        item: GoodSliderGoodsElement
    ) {
        // Fixed label placed before the limit amount; its length counts in the span ranges below.
        val groupItemPrix = "福豆可抵"
        val promotionTag = item.promotionTag
        var groupBookingString = ""
        var groupBooking = ""
        var spannableString: SpannableString? = null
        // Clearing both tags here makes a Glide callback still pending from an earlier bind fail
        // its identity check.
        holder.binding.tvFuPinPinPrice.tag = null
        holder.binding.tvFuPinPinPriceLine2.tag = null
        // Style "1" builds the price plus the labelled limit, and style "2" builds the cash
        // remainder plus the limit with the bean icon. Any other style leaves both text views as
        // they were.
        if (TextUtils.equals("1", promotionTag?.groupItemClassStyle)) {
            /**
             * 展示团购
             */
            holder.binding.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            // "Y" prefixes the yen sign; otherwise the number is shown bare.
            val isRMB = TextUtils.equals(
                "Y", promotionTag?.groupItemShowRmbSymbol
            ) //为 "Y" 时使用 "¥"
            groupBookingString = if (isRMB) "\u00A5" + getBigDecimalString(
                promotionTag?.groupItemPrice?.toBigDecimal().toString()
            ) else getBigDecimalString(
                promotionTag?.groupItemPrice?.toBigDecimal().toString()
            )
            // Style 1 bolds only the price through a span, while style 2 turns fake bold on for
            // the whole paint, so it is reset here.
            holder.binding.tvFuPinPinPrice.paint.isFakeBoldText = false

            /**
             * 如果超过5个字符，就把组装开始发生变化
             */
            if (groupBookingString.length > 5) {
                // Over five characters, for example "¥128.5" (6), the label moves to the separate
                // easyTvGroupTag view and the price view shows only the bold price. At five or
                // fewer, for example "¥99", both go on one line.
                holder.binding.easyTvGroupTag.visibility = View.VISIBLE
                groupBooking = groupBookingString
                holder.binding.easyTvGroupTag.text = "$groupItemPrix${
                    if (isRMB) getBigDecimalString(
                        promotionTag?.groupItemPriceLimit?.toBigDecimal().toString()
                    ) + "元" else getBigDecimalString(
                        promotionTag?.groupItemPriceLimit?.toBigDecimal().toString()
                    )
                }"
                spannableString = SpannableString(groupBooking)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), 0, groupBookingString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvFuPinPinPrice.text = spannableString
            } else {
                holder.binding.easyTvGroupTag.visibility = View.GONE
                // The one-line form is the price, a space, the label and the limit, with 元
                // appended when RMB is on.
                groupBooking =
                    if (isRMB) "$groupBookingString $groupItemPrix${
                        getBigDecimalString(
                            promotionTag?.groupItemPriceLimit?.toBigDecimal().toString()
                        ) + "元"
                    }" else "$groupBookingString $groupItemPrix${
                        getBigDecimalString(
                            promotionTag?.groupItemPriceLimit?.toBigDecimal().toString()
                        )
                    }"
                spannableString =
                    SpannableString(groupBooking)
                val roundBackgroundColorSpanForGoodSlider = CmsGroupBookingRoundBackgroundColorSpanView(Color.parseColor("#FFFF5757"), Color.parseColor("#FFFFFFFF"), true)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), 0, groupBookingString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Bold covers 0..price length. The badge background and the 0.7 size start at
                // price length + 1 to skip the space, so for "¥99" they cover index 4 to the end.
                spannableString.setSpan(
                    roundBackgroundColorSpanForGoodSlider,
                    groupBookingString.length + 1,
                    groupBooking.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                    RelativeSizeSpan(0.7F),
                    groupBookingString.length + 1,
                    groupBooking.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                //福豆可抵商品
                holder.binding.tvFuPinPinPrice.text = spannableString
            }

        } else if (TextUtils.equals("2", promotionTag?.groupItemClassStyle)) {
            /**
             * 福豆商品
             */
            if (promotionTag != null && promotionTag.groupItemPrice != null && promotionTag.groupItemPriceLimit != null) {
                // Reached only when promotionTag, groupItemPrice and groupItemPriceLimit are all
                // present.
                holder.binding.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
                holder.binding.tvFuPinPinPriceLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())

                val priceLimit = promotionTag.groupItemPriceLimit!!
                // The cash part is price minus limit: 30 and 10 give 20, set to two decimals with
                // half-up rounding ("20.00") and then trimmed.
                val i = promotionTag.groupItemPrice!!.minus(priceLimit)
                val isRMB = TextUtils.equals(
                    "Y", promotionTag.groupItemShowRmbSymbol
                ) //为 "Y" 时使用 "¥"
                val groupBookingLeftStr =
                    if (isRMB) "\u00A5" + getBigDecimalString(i.toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toString()) else getBigDecimalString(
                        i.toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    )
                holder.binding.tvFuPinPinPrice.paint.isFakeBoldText = true
                holder.binding.tvFuPinPinPriceLine2.paint.isFakeBoldText = true
                // The full text is the left part, "+ " and the trimmed limit, for example "¥20+
                // 10". Once the icon loads, the '+' is greyed and shrunk and the space after it is
                // replaced by the bean icon.
                groupBookingString =
                    groupBookingLeftStr + "+ " + getBigDecimalString(promotionTag.groupItemPriceLimit!!.toBigDecimal().toString())
                val lightColor = ForegroundColorSpan(Color.parseColor("#999999"))
                holder.binding.easyTvGroupTag.visibility = View.GONE

                // Measured at 18dp against 94dp; wider text is split into a price line and a
                // second "+ limit" line.
                if (isNeedLineFeed(holder, groupBookingString)) {
                    holder.binding.tvFuPinPinPriceLine2.visibility = View.VISIBLE
                    val groubBookingRightStr =
                        "+ " + getBigDecimalString(promotionTag.groupItemPriceLimit!!.toBigDecimal().toString())
                    holder.binding.tvFuPinPinPrice.text = groupBookingLeftStr
                    // The tag is set to the same string instance that the callback checks with
                    // !==, so a load finishing after a rebind that changed the tag is ignored.
                    holder.binding.tvFuPinPinPriceLine2.tag = groubBookingRightStr
                    holder.binding.tvFuPinPinPriceLine2.text = groubBookingRightStr
                    // The text with the icon is only set once Glide delivers the drawable. If the
                    // load never succeeds, the line keeps the plain text.
                    Glide.with(holder.binding.tvFuPinPinPriceLine2).asDrawable()
                        .load(callBack.getBeanIconUrl())
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // Reference comparison: only the exact string set at this bind
                                // passes, and a rebind or the reset at the top of
                                // showGroupBookingView changes the tag.
                                if (holder.binding.tvFuPinPinPriceLine2.tag !== groubBookingRightStr) return
                                // The icon is fixed at 14dp square before it goes into the span.
                                resource.setBounds(
                                    0,
                                    0,
                                    SizeUtils.dp2px(14f),
                                    SizeUtils.dp2px(14f)
                                )
                                val imageSpan = CmsCenterAlignImageSpan(resource)
                                val sizeSpan = RelativeSizeSpan(0.7F)
                                val spannUse = SpannableString(groubBookingRightStr)
                                // On the second line, index 0 is '+', greyed and shrunk, and index
                                // 1 (the space) is replaced by the centered icon.
                                spannUse.setSpan(lightColor, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                spannUse.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                spannUse.setSpan(imageSpan, 1, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                                holder.binding.tvFuPinPinPriceLine2.text =
                                    spannUse
                            }
                        })

                } else {
                    holder.binding.tvFuPinPinPriceLine2.visibility = View.GONE
                    holder.binding.tvFuPinPinPrice.tag = groupBookingString
                    holder.binding.tvFuPinPinPrice.text = groupBookingString
                    Glide.with(holder.binding.tvFuPinPinPrice).asDrawable()
                        .load(callBack.getBeanIconUrl())
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // Same guard as the two-line case, keyed on the one-line text.
                                if (holder.binding.tvFuPinPinPrice.tag !== groupBookingString) return
                                resource.setBounds(
                                    0,
                                    0,
                                    SizeUtils.dp2px(14f),
                                    SizeUtils.dp2px(14f)
                                )
                                val imageSpan = CmsCenterAlignImageSpan(resource)
                                val sizeSpan = RelativeSizeSpan(0.7F)
                                val spannUse = SpannableString(groupBookingString)
                                // The one-line case shifts the same spans by the left part's
                                // length. For "¥20+ 10" the '+' is at 3 and the icon replaces the
                                // space at 4.
                                spannUse.setSpan(lightColor, groupBookingLeftStr.length, groupBookingLeftStr.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                spannUse.setSpan(sizeSpan, groupBookingLeftStr.length, groupBookingLeftStr.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                spannUse.setSpan(imageSpan, groupBookingLeftStr.length + 1, groupBookingLeftStr.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                                holder.binding.tvFuPinPinPrice.text =
                                    spannUse
                            }
                        })
                }

            }

        }
    }

    /**
     * 福豆如果有小数点，去除最后的零，实现2.00然后变成2
     * @param price
     * @return
     */
    @SuppressLint("CheckResult")
    private fun getBigDecimalString(price: String?): String {
        // A null or empty input gives an empty string; anything else goes to subZeroAndDot.
        return if (price.isNullOrEmpty()) "" else CmsComponentStringUtils.subZeroAndDot(price)
    }

    /**
     * 如果家上福豆+v价格文案，大于94，就要换行
     * @param holder
     * @param groupBookingString
     */
    private fun isNeedLineFeed(
        holder: ViewHolder,
        groupBookingString: String
    ): Boolean {
        return try {
            // Sets the 18dp size before measuring so the width matches how the text will be drawn;
            // this also leaves the view at that size.
            holder.binding.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            val textPaint = holder.binding.tvFuPinPinPrice.paint
            var groupBookingWidth = textPaint.measureText(groupBookingString)
            // At density 3, 94dp is 282 px, so a 300 px measurement takes two lines. Any exception
            // counts as fitting on one line.
            groupBookingWidth > SizeUtils.dp2px(94f)
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Measures with the view's current paint, which carries its text size and typeface, ignores
     * padding and layout, and truncates to whole pixels.
     */
    private fun measureViewWidth(textView: TextView, string: String): Int {
        val textPaint = textView.paint
        val groupBookingWidth: Float = textPaint.measureText(string)
        return groupBookingWidth.toInt()
    }
}
