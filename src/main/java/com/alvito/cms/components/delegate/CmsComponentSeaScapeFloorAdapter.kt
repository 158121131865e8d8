/*
 * Renders each GoodsElement of one floor as a card in a RecyclerView: a sized background image,
 * the goods image, a tag badge or out-of-stock mark, a name with label spans or a label icon, tag
 * chips, and either a group-booking price or a stack of price rows. onBindViewHolder runs the
 * show* helpers in a fixed order, and each helper reads the element and writes only into the
 * holder's binding. Icon loads through Glide finish after bind, so those targets first compare the
 * view's tag with the element they were started for. Clicks and DFFLW exposure events go back
 * through the callback with floorNum and the adapter position.
 */
package com.alvito.cms.components.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentSeaScapeFloorInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentSeaScapeFloorGoodsAdapterBinding
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsPromotionTag
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsGradientDrawableUtils
import com.alvito.cms.components.utils.ExclusivePriceTypeRulesEnum
import com.alvito.cms.components.utils.IconUtils
import com.alvito.cms.components.widgets.CmsCenterAlignImageSpan
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.cms.components.widgets.CmsGroupBookingRoundBackgroundColorSpanView
import com.alvito.cms.components.widgets.CmsRoundBackgroundColorSpanView

import java.math.BigDecimal

/**
 * @Description 海景楼层商品列表
 */
