/*
 * Renders a flash-sale floor inside a multitype RecyclerView list. On bind it asks the host
 * through callBack for the floor's layout content and decodes it with a Gson round trip into
 * CmsComponentLimitedBuyContentBean. It then takes its sessions either from the delegate-wide
 * marketListAndGoodsTemp cache or from the bean. showFlashSaleContent fills one or two session
 * tabs, wires their clicks and starts countdowns through dealCountDownTime, and updateUI fills the
 * horizontal goods list and its scroll listener. For the BFD source or gray mode, promotion tags
 * are fetched per session through chained callbacks, written onto the goods objects, and the
 * content is redrawn. Missing content leads to a page refresh request 50 ms later.
 */
package com.alvito.cms.components.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentFlashSaleInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFlashSaleOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentFlashSaleQueryGwTradeCallBack
import com.alvito.cms.components.databinding.CmsComponentFlashSaleDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentLimitedBuyContentBean
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.cms.components.model.PromotionTag
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentDateTimeUtils
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * fragment supplies string resources and the activity handed to the goods adapter. appSource is
 * compared with AppSourceEnum.BFD.name to pick the tag-fetching path, and isGray also selects that
 * path. isEnglish swaps the tips image and blanks the countdown labels. callBack is both the data
 * source and the sink for clicks, refreshes and exposure events.
 */
