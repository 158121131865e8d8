package com.alvito.maxstore.mod.login.effect

/**
 * 选择入驻公司 - 视图业务逻辑
 * */
sealed class ChooseCompanyEffect {
}
