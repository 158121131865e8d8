package com.alvito.cms.components.model

import java.util.ArrayList

//胶囊组件内容：背景配置与运营图
data class CmsComponentCapsuleContentBean(
    val backgroundConfig: CapsuleBackgroundConfig? = null,
    val operationPic: ArrayList<OperationPic>? = null
)
