package com.alvito.cms.components.model

import java.util.ArrayList

/**
 * 描述 尺寸通用
 */
data class CmsComponentSizeNavGridContentBean(

    val row: Int? = null,
    var list: ArrayList<CmsKKSizeNavGridSenior>? = null,
)
