/*
 * Exposes the common theme as a suspend call on TiedCardVM.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.under.model.ThemeInfoBean

suspend fun TiedCardVM.loadThemeInfo(): ThemeInfoBean? = fetchCommonTheme()
