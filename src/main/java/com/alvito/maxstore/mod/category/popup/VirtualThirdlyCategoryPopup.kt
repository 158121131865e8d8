/*
 * Shows a drop-down grid of third-level categories anchored below a target view, without a dimmed
 * background, and reports either a chosen entry or a cancellation. The Builder gathers the anchor,
 * data, callback, touch flag and exposure dispatcher. show() checks the anchor and shows a fresh
 * popup that reads those fields in onCreate. Picking an entry calls Callback.confirm and then
 * closes the popup. The close view calls cancel and closes it, and onDismiss also calls cancel
 * whenever the popup goes away.
 */
package com.alvito.maxstore.mod.category.popup

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.adapter.VirtualThirdlyCatgoryAdapter
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView

import java.util.ArrayList

class VirtualThirdlyCategoryPopup(val builder: Builder) :
    PartShadowPopupView(builder.ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.virtual_thirdly_category_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * 初始化
     */
    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_thirdly_all_category).apply {
            // Three columns per row, so 7 entries fill rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(
                builder.ctx,
                3
            )
            val adapter = VirtualThirdlyCatgoryAdapter()
            // As in the first-level popup, the dispatcher reaches the adapter before data is set.
            adapter.setExposureDispatcher(builder.exposureDispatcher)
            this.adapter = adapter
            // confirm runs before dismiss, so the caller handles the choice while the popup is
            // still showing. A missing callback only skips confirm.
            adapter.setCallback { currentPosition, previousSelectedPosition, dataResource, data ->
                builder.callback?.confirm(
                    currentPosition,
                    previousSelectedPosition,
                    dataResource,
                    data
                )
                dismiss()
            }
            // The list is null when setData was never called, and it is passed to the adapter as
            // is.
            adapter.setNewData(builder.shoppingGuideApiCategoryListData)
            builder.exposureDispatcher?.onTriggerOperation(TriggerType.API_REFRESH)
            // 发送item曝光事件到主线程消息队列尾部
            post {
                builder.exposureDispatcher?.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }
            // The idle trigger runs once at the end of the current main-thread queue and again 200
            // ms later, giving the grid time to lay out its items.
            postDelayed({
                builder.exposureDispatcher?.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }, 200)
        }
        // A cancel from here is followed by dismiss(), which in turn reaches onDismiss below.
        findViewById<View>(R.id.tv_close_thirdly_all_category).setOnClickListener {
            builder.callback?.cancel()
            dismiss()
        }
    }

    /**
     * XPopup calls onDismiss after every dismissal, so cancel is reported here also after a
     * confirm and after a touch outside.
     */
    override fun onDismiss() {
        super.onDismiss()
        builder.callback?.cancel()
    }

    class Builder(val ctx: Context) {

        internal lateinit var targetView: View
        /**
         * Defaults to true, and show() passes it to dismissOnTouchOutside.
         */
        internal var touchOutside: Boolean? = true
        internal var callback: Callback? = null
        internal var shoppingGuideApiCategoryListData: ArrayList<ShoppingGuideApiCategoryListData>? =
            null
        internal var exposureDispatcher: ExposureDispatcher? = null

        fun setData(shoppingGuideApiCategoryListData: ArrayList<ShoppingGuideApiCategoryListData>): Builder {
            this.shoppingGuideApiCategoryListData = shoppingGuideApiCategoryListData
            return this
        }

        /**
         * 设置回调
         *
         * @param call callback
         * @return
         */
        fun setCallback(call: Callback?): Builder {
            callback = call
            return this
        }

        /**
         * 设置是否开启点击外部可取消
         *
         * @param touchOutside touchOutside
         * @return
         */
        fun setTouchOutside(touchOutside: Boolean?): Builder {
            this.touchOutside = touchOutside
            return this
        }

        /**
         * 跟随在对应的view的位置
         *
         * @param targetView targetView
         * @return
         */
        fun atView(targetView: View): Builder {
            this.targetView = targetView
            return this
        }

        /**
         * 设置曝光上报工具类
         *
         * @param dispatcher dispatcher
         * @return
         */
        fun setExposureDispatcher(dispatcher: ExposureDispatcher?): Builder {
            this.exposureDispatcher = dispatcher
            return this
        }

        /**
         * show出来
         *
         * @return
         */
        fun show(): PartShadowPopupView {
            if (!this::targetView.isInitialized) {
                throw IllegalStateException("必须通过atView()设置目标视图或确保Context是Activity")
            }
            // hasShadowBg(false) below leaves the screen behind the grid undimmed.
            // isDestroyOnDismiss(true) frees the popup after it closes, so each display needs a
            // new show().
            val popup = VirtualThirdlyCategoryPopup(this)
            XPopup.Builder(ctx)
                .atView(targetView)
                .dismissOnTouchOutside(touchOutside)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show()
            return popup
        }
    }

    /**
     * This is not a fun interface because it has two methods, so callers implement both confirm
     * and cancel.
     */
    interface Callback {
        fun confirm(
            currentPosition: Int,
            previousSelectedPosition: Int,
            dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
            data: ShoppingGuideApiCategoryListData
        )

        fun cancel()
    }
}
