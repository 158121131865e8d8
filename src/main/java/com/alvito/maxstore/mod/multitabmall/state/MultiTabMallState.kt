/*
 * Shared flows for the multi-tab list and an initialized flag, starting as an empty list and
 * false.
 */
package com.alvito.maxstore.mod.multitabmall.state

import com.alvito.cms.components.model.CmsComponentMultiTabsItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 多tabs状态管理类
 */
object MultiTabMallState {
    val tabs = MutableStateFlow<ArrayList<CmsComponentMultiTabsItem>>(arrayListOf())
    val inited = MutableStateFlow(false)
}
