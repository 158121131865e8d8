package com.alvito.cms.components.model

/**
 * Every field is nullable with a default, so an item missing any key still builds. linkObject is
 * filled after parsing and stays null until then.
 */
data class CmsKKSenior(
    val hotUrl: String? = null,//	string	热点图
    val imgUrl: String? = null,//	string	头像
    val linkUrl: String? = null,//	string	URL地址
    val name: String? = null,//	string	中文角色名称
    val nameEn: String? = null,//	string	英文角色名称
    var HPBanenrNum: String? = null,//	string	banner索引
    val linkType: Int? = null,

    //页面解析对象
    var linkObject: Any? = null,

    val realLinkType: String?=null
)
