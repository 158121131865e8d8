/*
 * Binds a card to the account either from a typed card number and password or from a scanned QR
 * code, turning each input into a TiedCardWithNumberEvent for TiedCardWithNumberVM. Text watchers
 * push every edit to the view model, and the buttonState part of its uiState sets the bind
 * button's color. One-off effects come back through renderViewEffect to show toasts or error
 * popups, restore content after loading, or move on to the bind-phone page. Scanning needs camera
 * permission first, and a scanned string is filtered before it becomes a verification request.
 */
package com.alvito.maxstore.mod.login.ui.activity

import android.Manifest
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.scan.delegate.CaptureStartup
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.bean.CardValidateModel
import com.alvito.maxstore.mod.login.databinding.LoginTiedCardWithNumberActivityBinding
import com.alvito.maxstore.mod.login.effect.TiedCardWithNumberEffect
import com.alvito.maxstore.mod.login.effect.TiedCardWithNumberEvent
import com.alvito.maxstore.mod.login.effect.TiedCardWithNumberUiState
import com.alvito.maxstore.mod.login.utils.AllCapTransformationMethod
import com.alvito.maxstore.mod.login.vm.TiedCardWithNumberVM
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class TiedCardWithNumberActivity : LoadingMviActivity<TiedCardWithNumberUiState, TiedCardWithNumberEffect, TiedCardWithNumberEvent, TiedCardWithNumberVM, LoginTiedCardWithNumberActivityBinding>(){

    /**
     * The JvmName annotation renames only the JVM getter of VM; viewModels() scopes the instance
     * to this activity.
     */
    @get:JvmName("viewModel")
    private val VM: TiedCardWithNumberVM by viewModels()


    override fun getVM(): TiedCardWithNumberVM = VM

    override fun initVBAndGetRootView(): View {
        mBind = LoginTiedCardWithNumberActivityBinding.inflate(layoutInflater)
        return mBind.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // A transformation method changes only what the field displays, so afterTextChanged still
        // sends the underlying password text to the VM.
        mBind.etCardPwd.transformationMethod = AllCapTransformationMethod()
        mBind.etCardNumber.isFocusable = true
        mBind.etCardNumber.isFocusableInTouchMode = true
        // Focusing the card-number field and opening the keyboard lets the user type as soon as
        // the page opens.
        mBind.etCardNumber.requestFocus()
        KeyboardUtils.showSoftInput(mBind.etCardNumber)
    }

    private fun initData() {
        // map plus distinctUntilChanged makes changButton run only when buttonState flips, not on
        // every uiState emission such as each keystroke.
        lifecycleScope.launchWhenCreated {
            VM.uiState.map { it.buttonState }
                .distinctUntilChanged().collect{
                    changButton(it)
                }
        }
    }

    override fun renderViewEffect(eff: TiedCardWithNumberEffect) {
        // Any other effect type is ignored here.
        when (eff) {
            is TiedCardWithNumberEffect.ShowToast -> ToastUtil.show(this, eff.message)
            is TiedCardWithNumberEffect.HideLoading -> showContent()
            is TiedCardWithNumberEffect.ShowConfirmPopup -> showConfirmPopup(eff.result)
            is TiedCardWithNumberEffect.ShowErrorPopup -> showErrPopup(eff.message)
            else -> {}
        }
    }

    /**弹出错误提示*/
    private fun showErrPopup(errMsg:String){
        // An empty message shows no popup at all.
        if (TextUtils.isEmpty(errMsg)) {
            return
        }
        BaseCommonPopup.Builder(this)
            .setContent(errMsg)
            .setConfirm(resources.getString(R.string.text_i_see))
            .show()
    }


    /**
     * Only the background color changes: true gives col_2c7dff, false gives col_8c2c7dff; tvTied
     * stays clickable either way.
     */
    fun changButton(state: Boolean) {
        if (state) {
            mBind.tvTied.setBackgroundColor(
                ContextCompat.getColor(
                this,
                R.color.col_2c7dff
            )
            )
        } else {
            mBind.tvTied.setBackgroundColor(ContextCompat.getColor(this, R.color.col_8c2c7dff))
        }
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.topBar)
            .setImgLeftClick { finish() }
            .applys()
        mBind.llScan.singleClick(time = 800) {
            KeyboardUtils.hideSoftInput(this@TiedCardWithNumberActivity)
            callPermissions()
        }
        mBind.etCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The whole current text is sent on every edit, so the VM always holds the latest
                // value, including an empty string after clearing.
                VM.process(TiedCardWithNumberEvent.SetCardNumberValue(s.toString()))
            }
        })
        mBind.etCardPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                VM.process(TiedCardWithNumberEvent.SetCardPwdValue(s.toString()))
            }
        })
        mBind.tvTied.singleClick(time = 800) {
            KeyboardUtils.hideSoftInput(this@TiedCardWithNumberActivity)
            tiedValidateCard()
        }
    }

     /**
      * The permission request is made only if the tip popup was built and shown without throwing.
      * The popup is dismissed on any result, and scanning starts only when all requested
      * permissions are granted.
      */
     fun callPermissions() {
        var permissionTipsPopup : PositionPopupView? = null
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(this@TiedCardWithNumberActivity)
                .setTitle(getString(R.string.text_permission_tip_photo_key))
                .setContent(getString(R.string.text_permission_tip_photo_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .request { allGranted, _, _ ->
                    permissionTipsPopup?.dismiss()
                    if (allGranted) {
                        scanCode()
                    }
                }
        }
    }

    /**
     * 扫描二维码
     */
    private fun scanCode() {
        KeyboardUtils.hideSoftInput(this)
        // Only a successful scan with a non-empty result is passed on.
        CaptureStartup().from(this)
            .create()
            .forResult { isSuccess, _, result ->
                if (isSuccess && !TextUtils.isEmpty(result)) {
                    handleScanQRCodeResult(isSuccess, result)
                }
            }
    }

    /**
     * 处理二维码扫描结果
     */
    private fun handleScanQRCodeResult(isSuccess: Boolean, result: String?) {
        if (!isSuccess) {
            return
        }
        if (TextUtils.isEmpty(result)) {
            return
        }
        if (result!!.contains("https://") && result.contains("qrcode=")) {
            val sanitizer = UrlQuerySanitizer()
            // Without this flag the sanitizer would drop qrcode, since that parameter is never
            // registered.
            sanitizer.allowUnregisteredParamaters = true
            sanitizer.parseUrl(result)
            var qrcode = result
            val value = sanitizer.getValue("qrcode")
            if (!TextUtils.isEmpty(value)) {
                qrcode = value
            }
            // Loading is shown before the request, and the HideLoading effect later calls
            // showContent to restore the page.
            showProgressModelLoading(false)
            VM.process(TiedCardWithNumberEvent.QRCodeVerifyRequest(qrcode))
        } else if (result.contains("DFC") || result.contains("dfc")) {
            showProgressModelLoading(false)
            VM.process(TiedCardWithNumberEvent.QRCodeVerifyRequest(result))
        } else {
            // Any other scan result only shows a toast and sends no request.
            ToastUtil.show(this, "请扫描正确的二维码")
        }
    }

    /**点击绑定，校验卡号密码是否正确*/
    fun tiedValidateCard(){
        showProgressModelLoading(false)
        // The activity itself travels in the event, and the VM decides whether the number and
        // password are valid.
        VM.process(TiedCardWithNumberEvent.NumberPwdVerify(this))
    }

    private fun showConfirmPopup(cardDTO: CardValidateModel?) {
        // No popup is shown: the card number goes to StartBindPhonePage as a string, or as null
        // when cardDTO or cardNo is null.
        VM.process(TiedCardWithNumberEvent.StartBindPhonePage(this, cardDTO?.cardNo?.toString()))
    }
}
