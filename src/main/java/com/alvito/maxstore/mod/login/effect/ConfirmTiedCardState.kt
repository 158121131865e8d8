package com.alvito.maxstore.mod.login.effect

/**
 * 确定捆绑跳转 ( 页面状态 )
 * */
class ConfirmTiedCardState
