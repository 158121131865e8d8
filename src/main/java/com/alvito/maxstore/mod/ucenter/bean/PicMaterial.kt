/*
 * Carries a list of banner items with paging counts and a next-page flag.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class PicMaterial(
        val size: Long,
        val total: Long,
        val page: Long,
        val list: ArrayList<BannerItemBean>,
        val pages: Long,
        val hasNext: Boolean
)
