/*
 * Chrysanthemum loading layout shown as an Android Dialog themed by widget_loading_dialog; the
 * content view is built only when the dialog is first created.
 */
package com.alvito.maxstore.lib.mvi.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.alvito.maxstore.lib.mvi.R
import com.alvito.maxstore.lib.mvi.databinding.WidgetChrysanthemumLoadingPopupBinding

class ChrysanthemumLoadingDialog(ctx: Context) : Dialog(ctx, R.style.widget_loading_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflater comes from the dialog, so the layout is inflated against the dialog's
        // themed context.
        val root = WidgetChrysanthemumLoadingPopupBinding.inflate(layoutInflater)
        setContentView(root.root)
    }
}
