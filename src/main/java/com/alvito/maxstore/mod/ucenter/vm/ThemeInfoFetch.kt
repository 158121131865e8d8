package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.maxstore.lib.under.model.ThemeInfoBean

/** 拉取公共主题信息。 */
internal suspend fun UCenterZxVM.fetchThemeInfo(): ThemeInfoBean? = fetchCommonTheme()
