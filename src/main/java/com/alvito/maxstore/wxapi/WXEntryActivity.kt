/*
 * Declares an activity that only inherits Umeng's WeChat callback activity and adds nothing.
 */
package com.alvito.maxstore.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
