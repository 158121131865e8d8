/*
 * Shows exactly two CMS grid entries side by side in a single RecyclerView row. getItemCount is
 * fixed at 1, and onBindViewHolder fills the left views from dataResource[0] and the right views
 * from dataResource[1]. Both indexes are read unconditionally, so the list must hold at least two
 * entries. Each half has its own click listener that sends a tracking event and then opens that
 * entry's link. As in the one-per-cell grid, authorize links append the member token when logged
 * in, and otherwise start the login page, which posts a refresh event on success.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.databinding.MallKkSingleline2AdapterBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.ArrayList

import org.json.JSONObject

/**
 * Only the first two elements of dataResource are read; any further entries are never shown.
 */
class MallKingKongSingleLine2Adapter(
    val dataResource: ArrayList<CmsNavGridSuperKKSenior>,
    val floorNum: String?
) : RecyclerView.Adapter<MallKingKongSingleLine2Adapter.ViewHolder>() {

    class ViewHolder(val B: MallKkSingleline2AdapterBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = MallKkSingleline2AdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The loop runs i = 0 and then i = 1, and the when picks the left or right block. The
        // effect is that the left half is bound, then the right, and the two halves share no
        // state.
        for (i in 0 until 2) {
            when (i) {
                0 -> {
                    // The index is fixed rather than taken from position, because the single row
                    // always shows the first entry on the left.
                    val item = dataResource[0]
                    holder.B.apply {
                        // Name and image are written only when non-empty; an empty value leaves
                        // whatever the view already shows.
                        if (!TextUtils.isEmpty(item.name)) {
                            holder.B.apply {
                                tvName.text = item.name
                            }
                        }
                        if (!TextUtils.isEmpty(item.imgUrl)) {
                            Glide.with(ivImage).load(item.imgUrl).into(ivImage)
                        }
                        // Badge visibility is set on both branches, so it always reflects the
                        // current entry.
                        if (!TextUtils.isEmpty(item.hotUrl)) {
                            ivLeftHot.visibility = View.VISIBLE
                            Glide.with(ivLeftHot).load(item.hotUrl).into(ivLeftHot)
                        } else {
                            ivLeftHot.visibility = View.GONE
                        }
                        // The listener sits on the left container, so a tap anywhere in that half
                        // counts as a click on entry 0.
                        rlLeft.setOnClickListener {
                            // position is always 0 here because the adapter has one item, so both
                            // halves report 1. The halves differ in the payload only through name,
                            // link and HPBanenrNum.
                            updateElementClick(item, position = position + 1)
                            if (item.linkUrl.isNullOrEmpty()) {
                                return@setOnClickListener
                            }
                            // The non-null assertion holds after the early return. An authorize
                            // link opens with the member token appended when logged in, or starts
                            // the login flow otherwise.
                            if (item.linkUrl!!.contains("/max/oauth/authorize")) {
                                //login
                                if (MemberInfoManager.isLogin()) {
                                    //已经登录
                                    StartPageUtils.startWebPage(
                                        holder.B.root.context,
                                        "${
                                            URLConfig.getCorrectURL(
                                                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                                                    item.linkType, item.linkUrl, item.linkObject
                                                )
                                            )
                                        }&dfflone=${MemberInfoManager.getDomainInfo()?.token}",
                                        "",
                                    )
                                } else {
                                    //未登录
                                    goLogin(holder.B.root.context)
                                }
                            } else {
                                // Other links open their resolved URL directly, with no login
                                // check.
                                StartPageUtils.startWebPage(
                                    holder.B.root.context,
                                    URLConfig.getCorrectURL(
                                        DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                                            item.linkType, item.linkUrl, item.linkObject
                                        )
                                    ), "",
                                    
                                )
                            }
                        }
                    }
                }

                // The right half mirrors the left, using the right-prefixed views and
                // dataResource[1].
                1 -> {
                    val item = dataResource[1]
                    holder.B.apply {
                        if (!TextUtils.isEmpty(item.name)) {
                            holder.B.apply {
                                tvRightName.text = item.name
                            }
                        }
                        if (!TextUtils.isEmpty(item.imgUrl)) {
                            // With the same write-only-when-non-empty rule, an empty image URL
                            // leaves the right image view untouched.
                            Glide.with(ivRightImage).load(item.imgUrl).into(ivRightImage)
                        }
                        if (!TextUtils.isEmpty(item.hotUrl)) {
                            ivRightHot.visibility = View.VISIBLE
                            Glide.with(ivRightHot).load(item.hotUrl).into(ivRightHot)
                        } else {
                            ivRightHot.visibility = View.GONE
                        }
                        // A separate listener captures the right entry, so taps on each half track
                        // and open their own link.
                        rlRight.setOnClickListener{
                            updateElementClick(item, position = position + 1)
                            if (item.linkUrl.isNullOrEmpty()) {
                                return@setOnClickListener
                            }
                            // The same authorize-path test decides between the token-appending
                            // branch and the login flow for the right entry.
                            if (item.linkUrl!!.contains("/max/oauth/authorize")) {
                                //login
                                if (MemberInfoManager.isLogin()) {
                                    //已经登录
                                    StartPageUtils.startWebPage(
                                        holder.B.root.context,
                                        "${
                                            URLConfig.getCorrectURL(
                                                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                                                    item.linkType, item.linkUrl, item.linkObject
                                                )
                                            )
                                        }&dfflone=${MemberInfoManager.getDomainInfo()?.token}",
                                        "",
                                    )
                                } else {
                                    //未登录
                                    goLogin(holder.B.root.context)
                                }
                            } else {
                                // A non-authorize link on the right opens directly, whatever the
                                // login state.
                                StartPageUtils.startWebPage(
                                    holder.B.root.context,
                                    URLConfig.getCorrectURL(
                                        DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                                            item.linkType, item.linkUrl, item.linkObject
                                        )
                                    ), "",
                                    
                                )
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * The login page is started with the for-result flag. Only a response that parseLoginResponse
     * accepts posts true on the refresh event; any other result is ignored.
     */
    private fun goLogin(context: Context) {
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true).start(
                context,
                object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java)
                                .post(true)
                        }
                    }
                })

    }

    /**
     * Builds the click payload with fixed module and element names plus the entry's fields and
     * floorNum. org.json drops any key whose value is null.
     */
    private fun updateElementClick(item: CmsNavGridSuperKKSenior, position: Int) {
        val argsKKItemClick = JSONObject()
        argsKKItemClick.put("df_pagename", CMSPageConfig.pageName)
        argsKKItemClick.put("df_pageType", CMSPageConfig.pageTypeName)
        argsKKItemClick.put("df_modulename", "超级金刚区")
        argsKKItemClick.put("df_elementname", "点击超级金刚区")
        argsKKItemClick.put("df_HPBanenrNum", item.HPBanenrNum)
        argsKKItemClick.put("df_contentTitle", item.name)
        argsKKItemClick.put("df_JumpAddress", item.linkUrl)
        argsKKItemClick.put("df_floorNum", floorNum)
        Tracking.elementClickCms(argsKKItemClick)
    }

    /**
     * Always one row, whatever the list size, because both entries are drawn inside that single
     * cell.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
