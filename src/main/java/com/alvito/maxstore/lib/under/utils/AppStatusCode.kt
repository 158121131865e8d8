/*
 * Each entry pairs a code string, identical to the constant's own name, with a description string;
 * ThirdPartKeysUtils.getOriginalId looks entries up by that code.
 */
package com.alvito.maxstore.lib.under.utils

enum class AppStatusCode(val code: String, val description: String) {
    ZHONGTI("ZHONGTI", "YOUR_ORIGINAL_ID_1"),
    DONGFANG_WELFARE("DONGFANG_WELFARE", "YOUR_ORIGINAL_ID_2"),
    DONGLUO_HUI("DONGLUO_HUI", "YOUR_ORIGINAL_ID_3"),
    EXCHANGE_PRODUCTION("EXCHANGE_PRODUCTION", "YOUR_ORIGINAL_ID_4"),
    BAI_FUDE("BAI_FUDE", "YOUR_ORIGINAL_ID_5"),
    DONGFU_ZHENXUAN("DONGFU_ZHENXUAN", "YOUR_ORIGINAL_ID_6"),
    YISTE("YISTE", "YOUR_ORIGINAL_ID_7")
}
