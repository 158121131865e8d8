// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): the factory a route's proxy implements,
// so that the router creates a handler or fragment without reflection.
package com.didi.drouter.store;

import android.content.Context;

public interface IRouterProxy {
    /** A new instance of the route's target class. */
    Object newInstance(Context context);
}
