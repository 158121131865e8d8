/*
 * Supplies the common theme by returning fetchCommonTheme's result unchanged, null included.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.under.model.ThemeInfoBean

internal suspend fun TiedCardVM.handleGrayInfoThemeInfo(): ThemeInfoBean? {
    return fetchCommonTheme()
}
