/*
 * Shows CMS nav entries as fixed-width cells sized so that five fit across the screen, each with a
 * name, an image and a tap that opens its linkUrl in a web page.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.databinding.MallKkType3AdapterBinding
import com.alvito.maxstore.mod.mall.model.CmsKKSenior

/**
 * 第三种KK样式
 */
class MallKingKongType3Adapter
    (
    val tabName: String?,
    val dataResource: ArrayList<CmsKKSenior>,
    val floorNum: String?
) : RecyclerView.Adapter<MallKingKongType3Adapter.ViewHolder>() {

    class ViewHolder(val B: MallKkType3AdapterBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            MallKkType3AdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layoutParams = holder.B.root.layoutParams
        // Five 10dp gaps are taken from the screen width and the rest is split five ways; on a
        // 1080px screen at density 3, (1080 − 5×30) / 5 = 186px. The width does not depend on the
        // list size.
        val everyWidth: Int =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 5) / 5
        layoutParams.width = everyWidth
        holder.B.root.layoutParams = layoutParams
        // English names may wrap to two lines; other languages stay on one.
        if (LanguageUtil.isEN()) {
            holder.B.tvName.maxLines = 2
        } else {
            holder.B.tvName.maxLines = 1
        }

        val item = dataResource[position]
        if (!TextUtils.isEmpty(item.name)) {
            holder.B.tvName.text = item.name.toString()
        }
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.B.ivImage).load(item.imgUrl).into(holder.B.ivImage)
        }
        holder.B.root.setOnClickListener {
            // Unlike the first style, a tap here sends no tracking event.
            StartPageUtils.startWebPage(holder.B.root.context, item.linkUrl, "", true, false)
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }
}
