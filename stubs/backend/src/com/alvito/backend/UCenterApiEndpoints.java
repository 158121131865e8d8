package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Endpoints of the app's UCenterApi (com/alvito/maxstore/mod/ucenter/api/UCenterApi.kt): the user
 * centre's counts and links, the VIP state and the welfare cards (list, lock, detail, O2O code).
 * Counts come from data/ucenter.json (orders, coupons, VIPs, banner) and data/cards.json; a locked
 * card leaves the owner's list. The paths UCenterApi shares with other interfaces are served
 * once, by those (user info: LoginApi; company switch: SettingApi).
 */
public final class UCenterApiEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/gw/app/usercoord/info/personal/center", this::personalCenter);
        r.post("/gw/app/usercoord/vip/vip/query", this::vipQuery);
        r.post("/df-gw/user/card/h5frontpagequery", this::cardPage);
        r.post("/df-gw/user/card/frontlockcard", this::lockCard);
        r.post("/df-gw/user/card/frontaggdetail", this::cardDetail);
        r.post("/df-gw/user/card/geno2ocardqrcode", this::o2oQrCode);
        r.get("/cms/front/userCenter/getPersonalPage", this::personalPage);
    }

    private static JsonObject data(Exchange ex) {
        return ex.store.object("ucenter");
    }

    private static String h5(Exchange ex, String path) {
        return Store.text(data(ex), "h5Base") + path;
    }

    /** The caller's cards, locked ones left out. */
    private static java.util.List<JsonObject> cardsOf(Exchange ex, long userId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : ex.store.findAll("cards", "userId", userId)) {
            if (!Store.flag(c, "locked")) out.add(c);
        }
        return out;
    }

    private static boolean expired(JsonObject card) {
        String date = Store.text(card, "expireDate");
        return date != null && LocalDate.parse(date.substring(0, 10)).isBefore(LocalDate.now());
    }

    /** R<UCenterPageInfoBean>: card/coupon/order counts of the signed-in user and the page's links. */
    private Object personalCenter(Exchange ex) {
        long userId = ex.session().userId;
        JsonObject out = new JsonObject();
        out.addProperty("cardNum", cardsOf(ex, userId).stream().filter(c -> !expired(c)).count());
        out.addProperty("cardUrl", h5(ex, "/tmall/welfareCard"));
        long coupons = 0;
        for (JsonElement e : data(ex).getAsJsonArray("coupons")) {
            if (Store.number(e.getAsJsonObject(), "userId", -1) == userId) coupons = Store.number(e.getAsJsonObject(), "count", 0);
        }
        out.addProperty("couponNum", coupons);
        out.addProperty("couponUrl", h5(ex, "/tmall/coupon"));
        String[][] kinds = {
            {"toBePaid", "toBePaidOrderNum", "toBePaidOrderUrl", "/tmall/order?status=1"},
            {"toBeReceived", "toBeReceivedOrderNum", "toBeReceivedOrderUrl", "/tmall/order?status=2"},
            {"afterSale", "afterSaleNum", "afterSaleOrderUrl", "/tmall/order/afterSale"},
            {"toEvaluate", "toEvaluation", "evaluationUrl", "/tmall/order/evaluation"},
        };
        for (String[] k : kinds) {
            long n = 0;
            for (JsonElement e : data(ex).getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (Store.number(o, "userId", -1) == userId && k[0].equals(Store.text(o, "status"))) n++;
            }
            out.addProperty(k[1], n);
            out.addProperty(k[2], h5(ex, k[3]));
        }
        out.addProperty("toBeUsedOrderUrl", h5(ex, "/tmall/order?status=3"));
        out.addProperty("allOrderUrl", h5(ex, "/tmall/order"));
        out.addProperty("healthOrderUrl", h5(ex, "/tmall/order/health"));
        out.addProperty("insuranceOrderUrl", h5(ex, "/tmall/order/insurance"));
        out.addProperty("healthRightsUrl", h5(ex, "/tmall/healthRights"));
        out.addProperty("addressUrl", h5(ex, "/tmall/address"));
        out.addProperty("oneCodeRedemptionUrl", h5(ex, "/tmall/oneCodeRedemption"));
        out.addProperty("isShowHealthOrder", 1);
        out.addProperty("isShowInsuranceOrder", 0);
        JsonObject b = data(ex).getAsJsonObject("banner");
        JsonObject banner = new JsonObject();
        banner.add("heightLimit", b.get("heightLimit"));
        banner.add("widthLimit", b.get("widthLimit"));
        JsonArray pics = b.getAsJsonArray("pictures");
        JsonObject material = new JsonObject();
        material.addProperty("size", pics.size());
        material.addProperty("total", pics.size());
        material.addProperty("page", 1);
        material.add("list", pics);
        material.addProperty("pages", 1);
        material.addProperty("hasNext", false);
        banner.add("picMaterial", material);
        JsonArray banners = new JsonArray();
        banners.add(banner);
        out.add("banner", banners);
        return out;
    }

    /** R<VipUserInfoBean>: 1 with the expiry date for a VIP, else 0. */
    private Object vipQuery(Exchange ex) {
        long userId = ex.session().userId;
        JsonObject out = new JsonObject();
        out.addProperty("vipUser", 0);
        out.addProperty("linkUrl", h5(ex, "/tmall/vip"));
        for (JsonElement e : data(ex).getAsJsonArray("vips")) {
            JsonObject v = e.getAsJsonObject();
            if (Store.number(v, "userId", -1) == userId) {
                out.addProperty("vipUser", 1);
                out.add("expireTime", v.get("expireTime"));
            }
        }
        return out;
    }

    /** R<WelfareCardResult>: one page (pageIndex from 1, pageSize) of the caller's cards. */
    private Object cardPage(Exchange ex) {
        long userId = ex.session().userId;
        java.util.List<JsonObject> cards = cardsOf(ex, userId);
        if (!"1".equals(ex.param("expiredDisplay"))) cards.removeIf(UCenterApiEndpoints::expired);
        int size = (int) Math.max(1, parseLong(ex.param("pageSize"), 20));
        int page = (int) Math.max(1, parseLong(ex.param("pageIndex"), 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(cards.size(), page * size); i++) {
            records.add(LoginApiEndpoints.welfareCard(ex.store, cards.get(i)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageSize", size);
        out.addProperty("totalSize", cards.size());
        out.addProperty("currentPage", page);
        out.add("records", records);
        return out;
    }

    /** R<Any>: locks (removes from the list) one of the caller's cards. */
    private Object lockCard(Exchange ex) {
        JsonObject card = ownCard(ex, ex.required("cardNo"));
        card.addProperty("locked", true);
        return null;
    }

    /** R<UserCardFrontAggDetailModel>: a card of the caller, its log and its company. */
    private Object cardDetail(Exchange ex) {
        JsonObject card = ownCard(ex, ex.required("cardNo"));
        JsonObject out = new JsonObject();
        out.add("card", LoginApiEndpoints.welfareCard(ex.store, card));
        JsonArray log = new JsonArray();
        JsonObject bindLog = new JsonObject();
        bindLog.add("cardNo", card.get("cardNo"));
        bindLog.addProperty("opType", 1);
        bindLog.addProperty("amountChange", 0);
        bindLog.add("balance", card.get("value"));
        bindLog.addProperty("remark", "绑定");
        log.add(bindLog);
        long used = Store.number(card, "value", 0) - Store.number(card, "balance", 0);
        if (used > 0) {
            JsonObject useLog = new JsonObject();
            useLog.add("cardNo", card.get("cardNo"));
            useLog.addProperty("opType", 2);
            useLog.addProperty("amountChange", -used);
            useLog.add("balance", card.get("balance"));
            useLog.addProperty("remark", "消费");
            log.add(useLog);
        }
        out.add("cardLogList", log);
        JsonObject customer = ex.store.find("customers", "customerId", Store.number(card, "customerId", -1));
        if (customer != null) {
            JsonObject c = new JsonObject();
            c.add("customerId", customer.get("customerId"));
            c.add("customerName", customer.get("customerName"));
            c.add("customerLogo", customer.get("customerLogo"));
            out.add("customer", c);
        }
        return out;
    }

    /** R<O2OQrCodeBean>: a one-minute code for paying in a shop with one of the caller's cards. */
    private Object o2oQrCode(Exchange ex) {
        String cardNo = ex.required("cardId");
        JsonObject card = ownCard(ex, cardNo);
        JsonObject out = new JsonObject();
        out.add("cardId", card.get("cardNo"));
        out.addProperty("qrCode", "O2O" + cardNo + ex.store.hex(6));
        out.addProperty("expireIn", 60);
        out.addProperty("o2O", true);
        return out;
    }

    /**
     * R<UCenterModel>: the ZX user centre: the signed-in user's header (name, VIP) and its modules,
     * wallet (cards, coupons) and orders with the same counts as the standard page.
     */
    private Object personalPage(Exchange ex) {
        JsonObject user = ex.user();
        JsonObject center = (JsonObject) personalCenter(ex);
        JsonObject vip = (JsonObject) vipQuery(ex);
        JsonObject info = new JsonObject();
        JsonObject basic = user.getAsJsonObject("userBasicInfo");
        info.add("userName", basic != null && basic.has("name") ? basic.get("name") : user.get("userName"));
        info.addProperty("isDefaultHeadImg", true);
        info.add("vipUserInfo", vip);
        for (String k : new String[] {"entryTime", "entryTimeTag", "entryTimeName", "equityIcon", "equityName", "equityUrl", "headWords", "equityNumber", "pointsIcon", "pointsUrl", "pointsName", "pointsNumber"}) {
            info.addProperty(k, "");
        }
        info.addProperty("isShowSwitchCrop", user.has("customerIds") && user.getAsJsonArray("customerIds").size() > 1);
        JsonArray modules = new JsonArray();
        modules.add(module("MY_WALLET", 1,
                config("BENEFIT_CARD", "福利卡", center.get("cardNum").getAsString(), Store.text(center, "cardUrl"), 1),
                config("COUPON", "优惠券", center.get("couponNum").getAsString(), Store.text(center, "couponUrl"), 2)));
        modules.add(module("MY_ORDER", 2,
                config("TO_BE_PAID", "待付款", center.get("toBePaidOrderNum").getAsString(), Store.text(center, "toBePaidOrderUrl"), 1),
                config("TO_BE_RECEIVED", "待收货", center.get("toBeReceivedOrderNum").getAsString(), Store.text(center, "toBeReceivedOrderUrl"), 2),
                config("TO_EVALUATE", "待评价", center.get("toEvaluation").getAsString(), Store.text(center, "evaluationUrl"), 3),
                config("AFTER_SALE", "退换/售后", center.get("afterSaleNum").getAsString(), Store.text(center, "afterSaleOrderUrl"), 4),
                config("ALL_ORDER", "全部订单", null, Store.text(center, "allOrderUrl"), 5)));
        JsonObject out = new JsonObject();
        out.add("module", modules);
        out.add("personalInfoVO", info);
        return out;
    }

    private static JsonObject module(String code, int sort, JsonObject... configs) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("sort", sort);
        m.addProperty("version", 1);
        JsonArray list = new JsonArray();
        for (JsonObject c : configs) list.add(c);
        m.add("configs", list);
        return m;
    }

    private static JsonObject config(String code, String name, String number, String linkUrl, int sort) {
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("name", name);
        c.addProperty("number", number);
        c.addProperty("linkUrl", linkUrl);
        c.addProperty("sort", sort);
        c.addProperty("hasExpired", false);
        return c;
    }

    private static JsonObject ownCard(Exchange ex, String cardNo) {
        long userId = ex.session().userId;
        JsonObject card = ex.store.find("cards", "cardNo", cardNo);
        if (card == null || Store.number(card, "userId", -1) != userId || Store.flag(card, "locked")) {
            throw new ApiError(ApiError.FAILED, "未找到该卡");
        }
        return card;
    }

    private static long parseLong(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
