/*
 * Shows a bottom sheet with a non-cyclic wheel of strings and reports the chosen index through a
 * callback. A Builder collects the context, title, list and callback, and its show() wraps a new
 * popup in XPopup. onCreate then binds the views, installs the adapter and wires the buttons, all
 * reading from that Builder. The wheel's selection listener keeps mPosition current, and only the
 * confirm button hands it to the callback before dismissing.
 */
package com.alvito.maxstore.mod.setting.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.alvito.maxstore.mod.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

@SuppressLint("ViewConstructor")
class SexSelectPopup(val builder: Builder) : BottomPopupView(builder.ctx) {

    var picker: WheelView? = null

    /**
     * Index last reported by the wheel. It stays 0 until the user scrolls, so confirming right
     * away reports the first item.
     */
    var mPosition = 0

    override fun getImplLayoutId(): Int {
        return R.layout.setting_sex_update_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        picker = findViewById(R.id.picker)
        picker?.setCyclic(false)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        // A null or empty title keeps whatever text the layout gives tv_title.
        if (!TextUtils.isEmpty(builder.mTitle)) {
            tvTitle.text = builder.mTitle
        }
    }

    private fun initData() {
        val dataResource = builder.dataResource
        // With a null or empty list no adapter is set, but confirm still reports the current
        // mPosition.
        if (dataResource.isNullOrEmpty()) {
            return
        }
        picker?.adapter = ArrayWheelAdapter(dataResource)
    }

    private fun initListener() {
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // The callback is optional; with none set, confirm only dismisses.
            builder.mCallBack?.onSelected(mPosition)
            dismiss()
        }
        picker?.setOnItemSelectedListener {
            mPosition = it
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at half the screen height, e.g. a 2000 px screen gives 1000.
        return (XPopupUtils.getScreenHeight(context) * 0.5f).toInt()
    }

    interface OnItemSelectCallBack {
        fun onSelected(position: Int)
    }

    class Builder(val ctx: Context) {
        internal var mCallBack: OnItemSelectCallBack? = null
        internal var mTitle: String? = null
        internal var dataResource: ArrayList<String>? = null
        fun setCallBack(callBack: OnItemSelectCallBack?): Builder {
            mCallBack = callBack
            return this
        }

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        fun setDataResource(data: ArrayList<String>?): Builder {
            dataResource = data
            return this
        }


        fun show() {
            XPopup.Builder(ctx)
                .asCustom(SexSelectPopup(this))
                .show()
        }
    }
}
