package com.alvito.maxstore.mod.mall.view

import com.alvito.cms.components.widgets.CmsGrayManagerView

/** The mall's gray (mourning) mode helper is the CMS one. */
typealias GrayManagerView = CmsGrayManagerView
