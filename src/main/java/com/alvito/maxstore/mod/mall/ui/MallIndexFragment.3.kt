package com.alvito.maxstore.mod.mall.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    private val firstScrollList = arrayListOf<Int>()
    private val secondScrollList = arrayListOf<Int>()
    private var firstScrollCount = 0
    private var secondScrollCount = 0
    var temp = 0

    private var mContainerScrollState = 0
    private val mDataResource: ArrayList<CmsComponentBean> = arrayListOf()
    private var currentTabisMain = false

    private fun exposeThingsSecond() {
        kotlin.runCatching {
            if (mContainerScrollState != SCROLL_STATE_IDLE) {
                return
            }
            val recyclerView = mBind.rv
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val firstVisibleItemIndex: Int = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemIndex: Int = layoutManager.findLastVisibleItemPosition()
            var needStopSeaScapeFloorGoods = false
            var needStopMallGoodsSlider2 = false
            // The floor-image stop map is rebuilt from scratch on every idle pass, so it only ever
            // holds floors that are visible right now.
            CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap().clear()
            (firstVisibleItemIndex..lastVisibleItemIndex).forEach {
                // return here leaves the whole runCatching block, not just this index: one
                // out-of-range position ends the scan, so the clears and snapshot logic below are
                // skipped for this pass.
                if (mDataResource.isNullOrEmpty() || it < 0 || it > mDataResource.size - 1) return
                val item = mDataResource.get(it)
                if (TextUtils.equals(
                        "seascapefloorgoods",
                        item.componentCode
                    )
                ) {
                    needStopSeaScapeFloorGoods = true
                }
                if (TextUtils.equals(
                        "goodsslider2",
                        item.componentCode
                    )
                ) {
                    needStopMallGoodsSlider2 = true
                }
                val isSeascapeFloorImage = TextUtils.equals(
                    "seascapefloorimage",
                    item.componentCode
                )

                // Items without a floorNum are left out of the stop map; a floor that is present
                // maps to true only when it is a seascape floor image.
                item.floorNum?.let { floorNum ->
                    CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap()
                        .put(floorNum, isSeascapeFloorImage)

                }
            }

            // The seascape floor visible-update map is kept only while a seascapefloorgoods item
            // is on screen; once none is visible it is cleared so the next appearance starts
            // fresh.
            if (!needStopSeaScapeFloorGoods) {
                CMSPageConfig.getSeaScapeFloorHasUpdateVisibleMap()
                    .clear()
            }
            // Same rule for goodsslider2: its visible-update map survives only while at least one
            // such item is visible.
            if (!needStopMallGoodsSlider2) {
                CMSPageConfig.getMallGoodsSlider2HasUpdateVisibleMap()
                    .clear()
            }

            // secondScrollCount is only ever raised from zero here, so this first-load branch runs
            // once per fragment instance.
            if (secondScrollCount == 0) {
                //第一次滑动，为刷新状态，曝光所有的楼层
                secondScrollCount++
                secondScrollList.clear()
                secondScrollList.add(firstVisibleItemIndex)
                secondScrollList.add(lastVisibleItemIndex)
                lifecycleScope.launchWhenCreated {
                    loadSecondScrollExposure(
                        firstVisibleItemIndex,
                        lastVisibleItemIndex,
                        this@MallIndexFragment
                    )
                }
            } else if (secondScrollList.size == 2) {
                // The viewport is treated as new only when it reaches above the stored first index
                // or below the stored last index. For example, stored [3, 7] with visible [4, 6]
                // is a shrink and falls to the else branch, while visible [2, 6] reloads.
                if ((secondScrollList[0] > firstVisibleItemIndex) || (secondScrollList[1] < lastVisibleItemIndex)) {
                    //当前的firstVisibleItemIndex和原来已快照的不一致，即rv的内容有变化
                    secondScrollList[0] = firstVisibleItemIndex
                    secondScrollList[1] = lastVisibleItemIndex
                    lifecycleScope.launchWhenCreated {
                        reloadSecondScrollExposure(
                            firstVisibleItemIndex,
                            lastVisibleItemIndex,
                            this@MallIndexFragment
                        )
                    }
                } else {
                    // When nothing new came into view, the snapshot is still narrowed to the
                    // current range and only seascapefloorgoods items are re-uploaded.
                    secondScrollList[0] = firstVisibleItemIndex
                    secondScrollList[1] = lastVisibleItemIndex
                    (firstVisibleItemIndex..lastVisibleItemIndex).forEach {
                        if (mDataResource.isNullOrEmpty() || it < 0 || it > mDataResource.size - 1) return
                        val item = mDataResource.get(it)
                        if (TextUtils.equals(
                                "seascapefloorgoods",
                                item.componentCode
                            )
                        ) {
                            uploadExposeEvent(it)
                        }
                    }
                }

            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun exposeThings() {
        kotlin.runCatching {
            if (mContainerScrollState != SCROLL_STATE_IDLE) {
                return
            }
            val recyclerView = mBind.rv
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val firstVisibleItemIndex: Int = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemIndex: Int = layoutManager.findLastVisibleItemPosition()

            var needStopSeaScapeFloorGoods = false
            var needStopMallGoodsSlider2 = false
            CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap().clear()
            (firstVisibleItemIndex..lastVisibleItemIndex).forEach {
                if (mDataResource.isNullOrEmpty() || it < 0 || it > mDataResource.size - 1) return
                val item = mDataResource.get(it)
                if (TextUtils.equals(
                        "seascapefloorgoods",
                        item.componentCode
                    )
                ) {
                    needStopSeaScapeFloorGoods = true
                }
                if (TextUtils.equals(
                        "goodsslider2",
                        item.componentCode
                    )
                ) {
                    needStopMallGoodsSlider2 = true
                }
                val isSeascapeFloorImage = TextUtils.equals(
                    "seascapefloorimage",
                    item.componentCode
                )

                item.floorNum?.let { floorNum ->
                    CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap()
                        .put(floorNum, isSeascapeFloorImage)

                }
            }

            if (!needStopSeaScapeFloorGoods) {
                CMSPageConfig.getSeaScapeFloorHasUpdateVisibleMap()
                    .clear()
            }
            if (!needStopMallGoodsSlider2) {
                CMSPageConfig.getMallGoodsSlider2HasUpdateVisibleMap()
                    .clear()
            }

            // firstScrollCount only ever goes from zero to one here, so the full-floor exposure
            // load happens once; later calls compare against firstScrollList.
            if (firstScrollCount == 0) {
                //第一次滑动，为刷新状态，曝光所有的楼层
                firstScrollCount++
                firstScrollList.clear()
                firstScrollList.add(firstVisibleItemIndex)
                firstScrollList.add(lastVisibleItemIndex)
                lifecycleScope.launchWhenCreated {
                    loadFirstScrollExposure(
                        firstVisibleItemIndex,
                        lastVisibleItemIndex,
                        this@MallIndexFragment
                    )
                }
            } else if (firstScrollList.size == 2) {
                if ((firstScrollList[0] > firstVisibleItemIndex) || (firstScrollList[1] < lastVisibleItemIndex)) {
                    //当前的firstVisibleItemIndex和原来已快照的不一致，即rv的内容有变化
                    temp = firstScrollList[0]
                    firstScrollList[0] = firstVisibleItemIndex
                    firstScrollList[1] = lastVisibleItemIndex
                    lifecycleScope.launchWhenCreated {
                        reloadFirstScrollExposure(firstVisibleItemIndex, this@MallIndexFragment)
                    }
                } else {
                    firstScrollList[0] = firstVisibleItemIndex
                    firstScrollList[1] = lastVisibleItemIndex
                    (firstVisibleItemIndex..lastVisibleItemIndex).forEach {
                        if (mDataResource.isNullOrEmpty() || it < 0 || it > mDataResource.size - 1) return
                        val item = mDataResource.get(it)
                        if (TextUtils.equals(
                                "seascapefloorgoods",
                                item.componentCode
                            )
                        ) {
                            uploadExposeEvent(it)
                        }
                    }
                }

            }
        }
    }

    /**
     * Uploads exposure for the item at [position]: goods slider items go through their
     * expose entries, seascape floor goods through a scan of the visible viewport.
     */
    private fun uploadExposeEvent(
        position: Int,
        triggerType: TriggerType = TriggerType.SCROLL_IDLE
    ) {
        // The range check is followed by getOrNull because the list can change between the check
        // and the read; a missing item ends the call quietly.
        if (position in 0..(mDataResource.size - 1)) {
            val itemCMSBean: CmsComponentBean =
                mDataResource.getOrNull(position) ?: return
            if (TextUtils.equals("goodsslider2", itemCMSBean.componentCode)) {
                lifecycleScope.launchWhenCreated {
                    // currentTabisMain is read inside the coroutine rather than before launching,
                    // so a tab switch before the coroutine resumes still suppresses the upload.
                    if (!currentTabisMain)
                        return@launchWhenCreated


                    //当前有展示，下面是获取对应的绑定
                    val floorNum = itemCMSBean.floorNum ?: "null"
                    // Entries are loaded on IO, but applying them touches views and must return to
                    // Main.
                    val bean = withContext(Dispatchers.IO) {
                       loadExposeEntries(floorNum)
                    }
                    withContext(Dispatchers.Main) {
                        applyExposeEntries(bean,this@MallIndexFragment,triggerType)
                    }
                }
            } else if (TextUtils.equals(
                    "seascapefloorgoods",
                    itemCMSBean.componentCode
                ) && mBind.rv.layoutManager is LinearLayoutManager
            ) { //露出整个item的item有多少个 露出整个item的item中，最后面一个
                // These positions are read now, on the calling thread, and handed to the
                // coroutine, so the scan works on the viewport as it was when this was called,
                // even if scrolling has moved on.
                val layoutManager = mBind.rv.layoutManager as LinearLayoutManager
                val startPosition: Int = layoutManager.findFirstVisibleItemPosition()

                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // IntRef holders let uploadExposeScan write its counts and offset back to this
                // caller.
                val fullVisibleItemsPositions = IntRef()
                val fullVisibleItemOffset = IntRef()
                val halfVisibleItemsPositions = IntRef() //下面部分有遮挡

                // The usable viewport height is the full screen height minus 150dp of space
                // assumed to be covered. On a 2400px screen at density 3 this gives 2400 - 450 =
                // 1950px.
                val screenViewHeight =
                    ScreenUtils.getScreenHeight() - SizeUtils.dp2px(150f)

                lifecycleScope.launchWhenCreated {
                    uploadExposeScan(
                        position,
                        startPosition,
                        lastVisiblePosition,
                        screenViewHeight,
                        layoutManager,
                        halfVisibleItemsPositions,
                        fullVisibleItemsPositions,
                        fullVisibleItemOffset
                    )
                }

            }
        }
    }

    /**
     * Lets the exposure dispatcher rescan on idle right away and again after 120 ms.
     */
    private fun scheduleMallIndexL1ExposureRescanFromIdle() {
        mBind.rv.post {
            getExposureDispatcher().onScrollIdle()
        }
        mBind.rv.postDelayed({
            getExposureDispatcher().onScrollIdle()
        }, 120L)
    }

    private fun triggerGoodsSlider2ExposureScan(
        triggerType: TriggerType
    ) {
        if (!currentTabisMain) {
            return
        }
        // Only API and page refreshes start a new trace id; scroll-triggered scans keep the
        // current one.
        if (triggerType == TriggerType.API_REFRESH || triggerType == TriggerType.PAGE_REFRESH) {
            getExposureDispatcher().beginTraceIdRefresh("mall_index_goods_slider2")
        }
        val layoutManager = mBind.rv.layoutManager as? LinearLayoutManager ?: return
        // findFirstVisibleItemPosition returns -1 when nothing is laid out. Clamping both ends
        // keeps the range non-negative and never inverted, and the upper end is capped at the last
        // data index.
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition().coerceAtLeast(firstVisibleItemIndex)
        if (firstVisibleItemIndex >= mDataResource.size) {
            return
        }
        (firstVisibleItemIndex..lastVisibleItemIndex.coerceAtMost(mDataResource.size - 1)).forEach { position ->
            val item = mDataResource.getOrNull(position) ?: return@forEach
            if (TextUtils.equals("goodsslider2", item.componentCode)) {
                uploadExposeEvent(position, triggerType)
            }
        }
    }

}
