/*
 * Shows the left-hand list of top-level categories with a single selected tab. mSelectPosition
 * holds the selected index, while each CategoryBean's isSelect flag drives the tab's color, bold
 * text and background. A click moves the flag, passes the new and previous positions to the
 * callback, stores the new position and sends a tracking event. The click handler calls no notify
 * method, so the restyling of both rows depends on a later rebind.
 */
package com.alvito.maxstore.mod.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.CategoryBean
import com.alvito.maxstore.mod.category.databinding.CategoryLeftTabsAdapterBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject

class CategoryTabsAdapter(
) : RecyclerView.Adapter<CategoryTabsAdapter.ViewHolder>() {
    /**
     * Until setCallback is called, clicks still move the selection and send tracking but notify no
     * one.
     */
    private var mCall: OnItemClickCallback ?= null
    /**
     * Equals 0, so the first tab starts as the selected position.
     */
    var mSelectPosition = 0L.toInt()
    var dataResource = ArrayList<CategoryBean>()

    fun setCallback(cb: OnItemClickCallback) {
        mCall = cb
    }
    fun setNewData(ds: ArrayList<CategoryBean>?) {
        // A null or empty list is ignored, and the previous tabs stay shown. Otherwise the
        // position resets to 0, while the isSelect flags come as set on the new beans.
        if (ds.isNullOrEmpty()) return
        dataResource.clear()
        dataResource.addAll(ds)
        mSelectPosition = 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CategoryLeftTabsAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dataResource[position]
        showTabNameView(holder, model)
        initListener(holder, position, model)
    }

    private fun initListener(holder: ViewHolder, position: Int, model: CategoryBean) {
        holder.binding.root.setOnClickListener {
            // Tapping the already-selected tab does nothing, and no event is sent.
            if (mSelectPosition == position) return@setOnClickListener
            dataResource[position].isSelect = true
            dataResource[mSelectPosition].isSelect = false
            // Called before mSelectPosition is updated, so dePosition receives the previously
            // selected index. For example, moving from tab 0 to tab 3 calls onItemClick(3, 0,
            // model).
            mCall?.onItemClick(position, mSelectPosition, model)
            mSelectPosition = position
            // A null channelId counts as 0 and falls to the primary-classification branch.
            // Channels 17, 41 and 998 are reported under fixed channel module and element names.
            when (model.channelId ?: 0L) {
                17L, 41L, 998L -> {
                    updateElementClick(
                        "频道",
                        "点击频道",
                        model.name ?: ""
                    )
                }
                else -> {
                    updateElementClick(
                        TrackingNames.Modules.primaryClassification.value,
                        TrackingNames.Elements.clickPrimaryClassification.value,
                        model.name ?: ""
                    )
                }
            }
        }
    }

    private fun showTabNameView(holder: ViewHolder, model: CategoryBean) {
        holder.binding.tvTabName.text = model.name
        // Both branches set the text color, bold flag and background, so a recycled row shows only
        // its own item's state.
        if (model.isSelect) {
            holder.binding.tvTabName.setTextColor(
                ContextCompat.getColor(
                    holder.binding.itemContainer.context,
                    R.color.col_FFFFFFFF
                )
            )
            holder.binding.tvTabName.paint.isFakeBoldText = true
            holder.binding.rlTabName.setBackgroundResource(R.drawable.res_category_tab_selector)
        } else {
            holder.binding.tvTabName.setTextColor(
                ContextCompat.getColor(
                    holder.binding.itemContainer.context,
                    R.color.col_FF333333
                )
            )
            holder.binding.tvTabName.paint.isFakeBoldText = false
            holder.binding.rlTabName.background = null
        }
    }

    /**
     * 更新点击事件 buried 上报
     */
    private fun updateElementClick(
        modulename: String,
        elementname: String,
        cellTitle: String
    ) {
        // 上报 buried
        val properties = JSONObject().apply {
            put(
                "df_pagename",
                TrackingNames.Pages.categoryPage.value
            ) // 当前页面
            put("df_modulename", modulename) // 模块名称
            put("df_elementname", elementname) // 元素名称
            // The title is always put, even when empty. A null name arrives here as "".
            put("df_contentTitle", cellTitle) // 标题
        }
        Tracking.elementClickCms(properties)
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    class ViewHolder(val binding: CategoryLeftTabsAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Declared as a fun interface, so setCallback can take a lambda.
     */
    fun interface OnItemClickCallback {
        /**
         * @param position Int  当前点击位置
         * @param dePosition Int  上一次点击的位置
         */
        fun onItemClick(position: Int, dePosition: Int, bean: CategoryBean)
    }
}
