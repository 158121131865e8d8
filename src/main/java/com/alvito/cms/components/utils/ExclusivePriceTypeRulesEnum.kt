/*
 * Declares five exclusive price rule values, with no fields or behaviour.
 */
package com.alvito.cms.components.utils

enum class ExclusivePriceTypeRulesEnum {
    ALL,
    PART,
    V,
    V_DISCOUNT,
    V_PRICE
}
