/*
 * Tags which trigger started a page-data fetch: resume, create or city switch.
 */
package com.alvito.maxstore.mod.multitabmall.event

enum class FetchSource {
    ON_RESUME,
    ON_CREATE,
    CITY_SWITCH
}
