/*
 * Pairs each business status string with a Chinese message for users; CODE_00 means success, and
 * the rest are coupon binding failures.
 */
package com.alvito.maxstore.lib.nethard.utils

/**
 * Constant names keep only a suffix of the code: CODE_09 holds BFF001009.
 */
enum class HttpStatusCode(val code: String, val description: String) {
    CODE_00("BFF000000", "成功"),
    CODE_09("BFF001009", "福利信息验证失败，请重新绑定"),
    CODE_10("BFF001010", "你输入的券密错误，请重新输入"),
    CODE_11("BFF001011", "二维码信息有误，请遵循福利绑定指引扫描正确的二维码"),
    CODE_12("BFF001012", "当前福利已绑定，请勿重复绑定"),
    CODE_13("BFF001013", "请您耐心等待1-2个工作日由您企业统一激活，若长时间未激活请您联系单位发券人员核实"),
    CODE_14("BFF001014", "余额已用完，暂不能绑定"),
    CODE_15("BFF001015", "券已锁定，暂不能绑定，请联系公司发券人员核实"),
    CODE_16("BFF001016", "福利已过期，暂不能绑定"),
    CODE_17("BFF001017", "您输入的福利信息验证失败，请联系发券单位核实福利兑换信息"),
    CODE_22("BFF001022", "请前往【东方福利网小程序】绑定"),
    CODE_23("BFF001023", "请前往【东福甄选小程序】绑定"),
    CODE_24("BFF001024", "请前往【百福得小程序】绑定"),
    CODE_25("BFF001025", "请前往【东福礼包精选小程序】绑定"),
    CODE_27("BFF001027", "当前福利券需线上充值，请联系管理员"),
    CODE_28("BFF001028", "福利不属于该企业，请先退出当前账号"),
    /**
     * These repeat the texts of CODE_22 and CODE_23 under other codes, so one message can belong
     * to more than one code.
     */
    CODE_01068("BFF001068", "请前往【东方福利网小程序】绑定"),
    CODE_01069("BFF001069", "请前往【东福甄选小程序】绑定"),
    CODE_01066("BFF001066", "自选卡需要选择套餐"),
}
