/*
 * Renders one store entry of a health-food list inside a multi-type adapter and sends taps on it
 * to web pages, the login page or a QR scanner. convert fills the row in four passes: the
 * recommend tag, the distance, the store basics, and then a bottom area chosen by mode. The bottom
 * area holds a nested vertical list built with HealthFoodExchangeInformationAdapter. The scan path
 * asks for camera permission, opens the capture screen and resolves the scanned text on the IO
 * dispatcher. It then opens card binding, a web page or login, or shows the text as a toast.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.utils.ShortLinkResolver
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.scan.delegate.CaptureStartup
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallHealthFoodGoodAdapterBinding
import com.alvito.maxstore.mod.mall.model.GoodsElement
import com.alvito.maxstore.mod.mall.model.HealthFoodGood
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Routing, permission requests and the capture screen all use this activity, while row taps that
 * open web pages use the holder's own view context.
 */
class HealthFoodGoodProvider(private val activity: FragmentActivity) :
    BaseItemProvider<GoodsElement>() {

    /**
     * Ties this provider to MULTI_TYPE_GOODS, so the multi adapter hands it only items of that
     * view type.
     */
    override val itemViewType: Int
        get() {
            return HealthFoodMultiAdapter.MULTI_TYPE_GOODS
        }

    override val layoutId: Int
        get() {
            return R.layout.mall_health_food_good_adapter
        }


    /**
     * Inflates through the view binding rather than by layoutId. The cast to ViewHolder in convert
     * depends on this override returning a ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = MallHealthFoodGoodAdapterBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Each call repaints every bound view because holders are recycled across items. showButtonUI
     * runs last because both of its branches overwrite the root click listener and the nested
     * list.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsElement) {
        (holder as ViewHolder)
        //推荐
        showRecommendUI(holder, item)
        //距离显示
        showDistanceUI(holder, item)
        //store基础
        showBaseUI(holder, item)
        //底部按钮
        showButtonUI(holder, item)
    }

    /**
     * Mode 0 shows the goods list and makes the whole row open the store page. Mode 1 shows the
     * exchange or scan button above a header row. Any other mode leaves the bottom area and its
     * listeners as the recycled holder last had them.
     */
    private fun showButtonUI(holder: ViewHolder, item: GoodsElement) {
        when (item.mode) {
            0 -> showElectronicUI(holder, item)
            1 -> showExchangeUI(holder, item)
        }
    }

    /**
     * A null brand leads to a null logo load and null name text.
     */
    private fun showBaseUI(holder: ViewHolder, item: GoodsElement) {
        Glide.with(context).load(item.brand?.logo).into(holder.binding.easyIvGoodsLogo)
        holder.binding.easyTvStoreName.text = item.brand?.name
        holder.binding.easyTvAddressMessage.text = item.address
    }

    /**
     * The distance text is shown exactly as given. Null or empty hides the view, so a recycled row
     * does not keep an old distance.
     */
    private fun showDistanceUI(holder: ViewHolder, item: GoodsElement) {
        if (item.distance.isNullOrEmpty()) {
            holder.binding.easyTvDistance.visibility = View.GONE
        } else {
            holder.binding.easyTvDistance.visibility = View.VISIBLE
            holder.binding.easyTvDistance.text = item.distance
        }
    }

    /**
     * Only top items get the tag. The tag image follows LanguageUtil.isEN(), so English shows the
     * _en variant.
     */
    private fun showRecommendUI(holder: ViewHolder, item: GoodsElement) {
        if (item.top) {
            holder.binding.easyIvGoodsTag.visibility = View.VISIBLE
            holder.binding.easyIvGoodsTag.setBackgroundResource(if (LanguageUtil.isEN()) R.mipmap.cms_icon_health_food_tag_en else R.mipmap.cms_icon_health_food_tag)
        } else {
            holder.binding.easyIvGoodsTag.visibility = View.GONE
        }
    }

    /**
     * Hides the scan or exchange button that mode 1 may have left visible on this recycled holder.
     */
    private fun showElectronicUI(holder: ViewHolder, item: GoodsElement) {
        holder.binding.easyTvScanExchange.visibility = View.GONE
        // With empty goods the list adapter is cleared so a recycled holder shows nothing.
        if (item.goods.isNullOrEmpty().not()) {
            holder.binding.rvExchangeInformation.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            holder.binding.rvExchangeInformation.adapter =
                HealthFoodExchangeInformationAdapter(item.goods)
        } else {
            holder.binding.rvExchangeInformation.adapter = null
        }
        // A tap anywhere on the row opens storeDetailUrl with partial loading. If the URL is
        // empty, the tap does nothing.
        holder.binding.root.setOnClickListener {
            if (item.storeDetailUrl.isNullOrEmpty().not()) StartPageUtils.startWebPage(
                holder.binding.root.context,
                item.storeDetailUrl,
                null,
                loadingType = LoadingDelegate.typePartLoading
            )
        }
    }

    /**
     * Clears the row listener that mode 0 may have set, so only the button reacts to taps in this
     * mode.
     */
    private fun showExchangeUI(holder: ViewHolder, item: GoodsElement) {
        holder.binding.root.setOnClickListener(null)
        holder.binding.easyTvScanExchange.visibility = View.VISIBLE
        // openOnline 1 makes the button an online exchange link. Any other value, including null,
        // falls through to the scan branch.
        when (item.openOnline) {
            1 -> {
                holder.binding.easyTvScanExchange.text =
                    context.resources.getString(R.string.text_health_food_exchange)
                holder.binding.easyTvScanExchange.setOnClickListener {
                    // An empty exchangeUrl makes the button do nothing. A logged-out user is first
                    // sent to login for a result. The exchange page opens only if
                    // parseLoginResponse reports success, so a cancelled login leaves the user on
                    // the list.
                    if (item.exchangeUrl.isNullOrEmpty().not()) {
                        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                            DRouter.build("/login/page")
                                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                                .start(activity, object : RouterCallback.ActivityCallback() {
                                    override fun onActivityResult(
                                        resultCode: Int,
                                        data: Intent?
                                    ) {
                                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                                            StartPageUtils.startWebPage(
                                                holder.binding.root.context,
                                                item.exchangeUrl,
                                                null,
                                                loadingType = LoadingDelegate.typePartLoading
                                            )
                                        }
                                    }
                                })
                        } else {
                            StartPageUtils.startWebPage(
                                holder.binding.root.context,
                                item.exchangeUrl,
                                null,
                                loadingType = LoadingDelegate.typePartLoading
                            )
                        }
                    }
                }
            }

            else -> {
                // With openScan null or not 1 the button is hidden and its listener cleared.
                if (item.openScan != 1) {
                    holder.binding.easyTvScanExchange.visibility = View.GONE
                    holder.binding.easyTvScanExchange.setOnClickListener(null)
                }
                // For openScan 1 the button shows the scan text. The same login-then-act pattern
                // used by the exchange path gates scanCode.
                item.openScan?.let {
                    if (it == 1) {
                        holder.binding.easyTvScanExchange.text =
                            context.resources.getString(R.string.text_health_food_scan)
                        holder.binding.easyTvScanExchange.setOnClickListener {
                            if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                                DRouter.build("/login/page")
                                    .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                                    .start(activity, object : RouterCallback.ActivityCallback() {
                                        override fun onActivityResult(
                                            resultCode: Int,
                                            data: Intent?
                                        ) {
                                            if (ForLoginResultConfig.parseLoginResponse(data)) {
                                                scanCode(holder.binding.root.context)
                                            }
                                        }
                                    })
                            } else {
                                scanCode(holder.binding.root.context)
                            }

                        }
                    }
                }
            }
        }

        // Both branches build a header row. The discount becomes its value followed by the unit
        // text, for example "8" plus the unit, or empty when absent. threshold fills the formatted
        // pay-at-least string; otherwise the any-amount text is used. The header passes 1 as its
        // fourth argument and precedes the item's goods.
        val exchangeList = ArrayList<HealthFoodGood>()
        val discount = if (item.discount.isNullOrEmpty().not()) item.discount + context.getString(
            R.string.text_discount_unit
        ) else ""
        val pay =
            if (item.threshold != null) String.format(
                context.getString(R.string.text_food_collection_pay_some_money),
                item.threshold
            ) else context.getString(R.string.text_food_collection_pay_any_money)
        exchangeList.add(HealthFoodGood(null, null, null, 1, null, pay, discount))
        if (!item.goods.isNullOrEmpty()) {
            exchangeList.addAll(item.goods)
        }
        // A new layout manager and adapter are set on each bind, replacing whatever the holder
        // showed for its previous item.
        holder.binding.rvExchangeInformation.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        holder.binding.rvExchangeInformation.adapter =
            HealthFoodExchangeInformationAdapter(exchangeList)
    }

    /**
     * Entry point to the scan flow. The popup explaining camera use appears before the system
     * request and is dismissed in both the settings-forward callback and the result callback.
     */
    fun scanCode(context: Context) {
        var permissionTipsPopup: PositionPopupView? = null
        //相机权限
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(context)
                .setTitle(context.getString(R.string.text_permission_tip_photo_key))
                .setContent(context.getString(R.string.text_permission_tip_photo_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            // Sits in onSuccess, so the permission request runs only if building and showing the
            // popup did not throw.
            PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA)
                .onForwardToSettings { scope, deniedList ->
                    permissionTipsPopup?.dismiss()
                    // A permanently denied camera permission leads to a dialog that offers to open
                    // the app settings.
                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(
                            activity,
                            deniedList,
                            "请在设置中，开启相机\n权限",
                            "去设置",
                            "取消"
                        )
                    )
                }
                .request { allGranted, _, _ ->
                    permissionTipsPopup?.dismiss()
                    // A partial or denied grant ends the flow silently. When the grant is
                    // complete, type 0 is passed to the capture builder.
                    if (allGranted) {
                        CaptureStartup().from(activity)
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
     * Failed scans and empty results are dropped without any feedback.
     */
    private fun handleScanQRCodeResult(success: Boolean, result: String?) {
        if (!success) return
        if (result.isNullOrEmpty()) {
            return
        }
        // Short-link resolution runs on IO, and the routing comes back to Main because it starts
        // activities.
        CoroutineScope(Dispatchers.Main).launch {
            val resolved = withContext(Dispatchers.IO) {
                ShortLinkResolver.resolveAndExtract(result)
            }
            val password = resolved.password
            // A scan goes straight to card binding only when resolution reports needBind and the
            // password contains DFC in any letter case, for example "abcDfc1". Otherwise the raw
            // scanned text, not the resolved data, goes on to continueHandle.
            if (resolved.needBind && !password.isNullOrEmpty() && password.uppercase(Locale.ROOT)
                    .contains("DFC")
            ) {
                DRouter.build("/login/tiedCard/page")
                    .putExtra("isUserBind", true)
                    .putExtra("cardQRCode", password)
                    .start(activity)
            } else {
                continueHandle(result)
            }
        }
    }

    /**
     * Checks run in order and the first match wins. First an https link with a qrcode parameter,
     * then a link whose host passes isStorePortalHost, then text containing DFC, and otherwise a
     * toast of the text.
     */
    private fun continueHandle(result: String) {
        if (result.contains("https://") && result.contains("qrcode=")) {
            val sanitizer = UrlQuerySanitizer()
            sanitizer.allowUnregisteredParamaters = true
            sanitizer.parseUrl(result)
            val qrcode = sanitizer.getValue("qrcode")
            val cardQRCode = if (TextUtils.isEmpty(qrcode)) result else qrcode
            DRouter.build("/login/tiedCard/page")
                .putExtra("isUserBind", true)
                .putExtra("cardQRCode", cardQRCode)
                .start(activity)
        } else if ((result.startsWith("http://")
                    || result.startsWith("https://")
                    || result.startsWith("ftp://")) && isStorePortalHost(result)
        ) {
            StartPageUtils.startWebPage(activity, result)
        } else if (result.uppercase(Locale.ROOT).contains("DFC") || result.contains("dfc")) {
            if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                goLogin()
            } else {
                DRouter.build("/login/tiedCard/page")
                    .putExtra("isUserBind", true)
                    .putExtra("cardQRCode", result)
                    .start(activity)
            }
        } else {
            ToastUtil.show(activity, result)
        }
    }

    /**
     * The host match ignores case and accepts the domain itself or any subdomain, such as
     * "a.store-portal.example". A parse failure or a URL without a host returns false.
     */
    private fun isStorePortalHost(url: String): Boolean {
        val host = runCatching { Uri.parse(url).host }.getOrNull()?.lowercase(Locale.ROOT)
            ?: return false
        return host == "store-portal.example" || host.endsWith(".store-portal.example")
    }

    /**
     * Login is requested for a result. A successful login posts true on
     * event_refresh_max_store_page, and the scanned code is not used again afterwards.
     */
    private fun goLogin() {
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(activity, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (ForLoginResultConfig.parseLoginResponse(data)) {
                        LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
                    }
                }
            })
    }

    /**
     * Keeps the binding so that the show methods reach views through it.
     */
    class ViewHolder(val binding: MallHealthFoodGoodAdapterBinding) :
        BaseViewHolder(binding.root)
}
