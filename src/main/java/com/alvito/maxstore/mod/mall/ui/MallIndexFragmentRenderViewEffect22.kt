/*
 * Casts the effect to ReplayPageHeaderData and passes its result, tabs and layoutId to
 * replayPageHeaderData. Other effects throw ClassCastException.
 */
package com.alvito.maxstore.mod.mall.ui

import com.alvito.maxstore.mod.mall.effect.MallIndexEffect

/**
 *  回显 页面头部数据
 */
internal fun MallIndexFragment.mallIndexFragmentRenderViewEffect22(effect: MallIndexEffect) {
    this.replayPageHeaderData(
        (effect as MallIndexEffect.ReplayPageHeaderData).result,
        effect.tabs,
        effect.layoutId
    )

}
