/*
 * Shows first-level categories as cells, each one fifth of the screen wide, highlights the
 * selected one, reports taps and feeds exposure tracking. setNewData fills the list, and
 * onBindViewHolder sizes each cell, styles it from the item's isSelect flag and sets its click
 * listener. A tap on the highlighted cell calls onSelectItemClick. A tap on any other cell moves
 * the flags, refreshes both rows and calls onItemClick. While a dispatcher is set, rows register
 * exposure candidates on attach and unregister them on detach. setExposureDispatcher must come
 * before rows attach, or those rows are never registered.
 */
package com.alvito.maxstore.mod.category.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.databinding.VirtualFirstCategoryItemPopupBinding
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingPayloadBuilder
import org.json.JSONObject

class VirtualFirstCatgoryAdapter : RecyclerView.Adapter<VirtualFirstCatgoryAdapter.ViewHolder>() {

    private var mCallBack: OnItemClickCallback? = null
    /**
     * The adapter owns this list, and getDataResource hands out this same instance. Changes made
     * through that reference are not followed by any notify call.
     */
    private val dataResource: ArrayList<ShoppingGuideApiCategoryListData> = arrayListOf()
    /**
     * Holds -1 until a selected item is bound or a cell is tapped. Bind and click both write it,
     * so it always follows the last selected row drawn or tapped.
     */
    private var mSelectPosition = -1

    private var exposureDispatcher: ExposureDispatcher? = null

    fun setExposureDispatcher(dispatcher: ExposureDispatcher?) {
        this.exposureDispatcher = dispatcher
    }

    interface OnItemClickCallback {
        fun onSelectItemClick()
        fun onItemClick(
            currentPosition: Int,
            previousSelectedPosition: Int,
            dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
            data: ShoppingGuideApiCategoryListData
        )
    }

    fun setCallback(callBack: OnItemClickCallback) {
        this.mCallBack = callBack
    }

    fun setNewData(datas: ArrayList<ShoppingGuideApiCategoryListData>?) {
        // A null or empty list returns early and keeps the old rows, so this method cannot empty
        // the adapter.
        if (datas.isNullOrEmpty())
            return

        dataResource.clear()
        dataResource.addAll(datas)
        // Replacing the whole list can change every position, so all rows are redrawn.
        notifyDataSetChanged()
    }

    fun getDataResource(): ArrayList<ShoppingGuideApiCategoryListData> {
        return dataResource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VirtualFirstCategoryItemPopupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val mBind: VirtualFirstCategoryItemPopupBinding) :
        RecyclerView.ViewHolder(mBind.root)

    override fun getItemCount(): Int {
        return dataResource.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataResource[position]

        resetItemViewParam(holder)
        showFirstCategoryItemView(holder, position, data)
        initListener(holder, position, data)
    }

    /**
     * 重设item view param
     */
    private fun resetItemViewParam(holder: ViewHolder) {
        // Integer division, so a 1080 px wide screen gives 216 px per cell. On 1082 px the 2 px
        // remainder is dropped.
        val itemW = ScreenUtils.getScreenWidth() / 5

        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.width = itemW
        params.bottomMargin = SizeUtils.dp2px(15f)
        holder.itemView.layoutParams = params
    }

    /**
     * 展示一级分类item view
     */
    private fun showFirstCategoryItemView(
        holder: ViewHolder,
        position: Int,
        item: ShoppingGuideApiCategoryListData
    ) {
        if (item.isSelect) {
            holder.mBind.ivFirstCategoryIconBg.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.res_virtual_first_category_icon_select_bg
                )
            )

