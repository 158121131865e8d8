package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.maxstore.lib.under.model.CompanyPlatformBean

/** 拉取公司和平台基础信息 */
internal suspend fun UCenterZxVM.fetchCompanyInfo(): CompanyPlatformBean? = fetchCompanyPlatInfo()
