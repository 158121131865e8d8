/*
 * Handles the two outcomes of the multi-spec add-to-cart bottom popup for one goods row. Both
 * confirm and cancel write an element name into the shared click JSONObject and send it through
 * Tracking first. Confirm then asks the provider to add the chosen goods to the cart, with the
 * row's exposure trace id attached. It watches the response to refresh the cart, show a guest-mode
 * intercept, or show a failure state.
 */
package com.alvito.maxstore.mod.category.adapter

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject

class FindSkuCallback(
    private val updateElementClick: JSONObject,
    private val provider: VirtualAggregationGoodsProvider,
    private val cityAddressInfoBean: GetNewCityAddressInfoBean?,
    private val holder: VirtualAggregationGoodsProvider.ViewHolder,
    private val item: ShoppingGuideGoodsListByCategoryData
) : FindSkuListAndTagsBottomPopupView.Callback {

    override fun confirm(
        popup: BottomPopupView,
        findSkuListAndTagsBean: FindSkuListAndTagsBean,
        goodsNum: String
    ) {
        // The same JSONObject is reused across calls, so this put overwrites whatever element name
        // cancel or an earlier confirm left in it.
        updateElementClick.put("df_elementname", TrackingNames.Elements.clickAddCartMultiSpecPanel.value)
        Tracking.elementClick(updateElementClick)
        // The trace id is looked up in the provider's exposure dispatcher by this row's key, built
        // from the holder and item.
        provider.newCartContractAddCartItem(
            findSkuListAndTagsBean?.categoryId,
            findSkuListAndTagsBean?.goodsId,
            cityAddressInfoBean,
            goodsNum,
            gioTraceId = ExposureTraceHelper.traceIdForKey(
                provider.exposureDispatcher,
                provider.goodsRowExposureKey(holder, item)
            )
        ).observeForever {
            // A null result shows the failure state with an empty message and leaves the popup
            // open.
            if (it == null) {
                holder.mBind.root.context.run {
                    LoadingDelegate.showFailureModelLoading(this, "")
                }
            } else it.run {
                // Only code "200" counts as success: true is posted on the cart-refresh event,
                // success is shown, and the popup is dismissed.
                if (TextUtils.equals("200", code)) {
                    LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(true)

                    holder.mBind.root.context.run {
                        LoadingDelegate.showSuccessModelLoading(this, "")
                    }

                    popup.dismiss()
                } else if (TextUtils.equals("1000000", code)) {
                    (ActivityUtils.getTopActivity() as? FragmentActivity)?.run {
                        GuestInterceptPopupDelegate.show(this, LoginMode.GUEST_MODE)
                        popup.dismiss()
                    }
                } else if (TextUtils.equals("1000001", code)) {
                    (ActivityUtils.getTopActivity() as? FragmentActivity)?.run {
                        GuestInterceptPopupDelegate.show(this, LoginMode.EXPERIENCE_MODE)
                        popup.dismiss()
                    }
                } else {
                    // Any other code shows the failure state with an empty message, and the popup
                    // is not dismissed.
                    holder.mBind.root.context.run {
                        LoadingDelegate.showFailureModelLoading(this, "")
                    }
                }
            }
        }
    }

    /**
     * Only records the close click; nothing in this method dismisses the popup.
     */
    override fun cancel(popup: BottomPopupView) {
        updateElementClick.put("df_elementname", TrackingNames.Elements.clickCloseMultiSpecPanel.value)
        Tracking.elementClick(updateElementClick)
    }

}
