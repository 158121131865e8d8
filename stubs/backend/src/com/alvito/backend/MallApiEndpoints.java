package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of the app's MallApi (com/alvito/maxstore/mod/mall/api/MallApi.kt): the home page
 * built from CMS components, its search words and the sign-for receipt of the popup queue.
 * The popup list itself (/cms/front/popup/getUserPopupInfo) is served by AppIndexApiEndpoints and
 * the file upload by SettingApiEndpoints.
 */
public final class MallApiEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/gw/app/cms/maxbffapi/page/get", this::homePage);
        r.post("/gw/app/bfd/cms/page/get", this::homePage);
        r.post("/gw/app/word/list", this::wordList);
        r.post("/capital/front/electronicSign/update", this::signFor);
        r.post("/gw/app/bfd/cms/market/front/getCouponList", this::couponList);
        r.post("/gw/app/bfd/cms/market/front/receive/max", this::receiveCoupon);
    }

    /**
     * R<CmsComponentResultBean>: the published home page of the calling shop ("pageCode" may ask
     * for another page); components hidden (visible 0) are left out, the rest sorted by "sort".
     */
    private Object homePage(Exchange ex) {
        String unionCode = ex.optionalSession() != null ? ex.optionalSession().unionCode : null;
        String pageCode = ex.param("pageCode");
        JsonObject page = null;
        for (JsonElement e : ex.store.table("cmsPages")) {
            JsonObject p = e.getAsJsonObject();
            if (pageCode != null && !pageCode.equals(Store.text(p, "pageCode"))) continue;
            if (pageCode == null && !"home".equals(Store.text(p, "pageType"))) continue;
            if (unionCode != null && p.has("unionCode") && !unionCode.equals(Store.text(p, "unionCode"))) continue;
            page = p;
            break;
        }
        if (page == null) throw new ApiError("404", "页面不存在");
        JsonObject out = page.deepCopy();
        JsonArray layouts = new JsonArray();
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("componentLayoutList")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.number(c, "visible", 1) == 0) continue;
            sorted.add(c);
        }
        sorted.sort(java.util.Comparator.comparingLong(c -> Store.number(c, "sort", 0)));
        for (JsonObject c : sorted) layouts.add(c.deepCopy());
        out.add("componentLayoutList", layouts);
        out.remove("unionCode");
        out.remove("pageType");
        out.addProperty("currentServerTime", System.currentTimeMillis());
        return out;
    }

    /** R<ArrayList<SearchWordListBean>>: the calling shop's rotating search words: the city's ("city"), else the shop's. */
    private Object wordList(Exchange ex) {
        String cityId = ex.param("city");
        String unionCode = Store.text(ex.company(), "unionCode");
        JsonArray out = new JsonArray();
        for (JsonElement e : ex.store.table("searchWords")) {
            JsonObject w = e.getAsJsonObject();
            if (w.has("unionCode") && !Store.text(w, "unionCode").equals(unionCode)) continue;
            if (w.has("cityId") && cityId != null && !cityId.equals(Store.text(w, "cityId"))) continue;
            JsonObject copy = w.deepCopy();
            copy.remove("unionCode");
            copy.remove("cityId");
            out.add(copy);
        }
        return out;
    }

    /**
     * R<Boolean>: the signed receipt of a sign-for popup ({companyId, userId, signMsg: the
     * uploaded signature url}); the signature
     * image must have been uploaded (a non-empty url). The popup is not offered again.
     */
    private Object signFor(Exchange ex) {
        Store.Session s = ex.session();
        String url = ex.param("signMsg");
        if (url == null || url.isEmpty()) throw new ApiError("500", "签名图片不能为空");
        JsonObject row = new JsonObject();
        row.addProperty("userId", s.userId);
        row.addProperty("signUrl", url);
        row.addProperty("params", ex.params().toString());
        ex.store.insert("electronicSigns", "id", row);
        for (JsonElement e : ex.store.table("popups")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("signForPopupVO")) continue;
            JsonArray shownTo = p.has("shownTo") ? p.getAsJsonArray("shownTo") : new JsonArray();
            shownTo.add(s.userId);
            p.add("shownTo", shownTo);
        }
        return true;
    }

    /** One coupon as the app shows it, with the caller's state: received → TO_USE, none left → NO_MORE, else RECEIVE. */
    private static JsonObject couponFor(Exchange ex, JsonObject c, Store.Session s) {
        JsonObject out = c.deepCopy();
        out.remove("stock");
        out.remove("unionCode");
        long mktId = Store.number(c, "mktId", 0);
        boolean received = false;
        if (s != null) {
            for (JsonObject r : ex.store.findAll("couponReceipts", "mktId", mktId)) {
                if (Store.number(r, "userId", -1) == s.userId) received = true;
            }
        }
        String status = received ? "TO_USE" : Store.number(c, "stock", 0) <= 0 ? "NO_MORE" : "RECEIVE";
        out.addProperty("receiveStatus", status);
        out.addProperty("receiveStatusText", received ? "去使用" : "NO_MORE".equals(status) ? "已抢完" : "立即领取");
        out.addProperty("currentTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ex.store.now())));
        return out;
    }

    /** R<ArrayList<CmsCouponItem>>: the coupons of a CMS coupon block ("mktIdList"), in that order. */
    private Object couponList(Exchange ex) {
        Store.Session s = ex.optionalSession();
        JsonArray out = new JsonArray();
        JsonElement ids = ex.params().get("mktIdList");
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject c = ex.store.find("coupons", "mktId", id.getAsLong());
            if (c != null) out.add(couponFor(ex, c, s));
        }
        return out;
    }

    /** R<CmsCouponItem>: the member receives one coupon ("mktId"); one per member while stock lasts. */
    private Object receiveCoupon(Exchange ex) {
        Store.Session s = ex.session();
        long mktId = Long.parseLong(ex.required("mktId"));
        JsonObject c = ex.store.find("coupons", "mktId", mktId);
        if (c == null) throw new ApiError("140002", "优惠券不存在");
        synchronized (ex.store) {
            for (JsonObject r : ex.store.findAll("couponReceipts", "mktId", mktId)) {
                if (Store.number(r, "userId", -1) == s.userId) throw new ApiError("140001", "已领取");
            }
            if (Store.number(c, "stock", 0) <= 0) throw new ApiError("140003", "优惠券已抢完");
            c.addProperty("stock", Store.number(c, "stock", 0) - 1);
            JsonObject row = new JsonObject();
            row.addProperty("mktId", mktId);
            row.addProperty("userId", s.userId);
            ex.store.insert("couponReceipts", "id", row);
        }
        return couponFor(ex, c, s);
    }
}
