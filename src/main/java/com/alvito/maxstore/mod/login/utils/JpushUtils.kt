/*
 * Builds the JVerify one-key-login page configuration for portrait screens. Agreement entries come
 * from UnityShopProvider.companyAgreement, or from three fixed entries when it has none, and their
 * names are cleaned by getTextWithoutBookmarks. Custom views (close icon, loading layout,
 * other-login button, tips text, logo and an optional experience link) are created with
 * RelativeLayout params and attached to the same JVerifyUIConfig.Builder. Clicks on those views
 * are passed to the caller's OnOtherLoginCallBack.
 */
package com.alvito.maxstore.mod.login.utils

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.ui.activity.OneKeyLoginActivity

class JpushUtils {
    companion object {
        /**
         * Reads UnityShopProvider and EnvStoreProvider on every call, so the result reflects the
         * agreement list and login config current at call time. Every custom view except the close
         * icon is created from ctx.applicationContext. The returned config is built once at the
         * end, so any view added to the builder after build would not appear.
         */
        fun getPortraitConfig(
            ctx: Context,
            showGuestButton: Boolean,
            callBack: OneKeyLoginActivity.OnOtherLoginCallBack
        ): JVerifyUIConfig {
            val jVerifyUIConfig = JVerifyUIConfig.Builder()
            val companyAgreementModel = UnityShopProvider.companyAgreement
            val loginConfig = UnityShopProvider.loginConfig
            val mPrivacyList = arrayListOf<PrivacyBean>()
            // If the agreement list is non-empty, each agreement becomes one PrivacyBean in list
            // order, with a cleaned name and a URL looked up by its id. A null model or an empty
            // list both fall through to the fixed entries below.
            if (!companyAgreementModel?.companyAgreement.isNullOrEmpty()) {
                val filteredAgreements = companyAgreementModel?.companyAgreement!!
                    .filter { agreement ->
                        // 清理协议名称，去除书名号并判断是否能添加
                        mPrivacyList.add(
                            PrivacyBean(
                                getTextWithoutBookmarks(agreement.agreementName),
                                EnvStoreProvider.getAgreementDetailUrlById(agreement.id),
                                ""
                            )
                        )
                    }
            } else {
                // Fallback path: the privacy list receives exactly three entries in this order,
                // and their names come from string resources.
                mPrivacyList.add(
                    PrivacyBean(
                        ctx.resources.getString(R.string.text_df_private_protocol_new),
                        "https://assets.example/bfd/agreement.html",
                        ""
                    )
                )
                mPrivacyList.add(
                    PrivacyBean(
                        ctx.resources.getString(R.string.text_private_protocol_new),
                        "https://assets.example/max/policy.html",
                        ""
                    )
                )
                mPrivacyList.add(
                    PrivacyBean(
                        ctx.resources.getString(R.string.text_risk_control_rules_protocol_new),
                        "https://assets.example/bfd/risk.html",
                        ""
                    )
                )
            }
            val mCloseView = ImageView(ctx)
            // The close icon is 24dp square, pinned to the top-right corner with a 15dp right
            // margin.
            val lpClose = RelativeLayout.LayoutParams(SizeUtils.dp2px(24f), SizeUtils.dp2px(24f))
            lpClose.setMargins(0, 0, SizeUtils.dp2px(15f), 0)
            lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            lpClose.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            mCloseView.layoutParams = lpClose
            mCloseView.setImageResource(R.drawable.login_onekey_close)
            // The layout is inflated with a null parent, so the root's XML layout params are not
            // kept. The centered params set below replace them.
            val mLoadingView = LayoutInflater.from(ctx.applicationContext)
                .inflate(R.layout.layout_one_key_login_loading, null)
            val lpLoading = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lpLoading.addRule(RelativeLayout.CENTER_IN_PARENT)
            mLoadingView.layoutParams = lpLoading
            val mOtherLoginBt = Button(ctx.applicationContext)
            val lpOtherLoginBt =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(44f)
                )
            // The other-login button spans the full width minus 30dp on each side, 44dp high and
            // 435dp below the top.
            lpOtherLoginBt.setMargins(SizeUtils.dp2px(30f), SizeUtils.dp2px(435f), SizeUtils.dp2px(30f), 0)
            lpOtherLoginBt.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            lpOtherLoginBt.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            mOtherLoginBt.text = ctx.resources.getString(R.string.text_login_by_other_means)
            mOtherLoginBt.textSize = 16f
            mOtherLoginBt.setTextColor(ctx.getColor(R.color.col_333333))
            mOtherLoginBt.setBackgroundResource(R.drawable.login_by_other_means_bt)
            mOtherLoginBt.layoutParams = lpOtherLoginBt
            // setLogBtnWidth is given dp, so the pixel width is converted back. Example: a 1080px
            // screen at density 3 gives 1080 - 180 = 900px, which is 300dp. This matches the
            // other-login button's width: MATCH_PARENT minus the two 30dp margins.
            val logBtnWidth = SizeUtils.px2dp(
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f) * 2).toFloat()
            )
            val mUnregistrationTipsText = TextView(ctx.applicationContext)
            val lpUnregistrationTipsText =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // The unregistered-number tips line is centered horizontally, 260dp from the top.
            lpUnregistrationTipsText.setMargins(0, SizeUtils.dp2px(260f), 0, 0)
            lpUnregistrationTipsText.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            lpUnregistrationTipsText.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            mUnregistrationTipsText.text =
                ctx.resources.getString(R.string.text_login_unregistration_tips)
            mUnregistrationTipsText.textSize = 12f
            mUnregistrationTipsText.setTextColor(ctx.getColor(R.color.col_999999))
            mUnregistrationTipsText.layoutParams = lpUnregistrationTipsText
            val mEnterExperienceText = TextView(ctx.applicationContext)
            val lpEnterExperienceText =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // The experience link sits centered at the bottom, 15dp above the edge.
            lpEnterExperienceText.setMargins(0, 0, 0, SizeUtils.dp2px(15f))
            lpEnterExperienceText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            lpEnterExperienceText.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            mEnterExperienceText.text =
                ctx.resources.getString(R.string.text_login_enter_the_experience)
            mEnterExperienceText.textSize = 12f
            mEnterExperienceText.setTextColor(ctx.getColor(R.color.col_3fa6ff))
            val arrowDrawable =
                ctx.getDrawable(R.drawable.login_enter_the_experience_arrow_right)
            // setCompoundDrawables draws using the drawable's existing bounds, so the 18dp size
            // must be set first. If the drawable is null, no arrow is shown.
            arrowDrawable?.setBounds(
                0,
                0,
                SizeUtils.dp2px(18f),
                SizeUtils.dp2px(18f)
            )

            // 设置图片到 TextView 的右边
            mEnterExperienceText.setCompoundDrawables(null, null, arrowDrawable, null)
            mEnterExperienceText.setPadding(
                SizeUtils.dp2px(15f),
                SizeUtils.dp2px(4f),
                SizeUtils.dp2px(5f),
                SizeUtils.dp2px(4f)
            )
            mEnterExperienceText.setBackgroundResource(R.drawable.login_enter_the_experience_bt)
            mEnterExperienceText.layoutParams = lpEnterExperienceText

            val dongFangFuLiTitleText = TextView(ctx.applicationContext)
            val lpDongFangFuLiTitleText = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lpDongFangFuLiTitleText.setMargins(0, SizeUtils.dp2px(118f), 0, 0)
            lpDongFangFuLiTitleText.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            lpDongFangFuLiTitleText.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            if (TextUtils.equals("ZHEN_XUAN", UnityShopProvider.productType)) {
                dongFangFuLiTitleText.text = ctx.resources.getString(R.string.text_dong_fang_fu_li)
            } else {
                dongFangFuLiTitleText.text = ctx.resources.getString(R.string.text_dong_fang_fu_li)
            }
            dongFangFuLiTitleText.textSize = 16f
            dongFangFuLiTitleText.typeface = Typeface.DEFAULT_BOLD
            dongFangFuLiTitleText.setTextColor(ctx.getColor(R.color.col_333333))
            dongFangFuLiTitleText.layoutParams = lpDongFangFuLiTitleText

            val dongFangFuLiLogoView = ImageView(ctx.applicationContext)
            val lpDongFangFuLiLogo = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lpDongFangFuLiLogo.setMargins(0, SizeUtils.dp2px(70f), 0, 0)
            lpDongFangFuLiLogo.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            lpDongFangFuLiLogo.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            // The fixed 200x50dp size overrides the WRAP_CONTENT values passed to the constructor.
            lpDongFangFuLiLogo.width = SizeUtils.dp2px(200f)
            lpDongFangFuLiLogo.height = SizeUtils.dp2px(50f)
            val logoPath = loginConfig?.loginThemeConfig?.h5LogoUrl
            // A non-empty h5LogoUrl from the login theme is loaded with Glide. A null config, a
            // null URL or an empty URL falls back to the bundled mipmap logo.
            if (logoPath.isNullOrEmpty()) {
                dongFangFuLiLogoView.setImageResource(R.mipmap.login_dongfangfuli_logo_icon)
            } else {
                Glide.with(ctx.applicationContext).load(logoPath).into(dongFangFuLiLogoView)
            }
            dongFangFuLiLogoView.layoutParams = lpDongFangFuLiLogo
            // Images are referenced by resource name strings. The agreement checkbox starts
            // unchecked, and the hint toast is enabled with the please-agree message. The close
            // icon is the only custom view registered with true as its second argument. Each click
            // listener only forwards to callBack.
            jVerifyUIConfig.setAuthBGImgPath("main_bg") //设置授权页背景图片
                .setStatusBarColorWithNav(false)
                .setNavTransparent(true) //设置导航栏透明
                .setLogoWidth(150) //logo宽高
                .setLogoHeight(27)
                .setLogoOffsetY(30) //logo相对导航栏底部的偏移 单位：dp
                .setLogoOffsetX(30)
                .setLogoImgPath("login_onekey_logo") //设置logo图片
                .setLogoHidden(true) //是否隐藏logo
                .setPrivacyText("我已阅读并同意", "")
                .setPrivacyWithBookTitleMark(true) //书名号是否生效
                .setPrivacyNameAndUrlBeanList(mPrivacyList) //协议名称和Url的bean类
                .setPrivacyOffsetX(30)
                .setPrivacyTopOffsetY(315)
                .setPrivacyTextCenterGravity(false)
                .setAppPrivacyColor(-0x99999a, -0xff7a30)
                .setPrivacyTextSize(12)
                .setUncheckedImgPath("login_checkbox_unselector_bg")
                .setCheckedImgPath("login_checkbox_selector_bg")
                .setPrivacyCheckboxSize(18)
                .setPrivacyState(false) //是否默认勾选
                .setNumberColor(-0xcccccd)
                .setNumberSize(24)
                .setNumFieldOffsetY(199)
                .setNumberTextBold(true)
                .setSloganHidden(false)
                .setSloganOffsetY(238)
                .setSloganTextSize(12)
                .setSloganTextColor(-0x666666)
                .setNeedStartAnim(true) //唤起授权页时拉起dialog和loading view是否需要付加动画
                .setNeedCloseAnim(true) //关闭授权页时dialog和loading view是否需要付加动画
                .setLogBtnText(ctx.resources.getString(R.string.text_mobile_number_quick_login_and_registration))
                .setLogBtnWidth(logBtnWidth)
                .setLogBtnHeight(44)
                .setLogBtnTextColor(-0x1)
                .setLogBtnTextSize(16)
                .setLogBtnOffsetX(30)
                .setLogBtnOffsetY(376)
                .setLogBtnImgPath("login_onekey_bt") //设置登录按钮图片
                .setLoadingView(mLoadingView, null) //设置自定义加载布局，以及dialog相关参数设置
                .enableHintToast(true, Toast.makeText(ctx.applicationContext,
                    ctx.resources.getString(R.string.please_agree_private_protocol), Toast.LENGTH_SHORT))
                .addCustomView(mCloseView, true) { context, view ->
                    callBack.onClosePage()
                }
                .addCustomView(dongFangFuLiLogoView,false,null)
                .addCustomView(mUnregistrationTipsText, false, null)
                .addCustomView(mOtherLoginBt, false) { context, view ->
                    callBack.otherLoginCallBack()
                }
            // The experience link is added only when the login theme allows it and the caller
            // passes showGuestButton. A null loginConfig leaves it out.
            if (loginConfig?.loginThemeConfig?.isCanExperience == true && showGuestButton) {
                jVerifyUIConfig.addCustomView(mEnterExperienceText, false) { context, view ->
                    callBack.enterExperience()
                }
            }
            return jVerifyUIConfig.build()
        }

        /**
         * Returns "" for null or empty names. The SDK adds book-title marks itself through
         * setPrivacyWithBookTitleMark(true), so existing marks are stripped first to avoid
         * doubling them.
         */
        private fun getTextWithoutBookmarks(agreementName: String?): String {
            if (agreementName.isNullOrEmpty()) return ""
            // 移除中文书名号，但保留协议名称
            var cleanedName = agreementName.replace(Regex("[《》]"), "") // 移除《》符号
            // Runs after the single-character pass and removes only whole "<<" and ">>" pairs, so
            // a lone "<" or ">" stays. Example: "《用户协议》" gives "用户协议", and "<<A>>" gives "A".
            cleanedName = cleanedName.replace(Regex("<<|>>"), "") // 移除<<>>符号
            return cleanedName
        }
    }

}
