package com.alvito.maxstore_lib.buried.utils.exposure

/**
 * 虚拟分类页曝光项 key 规范，统一来源避免隐式约定。
 */
object VirtualCategoryExposureKeys {

    /** 虚拟分类商品行；id 为 null 时二/三级分类降级为 "0"，商品降级为 position。 */
    fun goodsRow(secondId: Long?, thirdId: Long?, goodsId: Long?, layoutPosition: Int): String =
        "virtual_category_goods_row_${secondId ?: "0"}_${thirdId ?: "0"}_${goodsId ?: layoutPosition}"

    /** 二级分类 tab：按 id 或位置。id 为 null 时降级为 position。 */
    fun secondCategoryTab(itemId: Long?, layoutPosition: Int): String =
        "virtual_category_l2_tab_id_${itemId ?: layoutPosition}"

    /**
     * 整页顶部搜索卡的固定 key。
     */
    fun topSearch(): String = "virtual_category_top_search"
}
