/*
 * Wraps an unbounded LinkedBlockingQueue of popups waiting to be shown, in first-in first-out
 * order; poll returns null when it is empty.
 */
package com.renronor.ane.lib.linkpopup.container

import java.util.concurrent.LinkedBlockingQueue

/**
 * 等待显示的Dialog容器
 */
class ShowQueueContainer {

    /** 等待显示的Popup队列 **/
    private var queue = LinkedBlockingQueue<Any>()

    /** 等待队列的大小 **/
    private fun size() = queue.size

    /**
     * 放入
     */
    fun put(ob: Any) {
        // The queue has no capacity bound, so put never blocks.
        queue.put(ob)
    }

    /**
     * 提取
     */
    fun poll() = queue.poll()

    /**
     * 容器内元素判空处理
     */
    fun isEmpty() = queue.isEmpty()
}
