/*
 * Binds a horizontal RecyclerView strip of goods cards: each entry of operationGoods becomes one
 * card with a picture, an operation name, a gradient background and an optional subtitle badge.
 * onBindViewHolder picks one of two sizing schemes by list size, applies a gradient chosen from
 * content.colorTagList, then fills the subtitle either from the operation's own subtitle or from
 * the goods' promotion tags. The click callback and the exposure registration both read the
 * subtitle from the TextView after binding, so they receive the text actually on screen. Attaching
 * a card registers it with callBack for exposure tracking, and detaching unregisters the same root
 * view.
 */
package com.alvito.cms.components.delegate

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentGoodsSlider2InToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentGoodsSliderItemBinding
import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean
import com.alvito.cms.components.model.OperationGood
import com.alvito.cms.components.model.Tag
import com.alvito.cms.components.utils.CmsGradientDrawableUtils

//商品滑动banner
class CmsComponentGoodsSlider2Adapter(
    private val content: CmsComponentGoodsSlider2ContentBean,
    private val operationGoods: ArrayList<OperationGood>,
    private val hasBackground: Boolean,
    private val floorNum: String?,
    private val isEnglish: Boolean = false,
    private val appSource: String?,
    private val callBack: CmsComponentGoodsSlider2InToOutCallBack
) :
    RecyclerView.Adapter<CmsComponentGoodsSlider2Adapter.ViewHolder>() {


    private var easyTvOperationSubtitle: String? = ""

    class ViewHolder(val binding: CmsComponentGoodsSliderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * attachToParent is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CmsComponentGoodsSliderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Binding runs in a fixed order (visibility, card size, gradient, image, subtitle, click
     * listener), so the listener and later exposure registration see the subtitle text this bind
     * produced.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val operationGood = operationGoods[position]
        // Items without goods are not bound; their view is hidden so nothing from a previously
        // bound item is shown or clickable.
        val goods = operationGood.goods ?: run {
            holder.itemView.visibility = View.INVISIBLE
            return
        }
        // A recycled view may have been hidden by an earlier bind of an item without goods, so
        // visibility is restored here before anything else.
        holder.itemView.visibility = View.VISIBLE
        //不是4个item时按屏幕宽度处理宽高
        if (operationGoods.size != 4) {
            handleNo4Goods(holder, position)
        } else {
            handle4Goods(position, holder)
        }

        dealItemViewGradient(holder, position)

        // Loading into the same ImageView through Glide supersedes the request made for whichever
        // item this view showed before.
        Glide.with(holder.binding.root.context)
            .load(goods.picUrl)
            .into(holder.binding.easyIvPicUrl)
        setGoodsTitleOrTags(holder, operationGood)
        holder.binding.easyTvOperationName.text = operationGood.operationName
        initListener(holder, position, operationGood)

    }


    /**
     * With subTagShow the badge comes from promotion data: a group-item flag wins, then goods type
     * 13 stops with no badge, then the first tag with a handled mktFrontType. Otherwise the
     * operation's own operationSubtitle is shown when it is non-empty.
     */
    private fun setGoodsTitleOrTags(holder: ViewHolder, operationGood: OperationGood) {
        //  subTagShow  是否显示副标签

        val subTagShow = operationGood.subTagShow
        if (subTagShow) {
            // Hidden first so that an early return below, or a tag list with no handled code,
            // leaves no badge carried over from a recycled view.
            holder.binding.easyTvOperationSubtitle.visibility =
                View.GONE
            val groupItem = operationGood.goods?.promotionTag?.groupItem
            // TextUtils.equals is null-safe, so a missing goods, promotionTag or groupItem simply
            // falls through to the checks below.
            if (TextUtils.equals(groupItem, "Y")) {
                holder.binding.easyTvOperationSubtitle.visibility =
                    View.VISIBLE
                holder.binding.easyTvOperationSubtitle.text =
                    "精品惠"
                easyTvOperationSubtitle = "精品惠"
                return
            }
            // goodsType 为 13 的商品不显示副标签
            if (operationGood.goods?.goodsType == 13) {
                return
            }
            val tags = operationGood.goods?.promotionTag?.tags
            // Tags are checked in list order and the method returns on the first one whose code is
            // among the five handled by updateGoodsSliderTag. mktFrontType is compared through its
            // string form, so a number 1001 and a string "1001" both match.
            if (tags != null && tags.isNotEmpty()) {
                tags.forEach { goodsTag ->
                    if (TextUtils.equals(
                            "${goodsTag.mktFrontType}",
                            "1001"
                        ) || TextUtils.equals(
                            "${goodsTag.mktFrontType}",
                            "2001"
                        ) || TextUtils.equals(
                            "${goodsTag.mktFrontType}",
                            "1004"
                        ) ||
                        TextUtils.equals(
                            "${goodsTag.mktFrontType}",
                            "300001"
                        ) ||
                        TextUtils.equals(
                            "${goodsTag.mktFrontType}",
                            "400001"
                        )
                    ) {
                        holder.binding.easyTvOperationSubtitle.visibility =
                            View.VISIBLE
                        updateGoodsSliderTag(holder, goodsTag)
                        return
                    }
                }

            }
        } else {
            // Without subTagShow the promotion tags are ignored entirely.
            val operationSubtitle = operationGood.operationSubtitle
            if (operationSubtitle.isNullOrEmpty()) {
                holder.binding.easyTvOperationSubtitle.visibility =
                    View.GONE
            } else {
                holder.binding.easyTvOperationSubtitle.visibility =
                    View.VISIBLE
                holder.binding.easyTvOperationSubtitle.text =
                    operationSubtitle
                easyTvOperationSubtitle = operationSubtitle
            }
        }
    }


    /**
     * The subtitle is read from the TextView when the click happens, not captured at bind.
     * Position, by contrast, is the bind-time value captured in the lambda.
     */
    private fun initListener(holder: ViewHolder, position: Int, operationGood: OperationGood) {
        holder.binding.root.setOnClickListener {
            callBack.onGoodsSlider2ItemClickListener(
                floorNum,
                position,
                operationGood,
                content,
                hasBackground,
                holder.binding.easyTvOperationSubtitle.text.toString()
            )
        }
    }

    /**
     * Each card cycles through content.colorTagList by position: with three entries, position 4
     * uses index 4 % 3 = 1. If the list is null or empty, or an entry lacks a colour, the fixed
     * default is kept for that end of the gradient.
     */
    private fun dealItemViewGradient(holder: ViewHolder, position: Int) {
        var fromColorStr = "#F95832"
        var toColorStr = "#EF62C6"
        content.colorTagList?.let {
            if (it.isNotEmpty()) {
                val index = position % it.size
                val item = it[index]
                item.fromColor?.let { fromColor ->
                    fromColorStr = fromColor
                }
                item.toColor?.let { toColor ->
                    toColorStr = toColor
                }
            }
        }

        // The same pair of colours is used twice: top-to-bottom for the card background and
        // right-to-left for the subtitle badge.
        val tlbrGradient = CmsGradientDrawableUtils.generateGradientDrawable(
            fromColorStr,
            toColorStr,
            GradientDrawable.Orientation.TOP_BOTTOM
        )
        val rlGradient = CmsGradientDrawableUtils.generateGradientDrawable(
            fromColorStr,
            toColorStr,
            GradientDrawable.Orientation.RIGHT_LEFT
        )
        holder.binding.easyIvGoodsSliderItemBg.background = tlbrGradient
        holder.binding.easyTvOperationSubtitle.background = rlGradient
    }

    /**
     * Lays out exactly four cards as large, small, large, small. Large cards only get a 94 dp
     * height; small cards get 80% of the 84 dp width and 80% of the height, pushed down by a top
     * margin of 10% of the full height. The right margin spreads the leftover screen width into
     * three gaps.
     */
    private fun handle4Goods(
        position: Int,
        holder: ViewHolder
    ) {//item有4个时，2大2小
        val minHorizontalSpacingMax2 = 2
        val minHorizontalSpacingMax4 = 4
        val itemWidthWithMargin84 =
            SizeUtils.dp2px(84f).toFloat()  //每个元素宽84 高94
        val itemWidthWithMargin84Sub = (itemWidthWithMargin84 * 0.8f).toInt()
        val horizontalSpacing =
            if (hasBackground) minHorizontalSpacingMax4 else minHorizontalSpacingMax2
        val screenWidth = ScreenUtils.getScreenWidth()
        // At density 3 on a 1080 px screen without background: item width 252 px, the two small
        // widths int(403.2) = 403, spacing 2 × 30 = 60, so (1080 − 504 − 403 − 60) / 3 = 113 / 3 =
        // 37 px per gap. With a background the spacing term becomes 4 × 10 dp.
        val itemRightMarginS =
            (screenWidth - 2 * itemWidthWithMargin84 - (2 * itemWidthWithMargin84 * 0.8).toInt() - horizontalSpacing * SizeUtils.dp2px(
                10f
            )).toInt() / 3
        val viewGroup2 = holder.itemView.layoutParams as RecyclerView.LayoutParams
        val normalBgHeight: Int = SizeUtils.dp2px(94f)
        // At density 3 the full height is 282 px, this margin 28 px, and a small card's height
        // int(282 × 0.8) = 225 px.
        val bottomMargin = (normalBgHeight * 0.1f).toInt()
        // Only positions 0 to 3 reach this method, since it runs only when the list holds four
        // items.
        when (position) {
            0 -> {
                //第1个正常的宽高
                viewGroup2.height = normalBgHeight
                viewGroup2.rightMargin = itemRightMarginS
                viewGroup2.leftMargin = SizeUtils.dp2px(10f)
            }

            1 -> {
                //第2个  80%宽高  平行正常底部对齐
                viewGroup2.width = itemWidthWithMargin84Sub
                viewGroup2.height = (normalBgHeight * 0.8f).toInt()
                viewGroup2.topMargin = bottomMargin
                viewGroup2.rightMargin = itemRightMarginS
            }

            2 -> {
                //第3个正常的宽高
                viewGroup2.rightMargin = itemRightMarginS
                viewGroup2.height = normalBgHeight
            }

            3 -> {
                //第4个  80%宽高  正常底部对齐
                viewGroup2.width = itemWidthWithMargin84Sub
                viewGroup2.height = (normalBgHeight * 0.8f).toInt()
                viewGroup2.topMargin = bottomMargin
            }
        }
        // Reassigning the params makes the view lay out again with the new size and margins.
        holder.itemView.layoutParams = viewGroup2
    }

    /**
     * For any count other than four, card size is scaled by screen width against a 375 dp
     * reference. At density 3 on a 1080 px screen, pc = 1080 / 1125 = 0.96, so the width is
     * dp2px(80.64) ≈ 242 px and the height dp2px(90.24) ≈ 271 px.
     */
    private fun handleNo4Goods(holder: ViewHolder, position: Int) {
        val viewGroup2 = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        val screenWidth = ScreenUtils.getScreenWidth()
        val pc = screenWidth / SizeUtils.dp2px(375f).toFloat()
        val itemWidthWithMargin84 = 84 * pc
        val itemWidthWithMargin94 = 94 * pc
        val width: Int = SizeUtils.dp2px(itemWidthWithMargin84.toFloat())
        val height: Int = SizeUtils.dp2px(itemWidthWithMargin94.toFloat())
        viewGroup2.width = width
        viewGroup2.height = height
        // Odd positions are drawn at 80% through scaleX and scaleY, which shrinks the drawing
        // about the view's pivot but keeps its full-size layout slot. Even positions reset the
        // scale because a recycled view may still carry 0.8 from an odd position.
        if (position % 2 != 0) {
            holder.itemView.scaleX = 0.8f
            holder.itemView.scaleY = 0.8f
        } else {
            holder.itemView.scaleX = 1f
            holder.itemView.scaleY = 1f
        }
        // Only the first and last cards get a 10 dp outer margin; in a one-item list both apply to
        // the same card.
        if (position == 0) {
            viewGroup2.leftMargin = SizeUtils.dp2px(10f)
            holder.itemView.layoutParams = viewGroup2
        }
        if (position == operationGoods.size - 1) {
            viewGroup2.rightMargin = SizeUtils.dp2px(10f)
            holder.itemView.layoutParams = viewGroup2
        }

    }

    /**
     * - 特惠 1001
     * - 立即抢购 1004
     * - 满减折扣 2001
     * - 抽奖 300001
     * - 领券 400001
     * 英文站点时满减折扣显示满减具体规则(若超过长度显示现金返利文案)
     */
    private fun updateGoodsSliderTag(holder: ViewHolder, goodsTag: Tag) {
        //1001 特惠
        if (TextUtils.equals("${goodsTag.mktFrontType}", "1001")) {
            // Each code is checked in turn and its branch returns after setting the badge text.
            // Labels taken from resources follow the app's current locale.
            holder.binding.easyTvOperationSubtitle.text =
                holder.binding.root.context.resources.getString(R.string.cms_text_off_price)
            easyTvOperationSubtitle = holder.binding.root.context.resources.getString(
                R.string.cms_text_off_price
            )
            return
        }
        //1004 立即抢购
        if (TextUtils.equals("${goodsTag.mktFrontType}", "1004")) {
            holder.binding.easyTvOperationSubtitle.text =
                holder.binding.root.context.resources.getString(R.string.cms_text_flash)
            easyTvOperationSubtitle = holder.binding.root.context.resources.getString(
                R.string.cms_text_flash
            )
            return
        }
        //2001 满减折扣：有规则时显示规则文案，否则显示现金返利
        if (TextUtils.equals("${goodsTag.mktFrontType}", "2001")) {
            // Only the first rule's description is used; a missing rule list, an empty list or a
            // null description all lead to the cash-back label.
            val assembleRuleDesc = goodsTag.rulesDtos?.firstOrNull()?.assembleRuleDesc
            if (TextUtils.isEmpty(assembleRuleDesc)) {
                holder.binding.easyTvOperationSubtitle.text =
                    holder.binding.root.context.resources.getString(R.string.cms_text_cash_back)
                easyTvOperationSubtitle = holder.binding.root.context.resources.getString(
                    R.string.cms_text_cash_back
                )
                return
            } else {

                //满4000减1000
                //满100元减300
                assembleRuleDesc?.let {
                    if (it.contains("满") && it.contains("减")) {
                        // For a description such as "满4000减1000", split gives ["", "4000",
                        // "1000"], so indexes 1 and 2 hold the two amounts. The English text then
                        // reads "1000 rebate for 4000 amount". With fewer than three parts the
                        // text is not set here.
                        val split = it.split("满", "减")
                        if (split.size >= 3) {
                            //英文站点时转换为英文文案
                            var translateStr = assembleRuleDesc
                            if (isEnglish) {
                                translateStr =
                                    "${split[2]} rebate for ${split[1]} amount"
                            }
                            // The final text is measured with the badge's own Paint and compared
                            // with 72 dp, which is 216 px at density 3; anything wider is replaced
                            // by the cash-back label.
                            val paint = holder.binding.easyTvOperationSubtitle.paint
                            val measureText = paint.measureText(translateStr)
                            if (measureText > SizeUtils.dp2px(72f)) {
                                holder.binding.easyTvOperationSubtitle.text =
                                    holder.binding.root.context.resources.getString(R.string.cms_text_cash_back)
                                easyTvOperationSubtitle =
                                    holder.binding.root.context.resources.getString(R.string.cms_text_cash_back)
                            } else {
                                holder.binding.easyTvOperationSubtitle.text =
                                    translateStr
                                easyTvOperationSubtitle = translateStr
                            }
                        }
                    }
                }
                return
            }
        }

        //400001 领券，显示优惠券
        if (TextUtils.equals("${goodsTag.mktFrontType}", "400001") && goodsTag.mktText != null) {
            val assembleRuleDesc = goodsTag.mktText
            assembleRuleDesc?.let {
                if (it.contains("满") && it.contains("减")) {
                    val split = it.split("满", "减")
                    if (split.size >= 3) {
                        //英文站点时转换为英文文案
                        var translateStr = assembleRuleDesc
                        if (isEnglish) {
                            translateStr =
                                "${split[2]} rebate for ${split[1]} amount"
                        }
                        val paint = holder.binding.easyTvOperationSubtitle.paint
                        val measureText = paint.measureText(translateStr)
                        if (measureText > SizeUtils.dp2px(72f)) {
                            holder.binding.easyTvOperationSubtitle.text = "优惠券"
                            easyTvOperationSubtitle = "优惠券"
                        } else {
                            holder.binding.easyTvOperationSubtitle.text = "优惠券"
                            easyTvOperationSubtitle = "优惠券"
                        }
                    }
                }
            }
            return
        }
        //300001 抽奖
        if (TextUtils.equals("${goodsTag.mktFrontType}", "300001")) {
            holder.binding.easyTvOperationSubtitle.text =
                holder.binding.root.context.resources.getString(R.string.cms_text_lottery)
            easyTvOperationSubtitle = holder.binding.root.context.resources.getString(
                R.string.cms_text_lottery
            )
            return
        }

    }

    override fun getItemCount(): Int {
        return operationGoods.size
    }

    /**
     * Exposure is registered only for a valid adapter position whose item has goods, the same
     * items onBindViewHolder leaves visible. The subtitle passed is the badge text at attach time,
     * or an empty string when it is null.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        // bindingAdapterPosition is NO_POSITION when the item has been removed or the adapter
        // changed before a new layout pass; the range check also covers a list that has shrunk.
        if (position == RecyclerView.NO_POSITION || position < 0 || position > operationGoods.size - 1) {
            return
        }
        val operationGood = operationGoods[position]
        val goods = operationGood.goods ?: return
        callBack.registerBfdGoodsSlider2ExposureItem(
            holder.binding.root,
            floorNum,
            position,
            operationGood,
            content,
            hasBackground,
            holder.binding.easyTvOperationSubtitle.text?.toString() ?: ""
        )
    }

    /**
     * Unregistration is keyed by the root view alone, so it runs for every detached card,
     * including those never registered because they had no goods.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        callBack.unregisterBfdGoodsSlider2ExposureItemForView(holder.binding.root)
    }
}
