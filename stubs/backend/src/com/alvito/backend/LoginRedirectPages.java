package com.alvito.backend;

import java.util.Map;
import java.util.Set;

/**
 * The login redirect pages the app's web views open before an H5 page (not Retrofit):
 * {@code GET /df-gw/user/login/redirect} and {@code /df-gw/user/login/zxRedirect}
 * {@code ?dfDeviceId=&redirectUrl=&dfflone=<token>&<cookie>=<value>...&dfWebUnifyShop=}.
 * They answer 302 to redirectUrl and set the session cookies: dfflone only for a live token (an
 * unknown or expired one clears it), the device id, and each cookie the app passed along.
 */
public final class LoginRedirectPages implements Endpoints {
    private static final Set<String> NOT_COOKIES = Set.of("redirectUrl", "dfflone", "dfDeviceId", "dfWebUnifyShop", "unifyMall");

    @Override
    public void register(Routes r) {
        r.get("/df-gw/user/login/redirect", this::redirect);
        r.get("/df-gw/user/login/zxRedirect", this::redirect);
    }

    private Object redirect(Exchange ex) {
        String target = ex.request.query.get("redirectUrl");
        if (target == null || !(target.startsWith("https://") || target.startsWith("http://"))) {
            return HttpResponse.html(400, "<html><body>redirectUrl missing or not a web address</body></html>");
        }
        long maxAge = Store.number(ex.store.settings(), "cookieMaxAgeSeconds", 604800);
        String domain = cookieDomain(ex.request.host);
        HttpResponse resp = HttpResponse.redirect(target);
        String token = ex.request.query.get("dfflone");
        if (token != null && !token.isEmpty() && !"null".equals(token)) {
            Store.Session s = ex.store.findSession(token);
            boolean live = s != null && !s.expired(ex.store.now());
            resp.header("Set-Cookie", cookie("dfflone", live ? token : "", live ? maxAge : 0, domain));
        }
        String device = ex.request.query.get("dfDeviceId");
        if (device != null && !device.isEmpty()) resp.header("Set-Cookie", cookie("dfDeviceId", device, maxAge, domain));
        for (Map.Entry<String, String> q : ex.request.query.entrySet()) {
            String name = q.getKey();
            if (NOT_COOKIES.contains(name) || !name.matches("[A-Za-z0-9_\\-]+")) continue;
            resp.header("Set-Cookie", cookie(name, q.getValue(), maxAge, domain));
        }
        return resp;
    }

    /** ".shop.example" for "m-zx.shop.example": the cookies reach the shop's other hosts too. */
    private static String cookieDomain(String host) {
        String[] labels = host.split("\\.");
        return labels.length >= 3 ? host.substring(host.indexOf('.')) : host;
    }

    private static String cookie(String name, String value, long maxAge, String domain) {
        String safe = value == null ? "" : value.replaceAll("[;,\\s]", "");
        return name + "=" + safe + "; Max-Age=" + maxAge + "; Domain=" + domain + "; Path=/; Secure";
    }
}
