/*
 * Wraps a read-only, nullable list of WelfareCardServiceChargeBean fee entries.
 */
package com.alvito.maxstore.lib.middle.model

class WelfareCardServiceChargeResult {
    val feeList:ArrayList<WelfareCardServiceChargeBean>? = null
}
