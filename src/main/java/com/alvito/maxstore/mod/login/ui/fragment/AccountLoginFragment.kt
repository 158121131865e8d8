/*
 * Runs the account-and-password login screen inside LoginActivity, turning field edits and taps
 * into events for AccountLoginVM and drawing the results. onViewCreated sets up four things in a
 * fixed order. First it sets button visibility from the login config. Then it collects the VM's
 * buttonState, subscribes to the privacy-agreement bus event and attaches listeners. The VM's
 * uiState is the only record of the password eye state and the login button state. A login tap
 * shows a loading view that stays until renderViewEffect gets an effect that hides it; success is
 * then reported through callBack or the activity.
 */
package com.alvito.maxstore.mod.login.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonCenterPopup
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.databinding.LoginForAccountSliceBinding
import com.alvito.maxstore.mod.login.effect.AccountLoginEffect
import com.alvito.maxstore.mod.login.effect.AccountLoginEvent
import com.alvito.maxstore.mod.login.effect.AccountLoginState
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
import com.alvito.maxstore.mod.login.ui.popup.ExperienceCodeLoginPopup
import com.alvito.maxstore.mod.login.ui.popup.RemoveEndGuideMissilePopup
import com.alvito.maxstore.mod.login.vm.AccountLoginVM
import com.alvito.maxstore_lib.buried.utils.BuriedJsonCreator
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class AccountLoginFragment :
    LoadingMviFragment<AccountLoginState, AccountLoginEffect, AccountLoginEvent, AccountLoginVM, LoginForAccountSliceBinding>() {

    /**
     * Compared as a string with loginThemeConfig.showForgetPwd, so any other value, including
     * null, leaves the forgot-password button INVISIBLE.
     */
    private val SHOW_FORGET_PWD_TYPE = "1" // 值为1时显示忘记密码按钮
    /**
     * HandleLoginSuccess notifies this callback; only newInstance assigns it.
     */
    private var callBack: LoginActivity.AggregateEntrySuccessCallBack? = null

    companion object {
        /**
         * Build the fragment through this factory so the success callback is attached; the plain
         * constructor leaves callBack null.
         */
        fun newInstance(callBack: LoginActivity.AggregateEntrySuccessCallBack): AccountLoginFragment {
            val fragment = AccountLoginFragment()
            fragment.callBack = callBack
            return fragment
        }
    }

    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * overriding getVM() below.
     */
    @get:JvmName("viewModel")
    private val VM: AccountLoginVM by viewModels()


    override fun getVM(): AccountLoginVM = VM

    /**
     * Every other method reads mBind, so none of them may run before this inflation.
     */
    override fun initVBAndGetRootView(inflater: LayoutInflater): View {
        mBind = LoginForAccountSliceBinding.inflate(inflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVew()
        initData()
        initEvent()
        initListener()
    }

    /**
     * The experience row starts GONE, so it takes no space. The bind-card and forgot-password
     * buttons use INVISIBLE, so the layout keeps their space when they are hidden. A null login
     * config hides both.
     */
    private fun initVew() {
        mBind.llExperience.setVisibility(View.GONE)
        val loginConfig = UnityShopProvider.getLoginConfig()
        val loginThemeConfig = loginConfig?.loginThemeConfig
        // isBindCardBtn must be exactly true; a null value hides the button, the same as false.
        val isShowAddCardBtn = loginConfig != null
                && loginThemeConfig != null && loginThemeConfig.isBindCardBtn == true

        if (isShowAddCardBtn) {
            mBind.tvAccountBindNewCard.visibility = View.VISIBLE
        } else {
            mBind.tvAccountBindNewCard.visibility = View.INVISIBLE
        }

        val isShowForgetBtn =
            loginConfig != null && loginThemeConfig != null && loginThemeConfig?.showForgetPwd == SHOW_FORGET_PWD_TYPE

        if (isShowForgetBtn) {
            mBind.tvForgotPwd.visibility = View.VISIBLE
        } else {
            mBind.tvForgotPwd.visibility = View.INVISIBLE
        }
    }

    private fun initData() {
        // The block runs in the fragment's lifecycleScope rather than the view's, so it is
        // cancelled only when the fragment itself is destroyed.
        lifecycleScope.launchWhenCreated {
            // Because of distinctUntilChanged, setButtonState runs only when buttonState flips.
            // More typing while the state stays true does not repaint the button.
            VM.uiState
                .map { state -> state.buttonState }
                .distinctUntilChanged()
                .collect { isEnable ->
                    setButtonState(isEnable)
                }
        }
    }

    private fun initEvent() {
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed and sends no events to the VM after that.
        LiveEventBus.get("event_action_app_switch_foreground_privacy_agreement", Boolean::class.java).observe(viewLifecycleOwner) {
            VM.process(AccountLoginEvent.SetPrivacyAgreeState(it))
        }
    }

    /**
     * Each branch sets the background color and isEnabled together, so the button's look always
     * matches whether it can be clicked.
     */
    fun setButtonState(isEnable: Boolean) {
        if (isEnable) {
            mBind.loginClickItem.tvLogin.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.col_3fa6ff
                )
            )
            mBind.loginClickItem.tvLogin.isEnabled = true
        } else {
            mBind.loginClickItem.tvLogin.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.col_703fa6ff
                )
            )
            mBind.loginClickItem.tvLogin.isEnabled = false
        }
    }

    private fun initListener() {
        // Each edit sends the whole account text to the VM. The clear icon is shown only while the
        // field has content.
        mBind.etAccountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("","")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBind.ivAccountDelete.visibility = if (TextUtils.isEmpty(s.toString())) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The VM receives the field's complete current text, not the delta, so repeated
                // events simply overwrite the stored value.
                VM.process(AccountLoginEvent.SetAccountInput(s.toString()))
            }

        })

        // The password field works the same way as the account field: the full text goes to the VM
        // and the clear icon follows emptiness.
        mBind.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("","")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBind.ivPasswordDelete.visibility = if (TextUtils.isEmpty(s.toString())) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                VM.process(AccountLoginEvent.SetPasswordValue(s.toString()))
            }

        })


        // The current eye state is read from the VM. setPwdEdSelection then sends the opposite
        // state back, so each tap toggles it.
        mBind.ivShowPwd.setOnClickListener {
            val isEyesOpen = VM.uiState.value.isEyeOpen
            setPwdEdSelection(isEyesOpen)
        }

        mBind.ivPasswordDelete.setOnClickListener {
            // Clearing fires the TextWatcher, so the VM also receives an empty password and can
            // update buttonState.
            mBind.etPassword.text.clear()
        }

        mBind.ivAccountDelete.setOnClickListener {
            // As with the password, clearing here sends an empty account string to the VM through
            // afterTextChanged.
            mBind.etAccountInput.text?.clear()
        }

        //登录
        mBind.loginClickItem.tvLogin.singleClick {
            // The loading shown below is ended later by an effect that calls showContent or
            // LoadingDelegate.hide. No other code here dismisses it.
            KeyboardUtils.hideSoftInput(activity)
            showDfModelLoading("登录中...")
            VM.process(AccountLoginEvent.LoginByAccount(requireContext()))
            //登录页面
            val buriedJson = BuriedJsonCreator()
                .addProperty(
                    "df_pagename", TrackingNames.Pages.loginPage.value
                )
                .addProperty("df_modulename", "登录模块")
                .addProperty(
                    "df_elementname",
                    TrackingNames.Elements.eleLogin.value
                )
                .addProperty("status", TrackingNames.Pages.loginByAccount.value)
                .create()
            Tracking.elementClick(buriedJson)
        }

        //绑定新卡
        mBind.tvAccountBindNewCard.singleClick {
            StartPageUtils.startTiedCard(requireContext(), false)
            //登录页面
            val buriedJson = BuriedJsonCreator()
                .addProperty(
                    "df_pagename", TrackingNames.Pages.loginPage.value
                )
                .addProperty("df_modulename", "绑定新卡")
                .addProperty(
                    "df_elementname",
                    TrackingNames.Elements.eleBindCard.value
                )
                .addProperty("status", TrackingNames.Pages.loginByAccount.value)
                .create()
            Tracking.elementClick(buriedJson)

        }
        // 忘记密码
        mBind.tvForgotPwd.singleClick {
            KeyboardUtils.hideSoftInput(activity)
            // The typed password is wiped before the verify-mobile page opens, and the VM receives
            // the empty value through the watcher.
            mBind.etPassword.text.clear()
            StartPageUtils.startVerifyMobilePage(requireContext(), "")
            // 登录页面>忘记密码
            Tracking.elementClick(TrackingNames.Pages.loginPage.value, "忘记密码", "忘记密码")
        }

        mBind.root.singleClick {
            KeyboardUtils.hideSoftInput(activity)
        }

        // Focus overrides the text watcher's choice. Gaining focus shows the delete icon even on
        // an empty field, and losing focus makes it INVISIBLE instead of GONE.
        mBind.etPassword.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                mBind.ivPasswordDelete.visibility =
                    if (hasFocus) View.VISIBLE else View.INVISIBLE
            }
        mBind.etAccountInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                mBind.ivAccountDelete.visibility =
                    if (hasFocus) View.VISIBLE else View.INVISIBLE
            }

        activity?.let {
            // A height of 0 or less counts as the keyboard being closed, and both cursors are
            // hidden until it reopens.
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                if (height <= 0) {
                    mBind.etAccountInput.isCursorVisible = false
                    mBind.etPassword.isCursorVisible = false
                } else {
                    mBind.etAccountInput.isCursorVisible = true
                    mBind.etPassword.isCursorVisible = true
                }
            }
        }

        // Tapping the experience row opens the experience-code popup, but the row is only tappable
        // once it has been made visible.
        mBind.llExperience.setOnClickListener {
            showExperiencePopup()
        }
    }

    private fun showExperiencePopup() {
        // Outside touches and the back key are both disabled, so the popup must be closed from its
        // own controls.
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(ExperienceCodeLoginPopup(requireActivity()))
            .show()
    }

    /**
     * 设置密码显示状态、光标位置
     */
    private fun setPwdEdSelection(showPwd: Boolean) {
        // showPwd is the eye state before the tap. For example, if isEyeOpen is false, the
        // open-eye icon is set, the text is shown plainly and SetPasswordEyeStatus(true) is sent.
        if (!showPwd) {
            mBind.ivShowPwd.setBackgroundResource(R.mipmap.res_login_open_eyes)
            mBind.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            mBind.ivShowPwd.setBackgroundResource(R.mipmap.res_login_close_eyes)
            // TYPE_CLASS_TEXT is combined here so the field returns to a masked text field; the
            // visible branch combines it as well.
            mBind.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // This moves the cursor back to the end of the text after the inputType change, so editing
        // continues where it left off.
        mBind.etPassword.setSelection(mBind.etPassword.text.length)
        VM.process(AccountLoginEvent.SetPasswordEyeStatus(!showPwd))

        // The tracking label records the action taken: 显示 when revealing the password, 隐藏 when
        // masking it.
        val eyeEle = if (!showPwd) "显示" else "隐藏"
        val buried = BuriedJsonCreator()
            .addProperty("df_pagename", TrackingNames.Pages.loginPage.value)
            .addProperty("df_modulename", "密码隐藏")
            .addProperty("df_elementname", eyeEle)
            .create()
        Tracking.elementClick(buried)
    }

    /**
     * Every branch that ends a login attempt leaves the loading state before showing anything
     * else. ShowToast alone leaves loading as it is.
     */
    override fun renderViewEffect(eff: AccountLoginEffect) {
        when (eff) {
            is AccountLoginEffect.ShowToast -> {// 吐司
                ToastUtil.show(requireContext(), eff.message)
            }

            is AccountLoginEffect.ShowToastHideLoading -> {// 吐司 + 隐藏加载
                showContent()
                ToastUtil.show(requireContext(), eff.message)
            }

            is AccountLoginEffect.HideLoading -> { // 隐藏加载
                showContent()
            }

            is AccountLoginEffect.HandleLoginSuccess -> { //登录成功
                // Both the shared LoadingDelegate and this fragment's loading view are closed
                // before the success callback can move away from the screen.
                LoadingDelegate.hide()  //这里提前关闭loading
                showContent()
                // callBack is set only through newInstance and is not kept in the arguments
                // Bundle, so a fragment recreated by the system has a null callBack and tells its
                // LoginActivity directly.
                callBack?.aggregateEntrySuccess() ?: (activity as? LoginActivity)?.aggregateEntryLoginSuccess()
            }

            is AccountLoginEffect.HandleLoginError -> {
                Log.i("","")
            }
            is AccountLoginEffect.ShowBFDUserTipsPopup -> {//提示用户
                showContent()
                // A null message becomes an empty string, so the popup still opens with no text.
                showBFDUserTipsPopup(eff.message ?: "")
            }

            is AccountLoginEffect.ShowGuideMissilePopup -> {
                // Only LoadingDelegate is hidden here; showContent is not called before the guide
                // popup opens.
                LoadingDelegate.hide()
                showGuideMissilePopup()
            }

            else -> Log.e("","")
        }
    }

    //展示引导弹窗
    private fun showGuideMissilePopup() {
        // As with the experience popup, outside touches and back presses cannot dismiss this
        // guide.
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(RemoveEndGuideMissilePopup.Builder(requireActivity()).build() as RemoveEndGuideMissilePopup)
            .show()
    }

    /**
     * 更新体验状态
     */
    private fun replayTravelConfig() {
        // This is the only method that can make llExperience visible; initVew always starts it as
        // GONE.
        if (MemberInfoManager.getRavelType()) {
            mBind.llExperience.setVisibility(View.VISIBLE)
        } else {
            mBind.llExperience.setVisibility(View.GONE)
        }
    }

    /**
     * 展示账密登录提示弹窗
     */
    private fun showBFDUserTipsPopup(message: String) {
        // Outside touches are disabled, so the user must press the single confirm button to close
        // the tip.
        BaseCommonCenterPopup.Builder(requireContext())
            .setTouchOutside(false)
            .setContent(message)
            .setConfirm(resources.getString(R.string.text_i_see))
            .show()
    }
}
