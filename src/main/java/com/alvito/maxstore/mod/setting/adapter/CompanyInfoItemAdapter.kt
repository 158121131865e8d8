/*
 * Binds one bound card inside a company's horizontal card strip. The card's type picks the layout:
 * type 1 fills the card-balance row with the balance divided by 100, and type 2 fills the sub-card
 * row with the raw balance. Name and number are written only when present. Every tap on the row
 * goes to the callback given at construction; the item is not passed along, so the receiver cannot
 * tell which card was tapped.
 */
package com.alvito.maxstore.mod.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.lib.under.model.BindCardInfo
import com.alvito.maxstore.mod.setting.databinding.SettingCompanyInfoItemBinding
import com.drakeet.multitype.ItemViewDelegate
import java.text.DecimalFormat

class CompanyInfoItemAdapter(cardListClickCallback: CompanyInfoItemDelegate.CardListClickCallback) :
    ItemViewDelegate<BindCardInfo, CompanyInfoItemAdapter.ViewHolder>() {
    private val cardListClickCallback =  cardListClickCallback
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val binding = SettingCompanyInfoItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BindCardInfo) {
        // A type other than 1 or 2 runs neither branch, so a recycled holder keeps the visibility
        // and texts from its previous card.
        when(item.type){
            //type 1,时间卡，余额除以100后显示
            //type 2,子卡，余额直接显示
            1 -> {
                showTimeCard(holder,item)
            }
            2 -> {
                showSubCard(holder,item)
            }
        }

        // The listener is replaced on each bind and calls the same callback for every card in the
        // strip.
        holder.binding.root.setOnClickListener {
            cardListClickCallback.onItemClick()
        }
    }


    /**
     * Sub-card layout: the sub-card balance row is shown, the card-balance row is hidden, and the
     * balance is printed with its own toString with no scaling.
     */
    private fun showSubCard(holder: ViewHolder, item: BindCardInfo) {
        holder.binding.llSubCardBalance.visibility = View.VISIBLE
        holder.binding.llCardBalance.visibility = View.GONE
        item.kindName?.let {
            // A null or empty kindName leaves the previous name text in place rather than clearing
            // it.
            if(!it.isNullOrEmpty()) holder.binding.easyTvCardName.text = it
        }
        item.balance?.let {
            holder.binding.tvSubCardBalanceValue.text = it.toString()
        }

        item.cardNo?.let {
            holder.binding.tvCardNumValue.text = it.toString()
        }
    }

    private fun showTimeCard(holder: ViewHolder, item: BindCardInfo) {
        holder.binding.llCardBalance.visibility = View.VISIBLE
        holder.binding.llSubCardBalance.visibility = View.GONE
        item.kindName?.let {
            if(!it.isNullOrEmpty()) holder.binding.easyTvCardName.text = it
        }
        item.balance?.let {
            // The balance is scaled down by 100 and always printed with two decimals. For example,
            // 12345 becomes "123.45", 5 becomes "0.05" and 0 becomes "0.00".
            val df = DecimalFormat("0.00")
            val price = df.format(it.div(100.0))
            holder.binding.tvCardBalanceValue.text = price
        }

        item.cardNo?.let {
            holder.binding.tvCardNumValue.text = it.toString()
        }
    }

    class ViewHolder(val binding: SettingCompanyInfoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
