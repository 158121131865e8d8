/*
 * Handles the confirm action of the SKU picker popup. The chosen goods id, category id, stored
 * city address and quantity go to CmsComponentCallBackUtils to add a cart item, and the returned
 * LiveData is observed. A "200" code posts a shopping-cart refresh event, shows a success loading
 * state and dismisses the popup. Any other code shows a failure state and leaves the popup open.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import android.text.TextUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView

class CartContractAddCartItemCallback(
    private val utils: CmsComponentCallBackUtils,
    private val cityAddressInfoBean: GetNewCityAddressInfoBean?,
    private val context: Context
) : FindSkuListAndTagsBottomPopupView.Callback {

    override fun confirm(
        popup: BottomPopupView,
        findSkuListAndTagsBean: FindSkuListAndTagsBean?,
        goodsNum: String?
    ) {
        // When the popup passes a null bean, both ids are forwarded as null.
        utils.newCartContractAddCartItem(
            findSkuListAndTagsBean?.goodsId,
            findSkuListAndTagsBean?.categoryId,
            cityAddressInfoBean,
            goodsNum
        ).observeForever {
            if (TextUtils.equals("200", it?.code)) {
                LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                LoadingDelegate.showSuccessModelLoading(
                    context,
                    ""
                )
                popup.dismiss()
            } else
                LoadingDelegate.showFailureModelLoading(
                    context,
                    ""
                )
        }
    }


    /**
     * Cancel performs no action in this callback.
     */
    override fun cancel(popup: BottomPopupView) {
    }

}
