/*
 * Builds the string keys that name exposure candidates from a floor number, positions and a goods
 * id or link-URL hash; a null floor becomes "null" in multiBanner and goodsSlider2 and "0"
 * elsewhere.
 */
package com.alvito.cms.components.exposure

object CmsExposureKeys {
    
    fun multiBanner(floorNum: String?, realPosition: Int): String {
        return "mall_mb_${floorNum ?: "null"}_$realPosition"
    }
    
    /**
     * The link enters as its hashCode, which is 0 for a null URL, so floor "2", position 1 and no
     * link give "mall_feature_slider_2_1_0".
     */
    fun featureSlider(floorNum: String?, position: Int, linkUrl: String?): String {
        return "mall_feature_slider_${floorNum ?: "0"}_${position}_${linkUrl.hashCode()}"
    }
    
    /**
     * A null goodsId is interpolated as the text "null".
     */
    fun goodsSlider(floorNum: String?, goodsId: Long?, adapterPosition: Int): String {
        return "mall_goods_slider_${floorNum ?: "0"}_${goodsId}_${adapterPosition}"
    }
    
    fun goodsBar(floorNum: String?, goodsId: Long?, listPosition: Int): String {
        // A null goodsId falls back to the position, so floor "3", no goods and position 5 yield
        // "cms_goodsbar_3_5_5".
        return "cms_goodsbar_${floorNum ?: "0"}_${goodsId ?: listPosition}_$listPosition"
    }
    
    fun goodsSlider2(floorNum: String?, listPosition: Int): String {
        return "mall_gs2_${floorNum ?: "null"}_${listPosition}"
    }
    
    fun chipAreaThreeGoods(floorNum: String?, hpBannerNum: String?, linkUrl: String?): String {
        return "mall_chip3_goods_${floorNum ?: "0"}_${hpBannerNum ?: "0"}_${linkUrl.hashCode()}"
    }
    
    fun flashSale(floorNum: String?, marketSessionId: Int, goodsId: Long?, listPosition: Int): String {
        return "mall_flash_sale_${floorNum ?: "0"}_${marketSessionId}_${goodsId ?: 0L}_$listPosition"
    }
    
    fun seascapeFloorGoods(floorNum: String?, goodsId: Long?, listPosition: Int): String {
        return "mall_seascape_goods_${floorNum ?: "0"}_${goodsId ?: 0L}_$listPosition"
    }
    
    fun seascapeFloorImage(floorNum: String?, bannerIndex: Int, linkUrl: String?): String {
        return "mall_seascape_image_${floorNum ?: "0"}_${bannerIndex}_${linkUrl.hashCode()}"
    }
}
