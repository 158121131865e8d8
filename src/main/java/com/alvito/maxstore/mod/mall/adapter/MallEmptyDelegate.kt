/*
 * Shows a CMS component as a fixed empty-state layout in a multitype RecyclerView, and nothing on
 * screen depends on the item's data.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.mod.mall.databinding.MallUcenterEmptyAdapterBinding
import com.drakeet.multitype.ItemViewDelegate

class MallEmptyDelegate : ItemViewDelegate<CmsComponentBean, MallEmptyDelegate.ViewHolder>() {

    class ViewHolder(val B: MallUcenterEmptyAdapterBinding) : RecyclerView.ViewHolder(B.getRoot())

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup
    ): ViewHolder {
        /**
         * Inflates against the parent without attaching to it, so RecyclerView can add the view
         * itself.
         */
        return ViewHolder(MallUcenterEmptyAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false))
    }

    /**
     * Binding does nothing, so every item shows the same inflated layout.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
    }
}
