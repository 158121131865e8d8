/*
 * Binds a horizontal row of promoted goods cards, sizing each card, painting its gradient,
 * choosing its subtitle label and wiring click and exposure tracking. onBindViewHolder drives the
 * work: it picks a layout routine by list size (exactly four items or any other count), then
 * applies the gradient, image, subtitle and click listener. Clicks and attachments both build the
 * same kind of tracking JSON from the goods data and the subtitle text on screen, so binding must
 * set that text before either reads it. Exposure payloads also sit in the shared
 * CMSPageConfig.mallGoodsSlider2VisibleMap while a card is attached and leave it when the card
 * detaches.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean
import com.alvito.cms.components.model.Goods
import com.alvito.cms.components.model.OperationGood
import com.alvito.cms.components.model.Tag
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallGoodsSliderItemBinding
import com.alvito.maxstore.mod.mall.utils.GradientDrawableUtils
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import java.math.BigDecimal
import java.util.ArrayList
import org.json.JSONObject

/**
 * operationGoods is indexed by adapter position everywhere, so its size decides both the item
 * count and which layout routine runs; hasBackground changes the four-item gap width and whether
 * the background title is sent in tracking.
 */
class MallGoodsSlider2Adapter(
    val content: CmsComponentGoodsSlider2ContentBean,
    val operationGoods: ArrayList<OperationGood>,
    val hasBackground: Boolean,
    val floorNum: String?,
) : RecyclerView.Adapter<MallGoodsSlider2Adapter.ViewHolder>() {

    /**
     * Shared by all holders, so after a bind pass it holds the subtitle of whichever card was set
     * last, not of any particular card.
     */
    private var easyTvOperationSubtitle: String?=""
    class ViewHolder(
        val binding: MallGoodsSliderItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallGoodsSliderItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return operationGoods.size
    }


    /**
     * Order matters: sizing and gradient come first, the subtitle is set before the listener, and
     * onViewAttachedToWindow later reads that subtitle text for exposure tracking.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val operationGood = operationGoods[position]
        // A card whose goods is null gets no sizing, image, text or listener in this pass.
        if (operationGood.goods == null)return
        // Exactly four goods use fixed slots; any other count, including one or five, uses
        // screen-scaled cards.
        if (operationGoods.size!=4){
            handleNo4Goods(holder, position)
        } else{
            handle4Goods(position, holder)
        }
        // Runs for every item so a recycled holder never keeps the colors of its previous
        // position.
        dealItemViewGradient(holder, position)
        operationGood.goods?.let {
            Glide.with(holder.binding.root.context).load(it.picUrl).into(holder.binding.easyIvPicUrl)
        }
        setGoodsTitleOrTags(holder, operationGood)
        holder.binding.easyTvOperationName.text = operationGood.operationName
        initListener(holder,position ,operationGood)
    }

    /**
     * Picks the subtitle in priority order: when subTagShow is false the operator's subtitle is
     * used; when true, a group item gets a fixed label, goodsType 13 gets none, and otherwise the
     * first matching promotion tag decides.
     */
    private fun setGoodsTitleOrTags(holder: ViewHolder, operationGood: OperationGood) {
        // The label is hidden first so that any path below that finds nothing to show leaves it
        // hidden.
        if (operationGood.subTagShow){
            holder.binding.easyTvOperationSubtitle.visibility =View.GONE
            //group类型为Y时 另外显示
            if(operationGood.goods?.promotionTag?.groupItem.equals("Y")){
                holder.binding.easyTvOperationSubtitle.visibility =View.VISIBLE
                holder.binding.easyTvOperationSubtitle.text = "精品惠"
                easyTvOperationSubtitle = "精品惠"
            }
            //离线到家类型
            else if(operationGood.goods?.goodsType == 13){
            }
            //遍历tags 后 显示值
            else{
                // An empty or null tag list shows nothing, since the label was already hidden.
                operationGood.goods?.promotionTag?.tags?.let { tags->
                    if (tags.isNotEmpty()){
                        for (tag in tags){
                            // mktFrontType is compared as its string form, so this works whatever
                            // numeric type it has; only these five codes have text in
                            // updateGoodsSliderTag.
                            if (TextUtils.equals(tag.mktFrontType.toString(),"1001")
                                ||TextUtils.equals(tag.mktFrontType.toString(),"2001")
                                ||TextUtils.equals(tag.mktFrontType.toString(),"1004")
                                ||TextUtils.equals(tag.mktFrontType.toString(),"300001")
                                ||TextUtils.equals(tag.mktFrontType.toString(),"400001")){
                                holder.binding.easyTvOperationSubtitle.visibility =View.VISIBLE
                                updateGoodsSliderTag(holder,tag)
                                // Stops at the first matching tag, so the order of tags in the
                                // list decides which one is shown when several qualify.
                                return
                            }
                        }
                    }
                }
            }
        }else{
            //运营副标题直接显示
            if (operationGood.operationSubtitle.isNullOrEmpty()){
                holder.binding.easyTvOperationSubtitle.visibility =View.GONE
            }else{
                holder.binding.easyTvOperationSubtitle.visibility =View.VISIBLE
                holder.binding.easyTvOperationSubtitle.text = operationGood.operationSubtitle
                easyTvOperationSubtitle = operationGood.operationSubtitle
            }
        }
    }
    /**
     * Goods are read when the card is tapped, not when the listener is set, so a null goods makes
     * the tap do nothing.
     */
    private fun initListener(holder: ViewHolder, position: Int, operationGood: OperationGood){
        holder.binding.root.setOnClickListener {
            operationGood.goods?.let { goods ->
                val linkUrl = getLinkUrl(goods)
                StartPageUtils.startWebPage(
                    it.context,
                    linkUrl,
                    "",
                    LoadingDelegate.typePartLoading
                )
                // The same keys are built in updateExposureEvent, so a change to the click payload
                // usually needs the same change there.
                val jsonObject = JSONObject()
                jsonObject.put("df_pagename", CMSPageConfig.pageName)
                jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
                jsonObject.put("df_modulename", TrackingNames.Modules.mallGoodsSlider2.value)
                jsonObject.put("df_elementname", TrackingNames.Elements.goodsSlider2ClickGoods.value)
                jsonObject.put("df_contentTitle", operationGood.operationName)
                // Reads the label text as displayed at tap time, which is whatever
                // setGoodsTitleOrTags or updateGoodsSliderTag last put there.
                jsonObject.put("df_contentSubtitle", holder.binding.easyTvOperationSubtitle.text)
                val backgroundName: String? = content.backgroundConfig?.titleName
                jsonObject.put("df_content", if (hasBackground) backgroundName else "")
                // goodsType 13 reports goodsId as the spu code; every other type reports
                // mallSpuId, or an empty string when it is null.
                if (goods.goodsType == 13){//离线到家
                    jsonObject.put("df_spu_code",goods.goodsId?.toString())
                }else {
                    jsonObject.put("df_spu_code", goods.mallSpuId?.toString() ?: "")
                }
                jsonObject.put("df_floorNum", floorNum)
                jsonObject.put("df_goodsname", goods.name)
                jsonObject.put("df_goodsid", goods.goodsId)
                // Cash and beans are added only for a group item with class style "1" or "2" that
                // has both a price and a price limit; otherwise the keys are absent.
                goods.promotionTag?.let { tag ->
                    if (TextUtils.equals("Y", tag.groupItem)) {
                        if (TextUtils.equals("1", tag.groupItemClassStyle) || TextUtils.equals(
                                "2",
                                tag.groupItemClassStyle
                            )
                        ) {
                            tag.groupItemPrice?.let { groupItemPrice ->
                                tag.groupItemPriceLimit?.let {
                                    // The difference is rounded half-up to two places from the
                                    // number's string form, e.g. 49.896 becomes "49.90" before
                                    // getBigDecimalString runs.
                                    val cash = groupItemPrice - it
                                    jsonObject.put(
                                        "df_cash",
                                        getBigDecimalString(
                                            BigDecimal(cash.toString()).setScale(
                                                2,
                                                BigDecimal.ROUND_HALF_UP
                                            ).toString()
                                        )
                                    )
                                    jsonObject.put(
                                        "df_beans",
                                        getBigDecimalString(
                                            BigDecimal(
                                                "$it"
                                            ).toString()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                jsonObject.put("df_isJumpgoods", "商品")
                jsonObject.put("df_JumpAddress", linkUrl)
                // One-based, so the first card reports 1.
                jsonObject.put("df_HPbanenrNum", position + 1)
                Tracking.elementClickCms(jsonObject)
            }
        }
    }

    /***
     * 初始化item的渐变色
    ***/
    private fun dealItemViewGradient(holder: ViewHolder, position: Int) {
        // With no color list, every card uses the two default colors; with one, colors repeat by
        // position modulo its size, e.g. three entries put position 4 on entry 1.
        val mColorTagList = content.colorTagList
        var fromColorStr = "#F95832"
        var toColorStr = "#EF62C6"
        //配置渐变背景
        if (mColorTagList != null && mColorTagList.isNotEmpty()) {
            // fromColor and toColor fall back separately, so an entry with only one color set is
            // mixed with the other default.
            mColorTagList[position % mColorTagList.size].fromColor?.let {
                fromColorStr = it
            }
            mColorTagList[position % mColorTagList.size].toColor?.let {
                toColorStr = it
            }
        }
        // The same pair of colors runs top-to-bottom on the card background and right-to-left on
        // the subtitle label.
        val topBottomDrawable2 = GradientDrawableUtils.generateGradientDrawable(
            fromColorStr, toColorStr, GradientDrawable.Orientation.TOP_BOTTOM
        )
        val drawable = GradientDrawableUtils.generateGradientDrawable(
            fromColorStr, toColorStr, GradientDrawable.Orientation.RIGHT_LEFT
        )
        holder.binding.easyIvGoodsSliderItemBg.background = topBottomDrawable2
        holder.binding.easyTvOperationSubtitle.background = drawable
    }

    /*
 * Goods 数量不为 4 个的情况
 */
    private fun handleNo4Goods(holder: ViewHolder, position: Int) {
        // Mutated in place, so its width and height change even on positions that do not reassign
        // it below.
        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // Scales a 375 dp design width to the real screen, e.g. 1080 px width at density 3 gives
        // 1080 / 1125 = 0.96, so a card is about 242 px wide and 271 px tall.
        val multiplier =
            ScreenUtils.getScreenWidth()
                .toFloat() / SizeUtils.dp2px(375f) // 屏幕宽度与 375 的比例
        val curviness1 =
            SizeUtils.dp2px(
                84f * multiplier
            )
        val curviness2 =
            SizeUtils.dp2px(
                94f * multiplier
            )
        layoutParams.width = curviness1
        layoutParams.height = curviness2
        // Odd positions shrink visually to 80 percent; even positions reset scale to 1 because a
        // recycled holder may still carry the smaller scale.
        if (position % 2 != 0) {
            holder.itemView.scaleX = 0.8f
            holder.itemView.scaleY = 0.8f
        } else {
            holder.itemView.scaleX = 1f
            holder.itemView.scaleY = 1f
        }
        // Only the first and last cards get a 10 dp outer margin, so the row keeps edge spacing
        // while inner cards touch.
        if (position == 0) {
            layoutParams.leftMargin = SizeUtils.dp2px(10f)
            holder.itemView.layoutParams = layoutParams
        }
        if (position == operationGoods.size - 1) {
            layoutParams.rightMargin = SizeUtils.dp2px(10f)
            holder.itemView.layoutParams = layoutParams
        }
    }

    /*
 * Goods 为 4 个的情况
 */
    private fun handle4Goods(position: Int, holder: ViewHolder) {
        // Number of 10 dp units reserved for outer padding: 2 without a background, 4 with one.
        val margin = if (!hasBackground) 2 else 4
        // Gap left after two full 84 dp cards and two 80 percent cards, split into three inner
        // gaps; at 1080 px and density 3 with a background, (1080 - 504 - 403 - 120) / 3 = 17 px.
        var curviness11 =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(84f) * 2 - (SizeUtils.dp2px(84f) * 2 * 0.8).toInt() - SizeUtils.dp2px(
                10f
            ) * margin) / 3
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        var curviness22 = SizeUtils.dp2px(94f)
        // Offsets the smaller cards down by a tenth of the full height, e.g. 28 px for a 282 px
        // card.
        var topMargin = (curviness22 * 0.1).toInt()
        // Slots alternate full and 80 percent cards; widths of slots 0 and 2 stay as inflated, and
        // slot 3 has no right margin because it ends the row.
        when (position) {
            0 -> {
                layoutParams.height = curviness22
                layoutParams.rightMargin = curviness11
                layoutParams.leftMargin = SizeUtils.dp2px(10f).toInt()
            }

            1 -> {
                layoutParams.width = (SizeUtils.dp2px(84f) * 0.8).toInt()
                layoutParams.height = (curviness22 * 0.8).toInt()
                layoutParams.topMargin = topMargin
                layoutParams.rightMargin = curviness11
            }

            2 -> {
                layoutParams.rightMargin = curviness11
                layoutParams.height = curviness22
            }

            3 -> {
                layoutParams.width = (SizeUtils.dp2px(84f) * 0.8).toInt()
                layoutParams.height = (curviness22 * 0.8).toInt()
                layoutParams.topMargin = topMargin
            }
        }
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * Maps the matched tag's type to label text; a type outside the five codes, or a path that
     * returns early, leaves the text from the earlier bind of this holder.
     */
    private fun updateGoodsSliderTag(
        holder: ViewHolder,
        tag: Tag
    ) {
        // 1001, 1004 and 300001 always show a fixed resource string, while 2001 and 400001 depend
        // on the tag text.
        if (TextUtils.equals(tag.mktFrontType.toString(),"1001")){
            holder.binding.easyTvOperationSubtitle.text = holder.binding.root.context.resources.getString(R.string.text_off_price)
            easyTvOperationSubtitle = holder.binding.root.context.resources.getString(R.string.text_off_price)
        }else if (TextUtils.equals(tag.mktFrontType.toString(),"1004")){
            holder.binding.easyTvOperationSubtitle.text = holder.binding.root.context.resources.getString(R.string.text_flash)
            easyTvOperationSubtitle = holder.binding.root.context.resources.getString(R.string.text_flash)
        }else if (TextUtils.equals(tag.mktFrontType.toString(),"2001")){
            // Only the first rule's description is used; when it is missing or empty the fixed
            // cash-back string is shown.
            val operationSubtitle = tag.rulesDtos?.firstOrNull()?.assembleRuleDesc
            if(operationSubtitle.isNullOrEmpty()){
                holder.binding.easyTvOperationSubtitle.text = holder.binding.root.context.resources.getString(R.string.text_cash_back)
                easyTvOperationSubtitle = holder.binding.root.context.resources.getString(R.string.text_cash_back)
            }else{//文案宽度超过72dp时显示默认文案
                var subtitle = operationSubtitle
                // Text without both split characters sets no label here, so the view keeps
                // whatever text it had.
                if (subtitle.contains("满") && subtitle.contains("减")){
                    // Splitting on both characters puts the two amounts at indexes 1 and 2, e.g.
                    // "满100减20" gives ["", "100", "20"], which in English becomes "20 rebate for
                    // 100 amount".
                    val array = subtitle.split("满", "减")
                    if (array.size < 3 ) return
                    // Outside English the original Chinese description is kept unchanged.
                    if (LanguageUtil.isEN()){
                        subtitle = array[2] +" rebate for "+array[1] + " amount"
                    }
                    val measureText: Float =
                        holder.binding.easyTvOperationSubtitle.paint.measureText(subtitle)
                    // Text wider than 72 dp in the label's own paint falls back to the fixed
                    // cash-back string so the pill never overflows.
                    if (measureText > SizeUtils.dp2px(72f)) {
                        holder.binding.easyTvOperationSubtitle.text = holder.binding.root.context.resources.getString(R.string.text_cash_back)
                        easyTvOperationSubtitle = holder.binding.root.context.resources.getString(R.string.text_cash_back)
                    } else {
                        holder.binding.easyTvOperationSubtitle.text = subtitle
                        easyTvOperationSubtitle =subtitle
                    }
                }
            }
        }else if (TextUtils.equals(tag.mktFrontType.toString(),"400001")){
            // A null mktText leaves the label text untouched.
            var subtitle = tag.mktText
            if (subtitle == null) {
                return
            } else {
                // When the text has both split characters and splits into at least three parts,
                // the label shows the fixed "优惠券" literal; otherwise the label text is not set
                // here.
                if (subtitle.contains("满") && subtitle.contains("减")){
                    val array = subtitle.split("满", "减")
                    if (array.size < 3 ) return
                    subtitle = if (LanguageUtil.isEN()){
                        array[2] +" rebate for "+array[1] + " amount"
                    }else subtitle
                    val measureText: Float =
                        holder.binding.easyTvOperationSubtitle.paint.measureText(subtitle)
                    if (measureText > SizeUtils.dp2px(72f)) {
                        holder.binding.easyTvOperationSubtitle.text = "优惠券"
                        easyTvOperationSubtitle ="优惠券"
                    } else {
                        holder.binding.easyTvOperationSubtitle.text = "优惠券"
                        easyTvOperationSubtitle ="优惠券"
                    }
                }
            }
        }else if (TextUtils.equals(tag.mktFrontType.toString(),"300001")){
            holder.binding.easyTvOperationSubtitle.text = holder.binding.root.context.resources.getString(R.string.text_lottery)
            easyTvOperationSubtitle = holder.binding.root.context.resources.getString(R.string.text_lottery)
        }
    }

    /**
     * Builds the page URL from the goods type: 0 opens product detail, 13 opens program detail,
     * and any other type opens birthday goods detail.
     */
    private fun getLinkUrl(goods: Goods): String{
        // channel 1 and 6 pass through, 2 becomes an empty string, and any other value, including
        // null, becomes 0.
        val channelId = when (goods.channel) {
            1 -> {
                1
            }
            2 -> {
                ""
            }
            6 ->{
                6
            }
            else -> {
                0
            }
        }
        return when(goods.goodsType){
            0 ->{
                // The promotion tag's goodsId wins over the goods' own id when present.
                val goodsId = goods.promotionTag?.goodsId ?: goods.goodsId
                "${EnvStoreProvider.baseUrl}/tmall/product/detail?cid=${goods.categoryId}&gid=${goodsId}&channelId=$channelId&city=${MemberInfoManager.cacheCityInfo?.cityId}"
            }
            13 ->{
                val goodsId = goods.promotionTag?.goodsId ?: goods.goodsId

                //离线到家的跳转，
                "${EnvStoreProvider.baseUrl}/offactivities/programDetail?city=${MemberInfoManager.cacheCityInfo?.cityId}&projectId=${goodsId}"
            }
            else ->{//生日跳转
                //spuId 大于0则跳转spuId商品，否则跳转mallSpuId商品
                val spuId = if (goods.spuId != null && goods.spuId!! > 0) goods.spuId else goods.mallSpuId
                "${EnvStoreProvider.baseUrl}/birthday/goods/detail/${spuId}?city=${MemberInfoManager.cacheCityInfo?.cityId}&keyword=null&reload=1"
            }
        }
    }
    /**
     * Null and empty input both return an empty string, so tracking never receives a null price
     * text.
     */
    private fun getBigDecimalString(price: String?): String{
        return if (price.isNullOrEmpty()){
            ""
        }else{
            StringUtils.subZeroAndDot(price)
        }
    }

    /**
     * Exposure is recorded on each attach, so a card scrolled out and back in is reported again.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        updateExposureEvent(holder)
    }

    /**
     * Builds the same payload as the click handler, except goods may be null here, and the jump
     * address is added only when goods exists.
     */
    private fun updateExposureEvent(holder: ViewHolder){
        val position = holder.layoutPosition
        // layoutPosition can be NO_POSITION (-1) or past the end while the list changes; both are
        // skipped.
        if (position>operationGoods.size-1)return
        if (position<0)return
        val operationGood = operationGoods[position]
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", TrackingNames.Modules.mallGoodsSlider2.value)
        jsonObject.put("df_elementname", TrackingNames.Elements.goodsSlider2ClickGoods.value)
        jsonObject.put("df_contentTitle", operationGood.operationName)
        jsonObject.put("df_contentSubtitle", holder.binding.easyTvOperationSubtitle.text)
        val backgroundName: String? = content.backgroundConfig?.titleName
        jsonObject.put("df_content", if (hasBackground) backgroundName else "")
        if (operationGood.goods?.goodsType == 13){//离线到家
            jsonObject.put("df_spu_code",operationGood.goods?.goodsId?.toString())
        }else {
            jsonObject.put("df_spu_code", operationGood.goods?.mallSpuId?.toString() ?: "")
        }
        jsonObject.put("df_floorNum", floorNum)
        jsonObject.put("df_goodsname", operationGood.goods?.name)
        jsonObject.put("df_goodsid", operationGood.goods?.goodsId)
        operationGood.goods?.promotionTag?.let { tag ->
            if (TextUtils.equals("Y", tag.groupItem)) {
                if (TextUtils.equals("1", tag.groupItemClassStyle) || TextUtils.equals(
                        "2",
                        tag.groupItemClassStyle
                    )
                ) {
                    tag.groupItemPrice?.let { groupItemPrice ->
                        tag.groupItemPriceLimit?.let {
                            val cash = groupItemPrice - it
                            jsonObject.put(
                                "df_cash",
                                getBigDecimalString(
                                    BigDecimal(cash.toString()).setScale(
                                        2,
                                        BigDecimal.ROUND_HALF_UP
                                    ).toString()
                                )
                            )
                            jsonObject.put(
                                "df_beans",
                                getBigDecimalString(
                                    BigDecimal(
                                        "$it"
                                    ).toString()
                                )
                            )
                        }
                    }
                }
            }
        }
        jsonObject.put("df_isJumpgoods", "商品")
        operationGood.goods?.let {
            jsonObject.put("df_JumpAddress", getLinkUrl(it))
        }

        jsonObject.put("df_HPbanenrNum", position + 1)
        // Stored before sending so the map always lists payloads of currently attached cards,
        // keyed by their position.
        CMSPageConfig.mallGoodsSlider2VisibleMap.put(position, jsonObject)
        Tracking.exposureEventCms(jsonObject)
    }

    /**
     * Removes the entry added on attach, keeping the shared map limited to attached cards; a
     * position that never got an entry leaves the map unchanged.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(CMSPageConfig.mallGoodsSlider2VisibleMap.containsKey(holder.layoutPosition)){
            CMSPageConfig.mallGoodsSlider2VisibleMap.remove(holder.layoutPosition)
        }
    }

}
