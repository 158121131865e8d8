/*
 * Binds one goods card in a multi-type RecyclerView list and picks the layout variant from the
 * constructor's channel: 1 for movies, 4 for scenic spots or plays, 6 for shows, anything else for
 * regular goods. convert runs four steps in order: the channel layout, the tag rows, the name line
 * and the add-to-cart button. On the regular-goods path, prices split further into group buying,
 * goodsType 13 direct prices or the multi-price rows. Clicks and icon URLs go through the
 * callback, images load through Glide, and appSource chooses the placeholders. Exposure tracking
 * is optional: once a sink is set, each attach registers the card under a stable key cached on its
 * itemView and schedules one idle report, and each detach unregisters that key.
 */
package com.alvito.cms.components.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentIndexSliceGoodsInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentIndexSliceGoodsAdapterBinding
import com.alvito.cms.components.exposure.CmsExposureSink
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.tracking.CategoryTabsCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils
import com.alvito.cms.components.utils.CmsGradientDrawableUtils
import com.alvito.cms.components.utils.ExclusivePriceTypeRulesEnum
import com.alvito.cms.components.utils.IconUtils
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.cms.components.widgets.CmsGroupBookingRoundBackgroundColorSpanView
import com.alvito.cms.components.widgets.CmsResetTextSizeUtils
import com.alvito.cms.components.widgets.CmsRoundBackgroundColorSpanView
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One provider serves one tab. channel, title and floatNumb are fixed for all its rows and are
 * handed back with every item click. appSource decides the placeholders, the add-to-cart rule and
 * the line-price icon. All holders share the provider instance, so its mutable fields hold the
 * state of whichever row was bound last, not the state of a particular row.
 */
