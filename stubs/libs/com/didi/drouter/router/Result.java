// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): what a route hands back to the caller's
// RouterCallback: the handler's extras, the created fragment, whether the route was found and carried out.
package com.didi.drouter.router;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class Result {
    public static final int STATE_SUCCESS = 200;
    public static final int STATE_NOT_FOUND = 404;
    public static final int STATE_INTERRUPT = 500;
    public static final int STATE_ERROR = 400;

    final Request request;
    final Bundle extras = new Bundle();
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

    public Bundle getExtra() {
        return extras;
    }

    public String getString(String key) {
        Object value = extras.get(key);
        return value == null ? null : value instanceof String ? (String) value : String.valueOf(value);
    }

    public Result putExtra(String key, String value) { extras.putString(key, value); return this; }
    public Result putExtra(String key, int value) { extras.putInt(key, value); return this; }
    public Result putExtra(String key, long value) { extras.putLong(key, value); return this; }
    public Result putExtra(String key, float value) { extras.putFloat(key, value); return this; }
    public Result putExtra(String key, double value) { extras.putDouble(key, value); return this; }
    public Result putExtra(String key, boolean value) { extras.putBoolean(key, value); return this; }
    public Result putExtra(String key, Serializable value) { extras.putSerializable(key, value); return this; }
    public Result putExtra(String key, Parcelable value) { extras.putParcelable(key, value); return this; }
    public Result putExtra(String key, Bundle value) { extras.putBundle(key, value); return this; }

    @Override
    public String toString() {
        return "Result{status=" + statusCode + ", extras=" + extras + "}";
    }
}
