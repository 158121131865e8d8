package com.alvito.maxstore.lib.thirdpay.easypay.base

/**
 * 支付实体信息基础类
 */
interface IPayInfo
