package com.alvito.maxstore.lib.nethard.exception

/**
 * token过期，准备考虑是否继续走游客
 */
class TokenExpiredContinueGuestLoginException(var code: String?, override var message: String?) :
    Exception()
