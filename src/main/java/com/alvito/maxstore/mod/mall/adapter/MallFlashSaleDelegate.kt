/*
 * Draws a CMS flash-sale component as one row of a multitype list, with two session tabs ("rush
 * in" for the first session, "to begin" for the second), a countdown for each and a horizontal
 * goods strip. onBindViewHolder gets the session list either from a request LiveData or from the
 * item's own content, then hands it to dealFlashSale. dealFlashSale fills the tab titles and wires
 * the tab clicks, then calls updateUI for the goods strip and dealCountDownTime for the timers.
 * The current server time is estimated once per bind, and its offset from the device clock is
 * reused by every countdown started later. Clicks on the tabs and on the arrow are reported
 * through Tracking.elementClickCms with the page, module and floor properties.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentLimitedBuyContentBean
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallFlashSaleDelegateBinding
import com.alvito.maxstore.mod.mall.utils.DateTimeUtils
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

/**
 * The fragment supplies the view lifecycle owner for observing, the context used to read string
 * resources, and the activity handed to the goods adapter.
 */
class MallFlashSaleDelegate(
    val fragment: Fragment
) : ItemViewDelegate<CmsComponentBean, MallFlashSaleDelegate.ViewHolder>() {

    /**
     * When this list is not empty, the new-route bind draws it and ignores the sessions in the
     * fetched response.
     */
    var marketListAndGoodsTemp: ArrayList<MarketListAndGoods> = arrayListOf()

    /**
     * Holds the inflated binding, so every bind step reaches its views through it; under the new
     * route the item view's tag also holds the LiveData last observed for this row.
     */
    class ViewHolder(val B: MallFlashSaleDelegateBinding) :
        RecyclerView.ViewHolder(B.root)

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            MallFlashSaleDelegateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Under the new CMS route the content is fetched again on every bind and observed with the
        // fragment's view lifecycle. Under the old route it is read from the item itself. On either path,
        // missing data posts "mall_refresh_cms_page" with a 50 ms delay instead of drawing.
        if(CMSPageConfig.isNewCmsRoute){
            (holder.itemView.tag as? LiveData<*>)?.removeObservers(fragment.viewLifecycleOwner)
            // A recycled holder still carries the LiveData of its previous item in its tag. Its
            // observers were removed just above, so a late response for the old item cannot draw
            // into this row, and the new LiveData is stored for the next rebind.
            val layoutContent = bffCmsGetLayoutContent(item)
            holder.itemView.tag = layoutContent
            // Observing with the view lifecycle owner ends the observation when the fragment's
            // view is destroyed, not only when the fragment itself is.
            layoutContent.observe(fragment.viewLifecycleOwner) {
                if(it == null) {
                    LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                }else{
                    // The LiveData is typed Any, so the value is turned into JSON and parsed back
                    // to map it onto CmsComponentLimitedBuyContentBean by field name.
                    val jsonObject = Gson().toJson(it)
                    if(TextUtils.isEmpty(jsonObject)){
                        LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                    }else{
                        val modileType = object : TypeToken<CmsComponentLimitedBuyContentBean>() {}.type
                        val newCmsComponentLimitedBuyContentBean : CmsComponentLimitedBuyContentBean = Gson().fromJson(jsonObject,modileType)
                        // A non-empty marketListAndGoodsTemp wins over the response, even when the
                        // response has no sessions.
                        if (marketListAndGoodsTemp.isNotEmpty()) {
                            dealFlashSale(item, marketListAndGoodsTemp, holder)
                        }else{
                            if (newCmsComponentLimitedBuyContentBean.marketListAndGoods.isNullOrEmpty()) {
                                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                                // This returns from the observer lambda only; the observation
                                // stays active for later values.
                                return@observe
                            }
                            val marketListAndGoods = newCmsComponentLimitedBuyContentBean.marketListAndGoods!!
                            dealFlashSale(item, marketListAndGoods, holder)
                        }
                    }
                }
            }
        }else{
            // The type check also fails when content is null, so a missing content gets the same
            // refresh post.
            if (item.content !is CmsComponentLimitedBuyContentBean) {
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                return
            }

            val content = item.content as CmsComponentLimitedBuyContentBean
            if (content.marketListAndGoods.isNullOrEmpty()) {
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                return
            }

            // This value is non-null here, because the check above returns on null or empty.
            val marketListAndGoods = content.marketListAndGoods!!
            dealFlashSale(item, marketListAndGoods, holder)
        }
    }

    /**
     * 处理疯抢数据展示
     */
    private fun dealFlashSale(
        item: CmsComponentBean,
        marketListAndGoods: ArrayList<MarketListAndGoods>,
        holder: ViewHolder
    ) {
        // These locals are captured by the two click listeners, so each bind starts over with the
        // first tab selected. isFirstTimeClick is true while the first tab is selected.
        // isSecondTimeClick lets the second countdown start only once per bind. isEnglish carries
        // "CountdownStart" or "CountdownEnd" in English, where the countdown label is left blank.
        var isFirstTimeClick = true
        var isSecondTimeClick = true
        var isEnglish = ""
        // The server time now: the one loaded with the page, plus the time elapsed since.
        val currentServiceTime = item.currentServerTime + (SystemClock.elapsedRealtime() - item.currentServerTimeAt)
        val cuurentPhoneTime = System.currentTimeMillis()
        // This is the device clock minus the server clock. For example, a device time of 1,000,500
        // against a server time of 1,000,000 gives 500, and dealCountDownTime later subtracts that
        // 500 from the device clock.
        val diffTime = cuurentPhoneTime - currentServiceTime
        // Callers pass a non-empty list. One session shows only the first tab; two or more show
        // both tabs, and sessions after the second are not drawn.
        if(marketListAndGoods.size == 1){
            holder.B.rlToBegin.visibility = View.GONE
            holder.B.rlRushIn.visibility = View.VISIBLE
            val startStamp =
                DateTimeUtils.dateToStamp(marketListAndGoods[0].startTime)
            holder.B.tvRushInTime.text =
                DateTimeUtils.stampToDateFormat(startStamp, "HH:mm")
        }else if(marketListAndGoods.size >= 2){
            holder.B.rlToBegin.visibility = View.VISIBLE
            holder.B.rlRushIn.visibility = View.VISIBLE
            val startStamp =
                DateTimeUtils.dateToStamp(marketListAndGoods[0].startTime)
            holder.B.tvRushInTime.text =
                DateTimeUtils.stampToDateFormat(startStamp, "HH:mm")
            val startTwoStamp =
                DateTimeUtils.dateToStamp(marketListAndGoods[1].startTime)
            holder.B.tvToBeginTime.text =
                DateTimeUtils.stampToDateFormat(startTwoStamp, "HH:mm")

            // For the second session, status "5" shows either the starting string (when the start
            // falls on the server's current day) or the start as month and day; status "6" shows
            // the buying string; any other status shows "已结束".
            if (TextUtils.equals("5", marketListAndGoods[1].status)) {
                val startStamp =
                    DateTimeUtils.dateToStamp(marketListAndGoods[1].startTime)
                val isSameData = DateTimeUtils.isSameData(startStamp, currentServiceTime.toString())
                if (isSameData) {
                    holder.B.tvToBeginTitle.text =
                        fragment.context?.resources?.getString(R.string.text_starting)
                } else {
                    holder.B.tvToBeginTitle.text =
                        DateTimeUtils.stampToDateFormat(startStamp, "MM月dd日")
                }
            } else if (TextUtils.equals("6", marketListAndGoods[1].status)) {
                holder.B.tvToBeginTitle.text =
                    fragment.context?.resources?.getString(R.string.text_buying)
            } else {
                holder.B.tvToBeginTitle.text = "已结束"
            }
        }


        // The tips image is chosen by language on every bind.
        holder.B.ivFlashSaleTips.setImageResource(
            if(LanguageUtil.isEN()) R.mipmap.main_mall_flash_sale_tips_en else R.mipmap.main_mall_flash_sale_tips
        )

        // 第一个 marketListAndGoods 的开始时间
        if (TextUtils.equals("5", marketListAndGoods[0].status)) {
            val startStamp =
                DateTimeUtils.dateToStamp(marketListAndGoods[0].startTime)
            val isSameData = DateTimeUtils.isSameData(startStamp, currentServiceTime.toString())
            if (isSameData) {
                holder.B.tvRushInTitle.text =
                    fragment.context?.resources?.getString(R.string.text_starting)
            } else {
                holder.B.tvRushInTitle.text =
                    DateTimeUtils.stampToDateFormat(startStamp, "MM月dd日")
            }
            // In English the label text is blank, so isEnglish records the mode that
            // dealCountDownTime would otherwise read from this label.
            holder.B.tvFromTheStartOrEnd.text =
                if(!LanguageUtil.isEN())fragment.context?.resources?.getString(R.string.text_countdown_start) else ""
            if(LanguageUtil.isEN()){
                isEnglish = "CountdownStart"
            }
        } else if (TextUtils.equals("6", marketListAndGoods[0].status)) {
            holder.B.tvRushInTitle.text = fragment.context?.resources?.getString(R.string.text_buying)
            holder.B.tvFromTheStartOrEnd.text =
                if(!LanguageUtil.isEN())fragment.context?.resources?.getString(R.string.text_countdown_end) else ""
            if(LanguageUtil.isEN()){
                isEnglish = "CountdownEnd"
            }
        } else {
            // For any other status the countdown label is not set here and isEnglish stays empty.
            holder.B.tvRushInTitle.text = "已结束"
        }

        // This reselects the first tab; it does nothing while the first tab is already selected.
        // The first countdown is not restarted, because it has been running since the bind.
        holder.B.rlRushIn.setOnClickListener {
            if(isFirstTimeClick)return@setOnClickListener
            if (marketListAndGoods.isEmpty() || marketListAndGoods.size == 0) return@setOnClickListener
            isFirstTimeClick = true
            holder.B.tvFromTheStartOrEndTwo.visibility = View.GONE
            holder.B.llFromTheStartOrEndTwo.visibility = View.GONE
            holder.B.tvFromTheStartOrEnd.visibility = View.VISIBLE
            holder.B.llFromTheStartOrEnd.visibility = View.VISIBLE

            holder.B.tvRushInTime.setTextColor(Color.parseColor("#FFFF5757"))
            holder.B.tvRushInTitle.setTextColor(Color.parseColor("#FFFF5757"))
            holder.B.tvToBeginTime.setTextColor(Color.parseColor("#FF333333"))
            holder.B.tvToBeginTitle.setTextColor(Color.parseColor("#FF333333"))

            // The mode is read back from the title text set during the bind, so it depends on the
            // string comparison matching text_buying.
            val isBuying =
                TextUtils.equals(holder.B.tvRushInTitle.text, fragment.context?.resources?.getString(R.string.text_buying))
            if (isBuying) {
                holder.B.tvFromTheStartOrEnd.text =
                    if(!LanguageUtil.isEN())fragment.context?.resources?.getString(R.string.text_countdown_end) else ""
            } else {
                holder.B.tvFromTheStartOrEnd.text =
                    if(!LanguageUtil.isEN())fragment.context?.resources?.getString(R.string.text_countdown_start) else ""
            }
            holder.B.tvFromTheStartOrEnd.visibility = if(!LanguageUtil.isEN())View.VISIBLE else View.GONE

            // The goods strip is rebuilt for the first session. This call and updateUI's start
            // check use the server time captured at page load, not the elapsed-adjusted value.
            updateUI(holder, marketListAndGoods[0],item.layoutId,item.floorNum,item.currentServerTime)
            updateElementClick(marketListAndGoods[0],"1",item.floorNum)
        }
        // This selects the second tab only while the first is selected and at least two sessions
        // exist.
        holder.B.rlToBegin.setOnClickListener {
            if(!isFirstTimeClick)return@setOnClickListener
            if (marketListAndGoods.isEmpty() || marketListAndGoods.size <= 1) return@setOnClickListener
            isFirstTimeClick = false
            holder.B.tvFromTheStartOrEnd.visibility = View.GONE
            holder.B.llFromTheStartOrEnd.visibility = View.GONE
            holder.B.tvFromTheStartOrEndTwo.visibility = View.VISIBLE
            holder.B.llFromTheStartOrEndTwo.visibility = View.VISIBLE

            holder.B.tvRushInTime.setTextColor(Color.parseColor("#FF333333"))
            holder.B.tvRushInTitle.setTextColor(Color.parseColor("#FF333333"))
            holder.B.tvToBeginTime.setTextColor(Color.parseColor("#FFFF5757"))
            holder.B.tvToBeginTitle.setTextColor(Color.parseColor("#FFFF5757"))

            // The second tab's countdown label is set before dealCountDownTime runs, because that
            // method decides start or end from this text or from isEnglish.
            val isBuying =
                TextUtils.equals(holder.B.tvToBeginTitle.text, fragment.context?.resources?.getString(R.string.text_buying))
            if (isBuying) {
                holder.B.tvFromTheStartOrEndTwo.text =
                    if(!LanguageUtil.isEN())fragment.context?.resources?.getString(R.string.text_countdown_end) else ""
                if(LanguageUtil.isEN()){
                    isEnglish = "CountdownEnd"
                }
            } else {
                holder.B.tvFromTheStartOrEndTwo.text =
                    if(!LanguageUtil.isEN())fragment.context?.resources?.getString(R.string.text_countdown_start) else ""
                if(LanguageUtil.isEN()){
                    isEnglish = "CountdownStart"
                }
            }
            holder.B.tvFromTheStartOrEndTwo.visibility = if(!LanguageUtil.isEN())View.VISIBLE else View.GONE

            updateUI(holder, marketListAndGoods[1],item.layoutId,item.floorNum,item.currentServerTime)

            // The second countdown starts on the first switch after a bind only; later switches
            // show the timer that is already running.
            if (isSecondTimeClick) {
                isSecondTimeClick = false
                dealCountDownTime(
                    diffTime,
                    currentServiceTime,
                    holder,
                    marketListAndGoods[1],
                    2,
                    isEnglish
                )
            }
            // The tab index "2" is sent as the banner number in the click event.
            updateElementClick(marketListAndGoods[1],"2",item.floorNum)
        }

        // These lines set the initial state to the first tab selected, matching what a click on
        // rlRushIn produces.
        holder.B.tvFromTheStartOrEndTwo.visibility = View.GONE
        holder.B.llFromTheStartOrEndTwo.visibility = View.GONE
        holder.B.tvFromTheStartOrEnd.visibility = View.VISIBLE
        holder.B.llFromTheStartOrEnd.visibility = View.VISIBLE

        holder.B.tvRushInTime.setTextColor(Color.parseColor("#FFFF5757"))
        holder.B.tvRushInTitle.setTextColor(Color.parseColor("#FFFF5757"))
        holder.B.tvToBeginTime.setTextColor(Color.parseColor("#FF333333"))
        holder.B.tvToBeginTitle.setTextColor(Color.parseColor("#FF333333"))

        updateUI(holder, marketListAndGoods[0],item.layoutId,item.floorNum,item.currentServerTime)
        // Only the first session's countdown starts at bind time.
        dealCountDownTime(diffTime,currentServiceTime,holder,marketListAndGoods[0],1,isEnglish)
    }

    /**
     * 处理倒计时逻辑
     */
    private fun dealCountDownTime(
        diffTime: Long,
        currentServiceTime: Long,
        holder: ViewHolder,
        marketListAndGoods: MarketListAndGoods,
        i: Int,
        isEnglish: String
    ) {
        // The start and end of the given session are read; which one the timer counts toward
        // depends on the label mode.
        val startStampTwo =
            DateTimeUtils.dateToStamp(marketListAndGoods.startTime)
        val endStampTwo =
            DateTimeUtils.dateToStamp(marketListAndGoods.endTime)
        // The device clock less diffTime is the server time now, also for the second countdown,
        // which starts on a click some time after the bind.
        val serverTimeNow = System.currentTimeMillis() - diffTime
        // i picks the set of views: 1 is the first tab, 2 is the second tab, and any other value
        // does nothing.
        when (i) {
            1 -> {
                val isStart =
                    TextUtils.equals(
                        holder.B.tvFromTheStartOrEnd.text,
                        fragment.context?.resources?.getString(R.string.text_countdown_start)
                    )||TextUtils.equals(isEnglish, "CountdownStart")
                val isEnd =
                    TextUtils.equals(
                        holder.B.tvFromTheStartOrEnd.text,
                        fragment.context?.resources?.getString(R.string.text_countdown_end)
                    )||TextUtils.equals(isEnglish, "CountdownEnd")

                // The countdown runs toward the start in start mode and toward the end in end
                // mode. For example, a start stamp of 1,000,000 against a serverTimeNow of 400,000
                // gives 600,000 ms. When neither mode matches, the time is 0.
                val time = if (isStart) {
                    startStampTwo.toLong() - serverTimeNow
                } else if (isEnd) {
                    endStampTwo.toLong() - serverTimeNow
                } else {
                    0L
                }

                holder.B.tvFromTheStartOrEnd.startCountDown(time)
                // Each tick copies the day, hour, minute and second parts into separate text
                // views, and hides the day and its unit when the day text is empty.
                holder.B.tvFromTheStartOrEnd.setOnCountDownTickListener { _, day, hour, minitues, second, _ ->
                    holder.B.tvDay.visibility = if(TextUtils.isEmpty(day))View.GONE else View.VISIBLE
                    holder.B.tvDayUnit.visibility = if(!TextUtils.isEmpty(day))View.VISIBLE else View.GONE
                    holder.B.tvDay.text = day
                    holder.B.tvHour.text = hour
                    holder.B.tvMinutes.text = minitues
                    holder.B.tvSecond.text = second
                }
            }
            2 -> {
                val isStart =
                    TextUtils.equals(
                        holder.B.tvFromTheStartOrEndTwo.text,
                        fragment.context?.resources?.getString(R.string.text_countdown_start)
                    )||TextUtils.equals(isEnglish, "CountdownStart")
                val isEnd =
                    TextUtils.equals(
                        holder.B.tvFromTheStartOrEndTwo.text,
                        fragment.context?.resources?.getString(R.string.text_countdown_end)
                    )||TextUtils.equals(isEnglish, "CountdownEnd")

                val time = if (isStart) {
                    startStampTwo.toLong() - serverTimeNow
                } else if (isEnd) {
                    endStampTwo.toLong() - serverTimeNow
                } else {
                    0L
                }

                // This mirrors branch 1, but uses the second tab's label and the Begin-prefixed
                // views.
                holder.B.tvFromTheStartOrEndTwo.startCountDown(time)
                holder.B.tvFromTheStartOrEndTwo.setOnCountDownTickListener { _, day, hour, minitues, second, _ ->
                    holder.B.tvBeginDay.visibility = if(TextUtils.isEmpty(day))View.GONE else View.VISIBLE
                    holder.B.tvBeginDayUnit.visibility = if(!TextUtils.isEmpty(day))View.VISIBLE else View.GONE
                    holder.B.tvBeginDay.text = day
                    holder.B.tvBeginHour.text = hour
                    holder.B.tvBeginMinutes.text = minitues
                    holder.B.tvBeginSecond.text = second
                }
            }

            else -> {}
        }
    }

    /**
     * 更新UI
     */
    private fun updateUI(holder: ViewHolder, marketListAndGoods: MarketListAndGoods,layoutId:Long?,floorNum:String?,currentTime:Long) {
        // A session without goods shows the empty layout and returns before the arrow click and
        // the scroll listener are set.
        if (marketListAndGoods.goodsList.isNullOrEmpty()) {
            holder.B.rv.visibility = View.GONE
            holder.B.llEmpty.visibility = View.VISIBLE
            return
        }
       // The more-page URL combines the base URL, the component's layoutId and the session id; the
       // same URL is used by the arrow click and the scroll listener.
       val jumpUrl= EnvStoreProvider.baseUrl + "/max-pagesite/flashsale?pageCode=PG012&compId=" +
                layoutId + "&sid=" + marketListAndGoods.id;

        holder.B.rv.visibility = View.VISIBLE
        holder.B.llEmpty.visibility = View.GONE
        // A new layout manager and adapter are set on every call, so switching tabs replaces the
        // whole strip.
        holder.B.rv.layoutManager = LinearLayoutManager(holder.B.rv.context, RecyclerView.HORIZONTAL, false)
        val adapter = MultiTypeAdapter()
        holder.B.rv.adapter = adapter
        // Six or more goods show the first six plus one footer placeholder marked isLast. Nine
        // goods give seven items, and exactly six also give seven; four goods give a copy of all
        // four with no footer.
        val dataList: ArrayList<CmsGoodsList> = if (marketListAndGoods.goodsList!!.size >= 6) {

            val list1 = arrayListOf<CmsGoodsList>()
            for (i in 0 until 6) {
                list1.add(marketListAndGoods.goodsList!![i])
            }
            list1.add(CmsGoodsList(isLast = true))
            list1

        }else{
            // The list is copied, so the adapter does not share the session's own list.
            val list2 = ArrayList(marketListAndGoods.goodsList!!)
            list2
        }
        adapter.items = dataList

        val startTime =
            DateTimeUtils.dateToStamp(marketListAndGoods.startTime)
        // falgBuy is true only when the given time is strictly after the session start. A start of
        // 1,000 and a current time of 1,500 give 500, so true; equal times give false.
        val currentTimeDiff =  currentTime - startTime.toLong()
        val falgBuy = currentTimeDiff > 0

        // Both item kinds are the same class, so one class is registered to two delegates, and the
        // linker below picks the delegate for each item.
        adapter.register(CmsGoodsList::class)
            .to(
                MallFlashSaleGoodsAdapter(layoutId,"",marketListAndGoods,floorNum,fragment.activity,falgBuy),
                MallFlashSaleFooterAdapter()
            )
            .withKotlinClassLinker { _, goods ->
                // 末尾占位项使用底部“更多”样式
                if (goods.isLast) MallFlashSaleFooterAdapter::class else MallFlashSaleGoodsAdapter::class
            }

        // The arrow opens the session's flash-sale web page with the partial loading style and
        // reports a "more" click with the target URL.
        holder.B.arrow.setOnClickListener {
            StartPageUtils.startWebPage(holder.B.getRoot().getContext(), jumpUrl,"",LoadingDelegate.typePartLoading)
            val properties = JSONObject()
            properties.put("df_pagename", CMSPageConfig.pageName)
            properties.put("df_pageType", CMSPageConfig.pageTypeName)
            properties.put("df_modulename", TrackingNames.Modules.mallFlashSale.value)
            properties.put("df_elementname", TrackingNames.Elements.clickMoreSnapUp.value)
            properties.put("df_JumpAddress", jumpUrl)
            properties.put("df_floorNum",floorNum)
            Tracking.elementClickCms(properties)
        }
        // The scroll listener gets the shown list, the holder, the target URL, this delegate and
        // the floor number.
        holder.B.rv.addOnScrollListener(UpdateUIScrollListener(dataList, holder,jumpUrl,this,floorNum))
    }

    /**
     * This sends the same "more" click event as the arrow click, for a URL given by the caller; it
     * is internal, so other classes in this module can call it.
     */
    internal fun updateElementClick(jumpUrl:String,floorNum:String?){
        val properties = JSONObject()
        properties.put("df_pagename", CMSPageConfig.pageName)
        properties.put("df_pageType", CMSPageConfig.pageTypeName)
        properties.put("df_modulename", TrackingNames.Modules.mallFlashSale.value)
        properties.put("df_elementname", TrackingNames.Elements.clickMoreSnapUp.value)
        properties.put("df_JumpAddress", jumpUrl)
        properties.put("df_floorNum",floorNum)
        Tracking.elementClickCms(properties)
    }

    /**
     * Sends the session-tab click event. Status "6" is reported as "疯抢中" and every other status as
     * "未开始", with the session id, its name, the tab index and its start time.
     */
    private fun updateElementClick(marketListAndGoods: MarketListAndGoods, hpBannerNum:String,floorNum:String?){
        val properties = JSONObject()
        properties.put("df_pagename", CMSPageConfig.pageName)
        properties.put("df_pageType", CMSPageConfig.pageTypeName)
        properties.put("df_modulename", TrackingNames.Modules.mallFlashSale.value)
        properties.put("df_elementname", TrackingNames.Elements.clickSnapUpTime.value)
        properties.put("df_status", if(TextUtils.equals(marketListAndGoods.status,"6"))"疯抢中" else "未开始")
        properties.put("df_contentTitle", marketListAndGoods.id)
        properties.put("df_contentSubtitle", marketListAndGoods.name)
        properties.put("df_HPbanenrNum", hpBannerNum)
        properties.put("df_snapuptime", marketListAndGoods.startTime)
        properties.put("df_floorNum",floorNum)
        Tracking.elementClickCms(properties)
    }

    /**
     * Builds the layout-content request from the cached city id, fixed channel and platform
     * values, the component's layoutId and the theme page code.
     */
    private fun bffCmsGetLayoutContent(item: CmsComponentBean): LiveData<Any> {
        val json = JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("primaryChannel", "1")
            .addProperty("secondaryChannel", 0)
            .addProperty("promotionTag", true)
            .addProperty("layoutId", item.layoutId)
            .addProperty("platform", "1")
            .addProperty("pageCode", ThemeInfoProvider.getPageCode())
            .addProperty("putChannel", 1)
            .create()

        val body = RequestBodyCreator()
            .setParams(json)
            .build()
        // The liveData builder runs BffCmsLayoutBlock, which gets the body, this delegate and the
        // item, once the LiveData has an active observer, which is why every bind observes the
        // returned LiveData right away.
        return liveData(block = BffCmsLayoutBlock(body, this, item))
    }
}
