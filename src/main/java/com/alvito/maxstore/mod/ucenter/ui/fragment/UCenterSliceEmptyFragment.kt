/*
 * Inflates the empty layout through its view binding and hands the root to VBFragment, with
 * nothing loaded.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.view.LayoutInflater
import android.view.View

import com.alvito.maxstore.lib.mvi.ui.frgment.VBFragment
import com.alvito.maxstore.mod.ucenter.databinding.UcenterMallSliceEmptyFragmentBinding

/**
 * 分类 tab 为 "empty" 时的占位页：只有空白内容，不请求数据
 */
open class UCenterSliceEmptyFragment : VBFragment<UcenterMallSliceEmptyFragmentBinding>() {

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        // mBind must be set here before its root is read.
        mBind = UcenterMallSliceEmptyFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }
}
