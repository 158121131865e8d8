/*
 * Shows a drop-down grid of first-level categories anchored below a target view and reports the
 * tapped entry back to the caller. A Builder collects the anchor, data, callback, outside-touch
 * flag and exposure dispatcher, and show() builds the popup from it. The popup reads those fields
 * in onCreate when it lays out its grid. Tapping an entry forwards the adapter's positions and
 * list to Callback.confirm and then closes the popup, while the close area and the adapter's
 * onSelectItemClick event only close it.
 */
package com.alvito.maxstore.mod.category.popup

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.adapter.VirtualFirstCatgoryAdapter
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView

import java.util.ArrayList

class VirtualFirstCategoryPopup(val builder: Builder) :
    PartShadowPopupView(builder.ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.virtual_first_category_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        findViewById<FrameLayout>(R.id.fl_close_all_category).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_first_all_category).apply {
            // Five columns per row, so 12 categories fill rows of 5, 5 and 2.
            layoutManager = GridLayoutManager(
                builder.ctx,
                5
            )
            // The dispatcher is handed to the adapter before the adapter is attached and filled,
            // so it is already set when the first items are bound.
            val adapter = VirtualFirstCatgoryAdapter()
            adapter.setExposureDispatcher(builder.exposureDispatcher)
            this.adapter = adapter
            adapter.setCallback(object : VirtualFirstCatgoryAdapter.OnItemClickCallback {
                override fun onItemClick(
                    currentPosition: Int,
                    previousSelectedPosition: Int,
                    dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
                    data: ShoppingGuideApiCategoryListData
                ) {
                    // When no callback was set, confirm is skipped but the popup still closes.
                    builder.callback?.confirm(
                        currentPosition,
                        previousSelectedPosition,
                        dataResource,
                        data
                    )
                    dismiss()
                }

                // This adapter event closes the popup without calling confirm, so the caller is
                // not told of any change.
                override fun onSelectItemClick() {
                    dismiss()
                }
            })
            // The list is null when setData was never called, and it is passed to the adapter
            // unchanged.
            adapter.setNewData(builder.shoppingGuideApiCategoryListData)
            // The refresh trigger follows setNewData, so the dispatcher is told about the list
            // only after the adapter holds it.
            builder.exposureDispatcher?.onTriggerOperation(TriggerType.API_REFRESH)
            // 发送item曝光事件到主线程消息队列尾部
            post {
                builder.exposureDispatcher?.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }
            // The idle trigger first runs once after the messages already queued on the main
            // thread, then runs again 200 ms later, so exposure is checked a second time after the
            // grid has had more time to lay out.
            postDelayed({
                builder.exposureDispatcher?.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }, 200)
        }
    }

    class Builder(val ctx: Context) {

        /**
         * This is lateinit; show() checks it and throws IllegalStateException if atView was never
         * called.
         */
        internal lateinit var targetView: View
        /**
         * Defaults to true, so a touch outside closes the popup unless setTouchOutside(false) is
         * called.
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
         * @param call
         */
        fun setCallback(call: Callback?): Builder {
            callback = call
            return this
        }

        /**
         * 设置是否开启点击外部可取消
         *
         * @param touchOutside
         */
        fun setTouchOutside(touchOutside: Boolean?): Builder {
            this.touchOutside = touchOutside
            return this
        }

        /**
         * 设置曝光上报工具类
         *
         * @param dispatcher
         */
        fun setExposureDispatcher(dispatcher: ExposureDispatcher?): Builder {
            this.exposureDispatcher = dispatcher
            return this
        }


        /**
         * 跟随在对应的view的位置
         *
         * @param targetView
         */
        fun atView(targetView: View): Builder {
            this.targetView = targetView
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
            // Each call makes a new popup that keeps a reference to this Builder and reads its
            // fields when it is created.
            val popup = VirtualFirstCategoryPopup(this)
            // isDestroyOnDismiss(true) lets XPopup destroy the popup once it is dismissed, so
            // showing the grid again needs another show() call.
            XPopup.Builder(ctx)
                .atView(targetView)
                .dismissOnTouchOutside(touchOutside)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show()
            return popup
        }
    }

    /**
     * A fun interface, so callers may pass a lambda. It receives the tapped position, the
     * previously selected position, the adapter's list and the tapped item, exactly as the adapter
     * supplied them.
     */
    fun interface Callback {
        fun confirm(
            currentPosition: Int,
            previousSelectedPosition: Int,
            dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
            data: ShoppingGuideApiCategoryListData
        )
    }
}
