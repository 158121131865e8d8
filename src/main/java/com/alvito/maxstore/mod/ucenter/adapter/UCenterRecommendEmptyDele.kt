/*
 * Supplies a placeholder row for CmsComponentBean items by inflating the empty layout. Binding
 * reads nothing from the item, so the row looks the same whatever data it holds.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterEmptyLayoutDelegateBinding
import com.drakeet.multitype.ItemViewDelegate

class UCenterRecommendEmptyDele : ItemViewDelegate<CmsComponentBean, UCenterRecommendEmptyDele.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = UcenterEmptyLayoutDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }


    /**
     * Nothing is bound here; the row's content comes entirely from the inflated layout.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
    }



    class ViewHolder(mBind: UcenterEmptyLayoutDelegateBinding) :
        RecyclerView.ViewHolder(mBind.root) {
        val mBind: UcenterEmptyLayoutDelegateBinding = mBind
    }

}
