/*
 * Shows a horizontal row of third-level category tabs, keeps at most one selected, and reports
 * exposure tracking for each tab. The caller feeds items through setNewData, and binding styles
 * each tab from its isSelect flag while recording that position in mSelectPosition. A tab click,
 * or a call to refreshItemView, clears the old flag and sets the new one, redraws both rows, then
 * tells OnItemClickCallback. When a tab is attached it either registers a candidate with the
 * ExposureDispatcher or, if none was set, writes a payload into CMSPageConfig's position map;
 * detaching undoes whichever was done.
 */
package com.alvito.maxstore.mod.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.databinding.VirtualThirdlyCategoryItemBinding
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingPayloadBuilder
import com.growingio.android.sdk.autoburry.VdsAgent
import org.json.JSONObject

class VirtualThirdlyTabCatgoryAdapter : RecyclerView.Adapter<VirtualThirdlyTabCatgoryAdapter.ViewHolder>() {
    private var mCallBack: OnItemClickCallback? = null
    /**
     * Decides the exposure path: when non-null, attach and detach register and unregister
     * candidates; when null, they use the CMSPageConfig map. Set it before tabs are attached, or
     * attached tabs take the map path.
     */
    private var exposureDispatcher: ExposureDispatcher? = null
    fun setExposureDispatcher(dispatcher: ExposureDispatcher?) {
        exposureDispatcher = dispatcher
    }
    /**
     * Index of the selected tab, or -1 for none. It is written by setNewData, by binding a
     * selected item, by refreshItemView and by clicks.
     */
    private var mSelectPosition = -1
    /**
     * Read-only from outside, but refreshItemView replaces the whole list with the one it is
     * given.
     */
    var dataResource = ArrayList<ShoppingGuideApiCategoryListData>()
        private set

    fun setCallback(callBack: OnItemClickCallback) {
        this.mCallBack = callBack
    }

    /**
     * Null or empty input returns early, so the current tabs and selection stay as they are.
     */
    fun setNewData(data: ArrayList<ShoppingGuideApiCategoryListData>?) {
        if (data == null || data.isEmpty()) return
        // Copies the list, so later adds or removes on the caller's list do not touch the adapter;
        // the item objects are still shared.
        val newItems = ArrayList(data)
        dataResource.clear()
        dataResource.addAll(newItems)
        // The last flagged item wins. For flags [false, true, true] this gives 2; with no flags it
        // gives -1.
        mSelectPosition = dataResource.indexOfLast { it.isSelect }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val bind = VirtualThirdlyCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(bind)
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataResource[position]
        // Every bind sets a 5dp right margin, so a recycled holder never keeps other layout
        // values.
        resetItemViewParam(holder)
        showThirdlyCategoryItemView(holder, position, item)
        initListener(holder, position, item)
    }

