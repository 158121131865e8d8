package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import kotlinx.coroutines.Deferred

/**
 * 等待四个异步请求完成，并更新页面信息。
 * @param companyInfo 公司平台信息请求
 * @param themeInfo 主题信息请求
 * @param cmsAppConfig CMS应用配置请求
 * @param virtualAggregationTabInfo 虚拟聚合标签信息请求
 */
internal suspend fun UCenterZxVM.awaitCompanyAndThemeInfo(
    companyInfo: Deferred<CompanyPlatformBean?>,
    themeInfo: Deferred<ThemeInfoBean?>,
    cmsAppConfig: Deferred<CmsAppConfig?>,
    virtualAggregationTabInfo: Deferred<ShoppingGuideTabInfoModel?>
) {
    //等待获取平台基础信息
    val companyPlatData = companyInfo.await()
    //等待获取主题信息
    val themeData = themeInfo.await()
    //等待获取页面CODE
    val cmsPageCodeData = cmsAppConfig.await()
    // 等待获取虚拟聚合配置装修id
    val aggregationTabInfo = virtualAggregationTabInfo.await()
    /*请求全部返回后统一处理*/
    handleCompanyAndThemeInfo(companyPlatData, themeData, cmsPageCodeData, aggregationTabInfo)
}
