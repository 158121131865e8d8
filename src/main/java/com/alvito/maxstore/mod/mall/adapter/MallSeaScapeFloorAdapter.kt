/*
 * Binds a list of GoodsElement items into goods cards for a RecyclerView, showing an image, an
 * optional sticker, a name with pre-sale and channel labels, tag rows, a discount row, and either
 * a normal price or a group-buy price, plus a click that opens a web detail page. onBindViewHolder
 * runs a fixed series of show helpers for each position, and each helper rewrites the visibility
 * and content of its own views because holders are reused. Some text is first set as plain text
 * and later replaced by a Glide callback that adds icon spans. The bound element is stored as the
 * view's tag so that a late callback for a recycled holder is dropped. Clicks send a tracking
 * event and open the URL built by getLinkUrl, and attaching a holder to the window stores an
 * exposure record in CMSPageConfig.seaScapeFloorAllVisibleMap under a floor-and-position key.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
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
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsTag
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.GrayManagerView
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallSeaScapeFloorGoodsAdapterBinding
import com.alvito.maxstore.mod.mall.view.CenterAlignImageSpan
import com.alvito.maxstore.mod.mall.view.GroupBookingRoundBackgroundColorSpanView
import com.alvito.maxstore.mod.mall.view.RoundBackgroundColorSpanView
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject
import java.math.BigDecimal

/**
 * floorNum is only written into the tracking maps and the exposure key. goodsElementList is read
 * by position and never changed here.
 */
