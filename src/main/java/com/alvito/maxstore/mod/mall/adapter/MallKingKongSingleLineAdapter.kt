/*
 * Lays out one row of nav-grid entries whose cells share the screen width equally, each showing a
 * name, an image and an optional hot badge. A tap first sends a tracking event, then opens the
 * entry's resolved link in a web page. Links on the oauth authorize path need a logged-in member:
 * the member's token is appended, or, if logged out, the login page opens and a store-page refresh
 * event is posted once login succeeds.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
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
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.databinding.MallKkAdapterBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

/**
 * 单排KK
 */
class MallKingKongSingleLineAdapter
    (
    val dataResource: ArrayList<CmsNavGridSuperKKSenior>,
    val floorNum: String?
) : RecyclerView.Adapter<MallKingKongSingleLineAdapter.ViewHolder>() {

    class ViewHolder(val B: MallKkAdapterBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            MallKkAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layoutParams = holder.B.root.layoutParams
        val count = dataResource.size
        // The screen width less 10dp on each side is split among all entries; a 1080px screen at
        // density 3 with 4 entries gives (1080 − 2×30) / 4 = 255px. count is never zero here,
        // because an empty list makes getItemCount return 0 and nothing is bound.
        val everyWidth: Int =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 2) / count
        layoutParams.width = everyWidth
        holder.B.root.layoutParams = layoutParams
        // English names may wrap to two lines; other languages stay on one.
        if (LanguageUtil.isEN()) {
            holder.B.tvName.maxLines = 2
        } else {
            holder.B.tvName.maxLines = 1
        }
        val item = dataResource[position]
        // An empty name is set explicitly to "", so a recycled holder does not keep the previous
        // entry's text.
        if (!TextUtils.isEmpty(item.name)) {
            holder.B.tvName.text = item.name.toString()
        } else {
            holder.B.tvName.text = ""
        }
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.B.ivImage).load(item.imgUrl).into(holder.B.ivImage)
        } else {
            // Cancels any pending Glide load and drops the drawable, so a recycled cell shows no
            // earlier image.
            Glide.with(holder.B.ivImage).clear(holder.B.ivImage)
            holder.B.ivImage.setImageDrawable(null)
        }
        if (!TextUtils.isEmpty(item.hotUrl)) {
            holder.B.ivHot.visibility = View.VISIBLE
            Glide.with(holder.B.ivHot).load(item.hotUrl).into(holder.B.ivHot)
        } else {
            // GONE takes the badge out of the layout as well as hiding it.
            holder.B.ivHot.visibility = View.GONE
        }
        holder.B.root.setOnClickListener {
            // Tracking runs before the link check, so taps on entries without a link are still
            // recorded.
            updateElementClick(item, position + 1)
            if (item.linkUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // The link is resolved from linkType, linkUrl and linkObject, passed through
            // URLConfig.getCorrectURL, and then given the member's token as the dfflone parameter.
            if (item.linkUrl!!.contains("/max/oauth/authorize")) {
                if (MemberInfoManager.isLogin()) {
                    StartPageUtils.startWebPage(
                        holder.B.root.context,
                        URLConfig.getCorrectURL(
                            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(item.linkType, item.linkUrl, item.linkObject)
                        ) + "&dfflone=" + MemberInfoManager.domainInfo?.token, "", true, false
                    )
                } else {
                    // After a successful login the link is not opened; the user has to tap again.
                    goLogin(holder.B.root.context)
                }
            } else {
                StartPageUtils.startWebPage(
                    holder.B.root.context,
                    URLConfig.getCorrectURL(
                        DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(item.linkType, item.linkUrl, item.linkObject)
                    ), "", true, false
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    // Payload combines the current CMS page config, fixed module and element names, the entry's
    // own HPBanenrNum, name and link, and this adapter's floorNum.
    private fun updateElementClick(item: CmsNavGridSuperKKSenior, position: Int) {
        val json = JSONObject()
        json.put("df_pagename", CMSPageConfig.pageName)
        json.put("df_pageType", CMSPageConfig.pageTypeName)
        json.put("df_modulename", "超级金刚区")
        json.put("df_elementname", "点击超级金刚区")
        json.put("df_HPBanenrNum", item.HPBanenrNum)
        json.put("df_contentTitle", item.name)
        json.put("df_JumpAddress", item.linkUrl)
        json.put("df_floorNum", this.floorNum)
        Tracking.elementClickCms(json)
    }


    private fun goLogin(context: Context) {
        // The for-result flag is set so that the callback below receives the login page's result.
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // refresh the store page once the login has succeeded
                    if (ForLoginResultConfig.parseLoginResponse(data)) {
                        // Nothing is posted when parseLoginResponse returns false.
                        LiveEventBus.get(
                            "event_refresh_max_store_page",
                            Boolean::class.java
                        ).post(true)
                    }
                }
            })
    }
}
