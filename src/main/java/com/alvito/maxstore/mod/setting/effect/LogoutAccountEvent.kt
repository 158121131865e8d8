package com.alvito.maxstore.mod.setting.effect

/**
 * Type: 一次性数据同步-包含 事件、动作、行为
 */

sealed class LogoutAccountEvent {
}
