/*
 * Renders one bound card as a row in a multitype list. onBindViewHolder picks a layout by the
 * item's type: type 1 uses the money-balance container and type 2 uses the sub-card balance
 * container. Each branch shows one container, hides the other, and fills name, balance and card
 * number where present. Every row, whatever its type, reports taps through the shared card-list
 * callback.
 */
package com.alvito.maxstore.mod.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.under.model.BindCardInfo
import com.alvito.maxstore.mod.setting.databinding.SettingCompanySingleInfoItemBinding
import com.drakeet.multitype.ItemViewDelegate

import java.text.DecimalFormat

class CompanyInfoSingleItemAdapter(
    private val cardListClickCallback: CompanyInfoItemDelegate.CardListClickCallback
) : ItemViewDelegate<BindCardInfo, CompanyInfoSingleItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding =
            SettingCompanySingleInfoItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Any type other than 1 or 2 skips both branches. Such a row keeps whatever visibility and
     * text the recycled holder last showed, and only the click listener is set.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: BindCardInfo) {
        //储值卡，时间卡
        if (item.type == 1) {
            showTimeCard(holder, item)
            //次卡显示
        } else if (item.type == 2) {
            showSubCard(holder, item)
        }
        holder.binding.root.setOnClickListener {
            cardListClickCallback.onItemClick()
        }
    }

    /**
     * description: 次卡展示
     */
    private fun showSubCard(holder: ViewHolder, item: BindCardInfo) {
        // Both containers are set on every bind because holders are reused. Without the GONE, a
        // holder last used for a type 1 card would show both balances.
        holder.binding.llSubCardBalance.visibility = View.VISIBLE
        holder.binding.llCardBalance.visibility = View.GONE
        // Fields are written only when present. A null or empty value leaves the text from the
        // holder's previous card, not a blank.
        if (!item.kindName.isNullOrEmpty()) {
            holder.binding.easyTvCardName.text = item.kindName
        }
        if (item.balance != null) {
            // Unlike the type 1 branch, the balance is shown as the raw number, with no scaling or
            // decimal formatting.
            holder.binding.tvSubCardBalanceValue.text = item.balance.toString()
        }
        if (item.cardNo != null) {
            holder.binding.tvCardNumValue.text = item.cardNo.toString()
        }
    }

    /**
     * description: 储值卡，时间卡展示
     */
    private fun showTimeCard(holder: ViewHolder, item: BindCardInfo) {
        holder.binding.llCardBalance.visibility = View.VISIBLE
        holder.binding.llSubCardBalance.visibility = View.GONE
        if (!item.kindName.isNullOrEmpty()) {
            holder.binding.easyTvCardName.text = item.kindName
        }
        if (item.balance != null) {
            // The balance is divided by 100 and printed with exactly two decimals, so 12345 shows
            // as 123.45 and 5 shows as 0.05.
            val df = DecimalFormat("0.00")
            val money = df.format(item.balance?.let {
                it / 100.0
            })
            holder.binding.tvCardBalanceValue.text = money
        }
        if (item.cardNo != null) {
            holder.binding.tvCardNumValue.text = item.cardNo.toString()
        }
    }

    class ViewHolder(val binding: SettingCompanySingleInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
