/*
 * Builds the tag chips for a product inside a CmsComponentFlowLayout, inflating a new item view
 * for each GoodsTag in dataList. The flow layout base reads getItemCount and calls createView for
 * each position; createView inflates the item layout and passes it to dealFrontTypeItem, which
 * chooses a style by comparing mktFrontType with fixed codes. Most codes show tvOther with a text,
 * a color and a background, while the threshold-discount and recommend codes show the
 * llFullReduction row instead. The isEnglish flag is fixed at construction and chooses, for some
 * codes, between rebuilt English text and the raw tag text. setNewData and setCheckedPosition
 * change the adapter's state and then call notifyChange.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alvito.cms.components.R
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.widgets.CmsComponentFlowLayout
import java.util.regex.Pattern

/**
 * 商品标签
 */
class CmsComponentGoodsTagsAdapter(private val isEnglish: Boolean = false, private var dataList: ArrayList<GoodsTag>?) :
    CmsComponentFlowLayoutAdapter() {

    /**
     * -1 means no position is checked.
     */
    private var mCheckedPosition = -1

    /**
     * Calling this with the position that is already checked clears it. For example, 2 then 2
     * gives -1, and 2 then 3 gives 3.
     */
    fun setCheckedPosition(checkedPosition: Int) {
        mCheckedPosition = if (mCheckedPosition == checkedPosition) {
            -1
        } else {
            checkedPosition
        }
        notifyChange()
    }

    /**
     * A null argument is ignored, so the current list stays and notifyChange is not called. An
     * empty list replaces the data and gives a count of 0.
     */
    fun setNewData(datas: List<GoodsTag>?) {
        datas?.let {
            // The items are copied into a new ArrayList, so later changes to the caller's list do
            // not reach the adapter.
            dataList = ArrayList(it)
            notifyChange()
        }
    }

    /**
     * A new view is inflated on every call, so styling left by an earlier tag can never carry
     * over. Any branch in dealFrontTypeItem that leaves a view alone shows that view as the layout
     * defines it.
     */
    override fun createView(context: Context?, flowLayout: CmsComponentFlowLayout?, position: Int): View {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.cms_goods_tags_item,
            null
        )
        // item is null only when dataList is null. A position outside the list makes get throw.
        val item = dataList?.get(position)
        dealFrontTypeItem(item, context, inflate)
        return inflate
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return dataList?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        // Returns null for a null or empty list. Otherwise the position must be inside the list.
        return if (dataList.isNullOrEmpty()) null else dataList?.get(position)
    }

    /**
     * 处理前台类型项目
     */
    private fun dealFrontTypeItem(item: GoodsTag?, context: Context?, inflate: View) {
        // With no context there are no resources to read, so the freshly inflated view is returned
        // unstyled.
        context ?: return
        val llFullReduction = inflate.findViewById<LinearLayout>(R.id.ll_full_reduction)
        val tvTicket = inflate.findViewById<TextView>(R.id.tv_ticket)
        val tvFullReduction = inflate.findViewById<TextView>(R.id.tv_full_reduction)
        val tvOther = inflate.findViewById<TextView>(R.id.tv_other)
        val ivRecommend = inflate.findViewById<ImageView>(R.id.iv_recommend)

        // TextUtils.equals accepts nulls. A null item, or a code that matches no branch, leaves
        // the view exactly as inflated.
        if (TextUtils.equals(item?.mktFrontType, "1001")) { //抢购
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            tvOther.text = context.resources.getString(R.string.cms_text_off_price)
            tvOther.setTextColor(context.resources.getColor(R.color.cms_col_ffff5757))
            tvOther.setBackgroundResource(R.drawable.cms_rush_to_purchase_out_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "1004")) { //限时抢购
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            tvOther.text = context.resources.getString(R.string.cms_text_flash)
            tvOther.setTextColor(context.resources.getColor(R.color.cms_col_ffff5757))
            tvOther.setBackgroundResource(R.drawable.cms_rush_to_purchase_out_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "2001")) { //返现
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            // Only the first rule is read; an empty rulesDtos list falls back to the default text.
            val back = item?.rulesDtos?.getOrNull(0)?.assembleRuleDesc ?: ""
            if (TextUtils.isEmpty(back)) {
                tvOther.text = context.resources.getString(R.string.cms_text_cash_back)
            } else {
                // Split on both markers: for "满100减20" the parts are "", "100" and "20", so the
                // English text reads "20 rebate for 100 amount". The first part is always the text
                // before the first marker and is dropped.
                if (back.contains("满") && back.contains("减")) {
                    val split = back.split("满", "减")
                    // When the markers appear out of order, for example "减5满50", the split still
                    // has three parts but they swap roles. If the text contains a marker more than
                    // once, extra parts after the third are ignored.
                    if (split.size >= 3) {
                        tvOther.text = if (isEnglish) {
                            "${split[2]} rebate for ${split[1]} amount"
                        } else {
                            back
                        }
                    }
                }
            }
            // The color and background are set even when the text was left untouched, for example
            // when the rule text lacks either marker.
            tvOther.setTextColor(context.resources.getColor(R.color.cms_col_ffff5757))
            tvOther.setBackgroundResource(R.drawable.cms_rush_to_purchase_out_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "400001")) { //满减
            // Unlike the recommend branch, this one leaves tvTicket with its layout visibility and
            // keeps the layout's background on the row.
            llFullReduction.visibility = View.VISIBLE
            ivRecommend.visibility = View.GONE
            tvOther.visibility = View.GONE
            // When mktText is null or lacks either marker, tvFullReduction keeps the text from the
            // layout.
            item?.mktText?.let {
                if (it.contains("满") && it.contains("减")) {
                    val split = it.split("满", "减")
                    if (split.size >= 3) {
                        tvFullReduction.text = if (isEnglish) {
                            "${split[2]} rebate for ${split[1]} amount"
                        } else {
                            it
                        }
                    }
                }
            }

        } else if (TextUtils.equals(item?.mktFrontType, "9001")) { //新品上架
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            tvOther.text = context.resources.getString(R.string.cms_text_new_arrival)
            tvOther.setTextColor(context.resources.getColor(R.color.cms_col_ff56cc08))
            tvOther.setBackgroundResource(R.drawable.cms_new_arrival_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "9003")) { //x 拼闪购
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            // If mktText is null or holds no digits, the English text is shown without a number;
            // the Chinese branch shows mktText as it is.
            var matcher = Pattern.compile("\\d+").matcher(item?.mktText ?: "")
            // find stops at the first run of digits, so "2 for 30" yields "2".
            val found = matcher.find()
            // With mktText "3", the English text is "3" followed by a space and the string
            // resource. With no digits, the result starts with a space.
            tvOther.text = if (isEnglish) {
                "${if (found) matcher.group() else ""} ${context.resources.getString(R.string.cms_text_x_flash_sale)}"
            } else {
                item?.mktText
            }
            tvOther.setTextColor(context.resources.getColor(R.color.cms_col_ffa037e5))
            tvOther.setBackgroundResource(R.drawable.cms_flash_sale_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "9004")) { //迷你 x 拼
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            var matcher = Pattern.compile("\\d+").matcher(item?.mktText ?: "")
            val found = matcher.find()
            // Here the number comes after the resource text with no space, which is the reverse of
            // the 9003 order.
            tvOther.text = if (isEnglish) {
                "${context.resources.getString(R.string.cms_text_mini_x)}${if (found) matcher.group() else ""}"
            } else {
                item?.mktText
            }
            tvOther.setTextColor(context.resources.getColor(R.color.cms_col_ffa037e5))
            tvOther.setBackgroundResource(R.drawable.cms_flash_sale_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "300001")) { //盲抽
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            tvOther.text = context.resources.getString(R.string.cms_text_lottery)
            tvOther.setTextColor(context.resources.getColor(R.color.cms_col_ffff6600))
            tvOther.setBackgroundResource(R.drawable.cms_rush_to_purchase_out_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "8000001")) { //父子标签
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            tvOther.text = item?.tagName
            // A non-empty tagColor must be in a form Color.parseColor accepts, such as "#RRGGBB"
            // or "#AARRGGBB", or the call throws IllegalArgumentException. The same holds for
            // every tagColor parse below.
            tvOther.setTextColor(Color.parseColor(if (item?.tagColor.isNullOrEmpty()) "#FF3FA6FF" else item?.tagColor))
            tvOther.setBackgroundResource(R.drawable.cms_parent_child_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "90061")) { //猜你喜欢
            // The recommend tag reuses the full-reduction row and swaps the ticket view for the
            // recommend image.
            llFullReduction.visibility = View.VISIBLE
            tvOther.visibility = View.GONE
            tvTicket.visibility = View.GONE
            ivRecommend.visibility = View.VISIBLE

            // The row's background from the layout is replaced here, while the full-reduction
            // branch keeps it.
            llFullReduction.setBackgroundResource(R.drawable.mall_recommend_bg)

            item?.mktText?.let {
                tvFullReduction.text = it
            }
            tvFullReduction.setTextColor(Color.parseColor(if (item?.tagColor.isNullOrEmpty()) "#ffff0a2e" else item?.tagColor))

        } else if (TextUtils.equals(item?.mktFrontType, "90062")) { //再次购买
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            // A null mktText leaves the layout's text in place, but the color and background below
            // are still applied.
            item?.mktText?.let {
                tvOther.text = it
            }
            tvOther.setTextColor(Color.parseColor(if (item?.tagColor.isNullOrEmpty()) "#ffc29c4a" else item?.tagColor))

            tvOther.setBackgroundResource(R.drawable.mall_repurchase_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "MOVIE_DIMENSIONAL")) { //维度标签
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            tvOther.text = item?.tagName
            // The dimensional and entertainment tags differ only in their background. Both fall
            // back to grey when tagColor is empty.
            tvOther.setTextColor(Color.parseColor(if (item?.tagColor.isNullOrEmpty()) "#999999" else item?.tagColor))
            tvOther.setBackgroundResource(R.drawable.mall_dimensional_bg)

        } else if (TextUtils.equals(item?.mktFrontType, "ENTERTAINMENT_TAG")) { //娱乐标签
            llFullReduction.visibility = View.GONE
            tvOther.visibility = View.VISIBLE
            tvOther.text = item?.tagName
            tvOther.setTextColor(Color.parseColor(if (item?.tagColor.isNullOrEmpty()) "#999999" else item?.tagColor))
            tvOther.setBackgroundResource(R.drawable.mall_entertainment_bg)

        }
    }

}