class CmsComponentSeaScapeFloorAdapter constructor(
    private val appSource: String,
    val isEnglish: Boolean = false,
    val floorNum: String?, //楼层号
    private val goodsElementList: ArrayList<GoodsElement>,
    private val callBack: CmsComponentSeaScapeFloorInToOutCallBack,
) :
    RecyclerView.Adapter<CmsComponentSeaScapeFloorAdapter.ViewHolder>() {
    /**
     * Shared by all holders and rebuilt in showGoodsName whenever the element has a channel tag.
     * It is read only within that same bind, so one instance per adapter is enough.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: CmsRoundBackgroundColorSpanView


    /**
     * Holds the generated view binding, so helpers reach every child view through mBind without
     * calling findViewById.
     */
    class ViewHolder(val mBind: CmsComponentSeaScapeFloorGoodsAdapterBinding) :
        RecyclerView.ViewHolder(mBind.root)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the item view to the parent itself.
         */
        val binding =
            CmsComponentSeaScapeFloorGoodsAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    /**
     * Every helper sets the visibility of the views it owns on every bind. A recycled holder
     * therefore never keeps rows, tags or icons from the item it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodsElement = goodsElementList[position]
        /**前景图*/
        showFrontImageBg(holder, goodsElement)
        /**前景图上的商品*/
        showGoodsImage(holder, goodsElement)
        /**前景图上的绑杆标签*/
        showGoodsBangStickImage(holder, goodsElement)
        /**商品名字*/
        showGoodsName(holder, goodsElement)
        /**商品标签*/
        showGoodsTagView(holder, goodsElement)
        /**拼团价格或者一个商品的多个价格*/
        showGroupBookingOrGoodsPrice(holder, goodsElement)
        /**福豆图标*/
        showFudouImage(holder)
        /**前景按钮的图标*/
        showFrontButtonImage(holder, goodsElement)
        /**点击每个item事件*/
        dealItemClickListener(holder, goodsElement)
    }

    /**
     * Has two paths. Without a channel icon, the presale and channel texts become coloured rounded
     * spans in front of the name. With an icon, the plain name is shown first and a Glide target
     * later replaces it with an image span.
     */
    private fun showGoodsName(holder: ViewHolder, item: GoodsElement) {
        // The element is stored as the tag so the Glide callback below can tell whether this view
        // has since been rebound to another element.
        holder.mBind.tvGoodsName.tag = item
        if (!TextUtils.isEmpty(item.name)) {
            // This concatenation is replaced by the presale/mktText block below in every case
            // except the one where neither is present, and in that case channelTag stays empty.
            var channelTag = ""
            val channelTagBean = getChannelTagBean(item)
            val mktIcon = channelTagBean?.mktIcon
            if (mktIcon.isNullOrEmpty()) {
                holder.mBind.tvGoodsName.maxLines = 2
                val channelPreSell =
                    holder.mBind.tvGoodsName.context.resources.getString(R.string.cms_text_presale)
                if (item.isPreSell) {
                    channelTag += channelPreSell
                }
                if (!TextUtils.isEmpty(channelTagBean?.mktText)) {
                    channelTag += channelTagBean?.mktText
                }
                // showOperationLabelText returns the presale text plus the channel text when
                // isShowPreSellName is true. It returns only the channel text otherwise, and in
                // both cases shortens the channel part to fit. The span offsets below depend on
                // this prefix layout.
                if (item.isPreSell) {
                    if (!TextUtils.isEmpty(channelTagBean?.mktText)) {
                        channelTag =
                            showOperationLabelText(
                                holder.mBind.tvGoodsName,
                                channelTagBean?.mktText!!,
                                channelPreSell,
                                true
                            )
                    } else {
                        channelTag = channelPreSell
                    }
                } else if (!TextUtils.isEmpty(channelTagBean?.mktText)) {
                    channelTag =
                        showOperationLabelText(
                            holder.mBind.tvGoodsName,
                            channelTagBean?.mktText!!,
                            channelPreSell
                        )
                }

                // The label text and the name share one SpannableString, so label spans are
                // indexed from 0 and the name starts at channelTag.length.
                val spannableString = SpannableString(channelTag + item.name)
                val roundBackgroundColorSpanForPreSell =
                    CmsRoundBackgroundColorSpanView(
                        Color.parseColor("#0D247dff"),
                        Color.parseColor("#FF247DFF"),
                    )
                // Colours fall back to the default hex strings when the tag leaves them null. A
                // malformed colour string makes Color.parseColor throw.
                if (channelTagBean != null) {
                    roundBackgroundColorSpanForChannelName =
                        CmsRoundBackgroundColorSpanView(
                            Color.parseColor(channelTagBean.backgroundColor ?: "#FFFF5757"),
                            Color.parseColor(channelTagBean.fontColor ?: "#FFFFFFFF")
                        )
                }
                // Presale and channel text: the presale span covers [0, presale length) and the
                // channel span covers the rest of channelTag. For example, with a presale text of
                // length 2 and a channel text of length 4, the spans are [0,2) and [2,6).
                if (item.isPreSell && !TextUtils.isEmpty(channelTagBean?.mktText)) {
                    spannableString.setSpan(
                        roundBackgroundColorSpanForPreSell,
                        0,
                        channelPreSell.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        roundBackgroundColorSpanForChannelName,
                        channelPreSell.length,
                        channelTag.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.mBind.tvGoodsName.text = spannableString
                } else if (item.isPreSell && TextUtils.isEmpty(channelTagBean?.mktText)) {
                    spannableString.setSpan(
                        roundBackgroundColorSpanForPreSell,
                        0,
                        channelPreSell.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.mBind.tvGoodsName.text = spannableString
                } else if (!item.isPreSell && !TextUtils.isEmpty(channelTagBean?.mktText)) {
                    spannableString.setSpan(
                        roundBackgroundColorSpanForChannelName,
                        0,
                        channelTag.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.mBind.tvGoodsName.text = spannableString
                } else {
                    holder.mBind.tvGoodsName.text = spannableString
                }
            } else {
                // On the icon path, only the presale text can be added. The channel text is
                // replaced by the mktIcon image.
                val channelPreSell =
                    holder.mBind.tvGoodsName.context.resources.getString(R.string.cms_text_presale)
                if (item.isPreSell) {
                    channelTag += channelPreSell
                }
                // The name is first shown as plain text, and the icon version replaces it when the
                // icon has loaded.
                holder.mBind.tvGoodsName.text = if (item.isPreSell) channelTag + item.name else item.name
                Glide.with(holder.mBind.tvGoodsName)
                    .asDrawable()
                    .load(mktIcon)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // Glide can finish after the holder was recycled for another element.
                            // The identity check on the tag drops such stale results.
                            if (holder.mBind.tvGoodsName.tag !== item) return
                            // The two spaces give a placeholder character for the image span. The
                            // span covers one of them and the other stays as a gap before the
                            // name.
                            val tempText =
                                if (item.isPreSell) (channelTag + "  " + item.name) else (("  " + item.name))
                            val mSpannableStringBuilder = SpannableString(tempText)
                            val imageWidth = resource.minimumWidth
                            val imageHeight = resource.minimumHeight

                            // Caps the icon at a fixed fraction of screen width and fixes its
                            // height. On a 1080 px screen, the cap is 164 px wide and the height
                            // is 40 px.
                            val realImageWidth =
                                (ScreenUtils.getScreenWidth() * 0.152f).toInt()
                            val realImageHeight =
                                (ScreenUtils.getScreenWidth() * 0.037333332f).toInt()
                            // Keeps the icon's aspect ratio at the fixed height. A 200x50 icon
                            // gives 40*4 = 160 px, which is under the 164 cap, so it is drawn
                            // 160x40. A 300x50 icon gives 240 and is clamped to 164x40.
                            val realImageWidthByWHScale =
                                (realImageHeight * (imageWidth.toFloat() / imageHeight)).toInt()
                            resource.setBounds(
                                0,
                                0,
                                if (realImageWidthByWHScale < realImageWidth) realImageWidthByWHScale else realImageWidth,
                                realImageHeight
                            )
                            val centerAlignImageSpan =
                                CmsCenterAlignImageSpan(resource)
                            val roundBackgroundColorSpanForPreSell =
                                CmsRoundBackgroundColorSpanView(
                                    Color.parseColor("#0D247dff"),
                                    Color.parseColor("#FF247DFF")
                                )
                            if (item.isPreSell) {
                                mSpannableStringBuilder.setSpan(
                                    roundBackgroundColorSpanForPreSell,
                                    0,
                                    channelPreSell.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // With presale, tempText is the presale text followed by the two
                                // spaces. The image therefore replaces the first space right after
                                // the presale text.
                                mSpannableStringBuilder.setSpan(
                                    centerAlignImageSpan,
                                    channelPreSell.length,
                                    channelPreSell.length + 1,
                                    2
                                )
                                holder.mBind.tvGoodsName.maxLines = 2
                                holder.mBind.tvGoodsName.text = mSpannableStringBuilder
                            } else {
                                //英文且图标较宽时只显示一行
                                val maxLineNum = if (isEnglish) {
                                    // realImageWidthByWHScale is the unclamped scaled width. In
                                    // the 200x50 example it is 160, so English names drop to one
                                    // line.
                                    if (realImageWidthByWHScale > 100) 1 else 2
                                } else {
                                    2
                                }
                                holder.mBind.tvGoodsName.maxLines = maxLineNum
                                mSpannableStringBuilder.setSpan(
                                    centerAlignImageSpan,
                                    0,
                                    1,
                                    2
                                )
                                holder.mBind.tvGoodsName?.text = mSpannableStringBuilder
                            }

                        }
                    })

            }
        }
    }

    private fun showGoodsTagView(
        holder: ViewHolder,
        item: GoodsElement
    ) {
        // For goodsType 13, tags come from tagObjects, which are copied field by field into
        // GoodsTag (tagCode into mktFrontType). For every other type, the promotion tags are used,
        // filtered to leave out the 90061 and 90062 front types.
        if (item.goodsType == null || 13 != item.goodsType) {
            val goodsTagsAdapter = CmsComponentGoodsTagsAdapter(isEnglish,
                getGoodsTagListFromMkFrontType(true, item)
            )
            holder.mBind.flowLayoutPromotionTag.adapter = goodsTagsAdapter
        } else {
            val tags: ArrayList<GoodsTag> = ArrayList()
            val tagObjects = item.tagObjects
            if (tagObjects != null) {
                for (tagObject in tagObjects) {
                    val goodsTag = GoodsTag()
                    goodsTag.mktFrontType = tagObject.tagCode
                    goodsTag.tagColor = tagObject.tagColor
                    goodsTag.tagName = tagObject.tagName
                    tags.add(goodsTag)
                }
                val goodsTagsAdapter = CmsComponentGoodsTagsAdapter(isEnglish,
                    tags
                )
                holder.mBind.flowLayoutPromotionTag.adapter = goodsTagsAdapter
            }
        }
    }

    /**
     *  拼团价格或者一个商品的多个价格
     */
    private fun showGroupBookingOrGoodsPrice(holder: ViewHolder, goodsElement: GoodsElement) {
        // A group-booking item ("Y") hides all regular price rows and the save label. Otherwise
        // the three main rows are made visible first, and each show* method below may hide its own
        // row again when its price is null.
        if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItem)) {
            holder.mBind.rlGroupGoods.visibility = View.VISIBLE
            holder.mBind.rlPrice.visibility = View.GONE
            holder.mBind.rlPromPrice.visibility = View.GONE
            holder.mBind.rlPurplePrice.visibility = View.GONE
            holder.mBind.rlDiscountPrice.visibility = View.GONE
            holder.mBind.tvProvincialLabel.visibility = View.GONE
            showGroupBookingView(holder, goodsElement)
        } else {
            holder.mBind.rlGroupGoods.visibility = View.GONE
            holder.mBind.rlPrice.visibility = View.VISIBLE
            holder.mBind.rlPromPrice.visibility = View.VISIBLE
            holder.mBind.rlPurplePrice.visibility = View.VISIBLE
            showOneItemHasManyPricesView(holder, goodsElement)
        }
    }

    /**
     * 一个单品有多个价格展示（省钱标签+黑钻价+红色价+划线价+紫色价）
     */
    private fun showOneItemHasManyPricesView(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        //省钱标签
        showSavePrice(holder, goodsElement)
        //黑钻价格
        showBlackPrice(holder, goodsElement)
        //红色价格 + 划线价
        showRedAndUnderLinePrice(holder, goodsElement)
        //紫色价格
        showPurplePrice(holder, goodsElement)
    }

    /**
     * 划线价
     */
    private fun showUnderLinePrice(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // The Double is turned into a BigDecimal through its string form, so the digits shown
        // match the decimal text of the double instead of its exact binary value.
        val underlinePrice = goodsElement.promotionTag?.dfPriceVo?.underlinePrice
        if (underlinePrice != null) {
            holder.mBind.rlPrice.visibility = View.VISIBLE
            holder.mBind.tvPrice.text =
                getBigDecimalString(BigDecimal(underlinePrice.toString()).toString())
        } else {
            holder.mBind.rlPrice.visibility = View.GONE
        }
    }

    /**
     * 紫色会员价Row
     */
    private fun showPurplePrice(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // The purple row is shown only when a purple price exists. The VIP icon is then fitted
        // into the width that the price text leaves free.
        val purplePrice = goodsElement.promotionTag?.dfPriceVo?.purplePrice
        if (purplePrice != null) {
            holder.mBind.rlPurplePrice.visibility = View.VISIBLE
            //紫色会员价格
            holder.mBind.tvPurplePrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(purplePrice.toString()).toString())
            // The free width is 108 dp minus the measured price text. At density 3, that is 324
            // px, so a 100 px price leaves 224 px, which goes to IconUtils together with the large
            // and small icon URLs.
            val maxWidth = SizeUtils.dp2px(108F)
            val textWith =
                measureViewWidth(
                    holder.mBind.tvPurplePrice,
                    holder.mBind.tvPurplePrice.text.toString()
                )
            val targetWidth = maxWidth - textWith
            IconUtils.loadAppropriateIcon(
                holder.mBind.ivPurple.context,
                holder.mBind.ivPurple,
                getVipIconUrl(goodsElement),
                getVipSmallIconUrl(goodsElement),
                targetWidth
            )
        } else {
            holder.mBind.rlPurplePrice.visibility = View.GONE
        }
    }

    private fun showIvPurpleView(
        holder: ViewHolder,
        item: GoodsElement
    ) {
        val getMkIcon = getVipIconUrl(item)
        if (!getMkIcon.isNullOrEmpty()) {
            Glide.with(holder.itemView)
                .load(getMkIcon)
                .into(holder.mBind.ivPurple)
        }
    }

    /**
     * Returns the mktIcon of the first promotion tag whose mktFrontType is 11001. It returns null
     * when there are no tags or none of them matches.
     */
    private fun getVipIconUrl(item: GoodsElement): String? {
        val goodsTags = item.promotionTag?.tags
        if (goodsTags.isNullOrEmpty()) {
            return null
        }
        for (i in goodsTags.indices) {
            if (TextUtils.equals(goodsTags[i].mktFrontType, "11001")) {
                return goodsTags[i].mktIcon
            }
        }
        return null
    }

    /**
     * Same search as getVipIconUrl over the 11001 tag, but returns its smallIcon. The two lookups
     * always agree on which tag they read.
     */
    private fun getVipSmallIconUrl(item: GoodsElement): String? {
        val goodsTags = item.promotionTag?.tags
        if (goodsTags.isNullOrEmpty()) {
            return null
        }
        for (i in goodsTags.indices) {
            if (TextUtils.equals(goodsTags[i].mktFrontType, "11001")) {
                return goodsTags[i].smallIcon
            }
        }
        return null
    }

    /**
     * 企业VIP会员Icon
     */
    private fun getVipBlackIconUrl(item: GoodsElement): String? {
        // Returns the mktIcon of the first tag with mktFrontType 600001, or null when there are no
        // tags or no match.
        val goodsTags = item.promotionTag?.tags
        if (goodsTags.isNullOrEmpty()) {
            return null
        }
        for (i in goodsTags.indices) {
            if (TextUtils.equals(goodsTags[i].mktFrontType, "600001")) {
                return goodsTags[i].mktIcon
            }
        }
        return null
    }

    /**
     * 企业VIP会员文字
     */
    private fun getVipBlackTextUrl(item: GoodsElement): String? {
        // Searches the same 600001 tag as getVipBlackIconUrl but returns its mktText, which
        // becomes the text shown before the discount.
        val goodsTags = item.promotionTag?.tags
        if (goodsTags.isNullOrEmpty()) {
            return null
        }
        for (i in goodsTags.indices) {
            if (TextUtils.equals(goodsTags[i].mktFrontType, "600001")) {
                return goodsTags[i].mktText
            }
        }
        return null
    }


    /**
     * 红色价格+划线价
     */
    private fun showRedAndUnderLinePrice(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // goodsType 13 bypasses dfPriceVo. It shows price as the red price and crossedPrice as the
        // underline price, and toggles the multi-spec marker from isMore.
        if (goodsElement.goodsType == null || goodsElement.goodsType != 13) {
            //红色价格
            showRedPrice(holder, goodsElement)
            //划线价
            showUnderLinePrice(holder, goodsElement)
        } else {
            val promPrice: BigDecimal?
            //商品价格作为售价
            if (goodsElement.price != null) {
                // The price is passed through getBigDecimalString, but crossedPrice below is shown
                // with its plain toString.
                promPrice = BigDecimal(goodsElement.price.toString())
                holder.mBind.tvPromPrice.text = getBigDecimalString(promPrice.toString())
                holder.mBind.rlPromPrice.visibility = View.VISIBLE
            } else {
                holder.mBind.rlPromPrice.visibility = View.GONE
            }
            //商品中的划线价
            if (goodsElement.crossedPrice != null) {
                holder.mBind.tvPrice.text = goodsElement.crossedPrice!!.toString()
                holder.mBind.rlPrice.visibility = View.VISIBLE
            } else {
                holder.mBind.rlPrice.visibility = View.GONE
            }
            //展示多规格
            if (goodsElement.isMore) {
                holder.mBind.tvFamilyChannelRise.visibility = View.VISIBLE
            } else {
                holder.mBind.tvFamilyChannelRise.visibility = View.GONE
            }
        }
    }

    private fun showSavePrice(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // Shows the save label built from the cms_text_save string plus the trimmed amount, on a
        // right-to-left gradient. It is hidden when saveMoney is null.
        val saveMoney = goodsElement.promotionTag?.dfPriceVo?.saveMoney
        if (saveMoney != null) {
            holder.mBind.tvProvincialLabel.visibility = View.VISIBLE
            holder.mBind.tvProvincialLabel.text =
                holder.mBind.tvProvincialLabel.resources.getString(R.string.cms_text_save) + CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(saveMoney.toString()).toString()
                )
            val gradientDrawable = CmsGradientDrawableUtils.generateGradientDrawable(
                "#FF9049",
                "#FF5757",
                GradientDrawable.Orientation.RIGHT_LEFT
            )
            holder.mBind.tvProvincialLabel.background = gradientDrawable
        } else {
            holder.mBind.tvProvincialLabel.visibility = View.GONE
        }
    }

    /**
     * 红色价格
     */
    private fun showRedPrice(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // Writes only the red price row. Its visibility follows redPrice being null or not.
        val redPrice = goodsElement.promotionTag?.dfPriceVo?.redPrice
        if (redPrice != null) {
            holder.mBind.rlPromPrice.visibility = View.VISIBLE
            holder.mBind.tvPromPrice.text =
                getBigDecimalString(BigDecimal(redPrice.toString()).toString())
        } else {
            holder.mBind.rlPromPrice.visibility = View.GONE
        }
    }

    /**
     * 黑钻展示
     *   1：discountTagShow = 1 开关
     *   2：exclusivePriceType 类型决定折扣文字的显示方式
     */
    private fun showBlackPrice(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // 企业VIP会员展示开关
        val discountTagShow = goodsElement.promotionTag?.discountTagShow
        //企业VIP会员：价格
        val blackPrice = goodsElement.promotionTag?.dfPriceVo?.blackPrice
        //企业VIP会员Icon图标
        val vipBlackIconUrl = getVipBlackIconUrl(goodsElement)
        //企业VIP会员：文字
        val vipBlackTextUrl = getVipBlackTextUrl(goodsElement)
        //折扣
        val enterpriseDiscount = goodsElement.promotionTag?.discount

        // 黑钻价格
        showMultiTypeBlackPrice(
            holder = holder,
            //折扣标签开关
            discountTagShow = discountTagShow,
            //企业VIP会员价格展示逻辑
            exclusivePriceType = ExclusivePriceTypeRulesEnum.V_PRICE,
            //企业VIP会员：价格
            blackPrice = blackPrice,
            //企业VIP会员Icon图标
            enterpriseVipUrl = vipBlackIconUrl,
            //折扣
            enterpriseDiscount = enterpriseDiscount,
            //企业VIP会员：文字
            enterpriseText = vipBlackTextUrl
        )
    }

    /**
     * 企业VIP会员价格
     */
    private fun showMultiTypeBlackPrice(
        holder: ViewHolder,
        discountTagShow: Int?,
        exclusivePriceType: ExclusivePriceTypeRulesEnum,
        blackPrice: Double?,
        enterpriseVipUrl: String?,
        enterpriseDiscount: String?,
        enterpriseText: String?
    ) {
        // With no black price, the whole discount-price row is hidden and nothing else in it is
        // touched.
        if (blackPrice != null) {
            holder.mBind.rlDiscountPrice.visibility = View.VISIBLE
            //黑钻价格
            holder.mBind.tvDiscountPrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(blackPrice.toString()).toString())
            //黑钻会员icon图标
            if (!enterpriseVipUrl.isNullOrEmpty()) {
                // The icon is loaded only when a URL exists. When it is empty, the ImageView keeps
                // whatever drawable it already had.
                Glide.with(holder.mBind.ivDiscountVIcon)
                    .load(enterpriseVipUrl)
                    .into(holder.mBind.ivDiscountVIcon)
            }

            // The discount part appears only when discountTagShow is exactly 1. A null or any
            // other value hides rlDiscount.
            if (discountTagShow != null && discountTagShow == 1) {
                holder.mBind.rlDiscount.visibility = View.VISIBLE
                // showBlackPrice always passes V_PRICE, so from that caller this switch runs
                // showVPriceView. The other branches apply only for other enum values.
                when (exclusivePriceType) {
                    ExclusivePriceTypeRulesEnum.V_PRICE, ExclusivePriceTypeRulesEnum.PART -> {
                        showVPriceView(enterpriseDiscount, holder)
                    }

                    ExclusivePriceTypeRulesEnum.V_DISCOUNT -> {
                        showVDiscountView(enterpriseText, holder)
                    }

                    ExclusivePriceTypeRulesEnum.ALL -> {
                        showAllView(enterpriseDiscount, enterpriseText, holder)
                    }

                    ExclusivePriceTypeRulesEnum.V -> {
                        holder.mBind.tvDiscount.visibility = View.GONE
                    }

                    else -> {}
                }
                //价格和折扣文字放不下时隐藏折扣
                val maxWidth = SizeUtils.dp2px(194F)
                // Both widths are measured after tvDiscount text was set by the branch above. If
                // price plus discount plus 14 dp reaches 194 dp, the price gets the full 194 dp
                // and the discount is hidden. Otherwise the price view is sized to its own text.
                val textWith1 =
                    holder.mBind.tvDiscountPrice.paint.measureText(
                        getBigDecimalString(
                            BigDecimal(
                                blackPrice.toString()
                            ).toString()
                        )
                    ).toInt()
                val textWith2 =
                    measureViewWidth(
                        holder.mBind.tvDiscount,
                        holder.mBind.tvDiscount.text.toString()
                    ) + SizeUtils.dp2px(
                        14F
                    )
                val paramsDiscountPrice = holder.mBind.tvDiscountPrice.layoutParams
                // At density 3, the limit is 582 px. A 300 px price with a 250 px discount plus 42
                // px padding gives 592 px, which is at least 582, so the discount is hidden.
                if (textWith1 + textWith2 >= maxWidth) {
                    paramsDiscountPrice.width = maxWidth
                    holder.mBind.rlDiscount.visibility = View.GONE
                } else {
                    paramsDiscountPrice.width = textWith1
                    holder.mBind.rlDiscount.visibility = View.VISIBLE
                }
            } else {
                holder.mBind.rlDiscount.visibility = View.GONE
            }
        } else {
            holder.mBind.rlDiscountPrice.visibility = View.GONE
        }
    }

    /**
     * Shows the discount, prefixed by enterpriseText and followed by the unit string when both
     * exist. It shows either one alone when only that one is set, and hides the view when both are
     * empty.
     */
    private fun showAllView(
        discount: String?,
        enterpriseText: String?,
        holder: ViewHolder
    ) {
        if (discount.isNullOrEmpty() && enterpriseText.isNullOrEmpty()) {
            holder.mBind.tvDiscount.visibility = View.GONE
            return
        }
        if (!discount.isNullOrEmpty()) {
            // In English the discount is shown as a percent off: "8.5" becomes 100 - 85 = 15. A
            // non-numeric discount is caught by runCatching.
            runCatching {
                val discountText =
                    if (isEnglish) (100 - (discount.toFloat() * 10)).toInt().toString() else discount
                // BigDecimal.stripTrailingZeros removes zero decimals, so "8.50" becomes "8.5" and
                // the English "15" stays "15". toPlainString prevents scientific notation such as
                // "1.5E+1".
                val format =
                    if (discountText.isEmpty()) "" else BigDecimal.valueOf(discountText.toDouble())
                        .stripTrailingZeros().toPlainString()
                if (format.isEmpty()) {
                    holder.mBind.tvDiscount.visibility = View.GONE
                } else {
                    holder.mBind.tvDiscount.visibility = View.VISIBLE
                    holder.mBind.tvDiscount.text = if (enterpriseText.isNullOrEmpty()) {
                        format
                    } else {
                        enterpriseText + format + holder.mBind.rlDiscountPrice.context.resources.getString(
                            R.string.cms_text_discount_unit
                        )
                    }
                }
            }.onFailure {
                holder.mBind.tvDiscount.visibility = View.GONE
            }
        } else {
            if (!enterpriseText.isNullOrEmpty()) {
                holder.mBind.tvDiscount.visibility = View.VISIBLE
                holder.mBind.tvDiscount.text = enterpriseText
            } else {
                holder.mBind.tvDiscount.visibility = View.GONE
            }
        }
    }

    private fun showVDiscountView(
        enterpriseText: String?,
        holder: ViewHolder
    ) {
        if (!enterpriseText.isNullOrEmpty()) {
            holder.mBind.tvDiscount.visibility = View.VISIBLE
            holder.mBind.tvDiscount.text = enterpriseText
        } else {
            holder.mBind.tvDiscount.visibility = View.GONE
        }
    }

    private fun showVPriceView(
        discount: String?,
        holder: ViewHolder
    ) {
        // Shows only the converted discount plus the unit string. A null, empty or unparsable
        // discount hides the view.
        if (!discount.isNullOrEmpty()) {
            holder.mBind.tvDiscount.visibility = View.VISIBLE
            // Same conversion as in showAllView; a bad value is caught by runCatching.
            runCatching {
                val discountText =
                    if (isEnglish) (100 - (discount.toFloat() * 10)).toInt().toString() else discount
                val format =
                    if (discountText.isEmpty()) "" else BigDecimal.valueOf(discountText.toDouble())
                        .stripTrailingZeros().toPlainString()
                if (format.isEmpty()) {
                    holder.mBind.tvDiscount.visibility = View.GONE
                } else {
                    holder.mBind.tvDiscount.visibility = View.VISIBLE
                    holder.mBind.tvDiscount.text = format + holder.mBind.rlDiscountPrice.context.resources.getString(
                        R.string.cms_text_discount_unit
                    )
                }
            }.onFailure {
                holder.mBind.tvDiscount.visibility = View.GONE
            }
        } else {
            holder.mBind.tvDiscount.visibility = View.GONE
        }
    }

    /**
     * 福豆+拼团价格
     */
    private fun showGroupBookingView(holder: ViewHolder, goodsElement: GoodsElement) {
        // The element is kept on the price view's tag so the Glide callbacks below can drop
        // results for a recycled holder.
        var groupStringResult = ""
        val promotionTag: GoodsPromotionTag? = goodsElement.promotionTag
        holder.mBind.tvFuPinPinPrice.tag = goodsElement
        // Style 1 is the group price with a bean-deduction text. A price string of 5 characters or
        // fewer keeps the deduction inline in a red rounded span. For example, "¥12.5" stays
        // inline, while "¥128.8" has 6 characters and moves the deduction to easyTvGroupTag.
        if (TextUtils.equals("1", promotionTag?.groupItemClassStyle)) {
            //福豆+拼团价
            holder.mBind.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18F).toFloat())
            holder.mBind.tvFuPinPinPriceLine2.visibility = View.GONE
            val isShowJinSign: Boolean =
                TextUtils.equals("Y", promotionTag?.groupItemShowRmbSymbol)
            val groupBooking: String
            groupBooking =
                if (isShowJinSign) {
                    "¥" +
                            getBigDecimalString(promotionTag?.groupItemPrice?.let { BigDecimal(it.toString()) }.toString())
                } else {
                    getBigDecimalString(promotionTag?.groupItemPrice?.let { BigDecimal(it.toString()) }.toString())
                }
            holder.mBind.tvFuPinPinPrice.paint.isFakeBoldText = false
            // When the price is long, tvFuPinPinPrice holds only the bold price, and the deduction
            // text goes to its own easyTvGroupTag view.
            if (groupBooking.length > 5) {
                holder.mBind.easyTvGroupTag.visibility = View.VISIBLE
                groupStringResult = groupBooking
                holder.mBind.easyTvGroupTag.text =
                    if (isShowJinSign) "福豆可抵" + getBigDecimalString(promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString()) + "元" else "福豆可抵" + getBigDecimalString(
                        promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString()
                    )
                val spannableString = SpannableString(groupStringResult)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupBooking.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.mBind.tvFuPinPinPrice.text = spannableString
            } else {
                holder.mBind.easyTvGroupTag.visibility = View.GONE
                // The space after groupBooking separates the bold price from the deduction text.
                // The spans below start at groupBooking.length + 1 so that space stays outside the
                // rounded background.
                groupStringResult =
                    if (isShowJinSign) groupBooking + " 福豆可抵" + getBigDecimalString(
                        promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString()
                    ) + "元" else groupBooking + " 福豆可抵" + getBigDecimalString(
                        promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString()
                    )
                val roundBackgroundColorSpanView =
                    CmsGroupBookingRoundBackgroundColorSpanView(
                        Color.parseColor("#FFFF5757"),  // 背景颜色
                        Color.parseColor("#FFFFFFFF"), // 字体颜色
                        true
                    )
                val spannableString = SpannableString(groupStringResult)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupBooking.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The rounded background and the 0.7 size span cover the same range, from just
                // after the space to the end of the string.
                spannableString.setSpan(
                    roundBackgroundColorSpanView,
                    groupBooking.length + 1,
                    groupStringResult.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(//设置第二部分字符串的相对大小
                    RelativeSizeSpan(0.7F),//相对之前的大小比例
                    groupBooking.length + 1,
                    groupStringResult.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.mBind.tvFuPinPinPrice.text = spannableString
            }
        } else if (TextUtils.equals(
                "2",
                promotionTag?.groupItemClassStyle
            ) && promotionTag?.groupItemPrice != null
            && promotionTag.groupItemPriceLimit != null
        ) {
            //价格+福豆
            holder.mBind.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18F).toFloat())
            holder.mBind.tvFuPinPinPriceLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18F).toFloat())
            // Style 2 shows the price left after bean deduction, plus the bean amount. With
            // groupItemPrice 30.0 and groupItemPriceLimit 10.0, the difference is 20.0, which is
            // scaled to "20.00" with HALF_UP rounding before getBigDecimalString.
            val cutDownPrice =
                promotionTag.groupItemPrice!! - promotionTag.groupItemPriceLimit!!
            val groupBooking: String = if (TextUtils.equals("Y", promotionTag.groupItemShowRmbSymbol)) "¥" +
                    getBigDecimalString(
                        BigDecimal(cutDownPrice.toString()).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toString()
                    )
            else getBigDecimalString(
                BigDecimal(cutDownPrice.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            )
            holder.mBind.tvFuPinPinPrice.paint.isFakeBoldText = true
            holder.mBind.tvFuPinPinPriceLine2.paint.isFakeBoldText = true
            // The layout is price + "+ " + bean amount. Index groupBooking.length is the "+" and
            // the next index is the space, which the later image span replaces with the bean icon.
            groupStringResult =
                groupBooking + "+ " + getBigDecimalString(BigDecimal(promotionTag.groupItemPriceLimit.toString()).toString())
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
            holder.mBind.easyTvGroupTag.visibility = View.GONE
            //超过宽度时换行，第二行展示福豆图标
            if (isNeedLineFeed(holder, groupStringResult)) {
                // If the full text is wider than 150 dp, the bean part moves to the second line,
                // where "+" is index 0 and the space at index 1 becomes the icon.
                holder.mBind.tvFuPinPinPriceLine2.visibility = View.VISIBLE
                val group2: String =
                    "+ " + getBigDecimalString(BigDecimal(promotionTag.groupItemPriceLimit.toString()).toString())
                holder.mBind.tvFuPinPinPrice.text = groupBooking
                holder.mBind.tvFuPinPinPriceLine2.text = group2
                Glide.with(holder.mBind.tvFuPinPinPriceLine2)
                    .asDrawable()
                    .load(callBack.getBeanIconUrl())
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            if (holder.mBind.tvFuPinPinPrice.tag !== goodsElement) return
                            resource.setBounds(
                                0,
                                0,
                                SizeUtils.dp2px(14F),//icon宽
                                SizeUtils.dp2px(14F)//icon高
                            )
                            val centerAlignImageSpan = CmsCenterAlignImageSpan(resource)

                            val relativeSizeSpan = RelativeSizeSpan(0.7F)
                            val spannableString = SpannableString(group2)
                            // The "+" is grayed and scaled to 0.7. The icon span replaces the
                            // following space with a 14 dp square drawable that is centred
                            // vertically.
                            spannableString.setSpan( //设置前景色
                                foregroundColorSpan,
                                0,
                                1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )


                            //"+" 变小
                            spannableString.setSpan(
                                relativeSizeSpan,
                                0,
                                1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            //福豆图标
                            spannableString.setSpan(
                                centerAlignImageSpan,  //垂直居中
                                1,
                                2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            holder.mBind.tvFuPinPinPriceLine2.text = spannableString
                        }
                    })
            } else {
                holder.mBind.tvFuPinPinPriceLine2.visibility = View.GONE
                holder.mBind.tvFuPinPinPrice.text = groupStringResult
                Glide.with(holder.mBind.tvFuPinPinPrice)
                    .asDrawable()
                    .load(callBack.getBeanIconUrl())
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            if (holder.mBind.tvFuPinPinPrice.tag !== goodsElement) return
                            resource.setBounds(
                                0,
                                0,
                                SizeUtils.dp2px(14F),//icon宽
                                SizeUtils.dp2px(14F)//icon高
                            )
                            val centerAlignImageSpan = CmsCenterAlignImageSpan(resource)

                            val relativeSizeSpan = RelativeSizeSpan(0.7F)
                            val spannableString = SpannableString(groupStringResult)
                            // The same three spans as the second-line case, shifted by
                            // groupBooking.length so that they hit the "+" and the following
                            // space.
                            spannableString.setSpan( //设置前景色
                                foregroundColorSpan,
                                groupBooking.length,
                                groupBooking.length + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            //"+" 变小
                            spannableString.setSpan(
                                relativeSizeSpan,
                                groupBooking.length,
                                groupBooking.length + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            //福豆图标
                            spannableString.setSpan(
                                centerAlignImageSpan,  //垂直居中
                                groupBooking.length + 1,
                                groupBooking.length + 2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            holder.mBind.tvFuPinPinPrice.text = spannableString
                        }

                    })
            }
        }
    }

    //福豆图标
    private fun showFudouImage(holder: ViewHolder) {
        // ivPromUnit, ivDiscountUnit and ivPurpleUnit always show the bean icon from the callback.
        // Only ivUnit differs by appSource.
        Glide.with(holder.mBind.ivPromUnit)
            .load(callBack.getBeanIconUrl())
            .into(holder.mBind.ivPromUnit)
        // For BFD, a dedicated line-price icon is used when the callback provides one. Otherwise,
        // and for every other source, the normal bean icon is shown on ivUnit with the gray layer
        // from CmsGrayManagerView.
        if (appSource == AppSourceEnum.BFD.name) {
            if (!callBack.getBeanLinePriceUrl().isNullOrEmpty()) {
                Glide.with(holder.mBind.ivUnit)
                    .load(callBack.getBeanLinePriceUrl())
                    .into(holder.mBind.ivUnit)
            } else {
                Glide.with(holder.mBind.ivUnit)
                    .load(callBack.getBeanIconUrl())
                    .into(holder.mBind.ivUnit)
                //设置灰度
                CmsGrayManagerView.getInstance().setLayerGrayType(holder.mBind.ivUnit)
            }
        } else {
            Glide.with(holder.mBind.ivUnit)
                .load(callBack.getBeanIconUrl())
                .into(holder.mBind.ivUnit)
            //设置灰度
            CmsGrayManagerView.getInstance().setLayerGrayType(holder.mBind.ivUnit)
        }
        Glide.with(holder.mBind.ivDiscountUnit)
            .load(callBack.getBeanIconUrl())
            .into(holder.mBind.ivDiscountUnit)
        Glide.with(holder.mBind.ivPurpleUnit)
            .load(callBack.getBeanIconUrl())
            .into(holder.mBind.ivPurpleUnit)

    }

    /**
     * 绑杆标签，没有时显示缺货
     */
    private fun showGoodsBangStickImage(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // The tag with type "2" and the out-of-stock mark exclude each other. When the tag exists,
        // its icon is shown and out of stock is hidden. Without the tag, out of stock follows
        // promotionTag.outOfStock, with null treated as false.
        val bangStickBean = getGoodsTagBean(goodsElement)
        val isBangStick = TextUtils.equals(bangStickBean?.type, "2")
        if (isBangStick) {
            holder.mBind.easyIvGoodsBangStick.visibility = View.VISIBLE
            holder.mBind.rlOutOfStock.visibility = View.GONE
            Glide.with(holder.mBind.easyIvGoodsBangStick.context)
                .load(bangStickBean?.mktIcon)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.mBind.easyIvGoodsBangStick)
        } else {
            holder.mBind.easyIvGoodsBangStick.visibility = View.GONE
            holder.mBind.rlOutOfStock.visibility =
                if (goodsElement.promotionTag?.outOfStock == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns the first promotion tag whose type is "2", or null when there are no tags or none
     * matches.
     */
    private fun getGoodsTagBean(item: GoodsElement): GoodsTag? {
        val goodsTags = item.promotionTag?.tags
        if (goodsTags.isNullOrEmpty()) {
            return null
        }
        for (i in goodsTags.indices) {
            if (TextUtils.equals(goodsTags[i].type, "2")) {
                return goodsTags[i]
            }
        }
        return null
    }

    /**
     * 点击item事件
     */
    private fun dealItemClickListener(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // layoutPosition is read at click time and goodsElement is captured at bind time. Both are
        // passed to the callback with floorNum.
        holder.mBind.root.setOnClickListener { v ->
            callBack.dealItemClickListener(floorNum, holder.layoutPosition, goodsElement)
        }
    }


    /**
     * 前景图商品
     */
    private fun showGoodsImage(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // Picks the first non-empty URL in the order imgUrl, picUrl, logo. If all are empty, no
        // load starts.
        if (!TextUtils.isEmpty(goodsElement.imgUrl)) {
            Glide.with(holder.mBind.easyIvGoods)
                .load(goodsElement.imgUrl)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.mBind.easyIvGoods)
        } else if (!TextUtils.isEmpty(goodsElement.picUrl)) {
            Glide.with(holder.mBind.easyIvGoods)
                .load(goodsElement.picUrl)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.mBind.easyIvGoods)
        } else if (!TextUtils.isEmpty(goodsElement.logo)) {
            Glide.with(holder.mBind.easyIvGoods)
                .load(goodsElement.logo)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.mBind.easyIvGoods)
        }
    }

    private fun showFrontButtonImage(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // Loads the button image only when a URL exists. The placeholder depends on appSource, as
        // for the other images.
        if (!goodsElement.frontButtonImgUrl.isNullOrEmpty()) {
            Glide.with(holder.mBind.ivGoodsBuy)
                .load(goodsElement.frontButtonImgUrl)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.mBind.ivGoodsBuy)
        }
    }

    /**
     * 前景图
     */
    private fun showFrontImageBg(
        holder: ViewHolder,
        goodsElement: GoodsElement
    ) {
        // The background is resized only when frontHeight is positive. Its width is the screen
        // minus 20 dp, and its height is derived from frontHeight but never less than 150 dp (450
        // px at density 3).
        val parentParams = holder.mBind.easyIvSeaScapeFloorBg.layoutParams
        if (goodsElement.frontHeight > 0) {
            var targetWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20F)
            // Scales the width by frontHeight / 1065, so frontHeight 400 gives a height of
            // width*400/1065.
            var targetHeight = (targetWidth / (1065 / goodsElement.frontHeight)).toInt()
            val minWight = SizeUtils.dp2px(150F)
            if (targetHeight < minWight) {
                targetHeight = minWight
            }
            parentParams.width = targetWidth
            parentParams.height = targetHeight
            holder.mBind.easyIvSeaScapeFloorBg.layoutParams = parentParams
        }
        if (!goodsElement.frontImgUrl.isNullOrEmpty()) {
            Glide.with(holder.mBind.easyIvSeaScapeFloorBg)
                .load(goodsElement.frontImgUrl)
                .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(holder.mBind.easyIvSeaScapeFloorBg)
        }
    }

    override fun getItemCount(): Int {
        return goodsElementList.size
    }

    /**
     * 曝光
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Exposure is reported only for the DFFLW source, and only while layoutPosition lies
        // inside the list, so a holder whose position is -1 or past the end is skipped. Each
        // attach reports again, so an item scrolled back into view is reported once more.
        if (appSource == AppSourceEnum.DFFLW.name) {
            val position = holder.layoutPosition
            if (position >= 0) {
                if (goodsElementList.isNotEmpty()) {
                    if (position <= goodsElementList.size - 1) {
                        callBack.updateElementExposure(
                            floorNum,
                            position,
                            goodsElementList[position]
                        )
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * 按mktFrontType筛选标签：
     * isNormalTag为true时排除90061、90062标签，否则只保留这两类标签
     */
    private fun getGoodsTagListFromMkFrontType(
        isNormalTag: Boolean = true,
        item: GoodsElement
    ): ArrayList<GoodsTag>? {
        // Returns null when there are no tags, and a possibly empty list otherwise. The only call
        // here passes isNormalTag = true.
        val listData = item.promotionTag?.tags
        if (listData.isNullOrEmpty()) {
            return null
        }
        val goodsTags = arrayListOf<GoodsTag>()
        listData.forEach {
            if (isNormalTag) {//正常属性标签
                if (!TextUtils.equals(it.mktFrontType, "90061") && !TextUtils.equals(
                        it.mktFrontType,
                        "90062"
                    )
                ) {
                    goodsTags.add(it)
                }
            } else {//90061、90062标签
                if (TextUtils.equals(it.mktFrontType, "90061") || TextUtils.equals(
                        it.mktFrontType,
                        "90062"
                    )
                ) {
                    goodsTags.add(it)
                }
            }
        }
        return goodsTags
    }

    /**
     * Returns an empty string for null or empty input and otherwise passes the text to
     * subZeroAndDot. Callers build the input from BigDecimal.toString, so the digits come without
     * exponent notation for typical prices.
     */
    private fun getBigDecimalString(string: String?): String {
        if (string.isNullOrEmpty()) {
            return ""
        }
        return CmsComponentStringUtils.subZeroAndDot(string)
    }

    /**
     * 测量view的宽度
     */
    private fun measureViewWidth(textView: TextView, measureString: String): Int {
        return textView.paint.measureText(measureString).toInt()
    }

    /**
     * Sets the 18 dp text size before measuring so the width matches what will be drawn. Text
     * wider than 150 dp needs a second line, and any exception is treated as "no wrap".
     */
    private fun isNeedLineFeed(holder: ViewHolder, groupBookingString: String): Boolean {
        var isNeedLineFeed = false
        try {
            holder.mBind.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18F).toFloat())
            val length1 = holder.mBind.tvFuPinPinPrice.paint.measureText(groupBookingString)
            val dp150 = SizeUtils.dp2px(150F)
            isNeedLineFeed = length1 > dp150
        } catch (e: Exception) {
        }
        return isNeedLineFeed
    }

    /**
     * 营销标签文字（可带预售标签）超出可用宽度时截断，并加上...
     */
    private fun showOperationLabelText(
        tvName: TextView,
        mktText: String,
        preSellName: String,
        isShowPreSellName: Boolean = false
    ): String {
        var textView = ""
        //可用宽度，显示预售标签时再减去70
        val preSellNumMax = if (isShowPreSellName) {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25F)) / 2 - SizeUtils.dp2px(20F) - 70
        } else {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25F)) / 2 - SizeUtils.dp2px(20F)
        }

        val fullMarketName = preSellName + mktText//全部预售标签+营销标签
        var mktTextWidth = tvName.paint.measureText(mktText)//营销标签文字长度
        var fullTextWidth = tvName.paint.measureText(fullMarketName)

        val dotsWidth = tvName.paint.measureText("...")//...文字长度
        // Only one of the two branches measures the presale text. The channel-only case compares
        // just mktText against the available width.
        if (isShowPreSellName) {
            //全部长度超过了控件宽度
            if (fullTextWidth > preSellNumMax) {
                var resultIndex = fullMarketName.length - 1
                var mktTextLast = fullMarketName
                // Removes one character from the end per pass until the remaining text plus the
                // "..." width fits, then appends "...". The presale prefix is part of the text
                // that can be cut.
                while (fullTextWidth > preSellNumMax - dotsWidth) {
                    mktTextLast = fullMarketName.substring(0, resultIndex)
                    fullTextWidth = tvName.paint.measureText(mktTextLast)
                    resultIndex--
                }
                textView = "$mktTextLast..."
            } else {
                //没有超过长度：全部显示
                textView = fullMarketName
            }
        } else {
            //营销标签长度超过了控件宽度
            if (mktTextWidth > preSellNumMax) {
                // Same trimming as above but on mktText alone. The result then holds no presale
                // text, and showGoodsName places that text in front itself.
                var resultIndex = mktText.length - 1
                var mktTextLast = mktText
                while (mktTextWidth > preSellNumMax - dotsWidth) {
                    mktTextLast = mktText.substring(0, resultIndex)
                    mktTextWidth = tvName.paint.measureText(mktTextLast)
                    resultIndex--
                }
                textView = "$mktTextLast..."
            } else {
                //没有超过长度：全部显示
                textView = mktText
            }
        }
        return textView
    }

    /**
     * 多个频道标,拿其中一个
     */
    private fun getChannelTagBean(item: GoodsElement): GoodsTag? {
        //出现9006就返回，否则返回第一个9005
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        // Collects 9005 tags while scanning. The return inside forEachIndexed is a non-local
        // return from this function, because the lambda is inline.
        val channelGoodsTag = arrayListOf<GoodsTag>()
        // The first 9006 tag wins immediately, wherever it appears. For tags [9005 A, 9006 B], the
        // result is B. For [9005 A, 9005 C], the scan reaches the last index and returns A.
        item.promotionTag?.tags?.forEachIndexed { index, goodsTag ->
            if (TextUtils.equals(goodsTag.mktFrontType, "9006")) {
                return goodsTag
            }
            if (TextUtils.equals(goodsTag.mktFrontType, "9005")) {
                channelGoodsTag.add(goodsTag)
            }
            // The check on the last index ends the scan with the first 9005 tag, or null if none
            // was seen.
            if (index == item.promotionTag?.tags!!.size - 1) {
                return if (channelGoodsTag.isNullOrEmpty()) {
                    null
                } else {
                    channelGoodsTag[0]
                }
            }
        }
        return null
    }
}
