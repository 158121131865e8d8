/*
 * Describes a node in a category tree: subCategoryList nests further CategoryBean instances, and
 * isSelect and isHotRecommend are mutable flags defaulting to false.
 */
package com.alvito.maxstore.mod.category.bean

import java.util.ArrayList

/**
 * Only linkUrl is read-only; every other field can be reassigned after construction.
 */
data class CategoryBean(
    /** 分类 ID */
    var id: Long? = null,
    /**父分类 ID */
    var parentId: Long? = null,
    /**父分类名称 */
    var parentName: String? = null,
    /** 关联渠道 ID */
    var channelId: Long? = null,
    /** 分类名称 */
    var name: String? = null,
    /** 分类图片 */
    var imgUrl: String? = null,
    /** 子分类列表 */
    var subCategoryList:ArrayList<CategoryBean>?=null,
    var isSelect: Boolean = false,
    var isHotRecommend: Boolean = false,
    /** 跳转地址 */
     val linkUrl:String?=null,
    var bannerPlaceholders:ArrayList<BannerPlaceholderData>?=null)
