/*
 * Renders a list of goods tags as small labels inside a FlowLayout, one inflated goods_tags_item
 * view per tag. The FlowLayout pulls the count and each view through getItemCount and createView,
 * and createView hands each tag to dealFrontTypeItem. That method switches on the tag's
 * mktFrontType to choose visibility, text, colour and background for the item's child views.
 * setNewData replaces the list and setCheckedPosition toggles a selected index; both call
 * notifyChange so the layout rebuilds its views.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alvito.cms.components.model.GoodsTag
import com.alvito.maxstore.lib.sku.adapter.FlowLayoutAdapter
import com.alvito.maxstore.lib.sku.view.FlowLayout
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.R

import java.util.regex.Matcher
import java.util.regex.Pattern

class MallGoodsTagsAdapter(private var dataList: ArrayList<GoodsTag>?) : FlowLayoutAdapter() {

    /**
     * Holds the selected index; -1 means nothing is selected.
     */
    private var mCheckedPosition = -1

    /**
     * 设置选中的下标
     */
    fun setCheckedPosition(checkedPosition: Int) {
        // Selecting the position that is already selected clears the selection, so repeated taps
        // on one index alternate between selected and -1.
        if (mCheckedPosition == checkedPosition) {
            mCheckedPosition = -1
        } else {
            mCheckedPosition = checkedPosition
        }
        notifyChange()
    }

    /**
     * 设置新的数据
     */
    fun setNewData(datas: List<GoodsTag>?) {
        // A null argument leaves the current list and skips notifyChange. A non-null argument is
        // copied into a fresh ArrayList, so later changes to the caller's list do not reach the
        // adapter.
        if (datas != null) {
            dataList = ArrayList()
            dataList?.addAll(datas)
            notifyChange()
        }
    }

    override fun createView(context: Context?, flowLayout: FlowLayout?, position: Int): View? {
        // The item is inflated with no parent, and every tag gets its own new view each time the
        // layout asks for it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.goods_tags_item, null)
        // With no list, the tag is null and dealFrontTypeItem matches no branch, so the view stays
        // as inflated.
        val goodsTag =
            if (dataList != null) dataList!![position] else null
        dealFrontTypeItem(goodsTag, context, inflate)
        return inflate
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return dataList?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return if (dataList.isNullOrEmpty()) null else dataList!![position]
    }

    /**
     * Matches mktFrontType against a fixed set of codes with TextUtils.equals. A null tag or an
     * unknown code matches nothing, and all children keep their inflated state. Most branches show
     * otherText and hide fullReductionLayout, while 400001 and 90061 do the reverse. Views that a
     * branch does not touch keep whatever the layout file set.
     */
    private fun dealFrontTypeItem(
        goodsTag: GoodsTag?,
        context: Context?,
        inflate: View
    ) {
        // Resources are needed in every branch, so a null context leaves the view untouched.
        context ?: return
        val fullReductionLayout = inflate.findViewById<LinearLayout>(R.id.ll_full_reduction)
        val fullReductionText = inflate.findViewById<TextView>(R.id.tv_full_reduction)
        val otherText = inflate.findViewById<TextView>(R.id.tv_other)
        val recommendImage = inflate.findViewById<ImageView>(R.id.iv_recommend)
        val ticketText = inflate.findViewById<TextView>(R.id.tv_ticket)
        if (TextUtils.equals(goodsTag?.mktFrontType, "1001")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            otherText.text = context.resources.getString(R.string.text_off_price)
            otherText.setTextColor(context.resources.getColor(R.color.col_FFFF6600))
            otherText.setBackgroundResource(R.drawable.mall_rush_to_purchase_out_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "1004")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            otherText.text = context.resources.getString(R.string.text_flash)
            otherText.setTextColor(context.resources.getColor(R.color.col_FFFF6600))
            otherText.setBackgroundResource(R.drawable.mall_rush_to_purchase_out_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "2001")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            // Only the first rule's assembleRuleDesc is read. An empty or missing description
            // falls back to a fixed string resource.
            val type =
                goodsTag?.rulesDtos?.firstOrNull()?.assembleRuleDesc
            if (type.isNullOrEmpty()) {
                otherText.text = context.resources.getString(R.string.text_cash_back)
            } else {
                // When both marker characters are present, the text is split on either one. For
                // example, "满100减20" splits into "", "100" and "20". In English this gives "20
                // rebate for 100 amount"; otherwise the original text is shown. If fewer than
                // three parts come out, or a marker is missing, the text is not set at all.
                if (type.contains("满") && type.contains("减")) {
                    val split = type.split("满", "减")
                    if (split.size >= 3) {
                        if (LanguageUtil.isEN()) {
                            otherText.text = split[2] + " rebate for " + split[1] + " amount"
                        } else {
                            otherText.text = type
                        }
                    }
                }
            }
            otherText.setTextColor(context.resources.getColor(R.color.col_FFFF6600))
            otherText.setBackgroundResource(R.drawable.mall_rush_to_purchase_out_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "400001")) {
            fullReductionLayout.visibility = View.VISIBLE
            recommendImage.visibility = View.GONE
            otherText.visibility = View.GONE
            // This uses the same split-and-rephrase rule as the 2001 branch, but writes into
            // fullReductionText and reads mktText. A null mktText leaves that text unset.
            goodsTag?.mktText?.let {
                if (it.contains("满") && it.contains("减")) {
                    val split = it.split("满", "减")
                    if (split.size >= 3) {
                        if (LanguageUtil.isEN()) {
                            fullReductionText.text = split[2] + " rebate for " + split[1] + " amount"
                        } else {
                            fullReductionText.text = it
                        }
                    }
                }
            }
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "9001")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            otherText.text = context.resources.getString(R.string.text_new_arrival)
            otherText.setTextColor(context.resources.getColor(R.color.col_ff56cc08))
            otherText.setBackgroundResource(R.drawable.mall_new_arrival_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "9003")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            // find() takes only the first run of digits. For example, "Sale 3 items" yields "3",
            // which becomes "3 " followed by the text_x_flash_sale string in English.
            val pattern = "\\d+"
            val p: Pattern = Pattern.compile(pattern)
            val m: Matcher = p.matcher(goodsTag?.mktText ?: "")
            // A null mktText is matched as empty text; when no digits are found, the raw text is
            // shown instead.
            val found = m.find()
            if (LanguageUtil.isEN() && found) {
                otherText.text =
                    m.group() + " " + context.resources.getString(R.string.text_x_flash_sale)
            } else {
                otherText.text = goodsTag?.mktText
            }
            otherText.setTextColor(context.resources.getColor(R.color.col_ffa037e5))
            otherText.setBackgroundResource(R.drawable.mall_flash_sale_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "9004")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            // This uses the same first-digit-run extraction as the 9003 branch, but the
            // text_mini_x string goes before the number. For example, digits "5" produce
            // text_mini_x + "5". Without digits, or outside English, the raw mktText is shown.
            val pattern = "\\d+"
            val p = Pattern.compile(pattern)
            val m = p.matcher(goodsTag?.mktText ?: "")
            val found = m.find()
            if (LanguageUtil.isEN() && found) {
                otherText.text =
                    context.resources.getString(R.string.text_mini_x) + m.group()
            } else {
                otherText.text = goodsTag?.mktText
            }
            otherText.setTextColor(context.resources.getColor(R.color.col_ffa037e5))
            otherText.setBackgroundResource(R.drawable.mall_flash_sale_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "300001")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            otherText.text = context.resources.getString(R.string.text_lottery)
            otherText.setTextColor(context.resources.getColor(R.color.col_FFFF6600))
            otherText.setBackgroundResource(R.drawable.mall_rush_to_purchase_out_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "8000001")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            otherText.text = goodsTag?.tagName
            // tagColor is used when it is non-empty; otherwise a fixed default colour string is
            // parsed.
            otherText.setTextColor(
                Color.parseColor(
                    if (goodsTag?.tagColor.isNullOrEmpty()) "#FF3FA6FF" else goodsTag?.tagColor
                )
            )
            otherText.setBackgroundResource(R.drawable.mall_parent_child_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "90061")) {
            // This branch reuses the full-reduction container with a different background and
            // shows the recommend image instead of the ticket text. The text colour comes from
            // tagColor, or a default when it is empty.
            fullReductionLayout.visibility = View.VISIBLE
            otherText.visibility = View.GONE
            ticketText.visibility = View.GONE
            recommendImage.visibility = View.VISIBLE
            fullReductionLayout.setBackgroundResource(R.drawable.mall_recommend_bg)
            goodsTag?.mktText?.let {
                fullReductionText.text = it
            }
            val parseColor = Color.parseColor(
                if (goodsTag?.tagColor.isNullOrEmpty()) "#ffff0a2e" else goodsTag?.tagColor
            )
            fullReductionText.setTextColor(parseColor)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "90062")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            // A null mktText leaves the text as inflated, but the colour and background are still
            // applied.
            goodsTag?.mktText?.let {
                otherText.text = it
            }
            otherText.setTextColor(
                Color.parseColor(
                    if (goodsTag?.tagColor.isNullOrEmpty()) "#ffc29c4a" else goodsTag?.tagColor
                )
            )
            otherText.setBackgroundResource(R.drawable.mall_repurchase_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "MOVIE_DIMENSIONAL")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            otherText.text = goodsTag?.tagName
            otherText.setTextColor(
                Color.parseColor(
                    if (goodsTag?.tagColor.isNullOrEmpty()) "#999999" else goodsTag?.tagColor
                )
            )
            // The background comes from the cms components module's R, not this module's R; the
            // next branch does the same.
            otherText.setBackgroundResource(com.alvito.cms.components.R.drawable.mall_dimensional_bg)
        } else if (TextUtils.equals(goodsTag?.mktFrontType, "ENTERTAINMENT_TAG")) {
            fullReductionLayout.visibility = View.GONE
            otherText.visibility = View.VISIBLE
            otherText.text = goodsTag?.tagName
            otherText.setTextColor(
                Color.parseColor(
                    if (goodsTag?.tagColor.isNullOrEmpty()) "#999999" else goodsTag?.tagColor
                )
            )
            otherText.setBackgroundResource(com.alvito.cms.components.R.drawable.mall_entertainment_bg)
        }
    }
}
