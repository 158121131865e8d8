/*
 * Shows third-level categories in a popup grid as fixed-width cells and keeps a single selection,
 * which it mirrors both in mSelectPosition and in each item's isSelect flag. Binding sizes the
 * cell, paints it as selected or not (recording the selected index), then attaches a click handler
 * that moves the selection and reports it through OnItemClickCallback. When an exposure dispatcher
 * is set, each cell is registered as an exposure candidate on attach and unregistered on detach or
 * when the adapter leaves its RecyclerView. Both steps use the same key builder, so registrations
 * and removals match.
 */
package com.alvito.maxstore.mod.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.databinding.VirtualThirdlyCategoryItemPopupBinding
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingPayloadBuilder
import org.json.JSONObject

class VirtualThirdlyCatgoryAdapter :
    RecyclerView.Adapter<VirtualThirdlyCatgoryAdapter.ViewHolder>() {

    /**
     * Stays null until setCallback is called, and clicks then update selection without notifying
     * anyone.
     */
    private var mCallBack: OnItemClickCallback? = null
    /**
     * While null, the attach and detach hooks return at once and no exposure tracking happens.
     */
    private var exposureDispatcher: ExposureDispatcher? = null
    /** 当前选中的位置，-1 表示未选中 */
    private var mSelectPosition = -1
    /**
     * Public and mutable, so the callback receives this same list and any change a caller makes to
     * it shows on the next bind.
     */
    val dataResource: ArrayList<ShoppingGuideApiCategoryListData> by lazy {
        ArrayList()
    }

    class ViewHolder(val mBind: VirtualThirdlyCategoryItemPopupBinding) :
        RecyclerView.ViewHolder(mBind.root)

    fun setExposureDispatcher(dispatcher: ExposureDispatcher?) {
        exposureDispatcher = dispatcher
    }

    fun setCallback(callBack: OnItemClickCallback) {
        mCallBack = callBack
    }

    /**
     * Null or empty input returns early, keeping the previous items and selection on screen.
     */
    fun setNewData(sData: ArrayList<ShoppingGuideApiCategoryListData>?) {
        if (sData.isNullOrEmpty()) {
            return
        }
        dataResource.clear()
        dataResource.addAll(sData)
        // Only the index is cleared; items arriving with isSelect set restore it while they are
        // bound.
        mSelectPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mInflate = VirtualThirdlyCategoryItemPopupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(mInflate)
    }

    /**
     * Layout is reset before painting, and the listener captures the position bound here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shoppingGuideApiCategoryListData = dataResource[position]
        resetItemViewParam(holder)
        showThirdlyCategoryItemView(holder, position, shoppingGuideApiCategoryListData)
        initListener(holder, position, shoppingGuideApiCategoryListData)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Skips when tracking is off, the holder has no adapter position, or the position is
        // outside the current list.
        val dispatcher = exposureDispatcher ?: return
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val item = dataResource.getOrNull(pos) ?: return
        // Built with the same helper as the detach path so unregisterCandidate finds this entry.
        val key = popupThirdlyCategoryExposureKey(item, pos)
        dispatcher.registerCandidate(
            ExposureCandidate(
                key = key,
                view = holder.itemView,
                ruleLevel = RuleLevel.L2_STRUCTURAL,
                payloadProvider = {
                    JSONObject().apply {
                        // Layout type labels are added only when a label is found for the tab
                        // code; blank names below are left out of the payload.
                        TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let {
                            put("df_pagelayouttype", it)
                        }
                        TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getPreviousNonCategoryTabCode())
                            ?.let { put("df_prepageLayouttype", it) }
                        put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                        put("df_modulename", TrackingNames.Modules.thirdLevelVirtualClassification.value)
                        put("df_elementname", TrackingNames.Elements.clickAll.value)
                        item.name.takeIf { !it.isNullOrEmpty() }?.let { put("df_contentTitle", it) }
                        item.secondParentName.takeIf { !it.isNullOrEmpty() }?.let { put("df_contentSubtitle", it) }
                        item.firstParentName.takeIf { !it.isNullOrEmpty() }?.let { put("df_content", it) }
                        item.hPbanenrNum?.let { put("df_HPbanenrNum", it) }
                    }
                },
            ),
        )
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val dispatcher = exposureDispatcher ?: return
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val item = dataResource.getOrNull(pos) ?: return
        dispatcher.unregisterCandidate(popupThirdlyCategoryExposureKey(item, pos), false)
    }

    /**
     * Unregisters the key of every item in the current list, not only of cells still on screen.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        exposureDispatcher?.let { d ->
            dataResource.forEachIndexed { index, item ->
                d.unregisterCandidate(popupThirdlyCategoryExposureKey(item, index), false)
            }
        }
    }

    /**
     * Uses the item id when present, else the position: id 42 gives
     * "virtual_category_l3_popup_42", and a null id at position 3 gives "..._3". Items sharing an
     * id share a key.
     */
    private fun popupThirdlyCategoryExposureKey(item: ShoppingGuideApiCategoryListData?, position: Int): String =
        "virtual_category_l3_popup_${item?.id ?: position}"

    private fun resetItemViewParam(holder: ViewHolder) {
        // Half of the width left after 30dp and four 80dp cells. On a 1080px screen at density 3:
        // 1080 - 90 - 4*240 = 30, then 30 / 2 = 15px, using integer division.
        val i = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f) - SizeUtils.dp2px(80f) * 4) / 2
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Cells at layoutPosition % 3 of 0 or 1 get the spacing as their right margin, and cells
        // at 2 keep the margin already in their params.
        when (holder.layoutPosition % 3) {
            0 -> {
                layoutParams.rightMargin = i
            }
            1 -> {
                layoutParams.rightMargin = i
            }
        }
        // Every cell is 80dp wide with a 10dp gap below.
        layoutParams.width = SizeUtils.dp2px(80f)
        layoutParams.bottomMargin = SizeUtils.dp2px(10f)
        holder.itemView.layoutParams = layoutParams
    }

    private fun showThirdlyCategoryItemView(
        holder: ViewHolder,
        position: Int,
        shoppingGuideApiCategoryListData: ShoppingGuideApiCategoryListData
    ) {
        holder.mBind.easyTvThirdlyName.text = shoppingGuideApiCategoryListData.name
        // A flagged item writes its position into mSelectPosition, so the click handler knows
        // which row to clear.
        if (shoppingGuideApiCategoryListData.isSelect) {
            mSelectPosition = position
            holder.mBind.easyTvThirdlyName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.col_FF3FA6FF))
            holder.mBind.easyTvThirdlyName.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.col_1a3fa6ff))
        } else {
            holder.mBind.easyTvThirdlyName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.col_FF666666))
            holder.mBind.easyTvThirdlyName.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.col_FFF7F7F7))
        }
    }

    /**
     * Clicking the selected cell does nothing. Otherwise the old row is unflagged and refreshed,
     * the new one is flagged and refreshed, and the callback receives the new index, the old one
     * (-1 if there was none), the list and the item.
     */
    private fun initListener(holder: ViewHolder, currentPosition: Int, data: ShoppingGuideApiCategoryListData) {
        holder.itemView.setOnClickListener {
            if (currentPosition == mSelectPosition) {
                return@setOnClickListener
            }
            val oldSelectPosition = mSelectPosition
            mSelectPosition = currentPosition
            if (oldSelectPosition != -1) {
                dataResource[oldSelectPosition].isSelect = false
                notifyItemChanged(oldSelectPosition)
            }
            data.isSelect = true
            notifyItemChanged(mSelectPosition)
            // Sweeps every item so only the new position stays flagged, even if the data arrived
            // with several flags set.
            dataResource.forEachIndexed { index, shoppingGuideApiCategoryListData ->
                shoppingGuideApiCategoryListData.isSelect = index == mSelectPosition
            }
            mCallBack?.onItemClick(mSelectPosition, oldSelectPosition, dataResource, data)
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda to setCallback.
     */
    fun interface OnItemClickCallback {
        fun onItemClick(
            currentPosition: Int,
            previousSelectedPosition: Int,
            dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
            data: ShoppingGuideApiCategoryListData
        )
    }
}
