package com.alvito.maxstore.mod.login.effect

/**
 * 选择入驻公司 - 页面状态
 * */
class ChooseCompanyState
