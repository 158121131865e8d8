/*
 * Shows a centered confirmation dialog, 40dp narrower than the screen, whose two buttons report
 * the user's choice through an optional OnCardDeleteListener.
 */
package com.alvito.maxstore.mod.ucenter.ui.pop

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.maxstore.mod.ucenter.R
import com.lxj.xpopup.core.CenterPopupView

class DeleteCardConfirmPop(ctx: Context) : CenterPopupView(ctx) {

    private var onCardDeleteListener: OnCardDeleteListener? = null

    override fun getImplLayoutId(): Int = R.layout.ucenter_delete_card_confirm
    /**
     * Set this before either button is tapped; without a listener, taps only close the dialog.
     */
    fun setOnCardDeleteListener(onCardDeleteListener: OnCardDeleteListener) {
        this.onCardDeleteListener = onCardDeleteListener
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
    }

    override fun onCreate() {
        super.onCreate()
        val tvNoDelete = findViewById<TextView>(R.id.tv_no_delete)
        val tvDeleteConfirm = findViewById<TextView>(R.id.tv_delete_confirm)

        tvNoDelete.setOnClickListener {
            dismiss()
            onCardDeleteListener?.onNotDeleted()
        }
        // Unlike the decline button, confirm notifies the listener before dismissing rather than
        // after.
        tvDeleteConfirm.setOnClickListener {
            onCardDeleteListener?.onDeleted()
            dismiss()
        }

    }
}
