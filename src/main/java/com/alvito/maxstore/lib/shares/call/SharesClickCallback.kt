/*
 * Receives the share platform picked from a target list.
 */
package com.alvito.maxstore.lib.shares.call

import com.umeng.socialize.bean.SHARE_MEDIA

interface SharesClickCallback {
    fun onClick(target: SHARE_MEDIA)
}
