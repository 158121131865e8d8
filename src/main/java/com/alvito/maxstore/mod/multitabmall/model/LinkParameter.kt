package com.alvito.maxstore.mod.multitabmall.model

//"linkParameter": {
//    "acType": "string",
//    "activityId": "string",
//    "categoryId": 0,
//    "goodsId": 0,
//    "goodsType": 0,
//    "innerWord": "string",
//    "pageCode": "string",
//    "spuId": 0
//}
data class LinkParameter (
    val acType: String? = null,
    val activityId: String? = null,
    val categoryId: Int? = null,
    val goodsId: Int? = null,
    val goodsType: Int? = null,
    val innerWord: String? = null,
    val pageCode: String? = null,
    val spuId: Int? = null,
)
