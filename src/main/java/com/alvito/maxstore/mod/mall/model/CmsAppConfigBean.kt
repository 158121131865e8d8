/*
 * Holds one mutable, nullable page code that defaults to null.
 */
package com.alvito.maxstore.mod.mall.model

data class CmsAppConfigBean(var pageCode:String? = null)
