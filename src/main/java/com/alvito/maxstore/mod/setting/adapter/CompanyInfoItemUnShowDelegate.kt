/*
 * Binds a compact company row that shows only the selection state and reacts to taps, with no
 * name, logo or card strip. It uses the same isDefault == 1 styling as CompanyInfoItemDelegate. A
 * tap on a non-default row marks the item as default and reports it at once, with no confirmation
 * popup.
 */
package com.alvito.maxstore.mod.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.lib.under.model.CompanyInfoBean
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingCompanyInfoUnShowDelegateBinding
import com.drakeet.multitype.ItemViewDelegate

class CompanyInfoItemUnShowDelegate(callback: CompanyInfoItemDelegate.ItemActionCallback) :
    ItemViewDelegate<CompanyInfoBean, CompanyInfoItemUnShowDelegate.ViewHolder>() {
    /**
     * Typed as CompanyInfoItemDelegate's interface, so one listener can serve both company row
     * layouts.
     */
    val callback: CompanyInfoItemDelegate.ItemActionCallback = callback

    interface ItemActionCallback {
        fun onItemSelect(item: CompanyInfoBean)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val binding = SettingCompanyInfoUnShowDelegateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CompanyInfoBean) {
        // Any isDefault other than 1 gets the unselected look. Both branches set the icon,
        // background and stroke, so a recycled holder shows no leftover styling.
        if (item?.isDefault != 1) {
            holder.bind.ivSelect.visibility = View.GONE
            holder.bind.easyRlCompanyInfoItem.setBackgroundResource(R.drawable.setting_company_info_item_unselect_bg)
            holder.bind.root.setStrokeColor(
                ContextCompat.getColor(
                    holder.bind.root.getContext(),
                    R.color.col_ffffff
                )
            );
        } else {
            holder.bind.ivSelect.visibility = View.VISIBLE
            holder.bind.ivSelect.setImageResource(R.mipmap.res_multiple_choice)
            holder.bind.easyRlCompanyInfoItem.setBackgroundResource(R.drawable.setting_company_info_item_bg)
            holder.bind.root.setStrokeColor(
                ContextCompat.getColor(
                    holder.bind.root.getContext(),
                    R.color.col_3fa6ff
                )
            );
        }

        holder.bind.root.setOnClickListener {
            doSelect(item)
        }
    }

    /**
     * Sets isDefault to 1 on the tapped item before reporting it. Only this item is changed, and
     * no rebind is requested here, so the row keeps its unselected look until the list binds it
     * again.
     */
    private fun doSelect(item: CompanyInfoBean){
        if (item?.isDefault != 1) {
            item?.isDefault = 1
           callback.onItemSelect(item!!)
        }
    }

    class ViewHolder(val bind: SettingCompanyInfoUnShowDelegateBinding) :
        RecyclerView.ViewHolder(bind.root)
}
