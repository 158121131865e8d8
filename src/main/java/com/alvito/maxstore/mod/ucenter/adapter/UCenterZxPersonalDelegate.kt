/*
 * Delegate for PersonalInfoBean items that inflates the empty index layout and binds nothing. Each
 * such item takes up whatever that layout defines and shows no data from the bean.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.mod.ucenter.bean.PersonalInfoBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexEmptyDelegateBinding
import com.drakeet.multitype.ItemViewDelegate

/**
 * 新版UC主页--个人信息
 */
class UCenterZxPersonalDelegate :
    ItemViewDelegate<PersonalInfoBean, UCenterZxPersonalDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = UcenterIndexEmptyDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The bean is ignored, so rebinding never changes the view.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: PersonalInfoBean) {
    }

    class ViewHolder(val B: UcenterIndexEmptyDelegateBinding) : RecyclerView.ViewHolder(B.root)
}
