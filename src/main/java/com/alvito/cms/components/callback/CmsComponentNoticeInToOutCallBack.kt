/*
 * Lets a notice component ask its host to show a dialog for a component bean and to report a named
 * tracking event for that bean.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentBean

interface CmsComponentNoticeInToOutCallBack : CmsComponentCommonCallBack {
    fun showNoticeDialog(item: CmsComponentBean)
    fun onUploadGrowingIoEvent(eventName: String, item: CmsComponentBean)
}
