/*
 * Renders CMS shortcut tiles, each one fifth of the screen wide, showing a name, an icon and an
 * optional badge image. A tap first reports a tracking event, then opens the tile's resolved link
 * as a web page. Links to the authorization path also need a login and get the member token
 * appended. Without a login, the login route opens instead, and a successful login broadcasts a
 * page-refresh event rather than retrying the click.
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

class MallKingKongAdapter(val dataResource: ArrayList<CmsNavGridSuperKKSenior>, val floorNum: String?) :
    RecyclerView.Adapter<MallKingKongAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallKkAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val layoutParams = holder.B.root.layoutParams
        // Five tiles plus five 10dp gaps fill the screen width; for example, on a 1080px screen
        // where 10dp is 30px, (1080 - 150) / 5 gives 186px per tile.
        layoutParams.width =(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 5) / 5
        holder.B.root.layoutParams = layoutParams
        // English labels may wrap to two lines, while other languages stay on one.
        if (LanguageUtil.isEN()){
            holder.B.tvName.maxLines = 2
        }else{
            holder.B.tvName.maxLines = 1
        }
        val senior: CmsNavGridSuperKKSenior = dataResource[position]
        // A null or empty name still sets blank text, so a recycled holder never keeps the
        // previous tile's label.
        if (!TextUtils.isEmpty(senior.name)) {
            holder.B.tvName.text = senior.name.toString()
        } else {
            holder.B.tvName.text = ""
        }
        if (!TextUtils.isEmpty(senior.imgUrl)) {
            Glide.with(holder.B.ivImage).load(senior.imgUrl).into(holder.B.ivImage)
        } else {
            // Clearing the Glide request first stops an image still loading for a recycled holder
            // from landing after the drawable is nulled.
            Glide.with(holder.B.ivImage).clear(holder.B.ivImage)
            holder.B.ivImage.setImageDrawable(null)
        }
        // The badge is hidden whenever no hot image is given, so recycled holders drop stale
        // badges.
        if (!TextUtils.isEmpty(senior.hotUrl)) {
            holder.B.ivHot.visibility = View.VISIBLE
            Glide.with(holder.B.ivHot).load(senior.hotUrl).into(holder.B.ivHot)
        }else{
            holder.B.ivHot.visibility = View.GONE
        }

        // The listener captures this bind's item and position; each rebind replaces it.
        holder.B.root.setOnClickListener {
            // Tracking runs before the empty-link check, so taps on tiles without a link are still
            // reported, using a one-based position.
            updateElementClick(senior, position + 1)
            if (senior.linkUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // Authorization links need the logged-in user's token appended
            if(senior.linkUrl?.contains("/max/oauth/authorize") == true){
                // The token comes from the domain info at tap time, so it reflects the current
                // login.
                if (MemberInfoManager.isLogin()) {
                    StartPageUtils.startWebPage(
                        holder.B.root.context,
                        URLConfig.getCorrectURL(
                            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                                senior.linkType,
                                senior.linkUrl,
                                senior.linkObject
                            )
                        ) + "&dfflone=" + MemberInfoManager.getDomainInfo()?.token,
                        "",
                        true,
                        false
                    )
                } else {
                    // The original tap is not replayed after login; only the refresh event from
                    // goLogin follows a successful result.
                    goLogin(holder.B.root.context)
                }
            }else{
                StartPageUtils.startWebPage(
                    holder.B.root.context,
                    URLConfig.getCorrectURL(
                        DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                            senior.linkType,
                            senior.linkUrl,
                            senior.linkObject
                        )
                    ),
                    "",
                    true,
                    false
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    /**
     * The org.json put removes a key when its value is null, so a null floorNum or name leaves
     * that field out of the payload.
     */
    private fun updateElementClick(item: CmsNavGridSuperKKSenior, position: Int) {
        val obj: JSONObject = JSONObject()
        obj.put("df_pagename", CMSPageConfig.pageName)
        obj.put("df_pageType", CMSPageConfig.pageTypeName)
        obj.put("df_modulename", "超级金刚区")
        obj.put("df_elementname", "点击超级金刚区")
        obj.put("df_HPBanenrNum", item.HPBanenrNum)
        obj.put("df_contentTitle", item.name)
        obj.put("df_JumpAddress", item.linkUrl)
        obj.put("df_floorNum", floorNum)
        Tracking.elementClickCms(obj)
    }

    /**
     * The for-result flag asks the login route to return a result to this callback, and
     * parseLoginResponse decides whether that result counts as a successful login.
     */
    private fun goLogin(context: Context) {
        DRouter.build("/login/page").putExtra(
            ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
            true
        ).start(context, object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (ForLoginResultConfig.parseLoginResponse(data)) {
                    LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java)
                        .post(true)
                }
            }
        })
    }

    /**
     * The holder only keeps the view binding; all per-item state is set in onBindViewHolder.
     */
    class ViewHolder(val B: MallKkAdapterBinding) : RecyclerView.ViewHolder(B.root)
}
