/*
 * Binds one kind of product cell in a multi-type list and handles its taps, add-to-cart flow and
 * exposure tracking. On each bind, `convert` runs four steps in order: the image and price body,
 * the tag flows, the name line with its prefix labels or icon, and the cart button; the body
 * layout depends on the provider's `channel` only when `UnityShopProvider.isGray()` is true. A
 * cart tap checks login, looks up an address from the cached coordinates, then either adds one SKU
 * directly or fetches the SKU list and promotion tags and shows a bottom popup that adds on
 * confirm. When an `ExposureDispatcher` is set, rows register exposure candidates on attach under
 * a key cached on the item view, and clicks and cart requests reuse that key as a trace id.
 * Without a dispatcher, a 200 ms timer sends a plain exposure event, gated by `mRootViewInScreen`
 * and a per-view attached flag.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.cms.components.tracking.CategoryTabsCmsTracking
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsGradientDrawableUtils
import com.alvito.cms.components.utils.ExclusivePriceTypeRulesEnum
import com.alvito.cms.components.utils.IconUtils
import com.alvito.cms.components.widgets.CmsResetTextSizeUtils
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.GrayManagerView
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.lib.widget.utils.ResetTextSizeUtils
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallIndexSliceGoodsAdapterBinding
import com.alvito.maxstore.mod.mall.view.GroupBookingRoundBackgroundColorSpanView
import com.alvito.maxstore.mod.mall.view.RoundBackgroundColorSpanView
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import org.json.JSONObject

/**
 * Provider for product rows: `channel` picks the layout branch and the link builder for every row
 * of this provider, `title` and `flootNum` go into the exposure key and every tracking payload,
 * `activity` is handed to the SKU popup, and `hideAddCart` suppresses the cart button whatever the
 * item data says.
 */
