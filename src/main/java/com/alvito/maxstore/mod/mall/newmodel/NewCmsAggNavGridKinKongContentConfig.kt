/*
 * Holds categories and tab colours; row is untyped, and both colour fields start as empty strings
 * and stay mutable.
 */
package com.alvito.maxstore.mod.mall.newmodel

import java.util.ArrayList

data class NewCmsAggNavGridKinKongContentConfig(
    val categories: ArrayList<Category>? = null,
    val row: Any? = null,
    var tabActiveColor:String="",
    var tabColor:String="",
)
