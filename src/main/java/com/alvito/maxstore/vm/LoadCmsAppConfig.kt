/*
 * Returns the CMS app config from getCmsPageCode, null included.
 */
package com.alvito.maxstore.vm

import com.alvito.maxstore.lib.middle.model.CmsAppConfig

internal suspend fun SplashPageVM.loadCmsAppConfig(): CmsAppConfig? {
    return getCmsPageCode()
}
