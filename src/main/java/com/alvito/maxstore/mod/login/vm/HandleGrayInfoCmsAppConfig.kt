/*
 * Supplies the CMS app config by returning getCmsPageCode's result unchanged, null included.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.middle.model.CmsAppConfig

internal suspend fun TiedCardVM.handleGrayInfoCmsAppConfig(): CmsAppConfig? {
    return getCmsPageCode()
}
