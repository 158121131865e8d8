/*
 * Shows a centered mall popup whose image opens a web page, and reports clicks, visits and
 * exposures for it. showPopup stores the bean and shows the popup; onCreate binds the views, then
 * records the entry time, registers the image and close button as exposure candidates and, once
 * the views are posted, starts an exposure refresh. onDismiss clears the candidates and cancels
 * the popup's coroutine scope, so the dispatcher cannot run again for this instance.
 */
package com.alvito.maxstore.mod.linkpopup.ui

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.renronor.ane.lib.linkpopup.popup.IPopup
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.mod.linkpopup.R
import com.alvito.maxstore.mod.linkpopup.bean.MallPopupBean
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.github.easyview.EasyImageView
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import org.json.JSONObject

class MallPopup(ctx: Context) : LinkCenterPopupView<MallPopupBean>(ctx) {

    /**
     * Stays 0 until initEvent runs; both pageResume and visitedPagePointsCms report this same
     * value.
     */
    private var enterActivityTime = 0L
    /**
     * SupervisorJob keeps one failed child from cancelling the others; Main.immediate skips
     * re-dispatch when already on the main thread.
     */
    private val popupScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val exposureDispatcher = ExposureDispatcher(popupScope)

    override fun getImplLayoutId(): Int = R.layout.lkpop_mall_popup

    /**
     * The data must already be set here, because registerPopupExposureCandidates returns early
     * when mData is null.
     */
    override fun onCreate() {
        super.onCreate()
        setViewData()
        initEvent()
    }

    private fun setViewData() {
        val topImage = findViewById<EasyImageView>(R.id.iv_top)
        if (!mData?.image.isNullOrEmpty()) {
            Glide.with(context).load(mData?.image).into(topImage)
        }

        // With an empty link a tap does nothing and the popup stays open.
        topImage.setOnClickListener {
            if (!mData?.link.isNullOrEmpty()) {
                StartPageUtils.startWebPage(context, mData?.link)
                updateElementClick(TrackingNames.Elements.popoverContents.value,mData?.link)
                dismiss()
            }
        }

        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            updateElementClick(TrackingNames.Elements.close.value)
            updateElementVisited()
            exposureDispatcher.onTriggerOperation(TriggerType.CLICK)
            // The 320 ms delay lets the click tracking and the CLICK trigger run before onDismiss
            // clears the dispatcher and cancels its scope.
            findViewById<AppCompatImageView>(R.id.iv_close).postDelayed({
                dismiss()
            }, 320)
        }
    }

    override fun showPopup(ctx: Context, popup: IPopup<*>, data: Any) {
        // Unlike a type match, wrong data still fires the dismiss callback even though nothing was
        // shown.
        if (data !is MallPopupBean) {
            mDismissCallback?.dismiss()
            return
        }

        setData(data)

        // Outside taps and back presses are disabled, so only the close button or a link tap
        // closes it.
        if (popup is MallPopup) {
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }
    }

    override fun dismissPopup() {
        dismiss()
    }

    override fun setData(data: MallPopupBean) {
        mData = data
    }

    /**
     * Candidates are cleared before the scope is cancelled, and the caller is told last.
     */
    override fun onDismiss() {
        super.onDismiss()
        exposureDispatcher.clearAll()
        popupScope.cancel()
        mDismissCallback?.dismiss()
    }

    private fun updateElementClick(elementname: String?,linkUrl:String? = null) {
        val map = JSONObject()
        map.put("df_pagename", TrackingNames.Pages.mallPopup.value)
        map.put("df_modulename", TrackingNames.Modules.mallPopover.value)
        map.put("df_elementname", elementname)
        // Calling toString on a null id or missing data gives the text "null".
        map.put("df_activityid", mData?.id.toString())
        map.put("df_contentTitle","商城首页")
        map.put("df_content",mData?.name)
        // A close click passes no link, so its payload has no df_JumpAddress.
        if(!linkUrl.isNullOrEmpty()){
            map.put("df_JumpAddress",linkUrl)
        }
        Tracking.elementClick(map)
    }

    private fun initEvent() {
        enterActivityTime = System.currentTimeMillis()
        Tracking.pageResume(
                TrackingNames.Pages.mallPopup.value,
            TrackingNames.Modules.mallPopover.value,
            enterActivityTime
        )
        registerPopupExposureCandidates()
        // Posting delays the refresh until the popup's views are attached, so the dispatcher sees
        // the registered views in place.
        findViewById<EasyImageView>(R.id.iv_top).post {
            exposureDispatcher.beginFullPageRefresh("mall_popup")
            exposureDispatcher.onTriggerOperation(TriggerType.API_REFRESH)
        }

    }

    /**
     * Only the close button calls this; a link tap dismisses without a visit record.
     */
    private fun updateElementVisited() {

        Tracking.visitedPagePointsCms(
            TrackingNames.Pages.mallPopup.value,
            "",
            TrackingNames.Modules.mallPopover.value,
            enterActivityTime
            ,"")
    }

    private fun registerPopupExposureCandidates() {
        // Without data no candidates are registered, yet the posted refresh still runs.
        val data:MallPopupBean = mData ?: return
        val contentKey = popupContentKey(data)
        val closeKey = popupCloseKey(data)

        val contentView = findViewById<EasyImageView>(R.id.iv_top)
        val closeView = findViewById<AppCompatImageView>(R.id.iv_close)

        // The payload is built when the dispatcher asks for it, from the bean captured at
        // registration, so a later setData does not change it.
        exposureDispatcher.registerCandidate(
            ExposureCandidate(
                key = contentKey,
                view = contentView,
                ruleLevel = RuleLevel.L2_STRUCTURAL,
                payloadProvider = {
                    JSONObject().apply {
                        put("df_pagename", TrackingNames.Pages.mallPopup.value)
                        put("df_modulename", TrackingNames.Modules.mallPopover.value)
                        put("df_elementname", TrackingNames.Elements.popoverContents.value)
                        // org.json drops a key put with null, so a null id leaves df_activityid
                        // out here, while click payloads send "null".
                        put("df_activityid", data.id)
                        val link = data.link
                        if (!link.isNullOrEmpty()) {
                            put("df_JumpAddress", link)
                        }
                        put("df_content",data.name)
                        put("df_contentTitle","商城首页")
                    }
                }
            )
        )

        exposureDispatcher.registerCandidate(
            ExposureCandidate(
                key = closeKey,
                view = closeView,
                ruleLevel = RuleLevel.L3_INTERACTION,
                payloadProvider = {
                    JSONObject().apply {
                        put("df_pagename", TrackingNames.Pages.mallPopup.value)
                        put("df_modulename", TrackingNames.Modules.mallPopover.value)
                        put("df_elementname", TrackingNames.Elements.close.value)
                        put("df_activityid", data.id)
                        put("df_content",data.name)
                        put("df_contentTitle","商城首页")
                    }
                }
            )
        )

    }

    private fun popupContentKey(data: MallPopupBean): String {
        // An id of 42 gives "popup_content_42"; a null id gives "popup_content_null".
        return "popup_content_${data.id ?: "null"}"
    }

    private fun popupCloseKey(data: MallPopupBean): String {
        return "popup_close_${data.id ?: "null"}"
    }

}
