/*
 * Runs the splash flow against the rule's server and checks where it leads. With the default
 * company data, the user is signed in as a traveler and the index screen comes next. With
 * showTravel set to 0 on company zx1001, no traveler login is requested, and the index screen then
 * starts the login page. Both tests read the MemberInfoManager and ThemeInfoProvider state that
 * the flow leaves behind.
 */
package com.alvito.maxstore.index

import com.alvito.maxstore.asked
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash flow of a returning user without a session. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    @get:Rule
    val run = AppRun()
    private val indexPage = "com.alvito.maxstore.ui.IndexActivity"

    @Test
    fun shopWithTravelersSignsInAsTravelerAndOpensIndex() {
        // runSplashFlow gives back the splash activity and the intent it started next. Here only
        // the intent's component is checked; the index screen is not launched.
        val (splash, next) = run.runSplashFlow()

        assertEquals(indexPage, next?.component?.className)
        assertTrue(splash.isFinishing)
        // Each path must have been requested during the flow. The path is also the assertion
        // message, so a failure names the missing call.
        for (path in listOf("/gw/app/travel/config", "/df-gw/user/login/travelerLogin", "/gw/app/unityShop/queryMallGrayScale",
                "/cms/front/company/getCompanyTheme", "/companydata/gateway/company/loginConfig")) {
            assertTrue(path, run.server.asked(path))
        }
        assertTrue(MemberInfoManager.isLogin())
        // The theme saved during the flow must carry exactly four bottom tab items.
        assertEquals(4, ThemeInfoProvider.getThemeInfo()?.commonComponents?.bottomTab?.tabItems?.size)
    }

    @Test
    fun withoutTravelersIndexOpensTheLoginPage() {
        // The company record is changed before runSplashFlow, so the flow reads showTravel 0 for
        // zx1001.
        run.server.store().company("zx1001").addProperty("showTravel", 0)

        val (_, next) = run.runSplashFlow()

        assertEquals(indexPage, next?.component?.className)
        assertFalse(run.server.asked("/df-gw/user/login/travelerLogin"))
        assertFalse(MemberInfoManager.isLogin())
        // a first start without a session: the index screen asks for the login page once
        val index = run.launch(next!!)
        var login: String? = null
        // The lambda stores nextStarted's result in login as a side effect, so the class name is
        // still there after the wait ends.
        assertTrue(waitFor { login = nextStarted(index); login != null })
        assertEquals("com.alvito.maxstore.mod.login.ui.activity.LoginActivity", login)
    }
}
