/*
 * Binds one goods card in a two-column mall list: the image, the name with presale and channel
 * labels, discount and promotion tags, price rows, and an add-to-cart button. convert runs the
 * show* steps in turn on every bind. Tapping the card opens a web page whose URL depends on the
 * gray flag, the channel and the goods type. The cart button starts a chain of LiveData requests:
 * first the city address, then either a direct add or a SKU list plus promotion tags that feed a
 * bottom popup. Taps send analytics clicks, and rows still attached 200 ms after attaching send
 * exposure events, but only while setRootViewInScreen has reported true.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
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
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.model.PromotionGoods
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
import com.alvito.maxstore.lib.sku.bean.GetCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.GrayManagerView
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.lib.widget.utils.ResetTextSizeUtils
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallIndexSliceGoodsAdapter2Binding
import com.alvito.maxstore.mod.mall.view.GroupBookingRoundBackgroundColorSpanView
import com.alvito.maxstore.mod.mall.view.RoundBackgroundColorSpanView
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Item provider for goods rows. The constructor values are fixed per provider and shared by every
 * row: channel picks the layout and link style in gray mode, and title and flootNum go into
 * analytics and the SKU popup. activity hosts that popup.
 */
class SliceGoodsProvider2(
    val addGoodsMode: String?,
    val channel: Int?,
    val title: String?,
    val flootNum: String?,
    val activity: FragmentActivity,
) : BaseItemProvider<GoodsElement>() {

    /**
     * Gate for exposure events: uploadExposeEvent drops every event while this is false, whatever
     * the row's own attach state.
     */
    private var mRootViewInScreen = false

    /**
     * Holds the item most recently passed to convert, so it follows the last bind rather than any
     * particular row.
     */
    private var mCurrentItemElement: GoodsElement? = null

    /**
     * Written by newCartContractAddCartItem just before each add-to-cart request and read inside
     * that request's liveData block, so the request sends whatever address this field holds when
     * the block runs.
     */
    private lateinit var defaultCityAddress: DefalutCityAddress

    /**
     * Background span for the channel label. It is replaced in showGoodsName whenever a channel
     * tag exists, and is only applied in branches where that tag has non-empty text.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: RoundBackgroundColorSpanView

    /**
     * Called from outside to report whether the list holding these rows is on screen; the value is
     * read on the timer thread in uploadExposeEvent.
     */
    fun setRootViewInScreen(state: Boolean) {
        mRootViewInScreen = state
    }

    override val itemViewType: Int get() {
        return SliceGoodsMultiAdapter.MULTI_TYPE_GOODS
    }

    override val layoutId: Int get() {
        return R.layout.mall_index_slice_goods_adapter
    }

    /**
     * Wraps the view binding so every method reaches the card's views through B instead of looking
     * them up by id.
     */
    class ViewHolder(val B: MallIndexSliceGoodsAdapter2Binding) : BaseViewHolder(B.root)

    /**
     * Inflates the binding layout without attaching it to parent; the RecyclerView attaches it
     * later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallIndexSliceGoodsAdapter2Binding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Runs on every bind, including rebinding a recycled holder, so each step sets visibility both
     * ways to clear state left by the previous item. The cast to ViewHolder holds because
     * onCreateViewHolder only ever creates ViewHolder.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsElement) {
        mCurrentItemElement = item
        val viewHolder = holder as ViewHolder
        // 展示不同类型的商品（1、电影 6、演出 其他、商品）
        showDiffTypeGoods(viewHolder, item)
        // 展示折扣标签
        showDiscountTagView(viewHolder, item)
        // 展示商品标签
        showGoodsTagView(viewHolder, item)
        // 展示商品名称
        showGoodsName(viewHolder, item)
        // 展示加入购物车按钮
        showMallCartView(viewHolder, item)
    }

    /**
     * 展示不同类型的商品（1、电影 6、演出 其他、商品）
     */
    private fun showDiffTypeGoods(holder: ViewHolder, item: GoodsElement) {
        // 展示灰度版本
        if (UnityShopProvider.isGray()) {
            // Only in gray mode does the provider's own channel choose the layout: channel 1 gets
            // the movie layout, 6 the show layout, and any other value, including null, the normal
            // goods layout.
            when (this.channel) {
                1 -> setMovies(holder, item)
                6 -> setShows(holder, item)
                else -> {
                    setGoods(holder, item)
                }
            }
        } else {
            setGoods(holder, item)
        }
    }

    /**
     * 展示加入购物车按钮
     */
    private fun showMallCartView(holder: ViewHolder, item: GoodsElement) {
        // The cart button appears only for goodsType 0 that is not flagged out of stock; a null
        // promotionTag or null outOfStock counts as in stock.
        if (item.goodsType == 0 && !(item.promotionTag?.outOfStock ?: false)) {
            holder.B.ivMallCart.visible()
        } else {
            holder.B.ivMallCart.gone()
        }
        // The listener is attached whether or not the button is visible, and singleClick is the
        // shared debounce helper.
        holder.B.ivMallCart.singleClick {
            onMallCartClick(holder, item)
        }
    }

    /**
     * 加入购物车点击事件
     */
    private fun onMallCartClick(holder: ViewHolder, item: GoodsElement) {
        // 未登录时加入购物车，跳转登录
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            // A user who is not logged in is sent to the login page and nothing is added.
            goLogin(holder.B.root.context)
            return
        }
        // isEmpty() != false is true when specList is null or empty, so only items with at least
        // one spec go on to the add flow.
        if (item.specList?.isEmpty() != false) {
            return
        }
        // Starts the asynchronous add flow and then logs the click at once, so the analytics event
        // is sent whether or not the add later succeeds.
        dealPositionExternalGetCityAddressInfo(holder, item)
        updateElementClick(item, true)
    }

    /**
     * 展示商品标签
     */
    private fun showGoodsTagView(holder: ViewHolder, item: GoodsElement) {
        // For goodsType 13 the tags come from tagObjects, whose tagCode is copied into
        // mktFrontType so MallGoodsTagsAdapter reads both sources the same way.
        if (13 == item.goodsType) {
            val tagObjectList: ArrayList<GoodsTag> = arrayListOf()
            // When tagObjects is null no new adapter is set, and the flow layout keeps the adapter
            // it already had.
            item.tagObjects?.let {
                for (`object` in it) {
                    var goodsTag = GoodsTag()
                    goodsTag.mktFrontType = `object`.tagCode
                    goodsTag.tagColor = `object`.tagColor
                    goodsTag.tagName = `object`.tagName
                    tagObjectList.add(goodsTag)
                }
                val tagAdapter = MallGoodsTagsAdapter(tagObjectList)
                holder.B.flowLayoutPromotionTag.adapter = tagAdapter
            }
        } else {
            // Every other goods type passes promotionTag.tags straight through, and that value may
            // be null.
            val tagAdapter = MallGoodsTagsAdapter(item.promotionTag?.tags)
            holder.B.flowLayoutPromotionTag.adapter = tagAdapter
        }
    }

    /**
     * 展示折扣标签
     */
    private fun showDiscountTagView(holder: ViewHolder, item: GoodsElement) {
        // The discount block shows only when discountTagShow is exactly 1 and at least one of
        // discount or discountPrice is non-empty. Because of this guard, the three visibility
        // cases below cover every input that gets past it.
        if (item.promotionTag?.discountTagShow != 1 || (item.promotionTag?.discount.isNullOrEmpty() && item.promotionTag?.discountPrice.isNullOrEmpty())) {
            holder.B.includeMallDiscountItem.rlDiscountPrice.gone()
            return
        }
        val discount = item.promotionTag?.discount
        val discountPrice = item.promotionTag?.discountPrice
        try {
            var discountStr = if (discount.isNullOrEmpty()) "" else BigDecimal.valueOf(discount.toDouble()).stripTrailingZeros().toPlainString()
            holder.B.includeMallDiscountItem.tvDiscount.text =
                discountStr.isNullOrEmpty().let { if (it) "" else "$discountStr" + "折" }
        } catch (e: Exception) {

        }
        // Set before the visibility checks, so an empty discountPrice writes empty text, and that
        // view is then hidden by the first case.
        holder.B.includeMallDiscountItem.tvDiscountPrice.text = discountPrice
        holder.B.includeMallDiscountItem.rlDiscountPrice.visible()
        // Discount only: show the discount text and the middle icon, and hide the price.
        if (discountPrice.isNullOrEmpty() && !discount.isNullOrEmpty()) {
            holder.B.includeMallDiscountItem.tvDiscountPrice.gone()
            holder.B.includeMallDiscountItem.tvDiscount.visible()
            holder.B.includeMallDiscountItem.ivDiscountMiddleIcon.visible()
        }
        // Price only: show the price, and hide the discount text and the icon.
        if (!discountPrice.isNullOrEmpty() && discount.isNullOrEmpty()) {
            holder.B.includeMallDiscountItem.tvDiscountPrice.visible()
            holder.B.includeMallDiscountItem.tvDiscount.gone()
            holder.B.includeMallDiscountItem.ivDiscountMiddleIcon.gone()
        }
        // Both values present: all three views are shown.
        if (!discountPrice.isNullOrEmpty() && !discount.isNullOrEmpty()) {
            holder.B.includeMallDiscountItem.tvDiscountPrice.visible()
            holder.B.includeMallDiscountItem.tvDiscount.visible()
            holder.B.includeMallDiscountItem.ivDiscountMiddleIcon.visible()
        }
    }

    /**
     * 展示福豆商品价格
     */
    @SuppressLint("SetTextI18n")
    private fun showGroupBookingView(holder: ViewHolder, item: GoodsElement) {
        // Style "1" shows a single price, with or without a ¥ prefix, plus a separate deduction
        // amount taken from groupItemPriceLimit. Style "2" needs both numbers and shows cash
        // (price minus limit) plus the limit next to an icon. Any other style leaves the views
        // untouched.
        if (TextUtils.equals("1", item.promotionTag?.groupItemClassStyle)) {
            // 设置"纯福豆" "含现金"的字体大小
            holder.B.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            // A null groupItemPrice turns into the string "null" through toString, and that is
            // passed on to getBigDecimalString.
            val groupPrice: String = if (TextUtils.equals("Y", item.promotionTag?.groupItemShowRmbSymbol)) {
                "¥" + getBigDecimalString(item.promotionTag?.groupItemPrice?.let { BigDecimal(it.toString()) }.toString())
            } else {
                getBigDecimalString(item.promotionTag?.groupItemPrice?.let { BigDecimal(it.toString()) }.toString())
            }
            holder.B.tvFuPinPinPrice.paint.isFakeBoldText = false
            // 价格文案过长时单独展示抵扣标签
            var groupBookingString = ""
            // The length limit counts characters, not pixels. For example "¥123.45" has 7
            // characters, so the deduction text moves to easyTvGroupTag and tvFuPinPinPrice shows
            // only the bold price.
            if (groupPrice.length > 5) {
                holder.B.easyTvGroupTag.visible()
                holder.B.easyTvGroupTag.text = if (TextUtils.equals("Y", item.promotionTag?.groupItemShowRmbSymbol)) {
                    "福豆可抵" + getBigDecimalString(item.promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString()) + "元"
                } else {
                    "福豆可抵" + getBigDecimalString(item.promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString())
                }
                // In the long case the whole price is bolded, and nothing else shares the view.
                groupBookingString = groupPrice
                val span = SpannableString(groupBookingString)
                span.setSpan(StyleSpan(Typeface.BOLD), 0, groupPrice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.B.tvFuPinPinPrice.text = span
            } else {
                holder.B.easyTvGroupTag.gone()
                // In the short case the deduction text is joined after one space. The index
                // groupPrice.length is that space, which gets no span; bold covers the price and
                // the rounded badge plus 0.7 scaling cover everything after the space.
                groupBookingString = if (TextUtils.equals("Y", item.promotionTag?.groupItemShowRmbSymbol)) {
                    "$groupPrice 福豆可抵" + getBigDecimalString(item.promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString()) + "元"
                } else {
                    "$groupPrice 福豆可抵" + getBigDecimalString(item.promotionTag?.groupItemPriceLimit?.let { BigDecimal(it.toString()) }.toString())
                }
                // The badge colours are fixed ARGB hex strings parsed on every bind.
                val roundBackgroundColorSpanView =
                    GroupBookingRoundBackgroundColorSpanView(Color.parseColor("#FFFF5757"), Color.parseColor("#FFFFFFFF"), true)
                val span = SpannableString(groupBookingString)
                span.setSpan(StyleSpan(Typeface.BOLD), 0, groupPrice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                span.setSpan(roundBackgroundColorSpanView, groupPrice.length + 1, groupBookingString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                span.setSpan(RelativeSizeSpan(0.7f), groupPrice.length + 1, groupBookingString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.B.tvFuPinPinPrice.text = span
            }
        } else if (TextUtils.equals("2", item.promotionTag?.groupItemClassStyle)
            && item.promotionTag?.groupItemPrice != null
            && item.promotionTag?.groupItemPriceLimit != null
        ) {
            // 设置"纯福豆" "含现金"的字体大小
            holder.B.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            holder.B.tvFuPinPinPriceLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            // 福豆售价 - 可抵福豆
            val price = (item.promotionTag?.groupItemPrice!! - item.promotionTag?.groupItemPriceLimit!!)
            val groupPrice: String =
                if (TextUtils.equals("Y", item.promotionTag?.groupItemShowRmbSymbol)) {
                    "¥" + getBigDecimalString(BigDecimal(price.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                } else {
                    getBigDecimalString(BigDecimal(price.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                }
            holder.B.tvFuPinPinPrice.paint.isFakeBoldText = true
            holder.B.tvFuPinPinPriceLine2.paint.isFakeBoldText = true
            // 现金价 + 福豆
            var groupDouBean = ""
            // Builds "<price>+ <limit>". The '+' sits at index groupPrice.length and is later
            // covered by the icon ImageSpan, so the icon takes its place.
            groupDouBean = "$groupPrice+ " + getBigDecimalString(BigDecimal(item.promotionTag?.groupItemPriceLimit?.toString()).toString())
            // This grey span object is shared by both branches below, and only one of them runs
            // per bind.
            val span = ForegroundColorSpan(Color.parseColor("#999999"))
            // 隐藏"福豆可抵"标签
            holder.B.easyTvGroupTag.gone()
            // When the combined text is wider than 150dp at 18dp text size, the limit moves to a
            // second line; otherwise both parts stay on one line.
            if (isNeedLineFeed(holder, groupDouBean)) {
                holder.B.tvFuPinPinPriceLine2.visible()
                // The second line starts with "+ ", and its '+' at index 0 is replaced by the
                // icon, with grey covering the whole line.
                val groupDouBean2 = "+ " + getBigDecimalString(BigDecimal(item.promotionTag?.groupItemPriceLimit?.toString()).toString())
                // The text is set at once; the icon span arrives later. If the image never loads,
                // line 2 keeps its plain text.
                holder.B.tvFuPinPinPrice.text = "$groupPrice"
                holder.B.tvFuPinPinPriceLine2.text = groupDouBean2
                Glide.with(holder.B.tvFuPinPinPriceLine2).asDrawable()
                    .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            holder.B.tvFuPinPinPriceLine2.text = ""
                            val spannableString = SpannableStringBuilder()
                            spannableString.append(groupDouBean2)
                            spannableString.setSpan(span, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            // 修改Drawable的大小
                            resource.setBounds(0, 0, SizeUtils.dp2px(10f), SizeUtils.dp2px(10f))
                            // The icon is drawn at 10dp square, aligned to the text baseline, and
                            // replaces one character.
                            spannableString.setSpan(ImageSpan(resource, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            holder.B.tvFuPinPinPriceLine2.text = spannableString
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            } else {
                holder.B.tvFuPinPinPriceLine2.gone()
                holder.B.tvFuPinPinPrice.text = groupDouBean
                // The icon loads into the same view that already shows the plain combined text.
                Glide.with(holder.B.tvFuPinPinPrice).asDrawable()
                    .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // Plain text first, then the spanned text. Until Glide calls back, the
                            // view shows the plain text set above.
                            holder.B.tvFuPinPinPrice.text = groupDouBean
                            val spannableString = SpannableStringBuilder()
                            spannableString.append(groupDouBean)
                            // Grey starts just after the '+', so the price before it keeps the
                            // default colour while " <limit>" turns grey.
                            spannableString.setSpan(span, groupPrice.length + 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            // 修改Drawable的大小
                            resource.setBounds(0, 0, SizeUtils.dp2px(10f), SizeUtils.dp2px(10f))
                            // The ImageSpan covers exactly the '+' character between the price and
                            // the limit.
                            spannableString.setSpan(ImageSpan(resource, ImageSpan.ALIGN_BASELINE), groupPrice.length, groupPrice.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            holder.B.tvFuPinPinPrice.text = spannableString
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }
        }
    }

    /**
     * 福豆商品价格是否需要换行
     */
    private fun isNeedLineFeed(holder: ViewHolder, groupBookingString: String): Boolean {
        try {
            // Sets the same 18dp size used for display before measuring, so the width check
            // matches what will be drawn.
            holder.B.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            // The limit is 150dp converted to pixels. At density 3 that is 450px, so any text
            // measuring over 450px needs a second line. An exception during measuring counts as no
            // line break.
            if (holder.B.tvFuPinPinPrice.paint.measureText(groupBookingString) > SizeUtils.dp2px(150f)) {
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * Chooses between two renderings: a text label drawn with rounded background spans when the
     * channel tag has no icon, or an icon loaded by Glide and placed as an ImageSpan over the
     * presale prefix.
     */
    private fun showGoodsName(holder: ViewHolder, item: GoodsElement) {
        // The bound item is kept on tvName so that a late icon callback can tell the row was rebound.
        holder.B.tvName.tag = item
        if (!TextUtils.isEmpty(item.name)) {
            // getChannelTagBean returns the first tag whose mktFrontType is "9006", or else the
            // first "9005", or null.
            val channelTagsBean = getChannelTagBean(item)
            // True when there is no channel tag, or its mktIcon is null or empty; all of these use
            // the text-label path.
            if (channelTagsBean?.mktIcon?.isEmpty() != false) {
                var goodsName = ""
                // The presale text comes from string resources, so its length, and with it the
                // span ranges below, depends on the locale.
                var preSellString = holder.B.root.context.resources.getString(R.string.text_presale)
                if (item.isPreSell) {
                    goodsName += preSellString
                }
                if (!TextUtils.isEmpty(channelTagsBean?.mktText)) {
                    goodsName += channelTagsBean?.mktText
                }
                // The value built above is replaced in the three labelled cases. With presale plus
                // a channel text, showOperationLabelText returns presale followed by the possibly
                // truncated channel text, so goodsName.length marks where the product name starts.
                if (item.isPreSell && !TextUtils.isEmpty(channelTagsBean?.mktText)) {
                    goodsName = showOperationLabelText(holder.B.tvName, channelTagsBean?.mktText!!, preSellString, true)
                } else if (item.isPreSell && TextUtils.isEmpty(channelTagsBean?.mktText)) {
                    goodsName = preSellString
                } else if (!item.isPreSell && !TextUtils.isEmpty(channelTagsBean?.mktText)) {
                    goodsName = showOperationLabelText(holder.B.tvName, channelTagsBean?.mktText!!, preSellString, false)
                }
                // The labels and the name share one string. The spans below cover only the label
                // prefix, and the name after it keeps plain styling.
                val span = SpannableString(goodsName + item.name)

                // 预售标签
                val roundBackgroundColorSpanView = RoundBackgroundColorSpanView(
                    Color.parseColor("#FF3FA6FF"),
                    Color.parseColor("#FFFFFFFF")
                )

                // Missing colours fall back to fixed red and white. Color.parseColor throws on a
                // malformed colour string from the tag.
                channelTagsBean?.let {
                    roundBackgroundColorSpanForChannelName = RoundBackgroundColorSpanView(
                        Color.parseColor(it.backgroundColor ?: "#FFFF5757"),
                        Color.parseColor(it.fontColor ?: "#FFFFFFFF")
                    )
                }

                // With presale plus channel: the presale badge covers [0, presale length) and the
                // channel badge covers [presale length, goodsName length).
                if (item.isPreSell && !TextUtils.isEmpty(channelTagsBean?.mktText)) {
                    span.setSpan(roundBackgroundColorSpanView, 0, preSellString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // This range uses the length of the returned string, which may end in "..."
                    // after truncation, so the badge includes the ellipsis.
                    span.setSpan(roundBackgroundColorSpanForChannelName, preSellString.length, goodsName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.B.tvName.text = span
                } else if (item.isPreSell && TextUtils.isEmpty(channelTagsBean?.mktText)) {
                    span.setSpan(roundBackgroundColorSpanView, 0, preSellString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.B.tvName.text = span
                } else if (!item.isPreSell && !TextUtils.isEmpty(channelTagsBean?.mktText)) {
                    span.setSpan(roundBackgroundColorSpanForChannelName, 0, goodsName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.B.tvName.text = span
                } else {
                    holder.B.tvName.text = span
                }
            } else {
                var goodsName = ""
                val preSellString = holder.B.root.context.resources.getString(R.string.text_presale)
                if (item.isPreSell) {
                    goodsName = preSellString
                }
                // Plain text is shown at once, so the row is not blank while the icon loads.
                holder.B.tvName.text = goodsName + item.name
                Glide.with(holder.B.tvName).asDrawable().load(channelTagsBean?.mktIcon)
                    .into(object : CustomTarget<Drawable>() {

                        override fun onResourceReady(recource: Drawable, transition: Transition<in Drawable>?) {
                            // The row was rebound to a different item while loading, so this icon
                            // belongs to the old item and is ignored.
                            if (holder.B.tvName.tag !== item) return
                            // The bounds are shifted up by 15px and cut 9px at the bottom to line
                            // the icon up with the text; these are raw pixel offsets, not dp.
                            recource.setBounds(0, -15, recource.minimumWidth, recource.minimumHeight - 9)
                            //  设置ImageSpan.ALIGN_BASELINE 防止错位
                            val span = ImageSpan(recource, ImageSpan.ALIGN_BASELINE)
                            val ss = SpannableString(goodsName + item.name)
                            // The icon replaces the presale prefix, whose range is [0,
                            // goodsName.length). When the item is not presale, goodsName is empty,
                            // the range is [0, 0), and the text is shown unchanged.
                            ss.setSpan(span, 0, goodsName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            holder.B.tvName.text = ss
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Do nothing
                        }
                    })
            }
        }
    }

    /**
     * 显示电影
     */
    private fun setMovies(holder: ViewHolder, item: GoodsElement) {
        // Movies use a fixed 235dp image height instead of the square size used for goods.
        val bodyParams = holder.B.ivImage.layoutParams
        bodyParams.height = SizeUtils.dp2px(235f)
        holder.B.ivImage.layoutParams = bodyParams
        // logo is preferred and imgUrl is the fallback; when both are empty no load is started,
        // and the view keeps whatever image it had.
        if (!TextUtils.isEmpty(item.logo)) {
            Glide.with(holder.B.ivImage).load(item.logo)
                .placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImage)
        } else if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.B.ivImage).load(item.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImage)
        }
        // The movie card shows no price rows at all.
        holder.B.rlPromPrice.gone()
        holder.B.rlPrice.gone()
        holder.B.rlGroupGoods.gone()
        // The click URL is built at tap time, so it uses the gray flag and cached city as they are
        // at the moment of the tap.
        holder.B.root.setOnClickListener {
            val linkUrl = getDiffTypeGoodsLinkUrl(item)
            StartPageUtils.startWebPage(holder.B.root.context, linkUrl, null, LoadingDelegate.typePartLoading)
            updateElementClick(item, false)
        }
    }

    /**
     * 展示演出
     */
    private fun setShows(holder: ViewHolder, item: GoodsElement) {
        val bodyParams = holder.B.ivImage.layoutParams
        bodyParams.height = SizeUtils.dp2px(235f)
        holder.B.ivImage.layoutParams = bodyParams
        if (!TextUtils.isEmpty(item.logo)) {
            Glide.with(holder.B.ivImage).load(item.logo)
                .placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImage)
        } else if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.B.ivImage).load(item.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImage)
        }
        // Shows are the only special type with a price, and they reuse the promo price row to show
        // sellingPrice as given.
        if (!TextUtils.isEmpty(item.sellingPrice)) {
            holder.B.tvPromPrice.text = item.sellingPrice
            holder.B.rlPromPrice.visible()
        } else {
            holder.B.rlPromPrice.gone()
        }
        holder.B.rlPrice.gone()
        holder.B.rlGroupGoods.gone()

        holder.B.root.setOnClickListener {
            val linkUrl = getDiffTypeGoodsLinkUrl(item)
            StartPageUtils.startWebPage(holder.B.root.context, linkUrl, null, LoadingDelegate.typePartLoading)
            updateElementClick(item, false)
        }
    }

    /**
     * 展示商品
     */
    private fun setGoods(holder: ViewHolder, item: GoodsElement) {
        holder.B.root.setOnClickListener {
            val linkUrl = getDiffTypeGoodsLinkUrl(item)
            StartPageUtils.startWebPage(holder.B.root.context, linkUrl, null, LoadingDelegate.typePartLoading)
            updateElementClick(item, false)
        }
        // Image priority: imgUrl, then picUrl, then logo. An empty string still goes to Glide,
        // which then shows the placeholder.
        val imageUrl = when {
            !TextUtils.isEmpty(item.imgUrl) -> {
                item.imgUrl!!
            }
            !TextUtils.isEmpty(item.picUrl) -> {
                item.picUrl!!
            }
            !TextUtils.isEmpty(item.logo) -> {
                item.logo!!
            }
            else -> {
                ""
            }
        }
        // Also decides between the ranking overlay and the out-of-stock overlay, using the item's
        // tags.
        resizeImageView(holder, imageUrl, item)
        // Group items ("Y") switch to the dedicated price block and hide both normal price rows.
        if (TextUtils.equals("Y", item.promotionTag?.groupItem)) {
            showGroupBookingView(holder, item)
            holder.B.rlGroupGoods.visible()
            holder.B.rlPromPrice.gone()
            holder.B.rlPrice.gone()
            // 非福豆商品
        } else {
            holder.B.rlGroupGoods.gone()
            holder.B.rlPromPrice.visible()
            holder.B.rlPrice.visible()
            // Both unit icons load the same remote image on every bind.
            Glide.with(holder.B.ivPromUnit)
                .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
                .into(holder.B.ivPromUnit)
            Glide.with(holder.B.ivUnit)
                .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
                .into(holder.B.ivUnit)
            GrayManagerView.getInstance().setLayerGrayType(holder.B.ivUnit)
            // goodsType 13 uses price as the main value and crossedPrice as the struck-through
            // value, and each row shows only when its value is non-null.
            if (13 == item.goodsType) { // 展示售价、市场价
                if (item.price != null) {
                    ResetTextSizeUtils.resetTextSize(
                        holder.B.tvPromPrice, 143f, getBigDecimalString(BigDecimal(item.price?.toString()).toString()),
                        0f, holder.B.rllPromPrice, 18f, item.isMore
                    )
                    holder.B.rlPromPrice.visible()
                } else {
                    holder.B.rlPromPrice.gone()
                }
                if (item.crossedPrice != null) {
                    ResetTextSizeUtils.resetTextSize(
                        holder.B.tvPrice, 143f, getBigDecimalString(BigDecimal(item.crossedPrice?.toString()).toString()),
                        0f, holder.B.rllLinePrice, 12f
                    )
                    holder.B.rlPrice.visible()
                } else {
                    holder.B.rlPrice.gone()
                }
            } else {
                // For other goods, a full promotionTag pair (promPrice, salePrice) takes priority
                // over the item's own promPrice and price. The inner null checks always pass,
                // because the outer condition already requires both values.
                if (item.promotionTag?.promPrice != null && item.promotionTag?.salePrice != null) {
                    if (item.promotionTag?.promPrice != null) {
                        ResetTextSizeUtils.resetTextSize(
                            holder.B.tvPromPrice, 121f,
                            getBigDecimalString(BigDecimal(item.promotionTag?.promPrice?.toString()).toString()), 30f, holder.B.rllPromPrice, 18f
                        )
                        holder.B.rlPromPrice.visible()
                    } else {
                        holder.B.rlPromPrice.gone()
                    }
                    if (item.promotionTag?.salePrice != null) {
                        ResetTextSizeUtils.resetTextSize(
                            holder.B.tvPrice, 143f,
                            getBigDecimalString(BigDecimal(item.promotionTag?.salePrice?.toString()).toString()), 0f, holder.B.rllLinePrice, 12f
                        )
                        holder.B.rlPrice.visible()
                    } else {
                        holder.B.rlPrice.gone()
                    }
                } else if (item.promPrice != null && item.price != null) {
                    // No promotionTag pair: the item's promPrice goes in the main row and price in
                    // the struck-through row.
                    ResetTextSizeUtils.resetTextSize(
                        holder.B.tvPromPrice, 121f, getBigDecimalString(BigDecimal(item.promPrice?.toString()).toString()), 30f, holder.B.rllPromPrice, 18f
                    )
                    ResetTextSizeUtils.resetTextSize(
                        holder.B.tvPrice, 143f, getBigDecimalString(BigDecimal(item.price?.toString()).toString()), 0f, holder.B.rllLinePrice, 12f
                    )
                    holder.B.rlPromPrice.visible()
                    holder.B.rlPrice.visible()
                } else if (item.promPrice != null && item.price == null) {
                    // Only a promo price: show it in the main row and hide the struck-through row.
                    ResetTextSizeUtils.resetTextSize(
                        holder.B.tvPromPrice, 121f, getBigDecimalString(BigDecimal(item.promPrice?.toString()).toString()), 30f, holder.B.rllPromPrice, 18f
                    )
                    holder.B.rlPromPrice.visible()
                    holder.B.rlPrice.gone()
                } else if (item.promPrice == null && item.price != null) {
                    // Only a regular price: it moves into the main promo row with the main-row
                    // sizing, and the struck-through row is hidden.
                    ResetTextSizeUtils.resetTextSize(
                        holder.B.tvPromPrice, 121f, getBigDecimalString(BigDecimal(item.price?.toString()).toString()), 30f, holder.B.rllPromPrice, 18f, item.isMore
                    )
                    holder.B.rlPromPrice.visible()
                    holder.B.rlPrice.gone()
                }
            }
        }
    }

    /**
     * Gray mode builds URLs from the provider's channel and the union code; otherwise from the
     * item's own channel and goods type.
     */
    private fun getDiffTypeGoodsLinkUrl(item: GoodsElement): String {
        return if (UnityShopProvider.isGray()) {
            getLinkUrlForGoods(item)
        } else {
            getLinkUrl(item)
        }
    }

    private fun getLinkUrl(item: GoodsElement): String {
        // The item channel becomes the channelId query value: 1 and 6 stay as they are, 2 becomes
        // empty, and anything else, including null, becomes 0.
        val channel = when (item.channel) {
            1 -> {
                item.channel
            }
            6 -> {
                item.channel
            }
            2 -> {
                ""
            }
            else -> {
                0
            }
        }
        var linkUrl = ""
        // goodsType 0 goes to the product detail path and 13 to the program detail path, where the
        // promotionTag goodsId wins over the item goodsId. Every other type goes to the birthday
        // goods path keyed by SPU.
        if (item.goodsType == 0) {
            linkUrl = "${EnvStoreProvider.getBaseUrl()}/tmall/product/detail?cid=${item.categoryId}&gid=${item.promotionTag?.goodsId ?: item.goodsId}&channelId=${channel}&city=${
                MemberInfoManager.getCacheCityInfo()?.cityId
            }" // 实物商品
        } else if (item.goodsType == 13) {
            linkUrl = "${EnvStoreProvider.getBaseUrl()}/offactivities/programDetail?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&projectId=${item.promotionTag?.goodsId ?: item.goodsId}"
        } else {
            // spuId is used only when it is positive; a null, zero or negative spuId falls back to
            // mallSpuId, which may itself be null.
            val goodsId = when {
                item.spuId != null -> {
                    if (item.spuId!! > 0) {
                        item.spuId
                    } else {
                        item.mallSpuId
                    }
                }
                else -> {
                    item.mallSpuId
                }
            }
            linkUrl =
                "${EnvStoreProvider.getBaseUrl()}/birthday/goods/detail/${goodsId}?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&keyword=null&reload=1"
        }
        return linkUrl
    }

    private fun getLinkUrlForGoods(item: GoodsElement): String {
        // The union code and city are read fresh on each call, and either may be null, in which
        // case it appears as "null" in the URL.
        val unionCode = UnityShopProvider.getUnityShop()?.mallUnionCode
        val cityId = MemberInfoManager.getCacheCityInfo()?.cityId
        // Channel 2 gives an empty channelId; every other value goes through toString.
        val channelId = if (this.channel == 2) {
            ""
        } else {
            this.channel.toString()
        }
        // This switches on the provider's channel, not item.channel, so all rows from one provider
        // share the branch. Channels 1 and 6 link by item.id.
        when (this.channel) {
            1 -> {
                val linkUrl = "newmovie/movieDetail?id=${item.id}&union=${unionCode}&city=${cityId}&keyword=null&reload=1"
                return EnvStoreProvider.getCropUrl() + linkUrl
            }
            6 -> {
                val linkUrl = "drama_h5/show/detail/${item.id}?union=${unionCode}&city=${cityId}&keyword=null&reload=1"
                return EnvStoreProvider.getCropUrl() + linkUrl
            }
            else -> {
                // goodsType 13 links to program detail and 0 to product detail, with the
                // promotionTag goodsId preferred; both paths are joined onto getCropUrl.
                if (item.goodsType == 13) {
                    val linkUrl = "offactivities/programDetail?union=${unionCode}&city=${cityId}&projectId=${item.promotionTag?.goodsId ?: item.goodsId}"
                    return EnvStoreProvider.getCropUrl() + linkUrl
                    // 实物商品
                } else if (item.goodsType == 0) {
                    val linkUrl =
                        "tmall/product/detail?union=${unionCode}&cid=${item.categoryId}&gid=${item.promotionTag?.goodsId ?: item.goodsId}&channelId=${channelId}"
                    return EnvStoreProvider.getCropUrl() + linkUrl
                } else {
                    // 生日
                    val goodsId = when {
                        item.spuId != null -> {
                            if (item.spuId!! > 0) {
                                item.spuId
                            } else {
                                item.mallSpuId
                            }
                        }
                        else -> {
                            item.mallSpuId
                        }
                    }
                    // A non-null h5GoodsUrl is returned as it is and replaces the built birthday
                    // URL.
                    val linkUrl = item.h5GoodsUrl ?: "${EnvStoreProvider.getBfdCmsUrl()}union/${unionCode}/birthday/goods/detail/${goodsId}?union=${unionCode}&city=${cityId}&keyword=null&reload=1"
                    return linkUrl
                }
            }
        }
    }

    /**
     * Null or empty input gives an empty string, and anything else goes through
     * StringUtils.subZeroAndDot. Callers often pass BigDecimal strings, and a null value reaches
     * here as the text "null".
     */
    private fun getBigDecimalString(price: String?): String {
        if (price.isNullOrEmpty()) {
            return ""
        }
        return StringUtils.subZeroAndDot(price)
    }

    /**
     * The request is sent when the returned LiveData first becomes active, meaning when it is
     * observed.
     */
    private fun positionExternalGetCityAddressInfo() = liveData {
        val response = SkuApi.serVice.positionExternalGetCityAddressInfo()
        emit(response)
    }

    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    private fun dealPositionExternalGetCityAddressInfo(holder: ViewHolder, item: GoodsElement) {
        // Each call creates a new LiveData and observer, so every cart tap sends its own request.
        positionExternalGetCityAddressInfo().observeForever {
            // The part loading indicator appears only after the address reply arrives, and one of
            // the add-to-cart branches hides it.
            LoadingDelegate.showPartNoIpLoading(holder.B.root.context)
            // Any code other than "200", or a null reply, still adds to the cart, but with a null
            // address, which leads to DefalutCityAddress defaults.
            if (TextUtils.equals("200", it?.code)) {
                dealNewCartContractAddCartItem(holder, item, it?.data)
            } else {
                dealNewCartContractAddCartItem(holder, item, null)
            }
        }
    }

    // 判断是否多sku
    @SuppressLint("CheckResult")
    private fun dealNewCartContractAddCartItem(holder: ViewHolder, item: GoodsElement, getCityAddressInfoBean: GetCityAddressInfoBean?) {
        // Zero or one spec adds directly. With one spec the quantity is that spec's buyMin as
        // text; with none it is "1".
        if (item.specList.isNullOrEmpty() || (item.specList?.size == 1)) {
            newCartContractAddCartItem(
                item.categoryId, item.goodsId,
                getCityAddressInfoBean, if (item.specList.isNullOrEmpty()) {
                    "1"
                } else {
                    item.specList!![0].buyMin.toString()
                }
            ).observeForever {
                // The loading started in dealPositionExternalGetCityAddressInfo is hidden before
                // the result is handled.
                LoadingDelegate.hidePartNoIpLoading()
                // newCartContractAddCartItem emits null when the request throws, and that shows
                // the failure state.
                if (null == it) {
                    LoadingDelegate.showFailureModelLoading(holder.B.root.context, "")
                    return@observeForever
                }
                // Codes "1000000" and "1000001" open the guest or experience login popup on the
                // top activity, and only if that activity is a FragmentActivity.
                if (TextUtils.equals("1000000", it.code)) { // 游客用户，提示登录
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity != null && topActivity is FragmentActivity) {
                        GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                    }
                } else if (TextUtils.equals("1000001", it.code)) { // 体验用户，提示登录
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity != null && topActivity is FragmentActivity) {
                        GuestInterceptPopupDelegate.show(topActivity, LoginMode.EXPERIENCE_MODE)
                    }
                } else if (TextUtils.equals("200", it.code)) {
                    // Success broadcasts a cart refresh with the value false, then shows the
                    // success state.
                    LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                    LoadingDelegate.showSuccessModelLoading(holder.B.root.context, "")
                } else {
                    LoadingDelegate.showFailureModelLoading(holder.B.root.context, "")
                }
            }
        } else if (!item.specList.isNullOrEmpty() && item.specList!!.size > 1) {
            // More than one spec: fetch the SKU list, then its promotion tags, then show the
            // chooser.
            cmsMaxBffApiPageGoodsFindSkuListAndTags(item).observeForever {
                LoadingDelegate.hidePartNoIpLoading()
                // Only code "0" with a non-null body goes on; any other reply ends the flow
                // quietly after hiding the loading.
                if (TextUtils.equals("0", it?.code)) {
                    if (it?.body != null) {
                        // Promotion tags are fetched for every SKU in the list in a single
                        // request.
                        queryGwTradePromotionTagsV2ForFindSku(it.body!!).observeForever { promotionTagList ->
                            if (promotionTagList.isNullOrEmpty()) {
                                // An empty or null tag list still opens the popup, with the SKUs
                                // left untagged.
                                showFindSkuView(holder, it, item, getCityAddressInfoBean)
                            } else {
                                // Each SKU gets the tag whose categoryId and goodsId both match.
                                // If several tags match, the last one in the list is kept.
                                it.body?.forEach { findSkuListAndTags ->
                                    promotionTagList?.forEach { promotionTag ->
                                        if (findSkuListAndTags.categoryId == promotionTag.categoryId && findSkuListAndTags.goodsId == promotionTag.goodsId) {
                                            findSkuListAndTags.promotionTag = promotionTag
                                        }
                                    }
                                }
                                showFindSkuView(holder, it, item, getCityAddressInfoBean)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示多sku弹框
     */
    private fun showFindSkuView(
        holder: ViewHolder,
        it: ResponseX<ArrayList<FindSkuListAndTagsBean>>,
        item: GoodsElement,
        getCityAddressInfoBean: GetCityAddressInfoBean?
    ) {
        // The popup's Builder uses the row's context plus the provider's activity. It receives the
        // SKU list and analytics data, where mallSpuId and goodsId each fall back to item.id.
        FindSkuListAndTagsBottomPopupView.Builder(
            holder.B.root.context,
            activity
        ).setSkuList(it.body)
            .setGrowingData(item.mallSpuId ?: item.id, item.goodsId ?: item.id, item.name, flootNum, true, title, item.startTime)
            .setCallback(object :
                FindSkuListAndTagsBottomPopupView.Callback {
                // Adds the SKU chosen in the popup with the quantity picked there, using the
                // address already fetched for this tap.
                override fun confirm(popup: BottomPopupView, findSkuListAndTagsBean: FindSkuListAndTagsBean, goodsNum: String) {
                    newCartContractAddCartItem(
                        findSkuListAndTagsBean?.categoryId, findSkuListAndTagsBean?.goodsId,
                        getCityAddressInfoBean, goodsNum
                    ).observeForever {
                        if (null == it) {
                            LoadingDelegate.showFailureModelLoading(holder.B.root.context, "")
                            return@observeForever
                        }
                        if (TextUtils.equals("200", it.code)) {
                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                            LoadingDelegate.showSuccessModelLoading(holder.B.root.context, "")
                            // The popup closes only on success, so the user can retry after a
                            // failure or after logging in.
                            popup.dismiss()
                        } else if (TextUtils.equals("1000000", it.code)) { // 游客用户，提示登录
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity != null && topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                            }
                        } else if (TextUtils.equals("1000001", it.code)) { // 体验用户，提示登录
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity != null && topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(topActivity, LoginMode.EXPERIENCE_MODE)
                            }
                        } else {
                            LoadingDelegate.showFailureModelLoading(holder.B.root.context, "")
                        }
                    }
                }

                override fun cancel(popup: BottomPopupView) {
                }

            }).show()
    }

    /**
     * 加入购物车
     */
    private fun newCartContractAddCartItem(categoryId: Long?, goodsId: Long?, cityAddressInfo: GetCityAddressInfoBean?, goodsNum: String?): LiveData<ResponseX<Any>?> {
        // A null address gives a default-constructed address. Otherwise district, city, region and
        // the first street entry are copied, with ids widened to Long.
        if (cityAddressInfo == null) {
            defaultCityAddress = DefalutCityAddress()
        } else {
            defaultCityAddress = DefalutCityAddress(
                cityAddressInfo.district.id.toLong(),
                cityAddressInfo.district.nameCh,
                cityAddressInfo.city.id.toLong(),
                cityAddressInfo.city.nameCh,
                cityAddressInfo.region.id.toLong(),
                cityAddressInfo.region.nameCh,
                cityAddressInfo.streetList[0].id.toLong(),
                cityAddressInfo.streetList[0].nameCh,
            )
        }
        // Any exception while building the JSON or calling the API is turned into a null emission,
        // so every caller treats null as a failed add.
        return liveData {
            try {
                val json = JsonCreator()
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
                    .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                    .create()
                // This suspend call is made in the liveData coroutine, and its reply is emitted
                // once.
                val response = SkuApi.serVice.newCartContractAddCartItem(json)
                emit(response)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    /**
     * 获取sku列表
     */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTags(item: GoodsElement) = liveData {
        // Sends the whole GoodsElement to the SKU endpoint and emits the reply once, with no
        // exception handling here.
        val response = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuListAndTags(item)
        emit(response)
    }

    /**
     * 获取商品标签
     */
    private fun queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList: ArrayList<FindSkuListAndTagsBean>?): LiveData<ArrayList<PromotionTag>> {
        // The request body: platform 1, the cached city id (may be null), a goodsList of
        // (categoryId, goodsId) pairs, and the current language.
        val map = hashMapOf<String, Any?>()
        map["platform"] = 1
        map["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val promotionGoodsList: MutableList<PromotionGoods> = mutableListOf()
        // A null SKU list gives an empty goodsList instead of skipping the request.
        findSkuListAndTagsBeanList?.forEach {
            promotionGoodsList.add(
                PromotionGoods(
                    it.categoryId, it.goodsId
                )
            )
        }
        map["goodsList"] = promotionGoodsList
        map["dfLang"] = LanguageUtil.getStaticLanguage()
        return liveData {
            val response = SkuApi.serVice.queryGwTradePromotionTagsV2ForFindSku(map)
            emit(response)
        }
    }

    /**
     * 获取渠道的tag
     */
    private fun getChannelTagBean(item: GoodsElement): GoodsTag? {
        // Null or empty tags mean no channel tag, and the name is rendered with no channel label.
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        // Collects "9005" tags so one can be returned if no "9006" tag turns up before the end of
        // the list.
        val tagsArrayListList = arrayListOf<GoodsTag>()
        item.promotionTag?.tags?.forEachIndexed { index, any ->
            val any1 = any as GoodsTag
            // A "9006" tag returns immediately, so it wins even if "9005" tags come before it.
            if (TextUtils.equals(any1.mktFrontType, "9006")) {
                return any1
            } else if (TextUtils.equals(any1.mktFrontType, "9005")) {
                // Example: tags ["9005" A, "x", "9005" B] have no "9006", so when the last index
                // is reached A, the first collected, is returned.
                tagsArrayListList.add(any1)
            }
            // This check runs only on the last element, and only there can a "9005" tag be
            // returned.
            if (index == item.promotionTag?.tags!!.size - 1) {
                if (tagsArrayListList.isNotEmpty()) {
                    return tagsArrayListList[0]
                }
            }
        }
        return null
    }

    /**
     * 获取商品状态的tag
     */
    private fun getGoodsTagBean(item: GoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        // Returns the first tag whose type is "2", or null when none match.
        item.promotionTag?.tags?.forEach {
            if (TextUtils.equals(it.type, "2")) {
                return it
            }
        }
        return null
    }

    /**
     * 设置图片高度，并加载图片
     */
    private fun resizeImageView(holder: ViewHolder, imageUrl: String, item: GoodsElement) {
        // Square tile size: half the screen width minus 30dp. At 1080px wide and density 3: (1080
        // - 90) / 2 = 495px.
        val screenWidth: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 2
        // 设置图片高度
        var bodyParams = holder.B.ivImage.layoutParams
        bodyParams.height = screenWidth
        holder.B.ivImage.layoutParams = bodyParams
        Glide.with(holder.B.ivImage.context).load(imageUrl)
            .placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImage)
        val goodsTagBean = getGoodsTagBean(item)
        // A type-"2" tag shows its mktIcon as a full-size overlay and hides the out-of-stock
        // overlay, so ranking wins over the stock flag.
        if (TextUtils.equals(goodsTagBean?.type, "2")) { // 展示榜单图
            holder.B.ivImageBangStick.visible()
            holder.B.rlOutOfStock.gone()
            bodyParams = holder.B.ivImageBangStick.layoutParams
            bodyParams.height = screenWidth
            holder.B.ivImageBangStick.layoutParams = bodyParams
            Glide.with(holder.B.ivImageBangStick.context).load(goodsTagBean?.mktIcon).placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImageBangStick)
        } else { // 非榜单图
            holder.B.ivImageBangStick.gone()
            // With no ranking tag, the out-of-stock overlay follows promotionTag.outOfStock, and
            // null counts as in stock.
            if (item.promotionTag?.outOfStock ?: false) {
                holder.B.rlOutOfStock.visible()
            } else {
                holder.B.rlOutOfStock.gone()
            }
        }
    }

    /**
     * 商品点击事件
     */
    private fun updateElementClick(item: GoodsElement, isIvMallCartClick: Boolean) {
        // Builds one analytics click. The element name tells cart taps apart from card taps, and
        // goodsType is sent only for card taps.
        val params = JSONObject()
        params.put("df_pagename", CMSPageConfig.pageName)
        params.put("df_pageType", CMSPageConfig.pageTypeName)
        params.put("df_modulename", "Tab标签")
        params.put("df_elementname", if (isIvMallCartClick) "点击加购物车" else "点击tab商品")
        params.put("df_content", title)
        // goodsType 13 reports goodsId as the SPU code; the other types report mallSpuId, or else
        // id.
        if (item.goodsType == 13) {
            params.put("df_spu_code", item.goodsId?.toString())
        } else {
            params.put("df_spu_code", item.mallSpuId?.toString() ?: item.id?.toString())
        }
        if (!isIvMallCartClick) {
            params.put("df_goodsType", item.goodsTypeDesc)
        }
        params.put("df_goodsname", item.name)
        params.put("df_floorNum", flootNum)
        params.put("df_goodsid", item.goodsId)
        // Group items of style "1" or "2" with both values set also report cash (price minus
        // limit, rounded half up to two decimals) and beans (the limit).
        if (TextUtils.equals("Y", item.promotionTag?.groupItem)) {
            if (TextUtils.equals("1", item.promotionTag?.groupItemClassStyle) || TextUtils.equals("2", item.promotionTag?.groupItemClassStyle)) {
                if (item.promotionTag?.groupItemPrice != null && item.promotionTag?.groupItemPriceLimit != null) {
                    val cash = item.promotionTag?.groupItemPrice!!
                    val beans = item.promotionTag?.groupItemPriceLimit
                    params.put("df_cash", getBigDecimalString(BigDecimal((cash - beans!!).toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()))
                    params.put("df_beans", getBigDecimalString(BigDecimal(item.promotionTag?.groupItemPriceLimit?.toString()).toString()))
                }
            }
        }
        // Sent synchronously on the click thread, with no check on the add-to-cart result.
        GrowingIOUtils.elementClickCms(params)
    }

    /**
     * Routes to the login page with the for-result flag set; the result callback does nothing.
     */
    private fun goLogin(context: Context) {
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, object : RouterCallback {
                override fun onResult(result: Result) {
                }
            })
    }

    /**
     * @param tvName 商品名控件
     * @param mktText 商品标签
     * @param preSellName 预售
     * @param isShowPreSellName 是否显示预售
     */
    private fun showOperationLabelText(tvName: TextView, mktText: String, preSellName: String, isShowPreSellName: Boolean = false): String {
        // 设计稿总宽度
        var goodsTextTotalWidth: Int
        // The width available for the label is half the screen minus 25dp, minus 20dp, and minus
        // 70px more when presale is shown. At 1080px wide and density 3: (1080 - 75) / 2 - 60 =
        // 442, or 372 with presale.
        if (isShowPreSellName) {
            // 商品名称可用宽度，需再减去预售标宽度（70px）
            goodsTextTotalWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2 - SizeUtils.dp2px(20f) - 70
        } else {
            // 商品名称可用宽度
            goodsTextTotalWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2 - SizeUtils.dp2px(20f)
        }
        // listTitle 标题
        var listTitleNew = "$preSellName$mktText"
        // length is the end index for trimming; each branch sets it again to the string it trims.
        var length: Int = mktText.length - 1
        var width2 = tvName.paint.measureText(mktText)
        // widthMarket按照最新字符数量来计算的宽度
        var widthMarket = tvName.paint.measureText(listTitleNew)
        // The trimmed text must leave room for this ellipsis, so the target width is the available
        // width minus its measured width.
        val deleteStr = "..."
        val widthKongGe = tvName.paint.measureText(deleteStr)
        if (isShowPreSellName) {
            length = listTitleNew.length - 1
            // With presale, the presale prefix and the label are measured together, so trimming
            // can also cut into the presale text when the label is short.
            if (widthMarket > goodsTextTotalWidth) { // 判断标题的宽度是否大于设计图中蓝色背景的宽度(标签的宽度)
                // 进入循环看是否能放下标签不放下截取
                while (widthMarket > goodsTextTotalWidth - widthKongGe) {
                    // Drops one character from the end per pass and measures again, until the text
                    // plus "..." fits.
                    listTitleNew = listTitleNew.substring(0, length)
                    widthMarket = tvName.paint.measureText(listTitleNew)
                    length -= 1
                }
                // The ellipsis is added only when trimming ran; text that fits is returned
                // unchanged.
                listTitleNew += deleteStr
                return listTitleNew
            } else {
                return listTitleNew
            }
        } else {
            // Without presale, only mktText is measured and trimmed, and the result holds no
            // presale prefix.
            length = mktText.length - 1
            // Example: a label measuring 500px against 442px available is cut one character at a
            // time until it is at most 442 minus the ellipsis width.
            if (width2 > goodsTextTotalWidth) { // 判断标题的宽度是否大于设计图中蓝色背景的宽度(标签的宽度)
                // 进入循环看是否能放下标签不放下截取
                while (width2 > goodsTextTotalWidth - widthKongGe) {
                    listTitleNew = mktText.substring(0, length)
                    width2 = tvName.paint.measureText(listTitleNew)
                    length -= 1
                }
                listTitleNew += deleteStr
                return listTitleNew
            } else {
                return mktText
            }
        }
    }

    /**
     * Marks the row as attached and schedules an exposure check 200 ms later.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewHolder = holder as ViewHolder
        // The tag key is the image view's id, and the flag lives on itemView, so it follows the
        // holder through recycling.
        holder.itemView.setTag(viewHolder.B.ivImage.id, true)
        // 创建定时任务
        createExposeTask(holder)
    }

    /**
     * Clearing the flag on detach makes a pending exposure task for this holder send nothing.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val viewHolder = holder as ViewHolder
        holder.itemView.setTag(viewHolder.B.ivImage.id, false)
    }

    /**
     * Each attach creates a new Timer with one task, so scrolling a row in and out schedules one
     * check per attach.
     */
    private fun createExposeTask(holder: BaseViewHolder) {
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                uploadExposeEvent(holder)
            }
        }
        // The task runs on the Timer's own background thread, not the main thread.
        timer.schedule(task, 200)
    }

    /**
     * Sends an exposure event only if, after the delay, the list is on screen, the row is still
     * attached, and its position is valid in the adapter data.
     */
    private fun uploadExposeEvent(holder: BaseViewHolder) {
        if (!mRootViewInScreen) {
            return
        }
        val viewHolder = holder as ViewHolder
        // A missing or non-Boolean tag means attach never ran for this holder, so nothing is sent.
        val tag = holder.itemView.getTag(viewHolder.B.ivImage.id)
        if (tag !is Boolean) {
            return
        }
        if (!tag) {
            return
        }
        // A negative position means the holder is no longer bound to an adapter position.
        if (holder.adapterPosition < 0) {
            return
        }
        // Guards against positions past the end of data, which can change between attach and the
        // timer firing.
        if (adapter?.data.isNullOrEmpty() || holder.adapterPosition > adapter?.data!!.size - 1) {
            return
        }
        val position = holder.adapterPosition
        if (position >= 0 && position <= adapter?.data!!.size - 1) {
            // The element is read from the adapter by position, not from convert, so the event
            // describes whatever item is at that position now.
            val element = (adapter as BaseProviderMultiAdapter<GoodsElement>).data[position]
            val params = JSONObject()
            params.put("df_modulename", "Tab标签")
            params.put("df_contentTitle", title)
            params.put("df_goodsid", element.goodsId)
            // Group items of style "1" or "2" with both values set add cash and beans, computed as
            // in updateElementClick.
            if (TextUtils.equals("Y", element.promotionTag?.groupItem)) {
                if (TextUtils.equals("1", element.promotionTag?.groupItemClassStyle) || TextUtils.equals("2", element.promotionTag?.groupItemClassStyle)) {
                    if (element.promotionTag?.groupItemPrice != null && element.promotionTag?.groupItemPriceLimit != null) {
                        val cash = element.promotionTag?.groupItemPrice!!
                        val beans = element.promotionTag?.groupItemPriceLimit
                        params.put("df_cash", getBigDecimalString(BigDecimal((cash - beans!!).toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()))
                        params.put("df_beans", getBigDecimalString(BigDecimal(element.promotionTag?.groupItemPriceLimit?.toString()).toString()))
                    }
                }
            }
            // Exposure is reported from the timer thread.
            GrowingIOUtils.exposureEventCms(params)
        }
    }

}

/**
 * File-private shorthand used by this provider to show a view.
 */
private fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * File-private shorthand used by this provider to hide a view without keeping its space.
 */
private fun View.gone() {
    visibility = View.GONE
}
