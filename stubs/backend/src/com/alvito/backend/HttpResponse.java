package com.alvito.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A reply of the stand-in: status, headers (repeatable, e.g. Set-Cookie) and body. */
public final class HttpResponse {
    public final int status;
    public final List<String[]> headers = new ArrayList<>();
    public final byte[] body;

    public HttpResponse(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
        if (contentType != null) header("Content-Type", contentType);
    }

    public HttpResponse header(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }

    public static HttpResponse json(int status, JsonElement json) {
        String text = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(json);
        return new HttpResponse(status, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static HttpResponse html(int status, String html) {
        return new HttpResponse(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static HttpResponse redirect(String location) {
        return new HttpResponse(302, "text/html;charset=UTF-8", new byte[0]).header("Location", location);
    }

    static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 302: return "Found";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return status >= 500 ? "Server Error" : "Status";
        }
    }
}
