/*
 * Builds the jump URL for a clicked promotion feed element from its link type, the raw link URL
 * and a loosely typed link object. With the new rules off or no link type, the raw URL comes back
 * unchanged. Types ONE and TWO give null or the raw URL. Otherwise the link object is re-read
 * through Gson as a CmsLinkObjectBean, and its domain, path and type-specific query fields are
 * joined into the URL. Any exception during that parsing or building falls back to the raw URL.
 */
package com.alvito.maxstore.lib.middle.utils

import android.text.TextUtils
import com.alvito.maxstore.lib.middle.model.CmsLinkObjectBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * @classdesc 大促信息流，linkType转化
 */
object DealLinkObjectGetURLUtils {
    /**
     * Keys are primaryCategoryId values, looked up only for product lists with channelId 61.
     */
    private val parentChildList: Map<String, String> = mapOf(
        "1" to "亲子活动",
        "2" to "亲子酒店",
        "3" to "玩乐门票"
    )

    /**
     * 1=无跳转 2= url跳转 3=商品详情 4=商品列表 5=内容资讯 6=企业频道 7=活动专区 8=领券中心 9 =品牌展台 10=微淘频道新关注列表
     */

    fun dealLinkObjectGetURLUtils(
        linkType: Int?,
        linkUrl: String?,
        linkObject: Any?,
        isNewRules: Boolean = false
    ): String? {
        // isNewRules defaults to false, so callers that omit it always get linkUrl back unchanged.
        if (!isNewRules) {
            return linkUrl
        }
        // A null linkType returns linkUrl from the run block. Any type other than ONE and TWO
        // leaves this block and goes on to parse the link object.
        linkType?.let { linkTypeTemp ->
            when (linkTypeTemp) {

                LinkTypeUtils.ONE.linkType -> {    //无跳转
                    return null
                }

                LinkTypeUtils.TWO.linkType -> {    //url跳转
                    return linkUrl
                }

                else -> {}
            }
        } ?: kotlin.run {
            return linkUrl
        }

        // linkObject is typed Any, so it is serialized to JSON and parsed back to reach its fields
        // as a CmsLinkObjectBean.
        linkObject ?: kotlin.run {
            return linkUrl
        }
        val linkObjectTemp = Gson().toJson(linkObject)
        if (TextUtils.isEmpty(linkObjectTemp)) {
            return linkUrl
        }
        try {
            val mapType = object :
                TypeToken<CmsLinkObjectBean>() {}.type

            // JSON that does not fit the bean throws here, and the catch returns linkUrl.
            val cmsLinkObjectBean: CmsLinkObjectBean = Gson().fromJson(linkObjectTemp, mapType)
            // A true primitive flag means no jump at all, whatever the linkType.
            if (cmsLinkObjectBean.primitive) {
                return null
            }
            // dtourl stays null for type SEVEN, for a goodsType other than 1 or 2, and for any
            // type not handled below, so all of those return null.
            var dtourl: String? = null

            //根据linkObject判断点击元素跳转的链接地址
            if (linkType == LinkTypeUtils.THREE.linkType) {
                //3=商品详情
                //goodsType：int / 商品类型:1-spu,2-sku/
                if (cmsLinkObjectBean.goodsType == 1) {
                    // Example: domain "d", path "/p", merchantSkuId 5 and frontCategoryId 7 give
                    // "d/p?gid=5&cid=7". A null field is written as the text null.
                    dtourl =
                        cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?gid=" + cmsLinkObjectBean.merchantSkuId + "&cid=" + cmsLinkObjectBean.frontCategoryId
                }
                if (cmsLinkObjectBean.goodsType == 2) {
                    // SKU goods put the id in the path instead, so the same inputs give "d/p/5".
                    dtourl = cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "/" +
                        cmsLinkObjectBean.merchantSkuId
                }
            } else if (linkType == LinkTypeUtils.FOUR.linkType) {
                //4=商品列表
                dtourl = when {
                    // 二级分类
                    cmsLinkObjectBean.channelId == 2 -> {
                        cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?categoryId=" + cmsLinkObjectBean.primaryCategoryId + "&subId=" + cmsLinkObjectBean.secondaryCategoryId
                    }
                    // 一级精选分类(跳二级分类)
                    cmsLinkObjectBean.channelId == 3 -> {
                        // Unlike channelId 2, this branch sends channelId in place of subId.
                        cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?categoryId=" + cmsLinkObjectBean.primaryCategoryId + "&channelId=" + cmsLinkObjectBean.channelId
                    }
                    // 亲子酒店/亲子活动/玩乐门票
                    cmsLinkObjectBean.channelId == 61 -> {
                        // Channel 61 is the only list case that falls back to linkUrl, which
                        // happens when primaryCategoryId is null or empty.
                        if (cmsLinkObjectBean.primaryCategoryId.isNullOrEmpty() == false) {
                            // For primaryCategoryId "2", the channel value is that key's entry in
                            // parentChildList.
                            cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?channel=" + parentChildList[cmsLinkObjectBean.primaryCategoryId]
                        } else
                            linkUrl
                    }
                    else -> {
                        //一级精选分类(跳三级分类)
                        //一级最优价格(跳二级分类)
                        //一级最受欢迎(跳三级分类)
                        //一级达人在卖（跳三级分类）
                        cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?categoryId=" + cmsLinkObjectBean.primaryCategoryId + "&subId=" + cmsLinkObjectBean.secondaryCategoryId + "&channelId=" + cmsLinkObjectBean.channelId
                    }
                }
            } else if (linkType == LinkTypeUtils.FIVE.linkType) {
                //5=内容资讯
                dtourl =
                    cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "/" + cmsLinkObjectBean.adsId
            } else if (linkType == LinkTypeUtils.SIX.linkType) {
                //6=企业频道
                dtourl =
                    cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?pageCode=" + cmsLinkObjectBean.pageCode
            } else if (linkType == LinkTypeUtils.SEVEN.linkType) {
                //7=活动专区
            } else if (linkType == LinkTypeUtils.EIGHT.linkType) {
                //8=领券中心
                dtourl =
                    cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?pageType=coupon&marketId=" + cmsLinkObjectBean.couponId
            } else if (linkType == LinkTypeUtils.NINE.linkType) {
                //9=品牌展台
                dtourl =
                    cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?id=" + cmsLinkObjectBean.manageBrandId + "&type=brand&sourceWay=birthday"
            } else if (linkType == LinkTypeUtils.TEN.linkType) {
                // 10=微淘频道

                dtourl =
                    if (cmsLinkObjectBean.pageCode.isNullOrEmpty()) {
                        // With no pageCode, only domain and path are joined.
                        cmsLinkObjectBean.domain + cmsLinkObjectBean.path
                    } else {
                        // channelId 8 leaves out the channelId parameter, while any other channel
                        // id appends it after pageCode.
                        if (cmsLinkObjectBean.channelId == 8) {
                            cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?pageCode=" + cmsLinkObjectBean.pageCode
                        } else {
                            cmsLinkObjectBean.domain + cmsLinkObjectBean.path + "?pageCode=" + cmsLinkObjectBean.pageCode + "&channelId=" + cmsLinkObjectBean.channelId
                        }
                    }
            }

            // Can be null, and callers must treat null as "no jump".
            return dtourl

        } catch (e: Exception) {
            // Any parsing or building failure, including a null bean from fromJson, returns the
            // raw linkUrl.
            return linkUrl
        }
    }

}
