package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of the app's MixApi (com/alvito/maxstore/lib/middle/api/MixApi.kt): the shop
 * ("unity shop"), company, theme, CMS and traveler calls made after start-up and after every login.
 * queryMallGrayScale is also declared by LoginApi and served here, once. The agreement and
 * login-config paths MixApi shares with AppIndexApi are in {@link AppIndexApiEndpoints}.
 */
public final class MixApiEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/gw/app/unityShop/queryMallGrayScale", this::queryMallGrayScale);
        r.get("/companydata/front/platform/getCompanyInfo", this::companyInfo);
        r.post("/cms/front/company/getCompanyTheme", this::companyTheme);
        r.post("/mall/bff/cms/app/getConfig", this::cmsAppConfig);
        r.post("/df-gw/shopping-guide/api/category/queryTabInfo", this::tabInfo);
        r.post("/gw/app/travel/config", this::travelConfig);
        r.post("/df-gw/user/login/travelerLogin", this::travelerLogin);
        r.post("/gw/app/unity/shop/customer/query", this::customerQuery);
        r.post("/df-gw/shorturl/shorturl/get", this::resolveShortUrl);
    }

    /**
     * R<UnityShopBean>: the shop of the session whose token the body (or header) carries, with the
     * cookies the H5 pages need (dfflone = the token).
     */
    private Object queryMallGrayScale(Exchange ex) {
        String bodyToken = ex.param("token");
        Store.Session s = bodyToken != null && !bodyToken.isEmpty() ? ex.session(bodyToken) : ex.session();
        String userId = ex.param("userId");
        if (userId != null && !userId.isEmpty() && !userId.equals(String.valueOf(s.userId))) {
            throw new ApiError(ApiError.TOKEN_INVALID, "登录信息不匹配，请重新登录");
        }
        JsonObject c = ex.store.company(s.unionCode);
        if (c == null) throw new ApiError(ApiError.FAILED, "未找到商城信息");
        return unityShop(ex.store, c, s.token);
    }

    /** A company row in the shape of UnityShopBean, cookies for the given token. */
    static JsonObject unityShop(Store store, JsonObject c, String token) {
        JsonObject out = new JsonObject();
        putMall(out, c);
        out.add("mallClintId", c.get("mallClintId"));
        out.add("accessDomain", c.get("accessDomain"));
        out.add("productType", c.get("productType"));
        boolean zx = "ZHEN_XUAN".equals(Store.text(c, "productType"));
        long maxAge = Store.number(store.settings(), "cookieMaxAgeSeconds", 604800);
        String unionCode = Store.text(c, "unionCode");
        JsonArray cookies = new JsonArray();
        cookies.add(cookie("dfflone", token, maxAge));
        cookies.add(cookie(zx ? "zx_union" : "dffl_union", unionCode, maxAge));
        cookies.add(cookie((zx ? "zx_ut_" : "dffl_ut_") + unionCode, token, maxAge));
        out.add("cookieList", cookies);
        return out;
    }

    private static JsonObject cookie(String name, String value, long maxAge) {
        JsonObject o = new JsonObject();
        o.addProperty("cookieName", name);
        o.addProperty("cookieValue", value);
        o.addProperty("maxAge", maxAge);
        return o;
    }

    /** R<CompanyPlatformBean>: the session's shop; unionCount = the shops the user may switch between. */
    private Object companyInfo(Exchange ex) {
        Store.Session s = ex.session();
        JsonObject c = ex.store.company(s.unionCode);
        if (c == null) throw new ApiError(ApiError.FAILED, "未找到企业信息");
        JsonObject user = ex.store.user(s.userId);
        int count = user != null && user.has("unionCodes") ? user.getAsJsonArray("unionCodes").size() : 1;
        JsonObject out = new JsonObject();
        out.add("logo", c.get("logo"));
        out.add("platformType", c.get("platformType"));
        out.add("unionCode", c.get("unionCode"));
        out.add("unionId", c.get("unionId"));
        out.add("unionName", c.get("unionName"));
        out.addProperty("isShowExclusive", Store.flag(c, "isShowExclusive"));
        out.addProperty("unionCount", count);
        out.addProperty("isShowSwitchCrop", count > 1 && !"traveler".equals(s.kind));
        return out;
    }

    /** R<ThemeInfoBean>: the theme of the session's shop, with its CMS page code. */
    private Object companyTheme(Exchange ex) {
        Store.Session s = ex.session();
        JsonObject c = ex.store.company(s.unionCode);
        JsonObject theme = c == null ? null : ex.store.find("themes", "id", Store.text(c, "themeId"));
        if (theme == null) throw new ApiError(ApiError.FAILED, "未配置主题");
        JsonObject out = theme.deepCopy();
        JsonObject pageConfig = new JsonObject();
        pageConfig.add("pageCode", c.get("pageCode"));
        out.add("pageConfig", pageConfig);
        return out;
    }

    /** R<CmsAppConfig>: home page code and multi-tab flag of the shop named by unionCode (else the session's). */
    private Object cmsAppConfig(Exchange ex) {
        Store.Session s = ex.session();
        String unionCode = ex.param("unionCode");
        JsonObject c = ex.store.company(unionCode != null && !unionCode.isEmpty() ? unionCode : s.unionCode);
        if (c == null) throw new ApiError(ApiError.FAILED, "未找到商城配置");
        JsonObject out = new JsonObject();
        out.add("pageCode", c.get("pageCode"));
        out.addProperty("multiTabsFlag", Store.flag(c, "multiTabsFlag"));
        return out;
    }

    /** R<ShoppingGuideTabInfoModel>: whether the session's shop shows the shopping guide, and where. */
    private Object tabInfo(Exchange ex) {
        Store.Session s = ex.session();
        JsonObject c = ex.store.company(s.unionCode);
        if (c == null) throw new ApiError(ApiError.FAILED, "未找到商城配置");
        JsonObject out = new JsonObject();
        out.addProperty("guideLogic", Store.flag(c, "guideLogic"));
        out.add("linkUrl", c.get("guideLinkUrl"));
        return out;
    }

    /** The shop whose guest code is {@code code}, else the shop the call is about. */
    private static JsonObject companyByGuestCode(Exchange ex, String code) {
        JsonObject c = code == null ? null : ex.store.find("companies", "guestCode", code);
        return c != null ? c : ex.company();
    }

    /** R<TravelConfigBean>: 1 when the shop of the guest code lets visitors in as travelers. */
    private Object travelConfig(Exchange ex) {
        JsonObject c = companyByGuestCode(ex, ex.param("code"));
        JsonObject out = new JsonObject();
        out.addProperty("showTravel", Store.flag(c, "showTravel") ? 1 : 0);
        return out;
    }

    /**
     * R<TrialModeResultModel>: signs in the shop's traveler account when its traveler mode is on and
     * hands out a new token for it.
     */
    private Object travelerLogin(Exchange ex) {
        JsonObject c = companyByGuestCode(ex, ex.param("code"));
        if (!Store.flag(c, "showTravel")) throw new ApiError(ApiError.FAILED, "当前商城未开放游客访问");
        JsonObject traveler = ex.store.user(Store.number(c, "travelerUserId", -1));
        if (traveler == null) throw new ApiError(ApiError.FAILED, "当前商城未配置游客账号");
        Store.Session s = ex.store.login(traveler, Store.text(c, "unionCode"), "traveler");
        return trialModeResult(traveler, c, 3, s.token);
    }

    /** R<TrialModeResultModel> of a traveler (accessMode 3, the app's guest mode) or experience (2) sign-in: the account, its shop, the token. */
    static JsonObject trialModeResult(JsonObject user, JsonObject c, int accessMode, String token) {
        JsonObject out = new JsonObject();
        out.addProperty("travelType", 1);
        out.add("userId", user.get("userId"));
        out.add("userName", user.get("userName"));
        out.add("mobile", user.get("mobile"));
        putMall(out, c);
        out.add("mallClientId", c.get("mallClintId"));
        out.addProperty("accessMode", accessMode);
        out.add("pageCode", c.get("pageCode"));
        out.add("redirectUrl", c.get("accessDomain"));
        out.addProperty("token", token);
        return out;
    }

    /** The shop fields every shop-bearing answer has. */
    private static void putMall(JsonObject out, JsonObject c) {
        out.add("mallGrayScale", c.get("mallGrayScale"));
        out.add("mallSource", c.get("mallSource"));
        out.add("mallUnionId", c.get("unionId"));
        out.add("mallUnionCode", c.get("unionCode"));
    }

    /** R<CompanyInfoResultBean>: the user's enterprise customers in the session's shop; the default one first. */
    private Object customerQuery(Exchange ex) {
        Store.Session s = ex.session();
        JsonObject user = ex.store.user(s.userId);
        JsonArray list = new JsonArray();
        JsonObject current = null;
        long defaultId = Store.number(user, "defaultCustomerId", -1);
        if (user != null && user.has("customerIds")) {
            for (JsonElement id : user.getAsJsonArray("customerIds")) {
                JsonObject cu = ex.store.find("customers", "customerId", id.getAsLong());
                if (cu == null || (s.unionCode != null && !s.unionCode.equals(Store.text(cu, "unionCode")))) continue;
                JsonObject bean = new JsonObject();
                for (String k : new String[] {"customerId", "customerLogo", "customerName", "isShowCustomerName", "isRealName"}) bean.add(k, cu.get(k));
                boolean isDefault = id.getAsLong() == defaultId;
                bean.addProperty("isDefault", isDefault ? 1 : 0);
                bean.addProperty("cardNum", ex.store.findAll("cards", "customerId", id.getAsLong()).stream()
                        .filter(card -> Store.number(card, "userId", -1) == s.userId).count());
                list.add(bean);
                if (isDefault) current = bean;
            }
        }
        if (current == null && list.size() > 0) current = list.get(0).getAsJsonObject();
        JsonObject out = new JsonObject();
        out.add("customerInfo", current);
        out.add("customerList", list);
        return out;
    }

    /** R<ShortLinkResolveDTO>: the long URL of a short code. */
    private Object resolveShortUrl(Exchange ex) {
        String code = ex.required("shortUrl");
        JsonObject row = ex.store.find("shortUrls", "shortUrl", code);
        if (row == null) throw new ApiError(ApiError.FAILED, "短链不存在或已失效");
        JsonObject out = new JsonObject();
        out.add("originalUrl", row.get("originalUrl"));
        return out;
    }
}
