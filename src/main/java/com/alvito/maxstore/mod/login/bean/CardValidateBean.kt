package com.alvito.maxstore.mod.login.bean

//0：进门卡
//1：接触卡
//2：绑定卡
//3：优惠券
//4：现金券
//5：团购券
//6：自由券
//7：会员卡(VIP卡)
//10：非接触临时卡
//11：非接触二代券
//12：非接触一代券
//13：二代无限次工本卡
//14：二代有限次工本卡
//21：ID后台卡
//30：充值卡
//31：计次卡
//32：改制会员卡
//50：非接触充值卡
//51：接触充值卡
//28: 电子钥匙 Bluetooth Access control
//57001: 会员卡，使用会员码（条形码）
data class CardValidateBean(
    val balance: Long? = null, //卡内余额 (单位为分)
    val cardNo: Long? = null,
    val expireDate: String? = null, //有效期
    val kindDesc: String? = null, //卡类型别名
    val kindName: String? = null, //卡类型名称
    val type: Int? = null, //卡类型
    val unit: String? = null, //单位，金额为2，计次为3，优惠券无单位
    val isCzk: Int? = null, //是否被绑定为储值卡,0：没绑定，1：已绑定
    val czkUrl: String? = null, //绑定储值卡的小程序跳转地址，为used状态时返回
    val fppUrl: String? = null //跳转电子发票的小程序地址，为used状态且需要开票时返回
)
