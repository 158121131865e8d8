package com.alvito.cms.components.model

/**
 * Nav grid item that can nest itself through extendList. folded and extendType default to 0 when
 * absent, and showBigImage starts false. These plus linkObject are mutable, so one instance's
 * display state can change after parsing.
 */
data class CmsKKSizeNavGridSenior(
    val hotUrl: String? = null,//	string	是导航图底层热区跳转地址
    val imgUrl: String? = null,//	string	导航图图片(大图)
    var iconUrl: String? = null,//	string	icon(小图)
    val name: String? = null,//	string	导航名称
    val nameEn: String? = null,//	string	导航英文名
    var HPBanenrNum: String? = null,//	string	导航索引
    val imgUrlSmall: String? = null,//	string	导航图片（小图）
    val linkUrl: String? = null,//	string	URL地址
    val linkType: Int? = null,//	number	热区链接类型
    //解析结构
    var linkObject: Any? = null,
    var showBigImage: Boolean = false, //展开后的大图展示或小图展示

    val folded: Int = 0,//是否折叠
    val extendList: ArrayList<CmsKKSizeNavGridSenior>? = null,//	List	展开后的列表
    val extendType: Int = 0,//	number	列表展示样式区分

    val realLinkType: String?=null

)
