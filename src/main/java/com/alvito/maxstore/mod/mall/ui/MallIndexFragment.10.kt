package com.alvito.maxstore.mod.mall.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.bean.SearchWordListBean
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.model.CmsFloatWindowContentBean
import com.alvito.maxstore.mod.mall.view.TimeChannel
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.zhpan.bannerview.BaseViewHolder
import org.json.JSONObject

class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {
    // 当前滚动距离
    private var currentScrollY = 0

    // 当前轮播背景色
    private lateinit var currentFeatureBannerColor: String

    // 是否处于主TAB
    private var currentTabisMain = false
    private var cmsComponentBeanFloatWindowList: ArrayList<CmsComponentBean> = ArrayList()
    private var cmsComponentBeanFloatWindow: CmsComponentBean? = null
    private var currentFloatWindowIsShow: Boolean = false
    private var animator: ObjectAnimator? = null
    private var featureSliderList: FeatureSliderItem? = null
    // 商品组件代理类
    private lateinit var cmsComponentGoodsBarDelegate: CmsComponentGoodsBarDelegate

    companion object

    /**
     * 元素点击事件
     */
    private fun updateElementClick(
        elementName: String,
        moduleName: String,
        isShowContent: Boolean = false
    ) {
        //设置发生事件的自有属性
        val eventProperties = JSONObject()
        eventProperties.put("df_pagename", CMSPageConfig.pageName)
        eventProperties.put("df_pageType", CMSPageConfig.pageTypeName)
        eventProperties.put("df_modulename", moduleName)
        eventProperties.put("df_elementname", elementName)
        if (isShowContent) {
            // If no city is cached, the city name is null and put() drops the key, so df_content
            // is left out.
            eventProperties.put("df_content", MemberInfoManager.cacheCityInfo?.cityName)
        }
        Tracking.elementClickCms(eventProperties)
    }

    /**
     * tab标签点击埋点
     */
    private fun updateElementClick(
        selectPosition: Int,
        tvTab: String,
        tvSub: String,
        flootNum: String
    ) {
        //设置发生事件的自有属性
        val eventProperties = JSONObject()
        eventProperties.put("df_pagename", CMSPageConfig.pageName)
        eventProperties.put("df_pageType", CMSPageConfig.pageTypeName)
        eventProperties.put("df_modulename", TrackingNames.Modules.mallTabLabel_LJB1vrc)
        eventProperties.put("df_elementname", TrackingNames.Elements.clickTabLabel_l9cLBls)
        eventProperties.put("df_contentTitle", tvTab)
        eventProperties.put("df_contentSubtitle", tvSub)
        // Despite its key name, this field carries the selected tab position.
        eventProperties.put("df_HPbanenrNum", selectPosition)
        eventProperties.put("df_floorNum", flootNum)
        Tracking.elementClickCms(eventProperties)
    }

    /**
     * 浮窗点击埋点
     */
    private fun updateElementClickFloatWindow(
        modulename: String,
        elementname: String,
        isShowJumpAddress: Boolean
    ) {
        //设置发生事件的自有属性
        val eventProperties = JSONObject()
        // The content must be a CmsFloatWindowContentBean, otherwise no click event is sent at
        // all.
        cmsComponentBeanFloatWindow?.content?.let {
            if (cmsComponentBeanFloatWindow?.content is CmsFloatWindowContentBean) {
                val data = (cmsComponentBeanFloatWindow?.content) as CmsFloatWindowContentBean
                eventProperties.put("df_pagename", CMSPageConfig.pageName)
                eventProperties.put("df_pageType", CMSPageConfig.pageTypeName)
                eventProperties.put("df_modulename", modulename)
                eventProperties.put("df_elementname", elementname)
                eventProperties.put("df_contentTitle", data.title)
                if (isShowJumpAddress) {
                    // The jump address is added only when the caller asks for it; the title is
                    // always reported.
                    eventProperties.put("df_JumpAddress", data.linkUrl)
                }
                Tracking.elementClickCms(eventProperties)
            }
        }

    }

