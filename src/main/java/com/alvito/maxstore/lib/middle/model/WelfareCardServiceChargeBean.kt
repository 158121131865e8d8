/*
 * A plain holder that pairs a channel name with its fee description text.
 */
package com.alvito.maxstore.lib.middle.model

/**
 * @classdesc 福利卡告知
 */
class WelfareCardServiceChargeBean {
    var channelName: String? = null
    var feeDesc: String? = null
}
