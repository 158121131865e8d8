/*
 * Binds a CMS notice component into a multitype list row: a label, the content text, and a tap
 * handler that opens a centred popup with the full content and then records a click event. A
 * component with missing content is not drawn; instead the item is posted on the
 * mall_refresh_cms_page bus channel.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.widget.popup.BaseCommonCenterPopup
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallItemNoticeBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

class MallNoticeDelegate : ItemViewDelegate<CmsComponentBean, MallNoticeDelegate.ViewHolder>() {
    class ViewHolder(binding: MallItemNoticeBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: MallItemNoticeBinding = binding
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = MallItemNoticeBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Null content, or content whose string form is empty, stops binding here after the item
        // is posted on the refresh channel with a 50 ms delay, so a recycled row keeps whatever it
        // showed before.
        if (item.content?.toString().isNullOrEmpty()) {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50);
            return
        }
        holder.binding.announcement.text = holder.binding.root.context
            .resources.getString(R.string.text_notice)
        holder.binding.tvContent.text = "${item.content}"
        // A TextView only runs marquee scrolling while it is selected, so this matters when the
        // layout uses marquee ellipsizing.
        holder.binding.tvContent.isSelected = true
        holder.binding.root.setOnClickListener {
            BaseCommonCenterPopup.Builder(holder.binding.root.context)
                .setTouchOutside(true)
                .setTitle(
                    holder.binding.root.context
                        .resources.getString(R.string.text_notice)
                )
                .setContent("${item.content}")
                .setConfirm("确定")
                .show()
            // Tracking runs on every tap, after the popup is shown, so repeated taps log repeated
            // events.
            updateElementClick(item)
        }
    }

    /**
     * 点击公告埋点
     */
    private fun updateElementClick(
        item: CmsComponentBean
    ) {
        // Builds the click event from the current CMS page config and the item; org.json drops a
        // key whose value is null, so a null content or floorNum leaves that field out.
        val obj = JSONObject()
        obj.put("df_pagename", CMSPageConfig.pageName)
        obj.put("df_pageType", CMSPageConfig.pageTypeName)
        obj.put(
            "df_modulename",
            TrackingNames.Modules.mallNotice.value
        )
        obj.put(
            "df_elementname",
            TrackingNames.Elements.clickNotice.value
        )
        obj.put("df_content", item.content)
        obj.put("df_floorNum", item.floorNum)
        Tracking.elementClickCms(obj)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}
