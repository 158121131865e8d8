// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): a route answered by code instead of a screen.
package com.didi.drouter.router;

public interface IRouterHandler {
    /** Answers the request by putting extras into the result; a held route ends with RouterHelper.release. */
    void handle(Request request, Result result);
}
