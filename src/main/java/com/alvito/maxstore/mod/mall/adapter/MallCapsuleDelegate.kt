/*
 * Renders a CMS capsule component as a row. It checks the content first, optionally shows a
 * clickable background image sized to the screen width, then fills a horizontal RecyclerView with
 * MallCapsuleAdapter cells. Some content is rejected: content that is not a capsule bean, or that
 * has fewer than four pictures. In that case the component is posted on the
 * "mall_refresh_cms_page" LiveEventBus channel after 50 ms, and the bind returns without touching
 * the views. The hasBackground flag is set here only when a background link exists, and it is
 * passed down so the child adapter can choose its spacing and tracking content. Each bind builds a
 * new layout manager and adapter for the inner list.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCapsuleContentBean
import com.alvito.cms.components.model.OperationPic
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallCapsuleDelegateBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus

import org.json.JSONObject

class MallCapsuleDelegate(val fragment: Fragment) :
    ItemViewDelegate<CmsComponentBean, MallCapsuleDelegate.ViewHolder>() {

    class ViewHolder(val B: MallCapsuleDelegateBinding) :
        RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding =
            MallCapsuleDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // A component whose content is some other bean type is not drawn here; it is sent back on
        // the page-refresh channel instead.
        if (item.content !is CmsComponentCapsuleContentBean) {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page")
                .postDelay(item, 50)
            return
        }

        val content: CmsComponentCapsuleContentBean =
            item.content as CmsComponentCapsuleContentBean

        // Null, empty, or one to three pictures all take this path. Because of this check, the
        // later `!!` on operationPic is guaranteed non-null with at least four entries.
        if (content.operationPic.isNullOrEmpty() || content.operationPic!!.size < 4) {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page")
                .postDelay(item, 50)
            return
        }


        with(holder) {
            // Rows are recycled, so visibility is reset on every successful bind.
            itemView.visibility = View.VISIBLE
            // This stays false unless the config has a non-empty backgroundLink.
            var hasBackground = false

            content.backgroundConfig?.let { config ->
                if (!config.backgroundLink.isNullOrEmpty()) {
                    hasBackground = true
                    B.easyIvCapsuleBg.visibility = View.VISIBLE
                    Glide.with(B.easyIvCapsuleBg)
                        .load(config.backgroundLink)
                        .placeholder(R.mipmap.main_mall_place_holder).into(B.easyIvCapsuleBg)


                    // 计算背景图片的高度
                    runCatching {
                        // If backgroundHeight is missing or its conversion throws, runCatching
                        // drops the error and the image keeps its current layout size.
                        config.backgroundHeight?.toInt()?.let { backgroundHeight ->
                            val bgLayoutParams = B.easyIvCapsuleBg.layoutParams.apply {
                                width = ScreenUtils.getScreenWidth()
                                // The height scales with screen width by the ratio
                                // backgroundHeight/1065. For example, a 1080px screen with
                                // backgroundHeight 426 gives 1080 × 0.4 = 432px.
                                height =
                                    (width * (backgroundHeight / 1065f)).toInt()
                            }

                            B.easyIvCapsuleBg.layoutParams = bgLayoutParams
                        }
                    }

                    // A background click resolves its own link the same way the cells do, and
                    // tracks it under the goodsSlider2Bg element name with the config's title.
                    B.easyIvCapsuleBg.setOnClickListener { view ->
                        val url = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                            config.linkType,
                            config.linkUrl,
                            config.linkObject
                        )
                        val correctURL = URLConfig.getCorrectURL(url)

                        StartPageUtils.startWebPage(
                            view.context, correctURL, "", LoadingDelegate.typePartLoading
                        )

                        val extensionTrackMap = JSONObject()
                        extensionTrackMap.put("df_pagename", CMSPageConfig.pageName)
                        extensionTrackMap.put("df_pageType", CMSPageConfig.pageTypeName)
                        extensionTrackMap.put("df_modulename", TrackingNames.Modules.mallCapsule.value)
                        extensionTrackMap.put("df_elementname", TrackingNames.Elements.goodsSlider2Bg.value)
                        extensionTrackMap.put("df_JumpAddress", correctURL)
                        extensionTrackMap.put("df_floorNum", item.floorNum)
                        extensionTrackMap.put("df_contentTitle", config.titleName)
                        Tracking.elementClickCms(extensionTrackMap)
                    }
                } else {
                    // A config without a link hides the background image, and hasBackground stays
                    // false.
                    B.easyIvCapsuleBg.visibility = View.GONE
                }
            } ?: let {
                // With no background config at all, the image is hidden as well.
                B.easyIvCapsuleBg.visibility = View.GONE
            }


            // The final hasBackground value is handed down so the cells choose their spacing after
            // the background decision is made.
            initRecycleView(holder, content.operationPic!!, hasBackground, item.floorNum, content)
        }
    }

    /**
     * Called on every bind. It replaces the inner list's layout manager and adapter, so a recycled
     * row never shows the previous component's pictures.
     */
    private fun initRecycleView(
        holder: ViewHolder,
        operationPics: ArrayList<OperationPic>,
        hasBackground: Boolean,
        floorNum: String?,
        content: CmsComponentCapsuleContentBean
    ) {
        val rv: RecyclerView = holder.B.recyclerView
        // Horizontal and not reversed, so the first picture sits at the left edge.
        val mLayoutManager = LinearLayoutManager(
            rv.context, RecyclerView.HORIZONTAL, false
        )

        rv.layoutManager = mLayoutManager

        val adapter = MallCapsuleAdapter(
            hasBackground,
            operationPics,
            floorNum,
            content,
        )

        rv.adapter = adapter
    }
}
