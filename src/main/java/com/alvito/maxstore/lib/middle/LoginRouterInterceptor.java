/*
 * DRouter interceptor that gates routes on login: it continues the request when MemberInfoManager
 * reports a logged-in member and interrupts it otherwise.
 */
package com.alvito.maxstore.lib.middle;

import com.didi.drouter.router.IRouterInterceptor;
import com.didi.drouter.router.Request;
import com.alvito.maxstore.lib.under.manager.MemberInfoManager;

public class LoginRouterInterceptor implements IRouterInterceptor {
    @Override
    public void handle(Request request) {
        if (MemberInfoManager.INSTANCE.isLogin()) {
            // When not logged in, the request is interrupted.
            request.getInterceptor().onContinue();
        } else {
            request.getInterceptor().onInterrupt();
        }
    }
}
