/*
 * Maps JSON with numeric keys onto five category lists.
 */
package com.alvito.maxstore.mod.category.bean

import com.google.gson.annotations.SerializedName

data class CategoryResultBean(

    @SerializedName("2")
    val the2: ArrayList<CategoryBean>? = null,
    @SerializedName("17")
    val the17: ArrayList<CategoryBean>? = null,
    @SerializedName("998")
    val the998: ArrayList<CategoryBean>? = null,
    @SerializedName("41")
    val the41: ArrayList<CategoryBean>? = null,
    @SerializedName("71")
    val the71: ArrayList<CategoryBean>? = null
)
