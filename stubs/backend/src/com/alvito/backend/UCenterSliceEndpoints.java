package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of the ZX user centre's recommended goods (UCenterApi.getGoodsRecommendPageCode,
 * bffCmsGetCategoryTabsList, bffCmsGetCategoryTabsInfo, queryGwTradePromotionTagsV2ForGoods): the
 * CMS page that holds the recommendation tabs (data/ucenter.json "recommend": its pageCode per
 * shop, its tabs, the SKUs each tab lists), one page of a tab's goods built from the skus table,
 * and their price/stock tags. The CMS page itself (/mall/bff/cms/v1/page/get) is served by
 * MultiTabMallApiEndpoints from data/cmsPages.json. The trade and tab-info answers use the
 * trade service's envelope (code "0"), which the callers check.
 */
public final class UCenterSliceEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/df-gw/shopping-guide/api/godsRecommend/getGoodsRulePageCode", this::recommendPageCode);
        r.post("/mall/bff/bfd/cms/v1/page/getCategoryTabsList", this::tabsList);
        r.post("/mall/bff/bfd/cms/v1/page/getCategoryTabsInfo", this::tabsInfo);
        r.post("/mall/bff/trade/promotion/tags/v2", this::promotionTags);
    }

    private static JsonObject recommend(Exchange ex) {
        return ex.store.object("ucenter").getAsJsonObject("recommend");
    }

    /** R<GoodsRulePageCodeBean>: the CMS page of the caller's shop shown at {putPage} (2: user centre). */
    private Object recommendPageCode(Exchange ex) {
        String unionCode = ex.optionalSession() != null ? ex.optionalSession().unionCode : null;
        String putPage = ex.required("putPage");
        for (JsonElement e : recommend(ex).getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (!putPage.equals(Store.text(p, "putPage"))) continue;
            if (unionCode != null && !unionCode.equals(Store.text(p, "unionCode"))) continue;
            JsonObject out = new JsonObject();
            out.add("pageCode", p.get("pageCode"));
            return out;
        }
        return new JsonObject();
    }

    /** R<ArrayList<CmsTabsResult>>: the tabs of the category-tabs component {layoutId}. */
    private Object tabsList(Exchange ex) {
        String layoutId = ex.required("layoutId");
        JsonArray out = new JsonArray();
        for (JsonElement e : recommend(ex).getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            if (layoutId.equals(Store.text(t, "layoutId"))) out.add(tab(t));
        }
        return out;
    }

    /**
     * {code "0", data: [CmsTabsResult]}: tab {tabIndex} of component {layoutId} with one page
     * ({currentPage} from 1, {pageSize}) of its goods in pageResult.
     */
    private Object tabsInfo(Exchange ex) {
        String layoutId = ex.required("layoutId");
        String tabIndex = ex.required("tabIndex");
        JsonObject found = null;
        for (JsonElement e : recommend(ex).getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            if (layoutId.equals(Store.text(t, "layoutId")) && tabIndex.equals(Store.text(t, "tabIndex"))) found = t;
        }
        JsonArray data = new JsonArray();
        if (found != null) {
            JsonArray goods = new JsonArray();
            for (JsonElement id : found.getAsJsonArray("goodsIds")) {
                JsonObject sku = ex.store.find("skus", "goodsId", id.getAsString());
                if (sku != null) goods.add(goods(sku));
            }
            int size = (int) Math.max(1, parse(ex.param("pageSize"), 20));
            int page = (int) Math.max(1, parse(ex.param("currentPage"), 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) list.add(goods.get(i));
            JsonObject pageResult = new JsonObject();
            pageResult.addProperty("size", size);
            pageResult.addProperty("total", goods.size());
            pageResult.addProperty("page", page);
            pageResult.addProperty("pages", (goods.size() + size - 1) / size);
            pageResult.addProperty("hasNext", page * size < goods.size());
            pageResult.add("list", list);
            JsonObject t = tab(found);
            t.add("pageResult", pageResult);
            data.add(t);
        }
        return trade("data", data);
    }

    /** {code "0", body: [GoodsPromotionTag]}: the price and stock tag of each {goodsList: [{goodsId}]} entry known here. */
    private Object promotionTags(Exchange ex) {
        JsonArray out = new JsonArray();
        JsonElement list = ex.params().get("goodsList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject sku = ex.store.find("skus", "goodsId", Store.text(e.getAsJsonObject(), "goodsId"));
                if (sku != null) out.add(SkuApiEndpoints.tag(sku));
            }
        }
        return trade("body", out);
    }

    private static HttpResponse trade(String field, JsonElement payload) {
        JsonObject env = BackendServer.envelope("0", "success");
        env.addProperty("success", true);
        env.addProperty("errMsg", "");
        env.add(field, payload);
        return HttpResponse.json(200, env);
    }

    /** A tab row as a CmsTabsResult (channel 2 unless the row names its channelId). */
    static JsonObject tab(JsonObject row) {
        JsonObject t = new JsonObject();
        t.add("tabIndex", row.get("tabIndex"));
        t.add("title", row.get("title"));
        t.addProperty("titleEn", "");
        t.add("subTitle", row.get("subTitle"));
        t.addProperty("subTitleEn", "");
        t.addProperty("dataType", "goods");
        t.addProperty("dataSource", "manual");
        t.addProperty("adv", "");
        t.addProperty("addGoodsMode", "1");
        t.addProperty("categories", "");
        t.add("categoryId", row.get("categoryId"));
        t.addProperty("channelId", Store.number(row, "channelId", 2));
        t.addProperty("type", Store.number(row, "type", 0));
        t.addProperty("hideAddCart", false);
        return t;
    }

    /** A GoodsElement for one SKU: the goods with its one spec (its buy minimum and limit). */
    private static JsonObject goods(JsonObject sku) {
        JsonObject g = new JsonObject();
        long goodsId = Store.number(sku, "goodsId", 0);
        g.addProperty("id", goodsId);
        g.addProperty("goodsId", goodsId);
        g.addProperty("spuId", Store.number(sku, "spuId", 0));
        g.addProperty("mallSpuId", Store.number(sku, "spuId", 0));
        g.addProperty("categoryId", Store.number(sku, "categoryId", 0));
        g.addProperty("name", Store.text(sku, "goodsName") + " " + Store.text(sku, "specName"));
        g.addProperty("picUrl", Store.text(sku, "imgUrl"));
        g.add("price", sku.get("redPrice"));
        g.add("crossedPrice", sku.get("underlinePrice"));
        g.addProperty("goodsType", 0);
        g.addProperty("channel", 2);
        JsonObject spec = new JsonObject();
        spec.addProperty("goodsId", goodsId);
        spec.addProperty("buyLimit", Store.number(sku, "buyLimit", 0));
        spec.addProperty("buyMin", Store.number(sku, "buyMin", 1));
        JsonArray specs = new JsonArray();
        specs.add(spec);
        g.add("specList", specs);
        return g;
    }

    private static long parse(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
