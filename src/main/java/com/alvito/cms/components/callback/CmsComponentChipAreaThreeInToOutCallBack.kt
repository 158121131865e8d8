/*
 * Defines what the ChipAreaThree component asks of its host. The host supplies an icon URL and
 * handles a layout-content request, whose untyped result comes back through
 * CmsComponentChipAreaThreeOutToInCallBack. The host also receives click reports for grid images,
 * flash-sale prompts, goods and image-text entries. Each click method takes the floor number as a
 * nullable string, so implementers must handle a missing floor.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FrontOperateSeat
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.cms.components.model.GoodsDto
import com.alvito.cms.components.model.ImageDto
import com.alvito.cms.components.model.Limitedtimevenue

/**
 * ChipAreaThree 输出到外部的回调
 */
interface CmsComponentChipAreaThreeInToOutCallBack : CmsComponentCommonCallBack {

    /** ChipAreaThree BEAN LOGO地址 **/
    fun getBeanIconUrl() : String

    /** 特殊ChipArea查询更多宫格按钮 **/
    fun onImageViewClickListener(
        position: Int,
        data: FrontOperateSeat,
        floorNum: String?
    )

    /** 特殊ChipArea 返回请求 **/
    fun bffCmsGetLayoutContent(
        item: CmsComponentBean,
        callBack: CmsComponentChipAreaThreeOutToInCallBack
    )

    /**
     * 方法描述:点击闪购底部提示 和 点击全部显示带点按钮跳转
     *
     *        flootNum : 楼层item在页面中的位置
     *
     *        flashSaleLayoutId : 可能为空
     */
    fun onChipAreaThreeFlashSaleClickListener(flootNum: String?, limitedtimevenue: Limitedtimevenue, flashSaleLayoutId: Long?, item: FrontOperateSeatMini)

    /** 其他类型点击事件 **/
    fun onChipAreaThreeGoodsClickListener(flootNum: String?, goodsDto: GoodsDto, item: FrontOperateSeatMini)
    /**
     * Image-text clicks pass the seat item before the image data, which is the reverse of the
     * parameter order used by the goods click.
     */
    fun onChipAreaThreeImageTextClickListener(flootNum: String?, item: FrontOperateSeatMini, imageDto: ImageDto)
}
