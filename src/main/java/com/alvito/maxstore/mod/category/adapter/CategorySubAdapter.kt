/*
 * Shows sub-category tiles, each with a name and a logo, in a RecyclerView. setNewData fills the
 * shared dataResource list, and both binding and getItemCount read from it. Tapping a tile opens a
 * web page and sends a click-tracking event; the event's position label comes from getHPBannerNum.
 * A long press passes the item to onLongClickListener, which the owner assigns.
 */
package com.alvito.maxstore.mod.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.CategoryBean
import com.alvito.maxstore.mod.category.databinding.CategoryRightSubAdapterBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject

class CategorySubAdapter : RecyclerView.Adapter<CategorySubAdapter.ViewHolder>() {

    /**
     * Holds the items currently shown; only setNewData replaces its contents.
     */
    private val dataResource = ArrayList<CategoryBean>()

    /**
     * The default does nothing, so a long press has no effect until the owner assigns a handler.
     */
    var onLongClickListener: (CategoryBean) -> Unit = {}

    /**
     * 设置新的分类子集列表
     */
    fun setNewData(subCategoryList: ArrayList<CategoryBean>?) {

        // A null or empty list leaves the previous items on screen rather than clearing them.
        if (subCategoryList.isNullOrEmpty()) {
            return
        }

        dataResource.clear()
        dataResource.addAll(subCategoryList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CategoryRightSubAdapterBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataResource[position]
        updateItemTitleName(holder, bean)
        updateItemLogoView(holder, bean)
        // The position is captured at bind time and is only used to build the tracking label.
        initItemClickListener(holder, bean, position)
    }

    private fun initItemClickListener(
        holder: ViewHolder,
        item: CategoryBean,
        position: Int
    ) {
        holder.itemView.setOnClickListener {
            // Recommended items open their own linkUrl; the other branch builds a product-list URL
            // from parentId, channelId and id.
            if (item.isHotRecommend) {//推荐专题
                StartPageUtils.startWebPage(holder.itemView.context, item.linkUrl)

                reportElementClick(
                    moduleName = TrackingNames.Modules.classifiedPageRecommendsCollection.value,
                    elementName = TrackingNames.Elements.clickSecondaryCategory.value,
                    contentTitle = item.name,
                    contentSubtitle = item.parentName,
                    jumpAddress = item.linkUrl,
                    hPbanenrNum = getHPBannerNum(position)
                )
            } else {
                val url =
                    "${EnvStoreProvider.getBaseUrl()}/shopMall/product/list?categoryId=${item.parentId}&channelId=${item.channelId}&subId=${item.id}"
                StartPageUtils.startWebPage(holder.itemView.context as AppCompatActivity, url)

                // Here the tracking jump address is the built URL, not item.linkUrl.
                reportElementClick(
                    moduleName = TrackingNames.Modules.secondaryCategory.value,
                    elementName = TrackingNames.Elements.clickSecondaryCategory.value,
                    contentTitle = item.name,
                    contentSubtitle = item.parentName,
                    jumpAddress = url,
                    hPbanenrNum = getHPBannerNum(position)
                )
            }

        }
        holder.itemView.setOnLongClickListener {
            onLongClickListener(item)
            // Returning false tells Android the long click was not consumed by this listener.
            false
        }
    }

    /**
     * Turns a zero-based position into a 1-based "row-column" label for a three-column grid. For
     * position 4, the row is 4/3+1=2 and the column is 5%3=2, giving "2-2". For position 5,
     * (5+1)%3 is 0, so the column becomes 3 and the label is "2-3".
     */
    private fun getHPBannerNum(position: Int): String {
        val rowsNum = position / 3 + 1
        val colsNum = (position + 1) % 3

        return "$rowsNum-${if (colsNum != 0) colsNum else 3}"
    }

    private fun updateItemLogoView(
        holder: ViewHolder,
        item: CategoryBean
    ) {
        // The category placeholder image is shown until imgUrl finishes loading into ivLogo.
        Glide.with(holder.binding.ivLogo).load(item.imgUrl)
            .placeholder(R.mipmap.icon_default_category).into(holder.binding.ivLogo)
    }


    private fun updateItemTitleName(
        holder: ViewHolder,
        item: CategoryBean
    ) {
        holder.binding.tvTabName.text = item.name

    }

    override fun getItemCount() = dataResource.size


    //点击埋点
    private fun reportElementClick(
        moduleName: String?,
        elementName: String?,
        contentTitle: String? = null,
        contentSubtitle: String? = null,
        jumpAddress: String? = null,
        hPbanenrNum: String? = null
    ) {
        // The page name is always categoryPage, and the module and element names are put
        // unchanged. The four optional content fields are added only when they are non-empty.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", TrackingNames.Pages.categoryPage.value)
        jsonObject.put("df_modulename", moduleName)
        jsonObject.put("df_elementname", elementName)

        if (contentTitle.isNullOrEmpty().not()) jsonObject.put("df_contentTitle", contentTitle)
        if (contentSubtitle.isNullOrEmpty().not()) jsonObject.put("df_contentSubtitle", contentSubtitle)
        if (jumpAddress.isNullOrEmpty().not()) jsonObject.put("df_JumpAddress", jumpAddress)
        if (hPbanenrNum.isNullOrEmpty().not()) jsonObject.put("df_HPbanenrNum", hPbanenrNum)


        Tracking.elementClickCms(jsonObject)
    }

    /**
     * Keeps the view binding so the bind code can reach ivLogo and tvTabName directly.
     */
    class ViewHolder(val binding: CategoryRightSubAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
