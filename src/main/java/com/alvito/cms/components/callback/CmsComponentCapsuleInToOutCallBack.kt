/*
 * Lets the capsule component report its clicks to the host and inherit the shared page-refresh
 * hook.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CapsuleBackgroundConfig
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCapsuleContentBean
import com.alvito.cms.components.model.OperationPic

/**
 * 胶囊 输出到外部的回调
 */
interface CmsComponentCapsuleInToOutCallBack : CmsComponentCommonCallBack {
    /**
     * A background click passes the whole component bean together with its background config.
     */
    fun onCapsuleBgClickListener(
        item: CmsComponentBean,
        backgroundConfig: CapsuleBackgroundConfig
    )
    /**
     * An item click reports the position and content, plus whether the capsule has a background.
     */
    fun onCapsuleItemClickListener(
        hasBackground: Boolean,
        floorNum: String?,
        position: Int,
        content: CmsComponentCapsuleContentBean,
        operationPic: OperationPic
    )
}
