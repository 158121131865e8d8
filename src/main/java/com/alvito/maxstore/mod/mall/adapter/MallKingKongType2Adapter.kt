/*
 * Renders a single row with two fixed slots taken from the first two entries: entry 0 fills the
 * left name, image and click area, and entry 1 fills the right ones. Tapping a slot opens that
 * entry's linkUrl in a web page; no tracking event is sent.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.mod.mall.databinding.MallKkType2AdapterBinding
import com.alvito.maxstore.mod.mall.model.CmsKKSenior

/**
 * 第二种KK样式
 */
class MallKingKongType2Adapter
    (
    val tabName: String?,
    val dataResource: ArrayList<CmsKKSenior>,
    val floorNum: String?
) : RecyclerView.Adapter<MallKingKongType2Adapter.ViewHolder>() {

    class ViewHolder(val B: MallKkType2AdapterBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallKkType2AdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // The position argument is not used: the one row always reads indices 0 and 1, so dataResource
    // must hold at least two entries or binding throws IndexOutOfBoundsException. Entries beyond
    // the second are never shown.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The loop with when just runs the left branch and then the right branch, each i choosing
        // one slot.
        for (i in 0..1) {
            when (i) {
                0 -> {
                    val item = dataResource[0]
                    if (!TextUtils.isEmpty(item.name)) {
                        holder.B.tvName.text = item.name
                    }
                    if (!TextUtils.isEmpty(item.imgUrl)) {
                        Glide.with(holder.B.ivImage).load(item.imgUrl)
                            .into(holder.B.ivImage)
                    }
                    // Only the rlLeft container takes the left tap, not the whole root.
                    holder.B.rlLeft.setOnClickListener {
                        StartPageUtils.startWebPage(
                            holder.B.root.context,
                            item.linkUrl,
                            "",
                            true,
                            false
                        )
                    }
                }
                1 -> {
                    val item = dataResource[1]
                    if (!TextUtils.isEmpty(item.name)) {
                        holder.B.tvRightName.text = item.name
                    }
                    if (!TextUtils.isEmpty(item.imgUrl)) {
                        Glide.with(holder.B.ivRightImage).load(item.hotUrl)
                            .into(holder.B.ivRightImage)
                    }
                    // The right slot's tap target is the llRight container.
                    holder.B.llRight.setOnClickListener {
                        StartPageUtils.startWebPage(
                            holder.B.root.context,
                            item.linkUrl,
                            "",
                            true,
                            false
                        )
                    }
                }
            }
        }
    }

    // Always one row, whatever the list size, because that one row shows both slots.
    override fun getItemCount(): Int {
        return 1
    }
}
