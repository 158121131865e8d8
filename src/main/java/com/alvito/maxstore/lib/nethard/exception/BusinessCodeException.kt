package com.alvito.maxstore.lib.nethard.exception

/**
 * 业务异常
 */
class BusinessCodeException(var code: String?, override var message: String?) : Exception()
