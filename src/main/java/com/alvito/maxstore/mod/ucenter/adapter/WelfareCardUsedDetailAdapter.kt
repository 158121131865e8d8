/*
 * Shows a welfare card's operation records as RecyclerView rows. setNewData replaces the whole
 * backing list and refreshes every row. onBindViewHolder then fills each row from its bean, taking
 * the label, icon and sign from opType and the amount format from cardType.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.bean.WelCardUsedDetailBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterWelfareCardUsedDetailAdapterBinding

import java.text.DecimalFormat

class WelfareCardUsedDetailAdapter : RecyclerView.Adapter<WelfareCardUsedDetailAdapter.ViewHolder>() {

    private val dataResource = ArrayList<WelCardUsedDetailBean>()
    /**
     * A null or empty argument still clears the old rows and leaves the list empty.
     */
    fun setNewData(d: ArrayList<WelCardUsedDetailBean>?) {
        this.dataResource.clear()
        if (!d.isNullOrEmpty()) {
            this.dataResource.addAll(d)
        }
        notifyDataSetChanged()
    }

    class ViewHolder(val B: UcenterWelfareCardUsedDetailAdapterBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UcenterWelfareCardUsedDetailAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataResource[position]
        // remark is the fallback label. opTypes 3, 4 and 8 overwrite it below; any other opType
        // keeps it, sets no icon and leaves prefix empty.
        holder.B.tvType.text = bean.remark
        holder.B.tvTime.text = bean.operateTime
        var prefix = ""
        when (bean.opType) {
            3 -> {
                holder.B.tvType.text = "绑定福利"
                Glide.with(holder.B.ivType).load(R.mipmap.res_card_log_bind_icon).into(holder.B.ivType)
                prefix = "+"
            }
            4 -> {
                holder.B.tvType.text = "订单抵扣"
                Glide.with(holder.B.ivType).load(R.mipmap.res_card_log_deduct_icon).into(holder.B.ivType)
                prefix = "-"
            }
            8 -> {
                holder.B.tvType.text = "订单退还"
                Glide.with(holder.B.ivType).load(R.mipmap.res_card_log_return_icon).into(holder.B.ivType)
                prefix = "+"
            }
        }

        // Binding records (opType 3) show no amount.
        if (bean.opType == 3) {
            holder.B.tvCount.text = ""
        } else {
            // For cardType 1 the amount is divided by 100 and shown with two decimals: an opType 4
            // record with amountChange 1250 shows "-12.50". A null amountChange leaves tvCount as
            // it was.
            if (bean.cardType == 1) {
                bean.amountChange?.also {
                    val df = DecimalFormat("0.00")
                    val format = df.format(it / 100.0)
                    holder.B.tvCount.text = "${prefix}${format}"
                }
            } else {
                // Other card types show the raw value after the sign, e.g. "+3" for an opType 8
                // record with amountChange 3.
                holder.B.tvCount.text = "${prefix}${bean.amountChange}"
            }

        }


    }

    override fun getItemCount(): Int {
        return dataResource.size
    }
}
