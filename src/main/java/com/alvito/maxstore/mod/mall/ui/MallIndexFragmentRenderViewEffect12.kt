/*
 * Casts the effect to ReplayTabsData and passes its result and layoutId to replayTabsData. Any
 * other effect throws ClassCastException.
 */
package com.alvito.maxstore.mod.mall.ui

import com.alvito.maxstore.mod.mall.effect.MallIndexEffect

/**
 * 回显 顶部tabs 数据
 */
internal fun MallIndexFragment.mallIndexFragmentRenderViewEffect12(effect: MallIndexEffect) {
    this.replayTabsData(
        (effect as MallIndexEffect.ReplayTabsData).result,
        (effect as MallIndexEffect.ReplayTabsData).layoutId
    )

}
