/*
 * Shows the detail screen for one welfare card. It reads a JSON-encoded WelfareCardBean and three
 * flags from the launching intent, asks the view model for fresh data, and draws the header,
 * description, service-fee and usage-log sections from the replies. Requests go out as
 * WelfareCardDetailEvent values through VM.process, and results come back as
 * WelfareCardDetailEffect values in renderViewEffect. The card-detail reply replaces mParams and
 * reruns every renderer, so mParams is the state they all share. onCreate must parse the intent
 * before initData and the popup, because both read mParams. finish is overridden so that leaving
 * may open a tab or post a refresh event, depending on the launch flags.
 */
package com.alvito.maxstore.mod.ucenter.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.middle.model.WelfareCardServiceChargeBean
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.under.model.CompanyInfoBean
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.adapter.WelfareCardServiceChargeAdapter
import com.alvito.maxstore.mod.ucenter.adapter.WelfareCardUsedDetailAdapter
import com.alvito.maxstore.mod.ucenter.bean.UserCardFrontAggDetailModel
import com.alvito.maxstore.mod.ucenter.bean.WelCardUsedDetailBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterWelfareCardDetailActivityBinding
import com.alvito.maxstore.mod.ucenter.effect.WelfareCardDetailEffect
import com.alvito.maxstore.mod.ucenter.effect.WelfareCardDetailEvent
import com.alvito.maxstore.mod.ucenter.effect.WelfareCardDetailState
import com.alvito.maxstore.mod.ucenter.vm.WelfareCardDetailVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.util.CodeUtils
import com.lxj.xpopup.core.CenterPopupView
import java.text.DecimalFormat
import java.util.Date
import org.json.JSONObject

