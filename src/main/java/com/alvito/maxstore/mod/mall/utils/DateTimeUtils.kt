package com.alvito.maxstore.mod.mall.utils

import com.alvito.cms.components.utils.CmsComponentDateTimeUtils

/** The mall's date helpers are the CMS ones. */
typealias DateTimeUtils = CmsComponentDateTimeUtils
