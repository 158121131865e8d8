package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the category tab's CategoryApi (com/alvito/maxstore/mod/category/api/CategoryApi.kt):
 * the native category tree per channel (categories.json), the tiles and hot words above it
 * (categoryTiles.json, categoryKeywords.json), the virtual "shopping guide" tree of three levels
 * (guideCategories.json), its goods per second and third level (guideGoods.json), the city's
 * notice (categoryNotices.json) and the signed-in user's cart count. The search words
 * (/gw/app/word/list) and the promotion tags (/gw/app/trade/promotion/tags/v2) are served by
 * MallApiEndpoints and SkuApiEndpoints.
 */
public final class CategoryApiEndpoints implements Endpoints {

    /** The channels the native page asks for, in the order it shows them. */
    private static final String[] CHANNELS = {"17", "41", "998", "2", "71"};

    @Override
    public void register(Routes r) {
        r.post("/gw/app/categoryGoods/getCategoryGoodsList", this::categoryGoodsList);
        r.post("/gw/app/categoryGoods/getCategoryGoodsListTongyi", this::categoryGoodsListUnite);
        r.post("/gw/app/categoryGoods/tile-placeholders", this::tilePlaceholders);
        r.post("/df-gw/shopping-guide/api/category/list", this::guideCategoryList);
        r.post("/df-gw/shopping-guide/api/goods/list-by-category", this::guideGoodsList);
        r.post("/gw/app/notice/noticeContent", this::notice);
        r.get("/cms/front/shop/app/cart/count", this::cartCount);
    }

    /** R<CategoryResult>: {categoryDtos: {"<channelId>": [top categories with subCategoryList]}} for {channelId}. */
    private Object categoryGoodsList(Exchange ex) {
        String channel = ex.required("channelId");
        JsonObject dtos = new JsonObject();
        dtos.add(channel, channelTree(ex.store, channel));
        JsonObject out = new JsonObject();
        out.add("categoryDtos", dtos);
        out.addProperty("channelCode", Long.parseLong(channel));
        return out;
    }

