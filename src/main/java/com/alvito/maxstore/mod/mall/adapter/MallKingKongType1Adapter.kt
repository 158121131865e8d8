/*
 * Shows CMS nav entries as cells with a name and an image, each opening its linkUrl in a web page
 * when tapped and then sending a click tracking event. The tracking payload combines the CMS page
 * config, module and element names from TrackingNames, the tab name as subtitle, the one-based
 * position and floorNum.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.mod.mall.databinding.MallKkType1AdapterBinding
import com.alvito.maxstore.mod.mall.model.CmsKKSenior
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject

/**
 * 第一种KK样式
 */
class MallKingKongType1Adapter
    (
    val tabName: String?,
    val dataResource: ArrayList<CmsKKSenior>,
    val floorNum: String?
) : RecyclerView.Adapter<MallKingKongType1Adapter.ViewHolder>() {

    class ViewHolder(val B: MallKkType1AdapterBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallKkType1AdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataResource[position]
        // The name and the image are each applied only when non-empty.
        if (!TextUtils.isEmpty(item.name)) {
            holder.B.tvName.text = item.name
        }
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.B.ivImage).load(item.imgUrl).into(holder.B.ivImage)
        }
        // The page opens first and tracking follows; position + 1 makes the slot one-based, so the
        // first cell reports 1.
        holder.B.root.setOnClickListener {
            StartPageUtils.startWebPage(holder.B.root.context, item.linkUrl, "", true, false)
            updateElementClick(item, position + 1)
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    // Here df_HPBanenrNum is the one-based position passed from the click rather than a field of
    // the entry, and tabName fills df_contentSubtitle.
    private fun updateElementClick(item: CmsKKSenior, position: Int) {
        val json = JSONObject()
        json.put("df_pagename", CMSPageConfig.pageName)
        json.put("df_pageType", CMSPageConfig.pageTypeName)
        json.put("df_modulename", TrackingNames.Modules.mallKongKimCms.value)
        json.put("df_elementname", TrackingNames.Elements.clickKongKimCms.value)
        json.put("df_contentSubtitle", tabName)
        json.put("df_HPBanenrNum", position)
        json.put("df_contentTitle", item.name)
        json.put("df_JumpAddress", item.linkUrl)
        json.put("df_floorNum", this.floorNum)
        Tracking.elementClickCms(json)
    }
}
