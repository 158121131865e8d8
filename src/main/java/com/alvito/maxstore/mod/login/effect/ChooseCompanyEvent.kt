package com.alvito.maxstore.mod.login.effect

/**
 * 选择入驻公司 - 外部交互时，传递的内容
 * */
sealed class ChooseCompanyEvent {
}
