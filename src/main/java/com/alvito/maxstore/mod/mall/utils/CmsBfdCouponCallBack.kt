/*
 * Connects the CMS coupon component to the app's navigation, login handling, toasts and click
 * tracking. Coupon lists and coupon claims come from the shared utils, whose results are handled
 * in the observer lambdas. A claim result goes one of several ways by its code: data back to the
 * component, a re-login popup, a page refresh, a guest or experience popup, or a toast. Every
 * claim response is then recorded as a click. The outer callBack gets page refreshes, and isLogin
 * decides whether a tap may go on or is sent to login first.
 */
package com.alvito.maxstore.mod.mall.utils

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
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.lxj.xpopup.core.CenterPopupView
import org.json.JSONObject

class CmsBfdCouponCallBack(
    private val callBack: CmsComponentCouponOutToOutCallBack,
    private val context: Context,
    private val utils: CmsBfdComponentCallBackUtils
) : CmsComponentCouponInToOutCallBack {
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    /**
     * Returns a fixed remote address for the coupon bean icon, whatever the page or theme.
     */
    override fun getBeanIconUrl(): String {
        return "https://static.example/images/coupon_bean_icon.png"
    }

    /**
     * Opens the coupon's link first, then records the click. subTitle goes in as df_contentTitle
     * and title as df_content.
     */
    override fun onCouponViewClickListener(data: CmsComponentCouponContentBean, floorNum: String?) {
        // 跳转并添加埋点数据
        StartPageUtils.startWebPage(context, data.linkUrl, realLinkType = data.realLinkType)
        val trackingData = JSONObject()
        trackingData.put("df_pagename", CMSPageConfig.pageName)
        trackingData.put("df_pageType", CMSPageConfig.pageTypeName)
        trackingData.put("df_modulename", TrackingNames.Modules.mallDiscountCoupon.value)
        trackingData.put("df_elementname", TrackingNames.Elements.moreJump.value)
        trackingData.put("df_contentTitle", data.subTitle)
        trackingData.put("df_content", data.title)
        trackingData.put("df_JumpAddress", data.linkUrl)
        // org.json's put with a null value removes the key, so a null floorNum (or a null title
        // above) leaves that field out rather than writing null.
        trackingData.put("df_floorNum", floorNum)
        Tracking.elementClickCms(trackingData)
    }

    /**
     * A null result does not reach the component; the outer callback refreshes the component
     * instead, so the component only ever gets non-null list data.
     */
    override fun bffCmsGetCouponList(item: CmsComponentBean, callBackGet: CmsGetCouponListOutToInCallBack) {
        utils.bffCmsGetCouponList(item).observeForever {
            if (it == null) {
                callBack.onRefreshCmsComponentPage(item)
            } else {
                callBackGet.onCouponDataResponse(it)
            }

        }
    }

    /**
     * keyList and textList are read by index: 0 claims the coupon, 1 opens its marketing page, 2
     * shows the already-received message. A receiveStatus matching none of them does nothing, and
     * a keyList shorter than the index reached would throw.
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
        when (item.receiveStatus) {
            keyList[0] -> {
                // A null mktId skips the claim and its click tracking entirely.
                item.mktId?.let {
                    utils.bffCmsAppCouponReceive(it).observeForever {
                        // Code "200" delivers the returned coupon. A null response fails every
                        // equals check here and falls through to the final toast branch.
                        if (TextUtils.equals("200", it?.code)) {
                            it?.data?.let {
                                // Copies the clicked item's badge setting onto the returned
                                // coupon, so the refreshed coupon keeps the same badge setting as
                                // the one tapped.
                                it.showTypeBadge = item.showTypeBadge
                                couponReceiveOutToInCallBack.onCouponDataResponse(it)
                            }
                        } else if (TextUtils.equals("101002", it?.code) || TextUtils.equals("101006", it?.code)) {
                            // token 失效，提示重新登录
                            BaseCommonPopup.Builder(context)
                                .setTouchOutside(false)
                                .setTitle(context.resources.getString(R.string.text_token_invalid_title))
                                .setContent(context.resources.getString(R.string.text_token_invalid))
                                .setConfirm("确定")
                                .setCallback(object : BaseCommonPopup.Callback {
                                    // Opens login, then closes every other page except login, so
                                    // the user can't go back to pages of the old session.
                                    override fun confirm(popup: CenterPopupView) {
                                        StartPageUtils.startLoginPage(context)
                                        StartPageUtils.finishExceptLoginPage()
                                    }
                                    override fun cancel(popup: CenterPopupView) {

                                    }
                                })
                                .show()
                        } else if (TextUtils.equals("140002", it?.code)) {
                            callBack.onRefreshPageData()
                        } else if (TextUtils.equals("1000000", it?.code)){
                            // The guest popup needs a FragmentActivity; if the top activity is
                            // missing or of another type, no popup is shown.
                            val currentActivity = ActivityUtils.getTopActivity()
                            if (null != currentActivity && currentActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(currentActivity, LoginMode.GUEST_MODE)
                            }
                        } else if (TextUtils.equals("1000001", it?.code)){
                            val currentActivity = ActivityUtils.getTopActivity()
                            if (null != currentActivity && currentActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(currentActivity, LoginMode.EXPERIENCE_MODE)
                            }
                        } else {
                            ToastUtil.show(context, it?.message)
                        }
                        // Runs after every response whatever its code, so a claim tap is tracked
                        // even when the claim fails.
                        utils.updateElementClick(textList[0], null, item, title, floorNum)
                    }
                }
            }

            keyList[1] -> {
                // Without a pageHref, the address is built from store config. For example, with
                // mktId "M1" and union code "U2" it ends in
                // "marketingList?marketId=M1&pageType=coupon&union=U2".
                val to: String = if (TextUtils.isEmpty(item.pageHref)) {
                    EnvStoreProvider.getCropUrl() +
                            "tmall/marketingList?marketId=" +
                            item.mktId +
                            "&pageType=coupon&union=" +
                            UnityShopProvider.getUnityShop()?.mallUnionCode
                } else {
                    item.pageHref.orEmpty()
                }
                StartPageUtils.startWebPage(context, to)
                // Unlike the claim branch, the tracked jump address is the resolved page, built or
                // given.
                utils.updateElementClick(textList[1], to, item, title, floorNum)
            }

            keyList[2] -> {
                ToastUtil.show(context, context.resources.getString(R.string.text_coupon_has_led))
            }
        }
    }

    /**
     * Only UN_LOGIN is treated as not logged in; guest and experience modes return true here. For
     * UN_LOGIN, utils starts the login flow and false is returned.
     */
    override fun isLogin(): Boolean {
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            utils.goLogin(context, callBack)
            return false
        }
        return true
    }
}
