/*
 * Supplies a placeholder row for UCenterModuleItem. It inflates the empty layout and binds no
 * data, so every item routed here looks the same.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexEmptyDelegateBinding
import com.drakeet.multitype.ItemViewDelegate

class UCenterZxEmptyDelegate :
    ItemViewDelegate<UCenterModuleItem, UCenterZxEmptyDelegate.ViewHolder>() {
    class ViewHolder(val B: UcenterIndexEmptyDelegateBinding) :
        RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        /**
         * Inflated against the parent for layout params but not attached, because RecyclerView
         * adds the view itself.
         */
        val binding = UcenterIndexEmptyDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UCenterModuleItem) {
        // Placeholder item, nothing to bind
    }

}
