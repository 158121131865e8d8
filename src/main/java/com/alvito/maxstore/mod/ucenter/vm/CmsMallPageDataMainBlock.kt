/*
 * Emits the goodsbar list to the UI as a replay-only header effect.
 */
package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxEffect

/**
 * 展示仅回看页面的头部组件
 * @param hasCategoryTabs 是否包含分类标签组件，包含时不发送头部数据
 * @param recommendationList 头部展示的组件列表
 */
internal fun UCenterZxVM.showReplayOnlyPageHeader(
    hasCategoryTabs: Boolean,
    recommendationList: ArrayList<CmsComponentBean>
) {
    // If the page has category tabs, no header effect is emitted at all.
    if (!hasCategoryTabs) {
        setUiEffect(UCenterZxEffect.ReplayOnlyPageHeaderData(recommendationList))
    }
}
