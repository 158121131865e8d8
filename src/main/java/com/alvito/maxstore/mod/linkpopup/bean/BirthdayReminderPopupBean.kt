package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 生日提醒
 */
class BirthdayReminderPopupBean {
}
