/*
 * Renders a list of second-level category tabs, each showing its name, an optional icon and
 * selected or unselected styling, and keeps a single selected position in mSelectPosition. A tap
 * on an item (initListener) or a call to refreshItemView moves the selection: the previous item's
 * isSelect flag is cleared, the new one is set, both rows are rebound, and OnItemClickCallBack
 * receives both positions. Binding also writes mSelectPosition whenever an item is already flagged
 * as selected, so the flags in the data set the starting selection. When an ExposureDispatcher is
 * set, each row is registered as an exposure candidate on attach and unregistered on detach, using
 * a key built from the item id and its position.
 */
package com.alvito.maxstore.mod.category.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.databinding.VirtualSecondCategoryItemBinding
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.VirtualCategoryExposureKeys
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.json.JSONObject

/**
 * Selection and exposure lookups index into dataResource rather than the base adapter's own data
 * list, so dataResource has to line up with the positions on screen.
 */
class VirtualSecondCategoryAdapter(
    private val callBack: OnItemClickCallBack,
    var dataResource: ArrayList<ShoppingGuideApiCategoryListData>
) : BaseQuickAdapter<ShoppingGuideApiCategoryListData, BaseViewHolder>(R.layout.virtual_second_category_item) {

    /**
     * -1 means nothing is selected yet, so the first selection has no previous item to clear.
     */
    private var mSelectPosition: Int = -1
    /**
     * While this is null, attach and detach do no exposure work.
     */
    private var exposureDispatcher: ExposureDispatcher? = null

    fun setExposureDispatcher(dispatcher: ExposureDispatcher?) {
        exposureDispatcher = dispatcher
    }

    /**
     * Wrapping the binding in ViewHolder lets convert cast every holder to ViewHolder and reach
     * its views through mBind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val mBind = VirtualSecondCategoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(mBind)
    }

    override fun convert(holder: BaseViewHolder, item: ShoppingGuideApiCategoryListData) {
        val viewHolder = holder as ViewHolder
        showSecondCategoryItemView(viewHolder, item)
        initListener(viewHolder, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val dispatcher = exposureDispatcher ?: return
        val position = holder.bindingAdapterPosition
        // A holder that is not bound to an adapter position gets no key, so it is skipped.
        if (position == RecyclerView.NO_POSITION) return
        val data = dataResource.getOrNull(position) ?: return
        // The key combines the item id with its position. onViewDetachedFromWindow rebuilds the
        // same key to unregister, so both sides have to read the same dataResource entry.
        val candidateKey = VirtualCategoryExposureKeys.secondCategoryTab(data.id, position)
        dispatcher.registerCandidate(
            ExposureCandidate(
                candidateKey,
                holder.itemView,
                RuleLevel.L2_STRUCTURAL
            ) {
                // The payload is built inside a lambda, so the previous tab code and the item
                // fields are read whenever the dispatcher invokes it, not at attach time.
                JSONObject().apply {
                    val labelId = when (ThemeInfoProvider.getPreviousNonCategoryTabCode()) {
                        "home" -> "商城首页"
                        "userCenter" -> "个人中心页"
                        "me" -> "个人中心页"
                        "shoppingCart" -> "购物车页"
                        else -> null
                    }
                    // An unmapped tab code gives null, so the previous-page field is left out
                    // rather than written empty.
                    if (!labelId.isNullOrEmpty()) {
                        put("df_prepageLayouttype", labelId)
                    }
                    put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                    put("df_modulename", TrackingNames.Modules.secondLevelVirtualClassification.value)
                    put("df_elementname", TrackingNames.Elements.clickVirtualClassification.value)
                    put("df_HPbanenrNum", data.hPbanenrNum)
                    put("df_contentTitle", data.name)
                    put("df_contentSubtitle", data.firstParentName)
                }
            }
        )
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val dispatcher = exposureDispatcher ?: return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val data = dataResource.getOrNull(position) ?: return
        dispatcher.unregisterCandidate(
            VirtualCategoryExposureKeys.secondCategoryTab(data.id, position),
            false
        )
    }

    /**
     * Selects an item from outside the list. Example: with 2 selected, calling it with position 5
     * clears item 2 in the current dataResource, notifies row 2, marks list[5], notifies row 5,
     * swaps in the new list, then calls back with (5, 2). Passing the current position returns
     * with no callback.
     */
    fun refreshItemView(mSecondCategoryList: ArrayList<ShoppingGuideApiCategoryListData>, currentPosition: Int) {
        if (currentPosition == mSelectPosition) return
        val lastSelectedPosition = mSelectPosition
        mSelectPosition = currentPosition
        if (lastSelectedPosition != -1) {
            val lastSelectedBean = dataResource[lastSelectedPosition]
            lastSelectedBean.isSelect = false
            notifyItemChanged(lastSelectedPosition)
        }
        val currentSelectedBean = mSecondCategoryList[this.mSelectPosition]
        currentSelectedBean.isSelect = true
        notifyItemChanged(mSelectPosition)
        this.dataResource = mSecondCategoryList
        callBack.onItemClick(this.mSelectPosition, lastSelectedPosition, mSecondCategoryList, currentSelectedBean)
    }

    /**
     * 点击切换选中项，并通知回调
     */
    private fun initListener(holder: ViewHolder, item: ShoppingGuideApiCategoryListData) {
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // rows that moved after binding.
            val currentPosition = holder.layoutPosition
            // A tap on the row that is already selected does nothing and fires no callback.
            if (currentPosition == mSelectPosition) return@setOnClickListener
            val lastSelectedPosition = mSelectPosition
            mSelectPosition = currentPosition
            if (lastSelectedPosition != -1) {
                val lastSelectedBean = dataResource[lastSelectedPosition]
                lastSelectedBean.isSelect = false
                notifyItemChanged(lastSelectedPosition)
            }

            item.isSelect = true
            notifyItemChanged(mSelectPosition)

            // This pass resets every flag, so only the new position stays selected even if several
            // items arrived flagged.
            for (index in dataResource.indices) {
                dataResource[index].isSelect = index == mSelectPosition
            }
            callBack.onItemClick(mSelectPosition, lastSelectedPosition, dataResource, item)
        }
    }

    private fun showSecondCategoryItemView(holder: ViewHolder, item: ShoppingGuideApiCategoryListData) {
        holder.mBind.tvSecondCategoryName.text = item.name
        val image = item.icon
        if (image.isNullOrEmpty()) {
            holder.mBind.ivSecondCategoryLabel.visibility = View.GONE
        } else {
            holder.mBind.ivSecondCategoryLabel.visibility = View.VISIBLE
            Glide.with(context).load(image).into(holder.mBind.ivSecondCategoryLabel)
        }
        // A selected item overwrites mSelectPosition during binding, so the flags in the data can
        // move the tracked selection.
        if (item.isSelect) {
            mSelectPosition = holder.layoutPosition
            holder.mBind.tvSecondCategoryName.setTextColor(ContextCompat.getColor(context, R.color.col_FF3FA6FF))
            holder.mBind.easyTvSecondCategoryCursor.visibility = View.VISIBLE
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.col_FFFFFFFF))
        } else {
            holder.mBind.tvSecondCategoryName.setTextColor(ContextCompat.getColor(context, R.color.col_FF333333))
            holder.mBind.easyTvSecondCategoryCursor.visibility = View.GONE
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.col_FFF7F7F7))
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda; previousSelectedPosition is -1
     * when nothing was selected before.
     */
    fun interface OnItemClickCallBack {
        fun onItemClick(
            currentPosition: Int,
            previousSelectedPosition: Int,
            dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
            item: ShoppingGuideApiCategoryListData
        )
    }

    class ViewHolder(val mBind: VirtualSecondCategoryItemBinding) : BaseViewHolder(mBind.root)
}
