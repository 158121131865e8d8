/*
 * Keeps login and logout state changes together. Each call clears or saves member info and then
 * posts true on the shopping cart refresh event. Both methods are synchronized on this object, so
 * the two never interleave.
 */
package com.alvito.maxstore.lib.middle.utils

import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.jeremyliao.liveeventbus.LiveEventBus

object MemberInfoUtils {

    /**
     * 退出登录
     */
    @Synchronized
    fun loginOut() {
        MemberInfoManager.clearAll()
        LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(true)
    }

    /**
     * 登录成功保存用户信息
     */
    @Synchronized
    fun loginSuccess(info:DomainInfoModel?) {
        MemberInfoManager.saveDomainInfo(info)
        // Runs after the domain info is saved and before the cart refresh is posted.
        Tracking.gioInjectUserId()
        LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(true)
    }

}