class CmsComponentFlashSaleDelegate(
    private val fragment: Fragment,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val isGray: Boolean = false,
    private val callBack: CmsComponentFlashSaleInToOutCallBack,
) : ItemViewDelegate<CmsComponentBean, CmsComponentFlashSaleDelegate.ViewHolder>() {

    /**
     * Overwritten by every decoded content response and read when updateUI builds the goods
     * adapter. Because it lives on the delegate, the last response decoded applies to whichever
     * holder draws next.
     */
    var hideAddCart: Boolean = false
    /**
     * Filled only through asynMarketListAndGoodsTempData and emptied only through
     * clearMarketListAndGoodsTempData, both called by the host. When non-empty it takes precedence
     * over the sessions in the content response. Entries accumulate in arrival order and
     * duplicates are kept.
     */
    var marketListAndGoodsTemp = arrayListOf<MarketListAndGoods>()

    /**
     * scrollListener holds the listener currently attached to rv so updateUI can detach it before
     * adding a new one. boundItem is the item of the latest bind, compared by identity in
     * showFlashSaleContent.
     */
    class ViewHolder(val binding: CmsComponentFlashSaleDelegateBinding) : RecyclerView.ViewHolder(binding.root) {
        var scrollListener: RecyclerView.OnScrollListener? = null
        var boundItem: CmsComponentBean? = null
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = CmsComponentFlashSaleDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Set before the request so any response that arrives after a rebind to another item can
        // be recognised and dropped.
        holder.boundItem = item
        callBack.bffCmsGetLayoutContent(item, object : CmsComponentFlashSaleOutToInCallBack {
            override fun onResponseBffCmsGetLayoutContent(any: Any?) {
                if (any != null) {
                    // Whatever object the host returned is serialised and parsed back into the
                    // bean, so any shape whose JSON fields match the bean is accepted. An empty
                    // JSON string schedules a refresh instead of drawing.
                    val getInfoString = Gson().toJson(any)
                    if (TextUtils.isEmpty(getInfoString)) {
                        // The refresh is posted on the root view with a 50 ms delay rather than
                        // called directly from inside the response.
                        holder.binding.root.postDelayed({
                            callBack.onRefreshCmsComponentPage(item)
                        }, 50)
                    } else {
                        val getInfoBean = Gson().fromJson<CmsComponentLimitedBuyContentBean>(getInfoString, object : TypeToken<CmsComponentLimitedBuyContentBean>() {}.type)
                        hideAddCart = getInfoBean.hideAddCart
                        // Outside BFD and gray mode, sessions are drawn as they are and no
                        // promotion tags are fetched. The else branch draws first and then redraws
                        // once tags arrive.
                        if ((appSource != AppSourceEnum.BFD.name) && !isGray) {
                            // Cached sessions win over the response's own list, even when the
                            // response has sessions.
                            if (marketListAndGoodsTemp.isNotEmpty()) {
                                showFlashSaleContent(holder, item, marketListAndGoodsTemp)
                            } else if (getInfoBean.marketListAndGoods.isNullOrEmpty()) {
                                holder.binding.root.postDelayed({
                                    callBack.onRefreshCmsComponentPage(item)
                                }, 50)
                            } else {
                                showFlashSaleContent(holder, item, getInfoBean.marketListAndGoods)
                            }
                        } else {
                            if (marketListAndGoodsTemp.isNotEmpty()) {
                                showFlashSaleContent(holder, item, marketListAndGoodsTemp)
                                // Tags are requested for the first cached session, and the second
                                // request is only issued inside the first response, so the redraw
                                // list stays in the order first, second. If the first response has
                                // no tags the chain stops and the untagged draw from just above
                                // stays on screen. Only the first two cached sessions are redrawn,
                                // so with three cached sessions the redraw shows sessions 0 and 1.
                                // A single cached session gets no tag request.
                                if (marketListAndGoodsTemp.size >= 2) {
                                    val marketListAndGoodsListTemp = arrayListOf<MarketListAndGoods>()
                                    val marketListAndGoodsTwo = marketListAndGoodsTemp[0]
                                    val marketListAndGoodsThree = marketListAndGoodsTemp[1]
                                    callBack.queryGwTradePromotionTagsV2ForFlashSale(marketListAndGoodsTwo, object : CmsComponentFlashSaleQueryGwTradeCallBack {
                                        override fun onResponseQueryGwTradeData(dataOne: ArrayList<PromotionTag>?) {
                                            if (dataOne.isNullOrEmpty()) {
                                                return
                                            } else {
                                                // A goods item receives a tag only when both
                                                // categoryId and goodsId are non-null and equal to
                                                // the tag's values. If several tags match, the last
                                                // one in dataOne wins. The goods objects are changed
                                                // in place, so the cached session objects keep the
                                                // tags too.
                                                marketListAndGoodsTwo.goodsList?.forEach { goodsList ->
                                                    dataOne.forEach { data ->
                                                        if ((goodsList.categoryId != null && goodsList.categoryId == data.categoryId) && (goodsList.goodsId != null && goodsList.goodsId == data.goodsId)) {
                                                            goodsList.promotionTag = data
                                                        }
                                                    }
                                                }
                                            }
                                            // Added after tagging so the redraw uses the mutated
                                            // session object.
                                            marketListAndGoodsListTemp.add(marketListAndGoodsTwo)
                                            callBack.queryGwTradePromotionTagsV2ForFlashSale(marketListAndGoodsThree, object : CmsComponentFlashSaleQueryGwTradeCallBack {
                                                override fun onResponseQueryGwTradeData(dataTwo: ArrayList<PromotionTag>?) {
                                                    if (dataTwo.isNullOrEmpty()) {
                                                        // If the second session has no tags, both sessions
                                                        // are still redrawn, the second one without tags.
                                                        marketListAndGoodsListTemp.add(marketListAndGoodsThree)
                                                        showFlashSaleContent(holder, item, marketListAndGoodsListTemp)
                                                    } else {
                                                        // Same matching rule as for the first session: both
                                                        // ids non-null and equal, and the last matching tag
                                                        // wins.
                                                        marketListAndGoodsThree.goodsList?.forEach { goodsList ->
                                                            dataTwo.forEach { data ->
                                                                if ((goodsList.categoryId != null && goodsList.categoryId == data.categoryId) && (goodsList.goodsId != null && goodsList.goodsId == data.goodsId)) {
                                                                    goodsList.promotionTag = data
                                                                }
                                                            }
                                                        }
                                                        marketListAndGoodsListTemp.add(marketListAndGoodsThree)
                                                        showFlashSaleContent(holder, item, marketListAndGoodsListTemp)
                                                    }
                                                }
                                            })
                                        }
                                    })
                                }
                            } else {
                                // Neither the cache nor the response has sessions, so nothing can
                                // be drawn and a refresh is requested.
                                if (getInfoBean.marketListAndGoods.isNullOrEmpty()) {
                                    holder.binding.root.postDelayed({
                                        callBack.onRefreshCmsComponentPage(item)
                                    }, 50)
                                } else {
                                    // Drawn untagged first; if the tag request returns nothing,
                                    // this draw stays on screen.
                                    showFlashSaleContent(holder, item, getInfoBean.marketListAndGoods)
                                    // Only the first session's tags are fetched here. The redraw
                                    // then passes the full session list.
                                    if (getInfoBean.marketListAndGoods.size >= 1) {
                                        // Only goods of session 0 are tagged on this path.
                                        val marketListAndGoodsTwo = getInfoBean.marketListAndGoods[0]
                                        callBack.queryGwTradePromotionTagsV2ForFlashSale(marketListAndGoodsTwo, object : CmsComponentFlashSaleQueryGwTradeCallBack {
                                            override fun onResponseQueryGwTradeData(data: ArrayList<PromotionTag>?) {
                                                // With no tags the untagged draw stays and no redraw
                                                // happens.
                                                if (data.isNullOrEmpty()) {
                                                    return
                                                } else {
                                                    // A fresh list is built from the response's
                                                    // sessions. Session 0 is the same object that was
                                                    // just mutated, so the copy carries its tags.
                                                    val marketListAndGoodsListTemp = arrayListOf<MarketListAndGoods>()
                                                    marketListAndGoodsTwo.goodsList?.forEach { goodsList ->
                                                        data.forEach { data ->
                                                            if (goodsList.categoryId != null && goodsList.categoryId == data.categoryId && (goodsList.goodsId != null && goodsList.goodsId == data.goodsId)) {
                                                                goodsList.promotionTag = data
                                                            }
                                                        }
                                                    }
                                                    marketListAndGoodsListTemp.addAll(getInfoBean.marketListAndGoods)
                                                    showFlashSaleContent(holder, item, marketListAndGoodsListTemp)
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A null response also schedules a delayed refresh.
                    holder.binding.root.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50)
                }
            }

            // Host-facing cache hooks. They modify the delegate-wide list, which the next content
            // response on any holder reads.
            override fun asynMarketListAndGoodsTempData(marketListAndGoodsTempList: MarketListAndGoods) {
                this@CmsComponentFlashSaleDelegate.marketListAndGoodsTemp.add(marketListAndGoodsTempList)
            }

            override fun clearMarketListAndGoodsTempData() {
                this@CmsComponentFlashSaleDelegate.marketListAndGoodsTemp.clear()
            }
        })

    }

    /**
     * Precondition: marketListAndGoods is non-empty, since index 0 is read unconditionally; every
     * caller above passes a non-empty list. One session shows only the first tab, two or more show
     * both tabs, and sessions beyond index 1 are never displayed.
     */
    private fun showFlashSaleContent(holder: ViewHolder, item: CmsComponentBean, marketListAndGoods: ArrayList<MarketListAndGoods>) {
        // A late response for an item this holder no longer shows is dropped.
        if (holder.boundItem !== item) return
        // True while the first tab (rlRushIn) is selected. Both click lambdas capture these
        // locals, so tab state belongs to this draw and a redraw resets it to the first tab.
        // isSecondTimeClick makes the second tab's countdown start only once per draw.
        var isFirstTimeClick = true
        var isSecondTimeClick = true

        // Only set in English mode. There the countdown labels are blank, so dealCountDownTime
        // cannot choose start or end by label text and uses this marker instead.
        var typeText = ""

        // The server time now: the one loaded with the page, plus the time elapsed since.
        val currentServerTime = item.currentServerTime + (SystemClock.elapsedRealtime() - item.currentServerTimeAt)
        System.currentTimeMillis()

        // With exactly one session the upcoming tab is hidden and only the first start time is
        // shown as HH:mm.
        if (marketListAndGoods.size == 1) {
            holder.binding.rlToBegin.visibility = View.GONE
            holder.binding.rlRushIn.visibility = View.VISIBLE
            holder.binding.tvRushInTime.text = CmsComponentDateTimeUtils.stampToDateFormat(CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods[0].startTime), "HH:mm")
        } else if (marketListAndGoods.size >= 2) {
            holder.binding.rlToBegin.visibility = View.VISIBLE
            holder.binding.rlRushIn.visibility = View.VISIBLE
            holder.binding.tvRushInTime.text = CmsComponentDateTimeUtils.stampToDateFormat(CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods[0].startTime), "HH:mm")
            holder.binding.tvToBeginTime.text = CmsComponentDateTimeUtils.stampToDateFormat(CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods[1].startTime), "HH:mm")
            // The second tab's title depends on its status. For "5" it shows the starting string
            // when isSameData accepts the start stamp and the current server time, and otherwise
            // the start date formatted with the MM/dd pattern. For "6" it shows the buying string,
            // and any other status shows the fixed literal. The rlToBegin click later compares
            // this title with the buying string to choose the countdown direction.
            if (TextUtils.equals("5", marketListAndGoods[1].status)) {
                if (CmsComponentDateTimeUtils.isSameData(CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods[1].startTime), currentServerTime.toString())) {
                    holder.binding.tvToBeginTitle.text = fragment.context?.resources?.getString(R.string.cms_text_starting)
                } else {
                    holder.binding.tvToBeginTitle.text = CmsComponentDateTimeUtils.stampToDateFormat(CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods[1].startTime), "MM月dd日")
                }
            } else if (TextUtils.equals("6", marketListAndGoods[1].status)) {
                holder.binding.tvToBeginTitle.text = fragment.context?.resources?.getString(R.string.cms_text_buying)
            } else {
                holder.binding.tvToBeginTitle.text = "已结束"
            }
        }

        // Only the tips image differs by language here; the labels below are blanked in English
        // mode.
        holder.binding.ivFlashSaleTips.setImageResource(if (isEnglish) R.mipmap.main_mall_flash_sale_tips_en else R.mipmap.main_mall_flash_sale_tips)
        // The first session's status also sets tvFromTheStartOrEnd, whose text dealCountDownTime
        // compares to choose counting to start or to end. Statuses other than "5" and "6" set
        // neither that label nor typeText.
        if (TextUtils.equals("5", marketListAndGoods[0].status)) {
            if (CmsComponentDateTimeUtils.isSameData(CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods[0].startTime), currentServerTime.toString())) {
                holder.binding.tvRushInTitle.text = fragment.context?.resources?.getString(R.string.cms_text_starting)
            } else {
                holder.binding.tvRushInTitle.text = CmsComponentDateTimeUtils.stampToDateFormat(CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods[0].startTime), "MM月dd日")
            }
            holder.binding.tvFromTheStartOrEnd.text = if (!isEnglish) fragment.context?.resources?.getString(R.string.cms_text_countdown_start) else ""
            if (isEnglish) typeText = "CountdownStart"
        } else if (TextUtils.equals("6", marketListAndGoods[0].status)) {
            holder.binding.tvRushInTitle.text = fragment.context?.resources?.getString(R.string.cms_text_buying)
            holder.binding.tvFromTheStartOrEnd.text = if (!isEnglish) fragment.context?.resources?.getString(R.string.cms_text_countdown_end) else ""
            if (isEnglish) typeText = "CountdownEnd"
        } else {
            holder.binding.tvRushInTitle.text = "已结束"
        }

        // Ignored while the first tab is already selected. Otherwise it restores first-tab styling
        // and re-chooses the label by comparing the title with the buying string. It then redraws
        // session 0's goods and reports "1". No countdown call is made here; the first countdown
        // view from the draw is only shown again.
        holder.binding.rlRushIn.setOnClickListener {
            if (isFirstTimeClick) {
                return@setOnClickListener
            }
            if (marketListAndGoods.isNullOrEmpty() || marketListAndGoods.size == 0) return@setOnClickListener
            isFirstTimeClick = true
            holder.binding.tvFromTheStartOrEndTwo.visibility = View.GONE
            holder.binding.llFromTheStartOrEndTwo.visibility = View.GONE
            holder.binding.tvFromTheStartOrEnd.visibility = View.VISIBLE
            holder.binding.llFromTheStartOrEnd.visibility = View.VISIBLE
            holder.binding.tvRushInTime.setTextColor(Color.parseColor("#FFFF5757"))
            holder.binding.tvRushInTitle.setTextColor(Color.parseColor("#FFFF5757"))
            holder.binding.tvToBeginTime.setTextColor(Color.parseColor("#FF333333"))
            holder.binding.tvToBeginTitle.setTextColor(Color.parseColor("#FF333333"))
            if (TextUtils.equals(holder.binding.tvRushInTitle.text, fragment.context?.resources?.getString(R.string.cms_text_buying))) {
                holder.binding.tvFromTheStartOrEnd.text = if (!isEnglish) fragment.context?.resources?.getString(R.string.cms_text_countdown_end) else ""
            } else {
                holder.binding.tvFromTheStartOrEnd.text = if (!isEnglish) fragment.context?.resources?.getString(R.string.cms_text_countdown_start) else ""
            }
            holder.binding.tvFromTheStartOrEnd.visibility = if (!isEnglish) View.VISIBLE else View.GONE
            // Uses currentServerTime captured at draw time, not at the click, so isRushInToday in
            // updateUI is judged against the draw moment.
            updateUI(holder, marketListAndGoods[0], item.layoutId, item.floorNum, currentServerTime)
            callBack.onRlRushInClickListener(marketListAndGoods[0], "1", item.floorNum)
        }

        // Acts only while the first tab is selected and at least two sessions exist. It switches
        // the styling to the second tab and re-chooses that tab's label from its title. It redraws
        // session 1's goods and reports "2". In English mode it also updates the captured
        // typeText.
        holder.binding.rlToBegin.setOnClickListener {
            if (!isFirstTimeClick) return@setOnClickListener
            if (marketListAndGoods.isNullOrEmpty() || marketListAndGoods.size <= 1) return@setOnClickListener
            isFirstTimeClick = false
            holder.binding.tvFromTheStartOrEnd.visibility = View.GONE
            holder.binding.llFromTheStartOrEnd.visibility = View.GONE
            holder.binding.tvFromTheStartOrEndTwo.visibility = View.VISIBLE
            holder.binding.llFromTheStartOrEndTwo.visibility = View.VISIBLE
            holder.binding.tvRushInTime.setTextColor(Color.parseColor("#FF333333"))
            holder.binding.tvRushInTitle.setTextColor(Color.parseColor("#FF333333"))
            holder.binding.tvToBeginTime.setTextColor(Color.parseColor("#FFFF5757"))
            holder.binding.tvToBeginTitle.setTextColor(Color.parseColor("#FFFF5757"))
            if (TextUtils.equals(holder.binding.tvToBeginTitle.text, fragment.context?.resources?.getString(R.string.cms_text_buying))) {
                holder.binding.tvFromTheStartOrEndTwo.text = if (!isEnglish) fragment.context?.resources?.getString(R.string.cms_text_countdown_end) else ""
                if (isEnglish) typeText = "CountdownEnd"
            } else {
                holder.binding.tvFromTheStartOrEndTwo.text = if (!isEnglish) fragment.context?.resources?.getString(R.string.cms_text_countdown_start) else ""
                if (isEnglish) typeText = "CountdownStart"
            }
            holder.binding.tvFromTheStartOrEndTwo.visibility = if (!isEnglish) View.VISIBLE else View.GONE
            updateUI(holder, marketListAndGoods[1], item.layoutId, item.floorNum, currentServerTime)
            if (isSecondTimeClick) {
                isSecondTimeClick = false
                // Server time is recomputed at the click, so the countdown is measured from now. A
                // click 90 s after the draw yields a countdown 90,000 ms shorter than one computed
                // at draw time.
                dealCountDownTime(item.currentServerTime + (SystemClock.elapsedRealtime() - item.currentServerTimeAt), holder, marketListAndGoods[1], 2, typeText)
            }
            callBack.onRlRushInClickListener(marketListAndGoods[1], "2", item.floorNum)
        }

        // Initial state of every draw: the first tab is selected, its countdown row is visible,
        // and the second tab's countdown views are hidden.
        holder.binding.tvFromTheStartOrEndTwo.visibility = View.GONE
        holder.binding.llFromTheStartOrEndTwo.visibility = View.GONE
        holder.binding.tvFromTheStartOrEnd.visibility = View.VISIBLE
        holder.binding.llFromTheStartOrEnd.visibility = View.VISIBLE
        holder.binding.tvRushInTime.setTextColor(Color.parseColor("#FFFF5757"))
        holder.binding.tvRushInTitle.setTextColor(Color.parseColor("#FFFF5757"))
        holder.binding.tvToBeginTime.setTextColor(Color.parseColor("#FF333333"))
        holder.binding.tvToBeginTitle.setTextColor(Color.parseColor("#FF333333"))
        updateUI(holder, marketListAndGoods[0], item.layoutId, item.floorNum, currentServerTime)
        // Only the first session's countdown starts at draw time; the second starts on the first
        // rlToBegin click.
        dealCountDownTime(currentServerTime, holder, marketListAndGoods[0], 1, typeText)
    }

    /**
     * 处理倒计时
     */
    private fun dealCountDownTime(
        currentServiceTime: Long,
        holder: ViewHolder,
        marketListAndGoods: MarketListAndGoods,
        type: Int,
        typeText: String,
    ) {
        // countTime is the target stamp minus the server time in milliseconds. For example, a
        // start stamp of 1,010,000 with server time 1,003,000 gives a 7,000 ms countdown. If
        // neither the label nor typeText matches, the count is 0. type 1 drives the first tab's
        // views, type 2 the second's, and other values do nothing.
        val startTimeStamp = CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods.startTime)
        val endTimeStamp = CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods.endTime)
        var countTime = 0L
        when (type) {
            1 -> {
                // The label text is checked first and then typeText, so either the localised label
                // in Chinese mode or the marker in English mode selects the branch. Start is
                // checked before end.
                countTime = if (TextUtils.equals(holder.binding.tvFromTheStartOrEnd.text, fragment.context?.resources?.getString(R.string.cms_text_countdown_start)) || TextUtils.equals(
                        typeText, "CountdownStart"
                    )) {
                    (startTimeStamp.toLong() - currentServiceTime)
                } else if (TextUtils.equals(holder.binding.tvFromTheStartOrEnd.text, fragment.context?.resources?.getString(R.string.cms_text_countdown_end)) || TextUtils.equals(
                        typeText, "CountdownEnd"
                    )) {
                    (endTimeStamp.toLong() - currentServiceTime)
                } else {
                    0L
                }
                holder.binding.tvFromTheStartOrEnd.startCountDown(countTime)
                // The day digits and their unit are hidden whenever the view reports an empty day
                // string. Hours, minutes and seconds are copied as given.
                holder.binding.tvFromTheStartOrEnd.setOnCountDownTickListener { _, day, hour, minute, second, _ ->
                    holder.binding.tvDay.visibility = if (TextUtils.isEmpty(day)) View.GONE else View.VISIBLE
                    holder.binding.tvDayUnit.visibility = if (TextUtils.isEmpty(day)) View.GONE else View.VISIBLE
                    holder.binding.tvDay.text = day
                    holder.binding.tvHour.text = hour
                    holder.binding.tvMinutes.text = minute
                    holder.binding.tvSecond.text = second
                }
            }
            2 -> {
                countTime = if (TextUtils.equals(holder.binding.tvFromTheStartOrEndTwo.text, fragment.context?.resources?.getString(R.string.cms_text_countdown_start)) || TextUtils.equals(
                        typeText, "CountdownStart"
                    )) {
                    (startTimeStamp.toLong() - currentServiceTime)
                } else if (TextUtils.equals(holder.binding.tvFromTheStartOrEndTwo.text, fragment.context?.resources?.getString(R.string.cms_text_countdown_end)) || TextUtils.equals(
                        typeText, "CountdownEnd"
                    )) {
                    (endTimeStamp.toLong() - currentServiceTime)
                } else {
                    0L
                }
                holder.binding.tvFromTheStartOrEndTwo.startCountDown(countTime)
                // Same tick handling as type 1, written to the second tab's day, hour, minute and
                // second views.
                holder.binding.tvFromTheStartOrEndTwo.setOnCountDownTickListener { _, day, hour, minute, second, _ ->
                    holder.binding.tvBeginDay.visibility = if (TextUtils.isEmpty(day)) View.GONE else View.VISIBLE
                    holder.binding.tvBeginDayUnit.visibility = if (TextUtils.isEmpty(day)) View.GONE else View.VISIBLE
                    holder.binding.tvBeginDay.text = day
                    holder.binding.tvBeginHour.text = hour
                    holder.binding.tvBeginMinutes.text = minute
                    holder.binding.tvBeginSecond.text = second
                }
            }
        }
    }

    /**
     * Rebuilds the goods row for one session. It installs a fresh layout manager and adapter on
     * every call, and an empty goods list shows llEmpty instead.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUI(holder: ViewHolder, marketListAndGoods: MarketListAndGoods, layoutId: Long?, floorNum: String?, currentServiceTime: Long) {
        if (marketListAndGoods.goodsList.isNullOrEmpty()) {
            holder.binding.rv.visibility = View.GONE
            holder.binding.llEmpty.visibility = View.VISIBLE
        } else {
            // Fetched once per call and captured by both the arrow click and the scroll-to-end
            // handler.
            val jumpAddress = callBack.getJumpAddress(layoutId, marketListAndGoods.id)
            // Exposure key example: a null layoutId and session id 12 give "mall_flash_sale_0_12".
            callBack.onFlashSaleExposureBeginRefresh("mall_flash_sale_${layoutId ?: 0}_${marketListAndGoods.id}")
            holder.binding.rv.visibility = View.VISIBLE
            holder.binding.llEmpty.visibility = View.GONE
            holder.binding.rv.layoutManager = LinearLayoutManager(holder.binding.rv.context, LinearLayoutManager.HORIZONTAL, false)
            val multiTypeAdapterFlash = MultiTypeAdapter()
            holder.binding.rv.adapter = multiTypeAdapterFlash
            val goodsListArray = arrayListOf<CmsGoodsList>()
            // At most six goods are shown, followed by a footer item when there are six or more.
            // Nine goods give 6 + 1 = 7 rows, exactly six give 7 rows, and five goods give 5 rows
            // with no footer.
            if (marketListAndGoods.goodsList.size >= 6) {
                for (index in 0..5) {
                    goodsListArray.add(marketListAndGoods.goodsList[index])
                }
                goodsListArray.add(CmsGoodsList(isFooterView = true))
            } else {
                goodsListArray.addAll(marketListAndGoods.goodsList)
            }
            multiTypeAdapterFlash.items = goodsListArray

            val currentTimeMillis = currentServiceTime
            val startTimeStamp = CmsComponentDateTimeUtils.dateToStamp(marketListAndGoods.startTime)
            // True only when server time is strictly past the session start. A start of 1,010,000
            // with server time 1,003,000 gives false.
            val isRushInToday: Boolean = currentTimeMillis - startTimeStamp.toLong() > 0
            // Both adapters are registered for CmsGoodsList, and the linker routes items with
            // isFooterView true to the footer adapter and all others to the goods adapter.
            // hideAddCart is read at this moment.
            multiTypeAdapterFlash.register(CmsGoodsList::class).to(
                CmsComponentFlashSaleGoodsAdapter(
                    marketListAndGoods, floorNum, isRushInToday, appSource, isEnglish, callBack
                ,fragment.activity, isGray,hideAddCart
                ),
                CmsComponentFlashSaleFooterAdapter()
            ).withKotlinClassLinker { _, item ->
                return@withKotlinClassLinker when (item.isFooterView) {
                    true -> CmsComponentFlashSaleFooterAdapter::class
                    else -> CmsComponentFlashSaleGoodsAdapter::class
                }
            }
            holder.binding.arrow.setOnClickListener {
                callBack.onArrowClickListener(jumpAddress, floorNum)
            }
            // A new scroll listener is added on every updateUI call, and the previous one is
            // removed first.
            holder.scrollListener?.let { holder.binding.rv.removeOnScrollListener(it) }
            holder.scrollListener = object : RecyclerView.OnScrollListener() {
                // Recomputed on every scroll event. It is true only when a footer exists (six or
                // more goods) and the last movement had dx > 0.
                private var isSlidingToLast = false
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Exposure is reported as active only when scrolling settles and inactive
                    // while the row moves.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        callBack.onFlashSaleExposureTrigger(true)
                    } else {
                        callBack.onFlashSaleExposureTrigger(false)
                    }
                    val layoutManager = recyclerView.layoutManager
                    // The cast holds because updateUI always installs a LinearLayoutManager before
                    // attaching this listener.
                    val manager = layoutManager as LinearLayoutManager
                    // 当不滑动时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 获取最后一个完全显示的itemPosition
                        val lastItemPosition = manager.findLastCompletelyVisibleItemPosition()
                        val itemCount = manager.itemCount
                        // 判断是否滑动到了最后一个item，并且是向左滑动
                        if (lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                            callBack.onArrowClickListener(jumpAddress, floorNum)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    isSlidingToLast = (marketListAndGoods.goodsList.size >= 6) && (dx > 0)
                }
            }.also { holder.binding.rv.addOnScrollListener(it) }
            // Queued on the view so it runs after this call returns, once the new adapter's items
            // can be laid out.
            holder.binding.rv.post {
                callBack.onFlashSaleExposureTrigger(true)
            }
        }
    }
}
