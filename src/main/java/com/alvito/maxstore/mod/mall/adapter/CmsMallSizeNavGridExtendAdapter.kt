/*
 * RecyclerView adapter for the size navigation grid, reusing the king-kong item layout binding to
 * show a name and icon per entry. Rows are read directly from dataResource, so changes need a
 * notify call. A tap passes the entry and its bound position to the supplied ItemClickCallback.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior
import com.alvito.maxstore.mod.mall.databinding.MainMallKingKongExtendAdapterBinding

import java.util.ArrayList

class CmsMallSizeNavGridExtendAdapter(
        val dataResource: ArrayList<CmsKKSizeNavGridSenior>,
        val call: ItemClickCallback,
) : RecyclerView.Adapter<CmsMallSizeNavGridExtendAdapter.ViewHolder>() {

    class ViewHolder(val binding: MainMallKingKongExtendAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickCallback {
        fun itemClick(item: CmsKKSizeNavGridSenior, position: Int)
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
        // An empty name or image URL skips the update, so a recycled row keeps whatever it
        // displayed before.
        if (!TextUtils.isEmpty(item.name)) holder.binding.tvName.text = item.name
        if (!TextUtils.isEmpty(item.imgUrl))
            Glide.with(holder.binding.ivIcon)
                    .load(item.imgUrl)
                    .into(holder.binding.ivIcon)
        // The position is fixed when the row is bound, so it can lag behind the adapter position
        // if items move without a rebind.
        holder.binding.root.setOnClickListener {
            call.itemClick(item, position)
        }
    }

    override fun getItemCount() = dataResource.size
}
