/*
 * Declares an activity that only inherits WXPayActivity and adds nothing.
 */
package com.alvito.maxstore.wxapi

import com.alvito.maxstore.lib.thirdpay.wxpay.activity.WXPayActivity

class WXPayEntryActivity : WXPayActivity()
