package com.alvito.maxstore.lib.nethard.exception

/**
 * token 过期
 */
class TokenExpiredException(var code: String?, override var message: String?) : Exception()
