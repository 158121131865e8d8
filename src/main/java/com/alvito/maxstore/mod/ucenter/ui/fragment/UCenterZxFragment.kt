package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.ShortLinkResolver
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.ucenter.adapter.UCenterRecommendEmptyDele
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxBannerDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxCouponCardDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxEmptyDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxFunctionDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxOrderDelegate
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.reflect.KClass
import org.json.JSONObject

class UCenterZxFragment {
    class GoLoginCallback : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (ForLoginResultConfig.parseLoginResponse(data)) {
                // The refresh event goes out only when the login result parses as success; a
                // cancelled or failed login posts nothing.
                LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
            }
        }
    }

    class SettingClickListener(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The analytics hook runs on every tap, even a throttled one that does nothing else.
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            // A click passes only when more than `time` ms have gone by since the last accepted
            // click on this view; a Checkable view is never throttled, so every tap on it passes.
            if (currentTime - ClickTimeUtils.getLastClickTime(singleClick) > time ||
                singleClick is Checkable
            ) {
                // The timestamp is stored only for accepted clicks, so taps inside the window do
                // not extend it. With `time` = 500 and accepted clicks at 1000 and 1400, the
                // second is dropped and 1501 passes.
                ClickTimeUtils.setLastClickTime(singleClick, currentTime)
                // The cast throws ClassCastException unless the throttled view is an ImageView, so
                // this listener must only be attached to one.
                singleClick as ImageView
                fragment.onSettingClick()
            }
        }
    }

    class ScanClickListener(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickTimeUtils.getLastClickTime(singleClick) > time ||
                singleClick is Checkable
            ) {
                ClickTimeUtils.setLastClickTime(singleClick, currentTime)
                singleClick as ImageView
                fragment.onScanClick()
            }
        }
    }

    class HeaderTextClickListener(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickTimeUtils.getLastClickTime(singleClick) > time ||
                singleClick is Checkable
            ) {
                ClickTimeUtils.setLastClickTime(singleClick, currentTime)
                // The cast requires a TextView. Both text listeners and the image listener lead to
                // the same header action.
                singleClick as TextView
                fragment.onPersonalHeaderClick()
            }
        }
    }

    class HeaderImageClickListener(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickTimeUtils.getLastClickTime(singleClick) > time ||
                singleClick is Checkable
            ) {
                ClickTimeUtils.setLastClickTime(singleClick, currentTime)
                // The cast requires the throttled view to be an EasyImageView; any other view type
                // throws here.
                singleClick as EasyImageView
                fragment.onPersonalHeaderClick()
            }
        }
    }

    class HeaderTextClickListener2(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickTimeUtils.getLastClickTime(singleClick) > time ||
                singleClick is Checkable
            ) {
                ClickTimeUtils.setLastClickTime(singleClick, currentTime)
                singleClick as TextView
                fragment.onPersonalHeaderClick()
            }
        }
    }

    /**
     * Returns null when the scanned text does not resolve; callers must handle that. This
     * suspends, so call it from a coroutine.
     */
    suspend fun resolveScanResult(result: String): ShortLinkResolver.Result? {
        return ShortLinkResolver.resolveAndExtract(result)
    }

    // Picks the item delegate from the module code; unknown or missing codes get the empty delegate.
    object ModuleDelegateSelector : Function2<Int, UCenterModuleItem, KClass<out ItemViewDelegate<UCenterModuleItem, *>>> {
        override operator fun invoke(position: Int, data: UCenterModuleItem): KClass<out ItemViewDelegate<UCenterModuleItem, *>> {
            return when (data.code) {
                "EXCHANGE_CONFIG" -> UCenterZxBannerDelegate::class
                "MY_WALLET" -> UCenterZxCouponCardDelegate::class
                "FUNCTIONAL" -> UCenterZxFunctionDelegate::class
                "MY_ORDER" -> UCenterZxOrderDelegate::class
                else -> UCenterZxEmptyDelegate::class
            }
        }
    }

    object CmsDelegateSelector :
        kotlin.Function2<Int, CmsComponentBean, KClass<out ItemViewDelegate<CmsComponentBean, *>>> {
        override fun invoke(position: Int, data: CmsComponentBean): KClass<out ItemViewDelegate<CmsComponentBean, *>> {
            // Only the "goodsbar" code gets a real delegate. Every other component code falls back
            // to the empty recommend delegate, so new codes render blank until added here.
            return when (data.componentCode) {
                "goodsbar" -> CmsComponentGoodsBarDelegate::class
                else -> UCenterRecommendEmptyDele::class
            }
        }
    }

    class TabLabelExposureProvider(
        private val tab: CmsTabsResult,
        private val index: Int,
        private val flootNum: String?,
        private val layoutId: String?,
    ) : Function0<JSONObject> {

        override fun invoke(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("df_pagename", CMSPageConfig.getPageName())
            jsonObject.put(
                "df_pageType",
                CMSPageConfig.getPageTypeName()
            )
            jsonObject.put(
                "df_modulename",
                TrackingNames.Modules.MallTabLabel.value
            )
            jsonObject.put(
                "df_elementname",
                TrackingNames.Elements.TabLabel.value
            )
            jsonObject.put("df_contentTitle", tab.title)
            // The subtitle key is left out entirely, not sent as null or empty, when there is no
            // subtitle.
            if (!tab.subTitle.isNullOrEmpty()) {
                jsonObject.put("df_contentSubtitle", tab.subTitle)
            }
            // The banner number is 1-based, so the first tab (index 0) reports 1.
            jsonObject.put("df_HPbanenrNum", index + 1)
            // A null floor number or layout code removes the key, because JSONObject.put with null
            // removes the mapping.
            jsonObject.put("df_floorNum", flootNum)
            jsonObject.put("df_layoutCode", layoutId)
            return jsonObject
        }
    }

    class OwnerProducer<VM : ViewModelStoreOwner>(
        private val ownerProducer: () -> VM,
    ) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            return ownerProducer()
        }
    }

    class ViewModelStoreProducer<VM : ViewModelStoreOwner>(
        private val ownerLazy: Lazy<VM>,
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            // The store always comes from the lazily created owner, so every ViewModel asked
            // through this producer shares that owner's scope.
            return ownerLazy.value.viewModelStore
        }
    }

    class CreationExtrasProducer<VM : ViewModelStoreOwner>(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val ownerLazy: Lazy<VM>,
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            // Caller-supplied extras win. When the producer is absent or returns null, the owner's
            // default extras are used if it has them, otherwise Empty.
            extrasProducer?.invoke()?.let { return it }
            // Reading the lazy here creates the owner on first use, so this must run only once the
            // owner can be built.
            val owner = ownerLazy.value
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }

    class FactoryProducer<VM : ViewModelStoreOwner>(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<VM>,
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerLazy.value
            // If the owner has no default factory, the fragment's own factory is used instead.
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
        }
    }

    class FragmentProducer(
        private val fragment: Fragment,
    ) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }
}
