/*
 * Handles the two outcomes of the third-level category popup on a VirtualAggregationFragment.
 * Cancel only calls setViewObscurationOut. Confirm does that too, then replaces the fragment's
 * third-level list and gives it to the tab adapter. It then scrolls to the selected entry,
 * refreshes the goods and reports a click event.
 */
package com.alvito.maxstore.mod.category.ui

import com.alvito.maxstore.mod.category.adapter.VirtualThirdlyTabCatgoryAdapter
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.popup.VirtualThirdlyCategoryPopup
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import java.util.ArrayList

class ThirdlyCategoryCallback(
    private val fragment: VirtualAggregationFragment
) : VirtualThirdlyCategoryPopup.Callback {

    override fun confirm(
        currentPosition: Int,
        previousSelectedPosition: Int,
        dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
        data: ShoppingGuideApiCategoryListData
    ) {
        fragment.setViewObscurationOut()

        // The fragment field is replaced first so that the adapter and the scroll call below both
        // read the list returned by the popup.
        fragment.mThirdlyCategoryList = dataResource
        fragment.mBind.rvThirdlyTabCategory.adapter.apply {
            // The cast throws ClassCastException if the tab RecyclerView holds any other adapter.
            // The value of apply is discarded, so the block runs only for setNewData.
            this as VirtualThirdlyTabCatgoryAdapter
            this.setNewData(fragment.mThirdlyCategoryList)
        }
        fragment.smoothToSelectedPositionView(fragment.mThirdlyCategoryList)
        fragment.onRefreshVirtualCategoryGoods()
        // After the page, module and element names, the tracking call gets the banner number as
        // text, then the item name, then its second-level and first-level parent names, in that
        // order.
        fragment.reportElementClick(
            TrackingNames.Pages.virtualCategoryLayout.value,
            TrackingNames.Modules.thirdLevelVirtualClassification.value,
            TrackingNames.Elements.clickVirtualClassificationPanel.value,
            data.hPbanenrNum.toString(),
            data.name,
            data.secondParentName,
            data.firstParentName
        )
    }

    override fun cancel() {
        fragment.setViewObscurationOut()
    }

}
