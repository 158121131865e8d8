/*
 * Binds one single-span CMS mall tile inside the multi-type adapter. On each bind, convert runs
 * five steps in a fixed order: it wires the click handler, sets the title and subtitle, sets the
 * subtitle colour, shows either a corner image or a countdown, and fills up to four logo slots
 * with their badge overlays. The countdown needs an estimate of the current server time. That
 * estimate comes from currentServerTime plus the monotonic time that has passed since the provider
 * was built. A click opens the resolved link in a web page and then sends a click-tracking event
 * that carries floorNum and the tile's one-based position.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.alvito.cms.components.model.PorcelainImageBean
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.utils.DateTimeUtils
import com.alvito.maxstore.mod.mall.view.CountDownTextView
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject

/**
 * currentServerTime is taken once when the provider is built; each bind advances it by the time
 * elapsed since then before measuring countdowns. floorNum is passed through to click tracking
 * unchanged.
 */
class MallTilesSpanOneProvider(private val currentServerTime: Long?, val floorNum: String?) :
    BaseItemProvider<CmsComponentPorcelainContentBean>() {
    /**
     * elapsedRealtime is monotonic and ignores wall-clock changes, so the difference from this
     * value gives the real time elapsed since construction.
     */
    private val createdAt = SystemClock.elapsedRealtime()

    /**
     * This must equal MallTilesMultiAdapter.TYPE_SPAN_ONE so the multi adapter routes items of
     * that type to this provider.
     */
    override val itemViewType: Int
        get() = MallTilesMultiAdapter.TYPE_SPAN_ONE
    override val layoutId: Int
        get() = R.layout.mall_tiles_span_one_item

    /**
     * Holders are recycled, so each step below overwrites or hides the state that a previous item
     * may have left on the same views.
     */
    override fun convert(holder: BaseViewHolder, item: CmsComponentPorcelainContentBean) {
        initLLContainerListener(holder, item)
        showTitleAndSubTitle(item, holder)
        showSubTitleColor(item, holder)
        showCountDownView(item, holder)
        showDataBindingView(item, holder)
    }

    /**
     * 数据绑定的方法
     */
    private fun showDataBindingView(item: CmsComponentPorcelainContentBean, holder: BaseViewHolder) {
        // A null list counts as zero. Every slot from index count upward is cleared before
        // binding. For example, with count 2 the third and fourth slots are cleared, and the first
        // and second are left for binding below.
        val count = item.datas?.size ?: 0
        if (count < 4) clearSlot(holder, R.id.iv_logo_forth, R.id.view_soft_forth)
        if (count < 3) clearSlot(holder, R.id.iv_logo_third, R.id.view_soft_third)
        if (count < 2) clearSlot(holder, R.id.iv_logo_second, R.id.view_soft_second)
        if (count < 1) clearSlot(holder, R.id.iv_logo_first, R.id.view_soft_first)
        with(item) {
            // Fills up to four slots in order. It stops at the first missing index, so with two
            // items only the first and second slots are bound. Slots past the end are cleared.
            datas?.apply {
                if (isEmpty()) return@with
                setFirst(holder, this[0])
                if (size < 2) return@with
                setSecond(holder, this[1])
                if (size < 3) return@with
                setThird(holder, this[2])
                if (size < 4) return@with
                setForth(holder, this[3])
            }
        }
    }

    /**
     * Clearing through Glide also cancels any pending load, so an image requested for an earlier
     * item cannot land in this slot later. The logo stays visible but empty, while the badge is
     * hidden, because the set methods only ever make a badge visible.
     */
    private fun clearSlot(holder: BaseViewHolder, logoId: Int, softId: Int) {
        holder.getView<ImageView>(logoId).apply { Glide.with(this).clear(this) }
        holder.getView<ImageView>(softId).apply {
            Glide.with(this).clear(this)
            visibility = View.GONE
        }
    }

    /**
     * 显示倒计时和图片
     */
    private fun showCountDownView(item: CmsComponentPorcelainContentBean, holder: BaseViewHolder) {
        // DATEPART needs exactly two marketingText entries, which showDatePartView reads as the
        // start time at index 0 and the end time at index 1.
        if ("IMAGEPART" == item.type && !item.soft.isNullOrEmpty()) {
            //显示图片
            showImagePartView(holder, item)
        } else if ("DATEPART" == item.type && !item.marketingText.isNullOrEmpty() && item.marketingText?.size == 2) {
            //显示倒计时
            showDatePartView(holder, item)

        }
    }

    private fun showDatePartView(holder: BaseViewHolder, item: CmsComponentPorcelainContentBean) {
        //倒计时显示，图片隐藏
        holder.getView<LinearLayout>(R.id.ll_count_down).apply {
            visibility = View.VISIBLE
        }
        holder.getView<AppCompatImageView>(R.id.iv_soft).apply {
            visibility = View.GONE
        }
        // Estimated server time: if currentServerTime was 1,000,000 ms and the bind happens 5,000
        // ms after construction, "this" is 1,005,000. With a null server time the whole block is
        // skipped.
        currentServerTime?.plus(SystemClock.elapsedRealtime() - createdAt)?.apply {
            val timeView = holder.getView<CountDownTextView>(R.id.tv_count_down)
            val countDownLayout = holder.getView<LinearLayout>(R.id.ll_count_down)
            // First case: "this" is before the start and DateTimeUtils.isGreaterThanSeventyTwo
            // returns false. With a start of 1,010,000 and "this" at 1,005,000, the result is a
            // 5,000 ms countdown under the start label. A time exactly equal to the start fails
            // both strict comparisons and falls through to the hidden case.
            val countDownTime = if (this < item.marketingText!![0]
                && !DateTimeUtils.isGreaterThanSeventyTwo(this, item.marketingText!![0])
            ) {
                //未达到活动开始时间，说明是活动开始倒计时
                timeView.text = context.resources?.getString(R.string.text_countdown_start_in)
                item.marketingText!![0] - this
            } else {
                //处于活动开始、结束之间，说明是结束倒计时；其余情况隐藏倒计时
                if (this > item.marketingText!![0] && this < item.marketingText!![1]
                    && !DateTimeUtils.isGreaterThanSeventyTwo(this, item.marketingText!![1])
                ) {
                    // The second case needs "this" strictly between start and end, plus a false
                    // isGreaterThanSeventyTwo against the end, and counts down to the end.
                    timeView.text = context.resources?.getString(R.string.text_countdown_end_in)
                    item.marketingText!![1] - this
                } else {
                    // In every other case the countdown row is hidden, and a zero duration is
                    // passed on to startCountDown.
                    countDownLayout.visibility = View.GONE
                    0L
                }
            }
            timeView.startCountDown(countDownTime)
            // Days are folded into the hour field, so day "1" and hours "3" display as "27".
            // Minutes and seconds are shown exactly as the view supplies them, and an empty day or
            // hour counts as 0.
            timeView.setOnCountDownTickListener { timeLeft, day, hours, minutes, seconds, countDownView ->
                val daytoHrs = if (!day.isNullOrEmpty()) {
                    day.toInt() * 24
                } else {
                    0
                }
                val hrs = if (!hours.isNullOrEmpty()) {
                    hours.toInt()
                } else {
                    0
                }
                holder.getView<TextView>(R.id.tv_time).text = "${daytoHrs + hrs}:${minutes}:${seconds}"
            }
        }
    }

    /**
     * This is the opposite of showDatePartView: the countdown row is hidden and the soft image is
     * shown and loaded.
     */
    private fun showImagePartView(holder: BaseViewHolder, item: CmsComponentPorcelainContentBean) {
        //倒计时隐藏，图片显示
        holder.getView<LinearLayout>(R.id.ll_count_down).apply {
            visibility = View.GONE
        }
        holder.getView<AppCompatImageView>(R.id.iv_soft).apply {
            visibility = View.VISIBLE
        }
        // This is the same iv_soft view as above, fetched as an ImageView for Glide, with the mall
        // placeholder shown until the image arrives.
        holder.getView<ImageView>(R.id.iv_soft).apply {
            Glide.with(this)
                .load(item.soft)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(this)
        }
    }

    /**
     * 设置副标题颜色
     */
    private fun showSubTitleColor(
        item: CmsComponentPorcelainContentBean,
        holder: BaseViewHolder
    ) {
        // A four-character value is expanded from shorthand by doubling each of the three digits
        // after the first character, so "#f0a" becomes "#ff00aa". A seven-character value is
        // parsed as it is. Any other length leaves the current colour unchanged. The check only
        // asks for a "#" somewhere in the string, and Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        item.subtitleColor?.apply {
            if (this.length == 4 && this.contains("#")) {
                val firstStr = this.substring(0, 1)
                val thirdStr = this.substring(1, 2)
                val fivethStr = this.substring(2, 3)
                val seventhStr = this.substring(3, 4)
                val finalColorStr =
                    firstStr + thirdStr + thirdStr + fivethStr + fivethStr + seventhStr + seventhStr
                holder.setTextColor(R.id.tv_sub_title, Color.parseColor(finalColorStr))
            } else if (this.length == 7 && this.contains("#")) {
                holder.setTextColor(R.id.tv_sub_title, Color.parseColor(this))
            }
        }
    }

    /**
     * set title和副标题
     */
    private fun showTitleAndSubTitle(item: CmsComponentPorcelainContentBean, holder: BaseViewHolder) {
        // An empty or null title or subtitle skips the setText call, so the view keeps whatever
        // text it already had.
        if (!item.title.isNullOrEmpty()) {
            holder.setText(R.id.tv_title, item.title)
        }
        if (!item.subtitle.isNullOrEmpty()) {
            holder.setText(R.id.tv_sub_title, item.subtitle)
        }
    }

    /**
     * 初始化点击监听以及埋点
     */
    private fun initLLContainerListener(
        holder: BaseViewHolder,
        item: CmsComponentPorcelainContentBean
    ) {
        // The target URL is resolved from linkType, link and linkObject and then passed through
        // URLConfig.getCorrectURL before the web page starts with partial loading.
        holder.getView<LinearLayout>(R.id.ll_container).setOnClickListener {
            StartPageUtils.startWebPage(
                context,
                URLConfig.getCorrectURL(
                    DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                        item.linkType,
                        item.link,
                        item.linkObject
                    )
                ),
                "",
                LoadingDelegate.typePartLoading
            )
            // layoutPosition is read when the click happens, not at bind time, so the tracked
            // position reflects where the tile sits at that moment.
            updateElementClick(holder.layoutPosition, item)
        }
    }

    /**
     *  第一张图片及角标
     */
    private fun setFirst(holder: BaseViewHolder, first: PorcelainImageBean) {
        // Only the first slot's logo uses the placeholder. The badge is made visible only when
        // soft is non-empty; otherwise its visibility stays as clearSlot or an earlier bind left
        // it.
        if (!first.logoImage.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.iv_logo_first).apply {
                Glide.with(this)
                    .load(first.logoImage)
                    .placeholder(R.mipmap.main_mall_place_holder)
                    .into(this)
            }
        }
        if (!first.soft.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.view_soft_first).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.view_soft_first).apply {
                Glide.with(this)
                    .load(first.soft)
                    .into(this)
            }
        }
    }

    /**
     *  第二张图片及角标
     */
    private fun setSecond(holder: BaseViewHolder, second: PorcelainImageBean) {
        if (!second.logoImage.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.iv_logo_second).apply {
                Glide.with(this)
                    .load(second.logoImage)
                    .into(this)
            }
        }
        if (!second.soft.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.view_soft_second).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.view_soft_second).apply {
                Glide.with(this)
                    .load(second.soft)
                    .into(this)
            }
        }
    }

    /**
     *  第三张图片及角标
     */
    private fun setThird(holder: BaseViewHolder, third: PorcelainImageBean) {
        if (!third.logoImage.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.iv_logo_third).apply {
                Glide.with(this)
                    .load(third.logoImage)
                    .into(this)
            }
        }
        if (!third.soft.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.view_soft_third).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.view_soft_third).apply {
                Glide.with(this)
                    .load(third.soft)
                    .into(this)
            }
        }
    }

    /**
     *  第四张图片及角标
     */
    private fun setForth(holder: BaseViewHolder, forth: PorcelainImageBean) {
        if (!forth.logoImage.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.iv_logo_forth).apply {
                Glide.with(this)
                    .load(forth.logoImage)
                    .into(this)
            }
        }
        if (!forth.soft.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.view_soft_forth).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.view_soft_forth).apply {
                Glide.with(this)
                    .load(forth.soft)
                    .into(this)
            }
        }
    }

    /**
     * The position is sent one-based, so position 0 is tracked as 1. Android's JSONObject.put
     * drops the key when its value is null, so a missing title, subtitle, link or floorNum is
     * simply absent from the event.
     */
    private fun updateElementClick(
        position: Int,
        item: CmsComponentPorcelainContentBean
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", TrackingNames.Modules.mallTile.value)
        jsonObject.put("df_elementname", TrackingNames.Elements.clickTile.value)
        jsonObject.put("df_contentTitle", item.title)
        jsonObject.put("df_contentSubtitle", item.subtitle)
        jsonObject.put("df_HPBanenrNum", position + 1)
        jsonObject.put("df_JumpAddress", item.link)
        jsonObject.put("df_floorNum", floorNum)
        Tracking.elementClickCms(jsonObject)
    }
}
