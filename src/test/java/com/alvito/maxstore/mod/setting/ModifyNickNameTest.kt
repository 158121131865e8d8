package com.alvito.maxstore.mod.setting

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.ui.ModifyNickNameActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** S9: a new nickname is saved on the server and in the app; an empty one is refused before any request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModifyNickNameTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        initApp()
        server.logIn()
    }

    @After
    fun tearDown() = closeApp(server)

    private fun submit(name: String): ModifyNickNameActivity {
        val page = Robolectric.buildActivity(ModifyNickNameActivity::class.java).setup().get()
        page.view<EditText>(R.id.et_input).setText(name)
        page.view<TextView>(R.id.tv_submit).performClick()
        return page
    }

    @Test
    fun newNicknameIsSaved() {
        val page = submit("小张")
        assertTrue(waitUntil { page.isFinishing })
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals("小张", server.user("zhangsan").getAsJsonObject("userBasicInfo").get("name").asString)
        assertEquals("小张", MemberInfoManager.getMemberInfo()?.userBasicInfo?.name)
    }

    @Test
    fun emptyNicknameIsRefused() {
        val page = submit("")
        waitUntil(500) { false }
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(server.called("/gw/app/user/info/external/update"))
        assertEquals("张三", server.user("zhangsan").getAsJsonObject("userBasicInfo").get("name").asString)
    }
}
