/*
 * Binds each capsule picture into a cell of a horizontal list: it sets the cell's padding from its
 * position, loads the image with Glide, shows or hides a name tag, and on click opens a web page
 * and sends a tracking event. The spacing has three cases by list size. More than four items get
 * fixed 6dp gaps. Exactly four items split the leftover screen width into three equal gaps. Fewer
 * than four leave the padding as it is. MallCapsuleDelegate passes in the list, floor number,
 * background flag and content bean, and this adapter only reads them.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentCapsuleContentBean
import com.alvito.cms.components.model.OperationPic
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.mall.databinding.MallCapsuleItemBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.json.JSONObject

/**
 * hasBackground changes the gap maths for four items and decides whether df_content carries the
 * background title; content is read only for that title.
 */
class MallCapsuleAdapter(
    val hasBackground: Boolean,
    val operationPics: ArrayList<OperationPic>,
    val floorNum: String?,
    val content: CmsComponentCapsuleContentBean
) : RecyclerView.Adapter<MallCapsuleAdapter.ViewHolder>() {

    /**
     * The holder keeps the generated binding so bind can reach the image and name views directly.
     */
    class ViewHolder(val B: MallCapsuleItemBinding) :
        RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            MallCapsuleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = operationPics[position] ?: return

        if (hasBackground) {
            // With more than four items the row scrolls, so each cell gets a fixed 6dp gap on the
            // right, and the first cell also gets a 10dp lead on the left.
            if (operationPics.size > 4) {
                if (position == 0) {
                    holder.itemView.setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(6f), 0)
                } else {
                    holder.itemView.setPadding(0, 0, SizeUtils.dp2px(6f), 0)
                }
            } else if (operationPics.size == 4) {
                // Four fixed 78dp cells fill the screen, and the width left over is split into
                // three gaps. For example, on a 1080px screen at density 3: (1080 − 120 − 4×234) /
                // 3 = 24 / 3 = 8px.
                val margin = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f) - SizeUtils.dp2px(78f) * 4) / 3)

                when (position) {
                    0 -> {
                        holder.itemView.setPadding(SizeUtils.dp2px(10f), 0, margin, 0)
                    }

                    1, 2 -> {
                        holder.itemView.setPadding(0, 0, margin, 0)
                    }

                    3 -> {
                        // The last cell ends with 10dp on the right, matching the 10dp lead of the
                        // first cell.
                        holder.itemView.setPadding(0, 0, SizeUtils.dp2px(10f), 0)
                    }
                }
            }
        } else {
            if (operationPics.size > 4) {
                if (position == 0) {
                    holder.itemView.setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(6f), 0)
                } else {
                    holder.itemView.setPadding(0, 0, SizeUtils.dp2px(6f), 0)
                }
            } else if (operationPics.size == 4) {
                // Without a background the reserved side space is 20dp instead of 40dp, so the
                // gaps are wider. On the same 1080px screen at density 3: (1080 − 60 − 936) / 3 =
                // 28px.
                val margin = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f) - SizeUtils.dp2px(78f) * 4) / 3)

                when (position) {
                    0 -> {
                        holder.itemView.setPadding(SizeUtils.dp2px(10f), 0, margin, 0)
                    }

                    1, 2 -> {
                        holder.itemView.setPadding(0, 0, margin, 0)
                    }

                    3 -> {
                        holder.itemView.setPadding(0, 0, SizeUtils.dp2px(10f), 0)
                    }
                }
            }
        }

        Glide.with(holder.B.root.context).load(item.imgUrl)
            .into(holder.B.easyIvCapsuleItemBg)
        // The name label appears only when the picture's tagShow flag is set; otherwise it is GONE
        // and takes no space.
        if (item.tagShow) {
            holder.B.easyTvOperationName.text = item.operationName
            holder.B.easyTvOperationName.visibility = View.VISIBLE
        } else {
            holder.B.easyTvOperationName.visibility = View.GONE
        }


        // The click target is resolved from linkType, linkUrl and linkObject, normalised by
        // URLConfig, and opened through StartPageUtils with the part-loading style. The same URL
        // is then recorded in tracking.
        holder.B.root.setOnClickListener { view ->
            val url = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                item.linkType,
                item.linkUrl,
                item.linkObject
            )
            val correctURL = URLConfig.getCorrectURL(url)
            StartPageUtils.startWebPage(
                view.context,
                correctURL,
                "",
                LoadingDelegate.typePartLoading
            )
                val extensionTrackMap = JSONObject()
                extensionTrackMap.put("df_pagename", CMSPageConfig.pageName)
                extensionTrackMap.put("df_pageType", CMSPageConfig.pageTypeName)
                extensionTrackMap.put("df_modulename", TrackingNames.Modules.mallCapsule.value)
                extensionTrackMap.put("df_elementname", TrackingNames.Elements.capsuleTag.value)
                extensionTrackMap.put("df_contentTitle", item.operationName)
                extensionTrackMap.put(
                    "df_content",
                    if (hasBackground) content.backgroundConfig?.titleName else ""
                )
                extensionTrackMap.put("df_JumpAddress", correctURL)
                // The banner number is 1-based, so the third cell (position 2) reports 3.
                extensionTrackMap.put("df_HPBanenrNum", position + 1)
                extensionTrackMap.put("df_floorNum", floorNum)


                // The event is sent after the page start has been requested.
                Tracking.elementClickCms(extensionTrackMap)
        }
    }

    override fun getItemCount(): Int {
        // One cell per operation picture, in list order.
        return operationPics.size
    }
}
