/*
 * Holds the optional identifiers and names that one navigation grid link may carry, as an
 * immutable value in which every field defaults to null.
 */
package com.alvito.cms.components.model

/**
 * All 24 properties are nullable Strings that default to null, so callers pass by name only the
 * ones a link needs; the generated equals, hashCode and copy cover every one of them.
 */
data class CmsComponentNavGridLinkObject(
    val channelId: String? = null,//渠道id
    val goodsType: String? = null,//商品类型
    val merchantSkuId: String? = null,//商品id
    val frontCategoryId: String? = null,//前台分类id
    val primaryCategoryId: String? = null,//一级分类id
    val secondaryCategoryId: String? = null,//二级分类id
    val currentCategoryId: String? = null,//当前分类id、分类id
    val adsId: String? = null,//广告id
    val pageCode: String? = null,//落地页code
    val exchangeCode: String? = null,
    val manageBrandId: String? = null,//经营品牌id
    val couponId: String? = null,//优惠卷id
    val unionId: String? = null,//联盟id
    val primaryCategoryName: String? = null,//一级分类名称
    val categoryBusinessType: String? = null,
    val exchangeJump: String? = null,
    val exchangeId: String? = null,//兑换数据id
    val exchangeGroup: String? = null,//兑换分组名称
    val miniAppType: String? = null, //小程序的类型
    val miniAppLinkType: String? = null,
    val vcId: String? = null,//会场id
    val fcId: String? = null,//一级分类id
    val scId: String? = null,//二级分类id
    val tcId: String? = null,//三级分类id
) {
    /**
     * Writes out each property in constructor order, and an unset one prints as null; a property
     * added to the constructor will not show up here unless it is also added to this string by
     * hand.
     */
    override fun toString(): String {
        return "CmsComponentNavGridLinkObject(channelId=$channelId, goodsType=$goodsType, merchantSkuId=$merchantSkuId, frontCategoryId=$frontCategoryId, primaryCategoryId=$primaryCategoryId, secondaryCategoryId=$secondaryCategoryId, currentCategoryId=$currentCategoryId, adsId=$adsId, pageCode=$pageCode, exchangeCode=$exchangeCode, manageBrandId=$manageBrandId, couponId=$couponId, unionId=$unionId, primaryCategoryName=$primaryCategoryName, categoryBusinessType=$categoryBusinessType, exchangeJump=$exchangeJump, exchangeId=$exchangeId, exchangeGroup=$exchangeGroup, miniAppType=$miniAppType, miniAppLinkType=$miniAppLinkType, vcId=$vcId, fcId=$fcId, scId=$scId, tcId=$tcId)"
    }
}
