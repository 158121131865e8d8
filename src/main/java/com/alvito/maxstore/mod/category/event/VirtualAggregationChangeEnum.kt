package com.alvito.maxstore.mod.category.event

/**
 * Direction of a switch between aggregation entries; WRAP_NEXT is the notice to move on to the
 * next one.
 */
enum class VirtualAggregationChangeEnum {
    PREVIOUS,//上一个
    NEXT,//下一个
    WRAP_NEXT//通知切换下一个
}