class CmsComponentIndexSliceGoodsProvider(
    val activity: FragmentActivity,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val channel: Int?,
    private val title: String?,
    val floatNumb: String?,
    private val hideAddCart: Boolean = false,
    val callBack: CmsComponentIndexSliceGoodsInToOutCallBack
) : BaseItemProvider<GoodsElement>() {
    /**
     * onCreateViewHolder always returns this type, which is why convert and the attach and detach
     * hooks can cast the BaseViewHolder they receive. B gives typed access to the views of the
     * inflated layout.
     */
    class ViewHolder(val B: CmsComponentIndexSliceGoodsAdapterBinding) : BaseViewHolder(B.root)
    /**
     * Reassigned by showGoodsName whenever the item has an operation tag. It is read only in the
     * branches where mktText is non-empty, and mktText comes from that same tag, so by then it has
     * been assigned for the current row.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: CmsRoundBackgroundColorSpanView
    /**
     * Overwritten on every convert, so it holds the most recently bound item. After scrolling,
     * that need not be the item of any visible row.
     */
    private var mCurrentItemElement: GoodsElement? = null

    /** 曝光去重管道；未注入时 Tab 商品不上报 */
    private var exposureSink: CmsExposureSink? = null

    /**
     * This tag key must stay different from ivImage's id, which the attach and detach hooks use as
     * a second tag key on the same itemView.
     */
    private companion object {
        /** itemView 上缓存曝光 key 的 tag id */
        private const val TRACE_KEY_TAG_ID = 1145459787
    }

    /**
     * One handler serves all rows. Each attach clears whatever is pending on it, so the idle
     * report is debounced and fires once, 120 ms after the last attach of a burst such as a fling.
     */
    private val exposureIdleHandler = Handler(Looper.getMainLooper())

    /**
     * Passing null turns tracking off for later attaches and detaches. Rows that are already
     * attached are not registered afterwards, because registration happens only in
     * onViewAttachedToWindow.
     */
    fun setExposureSink(sink: CmsExposureSink?) {
        exposureSink = sink
    }

    /**
     * 按 adapterPosition 生成的曝光 key，已由 ucenterTabGoodsTraceKey 取代。
     */
    @Deprecated("Use stable business key ucenterTabGoodsTraceKey(...) instead.")
    private fun sliceGoodsExposureKey(adapterPosition: Int): String {
        return "ucenter_slice_goods_$adapterPosition"
    }

    /**
     * The key uses no adapter position, so the same goods in the same floor and tab keeps its key
     * when rows are inserted, moved or rebound. Example: floatNumb "3" and goodsId 1001 give
     * "ucenter_tab_goods_3_<title hash>_1001". A null floatNumb counts as "0", a null title hashes
     * like an empty title, and two rows with the same goodsId in one tab share a key.
     */
    private fun ucenterTabGoodsTraceKey(item: GoodsElement): String {
        val f = floatNumb ?: "0"
        val t = title ?: ""
        // 由楼层号、tab 标题 hash 和商品 id 组成的稳定 key
        return "ucenter_tab_goods_${f}_${t.hashCode()}_${item.goodsId}"
    }

    /**
     * Returns the key stored by onViewAttachedToWindow. It returns null when nothing was stored or
     * when the tag holds something other than a String.
     */
    private fun cachedTraceKey(holder: BaseViewHolder): String? {
        return holder.itemView.getTag(TRACE_KEY_TAG_ID) as? String
    }

    /**
     * Must equal the type the multi adapter assigns to goods elements, otherwise those items are
     * not routed to this provider.
     */
    override val itemViewType: Int get() {
        return CmsComponentIndexSliceGoodsMultiAdapter.MULTI_TYPE_GOODS
    }

    override val layoutId: Int get() {
        return R.layout.cms_component_index_slice_goods_adapter
    }

    /**
     * attachToParent is false because RecyclerView adds the view itself. The binding is kept in
     * the holder, so later binds reuse the inflated views instead of inflating again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = CmsComponentIndexSliceGoodsAdapterBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(b)
    }

    /**
     * Holders are recycled and still show the previous item's state, so most checks in these steps
     * set visibility in both branches. tvName is also marked with the item so that late icon loads
     * can detect a rebind.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsElement) {
        mCurrentItemElement = item
        // The unchecked cast throws ClassCastException for any holder not created by
        // onCreateViewHolder. After it, Kotlin smart-casts holder to ViewHolder for the calls
        // below.
        holder as ViewHolder
        showDiffTypeGoods(holder, item)
        showGoodsTagView(holder, item)
        showGoodsName(holder, item)
        showMallCartView(holder, item)

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val h = holder as ViewHolder
        // Records on the itemView, under ivImage's id as the key, that the card is attached;
        // detach writes false. This happens even when tracking is off.
        holder.itemView.setTag(h.B.ivImage.id, true)

        // Without a sink only the flag above is kept. Nothing is registered, so no exposure is
        // reported for this row.
        val sink = exposureSink ?: return
        val pos = h.adapterPosition
        // adapterPosition is -1 (NO_POSITION) while the holder is not tied to a data position, for
        // example during a pending layout pass. In that case the row is skipped.
        if (pos < 0) return
        // getOrNull returns null for a position past the end of the list, so a list that shrank
        // before this attach does not throw.
        val item = getAdapter()?.data?.getOrNull(pos) ?: return
        val key = ucenterTabGoodsTraceKey(item)
        // Caching the key lets detach unregister the same candidate, even if adapterPosition is -1
        // by then or points at another item.
        holder.itemView.setTag(TRACE_KEY_TAG_ID, key)
        val floorName = title
        // The payload is built inside a lambda, so it is produced whenever the sink calls it. It
        // uses the item, position and title captured at this attach.
        sink.registerL1StrictCandidate(key, holder.itemView) {
            JSONObject().apply {
                put("df_pagename", callBack.getTrackingPageName())
                put("df_pageType", callBack.getTrackingPageType())
                put("df_modulename", "Tab标签")
                put("df_elementname", "tab商品")
                CategoryTabsCmsTracking.putTabTitleForExposure(this, floorName)
                // The number is 1-based and fixed at attach time. The card at position 0 reports 1
                // and keeps that number until it is detached and attached again.
                put("df_HPbanenrNum", pos + 1)
                CategoryTabsCmsTracking.appendTabGoodsExposureGoodsFields(this, item)
                put("df_floorNum", floatNumb)
                put("df_Page", callBack.getTrackingPageName())
                // The trace id is requested under the same key as the candidate, which ties this
                // payload to the registration above.
                put("df_traceid", sink.getOrCreateTraceId(key))
            }
        }
        // onScroll is signalled at once. onScrollIdle is posted only after clearing earlier posts,
        // so three attaches within 120 ms lead to a single idle call 120 ms after the third.
        sink.onScroll()
        exposureIdleHandler.removeCallbacksAndMessages(null)
        exposureIdleHandler.postDelayed({ sink.onScrollIdle() }, 120L)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val h = holder as ViewHolder
        // Mirrors the flag set on attach. It is cleared before the sink check, so it stays correct
        // when tracking is off.
        holder.itemView.setTag(h.B.ivImage.id, false)

        val sink = exposureSink ?: return
        // Recomputing from the position is the fallback for a row that was attached before a sink
        // was set and so has no cached key. The result matches the registered key only if the same
        // item still sits at that position.
        val key = cachedTraceKey(holder) ?: run {
            val pos = h.adapterPosition
            if (pos < 0) return
            val item = getAdapter()?.data?.getOrNull(pos) ?: return
            ucenterTabGoodsTraceKey(item)
        }
        // The key from attach is used, so the candidate registered there is the one removed.
        sink.unregisterCandidate(key, true)
    }

    private fun showDiffTypeGoods(holder: ViewHolder, item: GoodsElement) {
        // channel is fixed per provider, so all rows of one provider take the same branch. null
        // and values not listed, such as 2, render as regular goods.
        when (channel) {
            //电影
            1 -> {
                setMovies(holder, item)
            }
            //演出 景点
            4 -> {
                setScenicSpotOrPlay(holder, item)
            }
            //演出
            6 -> {
                setShows(holder, item)
            }
            //商品
            else -> {
                setGoods(holder, item)
            }
        }
    }

    //景点 演出
    private fun setScenicSpotOrPlay(holder: ViewHolder, item: GoodsElement) {
        // ivImage and ivShowImage share one slot. Each layout variant shows one and hides the
        // other, which undoes what a recycled holder last displayed.
        holder.B.ivImage.visibility = View.VISIBLE
        holder.B.ivShowImage.visibility = View.GONE
        //设置图片
        val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 2
        val params = holder.B.ivImage.layoutParams
        params.height = itemWidth
        holder.B.ivImage.layoutParams = params
        holder.B.ivImage.setBottomLeftRadius(4.0f)
        holder.B.ivImage.setBottomRightRadius(4.0f)
        if (item.picUrl.isNullOrEmpty().not()) {
            // The placeholder depends only on appSource: BFD gets its own resource, and every
            // other source gets the DFFLW one. The same choice is repeated for every image below.
            Glide.with(holder.B.ivImage)
                .load(item.picUrl)
                .placeholder(
                    if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder
                    else R.mipmap.cms_dfflw_place_holder
                )
                .into(holder.B.ivImage)
        }
        // The gradient overlay appears only together with the description, so a card without a
        // description shows the bare image.
        if (item.description.isNullOrEmpty()) {
            holder.B.rlDescription.visibility = View.GONE
            holder.B.vGradientOverlay.visibility = View.GONE
        } else {
            holder.B.rlDescription.visibility = View.VISIBLE
            holder.B.vGradientOverlay.visibility = View.VISIBLE
            holder.B.tvDescription.text = item.description
        }
        // The price goes through its string form into BigDecimal before formatting. The text
        // therefore shows the number as printed, not the full binary expansion that
        // BigDecimal(Double) would give. The bean icon sits next to it as the unit.
        if (item.price != null) {
            holder.B.rlRedPrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivRedUnit)
            CmsResetTextSizeUtils.resetTextSizeNormal(
                holder.B.tvRedPrice,
                getBigDecimalString(BigDecimal(item.price.toString()).toString()),
                18.0f, false
            )
            holder.B.tvMore.run {
                visibility = View.VISIBLE
            }
        } else {
            holder.B.rlRedPrice.visibility = View.GONE

        }
        // The listener is replaced on every bind, so a click reports the item last bound to this
        // holder, together with the provider's channel, title and floatNumb.
        holder.B.root.setOnClickListener {
            callBack.onGoodsItemViewClickListener(channel, title, floatNumb, item, holder)
        }
    }

    //加车
    private fun showMallCartView(holder: ViewHolder, item: GoodsElement) {
        // DFFLW always qualifies. BFD qualifies unless the tag marks the goods out of stock or the
        // provider hides the cart, and any other appSource never shows the button. Example: BFD
        // with no promotionTag gives outOfStock null, which is not true, so the button shows when
        // hideAddCart is false.
        val need =
            (appSource == AppSourceEnum.DFFLW.name) ||
                    (appSource == AppSourceEnum.BFD.name &&
                            (item.promotionTag?.outOfStock != true && !hideAddCart))
        if (!need) {
            holder.B.tvMallCart.visibility = View.GONE
            return
        }
        // A qualifying source still shows the button only for goodsType 0. All other types, 13
        // included, hide it.
        if (item.goodsType != 0) {
            holder.B.tvMallCart.visibility = View.GONE
            return
        }
        holder.B.tvMallCart.visibility = View.VISIBLE
        // The button text is drawn with an icon font from the app assets, so its characters render
        // as glyphs. The font is loaded again on each bind that shows the button.
        val iconFont = Typeface.createFromAsset(
            holder.itemView.context.assets,
            "iconfont/font_2786560_wgbzhvjhg8p.ttf"
        )
        holder.B.tvMallCart.typeface = iconFont
        // If parseColor rejects the theme color string, runCatching swallows the error and the
        // button keeps its previous text color.
        runCatching { holder.B.tvMallCart.setTextColor(Color.parseColor(callBack.getGlobalThemeColor())) }
        holder.B.tvMallCart.isEnabled = true
        // with brings the singleClick extension declared in CmsCouponentClickTimeUtils into scope
        // for the button.
        with(CmsCouponentClickTimeUtils) {
            holder.B.tvMallCart.singleClick {
                callBack.onMallCartClickListener(item, activity, floatNumb, holder)
            }
        }
    }

    //商品标签
    private fun showGoodsTagView(holder: ViewHolder, item: GoodsElement) {
        //goodsType=13 时用接口返回的 tag 类型和颜色渲染
        if (item.goodsType == 13 || channel == 1 || channel == 4) {
            // goodsType 13 takes precedence over the channel: such an item builds its tags from
            // tagObjects even on the movie or scenic channel.
            val list = ArrayList<GoodsTag>()
            // The server's tagCode is copied into mktFrontType together with the server's color
            // and name, so these tags carry the server's values exactly as sent.
            if (item.goodsType == 13) {
                item.tagObjects?.forEach {
                    val tag = GoodsTag()
                    tag.mktFrontType = it.tagCode
                    tag.tagColor = it.tagColor
                    tag.tagName = it.tagName
                    list.add(tag)
                }
            } else {
                when (channel) {
                    //电影
                    1 -> {
                        item.dimensional?.let {
                            if (it.isNotEmpty()) {
                                // Example: "2D/ IMAX /" splits into "2D", " IMAX " and "". The
                                // blank part is skipped and the others are trimmed, giving two
                                // grey tags, "2D" and "IMAX".
                                val dimensionalsArray = it.split("/")
                                dimensionalsArray.forEach {
                                    if (!it.isNullOrBlank()) {
                                        val tag = GoodsTag()
                                        tag.mktFrontType = "MOVIE_DIMENSIONAL"
                                        tag.tagName = it.trim()
                                        tag.tagColor = "#999999"
                                        list.add(tag)
                                    }
                                }
                            }
                        }
                    }
                    //景点
                    4 -> {
                        // Scenic tags keep the server's name but use a fixed type. They fall back
                        // to grey when the server sends no color.
                        item.tagObjects?.forEach {
                            val tag = GoodsTag()
                            tag.mktFrontType = "ENTERTAINMENT_TAG"
                            tag.tagColor = it.tagColor ?: "#999999"
                            tag.tagName = it.tagName
                            list.add(tag)
                        }
                    }
                }
            }
            // The promotion row gets a fresh adapter on every bind, so a recycled holder does not
            // keep the previous item's tag list there.
            val mAdapter = CmsComponentGoodsTagsAdapter(isEnglish, list)
            holder.B.flowLayoutPromotionTag.adapter = mAdapter
        } else {
            // One tag list is split by mktFrontType into two rows. Tags other than 90061 and 90062
            // go to the promotion row, and those two types go to the buying-guide row. With no
            // tags, both adapters receive null.
            val mAdapter = CmsComponentGoodsTagsAdapter(
                isEnglish,
                getGoodsTagListFromMkFrontType(true, item)
            )//商品卡片标签
            holder.B.flowLayoutPromotionTag.adapter = mAdapter

            val mAdapter1 = CmsComponentGoodsTagsAdapter(
                isEnglish,
                getGoodsTagListFromMkFrontType(false, item)
            )//购买指南
            holder.B.flowLayoutGuideLabel.adapter = mAdapter1
        }
    }

    //拼团
    private fun showGroupBookingView(holder: ViewHolder, item: GoodsElement) {
        // Style "1" shows the unit price with the bean deduction. The deduction goes either in a
        // separate tag view or inline after the price, depending on how long the price text is.
        if (TextUtils.equals(
                "1",
                item.promotionTag?.groupItemClassStyle
            )) {//单价+ 福豆可抵
            holder.B.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18.0f).toFloat()
            )
            //设置价格信息
            val isShowRmbSymbol = TextUtils.equals("Y", item.promotionTag?.groupItemShowRmbSymbol)
            // With the symbol flag "Y" the price is prefixed with ¥. Any other value, null
            // included, shows the bare number.
            val price = if (isShowRmbSymbol) {
                StringBuilder("¥").append(
                    getBigDecimalString(
                        item.promotionTag?.groupItemPrice?.let { BigDecimal(it.toString()) }
                            .toString()
                    )
                ).toString()
            } else {
                getBigDecimalString(
                    item.promotionTag?.groupItemPrice?.let { BigDecimal(it.toString()) }.toString()
                )
            }
            holder.B.tvFuPinPinPrice.paint.isFakeBoldText = false
            // Example: a price text such as "¥128.5" has 6 characters, so the deduction moves to
            // easyTvGroupTag as 福豆可抵 plus the limit. 元 follows only when the ¥ symbol is shown.
            if (price.length > 5) {//超过五位时抵扣文案单独展示
                holder.B.easyTvGroupTag.visibility = View.VISIBLE
                //福豆可抵
                holder.B.easyTvGroupTag.text =
                    if (isShowRmbSymbol) StringBuilder("福豆可抵").append(
                        getBigDecimalString(
                            item.promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }
                                .toString()
                        )
                    ).append(
                        '元'
                    ).toString() else StringBuilder("福豆可抵").append(
                        getBigDecimalString(
                            item.promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString()
                        )
                    ).toString()
                // In the long case the whole price text is bold. The paint's fake bold was
                // switched off above, so only this span decides the weight.
                val styledStr = SpannableString(price)
                //  设置字体
                styledStr.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                holder.B.tvFuPinPinPrice.setText(styledStr)
            } else {
                // Example of the inline case: a formatted price "¥9.9" (4 characters) with a limit
                // formatted as 5 becomes "¥9.9 福豆可抵5元". The bold span covers [0, 4), and the
                // styled tail starts at index 5, leaving out the space at index 4.
                holder.B.easyTvGroupTag.visibility = View.GONE
                //福豆可抵
                val showStr = "${if (isShowRmbSymbol) {
                    StringBuilder().append(price).append(
                        " 福豆可抵"
                    ).append(
                        getBigDecimalString(
                            item.promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }
                                .toString()
                        )
                    ).append('元').toString()
                } else {
                    StringBuilder().append(price).append(
                        " 福豆可抵"
                    ).append(
                        getBigDecimalString(
                            item.promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }
                                .toString()
                        )
                    ).toString()
                }}"
                val priceLength = price.length
                // The tail, from priceLength + 1 to the end, gets a rounded background (red with
                // white text) and is drawn at 70% of the text size.
                val imgSpan = CmsGroupBookingRoundBackgroundColorSpanView(
                    Color.parseColor("#FFFF5757"),
                    Color.parseColor("#FFFFFFFF"), true
                )
                val styledStr = SpannableString(showStr)
                //  设置字体
                styledStr.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    priceLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // 设置span
                styledStr.setSpan(
                    imgSpan,
                    priceLength + 1, showStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                styledStr.setSpan(
                    RelativeSizeSpan(0.7F),
                    priceLength + 1, showStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                holder.B.tvFuPinPinPrice.setText(styledStr)
            }

        } else if (TextUtils.equals(
                "2",
                item.promotionTag?.groupItemClassStyle
            ) &&
            item.promotionTag?.groupItemPrice != null && item.promotionTag?.groupItemPriceLimit != null
        ) {//到手价+福豆可抵
            // Style "2" applies only when both the price and the deduction limit are present. It
            // shows the amount left to pay plus the bean amount, and switches to two lines when
            // one line is too wide.
            holder.B.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18.0f).toFloat()
            )
            holder.B.tvFuPinPinPriceLine2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18.0f).toFloat()
            )
            val isShowRmbSymbol = TextUtils.equals("Y", item.promotionTag?.groupItemShowRmbSymbol)
            //计算差价
            val dJ = item.promotionTag?.groupItemPrice!! - item.promotionTag?.groupItemPriceLimit!!
            // The difference price minus limit is rounded half-up to two decimals before
            // formatting, which removes any floating remainder left by the subtraction. Example:
            // price 30 and limit 10.5 give 19.5, scaled to "19.50", formatted by
            // getBigDecimalString and prefixed with ¥ when the symbol flag is "Y".
            val price = if (isShowRmbSymbol) {
                "¥" + getBigDecimalString(
                    BigDecimal(dJ.toString()).setScale(2, RoundingMode.HALF_UP).toString()
                )
            } else {
                getBigDecimalString(BigDecimal(dJ.toString()).setScale(2, RoundingMode.HALF_UP).toString())
            }
            holder.B.tvFuPinPinPrice.paint.isFakeBoldText = true
            holder.B.tvFuPinPinPriceLine2.paint.isFakeBoldText = true
            // The one-line form is the amount, then "+ ", then the limit. Its measured width
            // decides between the one-line and two-line layouts below.
            val groupBookingString = price + "+ ${
                getBigDecimalString(
                    item.promotionTag?.groupItemPriceLimit?.let { it1 ->
                        BigDecimal(
                            it1.toString()
                        ).toString()
                    }
                )
            }"
            // One grey span object is created per bind, and only one of the two Glide callbacks
            // below receives it.
            val directAssignSpan: ForegroundColorSpan =
                ForegroundColorSpan(Color.parseColor("#999999"))
            holder.B.easyTvGroupTag.visibility = View.GONE
            if (isNeedLineFeed(holder, groupBookingString)) {
                holder.B.tvFuPinPinPriceLine2.visibility = View.VISIBLE
                val groupLine2String =  "+ ${
                    getBigDecimalString(
                        item.promotionTag?.groupItemPriceLimit?.let { it1 ->
                            BigDecimal(it1.toString())
                        }.toString()
                    )
                }"
                holder.B.tvFuPinPinPrice.text = price
                holder.B.tvFuPinPinPriceLine2.text = groupLine2String
                Glide.with(holder.B.tvFuPinPinPriceLine2)
                    .asDrawable()
                    .load(callBack.getBeanIconUrl())
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The icon is a square sized to the text size. For example, 54 px text
                            // gives a 54 x 54 px icon, so it lines up with the digits.
                            val iconSize = holder.B.tvFuPinPinPriceLine2.textSize.toInt()
                            resource.setBounds(0, 0, iconSize, iconSize)
                            //福豆图标追加在第二行末尾
                            val styledStr = SpannableString("$groupLine2String ")
                            // A trailing space is appended, and the ImageSpan covers exactly that
                            // one character at index groupLine2String.length. The icon thus
                            // appears after the grey text without replacing any digit.
                            styledStr.setSpan(
                                directAssignSpan,
                                0, groupLine2String.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            styledStr.setSpan(
                                ImageSpan(resource),
                                groupLine2String.length, groupLine2String.length + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            holder.B.tvFuPinPinPriceLine2.text = styledStr
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } else {
                // One-line form: the plain string shows at once. When the icon loads, the part
                // after the amount turns grey and the icon takes the place of an appended trailing
                // space.
                holder.B.tvFuPinPinPriceLine2.visibility = View.GONE

                holder.B.tvFuPinPinPrice.text = groupBookingString
                Glide.with(holder.B.tvFuPinPinPrice)
                    .asDrawable()
                    .load(callBack.getBeanIconUrl())
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            val iconSize = holder.B.tvFuPinPinPrice.textSize.toInt()
                            resource.setBounds(0, 0, iconSize, iconSize)
                            //到手价之后的抵扣部分置灰，福豆图标追加在末尾
                            val styledStr = SpannableString("$groupBookingString ")
                            // Only [price.length, end) is grey, so the amount keeps the view's own
                            // color. Example: if the amount shows as "19.5", then in "19.5+ 10.5"
                            // everything from index 4 onward is grey.
                            styledStr.setSpan(
                                directAssignSpan,
                                price.length, groupBookingString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            styledStr.setSpan(
                                ImageSpan(resource),
                                groupBookingString.length, groupBookingString.length + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            holder.B.tvFuPinPinPrice.text = styledStr
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }
    }

    /**
     * Measures at the same 18dp size the caller set, so the result matches what will be drawn. Any
     * exception falls back to a single line.
     */
    private fun isNeedLineFeed(holder: ViewHolder, groupBookingString: String): Boolean {
        try {
            holder.B.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18.0f).toFloat()
            )
            // Example at density 3: the limit is 450 px, so a string measuring 470 px moves the
            // deduction to the second line, while one measuring 430 px stays on one line.
            if (holder.B.tvFuPinPinPrice.paint.measureText(groupBookingString) > SizeUtils.dp2px(150.0f).toFloat()) {
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }

    /*商品名称*/
    private fun showGoodsName(holder: ViewHolder, item: GoodsElement) {
        // The bound item is kept on tvName so that a late icon callback can tell the row was rebound.
        holder.B.tvName.tag = item
        //商品名赋上值
        if (item.name.isNullOrEmpty()) return
        // The operation tag is the first 9006 tag, otherwise the first 9005 tag. If it has an
        // mktIcon, the icon branch below is used. Otherwise its mktText and the presale flag build
        // a text prefix with colored rounded spans in front of the name.
        val channelTagBean = getChannelTagBean(item)
        val mktText = channelTagBean?.mktText
        val mktIcon = channelTagBean?.mktIcon
        val isPreSell = item.isPreSell
        // Text branch: the prefix is the presale label, the operation text or both, each with its
        // own background span, followed by the goods name.
        if (mktIcon.isNullOrEmpty()) {
            val preSellName = holder.B.root.context.resources.getString(R.string.cms_text_presale)
            var imageShowName = ""
            imageShowName = if (isPreSell) preSellName else ""
            imageShowName += if (mktText.isNullOrEmpty()) "" else mktText

            // With presale and mktText, showOperationLabelText returns the label plus the text,
            // cut to fit with "..." when needed. With presale only, the prefix is the label. With
            // neither, the prefix built above is empty and the name shows without spans.
            imageShowName =
                if (isPreSell && !mktText.isNullOrEmpty()) {
                    showOperationLabelText(holder.B.tvName, mktText, preSellName, true)
                        .apply {
                            imageShowName = this
                        }
                } else if (isPreSell && mktText.isNullOrEmpty()) {
                    preSellName
                } else if (!isPreSell && !mktText.isNullOrEmpty()) {
                    showOperationLabelText(holder.B.tvName, mktText, preSellName, false)
                        .apply {
                            imageShowName = this
                        }
                } else {
                    imageShowName
                }
            imageShowName += item.name
            // When the presale label is shown it always occupies [0, preSellName.length), so its
            // length marks where the operation-text span starts.
            val savePriceIndex = preSellName.length
            val styledStr = SpannableString(imageShowName)

            // Presale label style: blue rounded background with white text.
            val imgSpan = CmsRoundBackgroundColorSpanView(
                Color.parseColor("#FF3FA6FF"),
                Color.parseColor("#FFFFFFFF")
            )
            // The colors come from the tag. The background falls back to red and the text to white
            // when the tag leaves them null.
            if (channelTagBean != null) {
                roundBackgroundColorSpanForChannelName =
                    CmsRoundBackgroundColorSpanView(
                        Color.parseColor(channelTagBean.backgroundColor ?: "#FFFF5757"),
                        Color.parseColor(channelTagBean.fontColor ?: "#FFFFFFFF")
                    )
            }
            when {
                isPreSell && !mktText.isNullOrEmpty() -> {
                    styledStr.setSpan(
                        imgSpan, 0, savePriceIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The operation span covers everything between the label and the name,
                    // computed as the prefix length minus the name length, so it still fits when
                    // the text was shortened. Example: a 2-character label, a 4-character text and
                    // the name "Tea" give 9 characters, a label span of [0, 2) and an operation
                    // span of [2, 6).
                    styledStr.setSpan(
                        roundBackgroundColorSpanForChannelName,
                        savePriceIndex,
                        imageShowName.length - item.name.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.B.tvName.text = styledStr
                }

                isPreSell && mktText.isNullOrEmpty() -> {
                    styledStr.setSpan(
                        imgSpan, 0, savePriceIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.B.tvName.text = styledStr
                }

                // Without presale, the operation span starts at 0 and still ends where the name
                // begins.
                !isPreSell && !mktText.isNullOrEmpty() -> {
                    styledStr.setSpan(
                        roundBackgroundColorSpanForChannelName,
                        0,
                        imageShowName.length - item.name.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.B.tvName.text = styledStr
                }

                else -> {
                    holder.B.tvName.text = styledStr
                }
            }
        } else {//取接口返回的运营文案icon 预售角标
            // Icon branch: the presale label and the name show as plain text at once. The
            // operation icon is inserted after the label once Glide delivers it.
            var showPreSellView = ""
            val preSellName = holder.B.root.context.resources.getString(R.string.cms_text_presale)
            showPreSellView = if (isPreSell) preSellName else ""
            val preSellImageUrl = mktIcon

            holder.B.tvName.text = "$showPreSellView${item.name}"
            Glide.with(holder.B.tvName)
                .asDrawable()
                .load(preSellImageUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The row may have been rebound to another item while the icon loaded. In
                        // that case tvName's tag no longer refers to this item, and the late
                        // result is dropped.
                        if (holder.B.tvName.tag !== item) return
                        val iconHeight = holder.B.tvName.textSize.toInt()
                        // The icon height matches the text size and the width keeps the aspect
                        // ratio. Example: a 120 x 40 icon with 36 px text becomes 108 x 36 px. A
                        // non-positive intrinsic height yields a square instead.
                        val iconWidth = if (resource.intrinsicHeight > 0)
                            resource.intrinsicWidth * iconHeight / resource.intrinsicHeight
                        else iconHeight
                        resource.setBounds(0, 0, iconWidth, iconHeight)
                        //预售文案之后插入运营icon，再接商品名
                        val showStr = "$showPreSellView ${item.name}"
                        // The space inserted between the label and the name is the character the
                        // ImageSpan replaces, at index showPreSellView.length, so the icon sits
                        // between them. With no presale, the icon replaces the space at index 0.
                        val styledStr = SpannableString(showStr)
                        // The presale span is added only when the label is actually part of the
                        // text.
                        if (showPreSellView.isNotEmpty()) {
                            styledStr.setSpan(
                                CmsRoundBackgroundColorSpanView(
                                    Color.parseColor("#FF3FA6FF"),
                                    Color.parseColor("#FFFFFFFF")
                                ),
                                0, preSellName.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        styledStr.setSpan(
                            ImageSpan(resource),
                            showPreSellView.length, showPreSellView.length + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.B.tvName.text = styledStr
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }


    //电影
    private fun setMovies(holder: ViewHolder, item: GoodsElement) {
        //展示图片
        holder.B.ivImage.visibility = View.VISIBLE
        // Movies use ivImage at a fixed 235dp height instead of the square size used by the other
        // variants.
        holder.B.ivShowImage.visibility = View.GONE

        holder.B.ivImage.layoutParams = holder.B.ivImage.layoutParams.apply {
            height = SizeUtils.dp2px(235f)
        }
        // logo is preferred over imgUrl for the movie poster.
        if (item.logo.isNullOrEmpty().not()) {
            Glide.with(holder.B.ivImage)
                .load(item.logo)
                .placeholder(
                    if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder
                    else R.mipmap.cms_dfflw_place_holder
                )
                .into(holder.B.ivImage)
        } else if (item.imgUrl.isNullOrEmpty().not()) {
            Glide.with(holder.B.ivImage)
                .load(item.imgUrl)
                .placeholder(
                    if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder
                    else R.mipmap.cms_dfflw_place_holder
                )
                .into(holder.B.ivImage)
        }
        // Movie cards show neither the group-buying block nor the price rows, only the cast and
        // director lines.
        holder.B.rlGroupGoods.visibility = View.GONE
        holder.B.rlPrices.visibility = View.GONE
        if (!item.actor.isNullOrEmpty()) {
            val content = "主演:" + item.actor
            val styledStr = SpannableString(content)
            // "主演:" is three characters, so [0, 3) gets the lighter label color and the actor
            // names from index 3 onward are darker. The director line below uses the same split.
            styledStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                0,
                3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            styledStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                3,
                content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.B.tvSecondName.setText(styledStr)
            holder.B.tvSecondName.visibility = View.VISIBLE
        } else {
            holder.B.tvSecondName.visibility = View.GONE
        }
        if (!item.director.isNullOrEmpty()) {
            val content = "导演:" + item.director
            val styledStr = SpannableString(content)
            styledStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                0,
                3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            styledStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                3,
                content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.B.tvThirdName.visibility = View.VISIBLE
            holder.B.tvThirdName.text = styledStr
        } else {
            holder.B.tvThirdName.visibility = View.GONE
        }
        holder.B.root.setOnClickListener {
            callBack.onGoodsItemViewClickListener(channel, title, floatNumb, item, holder)
        }
    }

    //演出
    private fun setShows(holder: ViewHolder, item: GoodsElement) {
        //演出只展示图片
        holder.B.ivImage.visibility = View.GONE
        // Shows use ivShowImage alone and hide ivImage, the reverse of the other variants.
        holder.B.ivShowImage.visibility = View.VISIBLE

        if (item.logo.isNullOrEmpty().not()) {
            Glide.with(holder.B.ivShowImage)
                .load(item.logo)
                .placeholder(
                    if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder
                    else R.mipmap.cms_dfflw_place_holder
                )
                .into(holder.B.ivShowImage)
        } else {
            if (item.imgUrl.isNullOrEmpty().not()) {
                Glide.with(holder.B.ivShowImage)
                    .load(item.imgUrl)
                    .placeholder(
                        if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder
                        else R.mipmap.cms_dfflw_place_holder
                    )
                    .into(holder.B.ivShowImage)
            }
        }
        // Here sellingPrice is a string parsed with BigDecimal(String), which throws
        // NumberFormatException for text that is not a number.
        if (item.sellingPrice.isNullOrEmpty().not()) {
            holder.B.rlRedPrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivRedUnit)
            holder.B.tvRedPrice.text = getBigDecimalString(item.sellingPrice?.let { BigDecimal(it) }.toString())
        } else {
            holder.B.rlRedPrice.visibility = View.GONE

        }
        holder.B.rlGroupGoods.visibility = View.GONE
        // The date line needs both start and end, joined with 至 as "start至end". If either is
        // missing, the line is hidden.
        if ((item.startTime.isNullOrEmpty().not()) && (item.endTime.isNullOrEmpty().not())) {
            holder.B.tvSecondName.text = item.startTime + "至" + item.endTime
            holder.B.tvSecondName.visibility = View.VISIBLE
        } else {
            holder.B.tvSecondName.visibility = View.GONE
        }
        if (item.venueName.isNullOrEmpty().not()) {
            holder.B.tvThirdName.text = item.venueName
            holder.B.tvThirdName.visibility = View.VISIBLE
        } else {
            holder.B.tvThirdName.visibility = View.GONE
        }
        holder.B.root.setOnClickListener {
            callBack.onGoodsItemViewClickListener(channel, title, floatNumb, item, holder)
        }
    }

    /**
     * Regular goods: a square image with an optional corner sticker or out-of-stock mask, then
     * either the group-buying block or one of two price layouts.
     */
    private fun setGoods(holder: ViewHolder, item: GoodsElement) {
        holder.B.ivImage.visibility = View.VISIBLE
        holder.B.ivShowImage.visibility = View.GONE


        // The click listener does not depend on the price branch below, so regular goods cards
        // report clicks the same way whatever their price data.
        holder.B.root.setOnClickListener {
            callBack.onGoodsItemViewClickListener(channel, title, floatNumb, item, holder)
        }

        //图片依次取 imgUrl、picUrl、logo
        val imgUrl = if (item.imgUrl.isNullOrEmpty().not()) {
            item.imgUrl
        } else if (item.picUrl.isNullOrEmpty().not()) {
            item.picUrl
        } else if (item.logo.isNullOrEmpty().not()) {
            item.logo
        } else {
            ""
        }
        // The image URL is the first non-empty of imgUrl, picUrl and logo. When none is set, an
        // empty string goes to resizeImageView's Glide request.
        resizeImageView(holder, imgUrl, item)

        // groupItem "Y" switches the price area to the group-buying block and hides the normal
        // price rows. Any other value, null included, uses the normal rows.
        if (TextUtils.equals("Y", item.promotionTag?.groupItem)) {//拼团
            showGroupBookingView(holder, item)
            holder.B.rlGroupGoods.visibility = View.VISIBLE
            holder.B.rlPrices.visibility = View.GONE
        } else {
            holder.B.rlGroupGoods.visibility = View.GONE
            holder.B.rlPrices.visibility = View.VISIBLE
            // goodsType 13 reads item.price and item.crossedPrice directly. Other types read the
            // dfPriceVo prices of the promotion tag.
            if (item.goodsType == 13) {//专用接口返回的价格类型
                //红色价格
                if (item.price != null) {
                    // item.isMore is handed to the text-size helper here, whereas the scenic card
                    // always passes false.
                    CmsResetTextSizeUtils.resetTextSizeNormal(
                        holder.B.tvRedPrice,
                        getBigDecimalString(item.price?.let { BigDecimal(it.toString()) }.toString()),
                        18.0f, item.isMore
                    )
                    showBeanIconView(holder.B.ivRedUnit)
                    holder.B.rlRedPrice.visibility = View.VISIBLE
                } else {
                    holder.B.rlRedPrice.visibility = View.GONE
                }
                //划线价
                if (item.crossedPrice != null) {
                    // The crossed price uses base size 12 instead of 18, and its bean icon is
                    // greyed through CmsGrayManagerView.
                    CmsResetTextSizeUtils.resetTextSizeNormal(
                        holder.B.tvUnderlinePrice,
                        getBigDecimalString(item.crossedPrice?.let { BigDecimal(it.toString()) }.toString()),
                        12.0f
                    )
                    showBeanIconView(holder.B.ivUnderlineUnit)
                    CmsGrayManagerView.getInstance().setLayerGrayType(holder.B.ivUnderlineUnit)
                    holder.B.rlUnderlinePrice.visibility = View.VISIBLE
                } else {
                    holder.B.rlUnderlinePrice.visibility = View.GONE
                }
            } else {
                //同一件商品多种价格
                showOneItemHasManyPricesView(holder, item)
            }
        }
    }

    /**
     * Null or empty input gives empty text. Anything else goes unchanged to
     * CmsComponentStringUtils.subZeroAndDot.
     */
    private fun getBigDecimalString(price: String?): String {
        return if (price.isNullOrEmpty()) {
            ""
        } else {
            CmsComponentStringUtils.subZeroAndDot(price)
        }
    }

    //获取运营icon标签：优先取 9006，否则取第一个 9005
    private fun getChannelTagBean(item: GoodsElement): GoodsTag? {
        // Returns null when the item has no promotion tags.
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        var preSellTagIcon: GoodsTag? = null
        val list = ArrayList<GoodsTag>()
        // forEachIndexed is inline, so return tagDTO inside it ends getChannelTagBean at once with
        // the first 9006 tag. Otherwise 9005 tags are collected, and at the last index the first
        // of them is chosen. Example: [9005 A, 9006 B] gives B, [9005 A, 9005 C] gives A, and a
        // list with neither type gives null.
        item.promotionTag?.tags?.forEachIndexed { index, tagDTO ->
            if (TextUtils.equals(tagDTO.mktFrontType, "9006")) return tagDTO
            if (TextUtils.equals(tagDTO.mktFrontType, "9005")) list.add(tagDTO)
            if (index == item.promotionTag?.tags!!.size - 1) {
                preSellTagIcon = if(list.isEmpty()) null else list[0]
            }
        }
        return preSellTagIcon
    }

    //接口返回的
    private fun getGoodsTagListFromMkFrontType(
        isNormalTag: Boolean = true,
        item: GoodsElement
    ): ArrayList<GoodsTag>? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        // Returns null, not an empty list, when there are no tags. With tags it may return an
        // empty list when no tag belongs to the requested row.
        val list = ArrayList<GoodsTag>()
        item.promotionTag?.tags?.forEach { tagDTO ->
            if (isNormalTag) {//获取商品标签
                // Promotion row: every tag except 90061 and 90062. The else branch takes exactly
                // those two types, so each tag lands in exactly one of the two rows.
                if ((!TextUtils.equals(tagDTO.mktFrontType, "90061")) && (!TextUtils.equals(
                        tagDTO.mktFrontType,
                        "90062"
                    ))
                ) {
                    list.add(tagDTO)
                }
            } else {//获取购买指南
                if (TextUtils.equals(tagDTO.mktFrontType, "90061") || TextUtils.equals(
                        tagDTO.mktFrontType,
                        "90062"
                    )
                ) {
                    list.add(tagDTO)
                }
            }
        }
        return list
    }

    //获取角标运营icon标签
    private fun getGoodsTagBean(item: GoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        // Returns the first tag whose type is "2", or null. Its mktIcon becomes the sticker in
        // resizeImageView.
        item.promotionTag?.tags!!.forEach { tagDTO ->
            //type=2: 角标
            if (TextUtils.equals(tagDTO.type, "2")) return tagDTO
        }
        return null
    }

    /**
     * Sizes and loads the square goods image and decides the overlay. A type-2 tag shows its
     * mktIcon as a full-size sticker and hides the out-of-stock mask; otherwise the mask follows
     * outOfStock.
     */
    private fun resizeImageView(holder: ViewHolder, imageUrl: String?, item: GoodsElement) {
        val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 2
        holder.B.ivImage.layoutParams = holder.B.ivImage.layoutParams.apply {
            // 设置高度
            height = itemWidth
        }
        Glide.with(holder.B.ivImage.context)
            .load(imageUrl)
            .placeholder(
                if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else
                    R.mipmap.cms_dfflw_place_holder
            )
            .into(holder.B.ivImage)
        val bangTag = getGoodsTagBean(item)
        // isBangGoods is true exactly when getGoodsTagBean found a tag, since that function only
        // returns type-2 tags.
        val isBangGoods = TextUtils.equals(bangTag?.type, "2")
        //有角标时展示角标图，否则按库存展示售罄
        if (isBangGoods) {
            // The out-of-stock mask is hidden whenever a sticker shows, even for goods marked out
            // of stock.
            holder.B.ivImageBangStick.visibility = View.VISIBLE
            holder.B.rlOutOfStock.visibility = View.GONE
            // The sticker takes the image's square height so that it covers the whole picture.
            holder.B.ivImageBangStick.layoutParams = holder.B.ivImageBangStick.layoutParams.apply {
                height = itemWidth
            }
            Glide.with(holder.B.ivImageBangStick.context)
                .load(bangTag?.mktIcon)
                .placeholder(
                    if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else
                        R.mipmap.cms_dfflw_place_holder
                )
                .into(holder.B.ivImageBangStick)
        } else {
            // outOfStock must be exactly true to show the mask; null and false both hide it.
            holder.B.ivImageBangStick.visibility = View.GONE
            holder.B.rlOutOfStock.visibility =
                if (item.promotionTag?.outOfStock == true) View.VISIBLE else View.GONE
        }

    }


    /**
     *       商品名称前的运营文案显示
     *
     * @param tvName        商品名称展示Textview
     * @param mktText       运营文案
     * @param preSellName   预售文案
     * @param isShowPreSellName 是否带预售文案
     */
    private fun showOperationLabelText(
        tvName: TextView,
        mktText: String,
        preSellName: String,
        isShowPreSellName: Boolean = false
    ): String {
        //按可用宽度截断文案，超出部分用...替换
        val maxWidth = if (isShowPreSellName) {
            (
                    ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25.0f)
                    ) / 2 - SizeUtils.dp2px(20.0f) - 70
        } else {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25.0f)) / 2 - SizeUtils.dp2px(20.0f)
        }
        // Example of maxWidth on a 1080 px screen at density 3: (1080 - 75) / 2 = 502 by integer
        // division, minus 60 gives 442 px. With the presale label it is 372 px, since that case
        // reserves 70 px more.
        val showName = preSellName + mktText
        //运营tagWidth
        var tagWidth = tvName.paint.measureText(mktText)
        // Both widths are measured with tvName's current paint, so they depend on the text size
        // already set on that view.
        var contentWidth = tvName.paint.measureText(showName)
        val symbolWidth = tvName.paint.measureText("...")

        // With the presale label, the label and the text are cut together, so a long label also
        // shortens the operation text. Without it, only mktText is measured and cut.
        if (isShowPreSellName) {
            var dropWordsNum = showName.length - 1
            if (contentWidth > maxWidth) {
                var realContent = showName
                // Characters are dropped from the end one at a time until the rest fits maxWidth
                // minus the width of "...", and then "..." is appended. Example: a 500 px text
                // with a 442 px limit and a 30 px ellipsis is cut until it measures at most 412
                // px. Text that already fits is returned unchanged.
                while (contentWidth > maxWidth - symbolWidth) {
                    realContent = showName.substring(0, dropWordsNum)
                    contentWidth = tvName.paint.measureText(realContent)
                    dropWordsNum -= 1
                }
                return "${realContent}..."
            }
            return showName
        }
        var dropWordsNum = mktText.length - 1
        if (tagWidth > maxWidth) {
            var realContent = mktText
            // Same cutting as above, applied to mktText alone and compared with tagWidth.
            while (tagWidth > maxWidth - symbolWidth) {
                realContent = mktText.substring(0, dropWordsNum)
                tagWidth = tvName.paint.measureText(realContent)
                dropWordsNum -= 1
            }
            return "${realContent}..."
        }
        return mktText
    }

    //同一件商品多种价格
    private fun showOneItemHasManyPricesView(holder: ViewHolder, goodsElement: GoodsElement) {
        // Each row decides its own visibility from its own dfPriceVo field, so any mix of save,
        // black, red, purple and underline prices can show at once. The order of these calls does
        // not change the result.
        showSavePrice(holder, goodsElement)
        showBlackPrice(holder, goodsElement)
        showRedPrice(holder, goodsElement)
        showPurplePrice(holder, goodsElement)
        showUnderLinePrice(holder, goodsElement)
    }

    private fun showSavePrice(holder: ViewHolder, goodsElement: GoodsElement) {
        val savePrice = goodsElement.promotionTag?.dfPriceVo?.saveMoney
        if (savePrice != null) {
            holder.B.easyTvSavePrice.visibility = View.VISIBLE
            // The text is the cms_text_save string followed by the amount, which goes through
            // BigDecimal's string form before formatting.
            holder.B.easyTvSavePrice.text =
                holder.B.easyTvSavePrice.resources.getString(R.string.cms_text_save) +
                        CmsComponentStringUtils.subZeroAndDot(
                            BigDecimal(savePrice.toString()).toString()
                        )
            // The gradient runs right to left, from #FF9049 at the right edge to #FF5757 at the
            // left.
            val gradientDrawable = CmsGradientDrawableUtils.generateGradientDrawable(
                "#FF9049",
                "#FF5757",
                GradientDrawable.Orientation.RIGHT_LEFT
            )
            holder.B.easyTvSavePrice.background = gradientDrawable
        } else {
            holder.B.easyTvSavePrice.visibility = View.GONE

        }
    }

    private fun showUnderLinePrice(holder: ViewHolder, goodsElement: GoodsElement) {
        val underPrice = goodsElement.promotionTag?.dfPriceVo?.underlinePrice
        if (underPrice != null) {
            holder.B.rlUnderlinePrice.visibility = View.VISIBLE
            // For BFD with a configured line-price icon URL, that icon is used as it is. Otherwise
            // the bean icon is loaded and greyed through CmsGrayManagerView.
            if (appSource == AppSourceEnum.BFD.name &&callBack.getBeanLinePriceUrl().isNullOrEmpty().not()) {//BFD 配置了划线价图标时单独处理
                showBeanLinePriceUrlView(holder.B.ivUnderlineUnit)
            }else{
                showBeanIconView(holder.B.ivUnderlineUnit)
                CmsGrayManagerView.getInstance().setLayerGrayType(holder.B.ivUnderlineUnit)
            }
            holder.B.tvUnderlinePrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(underPrice.toString()).toString())
        } else {
            holder.B.rlUnderlinePrice.visibility = View.GONE
        }
    }

    private fun showPurplePrice(holder: ViewHolder, goodsElement: GoodsElement) {
        val purplePrice = goodsElement.promotionTag?.dfPriceVo?.purplePrice
        if (purplePrice != null) {
            holder.B.rlPurplePrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivPurpleUnit)
            holder.B.tvPurplePrice.text =
                CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(
                        purplePrice.toString()
                    ).toString()
                )
            // The VIP icon gets what is left of a 100dp budget after the price text. Example at
            // density 3: 300 px minus a 90 px price leaves 210 px. That width goes to
            // loadAppropriateIcon together with the large and small icon URLs of the 11001 tag.
            val maxUseIconW = SizeUtils.dp2px(100.0F)
            val halfWidth = maxUseIconW - measureViewWidth(
                holder.B.tvPurplePrice,
                holder.B.tvPurplePrice.text.toString()
            )
            IconUtils.loadAppropriateIcon(
                holder.B.ivPurple.context,
                holder.B.ivPurple,
                getVipIconUrl(goodsElement),
                getVipSmallIconUrl(goodsElement),
                halfWidth
            )
        } else {
            holder.B.rlPurplePrice.visibility = View.GONE
        }
    }

    /**
     * Loads the mktIcon of the first 11001 tag into ivPurple through itemView's Glide scope.
     * Nothing is requested when no such icon exists.
     */
    private fun showIvPurpleView(holder: ViewHolder, item: GoodsElement) {
        val vipIconUrl = getVipIconUrl(item)
        if (vipIconUrl.isNullOrEmpty().not()) {
            Glide.with(holder.itemView)
                .load(vipIconUrl)
                .into(holder.B.ivPurple)
        }
    }

    /**
     * Returns mktIcon of the first tag whose mktFrontType is 11001, or null when there are no tags
     * or no such tag.
     */
    private fun getVipIconUrl(item: GoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags!!.forEach { tagDTO ->
            if (TextUtils.equals(tagDTO.mktFrontType, "11001")) return tagDTO.mktIcon
        }
        return null
    }

    /**
     * Same search as getVipIconUrl, but returns that tag's smallIcon.
     */
    private fun getVipSmallIconUrl(item: GoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags!!.forEach { tagDTO ->
            if (TextUtils.equals(tagDTO.mktFrontType, "11001")) return tagDTO.smallIcon
        }
        return null
    }

    /**
     * Returns mktIcon of the first 600001 tag; showMultiTypeBlackPrice loads it as the black-price
     * icon.
     */
    private fun getVipBlackIconUrl(item: GoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        item.promotionTag?.tags!!.forEach { tagDTO ->
            if (TextUtils.equals(tagDTO.mktFrontType, "600001")) return tagDTO.mktIcon
        }
        return null
    }

    /**
     * Returns mktText of the first 600001 tag; showBlackPrice passes it on as enterpriseText.
     */
    private fun getVipBlackTextUrl(item: GoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) return null
        item.promotionTag?.tags!!.forEach { tagDTO ->
            if (TextUtils.equals(tagDTO.mktFrontType, "600001")) return tagDTO.mktText
        }
        return null
    }

    /**
     * Shows the red price with the bean icon as its unit, or hides the row when dfPriceVo has no
     * red price.
     */
    private fun showRedPrice(holder: ViewHolder, goodsElement: GoodsElement) {
        val redPrice = goodsElement.promotionTag?.dfPriceVo?.redPrice
        if (redPrice != null) {
            holder.B.rlRedPrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivRedUnit)
            holder.B.tvRedPrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(redPrice.toString()).toString())
        } else {
            holder.B.rlRedPrice.visibility = View.GONE
        }
    }

    private fun showBlackPrice(holder: ViewHolder, goodsElement: GoodsElement) {
        val discountTagShow = goodsElement.promotionTag?.discountTagShow
        val blackPrice = goodsElement.promotionTag?.dfPriceVo?.blackPrice
        val enterpriseVipUrl = getVipBlackIconUrl(goodsElement)
        val enterpriseText = getVipBlackTextUrl(goodsElement)
        //discount和mktText同时满足就取enterpriseDiscount  此时只需要存在就行
        val enterpriseDiscount = goodsElement.promotionTag?.discount
        //企业价专用
        val exclusivePriceType =
            if (!enterpriseDiscount.isNullOrEmpty())
                // A non-empty discount yields V_PRICE even when enterpriseText is also set.
                // Without a discount, a text yields V_DISCOUNT, and with neither the result is V.
                // Example: discount "8.5" with text "VIP" gives V_PRICE.
                ExclusivePriceTypeRulesEnum.V_PRICE
            else if (!enterpriseText.isNullOrEmpty())
                ExclusivePriceTypeRulesEnum.V_DISCOUNT
            else
                ExclusivePriceTypeRulesEnum.V

        showMultiTypeBlackPrice(
            holder,
            discountTagShow,
            exclusivePriceType,
            blackPrice,
            enterpriseVipUrl,
            enterpriseDiscount,
            enterpriseText
        )
    }

    /**
     * Shows the black price row with its bean icon and optional enterprise icon. When
     * discountTagShow is 1, it fills tvBlackDiscount by exclusivePriceType and then hides the
     * whole discount area if the price and discount together are too wide.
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
        if (blackPrice != null) {
            holder.B.rlBlackPrice.visibility = View.VISIBLE

            showBeanIconView(holder.B.ivBlackUnit)
            holder.B.tvBlackPrice.text =
                CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(
                        blackPrice.toString()
                    ).toString()
                )

            //黑卡的显示图标
            if (enterpriseVipUrl.isNullOrEmpty().not()) {
                Glide.with(holder.B.ivBlackDiscountVIcon)
                    .load(enterpriseVipUrl)
                    .into(holder.B.ivBlackDiscountVIcon)
            }

            // discountTagShow must be exactly 1. null or any other value hides the discount area.
            if (discountTagShow == 1) {
                holder.B.rlDiscount.visibility = View.VISIBLE

                when (exclusivePriceType) {
                    ExclusivePriceTypeRulesEnum.ALL -> {//都展示：
                        showAllView(
                            enterpriseDiscount,
                            enterpriseText,
                            holder
                        )
                    }

                    ExclusivePriceTypeRulesEnum.PART -> {//打折
                        //需要折扣
                        showVPriceView(
                            enterpriseDiscount,
                            holder
                        )
                    }

                    ExclusivePriceTypeRulesEnum.V_DISCOUNT -> {//vip
                        showVDiscountView(
                            enterpriseText,
                            holder
                        )
                    }

                    // V keeps the discount area visible but without any discount text.
                    ExclusivePriceTypeRulesEnum.V -> {//vip
                        holder.B.tvBlackDiscount.visibility = View.GONE
                    }

                    ExclusivePriceTypeRulesEnum.V_PRICE -> {
                        //需要折扣
                        showVPriceView(
                            enterpriseDiscount,
                            holder
                        )
                    }

                    else -> {

                    }
                }

                //当计算下来宽度大于可展示宽度就掐掉：
                val maxShowW = SizeUtils.dp2px(141F)
                // Width check example at density 3: the limit is 141dp, which is 423 px. A 150 px
                // price plus a 240 px discount plus 42 px of padding make 432 px, so the discount
                // area is hidden.
                val blackMoneyW =
                    measureViewWidth(holder.B.tvBlackPrice, holder.B.tvBlackPrice.text.toString())
                val blackDiscountW = measureViewWidth(
                    holder.B.tvBlackDiscount,
                    holder.B.tvBlackDiscount.text.toString()
                ) + SizeUtils.dp2px(14F)
                if ((blackMoneyW + blackDiscountW) > maxShowW) {
                    holder.B.rlDiscount.visibility = View.GONE
                    return
                }
            } else {//不展示
                holder.B.rlDiscount.visibility = View.GONE
            }
        } else {
            holder.B.rlBlackPrice.visibility = View.GONE
        }
    }

    /**
     * Combines both parts. With a discount it shows enterpriseText, the points and the unit, or
     * only the points when there is no text. With only a text it shows the text, and with neither
     * it hides the view.
     */
    private fun showAllView(
        enterpriseDiscount: String?,
        enterpriseText: String?,
        holder: ViewHolder
    ) {
        var showShareDiscount = enterpriseDiscount
        if (showShareDiscount.isNullOrEmpty() && enterpriseText.isNullOrEmpty()) {//没有分点和分点内容：不显示
            holder.B.tvBlackDiscount.visibility = View.GONE
            return
        }
        if (showShareDiscount.isNullOrEmpty().not()) {//显示新增分点
            if (isEnglish) {//国际化英文展示分点
                // For English, the discount in tenths ("8.5", meaning 85% of the price) becomes
                // the percent off. For example, 100 - 8.5 * 10 = 15. A non-numeric value gives an
                // empty string, which hides the discount view below.
                showShareDiscount = showShareDiscount!!.toFloatOrNull()?.let { ((100 - it * 10)).toInt().toString() } ?: ""
            }
            val num = showShareDiscount!!
            runCatching {
                val showSharePoints =
                    if (num.isNotEmpty()) BigDecimal.valueOf(num.toDouble())
                        .stripTrailingZeros().toPlainString()
                    else ""
                if (showSharePoints.isEmpty()) {
                    holder.B.tvBlackDiscount.visibility = View.GONE
                } else {
                    holder.B.tvBlackDiscount.visibility = View.VISIBLE

                    // Example: enterpriseText "VIP" and points "8.5" give "VIP8.5" followed by the
                    // cms_text_discount_unit string. Without a text, only "8.5" is shown, with no
                    // unit.
                    val finalStr: String =
                        if (enterpriseText.isNullOrEmpty()) showSharePoints
                        else enterpriseText + showSharePoints + holder.B.rlBlackPrice.context.resources.getString(R.string.cms_text_discount_unit)
                    holder.B.tvBlackDiscount.text = finalStr
                }
            }.onFailure {
                holder.B.tvBlackDiscount.visibility = View.GONE
            }
        } else {//没有分点文案
            if (enterpriseText.isNullOrEmpty().not()) {
                holder.B.tvBlackDiscount.visibility = View.VISIBLE
                holder.B.tvBlackDiscount.text = enterpriseText
            } else {//都没有就不展示
                holder.B.tvBlackDiscount.visibility = View.GONE
            }
        }
    }

    /**
     * Shows enterpriseText as it is, or hides the discount text when it is null or empty.
     */
    private fun showVDiscountView(enterpriseText: String?, holder: ViewHolder) {
        if (enterpriseText.isNullOrEmpty().not()) {
            holder.B.tvBlackDiscount.visibility = View.VISIBLE
            holder.B.tvBlackDiscount.text = enterpriseText
        } else {
            holder.B.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * Shows the discount number followed by the cms_text_discount_unit string. For example, "8.0"
     * becomes "8" plus the unit. Text that does not parse as a number hides the view through
     * onFailure.
     */
    private fun showVPriceView(enterpriseDiscount: String?, holder: ViewHolder) {
        if (enterpriseDiscount.isNullOrEmpty().not()) {
            holder.B.tvBlackDiscount.visibility = View.VISIBLE
            var share = enterpriseDiscount!!
            if (isEnglish) {//国际化英文展示分点
                // This is the same tenths-to-percent-off conversion as in showAllView, for example
                // "9" gives "10". A non-numeric discount gives an empty string, which hides the
                // discount view below.
                share = share.toFloatOrNull()?.let { ((100 - it * 10)).toInt().toString() } ?: ""
            }
            runCatching {
                val num = share
                val shareText =
                    if (num.isNotEmpty()) BigDecimal.valueOf(num.toDouble())
                        .stripTrailingZeros().toPlainString()
                    else ""
                if (shareText.isEmpty()) {
                    holder.B.tvBlackDiscount.visibility = View.GONE
                } else {
                    holder.B.tvBlackDiscount.visibility = View.VISIBLE

                    holder.B.tvBlackDiscount.text =
                        shareText + holder.B.rlBlackPrice.context.resources.getString(R.string.cms_text_discount_unit)
                }
            }.onFailure {
                holder.B.tvBlackDiscount.visibility = View.GONE
            }
        } else {
            holder.B.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * Width of the string in the view's current paint, truncated to whole pixels. Padding and
     * compound drawables are not included.
     */
    private fun measureViewWidth(textView: TextView, measureString: String): Int {
        return textView.paint.measureText(measureString).toInt()
    }

    //加载福豆icon
    private fun showBeanIconView(imageView: ImageView) {
        // The bean icon URL is read from the callback on every call. It serves as the unit icon of
        // the red, black, purple and underline prices and of the group-buying deduction.
        Glide.with(imageView)
            .load(callBack.getBeanIconUrl())
            .into(imageView)
    }

    //划线价图标
    private fun showBeanLinePriceUrlView(imageView: ImageView) {
        // Used only for the BFD underline price, and only when the callback returns a non-empty
        // line-price URL.
        Glide.with(imageView)
            .load(callBack.getBeanLinePriceUrl())
            .into(imageView)
    }
}
