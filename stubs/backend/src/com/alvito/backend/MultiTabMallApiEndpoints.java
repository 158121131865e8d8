package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the app's MultiTabMallApi (com/alvito/maxstore/mod/multitabmall/api/MultiTabMallApi.kt):
 * the multi-tab home page (a CMS page whose "multitabs" component lists the H5 tabs) and the
 * location calls of its header over the cities table. Served elsewhere: the search words
 * (/gw/app/word/list) and the sign-for receipt by MallApiEndpoints, the popup list by
 * AppIndexApiEndpoints, the file upload by SettingApiEndpoints, the default address by
 * SkuApiEndpoints.
 */
public final class MultiTabMallApiEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/mall/bff/cms/v1/page/get", this::page);
        r.post("/df-gw/location/area/aggareaquery", this::cityDetail);
        r.post("/df-gw/location/lbs/userpositioning", this::position);
        r.post("/df-gw/location/lbs/updatecurrentcity", this::updateCurrentCity);
        r.post("/df-gw/location/lbs/saveuserlocation", this::saveLocation);
    }

    /**
     * R<CmsComponentResultBean>: the published CMS page {pageCode} (multiTabPages, then cmsPages) of
     * the calling shop; components hidden (visible 0) are left out, the rest sorted by "sort".
     */
    private Object page(Exchange ex) {
        String pageCode = ex.required("pageCode");
        String unionCode = ex.optionalSession() != null ? ex.optionalSession().unionCode : null;
        JsonObject page = null;
        synchronized (ex.store) {
            for (String table : new String[] {"multiTabPages", "cmsPages"}) {
                for (JsonElement e : ex.store.table(table)) {
                    JsonObject p = e.getAsJsonObject();
                    if (!pageCode.equals(Store.text(p, "pageCode"))) continue;
                    if (unionCode != null && p.has("unionCode") && !unionCode.equals(Store.text(p, "unionCode"))) continue;
                    page = p.deepCopy();
                    break;
                }
                if (page != null) break;
            }
        }
        if (page == null) throw new ApiError("404", "页面不存在");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("componentLayoutList")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.number(c, "visible", 1) != 0) shown.add(c);
        }
        shown.sort(Comparator.comparingLong(c -> Store.number(c, "sort", 0)));
        JsonArray layouts = new JsonArray();
        for (JsonObject c : shown) {
            layouts.add(c);
        }
        page.add("componentLayoutList", layouts);
        page.remove("unionCode");
        page.remove("pageType");
        page.addProperty("currentServerTime", ex.store.now());
        return page;
    }

    /** R<LocationAreaAggareaqueryModel>: the city {cityId} and its province. */
    private Object cityDetail(Exchange ex) {
        JsonObject c = city(ex, ex.required("cityId"));
        JsonObject city = new JsonObject();
        city.addProperty("id", Store.number(c, "id", 0));
        city.addProperty("cityName", Store.text(c, "cityName"));
        city.addProperty("pinyin", Store.text(c, "pinyin"));
        city.addProperty("provinceId", Store.number(c, "provinceId", 0));
        JsonObject province = new JsonObject();
        province.addProperty("provinceId", Store.number(c, "provinceId", 0));
        province.addProperty("provinceName", Store.text(c, "provinceName"));
        JsonObject out = new JsonObject();
        out.add("city", city);
        out.add("province", province);
        return out;
    }

    /**
     * R<LocationLbsUserPositionBean>: the city nearest to {latitude, longitude}, with its default
     * district and street as the address.
     */
    private Object position(Exchange ex) {
        double lat = number(ex.required("latitude"));
        double lon = number(ex.required("longitude"));
        List<JsonObject> cities = new ArrayList<>();
        synchronized (ex.store) {
            for (JsonElement e : ex.store.table("cities")) cities.add(e.getAsJsonObject());
        }
        JsonObject nearest = CPApiEndpoints.nearestCity(cities, lat, lon);
        if (nearest == null) throw new ApiError(ApiError.FAILED, "定位失败");
        JsonObject out = new JsonObject();
        out.addProperty("latitude", String.valueOf(lat));
        out.addProperty("longitude", String.valueOf(lon));
        out.addProperty("provinceId", Store.number(nearest, "provinceId", 0));
        out.addProperty("provinceName", Store.text(nearest, "provinceName"));
        out.addProperty("cityId", Store.number(nearest, "id", 0));
        out.addProperty("cityName", Store.text(nearest, "cityName"));
        out.addProperty("regionId", Store.number(nearest, "regionId", 0));
        out.addProperty("regionName", Store.text(nearest, "regionName"));
        out.addProperty("streetId", Store.number(nearest, "streetId", 0));
        out.addProperty("streetName", Store.text(nearest, "streetName"));
        String address = Store.text(nearest, "cityName") + Store.text(nearest, "regionName") + Store.text(nearest, "streetName");
        out.addProperty("address", address);
        out.addProperty("formattedAddress", Store.text(nearest, "provinceName") + address);
        return out;
    }

    /** R<Boolean>: the signed-in caller's current city becomes {cityId}; later queries see it. */
    private Object updateCurrentCity(Exchange ex) {
        Store.Session session = ex.session();
        JsonObject c = city(ex, ex.required("cityId"));
        synchronized (ex.store) {
            JsonObject user = ex.store.user(session.userId);
            if (user != null) user.addProperty("cityId", Store.number(c, "id", 0));
        }
        return true;
    }

    /** R<Any>: keeps the caller's located position (one row per user; a device's without a token). */
    private Object saveLocation(Exchange ex) {
        Store.Session session = ex.optionalSession();
        String cityId = ex.required("cityId");
        city(ex, cityId);
        synchronized (ex.store) {
            JsonObject row = session == null ? null : ex.store.find("userLocations", "userId", session.userId);
            if (row == null) {
                row = new JsonObject();
                if (session != null) row.addProperty("userId", session.userId);
                ex.store.insert("userLocations", "id", row);
            }
            for (String f : new String[] {"latitude", "longitude", "provinceId", "provinceName", "cityId", "cityName",
                    "regionId", "regionName", "streetId", "streetName", "poiName", "address"}) {
                String v = ex.param(f);
                if (v != null) row.addProperty(f, v);
            }
        }
        return null;
    }

    private static JsonObject city(Exchange ex, String id) {
        long cityId;
        try {
            cityId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.FAILED, "城市参数错误");
        }
        JsonObject c = ex.store.find("cities", "id", cityId);
        if (c == null) throw new ApiError(ApiError.FAILED, "城市不存在");
        return c;
    }

    private static double number(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.FAILED, "位置参数错误");
        }
    }
}
