// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): ends a held handler route.
package com.didi.drouter.router;

public final class RouterHelper {
    private RouterHelper() {
    }

    /** Completes the request: its callback gets the result now (at most once). */
    public static void release(Request request) {
        if (request != null) {
            RouterDispatcher.complete(request);
        }
    }
}
