/*
 * Connects the CMS coupon component to the rest of the app. It opens linked pages, records click
 * analytics, fetches coupon lists and claims coupons through CmsComponentCallBackUtils, then sends
 * each result back. Whole-component refreshes go to the constructor's callBack, while coupon data
 * goes to the per-call callbacks the component passes in. Network results come back as LiveData
 * and are read with observeForever, so a handler runs on every emission of the returned LiveData.
 * isLogin is not a pure check: when the user is logged out, it also starts the login flow.
 */
package com.alvito.maxstore.mod.mall.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.alvito.cms.components.callback.CmsComponentCouponInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentCouponOutToOutCallBack
import com.alvito.cms.components.callback.CmsCouponReceiveOutToInCallBack
import com.alvito.cms.components.callback.CmsGetCouponListOutToInCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCouponContentBean
import com.alvito.cms.components.model.CmsCouponItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils
import com.lxj.xpopup.core.CenterPopupView
import org.json.JSONObject

class CmsComponentCouponCallBack(
    private val callBack: CmsComponentCouponOutToOutCallBack,
    private val context: Context,
    private val utils: CmsComponentCallBackUtils
) : CmsComponentCouponInToOutCallBack {
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    /**
     * The target is built from linkType, linkUrl and linkObject by DealLinkObjectGetURLUtils,
     * normalised by URLConfig.getCorrectURL, and then opened. The analytics event that follows
     * records the raw linkUrl, not the resolved URL.
     */
    override fun onCouponViewClickListener(data: CmsComponentCouponContentBean, floorNum: String?) {
        StartPageUtils.startWebPage(
            context,
            URLConfig.getCorrectURL(
                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    data.linkType,
                    data.linkUrl,
                    data.linkObject
                )
            )
        )
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "优惠券")
        jsonObject.put("df_elementname", "更多跳转")
        jsonObject.put("df_contentTitle", data.subTitle)
        jsonObject.put("df_content", data.title)
        jsonObject.put("df_JumpAddress", data.linkUrl)
        jsonObject.put("df_floorNum", floorNum)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    override fun bffCmsGetCouponList(
        item: CmsComponentBean,
        callBackGet: CmsGetCouponListOutToInCallBack
    ) {
        // A null emission counts as a failed load, so the whole component is asked to refresh
        // instead of receiving an empty list. Any non-null emission is passed to callBackGet
        // unchanged.
        val liveData= utils.bffCmsGetCouponList(item)
        liveData.observeForever{
            if (it==null){
                callBack.onRefreshCmsComponentPage(item)
            }else{
                callBackGet.onCouponDataResponse(it)
            }
        }
    }

    /**
     * The branch depends on where item.receiveStatus sits in keyList: index 0 claims the coupon,
     * index 1 opens it for use, and index 2 reports it as already claimed. A status that matches
     * none of them does nothing. textList[0] and textList[1] supply the analytics labels for the
     * first two branches.
     */
    override fun onItemViewClick(
        receiveStatus: String?,
        keyList: Array<String>,
        textList: Array<String>,
        item: CmsCouponItem,
        title: String?,
        floorNum: String?,
        couponReceiveOutToInCallBack: CmsCouponReceiveOutToInCallBack
    ) {
        // Branches are checked in order, so keyList needs as many entries as the comparisons
        // reached. If keys repeat, the lowest index wins.
        when (item.receiveStatus) {
            keyList[0] -> {
                //立即领取
                if (item.mktId != null) {
                    utils.bffCmsAppCouponReceive(item.mktId!!).observeForever {
                        when {
                            // TextUtils.equals accepts null, so a null response or a null code
                            // matches no case and falls through to the toast branch.
                            TextUtils.equals("200", it?.code) -> {
                                //按钮变化
                                couponReceiveOutToInCallBack.onCouponDataResponse(it?.data)
                            }
                            // Touching outside cannot dismiss this popup. Only confirm does
                            // anything, and cancel is an empty handler.
                            TextUtils.equals("101002", it?.code) || TextUtils.equals("101006", it?.code) -> {
                                //token过期
                                BaseCommonPopup.Builder(context)
                                    .setTouchOutside(false)
                                    .setTitle(context.resources.getString(R.string.text_token_invalid_title))
                                    .setContent(context.resources.getString(R.string.text_token_invalid))
                                    .setConfirm("确定")
                                    .setCallback(object : BaseCommonPopup.Callback {
                                        override fun confirm(popup: CenterPopupView) {
                                            // The login page is started before the other pages are
                                            // closed.
                                            StartPageUtils.startLoginPage(context)
                                            StartPageUtils.finishExceptLoginPage()
                                        }

                                        override fun cancel(popup: CenterPopupView) {
                                        }
                                    })
                                    .show()
                            }
                            TextUtils.equals("140002", it?.code) -> {
                                //刷新页面
                                callBack.onRefreshPageData()
                            }
                            // Guest-mode and experience-mode codes show their intercept popup only
                            // when the top activity is a FragmentActivity; otherwise the response
                            // is dropped silently.
                            TextUtils.equals("1000000", it?.code) -> {
                                val activity: Activity? = ActivityUtils.getTopActivity()
                                if (activity is FragmentActivity) {
                                    GuestInterceptPopupDelegate.show(activity, LoginMode.GUEST_MODE)
                                }
                            }
                            TextUtils.equals("1000001", it?.code) -> {
                                val activity: Activity? = ActivityUtils.getTopActivity()
                                if (activity is FragmentActivity) {
                                    GuestInterceptPopupDelegate.show(
                                        activity,
                                        LoginMode.EXPERIENCE_MODE
                                    )
                                }
                            }
                            else -> {
                                ToastUtil.show(context, it?.message)
                            }
                        }
                        // The claim click is logged after every response, whatever its code, with
                        // a null jump address.
                        utils.updateElementClick(textList[0], null, item, title, floorNum)
                    }
                }
            }
            keyList[1] -> {
                //去使用
                val url = if (TextUtils.isEmpty(item.pageHref)) {
                    // When pageHref is empty, a marketing list URL is built from the base URL; for
                    // example, mktId 88 gives base +
                    // "/tmall/marketingList?marketId=88&pageType=coupon".
                    EnvStoreProvider.getBaseUrl() + "/tmall/marketingList?marketId=${item.mktId}&pageType=coupon"
                } else {
                    item.pageHref
                }
                StartPageUtils.startWebPage(context, url)
                // Unlike the claim branch, this logs the URL that was actually opened.
                utils.updateElementClick(textList[1], url, item, title, floorNum)
            }
            // For already-claimed coupons, only a toast is shown and no click is logged.
            keyList[2] -> {
                //已领取
                ToastUtil.show(context, context.resources.getString(R.string.text_coupon_has_led))
            }
        }
    }

    /**
     * Only LoginMode.UN_LOGIN counts as logged out. Every other mode, guest and experience
     * included, returns true without starting the login flow.
     */
    override fun isLogin(): Boolean {
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            utils.goLogin(context, callBack)
            return false
        }
        return true
    }

    override fun getBeanIconUrl(): String {
        return "https://static.example/images/coupon-bean-icon.png"
    }
}
