/*
 * Slice built on VBFragment: initVBAndGetRootView inflates the tabs-slice binding, keeps it in
 * mBind, and returns its root view.
 */
package com.alvito.maxstore.mod.mall.ui

import android.view.LayoutInflater
import android.view.View
import com.alvito.maxstore.lib.mvi.ui.frgment.VBFragment
import com.alvito.maxstore.mod.mall.databinding.MallWithTabsSliceBinding

class MallWithTabSlice : VBFragment<MallWithTabsSliceBinding>() {

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = MallWithTabsSliceBinding.inflate(layoutInflater)
        return mBind.root
    }
}
