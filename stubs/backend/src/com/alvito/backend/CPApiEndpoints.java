package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the city picker's CPApi (com/alvito/maxstore/lib/citypicker/api/CPApi.kt) over
 * the cities table (cities.json: id, cityName, pinyin, province, coordinates, hot flag, and the
 * city's default district and street, which SkuApiEndpoints answers as the default address).
 */
public final class CPApiEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/df-gw/location/area/getcitylist", this::cityList);
    }

    /**
     * R<CitiesResultBean> for {latitude, longitude}: the city nearest to the position (none for
     * "0","0" or no position), the caller's recent city (a signed-in user's recentCity), the hot
     * cities, and every city sorted by pinyin with its index letter (aleph).
     */
    private Object cityList(Exchange ex) {
        double lat = parse(ex.param("latitude"));
        double lon = parse(ex.param("longitude"));
        List<JsonObject> cities = new ArrayList<>();
        synchronized (ex.store) {
            for (JsonElement e : ex.store.table("cities")) cities.add(e.getAsJsonObject());
        }
        cities.sort(Comparator.comparing(c -> Store.text(c, "pinyin")));

        JsonObject out = new JsonObject();
        if (lat > 0 && lon > 0) {
            JsonObject nearest = nearestCity(cities, lat, lon);
            if (nearest != null) {
                out.addProperty("cityId", Store.number(nearest, "id", 0));
                out.addProperty("cityName", Store.text(nearest, "cityName"));
                out.addProperty("cityPinyin", Store.text(nearest, "pinyin"));
            }
        }
        JsonObject company = ex.company();
        if (company != null) out.addProperty("unionCode", Store.text(company, "unionCode"));

        JsonArray history = new JsonArray();
        Store.Session session = ex.optionalSession();
        JsonObject user = session == null ? null : ex.store.user(session.userId);
        String recent = user == null ? null : Store.text(user, "recentCity");
        if (recent != null) {
            String name = recent.endsWith("市") ? recent.substring(0, recent.length() - 1) : recent;
            for (JsonObject c : cities) {
                if (name.equals(Store.text(c, "cityName"))) history.add(item(c));
            }
        }
        out.add("historyCities", history);

        JsonArray hot = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonObject c : cities) {
            if (Store.flag(c, "hot")) hot.add(item(c));
            all.add(item(c));
        }
        out.add("hotCities", hot);
        out.add("cityList", all);
        return out;
    }

    /** A CityItemBean: id, cityName, pinyin, aleph (the pinyin's first letter, upper-cased). */
    static JsonObject item(JsonObject city) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.number(city, "id", 0));
        o.addProperty("cityName", Store.text(city, "cityName"));
        String pinyin = Store.text(city, "pinyin");
        o.addProperty("pinyin", pinyin);
        o.addProperty("aleph", pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT));
        return o;
    }

    /** The city of the list nearest to the position; null for an empty list. */
    static JsonObject nearestCity(Iterable<JsonObject> cities, double lat, double lon) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject c : cities) {
            double dLat = parse(Store.text(c, "latitude")) - lat;
            double dLon = parse(Store.text(c, "longitude")) - lon;
            double d = dLat * dLat + dLon * dLon;
            if (d < best) {
                best = d;
                nearest = c;
            }
        }
        return nearest;
    }

    private static double parse(String s) {
        if (s == null) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
