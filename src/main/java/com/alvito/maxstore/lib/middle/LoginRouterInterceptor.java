package com.alvito.maxstore.lib.middle;

import com.didi.drouter.router.IRouterInterceptor;
import com.didi.drouter.router.Request;
import com.alvito.maxstore.lib.under.manager.MemberInfoManager;

/**
 * Lets a route through only when the member is logged in.
 */
public class LoginRouterInterceptor implements IRouterInterceptor {
    @Override
    public void handle(Request request) {
        if (MemberInfoManager.INSTANCE.isLogin()) {
            // When not logged in, neither continue nor interrupt is called, so the request is left
            // pending.
            request.getInterceptor().onContinue();
        }
    }
}