class MallSeaScapeFloorAdapter(
    val floorNum: String?,
    val goodsElementList: ArrayList<GoodsElement>
) :
    RecyclerView.Adapter<MallSeaScapeFloorAdapter.ViewHolder>() {

    /**
     * This single span instance is shared by all holders. showGoodsName reassigns it on each bind
     * whose element has a channel tag, and uses it right away for that bind's name text.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: RoundBackgroundColorSpanView

    /**
     * The holder only carries the view binding, and every helper reaches its views through mBind.
     */
    class ViewHolder(val mBind: MallSeaScapeFloorGoodsAdapterBinding) :
        RecyclerView.ViewHolder(mBind.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself. The
         * parent is still passed so the root's layout params are resolved.
         */
        val binding = MallSeaScapeFloorGoodsAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The order of the calls below has one constraint: showGroupBookingOrGoodsPrice decides
        // which price rows are visible before the group-buy or normal price text is filled in.
        val goodsBean = goodsElementList[position]
        //设置边框背景
        showFrontImageBg(holder, goodsBean)
        //设置商品图片
        showGoodsImage(holder, goodsBean)
        //商品贴纸图片
        showGoodsBangStickImage(holder, goodsBean)
        //商品名称
        showGoodsName(holder, goodsBean)
        //商品潮流标签、指导标签
        showGoodsTagView(holder, goodsBean)
        //折扣标签
        showDiscountTagUI(holder, goodsBean)
        //团购商品、普通商品
        showGroupBookingOrGoodsPrice(holder, goodsBean)
        //福豆🫘
        showFudouImage(holder)
        //卖点
        showFrontButtonImage(holder, goodsBean)
        //商品详情跳转
        dealItemClickListener(holder, goodsBean)
    }

    /**
     * 是否换行
     */
    private fun isNeedLineFeed(holder: ViewHolder, groupBookingString: String): Boolean {
        // Measures the text at the same 18dp size used for the group price, so the result matches
        // what will be drawn. For example, a string that measures 460px on a device where 150dp is
        // 450px returns true, and the caller moves the bean part to a second line. Any exception
        // leaves the result false, which keeps everything on one line.
        var isNeedLineFeed = false
        try {
            // The size is set before measuring because the paint's current size may still be left
            // over from an earlier bind.
            holder.mBind.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18f).toFloat()
            )
            val desiredWidth =
                holder.mBind.tvFuPinPinPrice.paint.measureText(groupBookingString)
            if (desiredWidth > SizeUtils.dp2px(150f)) {
                isNeedLineFeed = true
            }
        } catch (e: Exception) {

        }
        return isNeedLineFeed
    }

    /**
     * 展示团购文字显示规则
     */
    private fun showGroupBookingView(holder: ViewHolder, goodsElement: GoodsElement) {
        var groupPrices = ""
        var groupTipString = ""
        // Marks the view with the element now bound. The Glide callbacks below compare against
        // this tag and skip their update if the holder has since been rebound to another element.
        holder.mBind.tvFuPinPinPrice.tag = goodsElement

        // Style "1" shows the group price followed by the bean-limit text. Style "2" shows the
        // cash part, which is price minus limit, followed by "+" and a bean icon with the limit.
        // Any other style leaves the group views as the last bind set them.
        if (TextUtils.equals("1", goodsElement.promotionTag?.groupItemClassStyle)) {
            holder.mBind.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18f).toFloat()
            )
            // When the flag is "Y", a yen sign is put in front, so it also counts toward the
            // length checked below.
            if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItemShowRmbSymbol)) {
                groupPrices =
                    "\u00a5" + getBigDecimalString(goodsElement.promotionTag?.groupItemPrice?.let {
                        BigDecimal(
                            it.toString()
                        )
                    }.toString())
            } else {
                groupPrices =
                    getBigDecimalString(goodsElement.promotionTag?.groupItemPrice?.let {
                        BigDecimal(
                            it.toString()
                        )
                    }.toString())
            }
            // Style "1" turns off the fake bold that style "2" may have set on this recycled view,
            // and it hides the second line.
            holder.mBind.tvFuPinPinPrice.paint.isFakeBoldText = false
            holder.mBind.tvFuPinPinPriceLine2.visibility = View.GONE
            // Uses the character count rather than the measured width. For example, "¥129.9" has 6
            // characters, which is over 5, so the limit text goes into the separate easyTvGroupTag
            // view. "¥99" has 3 characters, so the limit text is appended inline.
            val measureText: Float = groupPrices.length.toFloat()
            // The long case uses the price string alone as the main text, so only the price is
            // bolded and the limit appears only in the tag view.
            if (measureText > 5) {
                holder.mBind.easyTvGroupTag.visibility = View.VISIBLE
                groupTipString = groupPrices
                if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItemShowRmbSymbol)) {
                    holder.mBind.easyTvGroupTag.text = "福豆可抵" + getBigDecimalString(
                        goodsElement.promotionTag?.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString()
                    ) + "元"
                } else {
                    holder.mBind.easyTvGroupTag.text = "福豆可抵" + getBigDecimalString(
                        goodsElement.promotionTag?.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString()
                    )
                }
                var spStr = SpannableString(groupTipString)
                val styleSpan = StyleSpan(Typeface.BOLD)
                // The bold covers the whole string here, because groupTipString equals groupPrices
                // in this branch.
                spStr.setSpan(styleSpan, 0, groupPrices.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.mBind.tvFuPinPinPrice.text = spStr
            } else {
                // The short case joins the price and the limit with one space. Index
                // groupPrices.length is that space, which is why the label spans below start one
                // character later.
                holder.mBind.easyTvGroupTag.visibility = View.GONE
                if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItemShowRmbSymbol)) {
                    groupTipString = groupPrices + " 福豆可抵" + getBigDecimalString(
                        goodsElement.promotionTag?.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString()
                    ) + "元"
                } else {
                    groupTipString = groupPrices + " 福豆可抵" + getBigDecimalString(
                        goodsElement.promotionTag?.groupItemPriceLimit?.let {
                            BigDecimal(
                                it.toString()
                            )
                        }.toString()
                    )
                }

                // The rounded background and the 0.7 relative size both cover the limit text from
                // after the space to the end. With "¥99 福豆可抵30元", that is index 4 to the end.
                val operationLabelBgSpan = GroupBookingRoundBackgroundColorSpanView(
                    Color.parseColor("#FFFF5757"),
                    Color.parseColor("#FFFFFFFF"),
                    true
                )
                var spStr = SpannableString(groupTipString)
                val styleSpan = StyleSpan(Typeface.BOLD)
                spStr.setSpan(
                    styleSpan,
                    0,
                    groupPrices.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // INCLUSIVE_INCLUSIVE lets the background grow if text is inserted at either edge
                // of the label. The other spans here do not extend past their end.
                spStr.setSpan(
                    operationLabelBgSpan,
                    groupPrices.length + 1,
                    groupTipString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spStr.setSpan(
                    RelativeSizeSpan(0.7f),
                    groupPrices.length + 1,
                    groupTipString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.mBind.tvFuPinPinPrice.text = spStr
            }
        } else if (TextUtils.equals("2", goodsElement.promotionTag?.groupItemClassStyle)
            && goodsElement.promotionTag?.groupItemPrice != null
            && goodsElement.promotionTag?.groupItemPriceLimit != null) {
            // Both lines get the same 18dp size, so a price split across two lines stays the same
            // height.
            holder.mBind.tvFuPinPinPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18f).toFloat()
            )
            holder.mBind.tvFuPinPinPriceLine2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.dp2px(18f).toFloat()
            )
            // The non-null checks in the branch condition let the !! here pass on the shown path.
            // The difference is the cash amount shown.
            val mGroupItemPrice =
                goodsElement.promotionTag?.groupItemPrice!! - goodsElement.promotionTag?.groupItemPriceLimit!!
            if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItemShowRmbSymbol)) {
                // Rounds the cash part to two places half up before formatting. For example, 99.9
                // minus 30 gives 69.90, which is then passed to getBigDecimalString.
                groupPrices = "\u00a5" + getBigDecimalString(
                    BigDecimal(
                        mGroupItemPrice.toString()
                    ).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
            } else {
                groupPrices = getBigDecimalString(
                    BigDecimal(
                        mGroupItemPrice.toString()
                    ).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
            }
            // Style "2" draws both lines in fake bold. Style "1" turns this off again when the
            // same holder is reused.
            holder.mBind.tvFuPinPinPrice.paint.isFakeBoldText = true
            holder.mBind.tvFuPinPinPriceLine2.paint.isFakeBoldText = true
            // The layout is price, "+", space, limit, as in "¥69.9+ 30". The space right after "+"
            // is later covered by the bean icon span.
            groupTipString = groupPrices + "+ " + getBigDecimalString(
                goodsElement.promotionTag?.groupItemPriceLimit?.let {
                    BigDecimal(
                        it.toString()
                    )
                }.toString()
            )
            // One color span object is shared by whichever of the two callbacks below runs for
            // this bind.
            val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
            holder.mBind.easyTvGroupTag.visibility = View.GONE
            // A group-buy string that is too wide for 150dp at 18dp is split. The price stays on
            // the first line and "+ limit" moves to tvFuPinPinPriceLine2.
            if (isNeedLineFeed(holder, groupTipString)) {
                holder.mBind.tvFuPinPinPriceLine2.visibility = View.VISIBLE
                // In the split form, index 0 is "+", which gets the gray color and the smaller
                // size, and index 1 is the space that the icon replaces.
                val tipTagStr = "+ " + getBigDecimalString(
                    goodsElement.promotionTag?.groupItemPriceLimit?.let {
                        BigDecimal(
                            it.toString()
                        )
                    }.toString()
                )
                holder.mBind.tvFuPinPinPrice.text = groupPrices
                // The second line is first shown as plain text, and the icon version replaces it
                // when the bean icon has loaded, unless the holder shows another item by then.
                holder.mBind.tvFuPinPinPriceLine2.text = tipTagStr
                // SimpleTarget is not tied to the view's request slot, so a load started for an
                // earlier bind can still finish after a rebind. The tag check inside guards
                // against that.
                Glide.with(holder.mBind.tvFuPinPinPriceLine2).asDrawable()
                    .load("https://cdn.shop.example/img/bean-icon.png")
                    .into(object : SimpleTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // Gives the icon fixed 14dp bounds, because an ImageSpan draws the
                            // drawable using its bounds.
                            resource.setBounds(
                                0, 0,
                                SizeUtils.dp2px(14f),
                                SizeUtils.dp2px(14f)
                            )
                            val imageSpan = CenterAlignImageSpan(resource)
                            val relativeSizeSpan = RelativeSizeSpan(0.7f)
                            // The tag is compared by identity. If the holder now shows another
                            // element, this result is dropped and the newer bind's text stays.
                            if (holder.mBind.tvFuPinPinPrice.tag !== goodsElement) return
                            var spStr = SpannableString(tipTagStr)
                            spStr.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            spStr.setSpan(relativeSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            // Replaces the single space at index 1 with the icon, so the visible
                            // text becomes "+", then the icon, then the limit.
                            spStr.setSpan(imageSpan, 1, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            holder.mBind.tvFuPinPinPriceLine2.text = spStr
                        }
                    })
            } else {
                // The one-line form hides the second line, which may be left visible from an
                // earlier bind of this holder.
                holder.mBind.tvFuPinPinPriceLine2.visibility = View.GONE
                // The plain text is shown first, so the price is readable even if the icon load
                // never finishes.
                holder.mBind.tvFuPinPinPrice.text = groupTipString
                Glide.with(holder.mBind.tvFuPinPinPrice).asDrawable()
                    .load("https://cdn.shop.example/img/bean-icon.png")
                    .into(object : SimpleTarget<Drawable?>() {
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
                            val imageSpan = CenterAlignImageSpan(resource)
                            val relativeSizeSpan = RelativeSizeSpan(0.7f)
                            // As in the split case, a result for an element no longer bound is
                            // ignored.
                            if (holder.mBind.tvFuPinPinPrice.tag !== goodsElement) return
                            val spStr = SpannableString(groupTipString)
                            // groupPrices.length points at "+" in "¥69.9+ 30". That character is
                            // grayed and shrunk to 0.7 size.
                            spStr.setSpan(
                                colorSpan,
                                groupPrices.length,
                                groupPrices.length + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spStr.setSpan(
                                relativeSizeSpan,
                                groupPrices.length,
                                groupPrices.length + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // The character after "+" is the space, and it is drawn as the bean
                            // icon.
                            spStr.setSpan(
                                imageSpan,
                                groupPrices.length + 1,
                                groupPrices.length + 2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            holder.mBind.tvFuPinPinPrice.text = spStr
                        }
                    })
            }
        }
    }


    /**
     * 团购
     */
    private fun showGroupBookingOrGoodsPrice(holder: ViewHolder, goodsElement: GoodsElement) {
        // Only the exact flag "Y" selects the group-buy layout. Anything else, including a missing
        // promotionTag, uses the normal price rows.
        if (TextUtils.equals("Y", goodsElement.promotionTag?.groupItem)) {
            holder.mBind.rlGroupGoods.visibility = View.VISIBLE
            holder.mBind.rlPrice.visibility = View.GONE
            holder.mBind.rlPromPrice.visibility = View.GONE

            //展示团购文字显示规则
            showGroupBookingView(holder, goodsElement)
        } else {
            // Both normal price rows are made visible here, and showGoodsPrice may hide one of
            // them again depending on which prices exist.
            holder.mBind.rlGroupGoods.visibility = View.GONE
            holder.mBind.rlPrice.visibility = View.VISIBLE
            holder.mBind.rlPromPrice.visibility = View.VISIBLE

            showGoodsPrice(holder, goodsElement)
        }

    }

    private fun showGoodsPrice(holder: ViewHolder, goodsBean: GoodsElement) {
        // A missing goodsType is treated the same as any type other than 13. Only 13 takes the
        // second branch, which uses price and crossedPrice and may show tvFamilyChannelRise.
        if (goodsBean.goodsType == null || goodsBean.goodsType != 13) {
            holder.mBind.tvFamilyChannelRise.visibility = View.GONE
            // Prices from promotionTag take priority, and only when both of them are present.
            // Otherwise the element's own promPrice and price are used.
            if (goodsBean.promotionTag?.promPrice != null && goodsBean.promotionTag?.salePrice != null) {
                holder.mBind.tvPromPrice.text = getBigDecimalString(
                    goodsBean.promotionTag?.promPrice?.let { BigDecimal(it.toString()) }
                        .toString()
                )
                holder.mBind.rlPromPrice.visibility = View.VISIBLE

                holder.mBind.tvPrice.text = getBigDecimalString(
                    goodsBean.promotionTag?.salePrice?.let { BigDecimal(it.toString()) }
                        .toString()
                )
                holder.mBind.rlPrice.visibility = View.VISIBLE
            } else {
                // When both element prices are null, no branch runs, and the price rows keep the
                // visibility set by the caller and the text from the last bind.
                if (goodsBean.promPrice != null && goodsBean.price != null) {
                    //优惠价存在
                    holder.mBind.tvPromPrice.text = getBigDecimalString(
                        goodsBean.promPrice?.let { BigDecimal(it.toString()) }.toString()
                    )
                    holder.mBind.rlPromPrice.visibility = View.VISIBLE
                    //原价存在
                    holder.mBind.tvPrice.text = getBigDecimalString(
                        goodsBean.price?.let { BigDecimal(it.toString()) }.toString()
                    )
                    holder.mBind.rlPrice.visibility = View.VISIBLE
                } else if (goodsBean.promPrice != null && goodsBean.price == null) {
                    //只有优惠价
                    holder.mBind.tvPromPrice.text = getBigDecimalString(
                        goodsBean.promPrice?.let { BigDecimal(it.toString()) }.toString()
                    )
                    holder.mBind.rlPromPrice.visibility = View.VISIBLE
                    //原价
                    holder.mBind.rlPrice.visibility = View.GONE
                } else if (goodsBean.promPrice == null && goodsBean.price != null) {
                    //只有原价
                    holder.mBind.tvPromPrice.text = getBigDecimalString(
                        goodsBean.price?.let { BigDecimal(it.toString()) }.toString()
                    )
                    holder.mBind.rlPromPrice.visibility = View.VISIBLE
                    //原价
                    holder.mBind.rlPrice.visibility = View.GONE
                }
            }
        } else {
            //兑换
            if (goodsBean.price != null) {
                // For type 13, price fills the main price row, and crossedPrice fills the second
                // row.
                holder.mBind.tvPromPrice.text = getBigDecimalString(
                    goodsBean.price?.let { BigDecimal(it.toString()) }.toString()
                )
                holder.mBind.rlPromPrice.visibility = View.VISIBLE
            } else {
                holder.mBind.rlPromPrice.visibility = View.GONE
            }

            if (goodsBean.crossedPrice != null) {
                // crossedPrice is shown with its plain toString and does not go through
                // getBigDecimalString.
                holder.mBind.tvPrice.text = goodsBean.crossedPrice.toString()
                holder.mBind.rlPrice.visibility = View.VISIBLE
            } else {
                holder.mBind.rlPrice.visibility = View.GONE
            }

            //展示是否支持家庭渠道·多件换购
            if (goodsBean.isMore) {
                // The family-channel marker is only shown for type 13 with isMore set. Every other
                // path hides it.
                holder.mBind.tvFamilyChannelRise.visibility = View.VISIBLE
            } else {
                holder.mBind.tvFamilyChannelRise.visibility = View.GONE
            }
        }
    }

    /**
     * Null or empty input gives an empty string. Other input is formatted by
     * StringUtils.subZeroAndDot.
     */
    private fun getBigDecimalString(price: String?): String {
        return if (price.isNullOrEmpty()) {
            ""
        } else StringUtils.subZeroAndDot(price)
    }

    /**
     * 显示福豆🫘标签
     */
    private fun showFudouImage(holder: ViewHolder) {
        //福豆🫘
        Glide.with(holder.mBind.ivPromUnit)
            .load("https://cdn.shop.example/img/bean-icon.png")
            .into(holder.mBind.ivPromUnit)

        // The same bean icon URL is loaded into all three unit views on every bind. Only ivUnit is
        // also passed to GrayManagerView.setLayerGrayType.
        Glide.with(holder.mBind.ivUnit)
            .load("https://cdn.shop.example/img/bean-icon.png")
            .into(holder.mBind.ivUnit)

        //原价福豆
        GrayManagerView.getInstance().setLayerGrayType(holder.mBind.ivUnit)
        Glide.with(holder.mBind.ivDiscountUnit)
            .load("https://cdn.shop.example/img/bean-icon.png")
            .into(holder.mBind.ivDiscountUnit)
    }

    /**
     * Picks the first non-empty image source in the order imgUrl, picUrl, logo, and shows the
     * placeholder while it loads.
     */
    private fun showGoodsImage(holder: ViewHolder, goodsElement: GoodsElement) {
        if (!TextUtils.isEmpty(goodsElement.imgUrl)) {
            Glide.with(holder.mBind.easyIvGoods)
                .load(goodsElement.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.mBind.easyIvGoods)

        } else if (!TextUtils.isEmpty(goodsElement.picUrl)) {
            Glide.with(holder.mBind.easyIvGoods)
                .load(goodsElement.picUrl)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.mBind.easyIvGoods)
        } else if (!TextUtils.isEmpty(goodsElement.logo)) {
            Glide.with(holder.mBind.easyIvGoods)
                .load(goodsElement.logo)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.mBind.easyIvGoods)
        }
    }

    private fun showGoodsBangStickImage(holder: ViewHolder, goodsElement: GoodsElement) {
        // The sticker comes from the first promotion tag whose type is "2", as found by
        // getGoodsTagBean.
        val tagBangStick = getGoodsTagBean(goodsElement)
        if (TextUtils.equals(
                tagBangStick?.type,
                "2"
            )
        ) {
            // A sticker and the out-of-stock overlay are never shown together. When there is a
            // sticker, the overlay is hidden even if outOfStock is true.
            holder.mBind.easyIvGoodsBangStick.visibility = View.VISIBLE
            holder.mBind.rlOutOfStock.visibility = View.GONE
            Glide.with(holder.mBind.easyIvGoodsBangStick.context).load(tagBangStick?.mktIcon)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.mBind.easyIvGoodsBangStick)
        } else {
            holder.mBind.easyIvGoodsBangStick.visibility = View.GONE
            // Only an explicit true shows the overlay. A null promotionTag or a null flag hides
            // it.
            holder.mBind.rlOutOfStock.visibility =
                if (goodsElement.promotionTag?.outOfStock == true) View.VISIBLE else View.GONE
        }
    }

    private fun getGoodsTagBean(item: GoodsElement): GoodsTag? {
        // Returns the first tag whose type is "2", or null when tags are null, empty or have no
        // such tag.
        val goodsTags = item.promotionTag?.tags
        if (goodsTags != null && goodsTags.isNotEmpty()) {
            for (goodsTag in goodsTags) {
                if (TextUtils.equals(goodsTag.type, "2")) {
                    return goodsTag
                }
            }
        }
        return null
    }

    private fun showGoodsName(holder: ViewHolder, item: GoodsElement) {
        // Tags the name view with the element for the identity check in the icon callback below.
        holder.mBind.tvGoodsName.tag = item
        // An empty name leaves the text from the previous bind, because none of the branches below
        // run.
        if (!TextUtils.isEmpty(item.name)) {
            var operationLabelName = ""
            var spanStr: SpannableString? = null
            //渠道营销标签
            val channelTagBean = getChannelTagBean(item)
            // The case without an icon builds a text-label prefix. If the channel tag has an icon,
            // the other branch shows the icon as an image span instead of the label text.
            if (channelTagBean?.mktIcon.isNullOrEmpty()) {
                // Resets maxLines, which the icon branch may have set to 1 on this recycled view.
                holder.mBind.tvGoodsName.maxLines = 2
                val preSellName = holder.mBind.tvGoodsName.context.resources.getString(
                    R.string.text_presale
                )

                // These first assignments are overwritten by the if-chain below in every case
                // where a label applies. With neither pre-sale nor channel text, the prefix stays
                // empty.
                if (item.isPreSell) {
                    operationLabelName = preSellName
                }

                if (!TextUtils.isEmpty(channelTagBean?.mktText)) {
                    operationLabelName += channelTagBean?.mktText
                }

                // With both pre-sale and channel text, the prefix is the pre-sale text plus the
                // channel text, shortened with "..." by showOperationLabelText when too wide.
                if (item.isPreSell && !TextUtils.isEmpty(channelTagBean?.mktText)) {
                    operationLabelName = showOperationLabelText(
                        holder.mBind.tvGoodsName,
                        channelTagBean?.mktText!!,
                        preSellName,
                        true
                    )
                } else if (item.isPreSell && TextUtils.isEmpty(channelTagBean?.mktText)) {
                    operationLabelName = preSellName
                } else if (!item.isPreSell && !TextUtils.isEmpty(channelTagBean?.mktText)) {
                    operationLabelName = showOperationLabelText(
                        holder.mBind.tvGoodsName,
                        channelTagBean?.mktText!!,
                        preSellName,
                        false
                    )
                }

                // The label prefix and the name form one string. Spans then colour the prefix
                // ranges, and the name itself stays unstyled.
                spanStr = SpannableString(operationLabelName + item.name)
                //预售标签
                val operationLabelBgSpan = RoundBackgroundColorSpanView(
                    Color.parseColor("#FF3FA6FF"),
                    Color.parseColor("#FFFFFFFF")
                )
                //渠道标签
                if (channelTagBean != null) {
                    // mktFrontType "9006" picks the darker background. Every other channel tag
                    // gets the red background, and the text colour is white in both cases.
                    val bgStartColor = if (TextUtils.equals(
                            channelTagBean.mktFrontType,
                            "9006"
                        )
                    ) "#9a1900" else "#FFFF5757"
                    val textColor = if (TextUtils.equals(
                            channelTagBean.mktFrontType,
                            "9006"
                        )
                    ) "#FFFFFFFF" else "#FFFFFFFF"
                    roundBackgroundColorSpanForChannelName = RoundBackgroundColorSpanView(
                        Color.parseColor(bgStartColor),
                        Color.parseColor(textColor)
                    )
                }
                //预售和渠道标签同时显示
                if (item.isPreSell && !TextUtils.isEmpty(channelTagBean?.mktText)) {
                    // The pre-sale span covers exactly the pre-sale text. The channel span starts
                    // right after it and ends at the end of the possibly cropped prefix.
                    spanStr.setSpan(
                        operationLabelBgSpan,
                        0,
                        preSellName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Because operationLabelName may end in "...", the channel background also
                    // covers the ellipsis.
                    spanStr.setSpan(
                        roundBackgroundColorSpanForChannelName,
                        preSellName.length,
                        operationLabelName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.mBind.tvGoodsName.text = spanStr
                } else if (item.isPreSell && TextUtils.isEmpty(channelTagBean?.mktText)) {
                    //预售标签
                    spanStr.setSpan(
                        operationLabelBgSpan,
                        0,
                        preSellName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.mBind.tvGoodsName.text = spanStr
                } else if (!item.isPreSell && !TextUtils.isEmpty(channelTagBean?.mktText)) {
                    //只有渠道标签
                    val channelStartIndex = 0
                    // With only a channel label, the prefix starts at 0 and is the channel text,
                    // possibly cropped.
                    spanStr.setSpan(
                        roundBackgroundColorSpanForChannelName,
                        channelStartIndex,
                        operationLabelName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.mBind.tvGoodsName.text = spanStr
                } else {
                    holder.mBind.tvGoodsName.text = spanStr
                }
            } else {
                // In this branch the channel label is the icon loaded below, so the only text
                // prefix is the pre-sale text.
                val preSellName = holder.mBind.tvGoodsName.context.resources.getString(
                    R.string.text_presale
                )

                if (item.isPreSell) {
                    operationLabelName = preSellName
                }

                // In this branch the name is first shown as plain text, and the icon version
                // replaces it when the channel icon has loaded.
                holder.mBind.tvGoodsName.text = operationLabelName + item.name
                Glide.with(holder.mBind.tvGoodsName).asDrawable()
                    .load(channelTagBean?.mktIcon)
                    .into(object : SimpleTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // Drops the result if the name view was rebound to another element
                            // while the icon was loading.
                            if (holder.mBind.tvGoodsName.tag !== item) return
                            // Two spaces are inserted before the name. The first is replaced by
                            // the icon and the second keeps a gap between the icon and the name.
                            var textStr = ""
                            if (item.isPreSell) {
                                textStr = operationLabelName + "  " + item.name
                            } else {
                                textStr = "  " + item.name
                            }

                            var spanStr = SpannableString(textStr)
                            //渠道标签
                            val intrinsicWidth = resource.minimumWidth
                            val intrinsicHeight = resource.minimumHeight

                            // The caps scale with the screen width. On a 1080px-wide screen, the
                            // max width is 164px and the height is 1080 × 14 / 375 = 40px.
                            val targetTabMaxWidth =
                                (ScreenUtils.getScreenWidth() * 0.152f).toInt()
                            val targetTabMaxHeight =
                                (ScreenUtils.getScreenWidth() * (14 / 375f)).toInt()

                            // The width is scaled to keep the aspect ratio at the target height.
                            // For example, a 200×50 icon at 40px high gives 160px, which is under
                            // the 164px cap, so it is kept. A 400×50 icon gives 320px and is
                            // clamped to 164px.
                            val scaleWidthByHeight =
                                (targetTabMaxHeight * (intrinsicWidth.toFloat() / intrinsicHeight)).toInt()
                            //判断是否大于最大宽度
                            resource.setBounds(
                                0, 0,
                                if ((scaleWidthByHeight < targetTabMaxWidth)) scaleWidthByHeight else targetTabMaxWidth,
                                targetTabMaxHeight
                            )
                            // CenterAlignImageSpan is given the drawable after its bounds are set,
                            // because those bounds are the size it will draw.
                            val imageSpan = CenterAlignImageSpan(resource)

                            //预售标签
                            val operationLabelBgSpan = RoundBackgroundColorSpanView(
                                Color.parseColor("#FF3FA6FF"),
                                Color.parseColor("#FFFFFFFF")
                            )

                            // With pre-sale, the icon takes the first of the two spaces, at index
                            // preSellName.length, right after the pre-sale text.
                            if (item.isPreSell) {
                                spanStr.setSpan(
                                    operationLabelBgSpan,
                                    0,
                                    preSellName.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spanStr.setSpan(
                                    imageSpan,
                                    preSellName.length,
                                    preSellName.length + 1,
                                    2
                                )
                                holder.mBind.tvGoodsName.maxLines = 2
                                holder.mBind.tvGoodsName.text = spanStr
                            } else {
                                // In English, an icon whose scaled width is over 100px limits the
                                // name to one line. All other cases allow two lines.
                                if (LanguageUtil.isEN() && scaleWidthByHeight > 100) {
                                    holder.mBind.tvGoodsName.maxLines = 1
                                } else {
                                    holder.mBind.tvGoodsName.maxLines = 2
                                }

                                // Without pre-sale, the first of the two leading spaces becomes
                                // the icon.
                                spanStr.setSpan(imageSpan, 0, 1, 2)

                                holder.mBind.tvGoodsName.text = spanStr
                            }
                        }
                    })
            }
        }
    }


    /**
     * 展示商品潮流标签、指导标签
     */
    private fun showGoodsTagView(holder: ViewHolder, item: GoodsElement) {
        // Type 13 builds its tag row from tagObjects, copying tagCode into mktFrontType so
        // MallGoodsTagsAdapter can read it like a promotion tag.
        if (item.goodsType != null && item.goodsType == 13) {
            //新兑换商品样式规则
            var tagList = ArrayList<GoodsTag>()
            // When tagObjects is null, the promotion tag row keeps the adapter from the last bind
            // of this holder.
            if (item.tagObjects != null) {
                for (tagObject in item.tagObjects!!) {
                    var goodsTag = GoodsTag()
                    goodsTag.mktFrontType = tagObject.tagCode
                    goodsTag.tagColor = tagObject.tagColor
                    goodsTag.tagName = tagObject.tagName
                    tagList.add(goodsTag)
                }
                val roomProjectTagAdapter = MallGoodsTagsAdapter(tagList)
                holder.mBind.flowLayoutPromotionTag.adapter = roomProjectTagAdapter
            }
            // Type 13 has no guide labels, so the guide row gets an adapter built from null.
            holder.mBind.flowLayoutGuideLabel.adapter = MallGoodsTagsAdapter(null)

        } else {
            // The same promotion tags are split into two rows: codes other than "90061" and
            // "90062" go to the promotion row, and those two codes go to the guide row.
            val goodsTag = getGoodsTagListFromMkFrontType(true, item)
            val mallGoodsTagsAdapter = MallGoodsTagsAdapter(goodsTag)
            holder.mBind.flowLayoutPromotionTag.adapter = mallGoodsTagsAdapter

            val goodGuideTag = getGoodsTagListFromMkFrontType(false, item)
            val mallGoodsGuideTagsAdapter = MallGoodsTagsAdapter(goodGuideTag)
            holder.mBind.flowLayoutGuideLabel.adapter = mallGoodsGuideTagsAdapter
        }
    }

    /**
     * The discount row only appears when both discount and discountPrice are non-empty. Otherwise
     * both discount views are hidden.
     */
    private fun showDiscountTagUI(holder: ViewHolder, item: GoodsElement) {
        if (item.promotionTag?.discount.isNullOrEmpty()
            || item.promotionTag?.discountPrice.isNullOrEmpty()
        ) {
            holder.mBind.rlDiscountPrice.visibility = View.GONE
            holder.mBind.rlDiscount.visibility = View.GONE
        } else {
            val rate = item.promotionTag?.discount

            var discount: String
            if (rate.isNullOrEmpty()) {
                discount = ""
            } else {
                discount = if (LanguageUtil.isEN()) {
                    // In English the discount is shown as a percent off, not a fold count. For
                    // example, rate "8.5" gives 100 - 85 = 15. A rate that is not a number gives
                    // no discount.
                    rate.toFloatOrNull()?.let { (100 - it * 10).toInt().toString() } ?: ""
                } else rate
            }
            val discountPrice = item.promotionTag?.discountPrice
            try {
                // For example, a discount of "8.50" becomes "8.5", and "9.0" becomes "9". The unit
                // from R.string.text_discount_unit is then appended.
                val decimalDiscount = if (discount.isNullOrEmpty()) {
                    ""
                } else {
                    BigDecimal.valueOf(discount.toDouble()).stripTrailingZeros().toPlainString()
                }
                holder.mBind.tvDiscount.text = if (decimalDiscount.isEmpty()) {
                    ""
                } else {
                    decimalDiscount + holder.mBind.root.context.resources.getString(R.string.text_discount_unit)
                }
                holder.mBind.rlDiscountPrice.visibility = View.VISIBLE
                holder.mBind.rlDiscount.visibility = View.VISIBLE

                // tvDiscount is visible only when discountTagShow equals 1. Its parent rows are
                // shown either way.
                holder.mBind.tvDiscount.visibility =
                    if (item.promotionTag?.discountTagShow != null && item.promotionTag?.discountTagShow == 1) View.VISIBLE else View.GONE


                // Limits the price label to the screen width minus 273dp. For example, on a 1080px
                // screen where 273dp is 819px, the label can be at most 261px wide, and narrower
                // text keeps its measured width.
                val maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(273f)
                val measureText =
                    holder.mBind.tvDiscountPrice.paint.measureText(discountPrice).toInt()
                val layoutParams = holder.mBind.tvDiscountPrice.layoutParams
                if (measureText >= maxWidth) {
                    layoutParams.width = maxWidth
                } else {
                    layoutParams.width = measureText
                }
                holder.mBind.tvDiscountPrice.text = discountPrice
            } catch (e: Exception) {
                // Any exception thrown above, such as a number parse failure, hides the whole
                // discount row rather than showing partial content.
                holder.mBind.rlDiscountPrice.visibility = View.GONE
                holder.mBind.rlDiscount.visibility = View.GONE
            }
        }
    }

    private fun getLinkUrl(item: GoodsElement): String {
        // channelId is 1 or 6 when the channel is 1 or 6, an empty string for channel 2, and 0 for
        // everything else. Only the goodsType 0 URL uses it.
        val channelId = when {
            item.channel == 1 -> {
                item.channel
            }
            item.channel == 6 -> {
                item.channel
            }
            item.channel == 2 -> {
                ""
            }
            else -> 0
        }
        // Three URL forms are built on EnvStoreProvider.getBaseUrl(): a detail path for goodsType
        // 0, a program path for type 13, and a goods-detail path for every other type, including a
        // null type.
        val link = when {
            item.goodsType == 0 -> {
                // The promotion tag's goodsId wins over the element's own goodsId.
                val goodsId = item.promotionTag?.goodsId ?: item.goodsId
                val categoryId = item.categoryId
                var urlStr =
                    "/tmall/product/detail?cid=" + categoryId + "&gid=" + goodsId + "&channelId=" + channelId
                urlStr +=
                    "&city=" + MemberInfoManager.getCacheCityInfo()?.cityId
                EnvStoreProvider.getBaseUrl() + urlStr
            }
            // The id from the promotion tag or the element is sent as projectId, and the city
            // comes from the cached member city info.
            item.goodsType == 13 -> {
                val mPartnerProgramId = item.promotionTag?.goodsId ?: item.goodsId
                var urlStr = "/offactivities/programDetail?" + "city=" +
                        MemberInfoManager.getCacheCityInfo()?.cityId + "&projectId=" + mPartnerProgramId
                EnvStoreProvider.getBaseUrl() + urlStr
            }
            else -> {
                // A positive spuId is used. A null, zero or negative spuId falls back to
                // mallSpuId.
                val mallSpuCode = item.spuId?.takeIf { it > 0L } ?: item.mallSpuId
                var urlStr = "/birthday/goods/detail/" + mallSpuCode
                urlStr += "?city=" + MemberInfoManager.getCacheCityInfo()?.cityId + "&keyword=null&reload=1"
                EnvStoreProvider.getBaseUrl() + urlStr
            }
        }
        return link
    }

    private fun dealItemClickListener(holder: ViewHolder, goodsElement: GoodsElement) {
        // getLinkUrl runs at click time, so the URL reflects the element's fields when it is
        // tapped.
        holder.mBind.root.setOnClickListener {
            StartPageUtils.startWebPage(
                holder.mBind.root.context,
                getLinkUrl(goodsElement),
                null,
                LoadingDelegate.typePartLoading
            )
            // layoutPosition is read when the click happens, so the reported position matches
            // where the item sits now and not where it was bound.
            updateElementClick(goodsElement, holder.layoutPosition)
        }
    }

    /**
     * 商品卖点
     */
    private fun showFrontButtonImage(holder: ViewHolder, goodsElement: GoodsElement) {
        // Only a non-empty URL starts a load. With no URL, the view keeps whatever drawable it
        // already has.
        goodsElement.frontButtonImgUrl?.let {
            if (goodsElement.frontButtonImgUrl.isNullOrEmpty()) {
            } else {
                Glide.with(holder.mBind.ivGoodsBuy)
                    .load(goodsElement.frontButtonImgUrl)
                    .placeholder(R.mipmap.main_mall_place_holder)
                    .into(holder.mBind.ivGoodsBuy)
            }
        }
    }

    /**
     * 显示边框
     */
    private fun showFrontImageBg(holder: ViewHolder, goodsElement: GoodsElement) {
        //设置宽高
        val layoutParams = holder.mBind.easyIvSeaScapeFloorBg.layoutParams
        //调整宽度-高度
        //自适应高度
        if (goodsElement.frontHeight > 0f) {
            //比例计算宽高
            val thisWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
            // The height follows the width in the ratio frontHeight / 1065. For example, a width
            // of 1020px and a frontHeight of 426 give 1065 / 426 = 2.5 and 1020 / 2.5 = 408px.
            // When frontHeight is not above 0, the layout params are left as they are.
            val thisHeight = (thisWidth / (1065 / goodsElement.frontHeight)).toInt()
            // A computed height under 150dp is raised to 150dp, and the width is not changed to
            // match.
            val minHeight = SizeUtils.dp2px(150f)
            //高度不低于最小高度
            val goWidth = thisWidth
            val goHeight = if (thisHeight < minHeight) {
                minHeight
            } else {
                thisHeight
            }

            // The params are set back on the view so the new size is applied.
            layoutParams.width = goWidth
            layoutParams.height = goHeight
            holder.mBind.easyIvSeaScapeFloorBg.layoutParams = layoutParams
        }
        //加载背景图片
        goodsElement.frontImgUrl?.let {
            if (goodsElement.frontImgUrl.isNullOrEmpty()) {
            } else {
                Glide.with(holder.mBind.easyIvSeaScapeFloorBg)
                    .load(goodsElement.frontImgUrl)
                    .placeholder(R.mipmap.main_mall_place_holder)
                    .into(holder.mBind.easyIvSeaScapeFloorBg)
            }
        }
    }

    /**
     * 展示运营标签文字
     * 注意：运营标签只有 ”渠道营销标签显示，预售商品显示“ 会显示信息。
     */
    private fun showOperationLabelText(
        tvName: TextView,
        mktText: String,
        preSellName: String,
        isShowPreSellName: Boolean = false
    ): String {
        // The label can use half of the screen width after 25dp is removed, minus another 20dp.
        // For example, a 1080px screen with 25dp = 75px and 20dp = 60px gives (1080 - 75) / 2 - 60
        // = 442px.
        val rightPadding = 0
        val measurePadding = SizeUtils.dp2px(25f)
        val leftPadding = SizeUtils.dp2px(20f)

        //减掉左右边距还有右侧空间
        var maxWidth =
            (ScreenUtils.getScreenWidth() - measurePadding) / 2 - leftPadding - rightPadding
        //如果有预售和渠道标签一起显示，则减去间距
        if (isShowPreSellName) {
            // When pre-sale and channel labels appear together, another 70px is taken off, so the
            // 1080px example allows 372px.
            maxWidth =
                (ScreenUtils.getScreenWidth() - measurePadding) / 2 - leftPadding - rightPadding - 70
        }
        // With pre-sale, the pre-sale text and the channel text are measured and cropped as one
        // string, and that whole string is returned. The caller's span ranges depend on it
        // starting with preSellName.
        val label = preSellName + mktText
        var needCrop = ""
        // Measures with the name view's own paint, so the widths match how the label will be
        // drawn.
        var textWidth = tvName.paint.measureText(mktText)
        var labelWidth = tvName.paint.measureText(label)
        //省略号的宽度
        val pointWidth: Float = tvName.paint.measureText("...")
        //裁剪结束位置
        var cropEndIndex: Int
        if (isShowPreSellName) {
            cropEndIndex = label.length - 1
            // Text within maxWidth is returned unchanged. Wider text is cut one character at a
            // time from the end until the remaining text plus "..." fits.
            if (labelWidth > maxWidth) {//超过最大宽度
                needCrop = label
                // Each pass measures a prefix one character shorter than the pass before. For
                // example, if "..." measures 30px and maxWidth is 372px, the loop stops at the
                // first prefix that is 342px wide or less.
                while (labelWidth > maxWidth - pointWidth) {//再减去省略号的宽度判断是否超过最大宽度
                    //裁剪后的文字
                    needCrop = label.substring(0, cropEndIndex)
                    //裁剪后的宽度
                    labelWidth = tvName.paint.measureText(needCrop)
                    cropEndIndex--
                }
                //超出部分显示...
                return "$needCrop..."
            }
            return label
        }
        // Without pre-sale, the same cropping is applied to the channel text alone.
        cropEndIndex = mktText.length - 1
        if (textWidth > maxWidth) {//超过最大宽度
            needCrop = mktText
            while (textWidth > maxWidth - pointWidth) {//再减去省略号的宽度判断是否超过最大宽度
                //裁剪后的文字
                needCrop = mktText.substring(0, cropEndIndex)
                //裁剪后的宽度
                textWidth = tvName.paint.measureText(needCrop)
                cropEndIndex--
            }
            //超出部分显示...
            return "$needCrop..."
        }
        return mktText
    }

    /**
     *
     * @param isNormalTag true:推荐标签  false：指导标签
     */
    private fun getGoodsTagListFromMkFrontType(
        isNormalTag: Boolean = true, item: GoodsElement
    ): ArrayList<GoodsTag>? {
        // Returns null when the element has no tags. Otherwise it returns a new list, possibly
        // empty, filtered by isNormalTag.
        val promotionTags = item.promotionTag?.tags //商品标签
        return if (promotionTags.isNullOrEmpty()) {
            return null
        } else {
            var result = ArrayList<GoodsTag>()
            // Tags keep their original order inside each list.
            promotionTags.forEach {
                if (isNormalTag) {
                    if (!TextUtils.equals(it.mktFrontType, "90061")
                        && !TextUtils.equals(it.mktFrontType, "90062")
                    ) {
                        result.add(it)
                    }
                } else {
                    if (TextUtils.equals(it.mktFrontType, "90061")
                        || TextUtils.equals(it.mktFrontType, "90062")
                    ) {
                        result.add(it)
                    }
                }
            }
            result
        }
    }

    /**
     * 获取渠道营销标签
     */
    private fun getChannelTagBean(item: GoodsElement): GoodsTag? {
        // A tag with mktFrontType "9006" wins as soon as it is found. Otherwise the first "9005"
        // tag is returned, and with neither the result is null.
        val goodsTags = item.promotionTag?.tags
        if (!goodsTags.isNullOrEmpty()) {
            val otherChannelTags = ArrayList<GoodsTag>()
            // For example, tags [9005 A, 9006 B] return B, and [9005 A, 9005 C] return A.
            item.promotionTag?.tags?.forEachIndexed { index, goodsTag ->
                if (TextUtils.equals(goodsTag.mktFrontType, "9006")) {
                    return@getChannelTagBean goodsTag
                }
                if (TextUtils.equals(goodsTag.mktFrontType, "9005")) {
                    otherChannelTags.add(goodsTag)
                }

                // The decision for "9005" tags is made at the last index, after every tag has been
                // checked for "9006".
                if (index == item.promotionTag?.tags?.size!! - 1) {
                    //最后一个
                    if (otherChannelTags.isEmpty()) {
                        return null
                    } else {
                        return otherChannelTags[0]
                    }
                }
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return goodsElementList.size
    }

    /**
     * 点击上报✅
     */
    private fun updateElementClick(item: GoodsElement, position: Int) {
        // The click record uses the same fields as the exposure record below, and it is sent at
        // once through Tracking.elementClickCms.
        val updateMap = JSONObject()
        updateMap.put("df_pagename", CMSPageConfig.pageName)
        updateMap.put("df_pageType", CMSPageConfig.pageTypeName)
        updateMap.put("df_modulename", TrackingNames.Modules.seaScapeFloor.value) //板块名称
        updateMap.put("df_elementname", TrackingNames.Elements.goodsSlider2ClickGoods.value) //商品元素名称
        // Type 13 reports goodsId as the SPU code. Other types report mallSpuId, or id when
        // mallSpuId is null.
        if (item.goodsType != null && item.goodsType == 13) {
            updateMap.put("df_spu_code", item.goodsId?.toString())
        } else {
            updateMap.put("df_spu_code", (item.mallSpuId ?: item.id).toString())
        }
        updateMap.put("df_goodsname", item.name) //商品名称
        updateMap.put("df_floorNum", floorNum) //楼层号
        updateMap.put("df_goodsid", item.goodsId) //商品ID
        updateMap.put("df_JumpAddress", getLinkUrl(item)) //跳转地址
        updateMap.put("df_isJumpgoods", "商品") //是否跳转到商品详情
        // The reported position is 1-based. For example, the first card in the floor is reported
        // as 1.
        updateMap.put("df_HPbanenrNum", position + 1)  //当前商品 楼层顺序
        //判断有没有团购的信息
        if (TextUtils.equals(
                "Y",
                item.promotionTag?.groupItem
            ) && (TextUtils.equals("1", item.promotionTag?.groupItemClassStyle)
                    || TextUtils.equals("2", item.promotionTag?.groupItemClassStyle)) && item.promotionTag?.groupItemPrice != null && item.promotionTag?.groupItemPriceLimit != null
        ) {
            // Group-buy fields are added only when the item qualifies for style "1" or "2" and
            // both prices are present. df_cash is price minus limit rounded to two places half up,
            // and df_beans is the limit, as shown on the card.
            updateMap.put(
                "df_cash", getBigDecimalString(
                    BigDecimal(
                        (item.promotionTag?.groupItemPrice!! - item.promotionTag?.groupItemPriceLimit!!).toString()
                    ).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
            ) //人民币
            updateMap.put(
                "df_beans",
                getBigDecimalString(item.promotionTag?.groupItemPriceLimit?.let {
                    BigDecimal(
                        it.toString()
                    )
                }.toString())
            ) //福豆
        }
        Tracking.elementClickCms(updateMap)
    }

    /**
     * 上报曝光数据✅✅
     */
    private fun updateElementExposure(item: GoodsElement, position: Int) {
        // Builds the same record as updateElementClick, but stores it instead of sending it.
        val updateMap = JSONObject()
        updateMap.put("df_pagename", CMSPageConfig.pageName)
        updateMap.put("df_pageType", CMSPageConfig.pageTypeName)
        updateMap.put("df_modulename", TrackingNames.Modules.seaScapeFloor.value) //板块名称
        updateMap.put("df_elementname", TrackingNames.Elements.goodsSlider2ClickGoods.value) //商品元素名称
        // The SPU code rule matches the click record: goodsId for type 13, and mallSpuId or id for
        // other types.
        if (item.goodsType != null && item.goodsType == 13) {
            updateMap.put("df_spu_code", item.goodsId?.toString())
        } else {
            updateMap.put("df_spu_code", (item.mallSpuId ?: item.id).toString())
        }
        updateMap.put("df_goodsname", item.name) //商品名称
        updateMap.put("df_floorNum", floorNum) //楼层号
        updateMap.put("df_goodsid", item.goodsId) //商品ID
        updateMap.put("df_JumpAddress", getLinkUrl(item)) //跳转地址
        updateMap.put("df_isJumpgoods", "商品") //是否跳转到商品详情
        updateMap.put("df_HPbanenrNum", position + 1)  //当前商品 楼层顺序
        //判断有没有团购的信息
        if (TextUtils.equals(
                "Y",
                item.promotionTag?.groupItem
            ) && (TextUtils.equals("1", item.promotionTag?.groupItemClassStyle)
                    || TextUtils.equals("2", item.promotionTag?.groupItemClassStyle)) && item.promotionTag?.groupItemPrice != null && item.promotionTag?.groupItemPriceLimit != null
        ) {
            updateMap.put(
                "df_cash", getBigDecimalString(
                    BigDecimal(
                        (item.promotionTag?.groupItemPrice!! - item.promotionTag?.groupItemPriceLimit!!).toString()
                    ).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                )
            ) //人民币
            updateMap.put(
                "df_beans",
                getBigDecimalString(item.promotionTag?.groupItemPriceLimit?.let {
                    BigDecimal(
                        it.toString()
                    )
                }.toString())
            ) //福豆
        }
        // Logs the map under the tag "updateElementExposure" before it is stored.
        LogUtils.dTag("updateElementExposure", updateMap)
        // The key joins floorNum and the 0-based position. For example, the first card of floor
        // "3" is stored under "3-0", while its record's df_HPbanenrNum is 1.
        CMSPageConfig.seaScapeFloorAllVisibleMap
            .put("${floorNum}-${position}", updateMap)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition can be -1 when the holder has no position yet. The checks below skip that
        // case and any position past the end of the list.
        val pos = holder.layoutPosition
        if (pos >= 0) {
            //上报显示的view
            if (goodsElementList.isNotEmpty() && pos <= goodsElementList.size - 1) {
                // Each time a holder attaches, including when it comes back on screen after
                // scrolling, the exposure record for its current position is rebuilt and stored
                // again.
                val item = goodsElementList[pos]
                updateElementExposure(item, pos)
            }
        }
    }

    /**
     * The override only calls the superclass and adds no behaviour of its own.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }
}
