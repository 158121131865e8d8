/*
 * Shows a centered popup with a title, a confirm label and a cancel label, all taken from a
 * Builder. The Builder collects the texts, the outside-touch flag and the callback. Its show()
 * builds the popup and hands it to XPopup for display. When the popup is created, it copies the
 * builder's texts into its views and wires the buttons. Cancel and the close icon call
 * callback.cancel, confirm calls callback.confirm, and each then dismisses the popup.
 */
package com.alvito.maxstore.mod.multitabmall.popup

import android.content.Context
import android.widget.TextView
import com.alvito.maxstore.mod.multitabmall.R
import com.github.easyview.EasyImageView
import com.github.easyview.EasyTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class UrBanBubbleOptimizationPopup(val builder: Builder) : CenterPopupView(builder.ctx) {

	class Builder(val ctx: Context) {
		internal var txtTitle: String? = null
		internal var txtConfirm: String? = null
		internal var txtCancel: String? = null
		/**
		 * Defaults to false, and show() passes it to dismissOnTouchOutside, so tapping outside
		 * does not close the popup unless the caller enables it.
		 */
		internal var touchOutside: Boolean? = false
		internal var callback: Callback? = null

		fun setTitle(content: String?): Builder {
			txtTitle = content
			return this
		}

		fun setConfirm(content: String?): Builder {
			txtConfirm = content
			return this
		}

		fun setCancel(content: String?): Builder {
			txtCancel = content
			return this
		}

		fun setCallback(call: Callback?): Builder {
			callback = call
			return this
		}

		fun setTouchOutside(touchOutside: Boolean?): Builder {
			this.touchOutside = touchOutside
			return this
		}

		/**
		 * Returns the popup so the caller can keep a handle to it. The popup reads the builder's
		 * fields only when onCreate builds its views.
		 */
		fun show(): CenterPopupView {
			val popup = UrBanBubbleOptimizationPopup(this)
			XPopup.Builder(ctx)
				.dismissOnTouchOutside(touchOutside)
				.asCustom(popup)
				.show()
			return popup
		}
	}

	override fun getImplLayoutId(): Int {
		return R.layout.main_urban_bubble_optimization_popup
	}

	override fun onCreate() {
		super.onCreate()
		initView()
		initListener()
	}

	private fun initView() {
		findViewById<TextView>(R.id.tv_title).text = builder!!.txtTitle
		findViewById<EasyTextView>(R.id.tv_confirm).text = builder!!.txtConfirm
		findViewById<EasyTextView>(R.id.tv_cancel).text = builder!!.txtCancel
	}

	private fun initListener() {
		// The callback runs before dismiss. With no callback set, the click only dismisses the
		// popup.
		findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
			builder?.callback?.cancel(this)
			dismiss()
		}
		findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
			builder?.callback?.confirm(this)
			dismiss()
		}
		findViewById<EasyImageView>(R.id.easy_iv_close).setOnClickListener {
			builder?.callback?.cancel(this)
			dismiss()
		}
	}

	interface Callback {
		fun confirm(popup: CenterPopupView)
		fun cancel(popup: CenterPopupView)
	}
}
