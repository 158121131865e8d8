/*
 * Returns the common theme from fetchCommonTheme, passing null through.
 */
package com.alvito.maxstore.vm

import com.alvito.maxstore.lib.under.model.ThemeInfoBean

internal suspend fun SplashPageVM.loadThemeInfo(): ThemeInfoBean? {
    return fetchCommonTheme()
}
