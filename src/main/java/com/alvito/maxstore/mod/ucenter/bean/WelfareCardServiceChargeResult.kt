/*
 * Holds a nullable list of channel fee entries.
 */
package com.alvito.maxstore.mod.ucenter.bean

import java.util.ArrayList

class WelfareCardServiceChargeResult {
    // 费用列表
    var feeList: ArrayList<WelfareCardServiceChargeBean>? = null
        /**
         * Only this class can replace the list, but callers can still change its contents.
         */
        private set
}
