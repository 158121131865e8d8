/*
 * Bottom-sheet counterpart of the aggregated navigation popup for size navigation entries. It
 * reuses the same layout, spacing and five-column grid, and it also builds its views, fills them
 * and attaches the listener from onCreate. Unlike the aggregated version, the entry list may be
 * null, and clicks are tracked under a different module and element name. A tap opens the entry's
 * linkUrl, records the click and closes the sheet.
 */
package com.alvito.maxstore.mod.mall.ui.popup

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.adapter.CmsMallSizeNavGridExtendAdapter
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject

/**
 *@Description 楼层尺寸导航金刚区更多弹窗
 **/
class CMSSizeNavGridExtendPopup(
    ctx: Context,
    val dataResource: ArrayList<CmsKKSizeNavGridSenior>?,
    val tabName: String?,
    val floorNum: String?
) : BottomPopupView(ctx) {

    private var rv: RecyclerView? = null
    private var ivDismiss: ImageView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.main_mall_king_kong_extend_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The call order matters here as well: rv must be found before initData hands it the
        // adapter, or the rv?. assignment is skipped.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        rv = findViewById(R.id.rv)
        ivDismiss = findViewById(R.id.iv_dismiss)
        //添加列表分割线
        val decoration = GridItemDecoration.Builder(context)
            .setVerticalSpan(R.dimen.dp_10)
            .setHorizontalSpan(R.dimen.dp_10)
            .setColorResource(R.color.base_transparent)
            .setShowLastLine(false)
            .build()
        rv?.addItemDecoration(decoration)

        //纵向网格，每行5个
        rv?.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
    }

    private fun initData() {
        // This check covers both a null list and an empty one; after it the val property is
        // smart-cast to non-null for the adapter constructor.
        if (dataResource.isNullOrEmpty()) return
        val adapter = CmsMallSizeNavGridExtendAdapter (dataResource, object : CmsMallSizeNavGridExtendAdapter.ItemClickCallback {
            override fun itemClick(item: CmsKKSizeNavGridSenior, position: Int) {
                StartPageUtils.startWebPage(context, item.linkUrl, "", LoadingDelegate.typePartLoading)
                // Tracking reads data.name and data.linkUrl from the tapped item and position from
                // the adapter callback, not from any state the popup holds.
                updateElementClick(item, position)
                dismiss()
            }
        })
        rv?.adapter = adapter
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener { dismiss() }
    }

    companion object {
        fun build(
            ctx: Context,
            data: ArrayList<CmsKKSizeNavGridSenior>?,
            tabName: String?,
            floorNum: String?
        ) {
            // Each call constructs a fresh popup with the given list, so later changes to the
            // caller's data do not reach a popup that is already shown.
            XPopup.Builder(ctx).asCustom(
                CMSSizeNavGridExtendPopup(ctx, data, tabName, floorNum)
            ).show()
        }
    }

    /**弹窗-埋点*/
    private fun updateElementClick(data: CmsKKSizeNavGridSenior, position: Int) {
        val jsonObj = JSONObject()
        jsonObj.put("df_pagename", CMSPageConfig.pageName)
        jsonObj.put("df_pageType", CMSPageConfig.pageTypeName)
        // These module and element names differ from the aggregated popup's, so the two sheets are
        // reported as separate modules.
        jsonObj.put("df_modulename", "金刚区")
        jsonObj.put("df_elementname", "点击金刚区")
        jsonObj.put("df_contentSubtitle", tabName)
        // The position sent is one-based; adapter position 4, the last cell of the first row, is
        // sent as 5.
        jsonObj.put("df_HPBanenrNum", position + 1)
        jsonObj.put("df_contentTitle", data.name)
        jsonObj.put("df_JumpAddress", data.linkUrl)
        jsonObj.put("df_floorNum", floorNum)
        jsonObj.put("df_activityid", ThemeInfoProvider.getPageCode())
        Tracking.elementClickCms(jsonObj)
    }
}
