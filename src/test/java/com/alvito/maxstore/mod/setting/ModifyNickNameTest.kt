/*
 * Exercises ModifyNickNameActivity through submit, which opens the page, types a name and presses
 * submit, leaving each test to wait for its own outcome. A valid name must close the page, show
 * the save toast, and change both the server's user row and MemberInfoManager's member info. An
 * empty name must show the empty-name toast and keep the page open. It must also send no update
 * request and leave the stored name as it was.
 */
package com.alvito.maxstore.mod.setting

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.ui.ModifyNickNameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.initApp
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.asked

/** A new nickname is saved on the server and in the app; an empty one is refused before any request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModifyNickNameTest {
    @get:Rule val app = TestApp { initApp(); server.logIn() }
    private val server get() = app.server

    /**
     * Returns right after the click and does not wait for anything.
     */
    private fun submit(name: String): ModifyNickNameActivity {
        val page = app.open(ModifyNickNameActivity::class.java)
        page.view<EditText>(R.id.et_input).setText(name)
        page.view<TextView>(R.id.tv_submit).performClick()
        return page
    }

    @Test
    fun newNicknameIsSaved() {
        val page = submit("小张")
        assertTrue(waitFor { page.isFinishing })
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals("小张", server.user("zhangsan").getAsJsonObject("userBasicInfo").get("name").asString)
        assertEquals("小张", MemberInfoManager.getMemberInfo()?.userBasicInfo?.name)
    }

    @Test
    fun emptyNicknameIsRefused() {
        val page = submit("")
        // The condition is never true, so the call just lets time pass up to its 500 ms limit. Any
        // request the page might send gets a chance to appear before the absence checks.
        waitFor(500) { false }
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(server.asked("/gw/app/user/info/external/update"))
        // The server still holds the original name, so nothing was written by any other request.
        assertEquals("张三", server.user("zhangsan").getAsJsonObject("userBasicInfo").get("name").asString)
    }
}
