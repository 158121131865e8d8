/*
 * Holds one entry of the user-center page: its code, name, icon and link, a sort value, an expiry
 * flag, and optional number, unit and count fields.
 */
package com.alvito.maxstore.mod.ucenter.bean

/**
 * @描述: 我的页开关配置
 *
 */
data class UCenterItemConfig(
    var code: String,
    var hasExpired: Boolean,
    var iconUrl: String?,
    var linkUrl: String?,
    var name: String,
    var sort: Int,
    var number: String?,
    var local : Boolean = false,
    var count : Int = 0,
    var numberUnitless: String? = null,
    var unit: String? = null,
    var imgUrl: String? = null,
    val realLinkType: String? = null // 真实跳转类型
){
    /**
     * The string leaves out numberUnitless, unit, imgUrl and realLinkType, so two configs that
     * print the same can still differ.
     */
    override fun toString(): String {
        return "UCenterItemConfig(code='$code', hasExpired=$hasExpired, iconUrl=$iconUrl, linkUrl=$linkUrl, name='$name', sort=$sort, number=$number, local=$local, count=$count)"
    }
}