class SliceGoodsProvider(
    val addGoodsMode: String?,
    val channel: Int?,
    val title: String?,
    val flootNum: String?,
    val activity: FragmentActivity,
    val hideAddCart: Boolean = false
) : BaseItemProvider<GoodsElement>() {

    /**
     * Overwritten on every `convert` call, so it holds whichever item was bound last, not the item
     * of any particular row.
     */
    private var mCurrentItemElement: GoodsElement? = null
    /**
     * Assigned only at the start of `newCartContractAddCartItem` and read only inside the request
     * block built there; reading it anywhere before the first add-to-cart call would throw
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var defaultCityAddress: DefalutCityAddress
    /**
     * Starts false, so the timer-based exposure path in `uploadExposeEvent` reports nothing until
     * the host calls `setRootViewInScreen(true)`.
     */
    private var mRootViewInScreen = false

    /**
     * When null, attach falls back to the timer exposure path and `putSliceGoodsTrace` adds
     * nothing; when set, attach and detach register and unregister candidates, and clicks and the
     * SKU popup carry trace ids.
     */
    private var exposureDispatcher: ExposureDispatcher? = null

    /**
     * Main-looper handler, so the delayed `SCROLL_IDLE` trigger runs on the UI thread; one
     * instance serves all rows, which is what lets each attach cancel the idle trigger queued by
     * the previous attach.
     */
    private val exposureIdleHandler = Handler(Looper.getMainLooper())

    private companion object {
        // Key passed to `View.setTag(int, Object)` on each item view; the value stored under it is
        // the exposure key string, written by `registerSliceGoodsExposureCandidate` and read back
        // by `cachedTraceKey`.
        const val TRACE_KEY_TAG_ID = 0x4446544B
    }

    /**
     * Called by the host to say whether the whole list is on screen; only the timer-based exposure
     * path reads this flag.
     */
    fun setRootViewInScreen(state: Boolean) {
        this.mRootViewInScreen = state
    }

    /**
     * Read on every attach, detach, click and cart request, so rows attached before this is called
     * use the timer path for that attach.
     */
    fun setExposureDispatcher(dispatcher: ExposureDispatcher?) {
        this.exposureDispatcher = dispatcher
    }

    /**
     * Builds the key from the adapter position, so the same goods would get a different key after
     * rows are inserted, removed or moved; the goods-based key below does not shift that way.
     */
    @Deprecated(message = "Use stable business key tabGoodsTraceKey(...) instead.")
    private fun sliceGoodsExposureKey(adapterPosition: Int): String = "mall_slice_goods_$adapterPosition"

    /**
     * 页内的商品曝光 key，由 [flootNum]（为空时取 "0"）、[title] 哈希与商品 id 组成。
     */
    private fun tabGoodsTraceKey(item: GoodsElement): String {
        // Example: floor "3", title "Hot" and goodsId 42 give `mall_tab_goods_3_<hash of
        // "Hot">_42`; a null title hashes the same as an empty one, and rows with equal goodsId
        // under the same floor and title share one key.
        val f = flootNum ?: "0"
        val t = title.orEmpty().hashCode()
        return "mall_tab_goods_${f}_${t}_${item.goodsId}"
    }

    /**
     * Returns null when the row was never registered with a dispatcher, or when the tag holds
     * something other than a String, because `as?` yields null instead of throwing.
     */
    private fun cachedTraceKey(holder: BaseViewHolder): String? =
        holder.itemView.getTag(TRACE_KEY_TAG_ID) as? String

    /**
     * Recomputes the key from the item rather than reading the cached tag, and does nothing when
     * no dispatcher is set, so click payloads then go out without a trace id.
     */
    private fun putSliceGoodsTrace(jsonObject: JSONObject, item: GoodsElement) {
        exposureDispatcher?.let { d ->
            ExposureTraceHelper.putDfTraceIdForKey(d, tabGoodsTraceKey(item), jsonObject)
        }
    }

    /**
     * Must match the type the parent multi-adapter returns for goods rows; otherwise rows of this
     * kind would not be routed to this provider.
     */
    override val itemViewType: Int
        get() = SliceGoodsMultiAdapter.MULTI_TYPE_GOODS

    override val layoutId: Int
        get() = R.layout.mall_index_slice_goods_adapter

    /**
     * Overridden so that every holder is the binding-carrying `ViewHolder` below; `convert`, the
     * attach and detach callbacks and the click handlers all cast to that type and would throw
     * `ClassCastException` on any other holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            MallIndexSliceGoodsAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsElement) {
        mCurrentItemElement = item
        // Safe only because `onCreateViewHolder` always creates this subclass.
        val viewHolder = holder as ViewHolder
        //显示展示商品的类型
        showDiffTypeGoods(viewHolder, item)
        //显示商品促销标签
        showGoodsTagView(viewHolder, item)
        //显示商品名称，以及商品前面的道具照片
        showGoodsName(viewHolder, item)
        //显示商品加入购物车按钮
        showMallCartView(viewHolder, item)
    }

    /**
     * Example: with the gray switch on, channel 1 renders the movie layout, 4 the scenic or play
     * layout, 6 the show layout and anything else (including null) the generic goods layout; with
     * it off, every row uses the generic goods layout whatever the channel.
     */
    private fun showDiffTypeGoods(holder: ViewHolder, item: GoodsElement) {
        if (UnityShopProvider.isGray()) {
            when (channel) {
                1 -> {
                    setMovies(holder, item)
                }
                4 -> {
                    setScenicSpotOrPlay(holder, item)
                }
                6 -> {
                    setShows(holder, item)
                }
                else -> {
                    setGoods(holder, item)
                }
            }
        } else {
            setGoods(holder, item)
        }
    }

    private fun setScenicSpotOrPlay(holder: ViewHolder, item: GoodsElement) {
        // Only one of the two image views is visible per layout branch; every branch sets both,
        // because recycled rows may come from a different branch.
        holder.B.ivImage.visibility = View.VISIBLE
        holder.B.ivShowImage.visibility = View.GONE

        // Half of the screen width minus 30 dp of margins, used as the height to make a square
        // image; e.g. a 1080 px wide screen at density 3 gives (1080 − 90) / 2 = 495 px.
        val screenWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 2
        // The layout params object is assigned back, not just mutated, so the view picks up the
        // new height on the next layout.
        holder.B.ivImage.layoutParams = holder.B.ivImage.layoutParams.apply { height = screenWidth }

        holder.B.ivImage.run {
            setBottomLeftRadius(4f)
            setBottomRightRadius(4f)
        }

        if (item.picUrl.isNullOrEmpty()) {

        } else {
            Glide.with(holder.B.ivImage).load(item.picUrl)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.B.ivImage)
        }

        // Panel and gradient overlay are shown or hidden together, so the overlay appears only
        // behind an actual description.
        if (item.description.isNullOrEmpty()) {
            holder.B.rlDescription.visibility = View.GONE
            holder.B.vGradientOverlay.visibility = View.GONE
        } else {
            holder.B.rlDescription.visibility = View.VISIBLE
            holder.B.vGradientOverlay.visibility = View.VISIBLE
            holder.B.tvDescription.text = item.description
        }

        // The price goes Double → `toString()` → `BigDecimal`, so a value such as 0.1 stays "0.1"
        // instead of the long binary expansion that `BigDecimal(Double)` would give, before
        // `getBigDecimalString` trims it.
        if (item.price != null) {
            holder.B.rlRedPrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivRedUnit)
            CmsResetTextSizeUtils.resetTextSizeNormal(
                holder.B.tvRedPrice,
                getBigDecimalString(item?.price?.let { BigDecimal(it.toString()) }.toString()),
                18f,
                false
            )
            holder.B.tvMore.visibility = View.VISIBLE
        } else {
            holder.B.rlRedPrice.visibility = View.GONE
        }
        // Same click flow as the other layout branches: the cached exposure key is preferred; if
        // none is cached, a key is built from the item unless the row already has no adapter
        // position (−1), and the trace id is then appended to the detail link before the page
        // opens and the click is logged.
        holder.B.root.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            val bh = holder as BaseViewHolder
            val traceId = cachedTraceKey(bh)
                ?: if (adapterPosition < 0) null else tabGoodsTraceKey(item)
            StartPageUtils.startWebPage(
                holder.B.root.context,
                ExposureTraceHelper.appendDfTraceIdQuery(getDiffTypeGoodsLinkUrl(item), traceId),
                null,
                LoadingDelegate.typePartLoading
            )
            updateElementClick(item, false, bh)
        }

    }

    private fun showMallCartView(holder: ViewHolder, item: GoodsElement) {
        // The cart button appears only for goodsType 0, only when `outOfStock` is not true (null
        // counts as in stock) and only when the provider was not built with `hideAddCart`.
        if (item.goodsType == 0 && item.promotionTag?.outOfStock != true && !hideAddCart) {
            holder.B.tvMallCart.visibility = View.VISIBLE
            // The button's glyph comes from this icon font in assets; `createFromAsset` runs on
            // every bind of a cart-enabled row.
            val mallCartTypeface = Typeface.createFromAsset(
                holder.itemView.context.assets,
                "iconfont/font_2786560_wgbzhvjhg8p.ttf"
            )
            holder.B.tvMallCart.typeface = mallCartTypeface
            // Uses the theme's global color when the theme supplies one; `Color.parseColor` throws
            // `IllegalArgumentException` if that string is not a valid color.
            holder.B.tvMallCart.setTextColor(
                Color.parseColor(
                    ThemeInfoProvider.getThemeInfo()?.globalThemeColor ?: "#ff3fa6ff"
                )
            )
            holder.B.tvMallCart.isEnabled = true
            // `with(ClickTimeUtils)` brings the `singleClick` extension into scope for the
            // listener below.
            with(ClickTimeUtils) {
                holder.B.tvMallCart.singleClick {
                    onMallCartClick(holder, item)
                }
            }
        } else {
            holder.B.tvMallCart.visibility = View.GONE
        }
    }

    /**
     * The order matters: a user who is not logged in is sent to login and nothing is tracked; an
     * item with no specs returns silently, also untracked; only then does the address lookup
     * start, and the click is logged at once, before any request finishes.
     */
    internal fun onMallCartClick(holder: ViewHolder, item: GoodsElement) {
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            goLogin(holder.B.root.context)
            return
        }

        if (item.specList.isNullOrEmpty()) {
            return
        }
        dealPositionExternalGetCityAddressInfo(holder, item)
        //埋点
        updateElementClick(item, true, holder)
    }

    private fun showGoodsTagView(holder: ViewHolder, item: GoodsElement) {

        // Special tag sources take precedence in this order: goodsType 13 uses its own tag
        // objects, then channel 1 builds tags from the dimensional string, then channel 4 maps tag
        // objects; every other row splits `promotionTag.tags` between the two flow layouts.
        if (item.goodsType == 13 || channel == 1 || channel == 4) {
            val tagList = arrayListOf<GoodsTag>()
            when {
                item.goodsType == 13 -> {
                    item.tagObjects?.forEach { itemObject ->
                        tagList.add(GoodsTag().apply {
                            mktFrontType = itemObject.tagCode
                            tagColor = itemObject.tagColor
                            tagName = itemObject.tagName
                        })
                    }
                }

                // Example: dimensional "2D/ IMAX /" yields two grey tags, "2D" and "IMAX", because
                // each piece is trimmed and blank pieces are skipped.
                channel == 1 -> {
                    item.dimensional?.let {
                        if (it.isNotEmpty()) {
                            it.split("/").forEach { itemx ->
                                if (itemx.isNotBlank()) {
                                    tagList.add(GoodsTag().apply {
                                        mktFrontType = "MOVIE_DIMENSIONAL"
                                        tagName = itemx.trim()
                                        tagColor = "#999999"
                                    })
                                }
                            }
                        }
                    }
                }

                channel == 4 -> {
                    item.tagObjects?.forEach { itemx ->
                        tagList.add(GoodsTag().apply {
                            mktFrontType = "ENTERTAINMENT_TAG"
                            // Entertainment tags fall back to grey when the tag carries no color,
                            // while goodsType 13 tags keep a null color as given.
                            tagColor = itemx.tagColor ?: "#999999"
                            tagName = itemx.tagName
                        })
                    }
                }
            }
            holder.B.flowLayoutPromotionTag.adapter = MallGoodsTagsAdapter(tagList)
        } else {
            // The promotion flow gets every tag except types 90061 and 90062, and the guide-label
            // flow gets only those two types; both adapters receive null when the item has no tags
            // at all.
            holder.B.flowLayoutPromotionTag.adapter =
                MallGoodsTagsAdapter(getGoodsTagListFromMkFrontType(true, item))
            holder.B.flowLayoutGuideLabel.adapter =
                MallGoodsTagsAdapter(getGoodsTagListFromMkFrontType(false, item))
        }
    }

    /**
     * Renders the group-buy price line in one of two styles chosen by `groupItemClassStyle`: "1"
     * shows the price with a separate deduction badge or an inline pill, and "2" shows the price
     * minus the limit plus the limit with a bean icon, on one or two lines.
     */
    private fun showGroupBookingView(holder: ViewHolder, item: GoodsElement) {
        var groupBookingString: String
        val promotionTag = item.promotionTag
        if (TextUtils.equals("1", promotionTag?.groupItemClassStyle)) {
            groupBookingString = ""
            holder.B.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18f).toFloat()
            )
            // The currency sign is prefixed only when `groupItemShowRmbSymbol` is exactly "Y";
            // `TextUtils.equals` treats a null tag as not equal.
            val showRmbSymbol = TextUtils.equals("Y", promotionTag?.groupItemShowRmbSymbol)
            var groupItemPriceFormatting = ""
            if (showRmbSymbol) {
                groupItemPriceFormatting =
                    "\u00A5" + getBigDecimalString(promotionTag?.groupItemPrice?.let {
                        BigDecimal(
                            it.toString()
                        )
                    }.toString())
            } else {
                groupItemPriceFormatting = getBigDecimalString(promotionTag?.groupItemPrice?.let {
                    BigDecimal(
                        it.toString()
                    )
                }.toString())
            }
            holder.B.tvFuPinPinPrice.paint.isFakeBoldText = false
            // Example: "¥128.5" has 6 characters, so the deduction moves to the separate badge
            // view; "¥99" has 3, so price and deduction share one line.
            if (groupItemPriceFormatting.length > 5) {
                holder.B.easyTvGroupTag.visibility = View.VISIBLE
                groupBookingString = groupItemPriceFormatting
                if (showRmbSymbol) {
                    holder.B.easyTvGroupTag.text = "福豆可抵${
                        getBigDecimalString(promotionTag?.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString())
                    }元"
                } else {
                    holder.B.easyTvGroupTag.text =
                        "福豆可抵" + getBigDecimalString(promotionTag?.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString())
                }
                // Only the price part is bold; in this branch the spannable holds nothing but the
                // price, so the span covers the whole text.
                val ssb = SpannableString(groupBookingString)
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupItemPriceFormatting.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.B.tvFuPinPinPrice.text = ssb
            } else {
                holder.B.easyTvGroupTag.visibility = View.GONE
                if (showRmbSymbol) {
                    // Example: price "¥99" and limit "10" give the price, one space, then the
                    // deduction text; the space at index `groupItemPriceFormatting.length`
                    // separates the two spans below.
                    groupBookingString = "$groupItemPriceFormatting 福豆可抵${
                        getBigDecimalString(promotionTag?.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString())
                    }元"
                } else {
                    groupBookingString =
                        "$groupItemPriceFormatting 福豆可抵" + getBigDecimalString(promotionTag?.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString())
                }
                val item1 = GroupBookingRoundBackgroundColorSpanView(
                    Color.parseColor("#FFFF5757"),
                    Color.parseColor("#FFFFFFFF"), true
                )
                val ssb = SpannableString(groupBookingString)
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupItemPriceFormatting.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Both the pill background and the 0.7× size start one character after the price,
                // skipping the separating space, and run to the end of the string.
                ssb.setSpan(
                    item1, groupItemPriceFormatting.length + 1, groupBookingString.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                ssb.setSpan(
                    RelativeSizeSpan(0.7f),
                    groupItemPriceFormatting.length + 1,
                    groupBookingString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.B.tvFuPinPinPrice.text = ssb
            }
        } else if (TextUtils.equals("2", promotionTag?.groupItemClassStyle)) {
            // Style "2" needs both the price and the limit, because the displayed amount is
            // computed from the two.
            if (promotionTag?.groupItemPrice != null && promotionTag.groupItemPriceLimit != null) {
                holder.B.tvFuPinPinPrice.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SizeUtils.dp2px(18f).toFloat()
                )
                holder.B.tvFuPinPinPriceLine2.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SizeUtils.dp2px(18f).toFloat()
                )
                // The Double difference is rounded half-up to two places, e.g. 0.3 − 0.1 =
                // 0.19999999999999998 becomes 0.20 before the zeros are trimmed.
                val subtract =
                    promotionTag.groupItemPrice!! - promotionTag.groupItemPriceLimit!!
                val groupItemPriceFormatting = if (TextUtils.equals(
                        "Y", promotionTag.groupItemShowRmbSymbol
                    )
                ) {
                    "\u00A5" + getBigDecimalString(
                        BigDecimal(subtract.toString()).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toString()
                    )
                } else {
                    getBigDecimalString(
                        BigDecimal(subtract.toString()).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toString()
                    )
                }
                holder.B.tvFuPinPinPrice.paint.isFakeBoldText = true
                holder.B.tvFuPinPinPriceLine2.paint.isFakeBoldText = true
                // Example: price 100 and limit 30 give the price part for 70.00, trimmed, then "+
                // 30"; the bean icon is appended after the icon loads.
                groupBookingString =
                    "$groupItemPriceFormatting+ ${
                        getBigDecimalString(promotionTag.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString())
                    }"
                // Created once and shared by whichever load callback below runs; it greys the "+
                // limit" part.
                val transparentColorSpan =
                    ForegroundColorSpan(Color.parseColor("#999999"))
                holder.B.easyTvGroupTag.visibility = View.GONE
                // Wider than 150 dp at 18 dp text goes to two lines: the price stays on the first
                // line and "+ limit" with the icon moves to the second.
                if (isNeedLineFeed(holder, groupBookingString)) {
                    holder.B.tvFuPinPinPriceLine2.visibility = View.VISIBLE
                    val line2GroupBookingString = "+ ${
                        getBigDecimalString(promotionTag.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString())
                    }"
                    holder.B.tvFuPinPinPrice.text = groupItemPriceFormatting
                    holder.B.tvFuPinPinPriceLine2.text = line2GroupBookingString
                    // The icon arrives asynchronously, so the plain text is set first and replaced
                    // by the spanned version when the drawable is ready.
                    Glide.with(holder.B.tvFuPinPinPriceLine2)
                        .`as`(Drawable::class.java)
                        .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // 第二行末尾追加福豆图标
                                val iconSize = holder.B.tvFuPinPinPriceLine2.textSize.toInt()
                                resource.setBounds(0, 0, iconSize, iconSize)
                                // The trailing space is the placeholder character that the
                                // `ImageSpan` replaces; the icon is a square whose side equals the
                                // line's text size in pixels.
                                val ssb = SpannableString("$line2GroupBookingString ")
                                ssb.setSpan(
                                    transparentColorSpan,
                                    0,
                                    line2GroupBookingString.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                ssb.setSpan(
                                    ImageSpan(resource),
                                    line2GroupBookingString.length,
                                    line2GroupBookingString.length + 1,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                holder.B.tvFuPinPinPriceLine2.text = ssb
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                } else {
                    holder.B.tvFuPinPinPriceLine2.visibility = View.GONE
                    holder.B.tvFuPinPinPrice.text = groupBookingString
                    Glide.with(holder.B.tvFuPinPinPrice)
                        .`as`(Drawable::class.java)
                        .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // 价格末尾追加福豆图标
                                val iconSize = holder.B.tvFuPinPinPrice.textSize.toInt()
                                resource.setBounds(0, 0, iconSize, iconSize)
                                val ssb = SpannableString("$groupBookingString ")
                                // On a single line the grey span starts right after the price part
                                // and covers "+ limit", leaving the price in the default color.
                                ssb.setSpan(
                                    transparentColorSpan,
                                    groupItemPriceFormatting.length,
                                    groupBookingString.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                ssb.setSpan(
                                    ImageSpan(resource),
                                    groupBookingString.length,
                                    groupBookingString.length + 1,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                holder.B.tvFuPinPinPrice.text = ssb
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
        }
    }

    /**
     * Sets the price view to 18 dp first so that the paint measures with the size the text will
     * actually be shown at; this changes the view as a side effect, and any exception yields false
     * (single line).
     */
    private fun isNeedLineFeed(holder: ViewHolder, groupBookingString: String): Boolean {
        var result = false
        try {
            holder.B.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18f).toFloat()
            )
            if (holder.B.tvFuPinPinPrice.paint.measureText(groupBookingString).toDouble() > SizeUtils.dp2px(
                    150f
                )
                    .toDouble()
            ) {
                result = true
            }
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * Shared by all rows and reassigned on each bind that has a channel tag; every branch that
     * reads it requires non-empty `channelTagText`, which comes from `channelTagBean`, so it is
     * always assigned before it is read.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: RoundBackgroundColorSpanView

    private fun showGoodsName(holder: ViewHolder, item: GoodsElement) {
        // The bound item is kept on tvName so that a late icon callback can tell the row was rebound.
        holder.B.tvName.tag = item
        if (!item.name.isNullOrEmpty()) {
            // The channel tag is the first 9006 tag, or else the first 9005 tag; with no tag there
            // is no label or icon.
            val channelTagBean= getChannelTagBean(item)
            val channelTagIcon = channelTagBean?.mktIcon
            var channelTagText = channelTagBean?.mktText
            val channelTagTextIsNotEmpty = channelTagText.isNullOrEmpty().not()
            // Without an icon URL the label is drawn as text spans; with an icon URL the name is
            // set as plain text first and the icon is inserted after it loads.
            if (channelTagIcon.isNullOrEmpty()) {

                val preName = holder.B.root.context.resources.getString(R.string.text_presale)
                var presaleString = ""
                if (item.isPreSell) {
                    presaleString = preName
                }
                if (channelTagTextIsNotEmpty) {
                    presaleString += channelTagText
                }
                // With presale and a label, the truncating helper measures and returns the presale
                // word plus the label as one string, so `channelTagText` then already starts with
                // `preName`; the spans below depend on that.
                if (item.isPreSell && channelTagTextIsNotEmpty) {
                    channelTagText = showOperationLabelText(
                        holder.B.tvName,
                        channelTagText!!,
                        preName,
                        true
                    )
                } else if (item.isPreSell && !channelTagTextIsNotEmpty) {
                    // Presale without a label: the prefix is just the presale word.
                    channelTagText = preName
                } else if (!item.isPreSell && channelTagTextIsNotEmpty) {
                    // Label without presale: only the label is truncated to fit the column width.
                    channelTagText =
                        showOperationLabelText(holder.B.tvName, channelTagText!!, preName)
                } else {
                    // Neither applies, so the spannable below is just the goods name.
                    channelTagText = ""
                }

                presaleString = "$channelTagText${item.name}"
                val ssb = SpannableString(presaleString)

                val preSellTextColor = "#FFFFFFFF"
                // Blue pill with white text for the presale word; the channel label gets its own
                // colors from the tag, defaulting to red with white text.
                val roundBackgroundColorSpan = RoundBackgroundColorSpanView(
                    Color.parseColor("#FF3FA6FF"),
                    Color.parseColor(preSellTextColor)
                )

                if (channelTagBean != null) {
                    roundBackgroundColorSpanForChannelName =
                        RoundBackgroundColorSpanView(
                            Color.parseColor(channelTagBean.backgroundColor ?: "#FFFF5757"),
                            Color.parseColor(channelTagBean.fontColor ?: preSellTextColor)
                        )
                }


                // Presale word in the blue pill from 0, channel label pill from the end of the
                // presale word to the end of the combined prefix.
                if (item.isPreSell && channelTagTextIsNotEmpty) {
                    ssb.setSpan(
                        roundBackgroundColorSpan, 0, preName.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        roundBackgroundColorSpanForChannelName, preName.length,
                        channelTagText!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.B.tvName.text = ssb
                } else if (item.isPreSell && !channelTagTextIsNotEmpty) {
                    ssb.setSpan(
                        roundBackgroundColorSpan, 0, preName.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.B.tvName.text = ssb
                } else if (!item.isPreSell && channelTagTextIsNotEmpty) {
                    // Label only: its pill spans from 0 to the end of the possibly truncated
                    // label.
                    ssb.setSpan(
                        roundBackgroundColorSpanForChannelName, 0, channelTagText!!.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.B.tvName.text = ssb
                } else {
                    holder.B.tvName.text = ssb
                }
            } else {
                // Icon path: the prefix is the presale word or empty, and no text label is drawn;
                // the icon itself is the channel mark.
                var preName = ""
                val presaleString =
                    holder.B.root.context.resources.getString(R.string.text_presale)
                if (item.isPreSell) {
                    preName = presaleString
                }
                holder.B.tvName.text = "$preName${item.name}"
                Glide.with(holder.B.tvName)
                    .`as`(Drawable::class.java)
                    .load(channelTagBean?.mktIcon)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            if (holder.B.tvName.tag !== item) return
                            // 渠道图标按文字高度缩放，放在预售标签之后、商品名之前
                            val iconHeight = holder.B.tvName.textSize.toInt()
                            // Keeps the icon's aspect ratio at text height, e.g. a 120×40 drawable
                            // with 42 px text becomes 126×42; drawables reporting no positive
                            // intrinsic height are drawn square.
                            val iconWidth = if (resource.intrinsicHeight > 0) {
                                resource.intrinsicWidth * iconHeight / resource.intrinsicHeight
                            } else {
                                iconHeight
                            }
                            resource.setBounds(0, 0, iconWidth, iconHeight)
                            // The space after `preName` is the placeholder the `ImageSpan` covers,
                            // so the icon sits between the presale word and the name.
                            val ssb = SpannableString("$preName ${item.name}")
                            // In this branch `presaleString` holds the resource text, which equals
                            // `preName` whenever the item is on presale, so the pill covers
                            // exactly the presale word.
                            if (item.isPreSell) {
                                ssb.setSpan(
                                    RoundBackgroundColorSpanView(
                                        Color.parseColor("#FF3FA6FF"),
                                        Color.parseColor("#FFFFFFFF")
                                    ), 0, presaleString.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                            ssb.setSpan(
                                ImageSpan(resource),
                                preName.length,
                                preName.length + 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            holder.B.tvName.text = ssb
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }
    }

    private fun setMovies(holder: ViewHolder, item: GoodsElement) {
        holder.B.ivImage.visibility = View.VISIBLE
        holder.B.ivShowImage.visibility = View.GONE

        // Movie posters use a fixed 235 dp height instead of the square sizing of the other
        // branches.
        holder.B.ivImage.layoutParams = holder.B.ivImage.layoutParams.apply {
            height = SizeUtils.dp2px(235f)
        }

        // The logo is preferred; `imgUrl` is only used when the logo is null or empty.
        if (!item.logo.isNullOrEmpty()) {
            Glide.with(holder.B.ivImage).load(item.logo)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.B.ivImage)
        } else if (!item.imgUrl.isNullOrEmpty()) {
            Glide.with(holder.B.ivImage).load(item.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.B.ivImage)
        }

        // Movie rows show no price or group-buy rows, only the name and the actor and director
        // lines.
        holder.B.rlGroupGoods.visibility = View.GONE
        holder.B.rlPrices.visibility = View.GONE
        if (!item.actor.isNullOrEmpty()) {
            // The prefix is two characters plus a colon, so indices 0–3 get the lighter grey and
            // the rest, the names, the darker grey.
            val ssb = SpannableString("主演:" + item.actor)
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")), 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                3,
                ("主演:" + item.actor).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.B.tvSecondName.text = ssb
            holder.B.tvSecondName.visibility = View.VISIBLE
        } else {
            holder.B.tvSecondName.visibility = View.GONE
        }
        if (!item.director.isNullOrEmpty()) {
            val ssb = SpannableString("导演:" + item.director)
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")), 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                3,
                ("导演:" + item.director).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.B.tvThirdName.text = ssb
            holder.B.tvThirdName.visibility = View.VISIBLE
        } else {
            holder.B.tvThirdName.visibility = View.GONE
        }

        // Movie cards open the same kind of detail page as the other branches, with the same
        // trace-id fallback.
        holder.B.root.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            val bh = holder as BaseViewHolder
            val traceId = cachedTraceKey(bh)
                ?: if (adapterPosition < 0) null else tabGoodsTraceKey(item)
            StartPageUtils.startWebPage(
                holder.B.root.context,
                ExposureTraceHelper.appendDfTraceIdQuery(getDiffTypeGoodsLinkUrl(item), traceId),
                null,
                LoadingDelegate.typePartLoading
            )
            updateElementClick(item, false, bh)
        }
    }

    private fun setShows(holder: ViewHolder, item: GoodsElement) {
        // Show rows use the second image view, which has its own sizing in the layout, so the
        // width-based resize is not applied.
        holder.B.ivImage.visibility = View.GONE
        holder.B.ivShowImage.visibility = View.VISIBLE
        if (!item.logo.isNullOrEmpty()) {
            Glide.with(holder.B.ivShowImage).load(item.logo)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.B.ivShowImage)
        } else if (!item.imgUrl.isNullOrEmpty()) {
            Glide.with(holder.B.ivShowImage).load(item.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.B.ivShowImage)
        }
        // Here the price is the `sellingPrice` string, parsed straight into `BigDecimal`, unlike
        // the numeric `price` used in the other branches.
        if (!item.sellingPrice.isNullOrEmpty()) {
            holder.B.rlRedPrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivRedUnit)
            holder.B.tvRedPrice.text =
                getBigDecimalString(BigDecimal(item.sellingPrice!!).toString())
        } else {
            holder.B.rlRedPrice.visibility = View.GONE
        }

        holder.B.rlGroupGoods.visibility = View.GONE
        // The date line needs both start and end; the raw strings are joined without reformatting.
        if (!item.startTime.isNullOrEmpty() && !item.endTime.isNullOrEmpty()) {
            holder.B.tvSecondName.text = item.startTime + "至" + item.endTime
            holder.B.tvSecondName.visibility = View.VISIBLE
        } else {
            holder.B.tvSecondName.visibility = View.GONE
        }
        if (!item.venueName.isNullOrEmpty()) {
            holder.B.tvThirdName.text = item.venueName
            holder.B.tvThirdName.visibility = View.VISIBLE
        } else {
            holder.B.tvThirdName.visibility = View.GONE
        }
        holder.B.root.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            val bh = holder as BaseViewHolder
            val traceId = cachedTraceKey(bh)
                ?: if (adapterPosition < 0) null else tabGoodsTraceKey(item)
            StartPageUtils.startWebPage(
                holder.B.root.context,
                ExposureTraceHelper.appendDfTraceIdQuery(getDiffTypeGoodsLinkUrl(item), traceId),
                null,
                LoadingDelegate.typePartLoading
            )
            updateElementClick(item, false, bh)
        }

    }

    private fun setGoods(holder: ViewHolder, item: GoodsElement) {
        holder.B.ivImage.visibility = View.VISIBLE
        holder.B.ivShowImage.visibility = View.GONE
        // The listener is set before any price logic, so the row stays tappable whichever price
        // branch runs below.
        holder.B.root.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            val bh = holder as BaseViewHolder
            val traceId = cachedTraceKey(bh)
                ?: if (adapterPosition < 0) null else tabGoodsTraceKey(item)
            StartPageUtils.startWebPage(
                holder.B.root.context,
                ExposureTraceHelper.appendDfTraceIdQuery(getDiffTypeGoodsLinkUrl(item), traceId),
                null,
                LoadingDelegate.typePartLoading
            )
            updateElementClick(item, false, bh)
        }

        // Image source priority is `imgUrl`, then `picUrl`, then `logo`, each skipped when null or
        // empty.
        val imgUrl =
            item.imgUrl.takeUnless { it.isNullOrEmpty() } ?: item.picUrl.takeUnless { it.isNullOrEmpty() } ?: item.logo.takeUnless { it.isNullOrEmpty() }
            ?: ""
        resizeImageView(holder, imgUrl, item)
        // A group-buy item swaps the whole price block for the group-buy row.
        if (item.promotionTag?.groupItem == "Y") {
            showGroupBookingView(holder, item)
            holder.B.rlGroupGoods.visibility = View.VISIBLE
            holder.B.rlPrices.visibility = View.GONE
        } else {
            holder.B.rlGroupGoods.visibility = View.GONE

            holder.B.rlPrices.visibility = View.VISIBLE
            // goodsType 13 rows take their prices directly from the item; all other types use the
            // multi-price layout fed by `promotionTag.dfPriceVo`.
            if (item.goodsType == 13) {
                if (item.price != null) {
                    // `isMore` is passed to the text-size helper together with the 18 sp base
                    // size.
                    ResetTextSizeUtils.resetTextSizeNormal(
                        holder.B.tvRedPrice,
                        getBigDecimalString(item?.price?.let { BigDecimal(it.toString()) }.toString()),
                        18f,
                        item.isMore
                    )
                    showBeanIconView(holder.B.ivRedUnit)
                    holder.B.rlRedPrice.visibility = View.VISIBLE
                } else {
                    holder.B.rlRedPrice.visibility = View.GONE
                }

                if (item.crossedPrice != null) {
                    ResetTextSizeUtils.resetTextSizeNormal(
                        holder.B.tvUnderlinePrice,
                        getBigDecimalString(item?.crossedPrice?.let { BigDecimal(it.toString()) }.toString()),
                        12f
                    )
                    showBeanIconView(holder.B.ivUnderlineUnit)
                    // Applies the gray layer type to the crossed-out price's currency icon.
                    GrayManagerView.getInstance().setLayerGrayType(holder.B.ivUnderlineUnit)
                    holder.B.rlUnderlinePrice.visibility = View.VISIBLE
                } else {
                    holder.B.rlUnderlinePrice.visibility = View.GONE
                }
            } else {
                showOneItemHasManyPricesView(holder, item)
            }
        }
    }

    /**
     * The gray switch selects the link builder as well as the layout, so layout and link always
     * come from the same mode.
     */
    private fun getDiffTypeGoodsLinkUrl(item: GoodsElement): String {
        return if (UnityShopProvider.isGray()) {
            getLinkUrlForGoods(item)
        } else {
            getLinkUrl(item)
        }
    }

    /**
     * Builds the detail link from the base URL; the channel parameter comes from the item here,
     * not from the provider.
     */
    private fun getLinkUrl(item: GoodsElement): String {
        val channel: Any
        // Example: item channel 1 → "1", 2 → empty, 6 → "6", anything else including null → 0;
        // `channel` is typed `Any` because one branch stores an Int.
        when (item.channel) {
            1 -> {
                channel = item.channel.toString()
            }
            2 -> {
                channel = ""
            }
            6 -> {
                channel = item.channel.toString()
            }
            else -> {
                channel = 0
            }
        }

        // For goodsType 0 and 13 the promotion tag's goodsId wins whenever a promotion tag exists,
        // even if that goodsId is null; other types use `spuId` when it is positive, else
        // `mallSpuId`.
        val goodsId: String = if (item.goodsType == 0) {
            (if (item.promotionTag != null) {
                item.promotionTag?.goodsId
            } else {
                item.goodsId
            }).toString()
        } else if (item.goodsType == 13) {
            (if (item.promotionTag != null) {
                item.promotionTag?.goodsId
            } else {
                item.goodsId
            }).toString()
        } else {
            if (item.spuId != null && item.spuId!! > 0) {
                item.spuId.toString()
            } else {
                item.mallSpuId.toString()
            }
        }

        // goodsType 0 links to the product detail page, 13 to the program detail page, and any
        // other type to the goods detail path keyed by the SPU id.
        var linkUrl = when (item.goodsType) {
            0 -> {
                "${EnvStoreProvider.getBaseUrl()}/tmall/product/detail?cid=${item.categoryId}&gid=${goodsId}&channelId=$channel&city=${MemberInfoManager.getCacheCityInfo()?.cityId}"
            }
            13 -> {
                "${EnvStoreProvider.getBaseUrl()}/offactivities/programDetail?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&projectId=${goodsId}"
            }
            else -> {
                "${EnvStoreProvider.getBaseUrl()}/birthday/goods/detail/${goodsId}?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&keyword=null&reload=1"
            }
        }
        return linkUrl
    }

    /**
     * Gray-mode links come from the crop URL plus the unity shop's union code; the channel
     * parameter here comes from the provider, with 2 mapped to empty.
     */
    private fun getLinkUrlForGoods(item: GoodsElement): String {

        val unionCode = UnityShopProvider.getUnityShop()?.mallUnionCode
        val cityId = MemberInfoManager.getCacheCityInfo()?.cityId

        val channel: String = if (channel == 2) {
            ""
        } else {
            channel.toString()
        }

        val goodsId: String = (if (item.promotionTag != null) {
            item.promotionTag?.goodsId
        } else {
            item.goodsId
        }).toString()

        // Movie (1) and show (6) providers link by `item.id`; others choose by goodsType, and
        // types other than 0 and 13 use the item's own H5 URL or an empty string.
        var linkUrl = when (this.channel) {
            1 -> {
                "${EnvStoreProvider.getCropUrl()}newmovie/movieDetail?id=${item.id}&union=$unionCode&city=$cityId&keyword=null&reload=1"
            }
            6 -> {
                "${EnvStoreProvider.getCropUrl()}drama_h5/show/detail/${item.id}?union=$unionCode&city=$cityId&keyword=null&reload=1"
            }
            else -> {
                when (item.goodsType) {
                    0 -> {
                        "${EnvStoreProvider.getCropUrl()}tmall/product/detail?union=$unionCode&cid=${item.categoryId}&gid=${goodsId}&channelId=$channel"
                    }
                    13 -> {
                        "${EnvStoreProvider.getCropUrl()}offactivities/programDetail?union=$unionCode&city=$cityId&projectId=${goodsId}"
                    }
                    else -> {
                        item.h5GoodsUrl ?: ""
                    }
                }
            }
        }
        return linkUrl
    }

    /**
     * An empty input returns empty without calling the helper; any other text is passed to
     * `StringUtils.subZeroAndDot`.
     */
    private fun getBigDecimalString(price: String): String {
        return if (price.isEmpty()) {
            ""
        } else {
            val filterPrice = StringUtils.subZeroAndDot(price)
            filterPrice
        }
    }

    /**
     * A `liveData` builder only starts its request once something observes it; it sends the cached
     * longitude and latitude, and emits null on any exception, so an observer always receives
     * exactly one value.
     */
    private fun positionExternalGetCityAddressInfo() =
        liveData {
            try {
                val longitude =
                    MemberInfoManager.getCacheCityInfo()?.longitude.toString()
                val latitude =
                    MemberInfoManager.getCacheCityInfo()?.latitude.toString()
                val requestBody = JsonCreator().addProperty(
                    "longitude",
                    longitude
                ).addProperty("latitude", latitude).create()
                val serVice = SkuApi.getSerVice()
                val response = serVice.positionExternalGetCityAddressInfo(requestBody)
                emit(response)
            } catch (e: Exception) {
                emit(null)
            }
        }


    private fun dealPositionExternalGetCityAddressInfo(holder: ViewHolder, item: GoodsElement) {
        val response = positionExternalGetCityAddressInfo()
        // `observeForever` is not tied to a lifecycle, so this callback runs when the lookup
        // finishes even if the screen has gone; the loading indicator shown here is hidden by the
        // later add-to-cart callbacks.
        response.observeForever { x ->
            LoadingDelegate.showPartNoIpLoading(holder.B.root.context)
            // Only response code "BFF000000" passes the address on; any other result, including a
            // null response, continues with no address, which makes the cart request use an empty
            // default address.
            if (TextUtils.equals("BFF000000", x?.code)) {
                dealNewCartContractAddCartItem(holder, item, x?.data)
            } else {
                dealNewCartContractAddCartItem(holder, item, null)
            }
        }
    }

    private fun dealNewCartContractAddCartItem(
        holder: ViewHolder,
        item: GoodsElement,
        cityAddressInfoBean: GetNewCityAddressInfoBean?
    ) {
        // Example: one spec with `buyMin` 2 adds 2 units directly; no specs keeps the count at
        // "1"; more than one spec opens the SKU picker instead and returns early.
        val specList = item.specList
        var count = "1"

        if (specList.isNullOrEmpty()) {

        } else if (specList.size == 1) {
            count = specList[0].buyMin.toString()

        } else if (specList.size > 1) {
            // The multi-spec path makes two chained requests: the SKU list first, then promotion
            // tags for those SKUs, and only then does the popup open.
            cmsMaxBffApiPageGoodsFindSkuListAndTags(item).observeForever { x ->
                LoadingDelegate.hidePartNoIpLoading()
                val findSkuListAndTagsBeanList = x?.body

                // The popup opens only when the SKU list call returns code "0" with a body;
                // otherwise the loading indicator is hidden and nothing further happens.
                if (TextUtils.equals("0", x?.code) && null != findSkuListAndTagsBeanList) {
                    queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList).observeForever { tags ->
                        if (tags.isNullOrEmpty()) showFindSkuView(
                            holder,
                            x,
                            item,
                            cityAddressInfoBean
                        )
                        else {
                            // Each SKU takes the tag whose categoryId and goodsId both match; if
                            // several tags match, the last one in the list wins because the loop
                            // keeps overwriting.
                            x.body?.forEach { skuItem ->
                                tags.forEach { tagItem ->
                                    if (skuItem.categoryId == tagItem.categoryId && skuItem.goodsId == tagItem.goodsId) {
                                        skuItem.promotionTag = tagItem
                                    }
                                }
                            }
                            showFindSkuView(holder, x, item, cityAddressInfoBean)
                        }
                    }

                }
            }
            return
        }
        var categoryId = item.categoryId
        var goodsId = item.goodsId
        var goodsNum = count
        // No position check is made here: a row that was never registered still gets a key
        // computed from the item.
        val traceId = cachedTraceKey(holder) ?: tabGoodsTraceKey(item)
        val response = newCartContractAddCartItem(
            categoryId,
            goodsId,
            cityAddressInfoBean,
            goodsNum,
            traceId
        )
        response.observeForever { x ->
            LoadingDelegate.hidePartNoIpLoading()
            if (x == null) {
                LoadingDelegate.showFailureModelLoading(holder.B.root.context, "")
                return@observeForever
            }
            // Code "1000000" or "1000001" opens the guest or trial login prompt on the top
            // activity, and only if that activity is a `FragmentActivity`; "200" is success;
            // anything else shows the failure indicator.
            if (TextUtils.equals("1000000", x.code)) {
                //被判定为游客 弹框提示登录
                ActivityUtils.getTopActivity().apply {
                    if (this is FragmentActivity) {
                        GuestInterceptPopupDelegate.show(this, LoginMode.GUEST_MODE)
                    }
                }
            } else if (TextUtils.equals("1000001", x.code)) {
                //被判定为试用 弹框提示登录
                ActivityUtils.getTopActivity().apply {
                    if (this is FragmentActivity) {
                        GuestInterceptPopupDelegate.show(this, LoginMode.EXPERIENCE_MODE)
                    }
                }
            } else if (TextUtils.equals("200", x.code)) {
                // Posts `false` on the cart-refresh event so other screens update their cart after
                // a successful add.
                LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                LoadingDelegate.showSuccessModelLoading(holder.B.root.context, "")
            } else {
                LoadingDelegate.showFailureModelLoading(holder.B.root.context, "")
            }
        }
    }

    private fun showFindSkuView(
        holder: ViewHolder,
        response: ResponseX<ArrayList<FindSkuListAndTagsBean>>?,
        item: GoodsElement,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?
    ) {
        // The popup gets the fetched SKUs, tracking fields that fall back to `item.id` when
        // `mallSpuId` or `goodsId` is missing, and a channel name chosen below.
        FindSkuListAndTagsBottomPopupView.Builder(holder.B.root.context, activity)
            .setSkuList(response?.body)
            .setGrowingData(
                item.mallSpuId ?: item.id,
                item.goodsId ?: item.id,
                item.name,
                flootNum,
                true,
                title,
                item.startTime
            )
            .setGoodsChannelForTracking(
                item.channel?.toString(),
                when {
                    // Example: a blank `channelName` with `channelPy` "abc" gives "abc", but a
                    // blank `channelPy` gives null rather than falling through to the numeric
                    // channel; the numeric channel is used only when `channelPy` itself is null.
                    !item.channelName.isNullOrBlank() -> item.channelName
                    item.channelPy != null -> item.channelPy.toString().takeIf { it.isNotBlank() }
                    else -> item.channel?.toString()
                }
            )
            .apply {
                // The exposure trace is attached only while the row still has an adapter position.
                if (holder.adapterPosition >= 0) {
                    setExposureTrace(exposureDispatcher, tabGoodsTraceKey(item))
                }
            }.setCallback(
                object : FindSkuListAndTagsBottomPopupView.Callback {
                    override fun cancel(popup: BottomPopupView) {
                    }

                    override fun confirm(
                        popup: BottomPopupView,
                        findSkuListAndTagsBean: FindSkuListAndTagsBean,
                        goodsNum: String
                    ) {
                        // The user's chosen SKU and quantity replace the item's own ids; the trace
                        // id uses the same cached-or-computed key as the direct path.
                        newCartContractAddCartItem(
                            findSkuListAndTagsBean?.categoryId,
                            findSkuListAndTagsBean?.goodsId,
                            getCityAddressInfoBean,
                            goodsNum,
                            cachedTraceKey(holder) ?: tabGoodsTraceKey(item)
                        ).observeForever { x ->
                            if (x == null) {
                                LoadingDelegate.showFailureModelLoading(
                                    holder.B.root.context,
                                    ""
                                )
                                return@observeForever
                            }
                            if (TextUtils.equals("200", x.code)) {
                                LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                                LoadingDelegate.showSuccessModelLoading(
                                    holder.B.root.context,
                                    ""
                                )
                                // Only a successful add dismisses the popup; a failure or a login
                                // prompt leaves it open so the user can try again.
                                popup.dismiss()
                            } else if (TextUtils.equals("1000000", x.code)) {
                                //被判定为游客 弹框提示登录
                                ActivityUtils.getTopActivity().apply {
                                    if (this is FragmentActivity) {
                                        GuestInterceptPopupDelegate.show(
                                            this,
                                            LoginMode.GUEST_MODE
                                        )
                                    }
                                }
                            } else if (TextUtils.equals("1000001", x.code)) {
                                //被判定为试用 弹框提示登录
                                ActivityUtils.getTopActivity().apply {
                                    if (this is FragmentActivity) {
                                        GuestInterceptPopupDelegate.show(
                                            this,
                                            LoginMode.EXPERIENCE_MODE
                                        )
                                    }
                                }

                            } else {
                                LoadingDelegate.showFailureModelLoading(
                                    holder.B.root.context,
                                    ""
                                )
                            }
                        }
                    }

                }
            )
            .show()
    }

    /**
     * Returns a lazily started `LiveData` that emits the cart response, or null when building or
     * sending the request throws; the caller must observe it or the request never runs.
     */
    private fun newCartContractAddCartItem(
        categoryId: Long?,
        goodsId: Long?,
        cityAddressInfoBean: GetNewCityAddressInfoBean?,
        goodsNum: String?,
        gioTraceId: String? = null
    ): LiveData<ResponseX<Any>?> {
        // This writes a shared field before the async block reads it. A second call made before
        // the first request runs would overwrite the address.
        defaultCityAddress = if (cityAddressInfoBean == null) {
            DefalutCityAddress()
        } else {
            DefalutCityAddress(
                cityAddressInfoBean.province.provinceId,
                cityAddressInfoBean.province.provinceName,
                cityAddressInfoBean.city.id,
                cityAddressInfoBean.city.cityName,
                cityAddressInfoBean.region.regionId,
                cityAddressInfoBean.region.regionName,
                cityAddressInfoBean.streets.firstOrNull()?.streetId,
                cityAddressInfoBean.streets.firstOrNull()?.streetName
            )
        }
        return liveData {
            try {
                // Both `cityId` and `city` carry the same address city id; the token is read when
                // the request runs, not when this method is called.
                val requestBody = JsonCreator()
                    .addProperty("platform", "1")
                    .addProperty("provinceId", defaultCityAddress.provinceId)
                    .addProperty("provinceName", defaultCityAddress.provinceName)
                    .addProperty("cityId", defaultCityAddress.cityId)
                    .addProperty("city", defaultCityAddress.cityId)
                    .addProperty("cityName", defaultCityAddress.cityName)
                    .addProperty("regionId", defaultCityAddress.regionId)
                    .addProperty("regionName", defaultCityAddress.regionName)
                    .addProperty("streetId", defaultCityAddress.streetId)
                    .addProperty("streetName", defaultCityAddress.streetName)
                    .addProperty("categoryId", categoryId)
                    .addProperty("goodsId", goodsId)
                    .addProperty("goodsNum", goodsNum)
                    .addProperty("gioTraceId", gioTraceId)
                    .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                    .create()
                val serVice = SkuApi.getSerVice()
                val response = serVice.newCartContractAddCartItem(requestBody)
                emit(response)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    /**
     * Fetches at most 100 SKUs in one page for the item's category and mall SPU, with login
     * checking off and no tag, quantity or price-sort filter.
     */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTags(item: GoodsElement) = liveData {
        try {
            val serVice = SkuApi.getSerVice()
            val response = serVice.portalGetGoodsFindSkuListAndTagsPortal(
                checkLogin = false,
                pageNo = 1,
                pageSize = 100,
                categoryId = item.categoryId,
                mallSpuId = item.mallSpuId,
                spuPromotionTagIds = null,
                goodsNum = null,
                priceSort = null
            )
            emit(response)
        } catch (e: Exception) {
            emit(null)
        }
    }

    /**
     * 查询标签列表
     *
     * @param findSkuListAndTagsBeanList SKU 列表
     */
    private fun queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList: ArrayList<FindSkuListAndTagsBean>?): LiveData<ArrayList<PromotionTag>?> {
        // The body is built at call time, outside the coroutine, so the city id and language are
        // fixed before the request starts.
        val requestBody: MutableMap<String, Any?> = HashMap()
        requestBody["platform"] = 1
        requestBody["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val listx = mutableListOf<PromotionGoods>()
        findSkuListAndTagsBeanList?.forEach {
            // Each SKU becomes a category and goods id pair; these same two ids are what the
            // caller uses to match the returned tags back to SKUs.
            listx.add(PromotionGoods(it.categoryId, it.goodsId))
        }
        requestBody["goodsList"] = listx
        requestBody["dfLang"] = LanguageUtil.getStaticLanguage()
        return liveData {
            try {
                val serVice = SkuApi.getSerVice()
                val response = serVice.queryGwTradePromotionTagsV2(requestBody)
                // Emits only the body, so callers see null both for a failed call and for a
                // response without a body.
                emit(response.body)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    private fun getChannelTagBean(item: GoodsElement): GoodsTag? {
        // Example: tags [9005 A, 9006 B] return B at once; [9005 A, 9005 C] return A once the last
        // tag is reached; no 9005 or 9006 tag returns null.
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        val itemlist = mutableListOf<GoodsTag>()
        item.promotionTag?.tags?.forEachIndexed { index, itemTag ->
            if (itemTag.mktFrontType == "9006") {
                return itemTag
            } else if (itemTag.mktFrontType == "9005") {
                itemlist.add(itemTag)
            }

            if (index == (item.promotionTag?.tags?.size!!) - 1) {
                if (itemlist.isEmpty()) {
                    return null
                }
                return itemlist[0]
            }
        }
        return null
    }

    /**
     * Splits promotion tags into two disjoint groups by type 90061 and 90062, so each tag lands in
     * exactly one of the two flows.
     */
    private fun getGoodsTagListFromMkFrontType(
        isNormalTag: Boolean = true,
        item: GoodsElement
    ): ArrayList<GoodsTag>? {

        val goodsTagLs: ArrayList<GoodsTag> = arrayListOf()
        // Returns null rather than an empty list when there are no tags, so the tag adapter may
        // receive null.
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags?.forEach { itemTag ->
            if (isNormalTag) {
                if (itemTag.mktFrontType == "90061" || itemTag.mktFrontType == "90062") {
                } else {
                    goodsTagLs.add(itemTag)
                }
            } else {
                if (itemTag.mktFrontType == "90061" || itemTag.mktFrontType == "90062") {
                    goodsTagLs.add(itemTag)
                }
            }
        }
        return goodsTagLs
    }

    /**
     * Returns the first tag whose `type` is "2"; this tag's icon is drawn as an overlay over the
     * product image.
     */
    private fun getGoodsTagBean(item: GoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags!!.forEach { itemTag ->
            if (itemTag.type == "2") {
                return itemTag
            }
        }
        return null
    }


    private fun resizeImageView(holder: ViewHolder, imageUrl: String, item: GoodsElement) {
        // Same square sizing as the scenic branch: half of the screen width minus 30 dp.
        val screenWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 2
        holder.B.ivImage.layoutParams = holder.B.ivImage.layoutParams.apply { height = screenWidth }
        Glide.with(holder.B.ivImage.context).load(imageUrl)
            .placeholder(R.mipmap.main_mall_place_holder)
            .into(holder.B.ivImage)

        val goodsTagBean: GoodsTag? = getGoodsTagBean(item)
        // A type "2" tag shows its icon overlay and always hides the out-of-stock overlay; without
        // one, the out-of-stock overlay follows `outOfStock`.
        if (TextUtils.equals(goodsTagBean?.type, "2")) {
            holder.B.ivImageBangStick.visibility = View.VISIBLE
            holder.B.rlOutOfStock.visibility = View.GONE
            holder.B.ivImageBangStick.layoutParams = holder.B.ivImageBangStick.layoutParams.apply {
                height = screenWidth
            }
            Glide.with(holder.B.ivImageBangStick.context).load(
                goodsTagBean?.mktIcon
            ).placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImageBangStick)
        } else {
            holder.B.ivImageBangStick.visibility = View.GONE
            holder.B.rlOutOfStock.visibility =
                if (item.promotionTag?.outOfStock == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds one click event; `isIvMallCartClick` selects both the element name and which goods
     * fields the tracking helper appends.
     */
    private fun updateElementClick(
        item: GoodsElement,
        isIvMallCartClick: Boolean,
        holder: BaseViewHolder
    ) {
        val properties = JSONObject()
        properties.put("df_pagename", CMSPageConfig.pageName)
        properties.put("df_pageType", CMSPageConfig.pageTypeName)
        properties.put("df_modulename", TrackingNames.Modules.mallTabLabel.value)
        properties.put(
            "df_elementname",
            if (isIvMallCartClick) {
                TrackingNames.Elements.clickAddShoppingCart.value
            } else {
                TrackingNames.Elements.clickTabGoods.value
            }
        )
        CategoryTabsCmsTracking.putTabTitleForClick(properties, title)
        properties.put("df_floorNum", flootNum)
        if (isIvMallCartClick) {
            CategoryTabsCmsTracking.appendTabGoodsClickAddCart(properties, item)
        } else {
            CategoryTabsCmsTracking.appendTabGoodsClickFull(properties, item)
        }
        // The numeric channel is added only if the helper left `df_goodsChannel` unset, so the
        // helper's value wins.
        if (!properties.has("df_goodsChannel") && item.channel != null) {
            properties.put("df_goodsChannel", item.channel.toString())
        }
        // Adds the trace id last, which is a no-op without a dispatcher.
        putSliceGoodsTrace(properties, item)
        Tracking.elementClickCms(properties)
    }

    private fun goLogin(context: Context) {
        // Opens the login route with the for-result flag set; the route callback is empty, so
        // nothing here reacts to the login result.
        DRouter.build("/login/page").apply {
            putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
        }.start(context, object : RouterCallback {
            override fun onResult(result: Result) {
            }
        })
    }

    private fun showOperationLabelText(
        textView: TextView,
        channelTagText: String,
        name: String,
        isShowPreSellName: Boolean = false
    ): String {
        var channelTagText = channelTagText
        // 获取TextView的显示宽度
        var availableWidth = if (isShowPreSellName) {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2 - SizeUtils.dp2px(20f) - 70 // 减去TextView的内边距
        } else {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2 - SizeUtils.dp2px(20f) // 减去TextView的内边距
        }

        // 拼接文本内容
        val text = "$name$channelTagText"

        // 测量原始文本的宽度
        var textWidth = textView.paint.measureText(channelTagText)
        var textWidth2 = textView.paint.measureText(text)

        val ellipsis = "..." // 缩略符号
        val ellipsisWidth = textView.paint.measureText(ellipsis)

        var truncatedText: String
        // With presale the combined string is measured and cut from its end, so the presale word
        // survives and the label loses characters; the returned string includes the presale word.
        if (isShowPreSellName) {
            var end = text.length - 1
            if (textWidth2 > availableWidth) {
                truncatedText = text
                // Drops one trailing character per pass until the text plus the ellipsis fits,
                // then appends "..."; text that already fits is returned unchanged, without an
                // ellipsis.
                while (textWidth2 > availableWidth - ellipsisWidth) {
                    truncatedText = text.substring(0, end)
                    textWidth2 = textView.paint.measureText(truncatedText)
                    end--
                }
                channelTagText = "$truncatedText$ellipsis" // 添加缩略符号
                truncatedText = channelTagText
            } else {
                truncatedText = text
            }
        } else {
            var end = channelTagText.length - 1
            if (textWidth > availableWidth) {
                truncatedText = channelTagText
                while (textWidth > availableWidth - ellipsisWidth) {
                    truncatedText = channelTagText.substring(0, end)
                    textWidth = textView.paint.measureText(truncatedText)
                    end--
                }
                channelTagText = "$truncatedText$ellipsis" // 添加缩略符号
                truncatedText = channelTagText
            } else {
                truncatedText = channelTagText
            }
        }

        // 返回截取后的文本
        return truncatedText
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val holder = holder as ViewHolder
        // Marks the row as attached by tagging the item view under the image view's id; the timer
        // path reads this flag to skip rows already scrolled away.
        holder.itemView.setTag(holder.B.ivImage.id, true)
        val d = exposureDispatcher
        if (d != null) {
            registerSliceGoodsExposureCandidate(d, holder)
            // Registers first, then fires `SCROLL` immediately; the `SCROLL_IDLE` trigger fires
            // 120 ms after the last attach, because each attach cancels the one still pending.
            d.onTriggerOperation(TriggerType.SCROLL)
            // 120ms 后触发 SCROLL_IDLE
            exposureIdleHandler.removeCallbacksAndMessages(null)
            exposureIdleHandler.postDelayed({ d.onTriggerOperation(TriggerType.SCROLL_IDLE) }, 120)
        } else {
            // Timer fallback, used only when no dispatcher is set at the moment of this attach.
            createExposeTask(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val holder = holder as ViewHolder
        // Clears the attached flag before the dispatcher check, so a pending timer task also sees
        // the row as gone.
        holder.itemView.setTag(holder.B.ivImage.id, false)
        val d = exposureDispatcher ?: return
        // Prefers the cached key, because after removal the adapter position may be −1 or point at
        // a different item; it falls back to the item now at that position, and gives up if none
        // can be found.
        val key = cachedTraceKey(holder) ?: run {
            val pos = holder.adapterPosition
            if (pos < 0) return
            val ad = getAdapter() ?: return
            val list = ad.data ?: return
            tabGoodsTraceKey(list.getOrNull(pos) ?: return)
        }
        d.unregisterCandidate(key, false)
    }

    private fun registerSliceGoodsExposureCandidate(
        dispatcher: ExposureDispatcher,
        holder: ViewHolder
    ) {
        // Rows without an adapter position or without matching data are not registered and keep no
        // cached key.
        val position = holder.adapterPosition
        if (position < 0) return
        val data = getAdapter()?.data ?: return
        val item = data.getOrNull(position) ?: return
        val k = tabGoodsTraceKey(item)
        // Caching the key on the view lets detach, clicks and cart requests reuse it after the
        // position is lost.
        holder.itemView.setTag(TRACE_KEY_TAG_ID, k)
        // The payload is a lambda, so it is built only when the dispatcher asks for it, using the
        // position and item captured now.
        dispatcher.registerCandidate(
            ExposureCandidate(
                key = k,
                view = holder.itemView,
                ruleLevel = RuleLevel.L1_STRICT,
                payloadProvider = {
                    JSONObject().apply {
                        put("df_modulename", TrackingNames.Modules.mallTabLabel.value)
                        put("df_elementname", TrackingNames.Elements.tabGoodsExposure.value)
                        CategoryTabsCmsTracking.putTabTitleForExposure(this, title)
                        // Reported 1-based: adapter position 0 is sent as 1.
                        put("df_HPbanenrNum", position + 1)
                        CategoryTabsCmsTracking.appendTabGoodsExposureGoodsFields(this, item)
                        if (!has("df_goodsChannel") && item.channel != null) {
                            put("df_goodsChannel", item.channel.toString())
                        }
                        put("df_pagename", CMSPageConfig.pageName)
                        put("df_pageType", CMSPageConfig.pageTypeName)
                        put("df_floorNum", flootNum)
                        put("df_Page", CMSPageConfig.pageName)
                        // The trace id comes from the dispatcher for this key, the same id that
                        // clicks and cart requests attach for this goods.
                        put("df_traceid", dispatcher.getOrCreateTraceId(k))
                    }
                }
            )
        )
    }

    private fun createExposeTask(holder: ViewHolder) {
        // A new `java.util.Timer` per attach runs the task on its own background thread after 200
        // ms, so `uploadExposeEvent` runs off the main thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                uploadExposeEvent(holder)
            }
        }, 200)
    }

    private fun uploadExposeEvent(holder: ViewHolder) {

        try {
            // Reports only when the list is on screen, the row is still marked attached, and its
            // position is valid within the adapter data.
            if (!mRootViewInScreen) {
                return
            }
            val tag = holder.itemView.getTag(holder.B.ivImage.id) as? Boolean ?: return

            if (!tag) {
                return
            }

            if (holder.adapterPosition < 0) {
                return
            }

            if (getAdapter()?.data.isNullOrEmpty()) {
                return
            }

            if (holder.adapterPosition > getAdapter()!!.data.size - 1) {
                return
            }

            var uploadPosition = holder.adapterPosition

            if (uploadPosition < 0) {
                return
            }

            if (uploadPosition > getAdapter()!!.data.size - 1) {
                return
            }

            val item = getAdapter()?.data?.get(uploadPosition)

            // This fallback event carries only the module name, tab title and goods fields, with
            // no trace id, page fields or position.
            val property = JSONObject()
            property.put("df_modulename", TrackingNames.Modules.mallTabLabel.value)
            CategoryTabsCmsTracking.putTabTitleForExposure(property, title)
            if (item != null) {
                CategoryTabsCmsTracking.appendTabGoodsExposureGoodsFields(property, item)
            }
            Tracking.exposureEventCms(property)
        } catch (e: Throwable) {

        }

    }

    /**
     * Each of the five price rows shows or hides itself independently from its own field in
     * `dfPriceVo`, so any combination can appear.
     */
    private fun showOneItemHasManyPricesView(holder: ViewHolder, goodsElement: GoodsElement) {
        showSavePrice(holder, goodsElement)

        showBlackPrice(holder, goodsElement)

        showRedPrice(holder, goodsElement)

        showPurplePrice(holder, goodsElement)

        showUnderLinePrice(holder, goodsElement)

    }

    private fun showSavePrice(holder: ViewHolder, goodsElement: GoodsElement) {
        val saveMoney = goodsElement.promotionTag?.dfPriceVo?.saveMoney
        if (saveMoney != null) {
            holder.B.easyTvSavePrice.visibility = View.VISIBLE
            // The amount follows the resource prefix directly, trimmed after going through
            // `BigDecimal`; the badge background is a right-to-left orange-to-red gradient.
            holder.B.easyTvSavePrice.text =
                holder.B.easyTvSavePrice.resources.getString(R.string.text_save_price) + CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(
                        saveMoney.toString()
                    ).toString()
                )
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
        val underlinePrice = goodsElement.promotionTag?.dfPriceVo?.underlinePrice
        if (underlinePrice != null) {
            // The crossed-out price row reuses the bean icon with the gray layer applied, as the
            // goodsType 13 branch does.
            holder.B.rlUnderlinePrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivUnderlineUnit)
            GrayManagerView.getInstance().setLayerGrayType(holder.B.ivUnderlineUnit)
            holder.B.tvUnderlinePrice.text =
                CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(underlinePrice.toString()).toString()
                )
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
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(purplePrice.toString()).toString())
            //显示自己的图标
            showIvPurpleView(holder, goodsElement)
            // Example: at density 3 the 100 dp slot is 300 px; a 120 px price leaves a gap of 180
            // px, which is passed to the icon helper together with the large and small icon URLs.
            val bluePriceWidth = SizeUtils.dp2px(100f)
            val gap =
                bluePriceWidth - measureViewWidth(
                    holder.B.tvPurplePrice,
                    holder.B.tvPurplePrice.text.toString()
                ) + 0

            //加载企业蓝标
            IconUtils.loadAppropriateIcon(
                holder.B.ivPurple.context,
                holder.B.ivPurple,
                getVipIconUrl(goodsElement),
                getVipSmallIconUrl(goodsElement),
                gap
            )
        } else {
            holder.B.rlPurplePrice.visibility = View.GONE
        }
    }

    private fun showIvPurpleView(holder: ViewHolder, item: GoodsElement) {

        // Loads the large 11001 icon into the purple icon view only when a URL exists; the icon
        // helper is then also given this view.
        val vipIconUrl = getVipIconUrl(item)
        if (vipIconUrl.isNullOrEmpty()) {

        } else {
            Glide.with(holder.itemView)
                .load(vipIconUrl)
                .into(holder.B.ivPurple)
        }
    }

    /**
     * First tag of type 11001 supplies the large icon; the next function reads the small icon from
     * that same tag type.
     */
    private fun getVipIconUrl(item: GoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags!!.forEach { itemTag ->
            if (itemTag.mktFrontType == "11001") {
                return itemTag.mktIcon
            }
        }
        return null
    }

    private fun getVipSmallIconUrl(item: GoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags!!.forEach { itemTag ->
            if (itemTag.mktFrontType == "11001") {
                return itemTag.smallIcon
            }
        }
        return null
    }

    /**
     * First tag of type 600001 supplies the icon; the next function reads that tag type's text.
     */
    private fun getVipBlackIconUrl(item: GoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags!!.forEach { itemTag ->
            if (itemTag.mktFrontType == "600001") {
                return itemTag.mktIcon
            }
        }
        return null
    }

    private fun getVipBlackTextUrl(item: GoodsElement): String? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags!!.forEach { itemTag ->
            if (itemTag.mktFrontType == "600001") {
                return itemTag.mktText
            }
        }
        return null
    }

    private fun showRedPrice(holder: ViewHolder, goodsElement: GoodsElement) {
        val redPrice = goodsElement.promotionTag?.dfPriceVo?.redPrice
        if (redPrice != null) {
            // The red price row only needs `dfPriceVo.redPrice`; a null value hides the row.
            holder.B.rlRedPrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivRedUnit)
            holder.B.tvRedPrice.text =
                CmsComponentStringUtils.subZeroAndDot(BigDecimal(redPrice.toString()).toString())
        } else {
            holder.B.rlRedPrice.visibility = View.GONE
        }

    }

    private fun showBlackPrice(holder: ViewHolder, goodsElement: GoodsElement) {
        //判断是否展示折扣
        //1展示，其他不展示
        val discountTagShow = goodsElement.promotionTag?.discountTagShow

        val blackPrice = goodsElement.promotionTag?.dfPriceVo?.blackPrice

        val vipBlackUrl = getVipBlackIconUrl(goodsElement)
        val vipBlackText = getVipBlackTextUrl(goodsElement)
        val enterpriseDiscount = goodsElement.promotionTag?.discount
        // Example: any non-empty enterprise discount gives `V_PRICE`; with no discount, an empty
        // 600001 text gives `V`, and a text gives `V_DISCOUNT`; this method never produces `ALL`
        // or `PART`.
        val exclusivePriceType = when {
            enterpriseDiscount.isNullOrEmpty().not() -> {
                ExclusivePriceTypeRulesEnum.V_PRICE
            }
            vipBlackText.isNullOrEmpty() -> {
                ExclusivePriceTypeRulesEnum.V
            }
            else -> {
                ExclusivePriceTypeRulesEnum.V_DISCOUNT
            }
        }


        showMultiTypeBlackPrice(
            holder,
            discountTagShow,
            exclusivePriceType,
            blackPrice,
            vipBlackUrl,
            enterpriseDiscount,
            vipBlackText
        )

    }

    private fun showMultiTypeBlackPrice(
        holder: ViewHolder,
        discountTagShow: Int?,
        exclusivePriceType: ExclusivePriceTypeRulesEnum,
        enterpriseHuobiPrice: Double?,
        enterpriseVipUrl: String?,
        enterpriseDiscount: String?,
        enterpriseText: String?
    ) {


        // The whole row depends on the price; the discount label is shown only when
        // `discountTagShow` is 1 and it fits.
        if (enterpriseHuobiPrice != null) {
            holder.B.rlBlackPrice.visibility = View.VISIBLE
            showBeanIconView(holder.B.ivBlackUnit)
            holder.B.tvBlackPrice.text =
                CmsComponentStringUtils.subZeroAndDot(
                    BigDecimal(
                        enterpriseHuobiPrice.toString()
                    ).toString()
                )
            if (!enterpriseVipUrl.isNullOrEmpty()) {
                Glide.with(holder.B.ivBlackDiscountVIcon)
                    .load(enterpriseVipUrl)
                    .into(holder.B.ivBlackDiscountVIcon)
            }

            if (discountTagShow != 1) {
                holder.B.rlDiscount.visibility = View.GONE
            } else {
                holder.B.rlDiscount.visibility = View.VISIBLE
                //各种类型

                when (exclusivePriceType) {

                    ExclusivePriceTypeRulesEnum.ALL -> {
                        showAllView(enterpriseDiscount, enterpriseText, holder)
                    }
                    ExclusivePriceTypeRulesEnum.PART -> {
                        showVPriceView(enterpriseDiscount, holder)
                    }
                    ExclusivePriceTypeRulesEnum.V_PRICE -> {
                        showVPriceView(enterpriseDiscount, holder)
                    }
                    ExclusivePriceTypeRulesEnum.V_DISCOUNT -> {
                        showVDiscountView(enterpriseText, holder)
                    }
                    ExclusivePriceTypeRulesEnum.V -> {
                        holder.B.tvBlackDiscount.visibility = View.GONE
                    }
                }

                // Hides the discount again when the price, 14 dp and the label overflow 116 dp;
                // e.g. at density 3, 150 + 42 + 170 = 362 px exceeds 348 px.
                if (measureViewWidth(
                        holder.B.tvBlackPrice,
                        holder.B.tvBlackPrice.text.toString()
                    ) + SizeUtils.dp2px(14f) +
                    measureViewWidth(
                        holder.B.tvBlackDiscount,
                        holder.B.tvBlackDiscount.text.toString()
                    ) > SizeUtils.dp2px(116f)
                ) {
                    holder.B.rlDiscount.visibility = View.GONE
                }

            }

        } else {
            holder.B.rlBlackPrice.visibility = View.GONE
        }

    }

    private fun showAllView(
        enterpriseDiscount: String?,
        enterpriseText: String?,
        holder: ViewHolder
    ) {


        // Shows discount and text, discount alone or text alone, depending on which are non-empty;
        // both empty hides the label.
        if (enterpriseDiscount.isNullOrEmpty() && enterpriseText.isNullOrEmpty()) {
            holder.B.tvBlackDiscount.visibility = View.GONE
        } else {
            if (!enterpriseDiscount.isNullOrEmpty()) {
                try {
                    // Example: "8.50" becomes "8.5" and "8.0" becomes "8"; a non-numeric string
                    // throws `NumberFormatException`, which the catch turns into a hidden label.
                    val enterpriseDiscountText =
                        BigDecimal.valueOf(enterpriseDiscount.toDouble())
                            .stripTrailingZeros()
                            .toPlainString().toString()

                    if (enterpriseDiscountText.isEmpty()) {
                        holder.B.tvBlackDiscount.visibility = View.GONE
                    } else {
                        holder.B.tvBlackDiscount.visibility = View.VISIBLE
                        holder.B.tvBlackDiscount.text =
                            if (enterpriseText.isNullOrEmpty()) {
                                "$enterpriseDiscountText"
                            } else {
                                "$enterpriseText" + "$enterpriseDiscountText" + holder.B.rlBlackPrice.context.resources?.getString(
                                    com.alvito.cms.components.R.string.cms_text_discount_unit
                                )
                            }
                    }
                } catch (e: Throwable) {
                    holder.B.tvBlackDiscount.visibility = View.GONE
                }
            } else {
                if (!enterpriseText.isNullOrEmpty()) {
                    holder.B.tvBlackDiscount.visibility = View.VISIBLE
                    holder.B.tvBlackDiscount.text = "$enterpriseText"
                } else {
                    holder.B.tvBlackDiscount.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Shows the 600001 tag text as is, with no number formatting or unit.
     */
    private fun showVDiscountView(enterpriseText: String?, holder: ViewHolder) {

        if (!enterpriseText.isNullOrEmpty()) {
            holder.B.tvBlackDiscount.visibility = View.VISIBLE
            holder.B.tvBlackDiscount.text = "$enterpriseText"
        } else {
            holder.B.tvBlackDiscount.visibility = View.GONE
        }
    }

    private fun showVPriceView(enterpriseDiscount: String?, holder: ViewHolder) {
        if (!enterpriseDiscount.isNullOrEmpty()) {

            holder.B.tvBlackDiscount.visibility = View.VISIBLE
            try {
                // Same number formatting as the all-fields case, always followed by the discount
                // unit string.
                val enterpriseDiscountText =
                    BigDecimal.valueOf(enterpriseDiscount.toDouble())
                        .stripTrailingZeros()
                        .toPlainString().toString()

                if (enterpriseDiscountText.isEmpty()) {
                    holder.B.tvBlackDiscount.visibility = View.GONE
                } else {
                    holder.B.tvBlackDiscount.visibility = View.VISIBLE
                    holder.B.tvBlackDiscount.text =
                        "$enterpriseDiscountText" + holder.B.rlBlackPrice.context.resources?.getString(
                            com.alvito.cms.components.R.string.cms_text_discount_unit
                        )
                }

            } catch (e: Throwable) {

                holder.B.tvBlackDiscount.visibility = View.GONE
            }

        } else {
            holder.B.tvBlackDiscount.visibility = View.GONE
        }
    }

    private fun measureViewWidth(textview: TextView?, measureString: String): Int {
        // Truncates the measured width to Int and returns 0 for a null view.
        return textview?.paint?.measureText(measureString)?.toInt() ?: 0
    }

    /**
     * 显示福豆/鲸币
     */
    private fun showBeanIconView(imageView: ImageView) {
        // Every price row calls this to show the same fixed remote currency icon in its unit view.
        Glide.with(imageView)
            .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
            .into(imageView)
    }

    /**
     * Holder that exposes the view binding as `B`; every method here casts list holders to this
     * type to reach the cell's views.
     */
    class ViewHolder(val B: MallIndexSliceGoodsAdapterBinding) : BaseViewHolder(B.root)
}
