/*
 * Fills itself during construction, so each instance is already a complete JSONObject.
 */
package com.alvito.maxstore_lib.buried.utils.exposure

import org.json.JSONObject

/**
 * Exposure payload of one CMS tab label: the tab name is the element, the component
 * description the module; the component's position (1-based), floor, layout id and raw data
 * ride along.
 */
class ExposeMessage(
    dataJson: String?,
    tabName: String,
    componentIndex: Int,
    desc: Any? = null,
    flootNum: Any? = null,
    layoutId: Any? = null
) : JSONObject() {
    init {
        put(ExposurePayloadBuilder.KEY_ELEMENT_NAME, tabName)
        // A null description becomes an empty string, so the module key is always present.
        put(ExposurePayloadBuilder.KEY_MODULE_NAME, desc?.toString().orEmpty())
        put("df_componentindex", componentIndex)
        // Floor and layout id are stored as strings and skipped when null; for example, floor 3
        // becomes "3".
        flootNum?.let { put("df_floornum", it.toString()) }
        layoutId?.let { put("df_layoutid", it.toString()) }
        dataJson?.let { put("df_datajson", it) }
    }
}
