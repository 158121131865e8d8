/*
 * Renders the user center screen as an MVI view: it sends UCenterEvent requests to UCenterVM and
 * reacts to the UCenterEffect results in renderViewEffect. Those results fill a header with name,
 * company and VIP data, and a RecyclerView whose rows are picked by component type. The login mode
 * from MemberInfoManager gates each action: not-logged-in users go to the login route, guest and
 * experience modes get an intercept popup, and full members go ahead. Scanning asks for camera
 * permission, runs the capture screen, resolves the result off the main thread, then routes it to
 * card binding, a shop web page or an error toast. mDataResource is the list shared with the
 * adapter and is refilled in place on each page-info reply.
 */
package com.alvito.maxstore.mod.ucenter.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.middle.utils.ShortLinkResolver
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.scan.delegate.CaptureStartup
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEvent
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.adapter.UCenterBannerDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterCouponCardDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterEmptyDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterFunctionDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterHealthRightDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterOrderAdapter
import com.alvito.maxstore.mod.ucenter.adapter.UCenterOrderDelegate
import com.alvito.maxstore.mod.ucenter.bean.UCenterBannerBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentType
import com.alvito.maxstore.mod.ucenter.bean.VipUserInfoBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexFragmentBinding
import com.alvito.maxstore.mod.ucenter.effect.UCenterEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterState
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore.mod.ucenter.vm.UCenterVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNREACHABLE_CODE")
class UCenterFragment : LoadingMviFragment<UCenterState, UCenterEffect, UCenterEvent, UCenterVM, UcenterIndexFragmentBinding>() {

    //进入ucenter页面时间
    private var enterActivityTime = 0L
    @get:JvmName("vmOf")
    private val VM: UCenterVM by viewModels()
    override fun getVM(): UCenterVM = VM
    private val mMultiAdapter = MultiTypeAdapter()
    private val mOrderAdapter = UCenterOrderAdapter()
    /**
     * The same list instance is handed to mMultiAdapter as its items, so setupPageInfo edits this
     * list and then notifies the adapter instead of assigning a new list.
     */
    private val mDataResource = ArrayList<UCenterComponentBean>()

