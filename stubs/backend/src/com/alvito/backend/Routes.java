package com.alvito.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** The route registry: METHOD + path to handler. A path registered twice is an error. */
public final class Routes {
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, String> owners = new LinkedHashMap<>();
    private String owner = "?";

    void owner(String name) {
        owner = name;
    }

    public Routes get(String path, Handler h) {
        return add("GET", path, h);
    }

    public Routes post(String path, Handler h) {
        return add("POST", path, h);
    }

    /** {@code method} is GET, POST ... or "*" for any method. */
    public Routes add(String method, String path, Handler h) {
        String key = method + " " + path;
        if (exact.containsKey(key)) {
            throw new IllegalStateException(key + " registered by both " + owners.get(key) + " and " + owner);
        }
        exact.put(key, h);
        owners.put(key, owner);
        return this;
    }

    Handler find(String method, String path) {
        String p = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        // the crop client's base URL ends with "/", so a path may come with a doubled slash
        while (p.startsWith("//")) p = p.substring(1);
        Handler h = exact.get(method + " " + p);
        if (h == null && "HEAD".equals(method)) h = exact.get("GET " + p);
        return h != null ? h : exact.get("* " + p);
    }

    boolean hasPath(String path) {
        for (String k : exact.keySet()) if (k.endsWith(" " + path)) return true;
        return false;
    }

    /** "METHOD path" of every route, in registration order. */
    public java.util.Set<String> keys() {
        return java.util.Collections.unmodifiableSet(exact.keySet());
    }
}
