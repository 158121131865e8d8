/*
 * Holds an optional list of MallSlideImageItemBean, where null is distinct from an empty list.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.maxstore.mod.mall.model.MallSlideImageItemBean

import java.util.ArrayList

data class NewCmsSlideImageItemConfig(
    val list: ArrayList<MallSlideImageItemBean>? = null
)
