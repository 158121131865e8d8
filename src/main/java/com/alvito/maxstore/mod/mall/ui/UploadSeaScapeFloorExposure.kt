/*
 * Uploads the exposure of one sea-scape floor item on the IO dispatcher, using the start-item
 * calculation when index equals start and the other-item one otherwise. The Ref.IntRef heights are
 * read once at the call, so the callee receives their current values.
 */
package com.alvito.maxstore.mod.mall.ui

import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MallIndexFragment.uploadSeaScapeFloorExposure(
    index: Int,
    start: Int,
    linearLayoutManager: LinearLayoutManager,
    seaScapeFloorGoodsInVisibleHeight: Ref.IntRef,
    seaScapeFloorGoodsVisibleHeight: Ref.IntRef,
    rvHeight: Int,
    end: Int,
    otherHeight: Ref.IntRef
) {
    // The caller suspends until the chosen upload returns.
    withContext(Dispatchers.IO) {
        // Example: with start 4, index 4 takes this branch; index 5 takes the other, which also
        // uses end and otherHeight.
        if (index == start) {
            // 起始项单独计算曝光
            uploadSeaScapeFloorExposurStartEvent(
                linearLayoutManager,
                start,
                seaScapeFloorGoodsInVisibleHeight.element,
                seaScapeFloorGoodsVisibleHeight.element,
                rvHeight
            )
        } else {
            uploadSeaScapeFloorExposurElseEvent(
                start,
                end,
                linearLayoutManager,
                index,
                otherHeight.element,
                seaScapeFloorGoodsVisibleHeight.element,
                rvHeight,
            )
        }
    }
}
