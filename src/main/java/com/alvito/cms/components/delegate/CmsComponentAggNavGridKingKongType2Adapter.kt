/*
 * Renders exactly two CmsAggNavGridKKSenior entries side by side in a single row, the first in the
 * left views and the second in the right views. Each side shows the extend string and icon when
 * its extendType is 1, and otherwise its own name and Glide-loaded image. Taps go back through the
 * callback with the tab name and floor number given at construction.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentAggNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentAggnavgridKkType2AdapterBinding
import com.alvito.cms.components.model.CmsAggNavGridKKSenior

class CmsComponentAggNavGridKingKongType2Adapter(
    private val tabName: String?,
    private val dataResource: ArrayList<CmsAggNavGridKKSenior>,
    private val floorNum: String?,
    private val callBack: CmsComponentAggNavGridInToOutCallBack
) : RecyclerView.Adapter<CmsComponentAggNavGridKingKongType2Adapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CmsComponentAggnavgridKkType2AdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    /**
     * The adapter always reports one row, whatever the list size, because that single row holds
     * both cells.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * dataResource must hold at least two entries, because indices 0 and 1 are read on every bind.
     * A one-entry list throws IndexOutOfBoundsException here, and entries after the second are
     * never shown. position is always 0, since there is only one row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The loop runs index 0 and then 1, so it amounts to binding the left cell and then the
        // right cell.
        for (index in 0..1) {
            if (index == 0 ) {
                val leftData = dataResource[0]
                if (leftData.extendType == 1) {
                    holder.binding.tvName.text =
                        holder.binding.tvName.context.getResources().getString(R.string.cms_text_passport_others)
                    Glide.with(holder.binding.ivImage)
                        .load(R.mipmap.res_kk_extend_icon)
                        .into(holder.binding.ivImage)
                } else {
                    if (!TextUtils.isEmpty(leftData.name)) {
                        holder.binding.tvName.text = leftData.name
                    }
                    if (!TextUtils.isEmpty(leftData.imgUrl)) {
                        Glide.with(holder.binding.ivImage)
                            .load(leftData.imgUrl)
                            .into(holder.binding.ivImage)
                    }
                }
                // The left cell always reports through onItemViewClickListener, even when leftData
                // has extendType 1.
                holder.binding.rlLeft.setOnClickListener {
                    callBack.onItemViewClickListener(floorNum, tabName, position, leftData)
                }
            } else if (index == 1) {
                val rightData = dataResource[1]
                if (rightData.extendType == 1) {
                    holder.binding.tvRightName.text =
                        holder.binding.tvName.context.getResources().getString(R.string.cms_text_passport_others)
                    Glide.with(holder.binding.ivRightImage)
                        .load(R.mipmap.res_kk_extend_icon)
                        .into(holder.binding.ivRightImage)
                } else {
                    if (!TextUtils.isEmpty(rightData.name)) {
                        holder.binding.tvRightName.text = rightData.name
                    }
                    if (!TextUtils.isEmpty(rightData.imgUrl)) {
                        Glide.with(holder.binding.ivRightImage)
                            .load(rightData.imgUrl)
                            .into(holder.binding.ivRightImage)
                    }
                }
                // Unlike the left cell, the right cell branches on extendType, so an extend entry
                // on the right opens the popup instead of sending the item click.
                holder.binding.llRight.setOnClickListener {
                    if (rightData.extendType == 1) {
                        callBack.showCmsKingKongExtendPopup(floorNum, tabName, rightData)
                    } else {
                        callBack.onItemViewClickListener(floorNum, tabName, position, rightData)
                    }
                }
            }
        }
    }


    class ViewHolder(val binding: CmsComponentAggnavgridKkType2AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
