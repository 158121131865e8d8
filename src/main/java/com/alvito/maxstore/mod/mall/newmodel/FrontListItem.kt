/*
 * Describes a front section through its images and goods list; frontHeight starts at 0f and stays
 * mutable, so callers can set it after construction.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.cms.components.model.GoodsElement

import java.util.ArrayList

data class FrontListItem(
    var frontHeight: Float = 0f,
    val frontImgUrl: String? = null,
    val frontButtonImgUrl: String? = null,
    val frontGoodsList: ArrayList<GoodsElement>? = null
)
