/*
 * Binds one two-slot mall tile from a CMS content bean. convert wires the click handler, writes
 * the title and subtitle, applies the subtitle color, shows either a soft image or a countdown
 * based on the item type, and then fills the two logo slots from the item's datas. The countdown
 * estimates the present server time as the constructor's server time plus the elapsed realtime
 * since this provider was created. A tap opens the resolved link in a web page and sends a
 * tracking event that carries floorNum and the 1-based holder position.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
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
 * elapsed since then before measuring countdowns.
 */
class MallTilesSpanTwoProvider constructor(
    private val currentServerTime: Long?,
    val floorNum: String?
) : BaseItemProvider<CmsComponentPorcelainContentBean>() {

    /**
     * elapsedRealtime is monotonic since boot, so the offset added to currentServerTime is
     * unaffected by the user changing the device clock.
     */
    private val createdAt = SystemClock.elapsedRealtime()

    /**
     * Must equal the view type that MallTilesMultiAdapter assigns to two-slot tiles, or this
     * provider is never picked.
     */
    override val itemViewType: Int get() {
        return MallTilesMultiAdapter.TYPE_SPAN_TWO
    }

    override val layoutId: Int get() {
        return R.layout.mall_tiles_span_two_item
    }

    /**
     * Runs once per bind on possibly recycled holders, so each step either overwrites or
     * explicitly resets the views it touches.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: CmsComponentPorcelainContentBean,
    ) {
        initLLContainerListener(holder, item)
        showTitleAndSubTitle(item, holder)
        showSubTitleColor(item, holder)
        showCountDownView(item, holder)
        showDataBindingView(item, holder)
    }

    private fun showDataBindingView(
        item: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        // Only the first two entries are bound; a list with one entry fills only the first slot.
        // Slots past the end are cleared.
        val datas = item.datas
        // Null datas counts as 0, so both slots are cleared; with one entry, count is 1 and only
        // the second slot is cleared.
        val count = datas?.size ?: 0
        if (count < 2) clearSlot(helper, R.id.iv_logo_second, R.id.view_soft_second)
        if (count < 1) clearSlot(helper, R.id.iv_logo_first, R.id.view_soft_first)
        // The returns inside run leave showDataBindingView itself, because run is inline.
        datas?.run {
            if (datas.isEmpty()) {
                return
            }
            setFirst(helper, datas[0])
            if (datas.size < 2) {
                return
            }
            setSecond(helper, datas[1])
        }
    }

    private fun clearSlot(helper: BaseViewHolder, logoId: Int, softId: Int) {
        // Clearing through Glide cancels any pending load and drops the image a recycled holder
        // still shows.
        helper.getView<ImageView>(logoId).let { Glide.with(it).clear(it) }
        helper.getView<ImageView>(softId).let {
            Glide.with(it).clear(it)
            // The soft badge stays hidden until setFirst or setSecond finds a non-empty soft
            // value.
            it.visibility = View.GONE
        }
    }

    private fun showCountDownView(
        item: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        // IMAGEPART needs a non-empty soft URL, and DATEPART needs exactly two marketingText
        // values, start then end; any other case leaves both views as they were.
        if (TextUtils.equals("IMAGEPART", item.type) && !item.soft.isNullOrEmpty()) {
            showImagePartView(helper, item)
        } else if (TextUtils.equals("DATEPART", item.type)) {
            if (!item.marketingText.isNullOrEmpty()) { //2 个值
                if (item.marketingText?.size == 2) {
                    showDatePartView(helper, item)
                }
            }
        }
    }

    private fun showDatePartView(
        helper: BaseViewHolder,
        item: CmsComponentPorcelainContentBean
    ) {
        helper.getView<LinearLayout>(R.id.ll_count_down).visibility = View.VISIBLE
        helper.getView<AppCompatImageView>(R.id.iv_soft).visibility = View.GONE

        // Without a server time the countdown row is already visible but no countdown is started.
        val currentServerTime = this@MallTilesSpanTwoProvider.currentServerTime ?: return

        // For example, a server time of 1_000_000 and a bind 5_000 later give start 1_005_000, in
        // the same unit as the marketingText values.
        var start = currentServerTime + (SystemClock.elapsedRealtime() - createdAt)
        val countDownTextView = helper.getView<CountDownTextView>(R.id.tv_count_down)

        val llCountDown = helper.getView<LinearLayout>(R.id.ll_count_down)
        llCountDown.visibility = View.VISIBLE

        //未开始
        if (start < item.marketingText!![0] && !DateTimeUtils.isGreaterThanSeventyTwo(
                start,
                item.marketingText!![0]
            )
        ) {
            // Not yet started: the value becomes the time left until the start, e.g. 1_060_000 −
            // 1_005_000 = 55_000, but only when DateTimeUtils.isGreaterThanSeventyTwo returns
            // false for that gap.
            start = item.marketingText!![0] - start
            countDownTextView.setText(context.resources?.getString(R.string.text_countdown_start_in))
        }
        //进行中
        else if (start > item.marketingText!![0] && start < item.marketingText!![1]
            && !DateTimeUtils.isGreaterThanSeventyTwo(start, item.marketingText!![1])
        ) {
            // Running: the value becomes the time left until the end, again only when
            // isGreaterThanSeventyTwo returns false for that gap.
            start = item.marketingText!![1] - start
            countDownTextView.setText(context.resources?.getString(R.string.text_countdown_end_in))
        }
        //结束
        else {
            // Every other case hides the row, including a start exactly equal to either bound.
            llCountDown.visibility = View.GONE
            start = 0L
        }

        // The listener is set after the countdown is started, so ticks are formatted only by this
        // holder's latest listener.
        countDownTextView.startCountDown(start)
        countDownTextView.setOnCountDownTickListener { _, day, hours, minutes, seconds, _ ->
            var hourss = if (!day.isNullOrEmpty()) day.toInt()*24 else 0
            hourss += if (!hours.isNullOrEmpty()) hours.toInt() else 0
            helper.getView<TextView>(R.id.tv_time).setText(
                "$hourss" + ":" +
                        "${minutes}" + ":" +
                        "${seconds}"
            )
        }
    }

    private fun showImagePartView(
        helper: BaseViewHolder,
        item: CmsComponentPorcelainContentBean
    ) {
        helper.getView<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
        helper.getView<AppCompatImageView>(R.id.iv_soft).visibility = View.VISIBLE
        // The soft URL is known to be non-empty here, because showCountDownView checked it.
        Glide.with(helper.getView<ImageView>(R.id.iv_soft)).load(item.soft)
            .into(helper.getView<ImageView>(R.id.iv_soft));
    }

    private fun showSubTitleColor(
        item: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        val subtitleColor = item.subtitleColor
        if (subtitleColor != null) {
            // The short form "#abc" doubles each digit into "#aabbcc" before parsing; a non-hex
            // character makes Color.parseColor throw.
            if (subtitleColor.length == 4 && subtitleColor.contains("#")) {
                val first = subtitleColor.substring(0, 1)
                val second = subtitleColor.substring(1, 2)
                val third = subtitleColor.substring(1, 2)
                val fourth = subtitleColor.substring(2, 3)
                val fifth = subtitleColor.substring(2, 3)
                val sixth = subtitleColor.substring(3, 4)
                val seventh = subtitleColor.substring(3, 4)
                val realColor = first + second + third + fourth + fifth + sixth + seventh
                val intColor = Color.parseColor(realColor)
                helper.setTextColor(
                    R.id.tv_sub_title,
                    intColor
                )
            } else if (subtitleColor.length == 7 && subtitleColor.contains("#")) {
                // The seven-character form is parsed as given; any other length leaves the current
                // text color unchanged.
                val intColor = Color.parseColor(subtitleColor)
                helper.setTextColor(
                    R.id.tv_sub_title,
                    intColor
                )
            }
        }
    }

    private fun showTitleAndSubTitle(
        item: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder,
    ) {
        // Only non-empty values are written, so empty ones leave whatever text the view holds.
        if (!TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.tv_title, item.title)
        }
        if (!TextUtils.isEmpty(item.subtitle)) {
            helper.setText(R.id.tv_sub_title, item.subtitle)
        }
    }

    private fun initLLContainerListener(
        helper: BaseViewHolder,
        item: CmsComponentPorcelainContentBean
    ) {
        // The listener is rebound on every bind, so it always captures the item currently shown.
        helper.getView<LinearLayout>(R.id.ll_container).setOnClickListener {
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

            // layoutPosition is read when the tap happens, which gives the holder's position at
            // that moment.
            updateElementClick(helper.layoutPosition, item)
        }
    }

    private fun setFirst(
        helper: BaseViewHolder,
        first: PorcelainImageBean
    ) {
        first?.run {
            // The logo is loaded only when non-empty; a missing entry's slot is cleared by
            // clearSlot instead.
            if (!TextUtils.isEmpty(logoImage)) {
                Glide.with(helper.getView<ImageView>(R.id.iv_logo_first)).load(logoImage)
                    .into(helper.getView<ImageView>(R.id.iv_logo_first))
            }

            // Visibility is set here because clearSlot hides this view when the slot has no entry.
            if (!TextUtils.isEmpty(first.soft)) {
                val ivSoft = helper.getView<ImageView>(R.id.view_soft_first)
                ivSoft.visibility = View.VISIBLE
                Glide.with(ivSoft).load(first.soft)
                    .into(ivSoft)
            }
        }
    }

    /**
     * Mirrors setFirst on the second slot's view ids.
     */
    private fun setSecond(
        helper: BaseViewHolder,
        second: PorcelainImageBean
    ) {
        second?.run {
            if (!TextUtils.isEmpty(logoImage)) {
                Glide.with(helper.getView<ImageView>(R.id.iv_logo_second)).load(logoImage)
                    .into(helper.getView<ImageView>(R.id.iv_logo_second))
            }

            if (!TextUtils.isEmpty(second.soft)) {
                val ivSoft = helper.getView<ImageView>(R.id.view_soft_second)
                ivSoft.visibility = View.VISIBLE
                Glide.with(ivSoft).load(second.soft)
                    .into(ivSoft)
            }
        }
    }

    private fun updateElementClick(position: Int, item: CmsComponentPorcelainContentBean) {
        val data = JSONObject()
        // With org.json, putting a null value removes the key, so a null title, subtitle, link or
        // floorNum is simply absent from the event.
        data.put("df_pagename", CMSPageConfig.pageName)
        data.put("df_pageType", CMSPageConfig.pageTypeName)
        data.put("df_modulename", TrackingNames.Modules.mallTile.value)
        data.put("df_elementname", TrackingNames.Elements.clickTile.value)
        data.put("df_contentTitle", item.title)
        data.put("df_contentSubtitle", item.subtitle)
        // Sent 1-based: position 0 is reported as 1.
        data.put("df_HPBanenrNum", position + 1)
        data.put("df_JumpAddress", item.link)
        data.put("df_floorNum", floorNum)
        Tracking.elementClickCms(data)
    }
}
