/*
 * Screen for binding a card, either by a typed card password or a scanned QR code, in two modes:
 * from the user center (isUserBind) or during login and registration. onCreate reads the intent
 * extras first, because the view setup and the automatic QR check both depend on them. Input and
 * scan results are sent to TiedCardVM as events. The VM's state drives the bind button, and its
 * one-shot effects come back through renderViewEffect, which opens popups, navigates or finishes.
 * Results from the confirm fragment and the LiveEventBus scan result both end in onSuccess, which
 * branches on mIsUserBind and on whether a mobile auth code was passed in.
 */
package com.alvito.maxstore.mod.login.ui.activity

import android.Manifest
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.middle.utils.ShortLinkResolver
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.scan.delegate.CaptureStartup
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.toast.UserToastUtiles
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.bean.BindCardParams
import com.alvito.maxstore.mod.login.databinding.LoginTiedCardActivityBinding
import com.alvito.maxstore.mod.login.effect.TiedCardEffect
import com.alvito.maxstore.mod.login.effect.TiedCardEvent
import com.alvito.maxstore.mod.login.effect.TiedCardState
import com.alvito.maxstore.mod.login.ui.fragment.ConfirmTiedCardFragment
import com.alvito.maxstore.mod.login.ui.popup.BaseBindCardMulitTypePopup
import com.alvito.maxstore.mod.login.utils.AllCapTransformationMethod
import com.alvito.maxstore.mod.login.vm.TiedCardVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TiedCardActivity : LoadingMviActivity<TiedCardState, TiedCardEffect, TiedCardEvent, TiedCardVM, LoginTiedCardActivityBinding>(),
    ConfirmTiedCardFragment.Callback {

    /**
     * Masked phone number from the intent; when present it is shown in the hint line above the
     * input.
     */
    private var mEncryptMobile: String? = null
    /**
     * Chooses the whole flow: true follows the user-center branches, false follows the login and
     * registration branches.
     */
    private var mIsUserBind: Boolean = false
    private var mCardQRCode: String? = null

    /**
     * When non-empty, a successful login-mode verification registers and logs in directly instead
     * of opening the bind-phone page.
     */
    private var mMobileAuthCode: String? = null

    private val vm: TiedCardVM by viewModels()


    override fun getVM(): TiedCardVM = vm

    /**
     * getIndentData must run before initView and autoVerifyQRCode, since both read the fields it
     * fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIndentData()
        initView()
        initData()
        initListener()
        initEvent()

        autoVerifyQRCode()
    }

    private fun autoVerifyQRCode() {
        // Starts verification with no user action only in user-center mode with a QR code already
        // supplied. The var field cannot be smart-cast, hence the non-null assertion after the
        // check.
        if (mIsUserBind && !mCardQRCode.isNullOrEmpty()){
            showDfModelLoading("绑定中...")
            vm.process(TiedCardEvent.QRCodeVerifyRequest(mCardQRCode!!, mIsUserBind))
        }
    }

    override fun initVBAndGetRootView(): View {
        mBind = LoginTiedCardActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    private fun getIndentData() {
        // A missing flag defaults to false, so a caller that passes nothing gets the login flow.
        mIsUserBind = intent.getBooleanExtra("isUserBind", false)
        mCardQRCode = intent.getStringExtra("cardQRCode")
        mEncryptMobile = intent.getStringExtra("encryptMobile")
        mMobileAuthCode = intent.getStringExtra("mobileAuthCode")
    }

    private fun initView() {
        mBind.etInput.transformationMethod = AllCapTransformationMethod()
        mBind.etInput.isFocusable = true
        mBind.etInput.isFocusableInTouchMode = true
        mBind.etInput.requestFocus()
        // The keyboard pops up only for manual entry; with a QR code passed in, verification
        // starts at once instead.
        if (TextUtils.isEmpty(mCardQRCode)){
            KeyboardUtils.showSoftInput(mBind.etInput)
        }

        if (!mEncryptMobile.isNullOrEmpty()) {
            mBind.etvTiedCardPhone.isVisible = true
            mBind.etvTiedCardPhone.text = "手机号${mEncryptMobile}未绑定示例商城账号，请绑卡完成注册"
        } else {
            mBind.etvTiedCardPhone.isVisible = false
        }
    }

    private fun initData() {

        // Only buttonState is watched. distinctUntilChanged skips repeated equal values, so the
        // button is recoloured only when the state actually flips.
        lifecycleScope.launchWhenCreated {
            vm.uiState
                .map { it.buttonState }
                .distinctUntilChanged()
                .collect {
                    changButton(it)
                }
        }
    }

    /**
     * Maps each one-shot effect from the VM to a single UI action. Loading started by tiedCard or
     * a QR verify is cleared by the effects that call showContent.
     */
    override fun renderViewEffect(eff: TiedCardEffect) {
        when (eff) {
            is TiedCardEffect.ShowToast -> {
                ToastUtil.show(this, eff.message)
            }
            is TiedCardEffect.HideLoading -> {
                showContent()
            }
            is TiedCardEffect.ShowConfirmPopup -> {
                showConfirmPopup(eff.result)
            }
            is TiedCardEffect.ShowErrorPopup -> {
                showErrPopup(eff.message)
            }
            is TiedCardEffect.ShowHideToastLoading -> {
                showContent()
                // The 100 ms delay lets the loading view close before the toast appears.
                // lifecycleScope cancels the delay if the activity is destroyed first.
                lifecycleScope.launch {
                    delay(100)
                    ToastUtil.show(this@TiedCardActivity, eff.message)
                }
            }
            is TiedCardEffect.ReLogin -> {
                showContent()
                // Opens the login route with the for-result flag set; the returned result is not
                // used here.
                DRouter.build("/login/page")
                    .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                    .start(this, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            Log.i("", "")
                        }
                    })
            }
            is TiedCardEffect.ReplayCompanyAndThemeInfo -> {
                eff.welfareCardBean?.let {
                    StartPageUtils.startWelfareCardDetailPage(this, it, eff.isCzk, eff.isGray)
                }
                // Finishes 500 ms later whether or not a card bean was present to open.
                lifecycleScope.launch {
                    delay(500)
                    finish()
                }
            }
            is TiedCardEffect.HandLoginError -> {
                handleError(eff.result)
            }
            is TiedCardEffect.ReLaunchLoginPage -> {
                reLaunchLoginPage()
            }
            is TiedCardEffect.HandLoginSuccess -> {
                setLoginSuccess(eff.result, eff.isCzk, eff.isGray, eff.welfareCardBean)
            }
            is TiedCardEffect.ShowBFDUserTipsPopup -> {
                showBFDUserTipsPopup(eff.message ?: "")
            }
            is TiedCardEffect.ShowBindCardMulitTypePopup -> {
                showBindCardMulitTypePopup(eff.code)
            }
            is TiedCardEffect.JumpToTheSelfSelectedCardList -> {
                jumpToTheSelfSelectedCardList(eff.preToken)
            }
            else -> Log.i("", "")
        }
    }

    private fun jumpToTheSelfSelectedCardList(preToken: String?) {
        // Same normalisation as the input formatting: spaces removed and upper-cased, so "abcd
        // efgh" becomes "ABCDEFGH".
        val cardPassword = vm.uiState.value.cardPassword.replace(" ", "").uppercase()
        val cardQRCode = vm.uiState.value.cardQRCode

        val urlBuilder = StringBuilder(EnvStoreProvider.getCropUrl())
        urlBuilder.append("dfcards/card/bindcard?")
        urlBuilder.append("&token=${preToken}")
        urlBuilder.append("&productType=ZHEN_XUAN")
        // The source parameter tells the page which of the two entry modes started the bind.
        urlBuilder.append("&source=${if(mIsUserBind) "maxappuser" else "maxlogin"}")

        // Optional parameters are appended only when they have a value, so an empty password or QR
        // code adds nothing to the URL.
        if (cardPassword.isNotEmpty()) urlBuilder.append("&cardPassword=${cardPassword}")
        if (!cardQRCode.isNullOrEmpty()) urlBuilder.append("&cardQrCode=${cardQRCode}")

        StartPageUtils.startWebPage(this, urlBuilder.toString(), "选择卡套餐", true)
    }

    private fun showBindCardMulitTypePopup(code: String?) {
        // Outside touches are disabled and both callbacks are empty, so this popup triggers no
        // further action from this screen.
        BaseBindCardMulitTypePopup.Builder(this)
                .setBindType(code)
                .setCallback(object : BaseBindCardMulitTypePopup.Callback{
                    override fun cancel(popup: CenterPopupView) {

                    }

                    override fun confirm(popup: CenterPopupView) {}
                })
                .setTouchOutside(false)
                .show()
    }

    private fun setLoginSuccess(result: DomainInfoModel?, isCzk: Boolean = false, isGray: Boolean, welfarecardBean: WelfareCardBean?) {
        // A null result exits early, so there is no toast, no navigation and no finish.
        if (result == null) return

        UserToastUtiles.showDiyToast(
                this, resources.getString(R.string.text_bind_success), R.mipmap.login_verify_success
        )

        // With isCzk true and a card bean, the card detail page opens. Otherwise every other page
        // is closed and the home tab is opened.
        if (isCzk && welfarecardBean != null) {
            StartPageUtils.startWelfareCardDetailPage(this, welfarecardBean, isCzk, isGray, true)
        } else {
            StartPageUtils.finishExceptCurrentPage(this)
            StartPageUtils.startIndexPage(this, "tab_home")
        }

        // Finishing is delayed by 1000 ms after the new page is started; lifecycleScope drops it
        // if the activity is destroyed sooner.
        lifecycleScope.launch {
            delay(1000)
            finish()
        }
    }

    private fun reLaunchLoginPage() {
        // Closes every other tracked activity, then starts the login page and closes this one, so
        // only the login page remains.
        ActivityUtils.getActivityList().forEach {
            if(it != this){
                it.finish()
            }
        }
        StartPageUtils.startLoginPage(this)

        finish()
    }

    private fun showConfirmPopup(cardDTO: WelfareCardBean?) {
        // Without a card bean no confirm sheet is shown. The sheet gets the normalised password
        // and the QR code from the VM state, and it reports back through the Callback's onSuccess.
        if (cardDTO == null) return
        val cardPassword = vm.uiState.value.cardPassword.replace(" ", "").uppercase()
        val cardQRCode = vm.uiState.value.cardQRCode

        val params = BindCardParams(
                null,
                cardPassword,
                cardQRCode,
        )
        val fragment = ConfirmTiedCardFragment.newInstance(cardDTO, mIsUserBind, params)
        fragment.show(this.supportFragmentManager, "ConfirmTiedCardFragment")
    }

    private fun showErrPopup(errMsg: String?) {
        // A null or empty message shows no popup.
        if (TextUtils.isEmpty(errMsg)) {
            return
        }
        BaseCommonPopup.Builder(this)
            .setContent(errMsg)
            .setConfirm(resources.getString(R.string.text_i_see))
            .show()
    }

    internal fun changButton(state: Boolean) {
        // The bind button is both recoloured and disabled, so tiedCard cannot be triggered while
        // the state is false.
        if (state) {
            mBind.tvTied.setBackgroundColor(ContextCompat.getColor(this, R.color.col_FF3FA6FF))
            mBind.tvTied.isEnabled = true
        } else {
            mBind.tvTied.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.col_703fa6ff
                )
            )
            mBind.tvTied.isEnabled = false
        }
    }

    private fun initListener() {
        mBind.ivTiedCardScan.singleClick {
            KeyboardUtils.hideSoftInput(this)
            callPermissions()
        }
        mBind.tvTied.singleClick {
            KeyboardUtils.hideSoftInput(this)
            tiedCard()
        }

        // Formats the card password into groups of four as the user types. lastString keeps the
        // last formatted text and deleteSelect keeps the cursor target between callbacks.
        mBind.etInput.addTextChangedListener(object : TextWatcher {
            var lastString = ""
            var deleteSelect = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("", "")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An edit at position 0 that inserts nothing, such as clearing the field, leaves
                // deleteSelect unchanged.
                if (start == 0 && count == 0) {
                    return
                }

                val curString = mBind.etInput.text.toString()
                if (!TextUtils.isEmpty(curString) && !TextUtils.isEmpty(lastString)) {
                    val listConvert = addSpaceByCredit(curString)
                    // If the formatted text is not longer than before, the edit is treated as a
                    // deletion and the cursor target stays at the edit start. Otherwise it moves
                    // to the end of the formatted text.
                    if (listConvert.length <= lastString.length) {
                        deleteSelect = start
                    } else {
                        deleteSelect = listConvert.length
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The VM always receives the text without spaces. This also runs on the nested
                // call caused by setText below.
                vm.process(TiedCardEvent.SetCardPwdValue(s.toString().replace(" ", "")))

                val curString = mBind.etInput.text.toString()
                if (TextUtils.isEmpty(curString)) {
                    mBind.ivEtDelete.isVisible = false
                    return
                } else {
                    mBind.ivEtDelete.isVisible = true
                }

                val listConvert: String = addSpaceByCredit(curString)
                lastString = listConvert
                // setText fires the watcher again. On that second pass the text already equals its
                // formatted form, so it does not recurse further.
                if (curString != listConvert) {
                    mBind.etInput.setText(listConvert)
                    // Picks the larger of deleteSelect and the formatted length. For example, with
                    // length 9 and deleteSelect 3 the cursor goes to 9.
                    val index =
                        if (deleteSelect < listConvert.length) listConvert.length else deleteSelect
                    mBind.etInput.setSelection(index)
                }
            }
        })

        mBind.ivEtDelete.setOnClickListener {
            mBind.etInput.setText("")
        }
        XTopToolBar.Builder(mBind.topBar).setImgLeftClick { finish() }.applys()
        // The cursor is shown only while the soft keyboard is open (reported height greater than
        // 0).
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int ->
            mBind.etInput.setCursorVisible(
                height > 0
            )
        }
    }

    private fun initEvent() {
        // 监听扫码绑卡返回数据
        LiveEventBus.get("event_tied_card_result", String::class.java).observe(this) {
            if (it.isNullOrEmpty()) return@observe

            val welfarecardBean = parseWelfareCardBean(it)
            if (mIsUserBind) {
                bindCardFromUserCenter(welfarecardBean)
            } else {
                bindCardFromLoginPage(welfarecardBean)
            }
        }
    }

    /**
     * Login mode needs no extra request: the bean's fields go straight to onSuccess with the
     * agreement flag set to 0.
     */
    private fun bindCardFromLoginPage(welfarecardBean: WelfareCardBean?) {
        val cardNo = welfarecardBean?.cardNo
        val cardPassword = welfarecardBean?.cardPassword
        val cardQRCode = welfarecardBean?.cardQrCode
        val kindId = welfarecardBean?.kindId.toString()
        onSuccess(cardNo, welfarecardBean, cardPassword, cardQRCode, 0, kindId)
    }

    private fun bindCardFromUserCenter(welfarecardBean: WelfareCardBean?) {
        LoadingDelegate.showDfModelLoading(this, "绑卡中...")
        // Binds the scanned card to the current user before continuing. LoadingDelegate is hidden
        // on every response, whatever its code.
        vm.bindUserCard(
                this,
                welfarecardBean?.cardPassword,
                welfarecardBean?.cardQrCode,
                0,
                welfarecardBean?.kindId.toString(),
        ).observe(this) {
            LoadingDelegate.hide()
            val data = it?.data
            // Success needs both CODE_00 and a non-null data payload. The returned ids and
            // redemption fields are copied onto the bean before it is passed on to onSuccess.
            if (TextUtils.equals(it?.code, HttpStatusCode.CODE_00.code) && data != null) {
                ToastUtil.show(this, "绑定成功")
                welfarecardBean?.newCustomerId = data.customerId
                welfarecardBean?.newUnion = data.newUnion
                welfarecardBean?.oneCodeRedemptionStatus = data.oneCodeRedemptionStatus
                welfarecardBean?.oneCodeRedemptionUrl = data.oneCodeRedemptionUrl
                val cardNo = welfarecardBean?.cardNo
                val cardPassword = welfarecardBean?.cardPassword
                val cardQRCode = welfarecardBean?.cardQrCode
                val kindId = welfarecardBean?.kindId.toString()
                onSuccess(cardNo, welfarecardBean, cardPassword, cardQRCode, 0, kindId)
            } else if (TextUtils.equals(it?.code, HttpStatusCode.CODE_13.code)
                       || TextUtils.equals(it?.code, HttpStatusCode.CODE_15.code)
                       || TextUtils.equals(it?.code, HttpStatusCode.CODE_17.code)
                       || TextUtils.equals(it?.code, HttpStatusCode.CODE_22.code)
                       || TextUtils.equals(it?.code, HttpStatusCode.CODE_23.code)
                       || TextUtils.equals(it?.code, HttpStatusCode.CODE_24.code)
                       || TextUtils.equals(it?.code, HttpStatusCode.CODE_25.code)
                       || TextUtils.equals(it?.code, HttpStatusCode.CODE_01068.code)
                       || TextUtils.equals(it?.code, HttpStatusCode.CODE_01069.code)) {
                // Each of these codes opens the multi-type popup with the code. Any other failure
                // shows the server message as a toast.
                showBindCardMulitTypePopup(it?.code)
            } else {
                ToastUtil.show(this, it?.message.toString())
            }
        }
    }

    private fun parseWelfareCardBean(json: String): WelfareCardBean? {
        return LocalJsonUtils.json2bean(json, WelfareCardBean::class.java)
    }

    /**
     * Strips spaces, keeps at most 16 characters, and puts a space after every fourth character
     * except the last. For example, "ABCDEFGHIJ" becomes "ABCD EFGH IJ", 16 characters become 19
     * with three spaces, and "ABCDEFGH" becomes "ABCD EFGH" with no trailing space.
     */
    fun addSpaceByCredit(text: String): String {
        if (TextUtils.isEmpty(text)) return ""

        var text = text
        text = text.let { it.replace(" ", "") }
        // Input made only of spaces comes out empty.
        if (TextUtils.isEmpty(text)) return ""
        if (text.length > 16) {
            text = text.let { it.substring(0, 16) }
        }
        val sb = StringBuilder()
        for (i in 1..text.length) {
            if (i % 4 == 0 && i != text.length) {
                sb.append(text[i - 1].toString() + " ")
            } else {
                sb.append(text[i - 1])
            }
        }
        return sb.toString()
    }

    /**
     * 绑卡
     */
    internal fun tiedCard() {
        // The event carries only the activity and the mode. The password already reached the VM
        // through SetCardPwdValue, and the outcome returns as effects that clear this loading.
        showDfModelLoading("绑定中...")

        vm.process(TiedCardEvent.PwdVerifyRequest(this, mIsUserBind))
    }

    /**
     * 申请相机权限，通过后扫码
     */
    internal fun callPermissions() {
        // A tips popup explains the camera request while the system dialog is shown. It is closed
        // in both the settings path and the request result.
        var mOnlyPup: PositionPopupView? = null
        runCatching {
            mOnlyPup = PermissionTipsPopup.Builder(this)
                .setTitle(getString(R.string.text_permission_tip_photo_key))
                .setContent(getString(R.string.text_permission_tip_photo_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            // The permission request runs only if showing the tips popup did not throw.
            PermissionX.init(this).permissions(
                Manifest.permission.CAMERA,
            )
                .onForwardToSettings { scope, deniedList ->
                    mOnlyPup?.dismiss()

                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(
                            this,
                            deniedList,
                            "请在设置中，开启相机\n权限",
                            "去设置",
                            "取消"
                        )
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    mOnlyPup?.dismiss()
                    // Scanning starts only when the camera is granted. A denial just closes the
                    // tips popup.
                    if (allGranted) {
                        scanCode()
                    }
                }
        }
    }

    private fun scanCode() {
        KeyboardUtils.hideSoftInput(this)
        CaptureStartup()
            .from(this)
            .create()
            .forResult { resultCode, requestCode, result ->
                handleScanQRCodeResult(resultCode, result)
            }
    }

    /**
     * 处理扫描二维码的结果
     * @param resultCode Boolean
     * @param result String?
     */
    private fun handleScanQRCodeResult(resultCode: Boolean, result: String?) {
        // Cancelled scans and empty results are ignored.
        if (!resultCode) return
        if (result.isNullOrEmpty()) return

        CoroutineScope(Dispatchers.Main).launch {
            // Short-link resolution runs on the IO dispatcher, and the code returns to Main before
            // touching the loading view or the VM.
            val resolverResult = withContext(Dispatchers.IO) {
                ShortLinkResolver.resolveAndExtract(result)
            }
            val password = resolverResult.password

            // The resolved password is used only when the resolver says a bind is needed and the
            // upper-cased password contains the marker, so a lowercase "dfc" also matches.
            // Anything else falls through to continueHandle with the raw text.
            if (resolverResult.needBind
                && !password.isNullOrEmpty()
                && password.uppercase().contains("DFC")
            ) {
                showDfModelLoading("绑定中...")
                vm.process(TiedCardEvent.QRCodeVerifyRequest(password, mIsUserBind))
                return@launch
            }

            continueHandle(result)
        }
    }

    private fun continueHandle(result: String) {
        // Tries three cases in order: a https URL whose qrcode parameter contains the marker, then
        // the whole text containing the marker, and otherwise an error toast. For example, a URL
        // whose qrcode value is "ab-dfc-9" sends just "ab-dfc-9".
        if (result.contains("https://") && result.contains("qrcode=")) {
            val sanitizer = UrlQuerySanitizer().apply {
                // UrlQuerySanitizer keeps only registered parameters by default. Without this,
                // getValue("qrcode") would return null.
                setAllowUnregisteredParamaters(true)
            }
            sanitizer.parseUrl(result)
            val qrcode = sanitizer.getValue("qrcode")
            if (qrcode != null && qrcode.uppercase().contains("DFC")) {
                showDfModelLoading("绑定中...")
                vm.process(TiedCardEvent.QRCodeVerifyRequest(qrcode, mIsUserBind))
                return
            }
        }

        if (result.uppercase().contains("DFC")) {
            showDfModelLoading("绑定中...")
            vm.process(TiedCardEvent.QRCodeVerifyRequest(result, mIsUserBind))
            return
        }

        ToastUtil.show(this, "请扫描正确的二维码")
    }

    /**
     * 卡验证成功后的处理
     * @param cardNo Long
     */
    override fun onSuccess(cardNo: Long?, cardValideBean: WelfareCardBean?, cardPassword: String?, cardQrCode: String?, checkedAgreement: Int, kindId: String?) {
        // A null card number does nothing. Otherwise user-center mode finishes through
        // doSuccessFromUCenterAfter, and login mode either opens the bind-phone step (no auth
        // code) or registers and logs in with the card (auth code present).
        cardNo?.let { mCardNo ->
            if (mIsUserBind) {
                doSuccessFromUCenterAfter(cardValideBean)
            } else {
                if (mMobileAuthCode.isNullOrEmpty()) {
                    vm.process(TiedCardEvent.StartBindPhonePage(this, mCardNo, cardValideBean?.isCzk==1, UnityShopProvider.isGray, cardValideBean, true, checkedAgreement, kindId))
                } else {
                    vm.process(TiedCardEvent.RegisterLoginBindCardAccount(this, cardPassword, cardQrCode, mMobileAuthCode, cardValideBean?.isCzk==1, UnityShopProvider.isGray, welfareCardBean = cardValideBean, checkedAgreement = checkedAgreement, kindId = kindId))
                }
            }
        }
    }

    // 从用户中心绑卡成功后的处理
    private fun doSuccessFromUCenterAfter(cardValideBean: WelfareCardBean?) {
        // Decision table. isCzk with gray fetches with (true, true). isCzk without gray fetches
        // with (true, false). Not isCzk with gray fetches with (false, false). Not isCzk without
        // gray returns RESULT_OK with success=true and finishes immediately.
        val isCzk = if (cardValideBean?.isCzk == 1) true else false

        if (isCzk) {
            if (UnityShopProvider.isGray) {
                vm.process(TiedCardEvent.FetchCompanyAndThemeInfo(this, true, true, cardValideBean))
            } else {
                vm.process(TiedCardEvent.FetchCompanyAndThemeInfo(this, true, false, cardValideBean))
            }

        } else {
            if (UnityShopProvider.isGray) {
                vm.process(TiedCardEvent.FetchCompanyAndThemeInfo(this, false, false, cardValideBean))
            } else {
                val intent = Intent()
                intent.putExtra("success", true)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun handleError(result: ResponseX<DomainInfoModel>?) {
        // Shows the response message; a null response passes a null message to the toast.
        ToastUtil.show(this, result?.message)
    }

    private fun showBFDUserTipsPopup(message: String?) {
        // Outside touches are disabled, so only the confirm button closes it. A null effect
        // message arrives here as an empty string.
        BaseCommonPopup.Builder(this)
                .setTouchOutside(false)
                .setTitle(getString(R.string.text_bind_card_tip))
                .setContent(message)
                .setConfirm(getString(R.string.text_me_see))
                .show()
    }
}
