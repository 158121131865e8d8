/*
 * Multi-type adapter that sends each seat to one of three providers according to its
 * recommendsType. The constructor builds the providers: all three receive the floor number, and
 * only the flash-sale provider also gets the layout id and the load timestamp. The init block
 * registers them, and the base adapter then matches getItemType results against each provider's
 * itemViewType.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.os.SystemClock
import android.text.TextUtils

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.alvito.cms.components.model.FrontOperateSeatMini

/**
 * By default, loadedAt is the elapsed realtime at the moment the adapter is constructed, so every
 * flash-sale row shares that single reference time.
 */
class ChipAreaThreeMultiAdapter(val flootNum:String?,val flashSaleLayoutId:Long?, loadedAt: Long = SystemClock.elapsedRealtime()) : BaseProviderMultiAdapter<FrontOperateSeatMini>(), LoadMoreModule {

    var chipAreaThreeFlashSaleProvider: ChipAreaThreeFlashSaleProvider = ChipAreaThreeFlashSaleProvider(flootNum,flashSaleLayoutId,loadedAt)
    var chipAreaThreeGoodsProvider: ChipAreaThreeGoodsProvider = ChipAreaThreeGoodsProvider(flootNum)
    var chipAreaThreeImageTextProvider: ChipAreaThreeImageTextProvider = ChipAreaThreeImageTextProvider(flootNum)

    init {
        addItemProvider(chipAreaThreeFlashSaleProvider)
        addItemProvider(chipAreaThreeGoodsProvider)
        addItemProvider(chipAreaThreeImageTextProvider)
    }

    /**
     * Maps recommendsType to a provider type; any other value, including null, falls back to the
     * goods type so that a registered provider always handles it.
     */
    override fun getItemType(data: List<FrontOperateSeatMini>, position: Int): Int {
        // The comparison is exact and case-sensitive, so "graphics" yields 2, while "Graphics" or
        // null yields the goods type 1.
        when {
            TextUtils.equals(data[position].recommendsType, "marketing") -> {
                return MULTI_TYPE_FLASH_SALE
            }
            TextUtils.equals(data[position].recommendsType, "goods") -> {
                return MULTI_TYPE_GOODS
            }
            TextUtils.equals(data[position].recommendsType, "graphics") -> {
                return MULTI_TYPE_IMAGE_TEXT
            }
        }
        return MULTI_TYPE_GOODS
    }

    /**
     * Each provider's itemViewType returns one of these values, so they must stay distinct and
     * match what getItemType returns.
     */
    companion object {
        @JvmField
        var MULTI_TYPE_FLASH_SALE = 0
        @JvmField
        var MULTI_TYPE_GOODS = 1
        @JvmField
        var MULTI_TYPE_IMAGE_TEXT = 2
    }
}
