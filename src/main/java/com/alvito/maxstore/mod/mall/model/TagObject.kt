package com.alvito.maxstore.mod.mall.model

/**
 * 标签对象
 * tagCode: 标签code
 * tagName: 标签名称
 * tagColor: 标签颜色
 */
data class TagObject(val tagCode: String? = null,
                     val tagColor:String? = null,
                     val tagName:String? = null
    )