    /**
     * R<ArrayList<UniteCategoryResultBean>>: one entry holding every channel's tree, with the
     * "recommended for you" hot words and banner (showPlaceholder true).
     */
    private Object categoryGoodsListUnite(Exchange ex) {
        JsonObject dtos = new JsonObject();
        for (String channel : CHANNELS) {
            JsonArray tree = channelTree(ex.store, channel);
            if (tree.size() > 0) dtos.add(channel, tree);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("showPlaceholder", true);
        bean.add("categoryDtos", dtos);
        bean.add("keyWordPlaceholders", ex.store.table("categoryKeywords").deepCopy());
        JsonArray banners = new JsonArray();
        for (JsonElement e : ex.store.table("categoryTiles")) {
            banners.add(e.deepCopy());
        }
        bean.add("bannerPlaceholders", banners);
        bean.addProperty("bannerPlaceholderName", "为您推荐");
        JsonArray out = new JsonArray();
        out.add(bean);
        return out;
    }

    /** R<CategoryTopOperatingBean>: the tiles shown above the category lists. */
    private Object tilePlaceholders(Exchange ex) {
        JsonObject out = new JsonObject();
        out.addProperty("materialLibraryName", "分类页运营位");
        out.add("placeholders", ex.store.table("categoryTiles").deepCopy());
        return out;
    }

    /** The top categories of {channel}, each with its children as subCategoryList. */
    private static JsonArray channelTree(Store store, String channel) {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = store.findAll("categories", "channelId", channel);
        for (JsonObject top : rows) {
            if (Store.number(top, "parentId", 0) != 0) continue;
            JsonObject t = categoryBean(top, null);
            JsonArray subs = new JsonArray();
            for (JsonObject sub : rows) {
                if (Store.number(sub, "parentId", 0) == Store.number(top, "id", -1)) subs.add(categoryBean(sub, top));
            }
            t.add("subCategoryList", subs);
            out.add(t);
        }
        return out;
    }

    private static JsonObject categoryBean(JsonObject row, JsonObject parent) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.number(row, "id", 0));
        o.addProperty("parentId", Store.number(row, "parentId", 0));
        if (parent != null) o.addProperty("parentName", Store.text(parent, "name"));
        o.addProperty("channelId", Store.number(row, "channelId", 0));
        o.addProperty("name", Store.text(row, "name"));
        o.addProperty("imgUrl", Store.text(row, "imgUrl"));
        return o;
    }

    /** R<ShoppingGuideApiCategoryListBean>: {records: first levels, each with categories down to the third}. */
    private Object guideCategoryList(Exchange ex) {
        JsonObject out = new JsonObject();
        out.add("records", guideChildren(ex.store, 0));
        return out;
    }

    private static JsonArray guideChildren(Store store, long parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("guideCategories")) {
            JsonObject row = e.getAsJsonObject();
            if (Store.number(row, "parentId", 0) != parentId) continue;
            JsonObject o = new JsonObject();
            long id = Store.number(row, "id", 0);
            o.addProperty("id", id);
            o.addProperty("code", Store.text(row, "code"));
            o.addProperty("name", Store.text(row, "name"));
            o.addProperty("icon", Store.text(row, "icon"));
            if (row.has("banners")) o.add("banners", row.get("banners").deepCopy());
            JsonArray children = guideChildren(store, id);
            if (children.size() > 0) o.add("categories", children);
            out.add(o);
        }
        return out;
    }

    /**
     * R<ShoppingGuideGoodsListByCategoryBean>: page {pageIndex} (from 1) of {pageSize} goods of
     * third level {thirdCategoryId}, or of the whole second level {secondCategoryId} when no third
     * level is given.
     */
    private Object guideGoodsList(Exchange ex) {
        String third = ex.param("thirdCategoryId");
        String second = ex.param("secondCategoryId");
        int page = (int) Math.max(1, parse(ex.param("pageIndex"), 1));
        int size = (int) Math.max(1, parse(ex.param("pageSize"), 10));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : ex.store.table("guideGoods")) {
            JsonObject g = e.getAsJsonObject();
            boolean match = !Exchange.empty(third) ? third.equals(Store.text(g, "thirdCategoryId"))
                    : !Exchange.empty(second) && second.equals(Store.text(g, "secondCategoryId"));
            if (match) all.add(g);
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject g = all.get(i).deepCopy();
            g.addProperty("goodsIndex", i + 1);
            records.add(g);
        }
        JsonObject out = new JsonObject();
        out.addProperty("currentPage", page);
        out.addProperty("total", all.size());
        out.add("records", records);
        return out;
    }

    /**
     * The notice of city {cityId} as ShoppingGuideNotifyBean, which this call returns bare (no
     * ResponseX envelope): respCode "0000" and the text, or noticeEnabled "0" without one.
     */
    private Object notice(Exchange ex) {
        String city = ex.param("cityId");
        if (Exchange.empty(city)) city = ex.param("city");
        JsonObject row = Exchange.empty(city) ? null : ex.store.find("categoryNotices", "city", city);
        JsonObject out = new JsonObject();
        out.addProperty("respCode", "0000");
        out.addProperty("respMsg", "success");
        out.addProperty("city", city);
        out.addProperty("union", ex.param("union"));
        out.addProperty("noticeEnabled", row == null ? "0" : Store.text(row, "noticeEnabled"));
        out.addProperty("noticeContent", row == null ? null : Store.text(row, "noticeContent"));
        return HttpResponse.json(200, out);
    }

    /** R<Int>: how many goods the signed-in caller has in the cart (0 for a guest). */
    private Object cartCount(Exchange ex) {
        Store.Session session = ex.optionalSession();
        if (session == null) return 0;
        long count = 0;
        for (JsonObject row : ex.store.findAll("cart", "userId", session.userId)) {
            count += Store.number(row, "goodsNum", 0);
        }
        return count;
    }

    private static long parse(String s, long fallback) {
        try {
            return s == null ? fallback : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
