/*
 * Suspends the calling coroutine for 300 milliseconds and does nothing else.
 */
package com.alvito.maxstore.mod.mall.ui

import kotlinx.coroutines.delay

internal suspend fun mallIndexFragmentRenderViewEffect11(

) {
    delay(300)
}
