package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.maxstore.lib.middle.model.CmsAppConfig

/** 拉取 CMS 页面配置（页面装修 Code 等）。 */
internal suspend fun UCenterZxVM.fetchCmsAppConfig(): CmsAppConfig? = getCmsPageCode()
