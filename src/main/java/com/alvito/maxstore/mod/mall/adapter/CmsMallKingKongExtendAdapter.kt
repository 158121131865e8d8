/*
 * RecyclerView adapter for a grid of navigation entries, each showing a name and an icon. Rows are
 * read directly from the caller's dataResource list, so any change to that list needs a matching
 * notify call. A tap forwards the item, together with the position it was bound at, to the
 * supplied ItemClickCallback.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsAggNavGridKKSenior
import com.alvito.maxstore.mod.mall.databinding.MainMallKingKongExtendAdapterBinding

import java.util.ArrayList

class CmsMallKingKongExtendAdapter(
        val dataResource: ArrayList<CmsAggNavGridKKSenior>,
        val call: ItemClickCallback,
) : RecyclerView.Adapter<CmsMallKingKongExtendAdapter.ViewHolder>() {

    class ViewHolder(val binding: MainMallKingKongExtendAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickCallback {
        fun itemClick(item: CmsAggNavGridKKSenior, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            MainMallKingKongExtendAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataResource[position]
        // An empty name or image URL leaves the view unchanged, so a recycled row keeps the text
        // or icon of the entry it showed before.
        if (!TextUtils.isEmpty(item.name)) holder.binding.tvName.text = item.name
        if (!TextUtils.isEmpty(item.imgUrl))
            Glide.with(holder.binding.ivIcon)
                    .load(item.imgUrl)
                    .into(holder.binding.ivIcon)
        // The position is captured at bind time; if rows move without a rebind, the callback still
        // receives the old index.
        holder.binding.root.setOnClickListener {
            call.itemClick(item, position)
        }
    }

    override fun getItemCount() = dataResource.size
}