    private fun resetItemViewParam(holder: ViewHolder) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.rightMargin = SizeUtils.dp2px(5f)
        holder.itemView.layoutParams = layoutParams
    }

    private fun showThirdlyCategoryItemView(
        holder: ViewHolder,
        position: Int,
        shoppingGuideApiCategoryListData: ShoppingGuideApiCategoryListData
    ) {
        // Besides styling, binding a selected item also moves mSelectPosition to that row.
        holder.mBind.easyTvThirdlyName.text = shoppingGuideApiCategoryListData.name
        if (shoppingGuideApiCategoryListData.isSelect) {
            mSelectPosition = position
            holder.mBind.easyTvThirdlyName.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.col_FF3FA6FF
                )
            )
            holder.mBind.easyTvThirdlyName.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.col_1a3fa6ff
                )
            )
        } else {
            holder.mBind.easyTvThirdlyName.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.col_FF666666
                )
            )
            holder.mBind.easyTvThirdlyName.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.col_FFF7F7F7
                )
            )
        }
    }


    /**
     * 局部刷新View
     */
    fun refreshItemView(
        mThirdlyCategoryList: ArrayList<ShoppingGuideApiCategoryListData>,
        currentPosition: Int
    ) {
        // Moves the selection from code rather than a tap. For example, with mSelectPosition 2 and
        // currentPosition 5, item 2 is cleared and redrawn, then item 5 in the given list is
        // flagged and redrawn. The given list then becomes dataResource, and the callback gets (5,
        // 2, list, item 5). Passing the current position does nothing.
        if (currentPosition == mSelectPosition) return
        val oldPosition = mSelectPosition
        mSelectPosition = currentPosition
        if (oldPosition != -1) {
            dataResource[oldPosition].isSelect = false
            notifyItemChanged(oldPosition)
        }
        // Indexes the caller's list, not the old dataResource, so currentPosition must be valid
        // for mThirdlyCategoryList.
        mThirdlyCategoryList[mSelectPosition].isSelect = true
        notifyItemChanged(mSelectPosition)
        dataResource = mThirdlyCategoryList
        mCallBack?.onItemClick(
            mSelectPosition, oldPosition, mThirdlyCategoryList, mThirdlyCategoryList[mSelectPosition]
        )
    }

    private fun initListener(holder: ViewHolder, currentPosition: Int, data: ShoppingGuideApiCategoryListData) {
        // The listener keeps the position from this bind, so a click acts on the row's index at
        // the time it was bound.
        holder.itemView.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            if (currentPosition == mSelectPosition) return@setOnClickListener
            val oldPosition = mSelectPosition
            mSelectPosition = currentPosition
            if (oldPosition != -1) {
                dataResource[oldPosition].isSelect = false
                notifyItemChanged(oldPosition)
            }
            data.isSelect = true
            notifyItemChanged(mSelectPosition)
            // Sets every flag again, so exactly the new index stays selected even if older flags
            // were out of step.
            dataResource.forEachIndexed { index, shoppingGuideApiCategoryListData ->
                shoppingGuideApiCategoryListData.isSelect = index == mSelectPosition
            }
            // previousSelectedPosition is -1 when nothing was selected before this click.
            mCallBack?.onItemClick(mSelectPosition, oldPosition, dataResource, data)
        }
    }

    //曝光事件
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Uses only one exposure path per attach, picked by whether a dispatcher was set.
        if (exposureDispatcher != null) {
            registerExposureCandidate(holder)
        } else {
            reportExposureEvent(holder)
        }
    }

    private fun reportExposureEvent(holder: ViewHolder) {
        try {
            val position = holder.layoutPosition
            // Skips holders with no layout position (-1) or a position past the list, which can
            // happen while the list is changing.
            if (position < 0 || position > dataResource.size - 1) {
                return
            }
            val data = dataResource[position]
            // The layout-type fields are added only when TrackingPayloadBuilder returns a label
            // for the tab code. Empty names and a null hPbanenrNum are left out instead of being
            // sent blank.
            val trackingValues = JSONObject().apply {
                // 从全局变量获取动态字段，如果为空则不埋点
                TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.tabCode)
                    ?.let { put("df_pagelayouttype", it) }
                TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(
                    ThemeInfoProvider.previousNonCategoryTabCode
                )
                    ?.let { put("df_prepageLayouttype", it) }
                // 固定字段
                put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                put("df_modulename", TrackingNames.Modules.thirdLevelVirtualClassification.value)
                put("df_elementname", TrackingNames.Elements.clickVirtualClassification.value)
                // 其他字段，如果为空则不传递
                data.name?.takeIf { it.isNotEmpty() }
                    ?.let { put("df_contentTitle", it) }
                data.secondParentName?.takeIf { it.isNotEmpty() }
                    ?.let { put("df_contentSubtitle", it) }
                data.firstParentName?.takeIf { it.isNotEmpty() }
                    ?.let { put("df_content", it) }
                data.hPbanenrNum?.let { put("df_HPbanenrNum", it) }
            }

            // 直接重写，不需要移除所有
            CMSPageConfig.virtualAggregationThirdCategoryMap[position] = trackingValues

            // The payload is stored in the map whatever the page, but it is sent straight away
            // only when isCategoryPage is true.
            if (CMSPageConfig.isCategoryPage) {
                Tracking.exposureEventCms(trackingValues)
            }
        } catch (ignore: Throwable) {

        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Must build the same id that registerExposureCandidate used, or the candidate stays
        // registered.
        if (exposureDispatcher != null) {
            val pos = holder.layoutPosition
            if (pos < 0 || pos > dataResource.size - 1) return
            val data = dataResource[pos]
            // The item id is preferred; an item with a null id at position 3 gives
            // "virtual_category_l3_tab_id_3".
            val id = "virtual_category_l3_tab_id_${data.id ?: pos}"
            exposureDispatcher?.unregisterCandidate(id, false)
        } else {
            removeExposureEvent(holder)
        }
    }

    private fun registerExposureCandidate(holder: ViewHolder) {
        val dispatcher = exposureDispatcher ?: return
        val pos = holder.layoutPosition
        // Holders with no usable position are skipped, so nothing is registered for them.
        if (pos < 0 || pos > dataResource.size - 1) return
        val data = dataResource[pos]
        val id = "virtual_category_l3_tab_id_${data.id ?: pos}"

        val candidate = ExposureCandidate(
            id,
            holder.itemView,
            RuleLevel.L2_STRUCTURAL,
            {
                JSONObject().apply {
                    TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.tabCode)
                        ?.let { put("df_pagelayouttype", it) }
                    TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(
                        ThemeInfoProvider.previousNonCategoryTabCode
                    )
                        ?.let { put("df_prepageLayouttype", it) }
                    put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                    put("df_modulename", TrackingNames.Modules.thirdLevelVirtualClassification.value)
                    put("df_elementname", TrackingNames.Elements.clickVirtualClassification.value)
                    data.name?.takeIf { it.isNotEmpty() }
                        ?.let { put("df_contentTitle", it) }
                    data.secondParentName?.takeIf { it.isNotEmpty() }
                        ?.let { put("df_contentSubtitle", it) }
                    data.firstParentName?.takeIf { it.isNotEmpty() }
                        ?.let { put("df_content", it) }
                    data.hPbanenrNum?.let { put("df_HPbanenrNum", it) }
                }
            }
        )

        // Registration is keyed by the id above, which the detach path later passes to
        // unregisterCandidate.
        dispatcher.registerCandidate(candidate)
    }

    private fun removeExposureEvent(holder: ViewHolder) {
        try {
            // Removes the entry under the holder's current layout position, the same key
            // reportExposureEvent used when it stored the payload.
            if (CMSPageConfig.virtualAggregationThirdCategoryMap.containsKey(holder.layoutPosition)) {
                CMSPageConfig.virtualAggregationThirdCategoryMap.remove(holder.layoutPosition)
            }
        } catch (ignore: Throwable) {

        }
    }

    /**
     * Holds the generated binding so each bind can reach the tab's text view directly.
     */
    class ViewHolder(val mBind: VirtualThirdlyCategoryItemBinding) : RecyclerView.ViewHolder(mBind.root)

    /**
     * As a fun interface it can be set with a lambda. It receives the new index, the previous
     * index or -1, the adapter's list and the newly selected item.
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
