/*
 * Holds a mutable integer state that stays -1 until assigned.
 */
package com.alvito.maxstore.mod.mall.event

class ParentScrollStateEvent {
    /**
     * 状态
     */
    var state = -1
}
