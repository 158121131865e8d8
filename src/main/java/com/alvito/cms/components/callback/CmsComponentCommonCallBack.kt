/*
 * Supplies the page-refresh hook that the components' outward callbacks inherit.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentBean

interface CmsComponentCommonCallBack {

    /** 刷新当前页面 **/
    fun onRefreshCmsComponentPage(item: CmsComponentBean)
}
