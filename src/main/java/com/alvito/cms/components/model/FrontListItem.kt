package com.alvito.cms.components.model

import java.util.ArrayList

/**
 * 前台组件 - 列表方式时可以拖动的组件
 */
data class FrontListItem(

    //列表高度
    var frontHeight: Float = 0f,

    /**
     * 购买区域图片地址
     */
    val frontImgUrl: String? = null,

    /*
     *按钮图片地址
     */
    val frontButtonImgUrl: String? = null,

    /*
     *商品列表
     */
    val frontGoodsList: ArrayList<GoodsElement>? = null,
)
