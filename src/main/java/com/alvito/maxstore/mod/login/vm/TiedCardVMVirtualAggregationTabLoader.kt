/*
 * Exposes the shopping-guide tab info as a suspend call on TiedCardVM.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel

suspend fun TiedCardVM.loadVirtualAggregationTabInfo(): ShoppingGuideTabInfoModel? = queryTabInfo()