    /**
     * Stores the binding in mBind before returning its root; every later view access goes through
     * mBind.
     */
    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        val binding = UcenterIndexFragmentBinding.inflate(layoutInflater)
        mBind = binding
        return mBind.root
    }

    /**
     * initView must run before initData, because initData ends in registerAdapter, which attaches
     * the adapter to the RecyclerView that initView has already given a layout manager and
     * decoration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
        initListener()

        Log.e("TAG----","onViewCreated")
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        mBind.rv.layoutManager = LinearLayoutManager(requireContext())
        val decoration =
            GridItemDecoration.Builder(requireContext())
                .setHorizontalSpan(R.dimen.dp_12)
                .setVerticalSpan(R.dimen.dp_0)
                .setColorResource(R.color.col_00000000)
                .setShowLastLine(false)
                .build()
        mBind.rv.addItemDecoration(decoration)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The default page request is sent before the remote fetch; how each is handled, and in
        // what order the replies arrive, is decided in UCenterVM.
        VM.process(UCenterEvent.CreateDefaultPageInfo(requireContext()))
        VM.process(UCenterEvent.FetchPageInfo(requireContext()))
        // Reads the login mode and either fills in placeholder header data or starts the
        // personal-info and VIP fetches.
        setTopPersonalInfoView()
        VM.process(UCenterEvent.FetchCompanyInfo)
        setPersonalData()
        registerAdapter()
    }

    override fun onResume() {
        super.onResume()

        Log.e("TAG----","onResume")
        // Runs on every resume, not only the first. The bar colours are set again, and the login
        // mode is read again, so that a login or logout done on another page shows up here.
        setStatusbar()
        setTopPersonalInfoView()
        VM.process(UCenterEvent.FetchPageInfo(requireContext()))
        // Marks the start of this visit; onPause sends it with the page-visit tracking call.
        enterActivityTime = System.currentTimeMillis()
        Tracking.pageResume(
            TrackingNames.Pages.ucenterPage.value,
            TrackingNames.Pages.ucenterPage.value,
        )

        VM.process(UCenterEvent.FetchCompanyInfo)
    }

    private fun setStatusbar() {
        // Makes the status and navigation bars transparent and draws the fragment under them.
        // Icons start dark and switch automatically in dark mode, using the 0.2f threshold for
        // both bars.
        ImmersionBar.with(this).apply {
            barColor(R.color.col_00000000)
            navigationBarColor(R.color.col_00000000)
            fitsSystemWindows(false)
            autoDarkModeEnable(true)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            init()
        }
    }

    /**
     * In the not-logged-in state, the header shows the login prompt name and hides the company,
     * VIP and guest-login rows without any network call. In every other mode it requests the
     * personal and VIP data, and shows the guest-login row with mode-specific text only for guest
     * and experience modes.
     */
    private fun setTopPersonalInfoView() {

        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            setPersonalData()
            mBind.lyPerson.tvCompanyInfo.isVisible = false
            mBind.lyPerson.rlVipRightContainer.isVisible = false
            // The company and VIP rows are hidden here because their reply handlers would not run
            // for a user who is not logged in.
            mBind.lyPerson.rlGuestModeLogin.isVisible = false
        } else {
            VM.process(UCenterEvent.FetchPersonalInfo)
            VM.process(UCenterEvent.FetchVipRightsInfo)

            // The login mode is read again here rather than stored, so each branch compares
            // against the value MemberInfoManager returns at that moment.
            if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE){
                mBind.lyPerson.tvGuestModeTitle.text = this.resources.getString(R.string.in_guest_mode_or_to_login)
                mBind.lyPerson.rlGuestModeLogin.isVisible = true
            }else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE){
                mBind.lyPerson.rlGuestModeLogin.isVisible = true
                mBind.lyPerson.tvGuestModeTitle.text = this.resources.getString(R.string.in_experience_mode_or_to_login)
            }else {
                mBind.lyPerson.rlGuestModeLogin.isVisible = false
            }

        }

    }


    /**
     * Reports the visit with the start time from onResume. The time is then reset, so a later
     * report without a new onResume would not count this span twice.
     */
    override fun onPause() {
        super.onPause()
        Tracking.visitedPagePoints(
            TrackingNames.Pages.ucenterPage.value,
            TrackingNames.Pages.ucenterPage.value,
            enterActivityTime,
        )
        enterActivityTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        // Registration spans onStart to onStop, so onMessageEvent only receives events while the
        // fragment is visible. Registering twice without unregistering would make EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // Maps the single bean class to several delegates. For each item the linker picks one by
        // its type code. Any unknown code, for example a new type from the server, falls through
        // to UCenterEmptyDelegate instead of failing to bind.
        mMultiAdapter.register(UCenterComponentBean::class)
            .to(
                UCenterCouponCardDelegate(),
                UCenterOrderDelegate(),
                UCenterHealthRightDelegate(),
                UCenterBannerDelegate(),
                UCenterFunctionDelegate(),
                UCenterEmptyDelegate()
            )
            .withKotlinClassLinker { _, data: UCenterComponentBean ->
                return@withKotlinClassLinker when (data.type) {
                    UCenterComponentType.COUPON_CARD_TYPE.v -> UCenterCouponCardDelegate::class
                    UCenterComponentType.ORDER_TYPE.v -> UCenterOrderDelegate::class
                    UCenterComponentType.HEALTH_RIGHT_TYPE.v -> UCenterHealthRightDelegate::class
                    UCenterComponentType.BANNER_TYPE.v -> UCenterBannerDelegate::class
                    UCenterComponentType.FUNCTION_TYPE.v -> UCenterFunctionDelegate::class
                    else -> UCenterEmptyDelegate::class
                }
            }

        // Assigns the shared mDataResource list, so later in-place changes only need a notify
        // call.
        mMultiAdapter.items = mDataResource
        mBind.rv.adapter = mMultiAdapter
    }

    /**
     * 设置用户基础信息
     */
    @SuppressLint("SetTextI18n")
    private fun setPersonalData() {
        // Chooses the display name. Not logged in gives the login prompt string. Otherwise a
        // non-empty basic-info name wins, then a non-empty userName, then an empty string. For
        // example, a name of "A" with userName "b" shows "A", and a null memberInfo shows "".
        val memberInfo = MemberInfoManager.getMemberInfo()
        val name = if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN){
            this.resources.getString(R.string.tips_login_or_regiester)
        }else {
            if (!memberInfo?.userBasicInfo?.name.isNullOrEmpty()){
                memberInfo?.userBasicInfo?.name
            }else if (memberInfo?.userName.isNullOrEmpty()){
                ""
            }else{
                memberInfo?.userName
            }

        }
        mBind.lyPerson.tvName.text = name
    }

    /**
     * 初始化事件
     */
    private fun initListener() {
        // Page info is refetched on every pull. Personal, VIP and company data are refetched only
        // for a logged-in mode. The spinner is stopped later by the effect handlers, not here.
        mBind.refreshLayout.setOnRefreshListener {
            if (MemberInfoManager.checkLoginMode() != LoginMode.UN_LOGIN){
                VM.process(UCenterEvent.FetchPersonalInfo)
                VM.process(UCenterEvent.FetchVipRightsInfo)
                VM.process(UCenterEvent.FetchCompanyInfo)
            }
            VM.process(UCenterEvent.FetchPageInfo(requireContext()))
        }
        val ivScan = mBind.ivScan
        ivScan.singleClick {
            onScanClick()
        }
        val ivSetting = mBind.ivSetting
        ivSetting.singleClick {
            onSettingClick()
        }
        val rlPersonalHeader = mBind.lyPerson.rlPersonalHeader
        rlPersonalHeader.singleClick {
            onPersonalHeaderClick()
        }
        // Goes through StartPageUtils.initiativeStartLoginPage rather than goLogin, so no login
        // result is observed and no refresh event is posted from this button.
        mBind.lyPerson.tvGoLogin.setOnClickListener {
            StartPageUtils.initiativeStartLoginPage(requireContext());
        }


    }

    /**
     * Records the click, then gates the scan by login mode. When not logged in, the login page is
     * opened for a result, and the scan starts only if parseLoginResponse reports success. Guest
     * and experience modes get the intercept popup for their mode. Any other mode scans at once.
     */
    fun onScanClick() {
        Tracking.elementClick(
            TrackingNames.Pages.ucenterPage.value,
            "扫一扫",
            "",
        )
        //拦截未登录
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            DRouter.build("/login/page")
                .putExtra(
                    ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                    true
                ).start(requireContext(), object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            scanCode()
                        }
                    }
                })
            return
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.EXPERIENCE_MODE)
            return
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.GUEST_MODE)
            return
        } else {
            scanCode()
        }

    }

    /**
     * Not logged in opens login for a result through goLogin. Guest and experience modes see the
     * intercept popup. Only the remaining mode reaches the settings page.
     */
    fun onSettingClick() {
        Tracking.elementClick(
            TrackingNames.Pages.ucenterPage.value,
            "设置",
            "",
        )
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            goLogin()
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.GUEST_MODE)
            return
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.EXPERIENCE_MODE)
            return
        } else {
            StartPageUtils.startSettingPage(requireContext())
        }
    }

    /**
     * Same gate as onSettingClick, but the full-member path opens the personal info page.
     */
    fun onPersonalHeaderClick() {
        Tracking.elementClick(
            TrackingNames.Pages.ucenterPage.value,
            "账户入口",
            "",
        )
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            goLogin()
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.GUEST_MODE)
            return
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.EXPERIENCE_MODE)
            return
        } else {
            StartPageUtils.startPersonalInfoPage(requireContext())
        }
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // Two string-keyed LiveEventBus channels. The posted String payload is ignored, and only
        // the arrival of an event matters. observe(this) ties delivery to this fragment's
        // lifecycle.
        LiveEventBus.get("ucenter_event_action_login", String::class.java)
            .observe(this) {
                goLogin()
            }
        LiveEventBus.get("ucenter_event_action_refresh", String::class.java)
            .observe(this) {
                checkWitchModeToLogin()
            }
    }

    /**
     * Only two modes are tested explicitly. Every mode other than UN_LOGIN and GUEST_MODE,
     * including experience mode, goes to the personal info page.
     */
    private fun checkWitchModeToLogin() {
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            goLogin()
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.EXPERIENCE_MODE)
        } else {
            StartPageUtils.startPersonalInfoPage(requireContext())
        }
    }

    /**
     * 响应结果
     */
    override fun renderViewEffect(eff: UCenterEffect) {
        // Most branches stop the pull-to-refresh spinner. ReplyCompanyInfo, ReLaunchIndexPage,
        // StartLoginPage and ReplyVipRightsInfo do not, so a refresh depends on one of the other
        // effects arriving to end it.
        when (eff) {
            is UCenterEffect.HideLoading -> {
                showContent()
                mBind.refreshLayout.finishRefresh()
            }

            is UCenterEffect.HideLoadingToast -> {
                showContent()
                mBind.refreshLayout.finishRefresh()
                ToastUtil.show(requireContext(), eff.message)
            }

            is UCenterEffect.ReplyFetchPersonalInfo -> {
                showContent()
                mBind.refreshLayout.finishRefresh()
                setPersonalData()
            }

            is UCenterEffect.ReLogin -> {
                mBind.refreshLayout.finishRefresh()
                showContent()
                // The login page is started before the other pages are finished, so at least one
                // activity stays on the stack.
                StartPageUtils.startLoginPage(requireContext())
                StartPageUtils.finishExceptLoginPage()
            }

            is UCenterEffect.ReplyPageInfo -> {
                mBind.refreshLayout.finishRefresh()
                // Hides the spinner, but unlike the branches above it does not call showContent.
                setupPageInfo(eff.result)
            }

            is UCenterEffect.ReplyCompanyInfo -> {
                replyCompanyInfo(eff.result)
            }

            is UCenterEffect.ReLaunchIndexPage -> {
                //重启app
                reLaunchIndexPage()
            }

            is UCenterEffect.StartLoginPage -> {
                startLoginPage()
            }

            is UCenterEffect.ReplyVipRightsInfo -> {
                replyVipRightsInfo(eff.result)
            }

            else -> {
                mBind.refreshLayout.finishRefresh()
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun replyVipRightsInfo(result: VipUserInfoBean?) {

        // Shown only when the reply is non-null and vipUser equals exactly 1; a null result or any
        // other value hides both VIP views.
        if (result == null || result.vipUser != 1) {
            mBind.lyPerson.rlVipRightContainer.isVisible = false
            mBind.rlVipEnterBg.isVisible = false
        } else {
            mBind.rlVipEnterBg.isVisible = true
            mBind.lyPerson.rlVipRightContainer.isVisible = true
            if (!result.expireTime.isNullOrEmpty()) {
                // Builds the label as the localized prefix, a space, then expireTime. An empty or
                // null expireTime leaves whatever text the view already had.
                mBind.lyPerson.tvVipRightDate.text = requireContext().getString(R.string.append_the_period_of_validity) + " " + result.expireTime
            }
            // The listener is set again on each VIP reply and captures that result, so the click
            // always uses the most recent linkUrl. An empty link makes the click do nothing.
            mBind.lyPerson.rlToReceiveVipRight.setOnClickListener {
                if (!result.linkUrl.isNullOrEmpty()) {
                    StartPageUtils.startWebPage(requireContext(), result.linkUrl)
                }
            }
        }

    }

    private fun startLoginPage() {
        // Runs in lifecycleScope: it clears the stack except the index page, waits 100 ms, opens
        // login, waits 500 ms, then finishes the host activity. If the fragment is destroyed
        // during a delay, the coroutine is cancelled and the later steps are skipped.
        lifecycleScope.launch {
            StartPageUtils.finishExceptIndexPage()
            delay(100)
            StartPageUtils.startLoginPage(requireContext())
            delay(500)
            requireActivity().finish()
        }
    }

    private fun reLaunchIndexPage() {
        AppUtils.relaunchApp(false)
    }

    /**
     * The company name is shown only when all three hold: the result is non-null, unionName is
     * non-empty and isShowExclusive is true. Any other case hides the view.
     */
    private fun replyCompanyInfo(result: CompanyPlatformBean?) {
        if (result == null) {
            mBind.lyPerson.tvCompanyInfo.isVisible = false
        } else {
            if (result.unionName.isNullOrEmpty()) {
                mBind.lyPerson.tvCompanyInfo.isVisible = false
            } else {
                if (!result.isShowExclusive) {
                    mBind.lyPerson.tvCompanyInfo.isVisible = false
                } else {
                    mBind.lyPerson.tvCompanyInfo.isVisible = true
                    mBind.lyPerson.tvCompanyInfo.text = result.unionName
                }
            }
        }
    }

    /**
     * Refills the shared list from the reply, then drops a banner whose picture list is null or
     * empty, so no blank banner row is bound.
     */
    private fun setupPageInfo(result: ArrayList<UCenterComponentBean>) {
        mDataResource.clear()
        mDataResource.addAll(result)
        var deleteBean: UCenterComponentBean? = null
        mDataResource.forEach { bean ->
            if (bean is UCenterBannerBean) {
                if (bean.picMaterial?.list.isNullOrEmpty()) {
                    // Only a reference is kept here, because removing from mDataResource inside
                    // forEach would throw ConcurrentModificationException. At most one banner is
                    // removed: the last one found with an empty list.
                    deleteBean = bean
                }
            }
        }

        deleteBean?.let { mDataResource.remove(it) }

        // A full rebind, since the whole list may have changed in length and order.
        mMultiAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the login route for a result. A successful login posts true on the
     * "event_refresh_max_store_page" LiveEventBus channel so that other observers can reload. A
     * failed or cancelled login posts nothing.
     */
    private fun goLogin() {
        DRouter.build("/login/page")
            .putExtra(
                ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                true
            ).start(requireContext(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (ForLoginResultConfig.parseLoginResponse(data)) {
                        LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
                    }
                }
            })
    }

    /**
     * The permission tip popup is built and shown first, and the camera request runs only if that
     * step does not throw. The popup is dismissed both on the forward-to-settings path and when
     * the request returns. A denied permission ends the flow with no message.
     */
    private fun scanCode() {
        var permissionTipsPopup: PositionPopupView? = null
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(requireContext())
                .setTitle(activity?.getString(R.string.text_permission_tip_photo_key))
                .setContent(activity?.getString(R.string.text_permission_tip_photo_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.CAMERA
                ).onForwardToSettings { scope, deniedList ->
                    permissionTipsPopup?.dismiss()
                    // Hands the denied list to a custom dialog, which PermissionX uses to send the
                    // user to the system settings.
                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(requireContext(),
                            deniedList,
                            "请在设置中，开启相机\n权限",
                            "去设置",
                            "取消")
                    )
                }
                .request { allGranted, _, _ ->
                    permissionTipsPopup?.dismiss()
                    if (allGranted) {
                        CaptureStartup().from(this)
                            .setType(0)
                            .create()
                            .forResult { success, _, result ->
                                handleScanQRCodeResult(success, result)
                            }
                    }
                }
        }
    }

    /**
     * Failed scans and empty results end here silently. Otherwise the raw text is resolved on
     * Dispatchers.IO, and the rest runs back on the main thread.
     */
    private fun handleScanQRCodeResult(success: Boolean, result: String?) {
        if (!success) {
            return
        }
        if (result.isNullOrEmpty()) {
            return
        }
        // This scope is tied to the fragment lifecycle, so the launch is cancelled when the
        // fragment is destroyed and requireContext() after the resolve runs only while attached.
        val scope = lifecycleScope
        scope.launch {
            val resolveResult = withContext(Dispatchers.IO) {
                ShortLinkResolver.resolveAndExtract(result);
            }
            val password = resolveResult.password
            // Binding is chosen here only when the resolver says a bind is needed and its
            // extracted password contains "DFC" in any letter case. In every other case the raw
            // scan text goes to continueHandle.
            if (resolveResult.needBind) {
                if (!password.isNullOrEmpty()) {
                    // Locale.ROOT keeps upper-casing the same on every device locale, so "xdfc1"
                    // becomes "XDFC1" and matches.
                    val cardQrcodePassword: String = password.uppercase(Locale.ROOT)
                    val contains = cardQrcodePassword.contains("DFC")
                    if (contains) {
                        DRouter.build("/login/tiedCard/page")
                            .putExtra("isUserBind", true)
                            .putExtra("cardQRCode", password)
                            .start(requireContext())
                        return@launch
                    }
                }
            }
            continueHandle(result);
        }
    }

    /**
     * Tries the rules in a fixed order and stops at the first match: the qrcode URL parameter,
     * then an allowed link, then raw text containing "DFC", then the error toast.
     */
    private fun continueHandle(result: String) {
        //链接中包含密码
        var url = "https://";
        var qrCodeName = "qrcode="
        // Both substrings must appear, but only the parsed "qrcode" parameter is checked for
        // "DFC"; the full URL is not searched here, and if that parameter lacks "DFC" the URL
        // falls through to the link check below.
        if (result.contains(url) && result.contains(qrCodeName)) {
            val sanitizer = UrlQuerySanitizer();
            sanitizer.setAllowUnregisteredParamaters(true);
            sanitizer.parseUrl(result)
            // Reads the parsed "qrcode" parameter value. This value, not the whole URL, is what
            // the binding page receives.
            val passwordStr = sanitizer.getValue("qrcode")
            // another parameter may end in "qrcode=", leaving "qrcode" itself absent
            val cardQrcodePassword: String = passwordStr?.uppercase(Locale.ROOT) ?: ""
            val contains = cardQrcodePassword.contains("DFC")
            if (contains) {
                DRouter.build("/login/tiedCard/page")
                    .putExtra("isUserBind", true)
                    .putExtra("cardQRCode", passwordStr)
                    .start(requireContext())
                return;
            }
        }

        //链接
        if (((result.startsWith("http://"))
            || (result.startsWith("https://"))
            || (result.startsWith("ftp://")))
            && StartPageUtils.isShopHost(result)
        ) {
            StartPageUtils.startWebPage(requireContext(), result)
            return
        }

        //文本密码
        val codeUppercase: String = result.uppercase(Locale.ROOT)
        val contains = codeUppercase.contains("DFC")
        if (contains) {
            DRouter.build("/login/tiedCard/page")
                .putExtra("isUserBind", true)
                .putExtra("cardQRCode", result)
                .start(requireContext())
            return;
        }

        //其它
        ToastUtil.show(requireContext(), "请扫描正确的二维码")
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onStart and
     * onStop. A null originEvent is ignored, and so is any origin type other than the two handled
     * below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericsEvent<*>) {
        if (event.originEvent == null) {
            return
        }
        when (val originEvent = event.originEvent) {
            is ShowLoginInterceptPopupEvent -> {
                // The popup mode comes from the event itself rather than from MemberInfoManager.
                GuestInterceptPopupDelegate.show(requireActivity(), originEvent.type)
            }

            is StartLoginPageEvent -> {
                goLogin()
            }

        }

    }

}
