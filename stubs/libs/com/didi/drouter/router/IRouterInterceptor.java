// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): runs before a route and lets it on or stops it.
package com.didi.drouter.router;

public interface IRouterInterceptor {
    /** Decides on the request, then calls request.getInterceptor().onContinue() or onInterrupt(). */
    void handle(Request request);

    /** The interceptor chain's answer, handed out by Request.getInterceptor(). */
    interface IInterceptor {
        void onContinue();

        void onInterrupt();
    }
}
