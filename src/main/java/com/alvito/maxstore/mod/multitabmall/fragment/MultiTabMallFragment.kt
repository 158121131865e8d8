package com.alvito.maxstore.mod.multitabmall.fragment

import android.text.TextUtils

import androidx.lifecycle.lifecycleScope

import com.renronor.ane.lib.linkpopup.LinkPopupLooper
import com.alvito.cms.components.model.CmsComponentMultiTabsItem
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class MultiTabMallFragment : CmsMudule() {

    private var mLinkLooper: LinkPopupLooper? = null

    /**
     * A null result does nothing; each config entry adds at most one popup, the shop popup winning
     * when both codes match.
     */
    private fun replyPopupInfo(result: PopupResultBean?) {
        // The scope is the fragment lifecycle, so the work is cancelled once that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                result?.let { data ->
                    data.popupConfigList?.forEach {
                        // Config entries are walked in list order, so popups reach the looper in
                        // that order.
                        val popupCode = it.popupCode
                        // 处理店铺/签到弹窗信息
                        if (TextUtils.equals(
                                popupCode,
                                data.bfdShopPopupVO?.popupCode
                            ) && data.bfdShopPopupVO != null
                        ) {
                            // BFD店铺弹窗
                            data.bfdShopPopupVO?.let { bfd ->
                                mLinkLooper?.addData(bfd)
                            }
                        } else if (TextUtils.equals(
                                popupCode,
                                data.signForPopupVO?.popupCode
                            ) && data.signForPopupVO != null
                        ) {
                            // 签到弹窗
                            data.signForPopupVO?.let { sign ->
                                mLinkLooper?.addData(sign)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the exposure tracking payload for one tab.
     */
    private fun multiTabExposureEvent(
        position: Int,
        tabItem: CmsComponentMultiTabsItem
    ): JSONObject {
        val ext = JSONObject()
        ext.put("df_modulename", TrackingNames.Modules.multiTab_LJB1vrc)
        ext.put("df_elementname", TrackingNames.Elements.homePageMultipleTab_l9cLBls)
        // Reported position is one-based, so position 0 is sent as 1.
        ext.put("df_HPbanenrNum", position + 1)
        // The title key is left out entirely when the title is null or empty.
        if (tabItem.title.isNullOrEmpty().not()) {
            ext.put("df_contentTitle", tabItem.title)
        }
        return ext
    }
}
