/*
 * Binds a CMS coupon floor in a multi-type RecyclerView list, showing a header with an optional
 * jump link and a list of coupon cards. A global route flag decides where the coupons come from:
 * either they arrive inside the component's content, or they are fetched through a signed request
 * exposed as LiveData and observed with the activity as lifecycle owner. Both routes end in
 * showCouponContent, which picks the card layout from lineStyle and attaches a MallCouponAdapter.
 * When data is missing or the request fails, the component is posted on the
 * "mall_refresh_cms_page" event instead of being drawn.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCouponContentBean
import com.alvito.cms.components.model.CmsCouponItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.nethard.request.SecretSignFactory
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.databinding.MallCouponCmsProviderBinding
import com.alvito.maxstore.mod.mall.newmodel.NewCmsCouponsContentBean
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity serves both as the lifecycle owner for every coupon observer and as the context
 * handed to each card adapter, so all observers live until the activity is destroyed unless
 * removed on rebind.
 */
class MallCouponDelegate(val activity: FragmentActivity) :
    ItemViewDelegate<CmsComponentBean, MallCouponDelegate.ViewHolder>() {

    /**
     * Besides holding the binding, the root view's tag carries the LiveData of the latest bind,
     * which onBindViewHolder reads back to drop stale observers.
     */
    class ViewHolder(val B: MallCouponCmsProviderBinding) :
        RecyclerView.ViewHolder(B.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        ViewHolder(
            MallCouponCmsProviderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )


    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // 新CMS

        if (CMSPageConfig.isNewCmsRoute) {
            // A new LiveData is built and observed on every bind, owned by the activity. The one
            // from the previous bind of this holder is released first, so a late result for an
            // older item cannot overwrite the newer one.
            (holder.B.root.tag as? LiveData<*>)?.removeObservers(activity)
            // Nothing is cached, so every bind, including rebinding after scrolling back, starts a
            // new request for this component.
            val couponLiveData = bffCmsGetCouponList(item)
            holder.B.root.tag = couponLiveData
            couponLiveData.observe(activity) {
                if (it != null) {
                    val coupons = it.coupons
                    val lineStyle = it.lineStyle

                    // A success with no coupons or no lineStyle is treated like a failure, so the
                    // adapter is never built from a partial response.
                    if (coupons.isNullOrEmpty() || lineStyle.isNullOrEmpty()) {
                        LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page")
                            .postDelay(item, 50)
                        return@observe
                    }
                    showCouponContent(holder, item, it)
                } else {
                    // 刷新整页
                    LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page")
                        .postDelay(item, 50)
                }
            }

        } else {
            // On this route the coupons already sit in the content, so the bean is drawn as is
            // with no request.
            val oldContentBean = item.content
            if (oldContentBean !is CmsComponentCouponContentBean) {
                // 刷新整页
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page")
                    .postDelay(item, 50)
                return
            }

            val oldCoupons = oldContentBean.coupons
            val lineStyle = oldContentBean.lineStyle

            if (oldCoupons.isNullOrEmpty() || lineStyle.isNullOrEmpty()) {
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page")
                    .postDelay(item, 50)
                return
            }

            showCouponContent(holder, item, oldContentBean)
        }

    }

    /**
     * Callers have already rejected null or empty coupons and lineStyle, which the non-null
     * assertions below rely on.
     */
    private fun showCouponContent(
        holder: ViewHolder,
        item: CmsComponentBean,
        contentBean: CmsComponentCouponContentBean?
    ) {
        holder.B.title.text = contentBean?.title
        holder.B.tips.text = contentBean?.subTitle
        holder.B.arrow.apply {
            // INVISIBLE rather than GONE keeps the arrow's space, so the title row lays out the
            // same with or without a link.
            visibility = if (contentBean?.linkUrl.isNullOrEmpty())  View.INVISIBLE else View.VISIBLE
        }
        holder.B.linkClick.isClickable = !contentBean?.linkUrl.isNullOrEmpty()

        // ONE gives a vertical list, TWO a two-column grid and TWOHALF a horizontal strip; any
        // other value leaves the layout manager the RecyclerView already has.
        when (contentBean?.lineStyle) {
            "ONE" -> {
                holder.B.recyclerView.layoutManager =
                    LinearLayoutManager(
                        holder.B.recyclerView.context,
                        RecyclerView.VERTICAL, false
                    )
            }
            "TWO" -> {
                holder.B.recyclerView.layoutManager =
                    GridLayoutManager(
                        holder.B.recyclerView.context,
                        2
                    )
            }
            "TWOHALF" -> {
                holder.B.recyclerView.layoutManager =
                    LinearLayoutManager(
                        holder.B.recyclerView.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
            }
        }

        // 卡片
        val couponAdapter =
            MallCouponAdapter(
                contentBean?.coupons!!,
                item.floorNum,
                contentBean.title,
                activity
            )
        // The type is set before the adapter is attached, so the first layout pass already sees
        // the chosen card style.
        couponAdapter.type = contentBean.lineStyle!!
        holder.B.recyclerView.adapter = couponAdapter
        couponAdapter.notifyDataSetChanged()

        // 点击跳转
        holder.B.linkClick.setOnClickListener {
            // Kept as well as the isClickable flag, because setting a click listener makes the
            // view clickable again.
            if (contentBean.linkUrl.isNullOrEmpty()) return@setOnClickListener
            StartPageUtils.startWebPage(
                holder.B.root.context,
                URLConfig.getCorrectURL(
                    DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                        contentBean.linkType,
                        contentBean.linkUrl,
                        contentBean.linkObject
                    )
                )
            )
            // Tracking runs after the page is started and only when a link was present.
            updateElementClick(contentBean, item.floorNum)

        }


        // 刷新item
        couponAdapter.setOnItemClickListener(object :
            MallCouponAdapter.OnItemClickListener {
            // Writes the updated coupon back into the content bean's list and redraws only that
            // row; a null coupon changes nothing.
            override fun onItemClick(position: Int, cmsCouponBean: CmsCouponItem?) {
                val coupons = contentBean.coupons
                if (cmsCouponBean == null) return
                coupons?.set(position, cmsCouponBean)
                couponAdapter.notifyItemChanged(position)
            }
        })
    }

    /**
     * 埋点：模块点击
     */
    private fun updateElementClick(item: CmsComponentCouponContentBean?, floorNum: String?) {
        // subTitle is reported as the content title and title as the content, together with the
        // page names from CMSPageConfig and the floor number.
        val json = JSONObject()
        json.put("df_pagename", CMSPageConfig.pageName)
        json.put("df_pageType", CMSPageConfig.pageTypeName)
        json.put("df_modulename", TrackingNames.Modules.mallDiscountCoupon.value)
        json.put("df_elementname", TrackingNames.Elements.moreJump.value)
        json.put("df_contentTitle", item?.subTitle)
        json.put("df_content", item?.title)
        json.put("df_JumpAddress", item?.linkUrl)
        json.put("df_floorNum", floorNum)
        Tracking.elementClickCms(json)
    }

    /**
     * cms获取优惠券包（新）
     */
    @SuppressLint("SuspiciousIndentation")
    private fun bffCmsGetCouponList(item: CmsComponentBean): LiveData<CmsComponentCouponContentBean?> {

        // params holds the outer envelope, obj the signed body, and mktArray the market ids from
        // the config.
        val params: HashMap<String, Any> = HashMap()
        val obj = JSONObject()
        val mktArray = JSONArray()


        return liveData {

            try {
                // Content of any other type emits null, which the observer handles by posting the
                // refresh event.
                val contentBean = item.content as? NewCmsCouponsContentBean ?: run {
                    emit(null as CmsComponentCouponContentBean?)
                    return@liveData
                }

                val coupons = contentBean.item

                val config = coupons?.config
                // Ids go in config order; with no config or an empty list, mktIdList is sent as an
                // empty array.
                config?.list?.forEach {
                    mktArray.put(it.mktId)
                }

                val timestamp = TimeUtils.getNowMills()
                params["msgId"] = timestamp

                val cityInfo = MemberInfoManager.getCacheCityInfo()

                obj.put("cityId", cityInfo?.cityId)
                obj.put("mktIdList", mktArray)
                obj.put("platform", 1)
                obj.put("putChannel", 1)
                obj.put("layoutId", item.layoutId)
                obj.put("ext", buildExtJson())
                obj.put("sourceSys", "1")
                obj.put("sourceSubSys", "0")
                obj.put("sourceWay", "5")
                obj.put("clientIp", NetworkUtils.getIPAddress(true))

                // A logged-out user sends an empty token rather than omitting the field.
                val token = if (MemberInfoManager.isLogin()) MemberInfoManager.getDomainInfo()?.token else ""
                obj.put("token", token)

                // The body string and the signature both come from the same obj.toString(), and
                // obj is not changed after the token, so the signature matches the body sent.
                params["body"] = obj.toString()
                // 签名
                params["sign"] =
                    SecretSignFactory.getBodySignString(
                        EnvStoreProvider.getEnvType().k,
                        obj.toString()
                    )
                params["appId"] = "APP_ID_PLACEHOLDER"
                // msgId keeps milliseconds while timestamp is in seconds, so 12,345 ms becomes 12.
                params["timestamp"] = TimeUtils.getNowMills() / 1000
                params["version"] = "1.0.1"

                val result = MallApi.serVice.bffCmsGetCouponList(params)

                // TextUtils.equals returns false for a null code, so a null result also emits
                // null.
                if (TextUtils.equals("200", result?.code)) {
                    val responseData = CmsComponentCouponContentBean().apply {
                        this.title = config?.title
                        this.subTitle = config?.subTitle
                        this.linkUrl = config?.linkUrl
                        this.lineStyle = config?.lineStyle
                        // Only the coupon list comes from the response; title, subtitle, link and
                        // lineStyle are copied from the CMS config.
                        this.coupons = result?.data as ArrayList<CmsCouponItem>?
                    }
                    emit(responseData)
                } else {
                    emit(null as CmsComponentCouponContentBean?)
                }

            } catch (e: Exception) {
                // Any exception while building, signing or sending the request emits null, so the
                // observer falls back to the refresh event rather than leaving the row blank.
                emit(null as CmsComponentCouponContentBean?)
            }

        }
    }

    /**
     * Supplies the device details placed under "ext" in the request body: OS version, a fixed
     * device type, manufacturer and model joined by a hyphen, and a device id.
     */
    internal fun buildExtJson(): com.google.gson.JsonObject {
        val ext = com.google.gson.JsonObject()

        ext.addProperty("specOS", DeviceUtils.getSDKVersionName());
        ext.addProperty("deviceType", "Android")
        ext.addProperty(
            "specMobile",
            "${DeviceUtils.getManufacturer()}-${DeviceUtils.getModel()}"
        )
        // The id comes from the utilcode library's getUniqueDeviceId.
        ext.addProperty("deviceNo", DeviceUtils.getUniqueDeviceId())
        return ext
    }
}
