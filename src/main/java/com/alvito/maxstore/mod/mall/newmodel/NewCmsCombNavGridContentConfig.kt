package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.cms.components.model.CmsAggNavGridKKCategory
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior

/**
 * 导航模块
 * @property row Int? 可见列数
 * @property type String SIZE:SIZE样式，NAV：导航样式
 * @property list ArrayList<CmsKKSizeNavGridSenior>
 */
data class NewCmsCombNavGridContentConfig(
    val type: String = "", // SIZE:SIZE样式，NAV：导航样式
    var tabColor: String? = null, // 组件标签颜色
    var tabActiveColor: String? = null, // 组件标签选中显示颜色
    val categories: ArrayList<CmsAggNavGridKKCategory>? = null,// 导航数据
    val row: Int? = null, // 导航列数
    val list: ArrayList<CmsKKSizeNavGridSenior>? = null, //品牌模式标签数据
)
