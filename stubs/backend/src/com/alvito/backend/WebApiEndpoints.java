package com.alvito.backend;

import com.google.gson.JsonObject;

/**
 * Endpoints of the app's WebApi (com/alvito/maxstore/lib/webview/api/WebApi.kt), called by the
 * in-app web page: the cart badge of its menu and the city a web page switches to.
 * getDeviceId, also declared there, is served by {@link AppIndexApiEndpoints}.
 */
public final class WebApiEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/gw/app/bff/app/cart/count", this::cartCount);
        r.get("/user/front/city/v1/citySwitch", this::citySwitch);
    }

    /**
     * R<Int>: the number of goods in the caller's cart (the sum of the cart rows' goodsNum); a
     * caller without a token (a guest) has an empty cart.
     */
    private Object cartCount(Exchange ex) {
        if (ex.token() == null) return 0;
        Store.Session session = ex.session();
        long count = 0;
        synchronized (ex.store) {
            for (JsonObject row : ex.store.findAll("cart", "userId", session.userId)) {
                count += Store.number(row, "goodsNum", 0);
            }
        }
        return count;
    }

    /**
     * R<Boolean>: the caller switches to the city cityId (a city of the cities table when there is
     * one); a logged-in caller's user keeps it as its cityId, which later queries see.
     */
    private Object citySwitch(Exchange ex) {
        String id = ex.required("cityId");
        long cityId;
        try {
            cityId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.FAILED, "城市参数错误");
        }
        synchronized (ex.store) {
            if (ex.store.table("cities").size() > 0 && ex.store.find("cities", "id", cityId) == null) {
                throw new ApiError(ApiError.FAILED, "城市不存在");
            }
            Store.Session session = ex.optionalSession();
            if (session != null) {
                JsonObject user = ex.store.user(session.userId);
                if (user != null) user.addProperty("cityId", cityId);
            }
        }
        return true;
    }
}
