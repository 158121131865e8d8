// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): the router's entry points.
package com.didi.drouter.api;

import android.app.Application;

import com.didi.drouter.router.Request;
import com.didi.drouter.store.RouterStore;

public final class DRouter {
    private DRouter() {
    }

    /** Loads the route table (the host module's RouterLoader). */
    public static void init(Application application) {
        RouterStore.init(application);
    }

    /** A request for a route path such as "/login/page" (query parameters become extras). */
    public static Request build(String uri) {
        return new Request(uri);
    }
}
