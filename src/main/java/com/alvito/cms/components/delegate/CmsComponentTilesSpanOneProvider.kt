/*
 * Binds one content item into a single-column tile row with a title, a subtitle, an optional
 * promotion overlay and up to four logo slots. convert runs five steps in a fixed order, and each
 * step resets the views it owns before filling them, because a holder may still show an earlier
 * item. currentServerTime and createdAt together give an estimate of the server clock at bind
 * time, which drives the date countdown. Clicks report the holder's position, the item and
 * floorNum through the callback. Logo placeholders are chosen by comparing appSource with
 * AppSourceEnum.BFD.name.
 */
package com.alvito.cms.components.delegate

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
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentTilesInToOutCallBack
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.alvito.cms.components.model.PorcelainImageBean
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentDateTimeUtils
import com.alvito.cms.components.widgets.CmsCountDownTextView

/**
 * Binds the single-column tile layout; currentServerTime, advanced on each bind by the time elapsed
 * since the provider was built, drives countdowns and floorNum is passed back on clicks.
 */
class CmsComponentTilesSpanOneProvider(
    private val currentServerTime: Long?,
    private val floorNum: String?,
    private val appSource: String,
    private val callBack: CmsComponentTilesInToOutCallBack
) :
    BaseItemProvider<CmsComponentPorcelainContentBean>() {
    /**
     * Monotonic timestamp taken when the provider is built. Adding the time elapsed since then to
     * currentServerTime estimates the server time at each bind, and changes to the device clock do
     * not affect it.
     */
    private val createdAt = SystemClock.elapsedRealtime()

    /**
     * The provider reports the adapter's TYPE_SPAN_ONE constant, so the multi-provider adapter can
     * pick this provider for that type.
     */
    override val itemViewType: Int
        get() = CmsComponentTilesMultiAdapter.TYPE_SPAN_ONE

    override val layoutId: Int
        get() = R.layout.cms_component_tiles_span_one_item

    /**
     * The countdown step comes after the title steps and before the logo slots. Each step sets
     * visibility on its own views, so the order only decides the sequence of Glide requests and
     * listener setup.
     */
    override fun convert(holder: BaseViewHolder, item: CmsComponentPorcelainContentBean) {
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
        // Fills up to four fixed slots in order; entries past the fourth are ignored. Corner
        // badges start hidden, and slots beyond the list size are cleared.
        helper.getView<ImageView>(R.id.view_soft_first).visibility = View.GONE
        helper.getView<ImageView>(R.id.view_soft_second).visibility = View.GONE
        helper.getView<ImageView>(R.id.view_soft_third).visibility = View.GONE
        helper.getView<ImageView>(R.id.view_soft_forth).visibility = View.GONE
        // Clearing runs from the fourth slot down. For example, with two entries the fourth and
        // third slots are cleared and then the first two are filled; with a null list all four are
        // cleared.
        val count = item.datas?.size ?: 0
        if (count < 4) clearSlot(helper, R.id.iv_logo_forth, R.id.view_soft_forth)
        if (count < 3) clearSlot(helper, R.id.iv_logo_third, R.id.view_soft_third)
        if (count < 2) clearSlot(helper, R.id.iv_logo_second, R.id.view_soft_second)
        if (count < 1) clearSlot(helper, R.id.iv_logo_first, R.id.view_soft_first)
        item.datas?.apply {
            if (isEmpty()) return
            setFirst(helper, get(0))
            if (size < 2) return
            setSecond(helper, get(1))
            if (size < 3) return
            setThird(helper, get(2))
            if (size < 4) return
            setForth(helper, get(3))
        }
    }

    /**
     * Clears any pending or shown Glide image on both views so a recycled slot does not keep the
     * previous item's logo, and hides the badge view.
     */
    private fun clearSlot(helper: BaseViewHolder, logoId: Int, softId: Int) {
        helper.getView<ImageView>(logoId).also { Glide.with(it).clear(it) }
        helper.getView<ImageView>(softId).also {
            Glide.with(it).clear(it)
            it.visibility = View.GONE
        }
    }

    private fun showCountDownView(
        item: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        // An IMAGEPART item with a soft image wins and returns early; with an empty soft it falls
        // through to the DATEPART check, which cannot match the same type. Anything else hides
        // both overlays and resets the countdown.
        helper.getView<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
        helper.getView<AppCompatImageView>(R.id.iv_soft).visibility = View.GONE
        // The countdown view gets zero before either branch below runs, so a bind that shows no
        // countdown starts it with no time.
        helper.getView<CmsCountDownTextView>(R.id.tv_count_down).startCountDown(0)
        if (TextUtils.equals("IMAGEPART", item.type)) {
            if (!item.soft.isNullOrEmpty()) {
                showImagePartView(helper, item)
                return
            }
        }

        if (TextUtils.equals("DATEPART", item.type)) {
            if (item.marketingText.isNullOrEmpty())
                return

            // Only a two-element list is read as start and end times. Any other size leaves both
            // overlays hidden.
            if (item.marketingText?.size == 2) {
                showDatePartView(helper, item)
            }
        }
    }

    private fun showDatePartView(
        helper: BaseViewHolder,
        item: CmsComponentPorcelainContentBean
    ) {
        helper.getView<LinearLayout>(R.id.ll_count_down).visibility = View.VISIBLE
        helper.getView<AppCompatImageView>(R.id.iv_soft).visibility = View.GONE

        // Estimates the server time now. For example, a server time of 1,000,000 ms given at
        // construction and a bind 5,000 ms later gives 1,005,000. Without a server time the method
        // returns here.
        val currentServerTime = (this.currentServerTime ?: return) + (SystemClock.elapsedRealtime() - createdAt)

        val tvCountDown = helper.getView<CmsCountDownTextView>(R.id.tv_count_down)
        val llContainer = helper.getView<LinearLayout>(R.id.ll_count_down)

        val marketingText = item.marketingText!!
        var time = 0L

        // There are three phases. Before the start it counts down to the start; strictly between
        // start and end it counts down to the end; anything else hides the container and time
        // stays 0. For example, with start 10,000, end 20,000 and now 15,000, time is 5,000 and
        // the "end in" text is set. A time exactly equal to the start falls to the last branch.
        if (currentServerTime < marketingText[0]) {

            // The countdown is shown only when isGreaterThanSeventyTwo returns false for this pair
            // of times. Otherwise the container is hidden.
            if (!CmsComponentDateTimeUtils.isGreaterThanSeventyTwo(
                    currentServerTime, marketingText[0]
                )
            ) {
                time = marketingText[0] - currentServerTime
                tvCountDown.text = context.resources?.getString(R.string.cms_text_countdown_start_in)
            } else {
                llContainer.visibility = View.GONE
            }

        } else if (currentServerTime > marketingText[0]
            && currentServerTime < marketingText[1]
        ) {
            if (!CmsComponentDateTimeUtils.isGreaterThanSeventyTwo(
                    currentServerTime, marketingText[1]
                )
            ) {
                time = marketingText[1] - currentServerTime
                tvCountDown.text = context.resources?.getString(R.string.cms_text_countdown_end_in)
            } else {
                llContainer.visibility = View.GONE
            }

        } else {
            llContainer.visibility = View.GONE
        }

        // Starts even when the container was hidden, in which case time is 0.
        tvCountDown.startCountDown(time)
        // On each tick the text is rebuilt from the listener's string parts. Days are folded into
        // the hour field instead of being shown on their own.
        tvCountDown.setOnCountDownTickListener{ time,// 毫秒值
                                                day,// 天
                                                hours,// 小时
                                                minutes,
                                                seconds,// 秒
                                                view ->
            val intDay = if (!day.isNullOrEmpty()) day.toInt().times(24) else 0
            val intHour = if (!hours.isNullOrEmpty()) hours.toInt() else 0
            // For example, day "1", hours "3", minutes "05" and seconds "09" show as "27:05:09".
            // Empty day or hour parts count as zero.
            helper.getView<TextView>(R.id.tv_time)
                .text = "${intDay + intHour}:$minutes:$seconds"
        }
    }

    /**
     * The image variant hides the date countdown and shows the item's soft image in iv_soft, with
     * the placeholder picked by app source.
     */
    private fun showImagePartView(
        helper: BaseViewHolder,
        item: CmsComponentPorcelainContentBean
    ) {
        helper.getView<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
        helper.getView<AppCompatImageView>(R.id.iv_soft).visibility = View.VISIBLE
        val ivSoft = helper.getView<ImageView>(R.id.iv_soft)
        ivSoft.also {
            Glide.with(it)
                .load(item.soft)
                .placeholder(if (appSource == AppSourceEnum.BFD.name)
                    R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                .into(it)
        }
    }

    /**
     * A null color, or a value that is neither 4 nor 7 characters with a '#', leaves the
     * subtitle's current text color unchanged.
     */
    private fun showSubTitleColor(
        item: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        item.subtitleColor?.apply {

            // Expands shorthand hex by doubling each digit: "#9C3" becomes "#99CC33".
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            if (length == 4 && contains("#")) {
                val sb = StringBuilder()
                sb.append(substring(0, 1))
                    .append(substring(1, 2))
                    .append(substring(1, 2))
                    .append(substring(2, 3))
                    .append(substring(2, 3))
                    .append(substring(3, 4))
                    .append(substring(3, 4))
                helper.setTextColor(R.id.tv_sub_title, Color.parseColor(sb.toString()))
                return
            }

            //#9933CC
            if (length == 7 && contains("#")) {
                // Seven-character values are passed to Color.parseColor as given.
                helper.setTextColor(R.id.tv_sub_title, Color.parseColor(this))
            }
        }
    }

    private fun showTitleAndSubTitle(
        item: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        // Empty titles clear the view's text.
        if (!TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.tv_title, item.title)
        } else {
            helper.setText(R.id.tv_title, "")
        }

        if (!TextUtils.isEmpty(item.subtitle)) {
            helper.setText(R.id.tv_sub_title, item.subtitle)
        } else {
            helper.setText(R.id.tv_sub_title, "")
        }
    }

    private fun initLLContainerListener(
        helper: BaseViewHolder,
        item: CmsComponentPorcelainContentBean
    ) {
        // layoutPosition is read when the click happens, not when the item is bound, so it follows
        // later moves of the row.
        helper.getView<LinearLayout>(R.id.ll_container).setOnClickListener {
            callBack.onLLContainerListener(helper.layoutPosition, item, floorNum)
        }
    }

    /**
     * An empty logoImage skips the load, so the logo view keeps whatever it last showed. The slot
     * clearing in showDataBindingView only covers slots past the list size.
     */
    private fun setFirst(helper: BaseViewHolder, first: PorcelainImageBean) {
        if (!TextUtils.isEmpty(first.logoImage)) {
            helper.getView<ImageView>(R.id.iv_logo_first).also {
                Glide.with(it)
                    .load(first.logoImage)
                    .placeholder(if (appSource == AppSourceEnum.BFD.name)
                        R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(it)
            }
        }

        if (!TextUtils.isEmpty(first.soft)) {
            // The soft overlay starts hidden on every bind and is made visible here.
            helper.getView<ImageView>(R.id.view_soft_first).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.view_soft_first).also {
                Glide.with(it)
                    .load(first.soft)
                    .into(it)
            }
        }
    }

    /**
     * Same steps as setFirst, applied to the second logo and badge views.
     */
    private fun setSecond(helper: BaseViewHolder, second: PorcelainImageBean) {
        if (!TextUtils.isEmpty(second.logoImage)) {
            helper.getView<ImageView>(R.id.iv_logo_second).also {
                Glide.with(it)
                    .load(second.logoImage)
                    .placeholder(if (appSource == AppSourceEnum.BFD.name)
                        R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(it)
            }
        }

        if (!TextUtils.isEmpty(second.soft)) {
            helper.getView<ImageView>(R.id.view_soft_second).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.view_soft_second).also {
                Glide.with(it)
                    .load(second.soft)
                    .into(it)
            }
        }
    }

    /**
     * Same steps as setFirst, applied to the third logo and badge views.
     */
    private fun setThird(helper: BaseViewHolder, third: PorcelainImageBean) {

        if (!TextUtils.isEmpty(third.logoImage)) {
            helper.getView<ImageView>(R.id.iv_logo_third).also {
                Glide.with(it)
                    .load(third.logoImage)
                    .placeholder(if (appSource == AppSourceEnum.BFD.name)
                        R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(it)
            }
        }

        if (!TextUtils.isEmpty(third.soft)) {
            helper.getView<ImageView>(R.id.view_soft_third).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.view_soft_third).also {
                Glide.with(it)
                    .load(third.soft)
                    .into(it)
            }
        }
    }

    /**
     * Same steps as setFirst, applied to the fourth slot, whose view ids are spelled "forth".
     */
    private fun setForth(helper: BaseViewHolder, forth: PorcelainImageBean) {
        if (!TextUtils.isEmpty(forth.logoImage)) {
            helper.getView<ImageView>(R.id.iv_logo_forth).also {
                Glide.with(it)
                    .load(forth.logoImage)
                    .placeholder(if (appSource == AppSourceEnum.BFD.name)
                        R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(it)
            }
        }

        if (!TextUtils.isEmpty(forth.soft)) {
            helper.getView<ImageView>(R.id.view_soft_forth).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.view_soft_forth).also {
                Glide.with(it)
                    .load(forth.soft)
                    .into(it)
            }
        }
    }
}
