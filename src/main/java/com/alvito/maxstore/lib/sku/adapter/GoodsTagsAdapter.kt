/*
 * Renders marketing tags as chips inside a FlowLayout. The layout asks getItemCount for the number
 * of tags, then calls createView for each position. createView inflates a fresh goods_tags_item
 * view and hands it, with its Tag, to dealFrontTypeItem, which picks one styling branch from the
 * tag's mktFrontType. setNewData and setCheckedPosition change the adapter's state and then call
 * notifyChange. Only when isEN is true is promotion text rewritten; otherwise the chip shows the
 * server text or string resources.
 */
package com.alvito.maxstore.lib.sku.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alvito.maxstore.lib.sku.R
import com.alvito.maxstore.lib.sku.bean.Tag
import com.alvito.maxstore.lib.sku.view.FlowLayout
import com.alvito.maxstore.lib.under.utils.LanguageUtil.isEN
import java.util.regex.Pattern

/**
 * dataList may be null, which getItemCount reports as zero items.
 */
class GoodsTagsAdapter(private var dataList: ArrayList<Tag>?) : FlowLayoutAdapter() {

    /**
     * -1 means no position is checked.
     */
    private var mCheckedPosition = -1

    /**
     * Choosing the checked position again clears it. With 2 checked, setCheckedPosition(2) sets -1
     * and setCheckedPosition(4) sets 4. notifyChange is called in both cases.
     */
    fun setCheckedPosition(checkedPosition: Int) {
        if (mCheckedPosition == checkedPosition) {
            mCheckedPosition = -1
        } else mCheckedPosition = checkedPosition
        notifyChange()
    }

    /**
     * A null list is ignored and the old data stays. Otherwise the adapter builds a new ArrayList
     * holding the given tags, so later adds or removes on the caller's list do not reach the
     * adapter.
     */
    fun setNewData(datas: List<Tag>?) {
        if (datas != null) {
            dataList = ArrayList()
            dataList!!.addAll(datas)
            notifyChange()
        }
    }

    /**
     * Each call inflates a new view, so every branch in dealFrontTypeItem starts from the layout's
     * defaults, and views a branch does not touch stay as the layout declares them. A null
     * dataList gives a null tag, and then no branch matches.
     */
    override fun createView(context: Context?, flowLayout: FlowLayout?, position: Int): View {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.goods_tags_item, null)
        dealFrontTypeItem(dataList?.get(position), context, inflate)
        return inflate
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Returns null for a null or empty list. Any other out-of-range position throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any? {
        if (dataList == null || dataList!!.isEmpty()) {
            return null
        } else {
            return dataList!![position]
        }
    }

