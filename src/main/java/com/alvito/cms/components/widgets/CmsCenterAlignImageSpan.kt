package com.alvito.cms.components.widgets

/**
 * An ImageSpan drawn centred on the text line. One class serves both names: the implementation is
 * mall's CenterAlignImageSpan.
 */
typealias CmsCenterAlignImageSpan = com.alvito.maxstore.mod.mall.view.CenterAlignImageSpan
