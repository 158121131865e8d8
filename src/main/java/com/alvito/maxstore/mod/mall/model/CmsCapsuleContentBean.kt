/*
 * Pairs optional background settings with an optional list of operation pictures.
 */
package com.alvito.maxstore.mod.mall.model

import java.util.ArrayList

data class CmsCapsuleContentBean(
    val backgroundConfig: CapsuleBackgroundConfig? = null,
    val operationPic: ArrayList<OperationPic>? = null
)