            // Binding writes the selection too. If several items are flagged, the one bound last
            // wins.
            mSelectPosition = position
            holder.mBind.tvFirstCategoryName.setBackgroundColor(Color.parseColor("#FF3FA6FF"))
            holder.mBind.tvFirstCategoryName.setTextColor(Color.parseColor("#FFFFFFFF"))
            holder.mBind.tvFirstCategoryName.textSize = 11f

        } else {
            holder.mBind.ivFirstCategoryIconBg.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.res_virtual_first_category_icon_unselect_bg
                )
            )
            holder.mBind.tvFirstCategoryName.setBackgroundColor(Color.parseColor("#00000000"))
            holder.mBind.tvFirstCategoryName.setTextColor(Color.parseColor("#FF666666"))
            holder.mBind.tvFirstCategoryName.textSize = 11f

            holder.mBind.tvFirstCategoryName.typeface = Typeface.DEFAULT
        }

        //加载分类icon
        Glide.with(holder.itemView.context)
            .load(item.icon)
            .placeholder(R.mipmap.cms_dfflw_place_holder)
            .into(holder.mBind.easyIvFirstCategoryIcon)

        //加载分类名称
        holder.mBind.tvFirstCategoryName.text = item.name
    }

    /**
     * 监听
     */
    private fun initListener(holder: ViewHolder, currentPosition: Int, data: ShoppingGuideApiCategoryListData) {
        holder.itemView.setOnClickListener {
            // Keeps the old selection before it is overwritten, so the old row can be cleared and
            // reported as the previous position.
            val mPosition = mSelectPosition

            when {
                currentPosition == mPosition -> {
                    mCallBack?.onSelectItemClick()
                }

                else -> {
                    mSelectPosition = currentPosition
                    // -1, or an index past the end of the current list, means there is no old row
                    // to clear or refresh.
                    if (mPosition in dataResource.indices) {
                        dataResource[mPosition].isSelect = false
                        notifyItemChanged(mPosition)
                    }
                    data.isSelect = true
                    notifyItemChanged(mSelectPosition)

                    // This sweep leaves only the tapped row flagged, even if the data arrived with
                    // several rows flagged.
                    dataResource.forEachIndexed { index, any ->
                        any.isSelect = index == mSelectPosition
                    }

                    // Example: row 2 is selected and row 4 is tapped, giving onItemClick(4, 2,
                    // list, item). With nothing selected before, the previous position is -1.
                    mCallBack?.onItemClick(mSelectPosition, mPosition, dataResource, data)
                }
            }
        }
    }

    /**
     * The item id is used when present, and otherwise the position. An item with a null id at
     * position 3 gets the key ending in "_3". Register and unregister must build the same key so
     * they pair up.
     */
    private fun popupFirstCategoryExposureKey(item: ShoppingGuideApiCategoryListData?, position: Int): String =
        "virtual_category_l1_popup_${item?.id ?: position}"

    private fun registerPopupFirstCategoryExposureCandidate(
        dispatcher: ExposureDispatcher,
        itemView: android.view.View,
        layoutPosition: Int,
        item: ShoppingGuideApiCategoryListData,
    ) {
        val key = popupFirstCategoryExposureKey(item, layoutPosition)
        dispatcher.registerCandidate(
            ExposureCandidate(
                key = key,
                view = itemView,
                ruleLevel = RuleLevel.L2_STRUCTURAL,
            ) {
                // The payload is built inside the candidate's lambda, not when the candidate is
                // registered. Layout labels, title and banner number are added only when non-null,
                // and the title only when it is also non-empty.
                JSONObject().apply {
                    TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.tabCode)?.let {
                        put("df_pagelayouttype", it)
                    }
                    TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.previousNonCategoryTabCode)
                        ?.let { put("df_prepageLayouttype", it) }
                    put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                    put("df_modulename", TrackingNames.Modules.firstLevelVirtualClassification.value)
                    put("df_elementname", TrackingNames.Elements.clickAll.value)
                    item.name?.takeIf { it.isNotEmpty() }?.let { put("df_contentTitle", it) }
                    // hPbanenrNum is converted with toInt before it is put in the payload.
                    item.hPbanenrNum?.let { put("df_HPbanenrNum", it.toInt()) }
                }
            },
        )
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val dispatcher = exposureDispatcher ?: return
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // A holder with no bound adapter position, such as one being removed, is skipped.
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
        // getOrNull also skips a position past the end of the list, so a holder behind a newer,
        // shorter list causes no crash.
        val item = dataResource.getOrNull(bindingAdapterPosition) ?: return
        registerPopupFirstCategoryExposureCandidate(dispatcher, holder.itemView, bindingAdapterPosition, item)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val dispatcher = exposureDispatcher ?: return
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val item = dataResource.getOrNull(bindingAdapterPosition) ?: return
        // This rebuilds the key from the current item and position, so if the list changed while
        // the row was attached, the key may differ from the one registered.
        dispatcher.unregisterCandidate(popupFirstCategoryExposureKey(item, bindingAdapterPosition), false)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val dispatcher = exposureDispatcher ?: return
        // This clears a key for every current item, including rows that were still attached when
        // the adapter left its RecyclerView.
        dataResource.forEachIndexed { index, item ->
            dispatcher.unregisterCandidate(popupFirstCategoryExposureKey(item, index), false)
        }
    }
}
