/*
 * Shows added data items as popups one at a time, and only while the bound lifecycle is resumed.
 * Added items go into the wait container, and notifyChanged takes one out. It looks up the adapter
 * registered for that item's class, picks a popup (the only one, or through the linker), records
 * the item in the show container and shows the popup. The popup's dismiss callback empties the
 * show container and calls notifyChanged again, so dismissals, ON_RESUME and new data all move the
 * queue forward.
 */
package com.renronor.ane.lib.linkpopup

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import com.renronor.ane.lib.linkpopup.adapter.TypeLinker
import com.renronor.ane.lib.linkpopup.adapter.TypeWithPopupAdapter
import com.renronor.ane.lib.linkpopup.container.ShowQueueContainer
import com.renronor.ane.lib.linkpopup.container.TypeWithPopupContainer
import com.renronor.ane.lib.linkpopup.container.WaitQueueContainer
import com.renronor.ane.lib.linkpopup.popup.IPopup

/**
 * linkPopup
 */
class LinkPopupLooper(private val ctx: Context) {

    /**
     * Starts as ON_RESUME, so data added before registerLifecycle is shown at once; any later
     * non-resume event stops showing until the next ON_RESUME.
     */
    private var mLifeEvent = Event.ON_RESUME
    private val mWaitContainer: WaitQueueContainer = WaitQueueContainer()
    private val mShowContainer: ShowQueueContainer = ShowQueueContainer()
    private var mTypeWithTypeContainer: TypeWithPopupContainer = TypeWithPopupContainer()

    /**
     * 绑定生命周期感应
     */
    fun registerLifecycle(lifecycle: Lifecycle): LinkPopupLooper {
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            mLifeEvent = event
            if (event == Event.ON_RESUME) {
                resumeEvent()
            }
        })
        return this
    }

    /**
     * 批量添加新队列中
     */
    fun addData(data: ArrayList<Any>) {
        data.forEach {
            mWaitContainer.put(it)
        }
        notifyChanged()
    }

    /**
     * 单条添加新队列中
     */
    fun addData(data: Any) {
        mWaitContainer.put(data)
        notifyChanged()
    }

    /**
     * 返回气泡事件
     */
    private fun resumeEvent() {
        notifyChanged()
    }


    /**
     * 内容更新监听
     */
    private fun notifyChanged() {
        if (mLifeEvent != Event.ON_RESUME) {
            return
        }
        // A non-empty show container means a popup is still on screen, which keeps at most one
        // showing.
        if (!mShowContainer.isEmpty()) {
            return
        }
        if (mWaitContainer.isEmpty()) {
            return
        }
        val wait = mWaitContainer.poll() ?: return
        //获取id 类型
        val popupType = pickPopupTypeByDataType(wait) ?: run {
            notifyChanged() //检查下一条
            return
        }
        //获取展示气泡
        val popup = pickPopupByType(popupType, wait) ?: return
        mShowContainer.put(wait)
        // The callback is attached before showPopup so the dismissal always frees the show slot.
        setDismissCallback(popup)
        (popup as IPopup<Any>).showPopup(ctx, popup, wait)
    }

    /**
     * 执行队列移除
     */
    private fun setDismissCallback(popup: IPopup<*>?) {
        popup?.addDismissCallback {
            mShowContainer.poll()
            notifyChanged()
        }
    }

    /**
     * 获取对应气泡
     */
    private fun pickPopupByType(
        popupType: TypeWithPopupAdapter<*>,
        data: Any
    ): IPopup<*>? {
        if (popupType.popups.isNullOrEmpty()) {
            return null //数据 id有问题
        }
        // With two or more popups, the linker chooses; with no linker, null is returned and the
        // item is dropped.
        return if (popupType.popups.size == 1) {
            //唯一气泡
            popupType.popups[0]
        } else {
            pickPopupByLinker(popupType, data)
        }
    }

    private fun pickPopupByLinker(
        popupType: TypeWithPopupAdapter<*>,
        data: Any
    ): IPopup<*>? {
        val linker = popupType.linker
        return linker?.type(data)
    }

    private fun pickPopupTypeByDataType(wait: Any): TypeWithPopupAdapter<*>? {
        return mTypeWithTypeContainer.getType(wait.javaClass)
    }


    /**
     * 注册气泡
     */
    fun <T> register(
        clazz: Class<T>,
        popup: IPopup<T>
    ) {
        mTypeWithTypeContainer.register(clazz, popup)
    }

    /**
     * 注册多气泡
     */
    fun <T> register(
        clazz: Class<T>,
        popups: ArrayList<IPopup<T>>,
        linker: TypeLinker<Any>
    ) {
        mTypeWithTypeContainer.register(clazz, popups, linker)
    }

}
