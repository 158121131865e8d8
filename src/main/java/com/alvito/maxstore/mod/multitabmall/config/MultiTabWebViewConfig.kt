package com.alvito.maxstore.mod.multitabmall.config

/**
 * 多Tab WebView加载策略配置
 */
object MultiTabWebViewConfig {
    
    /**
     * 加载策略
     */
    enum class LoadStrategy {
        /** 预加载 */
        PRELOAD,
        /** 懒加载 */
        LAZY
    }
    
    /**
     * 当前使用的策略
     */
    val currentStrategy = LoadStrategy.LAZY
    
    /**
     * 是否启用性能统计日志
     */
    val enablePerformanceLog = true
}
