/*
 * Gives UCenterComponentBean entries a view that shows only what its layout defines. The holder is
 * inflated once, and binding leaves it unchanged whatever the item holds.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexEmptyDelegateBinding
import com.drakeet.multitype.ItemViewDelegate

class UCenterEmptyDelegate :
    ItemViewDelegate<UCenterComponentBean, UCenterEmptyDelegate.ViewHolder>() {

    class ViewHolder(val B: UcenterIndexEmptyDelegateBinding) :
        RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = UcenterIndexEmptyDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * The item's fields are never read, so every bound row looks the same as when it was inflated.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: UCenterComponentBean) {

    }
}
