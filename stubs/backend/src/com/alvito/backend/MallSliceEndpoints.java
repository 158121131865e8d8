package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of the home page's goods feeds under the CMS tabs (MallApi): the tabs of a
 * categorytabs component, one page of a tab's goods, gray (getCategoryTabsInfo) and non-gray
 * (getLayoutContent) alike, and the coupons the health-food stores give. Data: cmsTabs.json (the
 * tabs per layoutId; type 2 is a health-food tab, channelId 32 merges its stores' coupons),
 * sliceGoods.json (rows per layoutId and tabIndex, in "sort" order), salesroomCoupons.json (per
 * brandId and merchantId). These calls answer in the app's {code "0", data} envelope, which is
 * what their callers check.
 */
public final class MallSliceEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/gw/app/bfd/cms/v1/page/getCategoryTabsList", this::tabsList);
        r.post("/gw/app/bfd/cms/v1/page/getCategoryTabsInfo", this::tabGoods);
        r.post("/gw/app/cms/maxbffapi/page/getLayoutContent", this::tabGoods);
        r.post("/gw/app/dfmeal/offline/merchant/salesroomCouponList", this::salesroomCoupons);
    }

    /** ArrayList<CmsTabsResult>: the tabs of the categorytabs component {layoutId}, in tabIndex order. */
    private Object tabsList(Exchange ex) {
        String layoutId = ex.required("layoutId");
        java.util.List<JsonObject> rows = new java.util.ArrayList<>(ex.store.findAll("cmsTabs", "layoutId", layoutId));
        rows.sort(java.util.Comparator.comparingLong(row -> Store.number(row, "tabIndex", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(UCenterSliceEndpoints.tab(row));
        return ok(out);
    }

    /**
     * ArrayList<CmsTabsResult> of one entry: tab {tabIndex} of layout {layoutId} (its fields from
     * cmsTabs), page {currentPage} of {pageSize} goods (20 when not given), hasNext while more rows
     * follow.
     */
    private Object tabGoods(Exchange ex) {
        String layoutId = ex.required("layoutId");
        String tabIndex = ex.required("tabIndex");
        int page = Math.max(1, intParam(ex, "currentPage", 1));
        int size = Math.max(1, intParam(ex, "pageSize", 20));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        synchronized (ex.store) {
            for (JsonElement e : ex.store.table("sliceGoods")) {
                JsonObject row = e.getAsJsonObject();
                if (layoutId.equals(Store.text(row, "layoutId")) && tabIndex.equals(Store.text(row, "tabIndex"))) {
                    rows.add(row);
                }
            }
        }
        rows.sort(java.util.Comparator.comparingLong(row -> Store.number(row, "sort", 0)));
        JsonArray list = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject goods = rows.get(i).deepCopy();
            goods.remove("layoutId");
            goods.remove("tabIndex");
            goods.remove("sort");
            list.add(goods);
        }
        JsonObject pageResult = new JsonObject();
        pageResult.addProperty("size", size);
        pageResult.addProperty("total", rows.size());
        pageResult.addProperty("page", page);
        pageResult.addProperty("pages", (rows.size() + size - 1) / size);
        pageResult.addProperty("hasNext", from + size < rows.size());
        pageResult.add("list", list);
        JsonObject tab = new JsonObject();
        for (JsonObject row : ex.store.findAll("cmsTabs", "layoutId", layoutId)) {
            if (tabIndex.equals(Store.text(row, "tabIndex"))) tab = UCenterSliceEndpoints.tab(row);
        }
        tab.addProperty("tabIndex", Long.parseLong(tabIndex));
        tab.add("pageResult", pageResult);
        JsonArray out = new JsonArray();
        out.add(tab);
        return ok(out);
    }

    /**
     * ArrayList<SalesroomCouponStoreItem>: the coupon goods of each {merchantList: [{brandId,
     * merchantId}]} store that has some.
     */
    private Object salesroomCoupons(Exchange ex) {
        JsonArray out = new JsonArray();
        JsonElement wanted = ex.params().get("merchantList");
        if (wanted != null && wanted.isJsonArray()) {
            synchronized (ex.store) {
                for (JsonElement w : wanted.getAsJsonArray()) {
                    if (!w.isJsonObject()) continue;
                    String brandId = Store.text(w.getAsJsonObject(), "brandId");
                    String merchantId = Store.text(w.getAsJsonObject(), "merchantId");
                    for (JsonObject store : ex.store.findAll("salesroomCoupons", "brandId", brandId)) {
                        if (merchantId != null && merchantId.equals(Store.text(store, "merchantId"))) out.add(store.deepCopy());
                    }
                }
            }
        }
        return ok(out);
    }

    private static int intParam(Exchange ex, String name, int fallback) {
        try {
            String v = ex.param(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The {code "0", data} success these callers check (the payload also under "body"). */
    static HttpResponse ok(Object data) {
        JsonObject env = BackendServer.envelope("0", "success");
        env.addProperty("success", true);
        env.addProperty("errMsg", "");
        env.add("data", BackendServer.toJson(data));
        env.add("body", BackendServer.toJson(data));
        return HttpResponse.json(200, env);
    }
}
