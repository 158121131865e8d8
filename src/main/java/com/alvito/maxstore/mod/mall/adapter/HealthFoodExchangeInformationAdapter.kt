/*
 * Binds a list of HealthFoodGood entries to exchange-information rows. onCreateViewHolder inflates
 * one item binding per holder, getItemCount reports the list size, and onBindViewHolder copies the
 * item at each position into the row's three text views.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.maxstore.mod.mall.databinding.MallExchangeInformationItemBinding
import com.alvito.maxstore.mod.mall.model.HealthFoodGood

class HealthFoodExchangeInformationAdapter(private val healthGoodsList : ArrayList<HealthFoodGood>) : RecyclerView.Adapter<HealthFoodExchangeInformationAdapter.ViewHolder>(){

    class ViewHolder(val binding: MallExchangeInformationItemBinding) : BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =  MallExchangeInformationItemBinding.inflate(LayoutInflater.from(parent.context) ,parent, false )
        return  ViewHolder(binding)
    }

    /**
     * Reads the list size on each call, so items added to the list appear only after the adapter
     * is notified.
     */
    override fun getItemCount() = healthGoodsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = healthGoodsList[position]
        // A goodsType of 0 shows the first label character; any other value, including negative
        // ones, shows the second.
        holder.binding.easyTvExchangeTitle.text = if(item.goodsType == 0) "券" else "兑"
        holder.binding.easyTvExchangeDiscount.text = item.discountName
        holder.binding.easyTvExchangeContent.text = item.name
    }
}
