/*
 * Shows the common-functions block of the user center as a nested vertical RecyclerView. Its
 * UCenterFunctionAdapter is filled from the functions list of a UCenterFuncInfoBean.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterFuncInfoBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexFunctionDelegateBinding
import com.drakeet.multitype.ItemViewDelegate

/**
 * 常用功能列表
 */
class UCenterFunctionDelegate : ItemViewDelegate<UCenterComponentBean, UCenterFunctionDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            UcenterIndexFunctionDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UCenterComponentBean) {
        // The delegate is typed on the general component bean, so other subtypes leave the view
        // unchanged.
        if (item !is UCenterFuncInfoBean) return
        holder.B.rvFunction.layoutManager = LinearLayoutManager(holder.B.rvFunction.context, LinearLayoutManager.VERTICAL, false)
        // A fresh adapter and layout manager are made on every bind, so a recycled holder never
        // keeps the previous item's entries. A null or empty functions list leaves the fresh
        // adapter empty.
        val adapter = UCenterFunctionAdapter()
        adapter.setNewData(item.functions)
        holder.B.rvFunction.adapter = adapter

    }

    class ViewHolder(val B: UcenterIndexFunctionDelegateBinding) : RecyclerView.ViewHolder(B.root)

}
