package com.alvito.maxstore.lib.nethard.exception

/**
 * 体验模式越权
 */
class ExperienceModeUnauthorizedException(var code: String?, override var message: String?) :
    Exception()
