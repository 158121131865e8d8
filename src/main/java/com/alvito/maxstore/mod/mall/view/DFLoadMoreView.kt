package com.alvito.maxstore.mod.mall.view

import com.alvito.cms.components.widgets.CmsComponentLoadMoreView

/** The mall lists' load-more footer is the CMS one. */
typealias DFLoadMoreView = CmsComponentLoadMoreView
