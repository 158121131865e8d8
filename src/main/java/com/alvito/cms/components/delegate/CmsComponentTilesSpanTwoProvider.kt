/*
 * Binds one two-slot tile item inside a multi-type adapter. Each convert call wires the container
 * click to the callback, then fills the title and subtitle and applies an optional subtitle color.
 * It then picks either a corner-image overlay or a countdown overlay, and finally loads up to two
 * logo images. Every countdown uses the constructor's server time plus the monotonic time elapsed
 * since this provider was created. Because view holders are reused, each step first resets the
 * views it may have left shown, and stops any running countdown before starting a new one.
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
 * Renders a two-slot tile; the server time, floor number and app source are fixed per adapter, and
 * each bind advances the server time by the time elapsed since the provider was built.
 */
class CmsComponentTilesSpanTwoProvider(private val currentServerTime:Long?,private val floorNum:String?,private val appSource:String,
                private val callBack: CmsComponentTilesInToOutCallBack): BaseItemProvider<CmsComponentPorcelainContentBean>() {
    /**
     * Taken from the monotonic clock, so the offset added to currentServerTime does not change
     * when the device's wall clock is changed.
     */
    private val createdAt = SystemClock.elapsedRealtime()

    /**
     * Must match the type the multi-type adapter assigns to this item, so that span-two items are
     * routed to this provider.
     */
    override val itemViewType: Int
        get() = CmsComponentTilesMultiAdapter.TYPE_SPAN_TWO
    override val layoutId: Int
        get() = R.layout.cms_component_tiles_span_two_item

    /**
     * Runs on every bind of a possibly reused holder; each step below overwrites or resets the
     * views it touches, so nothing from the previously bound item is relied on.
     */
    override fun convert(
        helper: BaseViewHolder,
        data: CmsComponentPorcelainContentBean
    ) {
        initLLContainerListener(helper, data)
        showTitleAndSubTitle(data, helper)
        showSubTitleColor(data, helper)
        showCountDownView(data, helper)
        showDataBindingView(data, helper)
    }

    /**
     * Only the first two entries are shown; an empty list binds nothing, and one entry fills only
     * the first slot. Slots past the end are cleared.
     */
    private fun showDataBindingView(data: CmsComponentPorcelainContentBean, helper: BaseViewHolder) {
        // Hidden up front because setSecond only ever makes the second corner image visible; it
        // stays hidden when there are fewer than two entries or the second entry has no corner
        // image.
        helper.getView<ImageView>(R.id.view_soft_second).visibility = View.GONE
        val count = data.datas?.size ?: 0
        // For example, one entry clears only the second logo, while null or empty data clears
        // both.
        if (count < 2) helper.getView<ImageView>(R.id.iv_logo_second).let { Glide.with(it).clear(it) }
        if (count < 1) helper.getView<ImageView>(R.id.iv_logo_first).let { Glide.with(it).clear(it) }
        data.datas?.let {
            if (it.isEmpty()) return
            setFirst(helper, it[0])
            if (it.size < 2) return
            setSecond(helper, it[1])
        }
    }

    /**
     * IMAGEPART needs a corner image URL and DATEPART needs exactly two millisecond timestamps
     * (start, end); anything else hides both overlays and resets the countdown.
     */
    private fun showCountDownView(
        data: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        helper.getView<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
        helper.getView<AppCompatImageView>(R.id.iv_soft).visibility = View.GONE
        helper.getView<CmsCountDownTextView>(R.id.tv_count_down).startCountDown(0)
        // IMAGEPART is chosen when the type matches and a corner URL exists; a DATEPART list of
        // any size other than two leaves both overlays hidden.
        if (TextUtils.equals("IMAGEPART",data.type)&&!data.soft.isNullOrEmpty()){
            showImagePartView(helper,data)
        }else if (TextUtils.equals("DATEPART",data.type)&& !data.marketingText.isNullOrEmpty()){
            if (data.marketingText!!.size == 2){ //DATEPART需要开始、结束两个时间戳毫秒数
                showDatePartView(helper,data)
            }
        }
    }

    /**
     * Only reached when marketingText holds exactly two entries, used as start and end in
     * milliseconds against the estimated server time.
     */
    private fun showDatePartView(
        helper: BaseViewHolder,
        data: CmsComponentPorcelainContentBean
    ) {
        helper.getView<LinearLayout>(R.id.ll_count_down).visibility = View.VISIBLE
        helper.getView<AppCompatImageView>(R.id.iv_soft).visibility = View.GONE
        // Estimated server time now: a server time of 1,000,000 with the provider built 5,000 ms
        // ago gives now = 1,005,000. When currentServerTime is null this block is skipped and no
        // countdown starts.
        currentServerTime?.plus(SystemClock.elapsedRealtime() - createdAt)?.let {now->
            val startTime = data.marketingText!![0]
            val endTime = data.marketingText!![1]
            var timeInterval:Long = 0
            val tvCountDown = helper.getView<CmsCountDownTextView>(R.id.tv_count_down)
            val llCountDown = helper.getView<LinearLayout>(R.id.ll_count_down)
            llCountDown.visibility = View.VISIBLE
            // Before the start, for example now 1,005,000 and start 1,010,000, the view counts
            // down 5,000 ms with the "starts in" label if isGreaterThanSeventyTwo returns false;
            // otherwise the overlay is hidden.
            if (now < startTime){//活动未开始
                if (!CmsComponentDateTimeUtils.isGreaterThanSeventyTwo(now,startTime)){//距开始时间在72小时内
                    timeInterval = startTime - now //活动未开始给开始倒计时
                    tvCountDown.text = context.resources?.getString(R.string.cms_text_countdown_start_in)
                }else{//距开始时间大于72小时
                    llCountDown.visibility = View.GONE
                }
            }else if (now > startTime){//目前时间大于开始时间
                if (now < endTime){//目前时间大于开始时间且小于结束时间
                    if (!CmsComponentDateTimeUtils.isGreaterThanSeventyTwo(now,endTime)){
                        timeInterval = endTime - now //活动进行中给结束倒计时
                        tvCountDown.text = context.resources?.getString(R.string.cms_text_countdown_end_in)
                    }else{//结束时间与现在时间大于72小时
                        llCountDown.visibility = View.GONE //隐藏倒计时浮层
                    }
                }else { //目前时间不小于结束时间
                    llCountDown.visibility = View.GONE //活动已结束
                }
            }else {//目前时间等于开始时间
                llCountDown.visibility = View.GONE
            }
            // Hidden branches still call this with 0, which matches the reset done in
            // showCountDownView.
            tvCountDown.startCountDown(timeInterval)
            // The listener is replaced on every bind, and each tick rewrites tv_time from the day,
            // hour, minute and second strings supplied by the countdown view.
            tvCountDown.setOnCountDownTickListener { _, day, hour, min, sec, _ ->
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                // Days are folded into hours so the text shows total hours: day "1", hour "03",
                // min "05", sec "09" gives 27:05:09.
                val hourInt:Int = if (day.isNullOrEmpty()) 0 else day.toInt()*24
                val minInt:Int = if (hour.isNullOrEmpty()) 0 else hour.toInt()
                tvTime.text = "${hourInt+minInt}:$min:$sec"
            }
        }
    }

    private fun showImagePartView(
        helper: BaseViewHolder,
        data: CmsComponentPorcelainContentBean
    ) {
        helper.getView<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
        helper.getView<AppCompatImageView>(R.id.iv_soft).visibility = View.VISIBLE
        val ivSoft = helper.getView<ImageView>(R.id.iv_soft)
        // The URL is non-empty here because showCountDownView checked data.soft before calling
        // this.
        Glide.with(ivSoft).load(data.soft).into(ivSoft)
    }

    private fun showSubTitleColor(
        data: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        // A null color leaves tv_sub_title with whatever color it already had; only values of
        // length 4 or 7 that contain '#' are applied, and any other value is ignored.
        data.subtitleColor?.let {
            if (it.length == 4 && it.contains("#")){
                // 将 #RGB 展开为 #RRGGBB
                val prefix: String = it.substring(0, 1)
                val r: String = it.substring(1, 2)
                val g: String = it.substring(1, 2)
                val b: String = it.substring(2, 3)
                val g2: String = it.substring(2, 3)
                val b2: String = it.substring(3, 4)
                val b3: String = it.substring(3, 4)
                val result = prefix + r + g + b + g2 + b2 + b3
                helper.setTextColor(R.id.tv_sub_title, Color.parseColor(result))
            }else if (it.length == 7 && it.contains("#")){
                // Seven-character values are passed to Color.parseColor unchanged.
                helper.setTextColor(R.id.tv_sub_title, Color.parseColor(it))
            }
        }
    }

    private fun showTitleAndSubTitle(
        data: CmsComponentPorcelainContentBean,
        helper: BaseViewHolder
    ) {
        // Empty titles clear the view's text.
        if (!TextUtils.isEmpty(data.title)) {
            helper.setText(R.id.tv_title, data.title)
        } else {
            helper.setText(R.id.tv_title, "")
        }
        if (!TextUtils.isEmpty(data.subtitle)) {
            helper.setText(R.id.tv_sub_title, data.subtitle)
        } else {
            helper.setText(R.id.tv_sub_title, "")
        }
    }

    private fun initLLContainerListener(
        helper: BaseViewHolder,
        data: CmsComponentPorcelainContentBean
    ) {
        // Reinstalled on each bind so the listener holds the current item; layoutPosition is read
        // when the click happens, not when the listener is set.
        helper.getView<LinearLayout>(R.id.ll_container).setOnClickListener {
            callBack.onLLContainerListener(helper.layoutPosition, data, floorNum)
        }
    }
    private fun setFirst(
        helper: BaseViewHolder,
        item: PorcelainImageBean
    ) {
        // BFD || DFFL logo
        if (!TextUtils.isEmpty(item.logoImage)) {
            helper.getView<ImageView>(R.id.iv_logo_first).let {
                Glide.with(it)
                    .load(item.logoImage)
                    .placeholder(if (appSource == AppSourceEnum.BFD.name)R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(it)
            }
        }
        // 角标
        if (!TextUtils.isEmpty(item.soft)) {
            // Visibility is set to visible here; an item without a corner image hides it.
            helper.getView<ImageView>(R.id.view_soft_first).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.view_soft_first).let {
                Glide.with(it)
                    .load(item.soft)
                    .into(it)
            }
        } else {
            // Unlike the second slot, the first corner image is hidden here rather than in
            // showDataBindingView.
            helper.getView<ImageView>(R.id.view_soft_first).visibility = View.GONE
        }
    }

    private fun setSecond(
        helper: BaseViewHolder,
        item: PorcelainImageBean
    ) {
        // BFD || DFFL logo
        if (!TextUtils.isEmpty(item.logoImage)) {
            helper.getView<ImageView>(R.id.iv_logo_second).let {
                Glide.with(it)
                    .load(item.logoImage).placeholder(if (appSource == AppSourceEnum.BFD.name)R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(it)
            }
        }
        // 角标
        if (!TextUtils.isEmpty(item.soft)) {
            // Only made visible here; hiding for a missing corner image comes from the reset at
            // the top of showDataBindingView.
            helper.getView<ImageView>(R.id.view_soft_second).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.view_soft_second).let {
                Glide.with(it)
                    .load(item.soft)
                    .into(it)
            }
        }
    }
}