    /**
     * 浮窗曝光埋点
     */
    private fun updateExposureEventCmsFloatWindow(
        modulename: String
    ) {
        // 1. 主 Tab 不在前台时不注册，取消可能存在的旧候选
        if (!currentTabisMain) {
            // Every early return drops the candidate under the same key, so an exposure for a
            // window that was showing earlier cannot fire after it is hidden or leaves the main
            // tab.
            getExposureDispatcher().unregisterCandidate("mall_index_float_window")
            return
        }
        // 2. 浮窗本身不可见时不注册，取消可能存在的旧候选
        if (mBind.ivFloatWindow.visibility == View.GONE) {
            getExposureDispatcher().unregisterCandidate("mall_index_float_window")
            return
        }
        // 3. 获取浮窗内容，不存在则取消可能存在的旧候选并返回
        val data = cmsComponentBeanFloatWindow?.content as? CmsFloatWindowContentBean ?: run {
            getExposureDispatcher().unregisterCandidate("mall_index_float_window")
            return
        }
        // 4. 注册 L2 结构化候选
        getExposureDispatcher().registerCandidate(
            ExposureCandidate(
                "mall_index_float_window",
                mBind.ivFloatWindow,
                RuleLevel.L2_STRUCTURAL
            ) {
                // This lambda captures data from registration time; new content needs another call
                // to this method to be reported.
                JSONObject().apply {
                    put("df_pagename", CMSPageConfig.pageName)
                    put("df_pageType", CMSPageConfig.pageTypeName)
                    put("df_modulename", modulename)
                    put("df_contentTitle", data.title)
                }
            }
        )
        // 5. 刷新 traceId 并以接口刷新的方式触发检查
        getExposureDispatcher().beginTraceIdRefresh("mall_index_float_window")
        getExposureDispatcher().onTriggerOperation(TriggerType.API_REFRESH)
    }

