package com.alvito.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** One HTTP request as the stand-in received it (after CONNECT and TLS, if any). */
public final class HttpRequest {
    public final String method;
    /** The host the client asked for: the CONNECT target, the absolute URL's host or the Host header. */
    public final String host;
    /** Path without the query, e.g. {@code /gw/app/common/getDeviceId}. */
    public final String path;
    /** The raw query string, or "" */
    public final String rawQuery;
    public final Map<String, String> query;
    private final Map<String, String> headers;
    public final byte[] body;
    public final boolean secure;

    HttpRequest(String method, String host, String target, Map<String, String> headers, byte[] body, boolean secure) {
        this.method = method;
        this.host = host;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.rawQuery = q < 0 ? "" : target.substring(q + 1);
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
        this.query = Collections.unmodifiableMap(params);
        TreeMap<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        h.putAll(headers);
        this.headers = Collections.unmodifiableMap(h);
        this.body = body;
        this.secure = secure;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public Map<String, String> headers() {
        return headers;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return method + " " + (secure ? "https://" : "http://") + host + path + (rawQuery.isEmpty() ? "" : "?" + rawQuery);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }
}
