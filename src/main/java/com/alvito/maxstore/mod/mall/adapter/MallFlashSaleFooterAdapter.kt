/*
 * Supplies a static footer row for the flash-sale goods list: a CmsGoodsList item gets the footer
 * layout, inflated with the delegate's context, and nothing is bound from its data.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.maxstore.mod.mall.databinding.MallFlashSaleAdapterFooterBinding
import com.drakeet.multitype.ItemViewDelegate

class MallFlashSaleFooterAdapter : ItemViewDelegate<CmsGoodsList, MallFlashSaleFooterAdapter.ViewHolder>() {
    class ViewHolder(val B: MallFlashSaleAdapterFooterBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(MallFlashSaleAdapterFooterBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * The empty bind keeps every footer identical, whatever goods list is passed in.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsGoodsList) {
    }
}
