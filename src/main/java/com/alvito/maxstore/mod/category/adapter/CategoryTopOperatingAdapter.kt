/*
 * Shows a row of banner images on the category page. Each item's image is loaded with Glide; a
 * click opens the item's link as a web page and sends a click event. Exposure payloads are kept in
 * CMSPageConfig.categoryTopOperatingVisibleMap, keyed by layout position. An entry is added when a
 * view attaches and removed when it detaches, so the map tracks the items currently attached.
 * Exposure is emitted only while CMSPageConfig.isCategoryPage is true.
 */
package com.alvito.maxstore.mod.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.mod.category.bean.CategoryTopOperatingData
import com.alvito.maxstore.mod.category.databinding.CategoryTopOperatingAdapterBinding
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureReporter
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.json.JSONObject

/**
 * placeholders holds the banners in display order. materialLibraryName may be null and is sent as
 * df_contentTitle in both click and exposure events.
 */
class CategoryTopOperatingAdapter(
    private val placeholders: ArrayList<CategoryTopOperatingData>,
    private val materialLibraryName: String?
) : RecyclerView.Adapter<CategoryTopOperatingAdapter.ViewHolder>() {

    class ViewHolder(val binding: CategoryTopOperatingAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CategoryTopOperatingAdapterBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // RecyclerView passes a position between 0 and getItemCount() minus one, so indexing the
        // list directly stays in range.
        val current = placeholders[position]
        initLayoutParams(holder)
        updateImageView(holder, current)
        itemClickListener(holder, current, position)
    }

    private fun initLayoutParams(holder: ViewHolder) {
        // The width is overridden only when there are four or more banners. With three or fewer,
        // the width from the inflated layout is kept. The check uses the list size, so every item
        // in the list gets the same result.
        if (placeholders.size > 3) {
            val params =
                holder.itemView.layoutParams
            // 130dp is converted to pixels for the current screen density before it is applied.
            params.width = SizeUtils.dp2px(130f)
            holder.itemView.layoutParams = params
        }
    }

    private fun updateImageView(
        holder: ViewHolder,
        categoryTopOperatingData: CategoryTopOperatingData
    ) {
        Glide.with(holder.binding.root.context)
            .load(categoryTopOperatingData.mediaUrl)
            .into(holder.binding.easyIvTopOperating)
    }

    private fun itemClickListener(
        holder: ViewHolder,
        categoryTopOperatingData: CategoryTopOperatingData,
        position: Int
    ) {
        // The listener captures the data and position from this bind, and the next bind of the
        // holder replaces it.
        holder.binding.root.setOnClickListener {
            StartPageUtils.startWebPage(
                holder.binding.root.context,
                categoryTopOperatingData.linkUrl
            )
            reportElementClick(categoryTopOperatingData, position)
        }
    }

    private fun reportElementClick(categoryTopOperatingData: CategoryTopOperatingData, position: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", TrackingNames.Pages.categoryPage.value)
        jsonObject.put("df_modulename", TrackingNames.Modules.classifiedPageAdvertisingBanner.value)
        jsonObject.put("df_elementname", TrackingNames.Elements.classifiedPageAdvertisingBanner.value)
        // The position is reported starting from one, so the banner at index 0 is sent as 1.
        jsonObject.put("df_HPBanenrNum", position + 1)
        jsonObject.put("df_contentTitle", materialLibraryName)
        jsonObject.put("df_JumpAddress", categoryTopOperatingData.linkUrl)
        Tracking.elementClickCms(jsonObject)
    }

    override fun getItemCount(): Int {
        return placeholders.size
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        reportExposureEvent(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        removeExposureEvent(holder)
    }

    private fun removeExposureEvent(holder: ViewHolder) {
        // runCatching swallows any exception here, so a tracking failure does not escape the
        // detach callback.
        runCatching {
            // The key is the holder's layout position at detach time, the same kind of key that
            // reportExposureEvent writes on attach.
            if (CMSPageConfig.categoryTopOperatingVisibleMap.containsKey(holder.layoutPosition)) {
                CMSPageConfig.categoryTopOperatingVisibleMap.remove(holder.layoutPosition)
            }
        }
    }

    private fun reportExposureEvent(holder: ViewHolder) {
        runCatching {
            val adapterPosition = holder.layoutPosition
            // layoutPosition is -1 when no layout position is known. Such holders, and any
            // position past the end of the list, are skipped. Because runCatching is inline, this
            // return leaves reportExposureEvent itself.
            if (adapterPosition < 0 || adapterPosition > placeholders.size - 1) return
            val currentData = placeholders[adapterPosition]
            val eventKey = currentData.linkUrl ?: adapterPosition
            eventKey.toString()
            val jsonObject = JSONObject()
            jsonObject.put("df_pagename", TrackingNames.Pages.categoryPage.value)
            jsonObject.put("df_modulename", TrackingNames.Modules.classifiedPageAdvertisingBanner.value)
            jsonObject.put("df_elementname", TrackingNames.Elements.classifiedPageAdvertisingBanner.value)
            jsonObject.put("df_HPBanenrNum", adapterPosition + 1)
            jsonObject.put("df_contentTitle", materialLibraryName)
            jsonObject.put("df_JumpAddress", currentData.linkUrl)
            // Remember the visible item so its exposure can be reported again later
            CMSPageConfig.categoryTopOperatingVisibleMap[adapterPosition] = jsonObject
            // The map entry above is written even off the category page, so the payload is stored
            // there but not emitted.
            if (CMSPageConfig.isCategoryPage) {
                LogUtils.eTag("CategoryTopOperatingAdapter", jsonObject)
                ExposureReporter.emit(jsonObject)
            }
        }
    }
}
