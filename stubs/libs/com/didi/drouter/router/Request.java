// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): a route request built by DRouter.build(uri),
// carrying its extras to the target (intent extras, fragment arguments, or what a handler reads).
package com.didi.drouter.router;

import android.content.Context;
import android.net.Uri;

public class Request extends RouterExtras<Request> {
    final Uri uri;
    Context context;
    RouterCallback callback;
    Result result;
    IRouterInterceptor.IInterceptor interceptor;
    boolean completed;

    public Request(String uri) {
        this.uri = Uri.parse(uri == null ? "" : uri);
        // query parameters of the uri travel as string extras, like ones put by hand
        if (this.uri.isHierarchical()) {
            for (String name : this.uri.getQueryParameterNames()) {
                extras.putString(name, this.uri.getQueryParameter(name));
            }
        }
    }

    public Uri getUri() {
        return uri;
    }

    /** The context start() was given, or the application's when it was given none. */
    public Context getContext() {
        return context;
    }

    /** The running interceptor's answer: onContinue() lets the route on, onInterrupt() stops it. */
    public IRouterInterceptor.IInterceptor getInterceptor() {
        return interceptor;
    }

    /** Starts with the application's context. */
    public void start() {
        start(null, null);
    }

    public void start(Context context) {
        start(context, null);
    }

    /** Carries out the route: interceptors first, then the activity, fragment or handler; then the callback. */
    public void start(Context context, RouterCallback callback) {
        RouterDispatcher.start(this, context, callback);
    }

    @Override
    public String toString() {
        return "Request{" + uri + ", extras=" + extras + "}";
    }
}
