package com.alvito.maxstore.mod.mall.bean

/**
 * 地址重新解析的出参
 * @说明  地址重新解析的出参
 */
data class AddressReParseBean(
    val district: AddressReParseCity? = null,
    val city: AddressReParseCity? = null,
    val region: AddressReParseCity? = null,
    val street: AddressReParseCity? = null,
    val address: String? = null,
    val formattedAddress: String? = null,
    val longitude: String? = null,
    val latitude: String? = null,
    val reParseMode: String? = null
)
