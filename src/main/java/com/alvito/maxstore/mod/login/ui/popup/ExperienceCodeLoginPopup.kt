/*
 * Logs in from a centred popup with either a typed trial code or the guest code, runs the shared
 * post-login setup, and then replaces the host screen with the index page. Both buttons build a
 * request body and pass the call to login, which runs it on the IO dispatcher, unwraps it with
 * successData and hands the result to bootstrapSession. bootstrapSession writes the session, then
 * the shop, company and theme providers, and reports failure as a message. On a message login only
 * shows a toast; on null it dismisses, opens the index page and finishes the activity.
 */
package com.alvito.maxstore.mod.login.ui.popup

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.utils.MemberInfoUtils
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.config.FakeConfig
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.TrialModeResultModel
import com.alvito.maxstore.lib.under.model.convertToDomainModel
import com.alvito.maxstore.lib.under.model.convertToShopModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.api.LoginApi
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 体验码登录弹窗：输入体验码进入体验模式（POST /gw/app/trial/login），或直接以游客模式进入
 * （POST /df-gw/user/login/travelerLogin，游客码见 FakeConfig）。登录成功后与其他登录方式一样查询
 * 灰度信息，灰度用户再取公司、主题、CMS 配置与 tab 信息，然后打开首页并关闭宿主页面。
 * The popup is shown without outside-touch or back dismissal, so the cancel icon closes it.
 */
class ExperienceCodeLoginPopup constructor(private val activity: Activity) : CenterPopupView(activity) {

    /** Blocks a second request while one is in flight. */
    private var requesting = false

    /**
     * A host that is not a LifecycleOwner gets a new MainScope on each access, and nothing here
     * cancels it.
     */
    private val scope: CoroutineScope
        get() = (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    override fun getImplLayoutId(): Int {
        return R.layout.login_experience_code_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tv_experience).setOnClickListener {
            // The input is trimmed; blank or missing text shows a hint and sends nothing, so code
            // is non-null when passed on.
            val code = findViewById<EditText>(R.id.et_input).text?.toString()?.trim()
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(context, context.getString(R.string.text_input_experience_code))
                return@setOnClickListener
            }
            experienceLogin(code!!)
        }
        findViewById<View>(R.id.ll_go_guest_mode).setOnClickListener {
            guestModeLogin()
        }
    }

    /**
     * 体验码登录
     */
    private fun experienceLogin(code: String) {
        val params = JsonCreator().addProperty("code", code).create()
        val body = RequestBodyCreator().setParams(params).buildWithOutExt()
        login { MixApi.get().trialExperienceLogin(body) }
    }

    /**
     * 游客模式登录
     */
    private fun guestModeLogin() {
        val map = HashMap<String, Any>()
        map["sourceWay"] = "10"
        map["frontTravelFlag"] = if (MemberInfoManager.getRavelType()) 1 else 0
        map["code"] = FakeConfig.getGustModeCode()
        val body = RequestBodyCreator().buildWithOutSign(map)
        login { MixApi.get().trialLogin(body) }
    }

    private fun login(request: suspend () -> ResponseX<TrialModeResultModel>) {
        // A tap while a request is running is dropped; the flag clears on the main thread before
        // the toast or page change.
        if (requesting) {
            return
        }
        requesting = true
        scope.launch {
            var replacing = false
            val message = try {
                // A success without data counts as a failure here; a failed answer or a thrown
                // request reaches the catch below with its message.
                val result = withContext(Dispatchers.IO) { successData(request()) }
                if (result == null) {
                    context.getString(R.string.text_experience_login_failed)
                } else {
                    // Set before bootstrapSession clears the old session, so any later failure
                    // also clears the half-written one.
                    replacing = true
                    bootstrapSession(result.convertToDomainModel())
                }
            } catch (e: Exception) {
                e.message ?: context.getString(R.string.text_experience_login_failed)
            }
            requesting = false
            if (message != null) {
                // A half-finished login leaves no session behind; a refused one keeps the session
                // there was (a guest stays the guest).
                if (replacing) {
                    MemberInfoManager.clearAll()
                }
                ToastUtil.show(context, message)
                return@launch
            }
            dismiss()
            StartPageUtils.startIndexPage(activity, 0)
            activity.finish()
        }
    }

    /**
     * Saves the session and loads the gray switch, company, theme, CMS config and tabs.
     * @return null on success, otherwise the message to show
     */
    private suspend fun bootstrapSession(data: DomainInfoModel): String? {
        // Clears whatever MemberInfoManager holds before loginSuccess stores the new session.
        MemberInfoManager.clearAll()
        MemberInfoUtils.loginSuccess(data)
        val grayParams = JsonCreator()
            .addProperty("token", data.token)
            .addProperty("userId", data.userId)
            .create()
        val grayBody = RequestBodyCreator().setParams(grayParams).buildWithOutExt()
        val grayInfo = withContext(Dispatchers.IO) {
            successData(LoginApi.get().queryMallGrayScale(grayBody))
        }
        // A gray query that succeeds without data falls back to the shop taken from the login
        // result; a failed one throws out to login.
        UnityShopProvider.setUnityShop(grayInfo ?: data.convertToShopModel())
        // Non-gray users stop here with success and load no company, theme or tab data.
        if (!UnityShopProvider.isGray()) {
            return null
        }
        return withContext(Dispatchers.IO) {
            // Four queries run at once, each wrapped in runCatching, so one failure yields null
            // instead of cancelling the others.
            val company = async { runCatching { successData(MixApi.getCrop().getCompanyPlatformInfo()) }.getOrNull() }
            val theme = async { runCatching { successData(MixApi.getCrop().getCommonTheme(JsonCreator().create())) }.getOrNull() }
            val cmsConfig = async {
                runCatching {
                    val map = HashMap<String, Any>()
                    // Reads the shop stored just above, so setUnityShop must run before this
                    // block.
                    map["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode ?: ""
                    successData(MixApi.getCrop().cmsAppGetConfig(map))
                }.getOrNull()
            }
            val tabs = async { runCatching { successData(MixApi.getCrop().queryTabInfo()) }.getOrNull() }
            val companyInfo = company.await()
            val themeInfo = theme.await()
            // Company and theme are required; CMS config and tabs may be null, and multiTabsFlag
            // then defaults to false. An early return still waits for the unawaited jobs, because
            // withContext finishes only after its children.
            if (companyInfo == null || themeInfo == null) {
                return@withContext context.getString(R.string.text_experience_login_failed)
            }
            val cmsAppConfig = cmsConfig.await()
            CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
            ThemeInfoProvider.setThemeInfo(themeInfo, cmsAppConfig?.pageCode, tabs.await())
            ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)
            null
        }
    }

    /**
     * The data of a successful answer ("0"/"200"), null for a success without data; a failed
     * answer throws with its message.
     */
    private fun <T> successData(res: ResponseX<T>?): T? {
        if (TextUtils.equals("0", res?.code) || TextUtils.equals("200", res?.code)) {
            return res?.body ?: res?.data
        }
        // The message falls back from errMsg to message to msg, skipping empty ones: code "500"
        // with errMsg "" and message "expired" throws "expired". A null answer throws with no
        // message, so login shows its default failure text.
        throw IllegalStateException(
            res?.errMsg?.takeIf { it.isNotEmpty() } ?: res?.message?.takeIf { it.isNotEmpty() } ?: res?.msg
        )
    }
}
