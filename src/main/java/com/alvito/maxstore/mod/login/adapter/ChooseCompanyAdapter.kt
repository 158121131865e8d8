/*
 * Shows a RecyclerView list of companies, one row per entry with its name, and passes the tapped
 * row's company id to a registered ItemClickCallback. A null list gives zero rows. Taps do nothing
 * until a callback is set through addCallback or the field.
 */
package com.alvito.maxstore.mod.login.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.login.bean.BelongCompanyBean
import com.alvito.maxstore.mod.login.databinding.LoginChooseCompanyAdapterBinding
import com.growingio.android.sdk.autoburry.VdsAgent

class ChooseCompanyAdapter(var list: List<BelongCompanyBean>?) :
    RecyclerView.Adapter<ChooseCompanyAdapter.ViewHolder>() {

    var callback: ItemClickCallback? = null

    fun addCallback(c: ItemClickCallback) {
        this.callback = c
    }

    class ViewHolder(val B: LoginChooseCompanyAdapterBinding) :
        RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LoginChooseCompanyAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list?.get(position)
        holder.B.tvName.text = bean?.companyName
        // The listener captures the bean and position from this bind, so the id reported is the
        // one from when the row was last bound.
        holder.itemView.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            if (list != null && list?.get(position) != null) {
                callback?.onItemClick(bean?.companyId)
            }
        }
    }

    override fun getItemCount() = list?.size ?: 0

    interface ItemClickCallback {
        fun onItemClick(id: Long?)
    }

}
