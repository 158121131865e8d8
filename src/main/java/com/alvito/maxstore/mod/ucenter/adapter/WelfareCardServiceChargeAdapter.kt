/*
 * RecyclerView adapter that lists service-charge rows, each showing a channel name and a fee
 * description. The first row gets a different background colour from the rest. Data enters only
 * through addNewData, which replaces the whole list and refreshes every row.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.middle.model.WelfareCardServiceChargeBean
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.databinding.UcenterWelfareCardServiceChargeAdapterBinding

class WelfareCardServiceChargeAdapter : RecyclerView.Adapter<WelfareCardServiceChargeAdapter.ViewHolder>() {

    /**
     * Backing list for the rows. It starts empty and is only ever replaced as a whole by
     * addNewData.
     */
    private val mDataResource = ArrayList<WelfareCardServiceChargeBean>(0)

    fun addNewData(ds: List<WelfareCardServiceChargeBean>?) {
        // Null or empty input returns early and keeps the existing rows instead of clearing them.
        if(ds.isNullOrEmpty()) return
        mDataResource.apply {
            clear()
            addAll(ds)
        }
        // The whole list was swapped, so every row is refreshed rather than only changed
        // positions.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            UcenterWelfareCardServiceChargeAdapterBinding.inflate(
                LayoutInflater
                    .from(parent.context), parent, false
            )
        )
    }


    override fun getItemCount(): Int {
        return mDataResource.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 gets col_f0f0f0 and all others get col_ffffff. Both colours are set
        // explicitly, so a recycled holder never keeps the other row's colour.
        if (position == 0) {
            holder.binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.col_f0f0f0
                )
            )
        } else {
            holder.binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.col_ffffff
                )
            )
        }

        // position indexes the backing list directly; getItemCount returns that list's size, so
        // the position is always in range.
        val bean = mDataResource[position]
        holder.binding.tvServiceName.text = bean.channelName
        holder.binding.tvServiceValue.text = bean.feeDesc

    }

    class ViewHolder(val binding: UcenterWelfareCardServiceChargeAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
