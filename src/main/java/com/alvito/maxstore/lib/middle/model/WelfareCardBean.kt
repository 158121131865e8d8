package com.alvito.maxstore.lib.middle.model

import java.util.ArrayList

/**
 * Every property has a default, nearly all null, so a caller or deserializer can build this with
 * no arguments; readers must treat any missing value as null rather than zero or false. Only isO2O
 * defaults to false instead of null. Because this is a data class, equals, hashCode and copy cover
 * every constructor property, mutable ones included, so changing a var after the bean is used as a
 * map key or set element changes its hash. The val fields, such as isCzk, the URLs, unit and
 * feeList, can only be set at construction; copy passes the same feeList instance along.
 */
data class WelfareCardBean(

    ///卡号
    var cardNo: Long? = null,
    /// 持卡人id
    var userId: Long? = null,
    /// 金额
    var value: Long? = null,
    /// 余额
    var balance: Long? = null,
    /// 冻结金额
    var isBlocked: Long? = null,
    /// 有效期
    var expireDate: String? = null,
    /// 类型
    var type: Int? = null,
    /// 名称
    var kindName: String? = null,
    /// 简介
    var kindDesc: String? = null,
    var kindId: Long? = null,
    /// 状态
    var status2: Long? = null,
    /// 支付密码
    var first4Password: String? = null,
    /// 备注
    var remark: String? = null,
    /// 预警值
    var criticalAmount: Long? = null,
    /// 卡名称
    var kindForeignName: String? = null,
    /// 卡分类
    var kindCategory: Long? = null,
    /// 商户ID
    var customerId: Long? = null,
    /// 卡所属商户名称
    var customerName: String? = null,
    var contractId: Long? = null,
    /// 卡来源
    var activeSource: Long? = null,
    /// 是否需要实名认证
    var needRealName: Long? = null,
    /// 是否是礼品卡
    var benefitsType: Long? = null,
    /// 售价
    var onceSalePrice: Long? = null,
    /// 是否是周年卡
    var isO2O: Boolean = false,
    /// 是否过期
    var isExpired: Boolean? = null,
    /// 是否可用
    var isCardAvailable: Boolean? = null,
    /// 是否是黄牛卡
    var isScalpers: Boolean? = null,
    /// 是否是企业认证卡
    var isCompanyCert: Boolean? = null,
    /// 卡状态(0-正常 1-锁定 2-冻结 3-挂失 4-已注销 5-待激活 6-已停止使用)(只有0和7才可以进行充值操作)
    var userCardStatus: Long? = null,
    // 卡状态描述
    var userCardStatusDesc: String? = null,
    // 是否是超级卡
    var superCardType: Long? = null,
    // 是否是生日卡
    var birthdayCardType: Long? = null,
    // 是否显示过期卡
    var showExpiredCard: Long? = null,
    /// 是否过期
    var isBeExpire: Int? = null,
    //距离过期天数
    var expireDay: Int? = null,
    //距离生效天数
    var effectiveDay: Int? = null,

    //判断是否是储值卡 存在：1=是 2=否
    val isCzk: Int? = null,
    //储值卡h5链接
    val czkUrl: String? = null,
    // 福利卡forPersonPayCodeUrl
    val fppUrl: String? = null,
    //货币单位
    val unit: String? = null,

    //是否是联名卡
    var newUnion: Int? = null,
    //商户id
    var newCustomerId : Long?= null,
    //是否是一码赎回的联名卡 存在 1=是 2=否
    var oneCodeRedemptionStatus: Int? = null,
    //一码赎回的联名卡 接口地址
    var oneCodeRedemptionUrl: String? = null,
    //是否是一码赎回的类型 存在 1=是 2=否
    var oneCodeRedemption: Int? = null,
    //使用卡链接
    val cmsActivityGoUseUrl: String? = null,
    /**
     * 卡费列表
     */
    val feeList: ArrayList<WelfareCardServiceChargeBean>? = null,

    //卡密码
    var cardPassword: String? = null,
    var cardQrCode:String? = null,
    var checkedAgreement: Int? = null,
    /**
     * 预授权token
     */
    var preToken: String? = null
)
