/*
 * One pickable share target: its platform, label and icon resource id.
 */
package com.alvito.maxstore.lib.shares.model

import com.umeng.socialize.bean.SHARE_MEDIA

data class SharesTargetModel(
    var target: SHARE_MEDIA,
    var name: String,
    var icon: Int,
)
