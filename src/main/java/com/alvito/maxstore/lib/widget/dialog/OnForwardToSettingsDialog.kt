/*
 * Shows a PermissionX rationale dialog with a custom layout holding a message, a confirm button
 * and a cancel button. PermissionX gets the two buttons and the permission list through the
 * overridden getters. The binding is only created in onCreate, so those getters work only after
 * the dialog has been created.
 */
package com.alvito.maxstore.lib.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alvito.maxstore.lib.widget.R
import com.alvito.maxstore.lib.widget.databinding.WidgetOpenPermissionSettingDialogBinding
import com.permissionx.guolindev.dialog.RationaleDialog

internal class OnForwardToSettingsDialog(
    context: Context,
    private val permissions:List<String>,
    private val message: String,
    private val positiveText: String,
    private val negativeText: String?
) : RationaleDialog(context, R.style.PermissionXDefaultDialog) {

    private lateinit var binding: WidgetOpenPermissionSettingDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WidgetOpenPermissionSettingDialogBinding.inflate(layoutInflater)
        // The content view must be set from the freshly inflated binding before the getters hand
        // its buttons to PermissionX.
        setContentView(binding.root)
        setupText()
    }

    private fun setupText() {
        binding.apply {
            tvContent.text = message
            // A null negativeText leaves the cancel view with no text, but the getter below still
            // returns that view.
            tvCancel.text = negativeText
            tvConfirm.text = positiveText
        }
    }

    /**
     * Reading binding before onCreate has run throws, because it is lateinit.
     */
    override fun getPositiveButton(): View = binding.tvConfirm

    override fun getNegativeButton(): View? = binding.tvCancel

    override fun getPermissionsToRequest(): List<String> = permissions

}
