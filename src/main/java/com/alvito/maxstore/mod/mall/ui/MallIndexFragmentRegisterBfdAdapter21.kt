/*
 * Maps each CMS component bean to the ItemViewDelegate class that renders it in a multi-type list,
 * such as one built on the drakeet MultiType library. The object is a two-argument function of
 * position and bean, so an adapter can call it per item to pick one delegate out of several
 * registered for the same CmsComponentBean type. Only the bean's componentCode drives the choice,
 * and every code not listed maps to MallEmptyDelegate.
 */
package com.alvito.maxstore.mod.mall.ui

import com.alvito.cms.components.delegate.CmsComponentBrandSuggestDelegate
import com.alvito.cms.components.delegate.CmsComponentCapsuleDelegate
import com.alvito.cms.components.delegate.CmsComponentChipAreaThreeDelegate
import com.alvito.cms.components.delegate.CmsComponentCouponDelegate
import com.alvito.cms.components.delegate.CmsComponentFeatureSliderDfflwDelegate
import com.alvito.cms.components.delegate.CmsComponentFlashSaleDelegate
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.delegate.CmsComponentGoodsSlider2Delegate
import com.alvito.cms.components.delegate.CmsComponentGoodsSliderDelegate
import com.alvito.cms.components.delegate.CmsComponentKingKongDelegate
import com.alvito.cms.components.delegate.CmsComponentNavGridDelegate
import com.alvito.cms.components.delegate.CmsComponentNavgridPictureDelegate
import com.alvito.cms.components.delegate.CmsComponentNoticeDelegate
import com.alvito.cms.components.delegate.CmsComponentSeaScapeFloorDelegate
import com.alvito.cms.components.delegate.CmsComponentSingleKingKongDelegate
import com.alvito.cms.components.delegate.CmsComponentSizeNavGridDelegate
import com.alvito.cms.components.delegate.CmsComponentSliderDelegate
import com.alvito.cms.components.delegate.CmsComponentSpecialListDelegate
import com.alvito.cms.components.delegate.CmsComponentTilesDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.mod.mall.adapter.MallEmptyDelegate
import com.alvito.maxstore.mod.mall.adapter.MallWithTabKingKongDelegate
import com.drakeet.multitype.ItemViewDelegate
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

//region bfdAdapter 多类型构造
internal object MallIndexFragmentRegisterBfdAdapter21 : Lambda<KClass<out ItemViewDelegate<CmsComponentBean, *>>>(2), Function2<Int, CmsComponentBean, KClass<out ItemViewDelegate<CmsComponentBean, *>>> {
    /**
     * The position argument is never read, so one bean gets the same delegate class wherever it
     * sits in the list.
     */
    override fun invoke(position: Int, data: CmsComponentBean): KClass<out ItemViewDelegate<CmsComponentBean, *>> {
        // Matching is exact and case-sensitive string equality. For example, "aggnavgrid:tabs"
        // picks MallWithTabKingKongDelegate while "aggnavgrid" picks
        // CmsComponentSingleKingKongDelegate. Both "seascapefloorgoods" and "seascapefloorimage"
        // share CmsComponentSeaScapeFloorDelegate. Any other value, including a differently cased
        // one such as "Slider", falls through to MallEmptyDelegate, so a new component code shows
        // that delegate until a branch is added here.
        val type = when (data.componentCode) {
            "navgridsuper" -> CmsComponentKingKongDelegate::class.java
            "combnavgrid" -> CmsComponentSizeNavGridDelegate::class.java
            "aggnavgrid" -> CmsComponentSingleKingKongDelegate::class.java
            "aggnavgrid:tabs" -> MallWithTabKingKongDelegate::class.java

            // 轮播
            "slider" -> CmsComponentSliderDelegate::class.java
            "goodsslider" -> CmsComponentGoodsSliderDelegate::class.java
            // 公告信息
            "notice" -> CmsComponentNoticeDelegate::class.java
            "featureslider" -> CmsComponentFeatureSliderDfflwDelegate::class.java
            "goodsslider2" -> CmsComponentGoodsSlider2Delegate::class.java
            // 秒杀
            "limitedtimevenue" -> CmsComponentFlashSaleDelegate::class.java
            // 优惠券
            "coupon" -> CmsComponentCouponDelegate::class.java
            "porcelainarea" -> CmsComponentTilesDelegate::class.java
            // 品牌建议
            "brandsuggest" -> CmsComponentBrandSuggestDelegate::class.java
            // 专题列表
            "speciallist" -> CmsComponentSpecialListDelegate::class.java
            "goodsbar" -> CmsComponentGoodsBarDelegate::class.java

            "capsule" -> CmsComponentCapsuleDelegate::class.java
            "navgrid" -> CmsComponentNavGridDelegate::class.java
            "navgridpicture" -> CmsComponentNavgridPictureDelegate::class.java
            "porcelainarea3" -> CmsComponentChipAreaThreeDelegate::class.java

            /** 海景房容器模板 */
            "seascapefloorgoods" -> CmsComponentSeaScapeFloorDelegate::class.java
            "seascapefloorimage" -> CmsComponentSeaScapeFloorDelegate::class.java

            else -> MallEmptyDelegate::class.java
        }
        // Every branch yields a Java Class, and .kotlin turns it into the KClass that the
        // Function2 signature returns.
        return type.kotlin
    }
}
//endregion
