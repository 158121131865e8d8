package com.alvito.maxstore.lib.nethard.exception

/**
 * 游客模式越权
 */
class GuestModeUnauthorizedException(var code: String?, override var message: String?) : Exception()
