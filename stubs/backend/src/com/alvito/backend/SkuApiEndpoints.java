package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;

/**
 * Endpoints of the SKU picker's SkuApi (com/alvito/maxstore/lib/sku/api/SkuApi.kt) over the skus
 * table (skus.json: one row per SKU, goodsId, of a goods, spuId, with its spec, prices, stock and
 * buy limits), the cities table (default address) and the cart table (one row per user and SKU).
 */
public final class SkuApiEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/gw/app/trade/goods/findGoodsSkus", this::findGoodsSkus);
        r.post("/gw/app/trade/promotion/tags/v2", this::promotionTags);
        r.post("/df-gw/location/area/getdefaultaddress", this::defaultAddress);
        r.post("/gw/app/bff/app/cart/add", this::addToCart);
    }

    /** R<ArrayList<FindSkuListAndTagsBean>>: the SKUs of goods {spuId}, each with its price and stock tag. */
    private Object findGoodsSkus(Exchange ex) {
        String spuId = ex.param("spuId");
        JsonArray out = new JsonArray();
        synchronized (ex.store) {
            if (Exchange.empty(spuId)) {
                // callers of a goods card send the goods (one SKU) instead of its spu
                JsonObject one = ex.store.find("skus", "goodsId", ex.required("goodsId"));
                if (one == null) throw new ApiError(ApiError.FAILED, "商品不存在");
                spuId = Store.text(one, "spuId");
            }
            for (JsonObject sku : ex.store.findAll("skus", "spuId", spuId)) {
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", Store.number(sku, "goodsId", 0));
                o.addProperty("mallSpuId", Store.number(sku, "spuId", 0));
                o.addProperty("categoryId", Store.number(sku, "categoryId", 0));
                o.addProperty("specName", Store.text(sku, "specName"));
                o.addProperty("specWeight", Store.text(sku, "specWeight"));
                o.addProperty("imgUrl", Store.text(sku, "imgUrl"));
                o.addProperty("price", Store.text(sku, "redPrice"));
                o.addProperty("availableStockNum", Store.number(sku, "stock", 0));
                o.addProperty("buyLimit", Store.number(sku, "buyLimit", 0));
                o.addProperty("buyMin", Store.number(sku, "buyMin", 0));
                o.addProperty("status", Store.number(sku, "status", 1));
                o.addProperty("advanceSale", false);
                o.addProperty("gray", false);
                o.add("promotionTag", tag(sku));
                out.add(o);
            }
        }
        return MallSliceEndpoints.ok(out);
    }

    /** R<ArrayList<PromotionTag>>: the price and stock tag of each {goodsList: [{goodsId, categoryId}]} entry known here. */
    private Object promotionTags(Exchange ex) {
        JsonArray out = new JsonArray();
        JsonElement list = ex.params().get("goodsList");
        if (list == null || !list.isJsonArray()) return MallSliceEndpoints.ok(out);
        synchronized (ex.store) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject sku = ex.store.find("skus", "goodsId", Store.text(e.getAsJsonObject(), "goodsId"));
                if (sku != null) out.add(tag(sku));
            }
        }
        return MallSliceEndpoints.ok(out);
    }

    /** A PromotionTag: red and struck-through price, the saving, stock and whether it is sold out. */
    static JsonObject tag(JsonObject sku) {
        long stock = Store.number(sku, "stock", 0);
        JsonObject t = new JsonObject();
        t.addProperty("goodsId", Store.number(sku, "goodsId", 0));
        t.addProperty("categoryId", Store.number(sku, "categoryId", 0));
        t.addProperty("bizStock", stock);
        t.addProperty("outOfStock", stock <= 0);
        t.addProperty("salePrice", Store.text(sku, "redPrice"));
        t.addProperty("mktTagShow", 0);
        t.addProperty("discountTagShow", 0);
        JsonObject price = new JsonObject();
        String red = Store.text(sku, "redPrice");
        String underline = Store.text(sku, "underlinePrice");
        if (red != null) price.addProperty("redPrice", new BigDecimal(red));
        if (underline != null) {
            price.addProperty("underlinePrice", new BigDecimal(underline));
            if (red != null) price.addProperty("saveMoney", new BigDecimal(underline).subtract(new BigDecimal(red)));
        }
        t.add("dfPriceVo", price);
        t.add("tags", new JsonArray());
        return t;
    }

    /**
     * R<GetNewCityAddressInfoBean>: the default delivery address in city {cityId} (Shanghai when
     * none is given): its province, the city, its default district and street.
     */
    private Object defaultAddress(Exchange ex) {
        String cityId = ex.param("cityId");
        if (cityId == null || cityId.isEmpty()) cityId = ex.param("city");
        if (cityId == null || cityId.isEmpty()) cityId = "145";
        JsonObject city;
        synchronized (ex.store) {
            city = ex.store.find("cities", "id", cityId);
        }
        if (city == null) throw new ApiError(ApiError.FAILED, "未找到该城市的地址");
        long id = Store.number(city, "id", 0);
        long provinceId = Store.number(city, "provinceId", 0);
        long regionId = Store.number(city, "regionId", 0);
        JsonObject province = new JsonObject();
        province.addProperty("provinceId", provinceId);
        province.addProperty("provinceName", Store.text(city, "provinceName"));
        province.addProperty("provinceEnName", Store.text(city, "pinyin"));
        province.addProperty("type", 1);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("cityName", Store.text(city, "cityName"));
        c.addProperty("cityEnName", Store.text(city, "pinyin"));
        c.addProperty("pinyin", Store.text(city, "pinyin"));
        c.addProperty("aleph", CPApiEndpoints.item(city).get("aleph").getAsString());
        c.addProperty("cityCenter", id);
        c.addProperty("provinceId", provinceId);
        JsonObject region = new JsonObject();
        region.addProperty("cityId", id);
        region.addProperty("regionId", regionId);
        region.addProperty("regionName", Store.text(city, "regionName"));
        region.addProperty("regionEnName", "");
        JsonObject street = new JsonObject();
        street.addProperty("streetId", Store.number(city, "streetId", 0));
        street.addProperty("streetName", Store.text(city, "streetName"));
        street.addProperty("regionId", regionId);
        street.addProperty("code", Store.number(city, "streetId", 0));
        street.addProperty("jdAddressId", 0);
        JsonArray streets = new JsonArray();
        streets.add(street);
        JsonObject out = new JsonObject();
        out.add("province", province);
        out.add("city", c);
        out.add("region", region);
        out.add("streets", streets);
        out.addProperty("latitude", Store.text(city, "latitude"));
        out.addProperty("longitude", Store.text(city, "longitude"));
        return LoginApiEndpoints.bff(out);
    }

    /**
     * R<Any>: puts {goodsNum} of SKU {goodsId} into the signed-in caller's cart (added to what is
     * there). Refused when the SKU is unknown or sold out, the quantity is below its minimum, or
     * the cart would hold more than its limit or its stock.
     */
    private Object addToCart(Exchange ex) {
        Store.Session session = ex.session();
        String goodsId = ex.required("goodsId");
        long num;
        try {
            num = Long.parseLong(ex.required("goodsNum"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.FAILED, "商品数量有误");
        }
        synchronized (ex.store) {
            JsonObject sku = ex.store.find("skus", "goodsId", goodsId);
            if (sku == null) throw new ApiError(ApiError.FAILED, "商品不存在");
            long stock = Store.number(sku, "stock", 0);
            if (stock <= 0) throw new ApiError(ApiError.FAILED, "商品库存不足");
            long buyMin = Store.number(sku, "buyMin", 0);
            if (num <= 0 || num < buyMin) throw new ApiError(ApiError.FAILED, "最少购买" + Math.max(1, buyMin) + "件");
            JsonObject row = null;
            for (JsonObject r : ex.store.findAll("cart", "userId", session.userId)) {
                if (goodsId.equals(Store.text(r, "goodsId"))) row = r;
            }
            long total = num + (row == null ? 0 : Store.number(row, "goodsNum", 0));
            long limit = Store.number(sku, "buyLimit", 0);
            if (limit > 0 && total > limit) throw new ApiError(ApiError.FAILED, "最多购买" + limit + "件");
            if (total > stock) throw new ApiError(ApiError.FAILED, "商品库存不足");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", session.userId);
                row.addProperty("goodsId", Store.number(sku, "goodsId", 0));
                row.addProperty("spuId", Store.number(sku, "spuId", 0));
                row.addProperty("categoryId", Store.number(sku, "categoryId", 0));
                row.addProperty("goodsName", Store.text(sku, "goodsName"));
                row.addProperty("specName", Store.text(sku, "specName"));
                row.addProperty("cityId", ex.param("cityId"));
                ex.store.insert("cart", "cartItemId", row);
            }
            row.addProperty("goodsNum", total);
        }
        return null;
    }
}
