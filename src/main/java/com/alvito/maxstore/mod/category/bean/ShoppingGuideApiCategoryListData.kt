/*
 * Models one category node whose categories list nests child nodes of this same type; selection
 * state, banners, notice text and parent links are var fields set after construction.
 */
package com.alvito.maxstore.mod.category.bean

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class ShoppingGuideApiCategoryListData(
    val id: Long? = null,
    val code: String? = null,
    val name: String? = null,
    val icon: String? = null,
    var banners: ArrayList<ShoppingGuideBannerData>? = null,
    val categories: ArrayList<ShoppingGuideApiCategoryListData>? = null,
    var noticeContent: String? = null,
    var isSelect: Boolean = false,
    //对应的一级父分类id
    var firstParentId: Long? = null,
    //对应的一级父分类名称
    var firstParentName: String? = null,
    //对应的二级父分类id
    var secondParentId: Long? = null,
    //对应的二级父分类名称
    var secondParentName: String? = null,
    //二级分类对应父分类（一级分类）的banner图标数量 0表示没有一级分类banner  1表示有一个 以此类推
    var hPbanenrNum: Int? = null
)
