// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): the extras a Request carries to its target
// and a Result hands back, with the put/get calls both have.
package com.didi.drouter.router;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public abstract class RouterExtras<T extends RouterExtras<T>> {
    final Bundle extras = new Bundle();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** All extras put so far. */
    public Bundle getExtra() {
        return extras;
    }

    public String getString(String key) {
        Object value = extras.get(key);
        return value == null ? null : value instanceof String ? (String) value : String.valueOf(value);
    }

    public T putExtra(String key, String value) { extras.putString(key, value); return self(); }
    public T putExtra(String key, int value) { extras.putInt(key, value); return self(); }
    public T putExtra(String key, long value) { extras.putLong(key, value); return self(); }
    public T putExtra(String key, float value) { extras.putFloat(key, value); return self(); }
    public T putExtra(String key, double value) { extras.putDouble(key, value); return self(); }
    public T putExtra(String key, boolean value) { extras.putBoolean(key, value); return self(); }
    public T putExtra(String key, Serializable value) { extras.putSerializable(key, value); return self(); }
    public T putExtra(String key, Parcelable value) { extras.putParcelable(key, value); return self(); }
    public T putExtra(String key, Bundle value) { extras.putBundle(key, value); return self(); }
}
