/*
 * A MultiType delegate that inflates the flash-sale footer layout for a CmsGoodsList item.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.cms.components.databinding.CmsFlashSaleAdapterFooterBinding
import com.alvito.cms.components.model.CmsGoodsList
import com.drakeet.multitype.ItemViewDelegate

class CmsComponentFlashSaleFooterAdapter :
    ItemViewDelegate<CmsGoodsList, CmsComponentFlashSaleFooterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsFlashSaleAdapterFooterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Binding is left empty, so the footer shows only what its layout defines and never reads the
     * item.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: CmsGoodsList
    ) {

    }

    class ViewHolder(val binding: CmsFlashSaleAdapterFooterBinding) : RecyclerView.ViewHolder(binding.root)
}
