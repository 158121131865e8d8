/*
 * Supplies shopping guide tab info by returning queryTabInfo's result unchanged, null included.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel

internal suspend fun TiedCardVM.handleGrayInfoVirtualAggregationTabInfo(): ShoppingGuideTabInfoModel? {
    return queryTabInfo()
}
