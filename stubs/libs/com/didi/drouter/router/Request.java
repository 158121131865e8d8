// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): a route request built by DRouter.build(uri),
// carrying its extras to the target (intent extras, fragment arguments, or what a handler reads).
package com.didi.drouter.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class Request {
    final Uri uri;
    final Bundle extras = new Bundle();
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

    /** All extras put so far. */
    public Bundle getExtra() {
        return extras;
    }

    public String getString(String key) {
        Object value = extras.get(key);
        return value == null ? null : value instanceof String ? (String) value : String.valueOf(value);
    }

    /** The running interceptor's answer: onContinue() lets the route on, onInterrupt() stops it. */
    public IRouterInterceptor.IInterceptor getInterceptor() {
        return interceptor;
    }

    public Request putExtra(String key, String value) { extras.putString(key, value); return this; }
    public Request putExtra(String key, int value) { extras.putInt(key, value); return this; }
    public Request putExtra(String key, long value) { extras.putLong(key, value); return this; }
    public Request putExtra(String key, float value) { extras.putFloat(key, value); return this; }
    public Request putExtra(String key, double value) { extras.putDouble(key, value); return this; }
    public Request putExtra(String key, boolean value) { extras.putBoolean(key, value); return this; }
    public Request putExtra(String key, Serializable value) { extras.putSerializable(key, value); return this; }
    public Request putExtra(String key, Parcelable value) { extras.putParcelable(key, value); return this; }
    public Request putExtra(String key, Bundle value) { extras.putBundle(key, value); return this; }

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
