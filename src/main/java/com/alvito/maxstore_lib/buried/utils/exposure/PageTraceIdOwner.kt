package com.alvito.maxstore_lib.buried.utils.exposure

import java.util.concurrent.atomic.AtomicLong

/**
 * 页面级 traceId 持有器：纯数据结构，不依赖任何 Android 生命周期类型。
 *
 * ## 注意
 * 本类只缓存当前 [TraceIdContext]，不判断"该不该创建"。
 * "何时创建新会话"由调用方决定（调用 [beginRefresh] 即创建新会话）。
 * 旧 context 在 [beginRefresh] 时被新 context 替换。
 *
 * 线程安全：[current] 用 @Volatile 保证可见性。
 */
class PageTraceIdOwner {

    /**
     * Volatile gives visibility only; concurrent beginRefresh calls each win in turn and the last
     * write is kept.
     */
    @Volatile
    private var current: TraceIdContext? = null

    /**
     * The counter keeps session ids unique when two refreshes start within the same millisecond,
     * e.g. "page_1700000000000_1" and "page_1700000000000_2".
     */
    private val seq = AtomicLong(0)

    /**
     * 开始一个新的局部刷新会话。
     *
     * @param tag 可读性标签，写入 refreshSessionId 前缀，方便日志定位
     * @return 新创建的 [TraceIdContext]
     */
    fun beginRefresh(tag: String = "page"): TraceIdContext {
        val sessionId = "${tag}_${System.currentTimeMillis()}_${seq.incrementAndGet()}"
        val ctx = TraceIdContext(refreshSessionId = sessionId)
        // Replacing the context means keys looked up after this get new trace ids; callers still
        // holding the old context keep the old ids.
        current = ctx
        return ctx
    }

    /**
     * 获取当前 context；若尚未调用 [beginRefresh]，返回 null。
     */
    fun currentOrNull(): TraceIdContext? = current

    /**
     * 获取当前 context；若尚未调用 [beginRefresh]，抛出异常。
     */
    fun requireCurrent(): TraceIdContext =
        current ?: error("TraceIdContext not started. Call beginRefresh() at request start.")
}
