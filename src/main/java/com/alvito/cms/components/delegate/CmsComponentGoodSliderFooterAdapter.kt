/*
 * A MultiType delegate that inflates the good-slider footer layout for a GoodSliderGoodsElement
 * item. It works the same way as the flash-sale footer.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.cms.components.databinding.CmsGoodSliderAdapterFooterBinding
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.drakeet.multitype.ItemViewDelegate

class CmsComponentGoodSliderFooterAdapter :
    ItemViewDelegate<GoodSliderGoodsElement, CmsComponentGoodSliderFooterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsGoodSliderAdapterFooterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Binding is left empty: the footer never reads the goods element it is given, and it shows
     * only what its layout defines.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: GoodSliderGoodsElement
    ) {

    }

    class ViewHolder(val binding: CmsGoodSliderAdapterFooterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
