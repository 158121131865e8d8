package com.alvito.maxstore.mod.login.effect

/**
 * 确定捆绑跳转 ( 外部交互时，传递的内容 )
 * */
sealed class ConfirmTiedCardEvent {
}
