package com.alvito.maxstore.mod.login.effect

/**
 * 确定捆绑跳转 ( 视图业务逻辑 )
 * */
sealed class ConfirmTiedCardEffect {
    /**
     * 使用当前账号登录
     * */
    object ReLogin : ConfirmTiedCardEffect()
}
