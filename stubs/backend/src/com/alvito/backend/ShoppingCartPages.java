package com.alvito.backend;

import com.google.gson.JsonObject;
import java.util.List;

/**
 * The H5 cart page the app's cart tab (mod/shoppingcart/ShoppingCartWebFragment) opens after the
 * login redirect (LoginRedirectPages): {@code GET /tmall/shopping/cart?city=}. It lists the goods of
 * the cart of the user whose token the redirect left in the {@code dfflone} cookie; without a live
 * one the page asks to log in.
 */
public final class ShoppingCartPages implements Endpoints {

    @Override
    public void register(Routes r) {
        r.get("/tmall/shopping/cart", this::cart);
    }

    private Object cart(Exchange ex) {
        String token = cookie(ex.request.header("Cookie"), "dfflone");
        Store.Session session = token == null || token.isEmpty() ? null : ex.store.findSession(token);
        if (session == null || session.expired(ex.store.now())) {
            return HttpResponse.html(200, page("<p class=\"login\">登录后查看购物车</p>"));
        }
        StringBuilder rows = new StringBuilder();
        long total = 0;
        synchronized (ex.store) {
            List<JsonObject> items = ex.store.findAll("cart", "userId", session.userId);
            for (JsonObject row : items) {
                long num = Store.number(row, "goodsNum", 0);
                total += num;
                String name = Store.text(row, "goodsName");
                rows.append("<li data-goods-id=\"").append(Store.number(row, "goodsId", 0)).append("\">")
                        .append(escape(name == null ? "商品" + Store.number(row, "goodsId", 0) : name))
                        .append(" × ").append(num).append("</li>");
            }
        }
        String body = total == 0 ? "<p class=\"empty\">购物车是空的</p>"
                : "<ul>" + rows + "</ul><p class=\"total\">共" + total + "件</p>";
        return HttpResponse.html(200, page(body));
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>购物车</title></head><body>"
                + "<h1>购物车</h1>" + body + "</body></html>";
    }

    private static String cookie(String header, String name) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
