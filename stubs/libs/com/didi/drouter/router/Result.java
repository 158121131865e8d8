// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): what a route hands back to the caller's
// RouterCallback: the handler's extras, the created fragment, whether the route was found and carried out.
package com.didi.drouter.router;

import androidx.fragment.app.Fragment;

public class Result extends RouterExtras<Result> {
    public static final int STATE_SUCCESS = 200;
    public static final int STATE_NOT_FOUND = 404;
    public static final int STATE_INTERRUPT = 500;
    public static final int STATE_ERROR = 400;

    final Request request;
    int statusCode = STATE_SUCCESS;
    boolean activityStarted;
    Fragment fragment;
    Class<?> routerClass;

    Result(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode == STATE_SUCCESS;
    }

    public boolean isActivityStarted() {
        return activityStarted;
    }

    /** The fragment a FRAGMENT route created, with the request's extras as arguments. */
    public Fragment getFragment() {
        return fragment;
    }

    public Class<?> getRouterClass() {
        return routerClass;
    }

    @Override
    public String toString() {
        return "Result{status=" + statusCode + ", extras=" + extras + "}";
    }
}
