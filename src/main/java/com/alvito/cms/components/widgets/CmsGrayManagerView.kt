package com.alvito.cms.components.widgets

/** The CMS components' gray (mourning) mode helper is the widget library's GrayManagerView. */
typealias CmsGrayManagerView = com.alvito.maxstore.lib.widget.GrayManagerView
