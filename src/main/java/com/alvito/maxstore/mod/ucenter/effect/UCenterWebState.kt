package com.alvito.maxstore.mod.ucenter.effect

/**
 * @Description 个人中心State
 */
class UCenterWebState
