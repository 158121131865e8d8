/*
 * Exposes the CMS app config as a suspend call on TiedCardVM.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.middle.model.CmsAppConfig

suspend fun TiedCardVM.loadCmsAppConfig(): CmsAppConfig? = getCmsPageCode()
