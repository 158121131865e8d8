package com.alvito.cms.components.callback

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.MarketListAndGoods

/**
 * 闪购 输出到外部的回调
 */
interface CmsComponentFlashSaleInToOutCallBack : CmsComponentCommonCallBack {


    /** 闪购 BEAN LOGO地址 **/
    fun getBeanIconUrl() : String

    /** 闪购 划线价BEAN LOGO地址 **/
    fun getBeanLinePriceUrl() : String

    /** 闪购 主题颜色 **/
    fun getGlobalThemeColor() : String

    /** 闪购查询更多闪购按钮 **/
    fun onArrowClickListener(
        jumpAddress: String,
        floorNum: String?,
    )

    /** 闪购返回请求 **/
    fun bffCmsGetLayoutContent(
        item: CmsComponentBean,
        callBack: CmsComponentFlashSaleOutToInCallBack
    )

    /** 查询闪购会场和闪购商品固定属性 **/
    fun getJumpAddress(
        layoutId: Long?,
        marketListAndGoodsId: Int
    ): String

    /** 进入抢购、立即抢购点击 **/
    fun onRlRushInClickListener(
        marketListAndGoods: MarketListAndGoods,
        typeName: String,
        floorNum: String?
    )

    /** 闪购商品点击跳转 **/
    fun onItemViewClickListener(
       item: CmsGoodsList,
       marketListAndGoods: MarketListAndGoods,
       isShowStatus: Boolean,
       floorNum: String?,
       listPosition: Int
    )

    /** 闪购查询商品标签属性请求 **/
    fun queryGwTradePromotionTagsV2ForFlashSale(marketListAndGoodsTempOne: MarketListAndGoods, cmsComponentFlashSaleQueryGwTradeCallBack : CmsComponentFlashSaleQueryGwTradeCallBack)

    /** 闪购加入购物车操作 **/
    fun onMallCartClickListener(
        marketListAndGoods: MarketListAndGoods,
        item: CmsGoodsList,
        isShowStatus: Boolean,
        activity: FragmentActivity?,
        floorNum: String?,
        listPosition: Int
    )

    /**
     * 闪购图片曝光候选准入
     * key: 本次曝光批次
     * payload: 曝光上报字段
     * isScrollIdle: 是否处于滚动空闲
     */
    fun onFlashSaleExposureCandidate(
        key: String,
        itemView: View,
        payload: Map<String, Any>,
        isScrollIdle: Boolean
    ) {}

    /**
     * 闪购图片曝光触发出口
     * isScrollIdle: 是否处于滚动空闲
     */
    fun onFlashSaleExposureTrigger(isScrollIdle: Boolean) {}

    /**
     * 新一轮曝光开始前的回调
     * sessionKey: 本次曝光批次
     */
    fun onFlashSaleExposureBeginRefresh(sessionKey: String) {}
}
