package com.alvito.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;

/**
 * A request as an endpoint sees it: the request, the store, the parameters (the app's signed
 * envelope {appId, msgId, timestamp, version, body:"{...}", sign} is opened; signatures are not
 * checked) and the caller's session and company.
 */
public final class Exchange {
    public final HttpRequest request;
    public final Store store;
    private JsonObject params;

    Exchange(HttpRequest request, Store store) {
        this.request = request;
        this.store = store;
    }

    /**
     * The request's parameters as one object: the JSON body (with the inner {@code body} string of
     * the signed envelope merged in, inner fields first), then the query parameters.
     */
    public JsonObject params() {
        if (params != null) return params;
        JsonObject p = new JsonObject();
        String text = request.bodyText().trim();
        if (text.startsWith("{")) {
            try {
                JsonObject outer = JsonParser.parseString(text).getAsJsonObject();
                JsonElement inner = outer.get("body");
                if (inner != null && inner.isJsonPrimitive() && inner.getAsString().trim().startsWith("{")) {
                    try {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(inner.getAsString()).getAsJsonObject().entrySet()) {
                            p.add(e.getKey(), e.getValue());
                        }
                    } catch (RuntimeException ignored) {
                        // not an envelope after all
                    }
                } else if (inner != null && inner.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : inner.getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
                }
                for (Map.Entry<String, JsonElement> e : outer.entrySet()) {
                    if (!p.has(e.getKey())) p.add(e.getKey(), e.getValue());
                }
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.FAILED, "请求参数格式错误");
            }
        }
        for (Map.Entry<String, String> e : request.query.entrySet()) {
            if (!p.has(e.getKey())) p.addProperty(e.getKey(), e.getValue());
        }
        params = p;
        return p;
    }

    /** A parameter as text, or null when absent or JSON null. */
    public String param(String name) {
        JsonElement e = params().get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A parameter that must be present and non-empty. */
    public String required(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) throw new ApiError(ApiError.FAILED, "缺少参数 " + name);
        return v;
    }

    /** The caller's token: header df-tk or User-Token, else a {@code token}/{@code dfflone} parameter. */
    public String token() {
        String t = request.header("df-tk");
        if (empty(t)) t = request.header("User-Token");
        if (empty(t)) t = param("token");
        if (empty(t)) t = param("dfflone");
        return empty(t) ? null : t;
    }

    /** The caller's session; a missing, unknown or expired token ends the call with its code. */
    public Store.Session session() {
        return session(token());
    }

    /** The session of the given token; a missing, unknown or expired token ends the call with its code. */
    public Store.Session session(String token) {
        if (token == null || token.isEmpty()) throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        Store.Session s = store.findSession(token);
        if (s == null) throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
        if (s.expired(store.now())) throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期，请重新登录");
        return s;
    }

    /** The caller's live session, or null when there is none (no error). */
    public Store.Session optionalSession() {
        String token = token();
        if (token == null) return null;
        Store.Session s = store.findSession(token);
        return s == null || s.expired(store.now()) ? null : s;
    }

    /** The user of the caller's session (required). */
    public JsonObject user() {
        Store.Session s = session();
        JsonObject u = store.user(s.userId);
        if (u == null) throw new ApiError(ApiError.TOKEN_INVALID, "用户不存在");
        return u;
    }

    /**
     * The company (shop/union) the call is about: the session's, else the one the Short-Domain
     * header names, else the default company of the productType header, else the first one.
     */
    public JsonObject company() {
        Store.Session s = optionalSession();
        if (s != null && s.unionCode != null) {
            JsonObject c = store.company(s.unionCode);
            if (c != null) return c;
        }
        String shortDomain = request.header("Short-Domain");
        if (!empty(shortDomain)) {
            JsonObject c = store.company(shortDomain);
            if (c != null) return c;
        }
        return store.defaultCompany(request.header("productType"));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }
}
