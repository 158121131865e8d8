/*
 * Binds a list of CMS grid entries into a RecyclerView, one cell per entry, each showing a name,
 * an image and an optional badge image. A tap on a cell first sends a tracking event with the
 * 1-based position and floorNum, then opens the entry's link as a web page. Links whose URL
 * contains the authorize path need a session. When logged in, the member token is appended as the
 * dfflone parameter. Otherwise the login page is started, and a successful result posts a
 * page-refresh event.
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
import com.alvito.maxstore.mod.mall.databinding.MallKkSingleline1AdapterBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.ArrayList

import org.json.JSONObject

/**
 * The list is kept by reference and its size is the item count, so changes to it need the usual
 * notify calls before the RecyclerView sees them.
 */
class MallKingKongSingleLine1Adapter(
    val dataResource: ArrayList<CmsNavGridSuperKKSenior>,
    val floorNum: String?
) : RecyclerView.Adapter<MallKingKongSingleLine1Adapter.ViewHolder>() {

    class ViewHolder(val B: MallKkSingleline1AdapterBinding) : RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the view itself; passing the parent
         * still lets the XML layout params apply.
         */
        val b = MallKkSingleline1AdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataResource!![position]
        // Cells are recycled, so each field is either set or reset here; an empty name blanks the
        // text left by the previous entry.
        if (!TextUtils.isEmpty(item.name)) {
            holder.B.apply {
                tvName.text = item.name
            }
        } else {
            holder.B.tvName.text = ""
        }
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.B.ivImage).load(item.imgUrl).into(holder.B.ivImage)
        } else {
            // Clearing cancels any pending Glide request on this recycled view, so an older image
            // cannot arrive after the reset.
            Glide.with(holder.B.ivImage).clear(holder.B.ivImage)
            holder.B.ivImage.setImageDrawable(null)
        }
        holder.B.apply {
            if (!TextUtils.isEmpty(item.hotUrl)) {
                // The badge's visibility is set on both branches, so a recycled cell never keeps a
                // badge from an earlier entry.
                ivHot.visibility = View.VISIBLE
                Glide.with(ivHot).load(item.hotUrl).into(ivHot)
            } else {
                ivHot.visibility = View.GONE
            }
        }
        // The listener is replaced on every bind, and it captures the item and position of this
        // bind.
        holder.B.root.setOnClickListener {
            // Tracking runs before the empty-link check, so taps on entries with no link are still
            // reported; the third cell (position 2) reports 3.
            updateElementClick(item, position + 1)
            if (item.linkUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // The non-null assertion holds because the null or empty case returned just above.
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
                // Any other link opens its resolved URL directly, whether or not a member is
                // logged in.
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

    override fun getItemCount(): Int {
        return dataResource.size
    }

    /**
     * The for-result flag makes the login page return a result to this callback. Only a result
     * that parseLoginResponse accepts posts true to the refresh event, and any other result is
     * ignored.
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
     * Builds the click payload with fixed module and element names. With org.json, putting a null
     * value removes the key, so a null name, link or floorNum leaves that key out.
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
}
