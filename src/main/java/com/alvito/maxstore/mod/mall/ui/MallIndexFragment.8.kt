package com.alvito.maxstore.mod.mall.ui

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentFeatureSliderContentBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.ui.popup.UrBanBubbleOptimizationPopup
import com.alvito.maxstore.mod.mall.utils.DateTimeUtils
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.CenterPopupView
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Members used here but declared elsewhere in the class:
//   private fun querySearchShadingWords(result: ArrayList<SearchWordListBean>)
//   private fun triggerGoodsSlider2ExposureScan(triggerType: TriggerType)
//   private fun hideLoading()
//   private fun switchCity(cityId: Long?, cityName: String?)
//   private fun dealFloatWindowView(result: ArrayList<CmsComponentBean>)
//   private fun replayOnlyPageHeaderData(result: ArrayList<CmsComponentBean>)
//   private fun buildTabs(categoryList: ArrayList<CmsTabsResult>, layoutId: String)
//   private fun goLogin()
//   fun updateStatusAndTitleBgColor(s: String?, z: Boolean), both parameters with defaults
class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    private var hasFeatureBanner: Boolean = false
    private var currentRvOutRectHasSetting: Boolean = false
    private var currentRvOutRectHasSetting11: Boolean = false
    private var currentBottom: Float = 0f
    private lateinit var cmsComponentGoodsBarDelegate: CmsComponentGoodsBarDelegate
    private var featureSliderList: FeatureSliderItem? = null
    private var currentFeatureBannerColor: String? = null
    private val mDataResource = ArrayList<CmsComponentBean>()
    private val mMultiAdapter = MultiTypeAdapter(mDataResource)

    /**
     * Shows the city-switch prompt at most once per day: the last show time is kept in MMKV under
     * "urban_bubble_optimization" and compared with now by DateTimeUtils.isSameData.
     */
    private fun showUrBanBubbleOptimizationPopup(cityId: Long, cityName: String, cacheName: String) {
        if (DateTimeUtils.isSameData(
                MMKVHelper.getInstance().getObject("urban_bubble_optimization", String::class.java),
                System.currentTimeMillis().toString()
            )
        ) return
        // The timestamp is saved before the popup is built, so the prompt counts as shown for
        // today even if the user dismisses it.
        MMKVHelper.getInstance()
            .saveObject("urban_bubble_optimization", System.currentTimeMillis().toString())
        UrBanBubbleOptimizationPopup.Builder(requireContext())
            .setTouchOutside(false)
            .setTitle("定位显示您在${cityName}")
            .setCancel("继续浏览${cacheName}")
            .setConfirm("切换到${cityName}")
            .setCallback(object : UrBanBubbleOptimizationPopup.Callback {
                override fun confirm(popup: CenterPopupView) {
                    switchCity(cityId, cityName)
                }

                // Cancel keeps the current city; the popup only closes.
                override fun cancel(popup: CenterPopupView) {
                }
            })
            .show()
    }

    override fun renderViewEffect(eff: MallIndexEffect) {
        if (eff is MallIndexEffect.ReplayOnlyPageHeaderData) {
            hideLoading()
            mBind.rlContent.visibility = View.VISIBLE
            mBind.refreshLayout.finishRefresh()
            replayOnlyPageHeaderData(eff.result)
        } else if (eff is MallIndexEffect.ReplayTabsData) {
            hideLoading()
            mBind.refreshLayout.finishRefresh()
            // launchWhenStarted suspends until the fragment is at least STARTED, so tabs are only
            // built while the view is visible; the empty IO block just hops threads before the
            // main-thread update.
            lifecycleScope.launchWhenStarted {
                withContext(Dispatchers.IO) {
                }
                withContext(Dispatchers.Main) {
                    replayTabsData(eff.result, eff.layoutId)
                }
            }
        } else if (eff is MallIndexEffect.ReplayPageHeaderData) {
            mBind.rlContent.visibility = View.VISIBLE
            hideLoading()
            mBind.refreshLayout.finishRefresh()
            // Same deferral as the tabs effect: header data is applied only once the fragment is
            // started.
            lifecycleScope.launchWhenStarted {
                withContext(Dispatchers.IO) {
                }
                withContext(Dispatchers.Main) {
                    replayPageHeaderData(eff.result, eff.categoryList, eff.layoutId)
                }
            }
        } else if (eff is MallIndexEffect.ShowEmpty) {
            hideLoading()
            mBind.refreshLayout.finishRefresh()
        } else if (eff is MallIndexEffect.ReLogin) {
            BaseCommonPopup.Builder(requireContext())
                .setTouchOutside(false)
                .setTitle(requireContext().resources.getString(R.string.text_token_invalid_title))
                .setContent(requireContext().resources.getString(R.string.text_token_invalid))
                .setConfirm("确定")
                .setCallback(object : BaseCommonPopup.Callback {
                    override fun confirm(popup: CenterPopupView) {
                        goLogin()
                    }

                    override fun cancel(popup: CenterPopupView) {

                    }

                })
                .show()
        } else if (eff is MallIndexEffect.SocketTimeoutExceptionEffect) {
            hideLoading()
            showTimeOutFailure()
        } else if (eff is MallIndexEffect.NetWorkExceptionEffect) {
            hideLoading()
            showNoNetFailure()
        } else if (eff is MallIndexEffect.BussinessExceptionEffect) {
            // Unlike the timeout and no-network branches, the error layout is shown before the
            // loading view is hidden.
            showServerErrorFailure()
            hideLoading()
        } else if (eff is MallIndexEffect.FetchEndEffect) {
            // Stops the slow-load timer run by TimerFragment once fetching has ended, whatever the
            // outcome.
            stopSlowTimeSchedule()
        } else if (eff is MallIndexEffect.ReplyPopupInfo) {
            replyPopupInfo(eff.result)
        } else if (eff is MallIndexEffect.ReplyWordList) {
            querySearchShadingWords(eff.result)
        }
    }

    /**
     * Returns early when the result is null or has no popup configs, so showPopupInfo never
     * receives an empty config list.
     */
    private fun replyPopupInfo(result: PopupResultBean?) {
        if (result?.popupConfigList.isNullOrEmpty()) {
            return
        }
        // MainScope is not tied to this fragment's lifecycle, so the launched popup work is not
        // cancelled when the view is destroyed.
        MainScope().launch {
            showPopupInfo(result)
        }
    }

    /**
     * Exactly one of content, no-network, timeout and server-error layouts is left visible; each
     * failure view sets all four.
     */
    override fun showTimeOutFailure() {
        mBind.rlContent.visibility = View.GONE
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }

    override fun showNoNetFailure() {
        mBind.rlContent.visibility = View.GONE
        mBind.layoutNoNet.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
    }

    fun showServerErrorFailure() {
        mBind.rlContent.visibility = View.GONE
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
    }

    /**
     * Each call adds a new decoration and none is removed, so decorations accumulate; offsets from
     * every added decoration apply to item 0.
     */
    private fun initRvListener(hasFeaturesliderData: Boolean, bottom: Float) {
        mBind.rv.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Leave room below the feature slider
                    if (hasFeaturesliderData && parent.getChildAdapterPosition(view) == 0) {
                        outRect.bottom = bottom.toInt()
                    }
                }
            }
        )
    }

    private fun replayTabsData(result: ArrayList<CmsTabsResult>, layoutId: String) {
        buildTabs(result, layoutId)
    }

    private fun replayPageHeaderData(
        result: ArrayList<CmsComponentBean>,
        categoryList: ArrayList<CmsTabsResult>,
        layoutId: String
    ) {
        mBind.apply {
            refreshLayout.setEnableLoadMore(false)
            tabLayout.visibility = View.VISIBLE
            vp2.visibility = View.VISIBLE
            // Clearing the slider and banner colour before updateStatusAndTitleBgColor resets the
            // title bar to its default colours until slider data sets them again.
            featureSliderList = null
            currentFeatureBannerColor = ""
            updateStatusAndTitleBgColor()
            // The list is replaced in place because mMultiAdapter was built on this same
            // ArrayList.
            mDataResource.clear()
            mDataResource.addAll(result)

            // Goods-bar state is reset before the adapter rebinds, so the rebound rows start from
            // a clean delegate.
            cmsComponentGoodsBarDelegate.reset()

            mMultiAdapter.notifyDataSetChanged()

            buildTabs(categoryList, layoutId)

            dealFloatWindowView(result)

            dealFeatureSliderView(result)

            // Posting to the RecyclerView defers the exposure scan until after the layout pass
            // that follows notifyDataSetChanged, so visible items are measured.
            mBind.rv.post {
                triggerGoodsSlider2ExposureScan(TriggerType.API_REFRESH)
            }
        }
    }

    /**
     * A slider in the new data only adds a 30 px gap under item 0 when currentRvOutRectHasSetting
     * is true. Going from no slider to slider flips the two flags so the next no-slider result
     * adds a zero-offset decoration instead. For example, slider present: currentBottom becomes 30
     * and the setting11 flag is set; a later result without slider then passes false, 30 so item 0
     * gets no extra offset.
     */
    private fun dealFeatureSliderView(result: ArrayList<CmsComponentBean>) {
        var hasFeaturesliderData = false
        result.forEachIndexed { index, bean ->
            if (bean.content is CmsComponentFeatureSliderContentBean) {
                hasFeaturesliderData = true
            }
        }
        if (hasFeaturesliderData) {
            hasFeatureBanner = true
            if (currentRvOutRectHasSetting) {
                currentRvOutRectHasSetting = false
                currentRvOutRectHasSetting11 = true
                currentBottom = 30F
                initRvListener(true, 30f)
            }
        } else {
            hasFeatureBanner = false
            // currentBottom stays above zero after the first slider result, so this branch depends
            // only on the setting11 flag.
            if (currentBottom > 0F && currentRvOutRectHasSetting11) {
                currentRvOutRectHasSetting = true
                currentRvOutRectHasSetting11 = false
                initRvListener(false, currentBottom)
            }
        }
    }

}