    /**
     * 按营销标签类型渲染标签的样式与文案
     */
    private fun dealFrontTypeItem(goodsTag: Tag?, context: Context?, inflate: View) {
        // Without a context no resource can be read, so the view keeps its layout defaults.
        context ?: return
        val fullReductionLayout = inflate.findViewById<LinearLayout>(R.id.ll_full_reduction)
        val fullReductionText = inflate.findViewById<TextView>(R.id.tv_full_reduction)
        val otherText = inflate.findViewById<TextView>(R.id.tv_other)
        val recommendIcon = inflate.findViewById<ImageView>(R.id.iv_recommend)
        val ticketText = inflate.findViewById<TextView>(R.id.tv_ticket)

        // TextUtils.equals treats two nulls as equal, but every constant here is non-null. A null
        // tag or null mktFrontType therefore sets every flag false.
        val isRushToPurchase = TextUtils.equals(goodsTag?.mktFrontType, "1001")
        //闪购
        val isTicketPurchaseTicket = TextUtils.equals(goodsTag?.mktFrontType, "1004")
        //满减 满折
        val isFullCutRebate = TextUtils.equals(goodsTag?.mktFrontType, "400001")
        //返券
        val isRebate = TextUtils.equals(goodsTag?.mktFrontType, "2001")
        //普通促销新品到货
        val isCommonPromotionNew = TextUtils.equals(goodsTag?.mktFrontType, "9001")
        //普通促销x闪购
        val isCommonPromotionFlash = TextUtils.equals(goodsTag?.mktFrontType, "9003")
        //普通促销mini+x闪购
        val isCommonPromotionMinxX = TextUtils.equals(goodsTag?.mktFrontType, "9004")

        //抽奖
        val isDraw = TextUtils.equals(goodsTag?.mktFrontType, "300001")
        //推荐
        val isRecommend = TextUtils.equals(goodsTag?.mktFrontType, "90061")
        //复购参考
        val isRepurchaseRef = TextUtils.equals(goodsTag?.mktFrontType, "90062")

        // Branches are tested in order and at most one runs. A type that matches none leaves the
        // inflated view unchanged.
        when {
            isRushToPurchase -> {
                fullReductionLayout.visibility = View.GONE
                otherText.visibility = View.VISIBLE
                otherText.text =
                    context.resources.getString(R.string.text_off_price)
                otherText.setTextColor(
                    context.resources.getColor(R.color.col_FFFF6600)
                )
                otherText.setBackgroundResource(R.drawable.mall_rush_to_purchase_out_bg)
            }
            isTicketPurchaseTicket -> {
                fullReductionLayout.visibility = View.GONE
                otherText.visibility = View.VISIBLE
                otherText.text =
                    context.resources.getString(R.string.text_flash)
                otherText.setTextColor(
                    context.resources.getColor(R.color.col_FFFF6600)
                )
                otherText.setBackgroundResource(R.drawable.mall_rush_to_purchase_out_bg)
            }
            isRebate -> {
                fullReductionLayout.visibility = View.GONE
                otherText.visibility = View.VISIBLE
                val assembleRuleDesc = goodsTag?.rulesDtos?.firstOrNull()?.assembleRuleDesc
                // A missing rule list, a missing first rule or an empty description falls back to
                // the generic cash-back string.
                if (TextUtils.isEmpty(assembleRuleDesc)) {
                    otherText.text = context.resources.getString(R.string.text_cash_back)
                } else {
                    assembleRuleDesc!!.let {
                        if (it.contains("满") && it.contains("减")) {
                            // Splitting on both characters, "满100减20" gives ["", "100", "20"]. In
                            // English this shows "20 rebate for 100 amount", and other languages
                            // show the description as is. With fewer than three parts the text is
                            // not set.
                            val split = it.split("满", "减")
                            if (split.size >= 3) {
                                otherText.text =
                                    if (isEN()) split[2] + " rebate for " + split[1] + " amount" else it
                            }
                        }
                    }
                }
                // Color and background are applied whichever text was chosen above, including when
                // the text was left unset.
                otherText.setTextColor(
                    context.resources.getColor(R.color.col_FFFF6600)
                )
                otherText.setBackgroundResource(R.drawable.mall_rush_to_purchase_out_bg)
            }
            isFullCutRebate -> {
                fullReductionLayout.visibility = View.VISIBLE
                recommendIcon.visibility = View.GONE
                otherText.visibility = View.GONE
                // This text goes into fullReductionText inside the visible layout, not into
                // otherText. Without both characters the layout's default text remains.
                if (goodsTag?.mktText?.contains("满") == true && goodsTag?.mktText?.contains(
                        "减"
                    ) == true
                ) {
                    val split =
                        goodsTag?.mktText?.split("满", "减")
                    // A text such as 满100减 still splits into three parts, the last one empty, so
                    // English shows nothing before " rebate for 100 amount".
                    if (split!!.size >= 3) {
                        fullReductionText.text =
                            if (isEN()) split[2] + " rebate for " + split[1] + " amount" else goodsTag?.mktText
                    }
                }
            }
            isCommonPromotionNew -> {
                fullReductionLayout.visibility = View.GONE
                otherText.visibility = View.VISIBLE
                otherText.text =
                    context.resources.getString(R.string.text_new_arrival)
                otherText.setTextColor(
                    context.resources.getColor(R.color.col_ff56cc08)
                )
                otherText.setBackgroundResource(R.drawable.mall_new_arrival_bg)
            }
            isCommonPromotionFlash -> {
                fullReductionLayout.visibility = View.GONE
                otherText.visibility = View.VISIBLE
                // Because of short-circuit evaluation, matcher.find runs only when isEN is true,
                // so group is read only after a match. With mktText x3, English shows "3 "
                // followed by text_x_flash_sale. Without digits, or outside English, the raw
                // mktText is shown.
                val matcher = Pattern.compile("\\d+").matcher(goodsTag?.mktText ?: "")
                otherText.text =
                    if (isEN() && matcher.find()) matcher.group() + " " + context.resources.getString(
                        R.string.text_x_flash_sale
                    ) else goodsTag?.mktText
                otherText.setTextColor(
                    context.resources.getColor(R.color.col_ffa037e5)
                )
                otherText.setBackgroundResource(R.drawable.mall_flash_sale_bg)
            }
            isCommonPromotionMinxX -> {
                fullReductionLayout.visibility = View.GONE
                otherText.visibility = View.VISIBLE
                val matcher = Pattern.compile("\\d+").matcher(goodsTag?.mktText ?: "")
                // Here the first digit run follows the text_mini_x string with no separator, the
                // reverse of the order in the flash branch.
                otherText.text = if (isEN() && matcher.find()) (context.resources.getString(R.string.text_mini_x)
                        + matcher.group()) else goodsTag?.mktText
                otherText.setTextColor(
                    context.resources.getColor(R.color.col_ffa037e5)
                )
                otherText.setBackgroundResource(R.drawable.mall_flash_sale_bg)
            }
            isDraw -> {
                fullReductionLayout.visibility = View.GONE
                otherText.visibility = View.VISIBLE
                otherText.text = context.resources.getString(R.string.text_lottery)
                otherText.setTextColor(
                    context.resources.getColor(R.color.col_FFFF6600)
                )
                otherText.setBackgroundResource(R.drawable.mall_rush_to_purchase_out_bg)
            }

            isRecommend -> {
                fullReductionLayout.visibility = View.VISIBLE
                otherText.visibility = View.GONE
                ticketText.visibility = View.GONE
                // The recommendation chip reuses the full-reduction layout, swapping its
                // background and showing recommendIcon.
                recommendIcon.visibility = View.VISIBLE
                fullReductionLayout.setBackgroundResource(R.drawable.mall_recommend_bg)
                // A null mktText leaves the layout's default text.
                goodsTag?.mktText?.let { fullReductionText.text = it }
                // A missing or empty tagColor falls back to a fixed color. A non-empty value must
                // be a format Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or it throws
                // IllegalArgumentException.
                fullReductionText.setTextColor(Color.parseColor(if (goodsTag?.tagColor.isNullOrEmpty()) "#ffff0a2e" else goodsTag?.tagColor))
            }

            isRepurchaseRef -> {
                fullReductionLayout.visibility = View.GONE
                otherText.visibility = View.VISIBLE
                goodsTag?.mktText?.let { otherText.text = it }
                // Uses the same tagColor rule as the recommendation branch, with its own fallback
                // color.
                otherText.setTextColor(Color.parseColor(if (goodsTag?.tagColor.isNullOrEmpty()) "#ffc29c4a" else goodsTag?.tagColor))
                otherText.setBackgroundResource(R.drawable.mall_repurchase_bg)
            }
        }
    }
}
