/*
 * Runs on the IO dispatcher and, for each popup config in the result, adds the shop or sign-for
 * popup whose popupCode matches that config to mLinkLooper. The shop popup wins when both match,
 * and repeated configs add it again. A null result, config list or looper adds nothing.
 */
package com.alvito.maxstore.mod.mall.ui

import android.text.TextUtils
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 首页进入弹窗信息返回，按弹窗配置把匹配的弹窗加入 mLinkLooper
 */
internal suspend fun MallIndexFragment.mallIndexFragmentReplyPopupInfo1(result: PopupResultBean?) {
    withContext(Dispatchers.IO) {
        result?.run {
            popupConfigList?.forEach { popupConfig ->
                if (TextUtils.equals(popupConfig.popupCode, bfdShopPopupVO?.popupCode) && bfdShopPopupVO != null) {
                    bfdShopPopupVO?.run {
                        mLinkLooper?.addData(this)
                    }
                } else if (TextUtils.equals(popupConfig.popupCode, signForPopupVO?.popupCode) && signForPopupVO != null) {
                    signForPopupVO?.run {
                        mLinkLooper?.addData(this)
                    }
                }
            }
        }
    }
}
