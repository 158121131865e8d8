package com.alvito.cms.components.callback

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodsBarContentBean
import com.alvito.cms.components.model.GoodSliderGoodsElement

/**
 * batchGoodsBar 输出到外部的回调
 */
interface CmsComponentGoodsBarInToOutCallBack : CmsComponentCommonCallBack {

    /** batchGoodsBar BEAN LOGO地址 **/
    fun getBeanIconUrl() : String

    /** batchGoodsBar 划线价BEAN LOGO地址 **/
    fun getBeanLinePriceUrl() : String

    /** batchGoodsBar 主题颜色 **/
    fun getGlobalThemeColor(): String

    /** batchGoodsBar 返回请求 **/
    fun bffCmsGetLayoutContent(
        currentPage: Int,
        goodsIndex: Int,
        item: CmsComponentBean,
        callBack: CmsComponentGoodsBarOutToInCallBack
    )

    /** 查询商品标签属性请求 **/
    fun queryGwTradePromotionTagsV2ForGoods(
        goodsElementList: CmsComponentGoodsBarContentBean,
        callBack: CmsComponentGoodsBarTagsOutToInCallBack
    )

    /** batchGoodsBar 商品点击跳转 **/
    fun onItemViewClickListener(
        item: GoodSliderGoodsElement,
        floorNum: String?,
        showType: Int,
        listPosition: Int
    )

    /** 立即下单、加入购物车操作 **/
    fun onMallCartClickListener(
        item: GoodSliderGoodsElement,
        activity: FragmentActivity?,
        floorNum: String?,
        listPosition: Int
    )

    /** batchGoodsBar 查询更多商品按钮 **/
    fun onShowMoreClickListener(item: CmsComponentGoodsBarContentBean, floorNum: String?)

    /**
     * batchGoodsBar 图片曝光候选准入
     * key: 本次曝光批次
     * payload: 曝光上报字段
     * isScrollIdle: 是否处于滚动空闲
     */
    fun onGoodsBarExposureCandidate(
        key: String,
        itemView: View,
        payload: Map<String, Any>,
        isScrollIdle: Boolean
    ) {}

    /**
     * batchGoodsBar 图片曝光触发出口
     * isScrollIdle: 是否处于滚动空闲
     */
    fun onGoodsBarExposureTrigger(isScrollIdle: Boolean) {}

    /**
     * 新一轮曝光开始前的回调
     * sessionKey: 本次曝光批次
     */
    fun onGoodsBarExposureBeginRefresh(sessionKey: String) {}
}
