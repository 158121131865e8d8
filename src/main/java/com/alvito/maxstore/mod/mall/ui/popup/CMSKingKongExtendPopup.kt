/*
 * Shows a bottom sheet that lists aggregated navigation entries in a five-column vertical grid,
 * and is opened through the companion build function. After XPopup inflates the layout named by
 * getImplLayoutId, onCreate sets up the grid, fills it and then hooks up the close icon, in that
 * order. Tapping an entry opens its linkUrl as a web page, sends a click tracking event with the
 * tabName and floorNum given at construction, and closes the sheet.
 */
package com.alvito.maxstore.mod.mall.ui.popup

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsAggNavGridKKSenior
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.adapter.CmsMallKingKongExtendAdapter
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject

/**
 *@Description 楼层聚合金刚区更多弹窗
 **/
class CMSKingKongExtendPopup(
    ctx: Context,
    val dataResource: ArrayList<CmsAggNavGridKKSenior>,
    val tabName: String?,
    val floorNum: String?
) : BottomPopupView(ctx) {

    /**
     * The grid only exists once the layout has been inflated in onCreate, so this stays null until
     * initView runs.
     */
    private var rv: RecyclerView? = null
    private var ivDismiss: ImageView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.main_mall_king_kong_extend_popup
    }

    override fun onCreate() {
        // initView must run before initData, because the adapter is assigned through rv?. and
        // would be skipped while rv is still null, leaving the grid empty.
        super.onCreate()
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

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener { dismiss() }
    }

    private fun initData() {
        // With no entries no adapter is set, so the sheet still opens with an empty grid and can
        // still be closed.
        if (dataResource.isEmpty()) return
        val adapter = CmsMallKingKongExtendAdapter (dataResource, object : CmsMallKingKongExtendAdapter.ItemClickCallback {
            override fun itemClick(item: CmsAggNavGridKKSenior, position: Int) {
                // The second argument is always an empty string and the loading type is always
                // partial; only linkUrl changes from entry to entry.
                StartPageUtils.startWebPage(context, item.linkUrl, "", LoadingDelegate.typePartLoading)
                updateElementClick(item, position)
                dismiss()
            }
        })
        rv?.adapter = adapter
    }

    companion object {
        fun build(
            ctx: Context, data: ArrayList<CmsAggNavGridKKSenior>, tabName: String?, floorNum: String?
        ) {
            // Builds and shows the popup in one call and returns nothing, so callers get no handle
            // to dismiss it themselves.
            XPopup.Builder(ctx).asCustom(
                CMSKingKongExtendPopup(ctx, data, tabName, floorNum)
            ).show()
        }
    }

/**弹窗-埋点*/
    private fun updateElementClick(data: CmsAggNavGridKKSenior, position: Int) {
        val jsonObj = JSONObject()
        jsonObj.put("df_pagename", CMSPageConfig.pageName)
        jsonObj.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObj.put("df_modulename", "聚合金刚区")
        jsonObj.put("df_elementname", "点击聚合金刚区")
        jsonObj.put("df_contentSubtitle", tabName)
        // Positions are reported from one, so the first cell (adapter position 0) is sent as 1.
        jsonObj.put("df_HPBanenrNum", position + 1)
        jsonObj.put("df_contentTitle", data.name)
        jsonObj.put("df_JumpAddress", data.linkUrl)
        jsonObj.put("df_floorNum", floorNum)
        jsonObj.put("df_activityid", ThemeInfoProvider.getPageCode())
        Tracking.elementClickCms(jsonObj)
    }
}