    /**
     * 动画移动
     */
    private fun doTranslationAnimator(isShowFloatWindowView: Boolean) {
        // A float window with no CmsFloatWindowContentBean content is never animated, and the show
        // flag is left unchanged.
        if ((cmsComponentBeanFloatWindow?.content as CmsFloatWindowContentBean?) == null) {
            return
        }

        // 状态未变化时无需动画，直接返回
        if (currentFloatWindowIsShow == isShowFloatWindowView) {
            return
        }
        currentFloatWindowIsShow = isShowFloatWindowView

        if (isShowFloatWindowView) {
            // Showing animates translationX back to zero, which cancels any offset left by the
            // hide branch.
            animator = ObjectAnimator.ofFloat(mBind.rlFloatWindow, "translationX", -0f).apply {
                duration = 200
                interpolator = LinearInterpolator()
                start()
            }
        } else {
            // Hiding slides the container right by the image width minus 10dp, leaving a 10dp
            // strip on screen; for a width of 60dp the offset is 50dp. This relies on
            // layoutParams.width being a fixed pixel size, not MATCH_PARENT or WRAP_CONTENT.
            val animWidth = mBind.ivFloatWindow.layoutParams.width
            animator = ObjectAnimator.ofFloat(
                mBind.rlFloatWindow,
                "translationX",
                (animWidth - SizeUtils.dp2px(10f)).toFloat()
            ).apply {
                duration = 200
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    //更新状态里标题背景色
    private fun updateStatusAndTitleBgColor(
        titleBgColor: String = "#3FA6FF",
        hasShowDefault: Boolean = false
    ) {
        // 非首tab, 直接返回
        if (!currentTabisMain) return

        // Styling reads requireContext(), which throws once the fragment is detached.
        if (!isAdded) return

        // A scroll offset of exactly zero means the page is at the top, so the colored default
        // style is shown. Any other offset switches to the white toolbar.
        if (currentScrollY == 0) {
            //显示默认标题栏样式
            showDefalutColor(titleBgColor)
        } else {
            //显示非默认标题栏样式
            showNoDefalutColor()
        }
    }

    private fun showNoDefalutColor() {
        // The company name is hidden on the white toolbar, and showDefalutColor makes it visible
        // again.
        mBind.toolbar.tvCompanyName.isVisible = false
        mBind.toolbar.tvMessage.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FF333333
            )
        )
        mBind.toolbar.ivMessage.setImageResource(R.mipmap.res_message_icon_black)
        mBind.toolbar.tvCityName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FF333333
            )
        )
        mBind.toolbar.ivLocationArrow.setImageResource(R.mipmap.main_head_location_down_black)
        mBind.toolbar.erlSearch.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFF7F7F7
            )
        )
        mBind.toolbar.toolbarContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.viewColor.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.col_FFFFFFFF))
    }

    private fun showDefalutColor(titleBgColor: String) {
        mBind.toolbar.tvCompanyName.isVisible = true
        mBind.toolbar.tvCompanyName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.toolbar.tvMessage.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.toolbar.ivMessage.setImageResource(R.mipmap.res_message_icon)
        mBind.toolbar.tvCityName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.toolbar.ivLocationArrow.setImageResource(R.mipmap.mall_arrow_drop_down_white_12dp)
        mBind.toolbar.erlSearch.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.toolbar.toolbarContainer.setBackgroundColor(
            ColorUtils.string2Int(
                titleBgColor
            )
        )
        // viewColor is kept the same color as the toolbar so the two read as one band; string2Int
        // expects a parseable color string such as the default "#3FA6FF".
        mBind.viewColor.setBackgroundColor(ColorUtils.string2Int(titleBgColor))
    }

    /**
     * 显示切换云店气泡
     * */
    private fun showSwitchCompanyTips() {
        // 如果灰度未开启, 或者是未登录、游客, 或者是体验模式都不进行显示
        if (!UnityShopProvider.isGray || MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN || MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE || MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            return
        }

        // Once this flag is saved, the bubble is never shown again, whether it was dismissed by
        // tapping or by the timer.
        val hasShowSwitchCompanyPopup =
            MMKVHelper.getInstance().getBoolean("store_key_key_has_show_switch_company_popup")
        if (hasShowSwitchCompanyPopup) return

        mBind.toolbar.constraintLayoutSwitchCompany.visibility = View.VISIBLE
        mBind.toolbar.tvSwitchCompanyCallback.setOnClickListener {
            MMKVHelper.getInstance().saveBoolean("store_key_key_has_show_switch_company_popup", true)
            mBind.toolbar.constraintLayoutSwitchCompany.visibility = View.GONE
        }
        // The bubble closes by itself after about 5 seconds through stop(), and that also counts
        // as shown; per-tick callbacks are ignored.
        TimeChannel.Builder(this)
            .setEnds(5 * 1000L)
            .setGaps(5 * 1000L)
            .setReceiveCall(object : TimeChannel.TimeChannelCall {
                override fun receive(ele: Long) {}
                override fun stop() {
                    mBind.toolbar.constraintLayoutSwitchCompany.visibility = View.GONE
                    MMKVHelper.getInstance().saveBoolean("store_key_key_has_show_switch_company_popup", true)
                }
            }).build().start()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAllResources()
    }

    private fun releaseAllResources() {
        // Each step can run when parts of the fragment were never set up, so failures are caught
        // and discarded rather than thrown from onDestroy.
        runCatching {
            // 清空浮窗组件列表
            cmsComponentBeanFloatWindowList.clear()

            // 清空轮播组件数据
            featureSliderList = null

            // 清空缓存颜色值
            currentFeatureBannerColor = ""

            // 清空公共静态数据
            CMSPageConfig.floatWindowList?.clear()

            // 释放动画资源
            animator?.cancel()
            animator = null

            // 商品组件代理类未初始化时抛出异常，由 runCatching 捕获
            cmsComponentGoodsBarDelegate == null
        }.exceptionOrNull()
    }

    /**
     * 搜索框透视图
     */
    class SearchBannerViewHolder(itemView: View, private val context: Context) :
        BaseViewHolder<SearchWordListBean>(itemView) {
        private val tvSearchShadingWords: TextView =
            findView(R.id.tv_search_shading_words)

        override fun bindData(data: SearchWordListBean?, position: Int, pageSize: Int) {
            // Blank words leave the view and its click listener unchanged, so a recycled holder
            // keeps its previous word and link.
            if (data?.word.isNullOrEmpty()) {
                return
            }
            tvSearchShadingWords.text = data?.word

            // The default word opens the search page with no shadedWords parameter, while other
            // words pass the word along. In the gray branch cropUrl is joined with no "/", whereas
            // baseUrl gets one.
            val url = if (data?.isDefaultWord == true) {
                if (UnityShopProvider.isGray) {
                    "${EnvStoreProvider.cropUrl}ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&return_url=app"
                } else {
                    "${EnvStoreProvider.baseUrl}/ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&return_url=app"
                }
            } else {
                if (UnityShopProvider.isGray) {
                    "${EnvStoreProvider.cropUrl}ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&shadedWords=${data?.word}&return_url=app"
                } else {
                    "${EnvStoreProvider.baseUrl}/ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&shadedWords=${data?.word}&return_url=app"
                }
            }
            // The URL is built at bind time, so a city changed afterwards is not picked up until
            // the item is bound again.
            tvSearchShadingWords.setOnClickListener {
                StartPageUtils.startWebPage(context, url)
            }
        }
    }

}
