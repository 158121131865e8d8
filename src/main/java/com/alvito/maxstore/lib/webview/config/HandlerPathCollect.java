/*
 * Reads the host route table once, strips the key prefix from each key, and keeps the paths under
 * the handler prefix in a static set. getPath and getPaths call init first, so callers need no
 * separate setup. All three methods synchronize on the class, so the set is filled and read under
 * one lock.
 */
package com.alvito.maxstore.lib.webview.config;

import android.text.TextUtils;
import android.util.Log;

import com.didi.drouter.store.MetaLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The JS bridge's handler paths: collected once from the router table (every route under
 * "/handler/"), so a name a web page sends maps to "/handler/<name>" when such a handler is
 * registered, and to "/handler/noSuchHandler" when not.
 */
public final class HandlerPathCollect {
  public static final String HANDLER_PREFIX = "/handler/";
  public static final String NO_SUCH_HANDLER = "/handler/noSuchHandler";
  /** Router table keys carry this prefix (empty scheme and host). */
  private static final String KEY_PREFIX = "@@$$";
  private static final String HOST_LOADER = "com.didi.drouter.loader.host.RouterLoader";

  private static final Set<String> PATHS = new HashSet<>();

  private HandlerPathCollect() {
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static synchronized void init() {
    // A non-empty set means the table is already loaded. If no handler route is found, the set
    // stays empty and every later call loads the table again.
    if (!PATHS.isEmpty()) {
      return;
    }
    Map table = new HashMap();
    try {
      // the host module's route table, loaded by name as the router itself does
      MetaLoader loader = (MetaLoader) Class.forName(HOST_LOADER).getDeclaredConstructor().newInstance();
      loader.load(table);
    } catch (ReflectiveOperationException | RuntimeException e) {
      Log.w("HandlerPathCollect", "no route table", e);
    }
    for (Object key : table.keySet()) {
      String path = String.valueOf(key);
      // For example, the key "@@$$/handler/getAppInfo" becomes "/handler/getAppInfo"; keys without
      // the prefix are used as they are.
      if (path.startsWith(KEY_PREFIX)) {
        path = path.substring(KEY_PREFIX.length());
      }
      if (path.startsWith(HANDLER_PREFIX)) {
        PATHS.add(path);
      }
    }
  }

  /** The router path of the handler a web page names. */
  public static synchronized String getPath(String handlerName) {
    init();
    if (TextUtils.isEmpty(handlerName)) {
      return NO_SUCH_HANDLER;
    }
    String path = HANDLER_PREFIX + handlerName;
    // The match is exact: "getAppInfo" maps to "/handler/getAppInfo" only if that route was
    // collected.
    return PATHS.contains(path) ? path : NO_SUCH_HANDLER;
  }

  public static synchronized Set<String> getPaths() {
    init();
    // Returns a wrapped copy, so later init calls cannot change a set the caller holds.
    return Collections.unmodifiableSet(new HashSet<>(PATHS));
  }
}
