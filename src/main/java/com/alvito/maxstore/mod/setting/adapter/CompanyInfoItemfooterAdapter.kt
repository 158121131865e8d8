/*
 * Renders a footer row under a list of bound cards. It inflates the tips layout, shows a card
 * total fixed when the delegate is built, and sends any tap on the row to the shared card-list
 * click callback.
 */
package com.alvito.maxstore.mod.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.under.model.BindCardInfo
import com.alvito.maxstore.mod.setting.databinding.SettingCompanyInfoItemTipsBinding
import com.drakeet.multitype.ItemViewDelegate

/**
 * 底部adapter
 */
class CompanyInfoItemfooterAdapter(
    private val bindCardInfoListSize: Int,
    private val cardListClickCallback: CompanyInfoItemDelegate.CardListClickCallback
) : ItemViewDelegate<BindCardInfo, CompanyInfoItemfooterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding =
            SettingCompanyInfoItemTipsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BindCardInfo) {
        // The total comes from the constructor, not from the bound item, so rebinding never
        // changes it. A list that later grows or shrinks keeps the old number until a new delegate
        // is built.
        holder.binding.tvCardSum.text = "共${bindCardInfoListSize}张"
        //查看所有企业卡
        holder.binding.root.setOnClickListener {
            // The callback gets no item or position, so the receiver cannot tell this row from a
            // card row.
            cardListClickCallback.onItemClick()
        }
    }

    class ViewHolder(val binding: SettingCompanyInfoItemTipsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
