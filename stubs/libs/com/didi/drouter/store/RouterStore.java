// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): the route table, filled by the
// host module's RouterLoader (the app's com.didi.drouter.loader.host.RouterLoader, loaded by class name).
package com.didi.drouter.store;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class RouterStore {
    static final String TAG = "DRouter";
    private static final String HOST_LOADER = "com.didi.drouter.loader.host.RouterLoader";
    private static final Map<String, RouterMeta> TABLE = new HashMap<>();
    private static volatile boolean loaded;
    private static volatile Application application;

    private RouterStore() {
    }

    /** Loads the host module's routes once. */
    public static void init(Application app) {
        if (app != null) {
            application = app;
        }
        if (loaded) {
            return;
        }
        synchronized (TABLE) {
            if (loaded) {
                return;
            }
            try {
                MetaLoader loader = (MetaLoader) Class.forName(HOST_LOADER).getDeclaredConstructor().newInstance();
                loader.load(TABLE);
                Log.d(TAG, "route table loaded: " + TABLE.size() + " routes");
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "no route table " + HOST_LOADER);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load " + HOST_LOADER, e);
            }
            loaded = true;
        }
    }

    /** Makes sure the table is loaded before a route is looked up, also when init was not called. */
    public static void ensureLoaded(Context context) {
        if (!loaded || application == null) {
            Context app = context == null ? null : context.getApplicationContext();
            init(app instanceof Application ? (Application) app : null);
        }
    }

    public static Application getApplication() {
        return application;
    }

    /** The route of a uri: its scheme, host and path; a uri without a match falls back to its path alone. */
    public static RouterMeta find(Uri uri) {
        synchronized (TABLE) {
            // Only exact keys and the bare-path fallback match in this stub, unlike DRouter, whose
            // routes can also match by regular expression.
            RouterMeta meta = TABLE.get(RouterMeta.key(uri.getScheme(), uri.getHost(), uri.getPath()));
            if (meta == null) {
                meta = TABLE.get(RouterMeta.key("", "", uri.getPath()));
            }
            return meta;
        }
    }
}
