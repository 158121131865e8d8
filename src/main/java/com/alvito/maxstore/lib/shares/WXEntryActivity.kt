package com.alvito.maxstore.lib.shares

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * create a WeChat entryActivity file to deal with the callback
 */
class WXEntryActivity : WXCallbackActivity()
