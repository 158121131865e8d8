/*
 * Shows each SKU spec as a chip in a FlowLayout, styled by stock and by a single checked position.
 * createView reads the item through getItem and the current mCheckedPosition. A change made by
 * setCheckedPosition therefore shows only on chips created after it, which notifyChange is called
 * to bring about.
 */
package com.alvito.maxstore.lib.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alvito.maxstore.lib.sku.R
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.view.FlowLayout

class SkuListTagsAdapter(var dataList: ArrayList<FindSkuListAndTagsBean>?) : FlowLayoutAdapter() {

    private var mCheckedPosition = -1

    /**
     * Choosing the checked position again clears the selection back to -1.
     */
    fun setCheckedPosition(checkedPosition: Int) {
        if (mCheckedPosition == checkedPosition)
            mCheckedPosition = -1
        else
            mCheckedPosition = checkedPosition
        notifyChange()
    }

    override fun createView(context: Context?, flowLayout: FlowLayout?, position: Int): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.sku_item, null)
        val textView = view.findViewById<View>(R.id.tv_sku_item) as TextView
        // The type check also skips all styling and text when getItem returns null for a null or
        // empty list.
        when (val item = getItem(position)) {
            is FindSkuListAndTagsBean -> {
                // Out-of-stock styling wins over selection, so a checked chip that is out of stock
                // still gets the out-of-stock background and color.
                if (item.promotionTag?.outOfStock == true) {
                    textView.setBackgroundResource(R.drawable.sku_item_out_of_stock)
                    textView.setTextColor(context!!.resources.getColor(R.color.col_999999))
                } else {
                    if (position == mCheckedPosition) {
                        textView.setBackgroundResource(R.drawable.sku_item_selector)
                        textView.setTextColor(context!!.resources.getColor(R.color.col_FF3FA6FF))
                    } else {
                        textView.setBackgroundResource(R.drawable.sku_item_unselector)
                        textView.setTextColor(context!!.resources.getColor(R.color.col_FF333333))
                    }
                }
                // A null specName shows an empty chip rather than the layout's default text.
                textView.text = item.specName ?: ""
            }
        }
        return view
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Returns null for a null or empty list. Otherwise an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any? {
        if (dataList == null || dataList!!.isEmpty())
            return null
        else
            return dataList!![position]
    }
}
