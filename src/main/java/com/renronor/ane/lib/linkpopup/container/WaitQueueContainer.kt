/*
 * Holds popups waiting to be displayed in a first-in first-out LinkedBlockingQueue; poll returns
 * null when the queue is empty.
 */
package com.renronor.ane.lib.linkpopup.container

import java.util.concurrent.LinkedBlockingQueue

/**
 * 等待展示的Dialog容器
 */
class WaitQueueContainer {

    /** 等待展示的Popup队列 **/
    private var queue = LinkedBlockingQueue<Any>()

    /** 等待队列的大小 **/
    fun size() = queue.size

    /**
     * 放入
     */
    fun put(ob: Any) {
        // The queue is unbounded, so put never blocks.
        queue.put(ob)
    }

    /**
     * 提取
     */
    fun poll() = queue.poll()

    /**
     * 容器内元素是否为空判断
     */
    fun isEmpty() = queue.isEmpty()
}
