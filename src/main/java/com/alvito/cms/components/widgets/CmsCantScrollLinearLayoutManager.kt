package com.alvito.cms.components.widgets

/**
 * The goods-slider layout manager whose horizontal scrolling can be switched off. One class serves
 * both names: the implementation is mall's CantScrollLinearLayoutManager.
 */
typealias CmsCantScrollLinearLayoutManager = com.alvito.maxstore.mod.mall.view.CantScrollLinearLayoutManager
