/*
 * Page configuration with a nullable page code and a multi-tab flag defaulting to false.
 */
package com.alvito.maxstore.lib.middle.model

data class CmsAppConfig(
    var pageCode: String? = null,
    val multiTabsFlag: Boolean? = false
) {
}
