/*
 * These are helpers shared by the category tests. One sets up key-value storage and a cached city
 * before hosting a fragment, and the other turns a timed-out wait into a failure that says what it
 * was waiting for.
 */
package com.alvito.maxstore.mod.category

import androidx.fragment.app.Fragment
import com.alvito.maxstore.FragmentHost
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.waitFor
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment

/** Shows [fragment] in a new host page of city Shanghai (145) and returns the page. */
fun TestApp.cityPage(fragment: Fragment): FragmentHost {
    MMKVHelper.initialize(RuntimeEnvironment.getApplication())
    // City 145 is cached before the fragment is hosted, so the page finds it on its first load.
    MemberInfoManager.saveCacheCityInfo(CacheCityModel("上海", 145L))
    return host(fragment)
}

/** Runs the main looper until [done] holds (network replies arrive on other threads), at most 10 s. */
fun waitUntil(what: String, done: () -> Boolean) {
    // A false result from waitFor becomes a named failure, instead of a later null or assertion
    // error that does not say what never arrived.
    if (!waitFor(10_000, done)) fail("timed out waiting for $what")
}