class WelfareCardDetailActivity :
    LoadingMviActivity<WelfareCardDetailState, WelfareCardDetailEffect, WelfareCardDetailEvent, WelfareCardDetailVM, UcenterWelfareCardDetailActivityBinding>() {

    /**
     * The property's default JVM getter would be named getVM and clash with the overridden getVM
     * below, so the getter is renamed.
     */
    @get:JvmName("vmOf")
    private val VM: WelfareCardDetailVM by viewModels()
    override fun getVM(): WelfareCardDetailVM = VM

    /**
     * Card shown on screen. It is first parsed from the intent and later replaced by each
     * card-detail reply; every renderer reads it through safe calls.
     */
    private var mParams: WelfareCardBean? = null
    /**
     * The intent flags below are read only in finish, to choose where the user lands after
     * leaving.
     */
    private var mIsCzk = false
    private var mIsGray = false
    private var mIsFromLoginPage = false

    override fun initVBAndGetRootView(): View {
        mBind = UcenterWelfareCardDetailActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * Both adapters are created with the activity and attached to their lists in initView; replies
     * only feed them data.
     */
    private val mAdapter: WelfareCardUsedDetailAdapter = WelfareCardUsedDetailAdapter()

    private val mServiceChargeAdapter: WelfareCardServiceChargeAdapter = WelfareCardServiceChargeAdapter()

    /**
     * getIntentData must run first, because initData, the popup and the event bus handler all read
     * mParams.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        initView()
        initData()
        initListener()
        showSwitchNewEnterPrisePopup()
        initEventBus()
    }

    private fun initEventBus() {
        // A city switch posted anywhere in the app reloads the aggregate detail for the current
        // card; nothing is requested if mParams has no cardNo.
        LiveEventBus.get("event_switch_city_key", CacheCityModel::class.java)
            .observe(this) {
                mParams?.cardNo?.let { cardNo ->
                    VM.process(
                        WelfareCardDetailEvent.FetchUserCardFrontAggDetail(
                            cardNo
                        )
                    )
                }
            }
    }

    private fun showSwitchNewEnterPrisePopup() {
        // The popup appears only when newUnion is 1 and newCustomerId is non-null; confirming
        // sends that id to the view model, and the outcome arrives as ReplySwitchNewEnterPrise.
        if (mParams?.newUnion == 1) {
            val cId = mParams?.newCustomerId
            cId?.let {
                BaseCommonPopup.Builder(this).setTouchOutside(false)
                    .setTitle(resources.getString(R.string.text_switch_new_enter_prise_title))
                    .setContent(resources.getString(R.string.text_switch_new_enter_prise_content))
                    .setCancel(resources.getString(R.string.text_switch_new_enter_prise_cancle))
                    .setConfirm(resources.getString(R.string.text_switch_new_enter_prise_confirm))
                    .setCallback(object : BaseCommonPopup.Callback {
                        override fun confirm(popup: CenterPopupView) {
                            VM.process(WelfareCardDetailEvent.SwitchNewEnterPrise(cId))
                        }

                        // Cancelling leaves the current enterprise untouched and sends no event.
                        override fun cancel(popup: CenterPopupView) {
                        }
                    }).show()
            }
        }
    }

    private fun getIntentData() {
        // The "params" extra carries the card as JSON and is converted to WelfareCardBean below.
        val json = intent.getStringExtra("params")
        mIsCzk = intent.getBooleanExtra("isCzk", false)
        mIsGray = intent.getBooleanExtra("isGray", false)
        mIsFromLoginPage = intent.getBooleanExtra("isFromLoginPage", false)
        mParams = LocalJsonUtils.json2bean(
            json,
            WelfareCardBean::class.java
        )
    }

    private fun initView() {
        // Adds spacing between usage-log rows, including after the last one.
        val itemDecoration = GridItemDecoration.Builder(this)
            .setHorizontalSpan(R.dimen.dp_20)
            .setColorResource(R.color.col_00000000)
            .setShowLastLine(true)
            .build()
        mBind.rv.addItemDecoration(itemDecoration)
        mBind.rv.layoutManager = LinearLayoutManager(this)
        mBind.rv.adapter = mAdapter
        mBind.ellService.rvService.layoutManager = LinearLayoutManager(this)
        mBind.ellService.rvService.adapter = mServiceChargeAdapter
    }

    private fun setupViewData() {
        // Runs only from replyCardDetailByCardNo, so the header is filled once a reply carries a
        // card, not straight from the intent copy.
        if (mParams == null) return
        setCardAmount()
        setInstructions()
        setCardExpiredTips()
        setCardExpiredDate()
        setCardGoToUse()
    }

    private fun setCardGoToUse() {
        val cmsActivityGoUseUrl: String? = mParams?.cmsActivityGoUseUrl
        // The bottom "go to use" bar and its padding view appear only when the card has a usage
        // URL.
        if (!cmsActivityGoUseUrl.isNullOrEmpty()) {
            mBind.bottomContainer.visibility = View.VISIBLE
            mBind.viewBottomPadding.visibility = View.VISIBLE
            // An expired card, status2 4 or userCardStatus 20 only swaps the button colour; the
            // click listener below is set in every case.
            if (mParams?.isExpired == true || mParams?.status2 == 4L || mParams?.userCardStatus == 20L) {
                mBind.tvGoToUse.setBackgroundColor(
                    ContextCompat.getColor(
                        this@WelfareCardDetailActivity,
                        R.color.col_703fa6ff
                    )
                )
            } else {
                mBind.tvGoToUse.setBackgroundColor(
                    ContextCompat.getColor(
                        this@WelfareCardDetailActivity,
                        R.color.col_3fa6ff
                    )
                )
            }
            mBind.tvGoToUse.setOnClickListener {
                StartPageUtils.startWebPage(this@WelfareCardDetailActivity, cmsActivityGoUseUrl)
                uploadClickEvent(cmsActivityGoUseUrl)
            }
        } else {
            mBind.bottomContainer.visibility = View.GONE
            mBind.viewBottomPadding.visibility = View.GONE
        }
    }

    private fun uploadClickEvent(cmsActivityGoUseUrl: String?) {
        // Sends the page, module, element and target URL as one CMS click event.
        Tracking.elementClickCms(JSONObject().apply {
            put("df_pagename", TrackingNames.Pages.mineWelfareDetail.value)
            put("df_modulename", TrackingNames.Modules.welfareCardDetail.value)
            put("df_elementname", TrackingNames.Elements.clickToUse.value)
            put("df_JumpAddress", cmsActivityGoUseUrl)
        })
    }

    private fun setInstructions() {
        mBind.ellDesc.tvDesc.text = mParams?.kindDesc
        // Uses the card's own isCzk field, not the mIsCzk intent flag.
        mBind.ellDesc.llCzkGoToUse.visibility =
            if (mParams?.isCzk == 1) View.VISIBLE else View.GONE
    }

    private fun setCardExpiredDate() {
        // With an expireDate the line shows the formatted validity date; without one it falls back
        // to the day counts in setCardRemaining.
        if (!TextUtils.isEmpty(mParams?.expireDate)) {
            mBind.ellHeader.tvDate.text =
                "${resources.getString(R.string.append_the_period_of_validity)} " + getFormatDate(
                    mParams?.expireDate
                )
        } else {
            setCardRemaining()
        }
    }

    private fun setCardRemaining() {
        // Example: isExpired true and expireDay 3 give "已过期3天" in col_FFFF6600. A null day count
        // leaves the line empty.
        if (mParams?.isExpired == true) {
            if (mParams?.expireDay != null) {
                mBind.ellHeader.tvDate.text =
                    "已过期${mParams?.expireDay}天"
                setViewTextColor(mBind.ellHeader.tvDate, R.color.col_FFFF6600)
            } else {
                mBind.ellHeader.tvDate.text = ""
            }
        } else if (mParams?.isBeExpire == 1) {
            if (mParams?.effectiveDay != null) {
                mBind.ellHeader.tvDate.text =
                    "剩余有效期${mParams?.effectiveDay}天"
                setViewTextColor(mBind.ellHeader.tvDate, R.color.col_FFFF6600)
            } else {
                mBind.ellHeader.tvDate.text = ""
            }
        } else {
            if (!TextUtils.isEmpty(mParams?.expireDate)) {
                mBind.ellHeader.tvDate.text =
                    "${resources.getString(R.string.append_the_period_of_validity)} " + getFormatDate(
                        mParams?.expireDate
                    )
                setViewTextColor(mBind.ellHeader.tvDate, R.color.col_999999)
            } else {
                mBind.ellHeader.tvDate.text = ""
            }
        }
    }

    private fun setViewTextColor(tv: TextView, color: Int) {
        tv.setTextColor(ContextCompat.getColor(this, color))
    }

    private fun setCardExpiredTips() {
        // The QR block is shown only for O2O cards; its image arrives later in replyO2OCardQrcode.
        if (mParams?.isO2O == true) {
            mBind.ellDesc.llQrCode.visibility = View.VISIBLE
        } else {
            mBind.ellDesc.llQrCode.visibility = View.GONE
        }

        // This branch only picks an image and never changes visibility; the when below decides
        // visibility and may load a different image over it.
        if (mParams?.userCardStatus == 20L) {
            if (mParams?.isExpired != null) {
                if (mParams?.isExpired == true) {
                    Glide.with(this)
                        .load(R.mipmap.img_card_expired_tips)
                        .into(mBind.ellHeader.ivTips)
                } else {
                    Glide.with(this)
                        .load(R.mipmap.img_card_used_tips)
                        .into(mBind.ellHeader.ivTips)
                }
            }
        }
        when {
            // Checks are ordered, so status2 4 wins over expiry. A card with status2 4 that is
            // also expired shows the used image.
            mParams?.status2 == 4L -> {
                mBind.ellHeader.ivTips.visibility = View.VISIBLE
                Glide.with(mBind.ellHeader.ivTips)
                    .load(R.mipmap.img_card_used_tips)
                    .into(mBind.ellHeader.ivTips)
            }

            mParams?.isExpired == true -> {
                mBind.ellHeader.ivTips.visibility = View.VISIBLE
                Glide.with(mBind.ellHeader.ivTips)
                    .load(R.mipmap.img_card_expired_tips)
                    .into(mBind.ellHeader.ivTips)
            }

            mParams?.isBeExpire == 1 -> {
                mBind.ellHeader.ivTips.visibility = View.VISIBLE
                Glide.with(mBind.ellHeader.ivTips)
                    .load(R.mipmap.img_card_will_expired_tips)
                    .into(mBind.ellHeader.ivTips)
            }

            else -> {
                // When no case matches, the tip is hidden even if the userCardStatus branch above
                // loaded an image.
                mBind.ellHeader.ivTips.visibility = View.GONE
            }
        }
    }

    private fun setCardAmount() {
        mBind.ellHeader.tvCardName.text = mParams?.kindForeignName.toString()
        // Type 1 cards hold amounts in hundredths and are shown with two decimals. Every other
        // type is treated as a count of uses.
        if (mParams?.type == 1) {
            if (mParams?.value != null) {
                val df = DecimalFormat("0.00")
                // Dividing by 100.00 yields a Double. Example: value 12345 becomes 123.45 and is
                // formatted as "123.45"; value 5 becomes "0.05".
                val money = mParams?.value?.let { it1 -> it1 / 100.00 }
                val moneyShow = df.format(money)
                mBind.ellHeader.tvTotalBalance.text = "面额${moneyShow}福豆"
                mBind.ellHeader.tvBalanceType.text = "可用余额(福豆)"
            }
        } else {
            mBind.ellHeader.tvTotalBalance.text = "面额${mParams?.balance}次"
            mBind.ellHeader.tvBalanceType.text = "可用次数"
        }
        if (mParams?.type == 1) {
            if (mParams?.balance != null) {
                val df = DecimalFormat("0.00")
                val money = mParams?.balance?.let { it1 -> it1 / 100.00 }
                val moneyShow = df.format(money)
                mBind.ellHeader.tvBalance.text = moneyShow
            }
        } else {
            if (mParams?.balance.toString().isNotEmpty()) {
                mBind.ellHeader.tvBalance.text = "${mParams?.balance}次"
            }
        }
        mBind.ellHeader.tvCardNumber.text =
            "卡号 ${mParams?.cardNo}"

        // Redemption-code widgets are refreshed together with the amounts, so they follow each new
        // card.
        showOneCodeRedemptionView()
    }

    private fun showOneCodeRedemptionView() {
        val item = mParams
        val tvStatusTips = mBind.ellHeader.tvStatusTips
        // The status tip shows only when oneCodeRedemption is 1 and oneCodeRedemptionStatus is 2.
        if (item?.oneCodeRedemption == 1 && item.oneCodeRedemptionStatus == 2) {
            tvStatusTips.isVisible = true
        } else {
            tvStatusTips.isVisible = false
        }
        val url = item?.oneCodeRedemptionUrl
        val redeemCodeLayout = mBind.ellHeader.easyRlDfRedeemCode
        // The redeem entry is visible only with a URL. The listener captures the URL from this
        // render, and a later render replaces it.
        redeemCodeLayout.isVisible = !url.isNullOrEmpty()
        redeemCodeLayout.setOnClickListener {
            if (!url.isNullOrEmpty()) {
                StartPageUtils.startWebPage(mBind.ellHeader.root.context, url)
            }
        }
    }


    /**
     * 日期格式化
     */
    private fun getFormatDate(sourceDate: String?): String {
        var longDateStr = ""
        // Empty input returns "" without parsing.
        if (TextUtils.isEmpty(sourceDate)) {
            return longDateStr
        }
        try {
            // Parses with TimeUtils' default pattern and keeps only the day part. Any parse
            // failure is swallowed and "" is returned.
            val date: Date = TimeUtils.string2Date(sourceDate)
            longDateStr = TimeUtils.date2String(date, "yyyy-MM-dd")
        } catch (e: Exception) {
        }
        return longDateStr
    }

    private fun initData() {
        // Loading happens only with a card number. O2O cards also request their QR code, so an O2O
        // screen issues two requests.
        mParams?.cardNo?.let { cardNo ->
            VM.process(
                WelfareCardDetailEvent.FetchUserCardFrontAggDetail(
                    cardNo
                )
            )
            if (mParams?.isO2O == true) {
                VM.process(
                    WelfareCardDetailEvent.FetchO2OCardQrcode(
                        cardNo
                    )
                )
            }
        }
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick {
                // Goes through the overridden finish, so the back icon gets the same navigation
                // rules as any other exit.
                finish()
            }
            .applys()
        // Pull-to-refresh reloads only the aggregate detail, not the QR code; the spinner is
        // stopped by the matching effect in renderViewEffect.
        mBind.refreshLayout.setOnRefreshListener {
            mParams?.cardNo?.let { cardNo ->
                VM.process(
                    WelfareCardDetailEvent.FetchUserCardFrontAggDetail(cardNo = cardNo)
                )
            }
        }
        // The czk entry opens czkUrl only when it is non-empty; otherwise the tap does nothing.
        mBind.ellDesc.eivGoCzk.setOnClickListener {
            val czkUrl = mParams?.czkUrl
            if (!czkUrl.isNullOrEmpty()) {
                StartPageUtils.startWebPage(this, czkUrl)
            }
        }
    }

    override fun renderViewEffect(eff: WelfareCardDetailEffect) {
        // Every reply except the enterprise switch ends the refresh indicator, so a
        // pull-to-refresh cannot stay spinning after a load reply.
        when (eff) {
            is WelfareCardDetailEffect.HideLoading ->
                mBind.refreshLayout.finishRefresh()

            is WelfareCardDetailEffect.HideLoadingToast -> {
                mBind.refreshLayout.finishRefresh()
                // Stops the spinner and shows the message carried by the effect.
                ToastUtil.show(this, eff.message)
            }

            is WelfareCardDetailEffect.ReplyO2OCardQrcode -> {
                mBind.refreshLayout.finishRefresh()
                replyO2OCardQrcode(eff)
            }

            is WelfareCardDetailEffect.ReplySwitchNewEnterPrise -> {
                // This effect comes from the popup's confirm action, not from a load, so the
                // refresh state is left alone.
                replySwitchNewEnterPrise(eff.hasSuccess)
            }

            is WelfareCardDetailEffect.ReplyUserCardFrontAggDetail -> {
                mBind.refreshLayout.finishRefresh()
                replyUserCardFrontAggDetail(eff.result)
            }

            else -> Log.i("", "")
        }
    }

    /**
     * The card is applied first so mParams is current before the fee, log and company sections
     * render. Each part may be null, and each handler covers that case.
     */
    private fun replyUserCardFrontAggDetail(result: UserCardFrontAggDetailModel?) {
        replyCardDetailByCardNo(result?.card)
        replyCardServiceCharge(result?.card?.feeList)
        replyUsedDetail(result?.cardLogList)
        replyCardCustomerInfo(result?.customer)
    }

    private fun replyCardDetailByCardNo(result: WelfareCardBean?) {
        if (result != null) {
            // Once replaced, the new card is what later refreshes, the city-switch handler and the
            // czk link use. A null card keeps the previous mParams and leaves the views as they
            // were.
            mParams = result
            setupViewData()
        }
    }

    private fun replySwitchNewEnterPrise(hasSuccess: Boolean) {
        // On success the home tab opens and super.finish is called directly, skipping the
        // overridden finish and its own navigation.
        if (hasSuccess) {
            ToastUtil.show(this, "企业信息设置成功")
            StartPageUtils.startIndexPage(this, "tab_home")
            super.finish()
        } else {
            ToastUtil.show(this, "企业信息设置失败")
        }
    }

    private fun replyO2OCardQrcode(eff: WelfareCardDetailEffect.ReplyO2OCardQrcode) {
        val result = eff.result
        // Nothing is drawn when the reply or its qrCode is empty; otherwise a 144 dp black QR
        // bitmap is built and loaded.
        if (!TextUtils.isEmpty(result?.qrCode)) {
            val qrcodeBitmap = CodeUtils.createQRCode(
                result?.qrCode,
                SizeUtils.dp2px(144f),
                Color.BLACK
            )
            Glide.with(mBind.ellDesc.ivQrCode)
                .load(qrcodeBitmap)
                .into(mBind.ellDesc.ivQrCode)
        }
    }

    private fun replyCardServiceCharge(result: MutableList<WelfareCardServiceChargeBean>?) {
        // A null or empty fee list hides the whole service-fee section.
        if (result.isNullOrEmpty()) {
            mBind.ellService.root.visibility = View.GONE
        } else {
            mBind.ellService.root.visibility = View.VISIBLE
            // header row of the fee table
            val bean = WelfareCardServiceChargeBean().also {
                it.channelName = "频道"
                it.feeDesc = "服务费费率"
            }
            // The header row is inserted at index 0 of the received list itself, so the adapter
            // shows it above the fee rows.
            result.add(0, bean)
            mServiceChargeAdapter.addNewData(result)
        }
    }

    private fun replyCardCustomerInfo(result: CompanyInfoBean?) {
        // A missing customer hides the company line. A customer is shown only when
        // isShowCustomerName is 1.
        if (result == null) {
            mBind.ellHeader.tvCompanyInfo.visibility = View.GONE
        } else {
            if (result.isShowCustomerName == 1) {
                mBind.ellHeader.tvCompanyInfo.text = "企业信息 ${result.customerName}"
                mBind.ellHeader.tvCompanyInfo.visibility = View.VISIBLE
            } else {
                mBind.ellHeader.tvCompanyInfo.visibility = View.GONE
            }
        }
    }

    private fun replyUsedDetail(result: ArrayList<WelCardUsedDetailBean>?) {
        // An empty log hides the list and its tip and turns off load-more. A non-empty log is
        // marked as having no more data, because the whole log comes in one reply.
        if (result.isNullOrEmpty()) {
            mBind.refreshLayout.setEnableLoadMore(false)
            mBind.rv.visibility = View.GONE
            mBind.tvUseDescTips.visibility = View.GONE
        } else {
            mBind.rv.visibility = View.VISIBLE
            mBind.tvUseDescTips.visibility = View.VISIBLE
            mBind.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The adapter is always reset, with null as well, so an empty reply clears rows from a
        // previous load.
        mAdapter.setNewData(result)
    }

    override fun finish() {
        // The branches are ordered: a launch from the login page always goes to the home tab, even
        // if mIsCzk is set. A czk launch opens the user-center tab when mIsGray is set; otherwise
        // it posts a refresh event for the welfare card list. With neither flag the screen just
        // closes.
        when {
            mIsFromLoginPage -> {
                StartPageUtils.startIndexPage(this, "tab_home")
            }

            mIsCzk -> {
                if (mIsGray) {
                    StartPageUtils.startIndexPage(this, "tab_user_center")
                } else {
                    LiveEventBus.get<Boolean>("event_refresh_welfare_card")
                        .post(true)
                }
            }
        }
        // Runs after any navigation above, so the detail screen always closes.
        super.finish()
    }

}
