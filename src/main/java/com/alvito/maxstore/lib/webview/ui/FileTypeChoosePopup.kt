/*
 * Bottom sheet dialog fragment whose content comes from WebviewFileTypeChoosePopupBinding. The
 * binding is inflated in onCreateView, and click handlers are attached in onViewCreated, once the
 * view exists.
 */
package com.alvito.maxstore.lib.webview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alvito.maxstore.lib.webview.databinding.WebviewFileTypeChoosePopupBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FileTypeChoosePopup : BottomSheetDialogFragment() {
    /**
     * Stays null until onCreateView runs; initListener's ?.let does nothing while it is null.
     */
    var mBind: WebviewFileTypeChoosePopupBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBind = WebviewFileTypeChoosePopupBinding.inflate(layoutInflater)
        return mBind!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        mBind?.let {
            it.tvCamara.setOnClickListener {

            }
            it.tvCamara.setOnClickListener {  }
            it.tvCamara.setOnClickListener {  }

        }
    }
}
