/*
 * Event carrying a nullable customer name, which stays null until a sender assigns it.
 */
package com.alvito.maxstore.lib.middle.event

/**
 * 切换公司
 */
class CompanySwitchEvent {
    var customerName: String? = null
}
