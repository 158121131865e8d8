/*
 * Base for profile page component beans; type is -1 until assigned.
 */
package com.alvito.maxstore.mod.ucenter.bean

/**
 * @描述: 我的页组件基类；type 取 UCenterComponentType 的 v，决定用哪个 delegate 展示
 *
 */
open class UCenterComponentBean {
    var type: Int = -1
}
