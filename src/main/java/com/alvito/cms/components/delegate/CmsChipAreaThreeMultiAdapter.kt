/*
 * Shows a mixed list of FrontOperateSeatMini items in a BaseProviderMultiAdapter that also has
 * LoadMoreModule, and picks one of three item providers for each row. All three providers are
 * built from the same floor number and callback, and the flash-sale one also gets
 * flashSaleLayoutId. They are registered at construction. getItemType then maps each item's
 * recommendsType string to the type constant used to choose among them.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.model.FrontOperateSeatMini

class CmsChipAreaThreeMultiAdapter(
    private val flootNum: String?,
    private val flashSaleLayoutId: Long?,
    private val callBack: CmsComponentChipAreaThreeInToOutCallBack
) : BaseProviderMultiAdapter<FrontOperateSeatMini>(), LoadMoreModule {

    //限时抢购
    var chipAreaThreeFlashSaleProvider = CmsChipAreaThreeFlashSaleProvider(flootNum,flashSaleLayoutId,callBack)
    //商品
    var chipAreaThreeGoodsProvider = CmsChipAreaThreeGoodsProvider(flootNum,callBack)
    //图文
    var chipAreaThreeImageTextProvider = CmsChipAreaThreeImageTextProvider(flootNum,callBack)

    companion object {
        //限时抢购
        @JvmField
        var MULTI_TYPE_FLASH_SALE: Int = 0

        //商品
        @JvmField
        var MULTI_TYPE_GOODS: Int = 1

        //图文
        @JvmField
        var MULTI_TYPE_IMAGE_TEXT: Int = 2
    }

    /**
     * Registration happens once, before any row binds, and the library routes each row to the
     * provider registered for the type that getItemType returns.
     */
    init {
        addItemProvider(chipAreaThreeFlashSaleProvider)
        addItemProvider(chipAreaThreeGoodsProvider)
        addItemProvider(chipAreaThreeImageTextProvider)
    }

    /**
     * TextUtils.equals accepts null, so a null recommendsType does not throw here; for example
     * "marketing" gives 0, "goods" gives 1 and "graphics" gives 2.
     */
    override fun getItemType(data: List<FrontOperateSeatMini>, position: Int): Int {
        val mData = data[position]  as FrontOperateSeatMini
        if (TextUtils.equals(mData.recommendsType, "marketing")) {//限时抢购
            return MULTI_TYPE_FLASH_SALE
        }else if (TextUtils.equals(mData.recommendsType, "goods")) {//商品
            return MULTI_TYPE_GOODS
        }else if (TextUtils.equals(mData.recommendsType, "graphics")) {//图文
            return MULTI_TYPE_IMAGE_TEXT
        }
        // Any other recommendsType, null included, falls back to the goods type so that a
        // registered provider always handles it.
        return MULTI_TYPE_GOODS
    }

}
