package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;

/**
 * Endpoints of the app's LoginApi (com/alvito/maxstore/mod/login/api/LoginApi.kt): SMS codes issued
 * and checked, account, SMS and card logins, card checks and binding, forgotten password; and the
 * experience-code login of MixApi (/gw/app/trial/login) that the login screen's experience popup calls.
 * queryMallGrayScale (also in LoginApi) is served by {@link MixApiEndpoints}.
 *
 * The df-gw paths answer the BFF envelope codes the app checks there (BFF000000 = success,
 * BFF001010 ... = card refusals); the gw/app paths answer "200". SMS scenes: "1" log in, "5" register
 * with a card, the sceneCode of sendByScene (e.g. "6" forgotten password). A one-key (carrier) login
 * token can't be checked here, so those calls are refused like an unverifiable token.
 */
public final class LoginApiEndpoints implements Endpoints {

    static final String BFF_OK = "BFF000000";
    static final String CARD_PASSWORD_WRONG = "BFF001010";
    static final String CARD_QR_WRONG = "BFF001011";
    static final String CARD_ALREADY_BOUND = "BFF001012";
    static final String CARD_EXPIRED = "BFF001016";
    static final String MOBILE_NOT_REGISTERED = "BFF004122100";
    static final String MOBILE_NOT_REGISTERED_GW = "122100";
    static final String MOBILE_UNKNOWN = "121011";

    /** How long a mobile stays verified after validateByScene (for the new-password step). */
    static final long VERIFIED_TTL_MS = 10 * 60 * 1000L;

    @Override
    public void register(Routes r) {
        // SMS codes
        r.post("/df-gw/user/login/sendsms", ex -> sendCode(ex, "1", false));
        r.post("/gw/app/usercoord/sms/external/create", ex -> sendCode(ex, ex.param("smsType") == null ? "1" : ex.param("smsType"), false));
        r.post("/df-gw/user/login/sendregistersms", ex -> sendCode(ex, "5", true));
        r.post("/df-gw/user/sms/sendByScene", this::sendByScene);
        r.post("/df-gw/user/sms/validateByScene", this::validateByScene);
        // logins
        r.post("/df-gw/user/login/zxappaccountlogin", ex -> bff(accountLogin(ex)));
        r.post("/gw/app/user/account/login", this::accountLogin);
        r.post("/df-gw/user/login/zxappmobilelogin", ex -> smsLogin(ex, true));
        r.post("/gw/app/usercoord/account/external/smslogin", ex -> smsLogin(ex, false));
        r.post("/df-gw/user/login/zxappfastlogin", this::carrierLogin);
        r.post("/gw/app/usercoord/open/mobileClickLogin", this::carrierLogin);
        r.post("/df-gw/user/login/zxappfastregisterlogin", this::cardRegisterLoginByAuthCode);
        r.post("/df-gw/user/login/zxappsmsregisterlogin", this::cardRegisterLoginBySms);
        r.post("/gw/app/trial/login", this::experienceLogin);
        // cards
        r.post("/df-gw/user/card/bindvalidate", this::cardValidateBff);
        r.post("/df-gw/user/card/bindconfirm", this::cardBindBff);
        r.post("/gw/app/usercoord/usercard/external/validate", this::cardValidateGw);
        r.post("/gw/app/usercoord/usercard/external/bind", this::cardBindGw);
        r.post("/user/login/card/app/v1/validate", this::cardNumberValidate);
        // password
        r.post("/df-gw/user/info/forGetModifyPassword", this::forgotPassword);
    }

    // ---- SMS ----

    private Object sendCode(Exchange ex, String scene, boolean bff) {
        String mobile = mobile(ex, ex.param("mobile"));
        ex.store.issueSmsCode(mobile, scene);
        return bff ? bff(null) : null;
    }

    /** R<Any>: a code for the scene; the forgotten-password scene needs a registered mobile. */
    private Object sendByScene(Exchange ex) {
        String given = ex.param("mobile");
        String mobile;
        if (given == null || given.isEmpty()) {
            mobile = Store.text(ex.user(), "mobile");
        } else {
            mobile = mobile(ex, given);
        }
        String scene = ex.required("sceneCode");
        if ("6".equals(scene) && ex.store.userByAccount(mobile) == null) {
            throw new ApiError(MOBILE_UNKNOWN, "该手机号未注册");
        }
        ex.store.issueSmsCode(mobile, scene);
        return bff(null);
    }

    /** R<Any>: checks (and uses up) the code; the mobile then counts as verified for the scene a while. */
    private Object validateByScene(Exchange ex) {
        String given = ex.param("mobile");
        String mobile = given == null || given.isEmpty() ? Store.text(ex.user(), "mobile") : given;
        String scene = ex.required("sceneCode");
        if (!ex.store.checkSmsCode(mobile, scene, ex.param("smsCode"), true)) {
            throw new ApiError(ApiError.FAILED, "验证码错误或已失效");
        }
        ex.store.object("smsVerified").addProperty(mobile + "|" + scene, ex.store.now() + VERIFIED_TTL_MS);
        return bff(null);
    }

    /** Whether validateByScene passed for the mobile and scene lately; used up when asked. */
    static boolean takeVerified(Store store, String mobile, String scene) {
        JsonObject verified = store.object("smsVerified");
        String key = mobile + "|" + scene;
        long until = Store.number(verified, key, 0);
        verified.remove(key);
        return until > store.now();
    }

    private static String mobile(Exchange ex, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(ApiError.FAILED, "手机号格式不正确");
        return mobile;
    }

    // ---- logins ----

    /** R<DomainInfoModel>: account (mobile, user name or email) and password. */
    private Object accountLogin(Exchange ex) {
        String account = ex.required("loginName");
        JsonObject user = ex.store.userByAccount(account);
        if (user == null || Store.flag(user, "traveler") || !ex.store.checkPassword(user, ex.param("password"))) {
            throw new ApiError(ApiError.FAILED, "账号或密码错误");
        }
        return domainInfo(ex.store, user, login(ex.store, user, null));
    }

    /**
     * R<DomainInfoModel>: mobile and login SMS code. An unregistered mobile gets the "not registered"
     * code with an auth code for binding a card to it (zxappfastregisterlogin).
     */
    private Object smsLogin(Exchange ex, boolean bff) {
        String mobile = mobile(ex, ex.param("mobile"));
        if (!ex.store.checkSmsCode(mobile, "1", ex.param("smsCode"), true)) {
            throw new ApiError(ApiError.FAILED, "验证码错误或已失效");
        }
        JsonObject user = ex.store.userByAccount(mobile);
        if (user == null) {
            String authCode = ex.store.hex(16);
            JsonObject auth = new JsonObject();
            auth.addProperty("mobile", mobile);
            auth.addProperty("expiresAt", ex.store.now() + VERIFIED_TTL_MS);
            ex.store.object("mobileAuthCodes").add(authCode, auth);
            JsonObject data = new JsonObject();
            data.addProperty("encryptMobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
            data.addProperty("mobileAuthCode", authCode);
            return envelope(bff ? MOBILE_NOT_REGISTERED : MOBILE_NOT_REGISTERED_GW, "该手机号尚未绑定福利", data);
        }
        JsonObject info = domainInfo(ex.store, user, login(ex.store, user, null));
        return bff ? bff(info) : info;
    }

    /** One-key login: the carrier's token can't be verified by this server. */
    private Object carrierLogin(Exchange ex) {
        throw new ApiError(ApiError.FAILED, "本机号码认证失败，请使用其他方式登录");
    }

    /** R<DomainInfoModel>: binds a card to the mobile of an auth code (from an SMS login) and logs in. */
    private Object cardRegisterLoginByAuthCode(Exchange ex) {
        String authCode = ex.required("mobileAuthCode");
        JsonObject codes = ex.store.object("mobileAuthCodes");
        JsonObject auth = codes.has(authCode) ? codes.getAsJsonObject(authCode) : null;
        if (auth == null || Store.number(auth, "expiresAt", 0) <= ex.store.now()) {
            throw new ApiError(ApiError.FAILED, "手机号验证已失效，请重新登录");
        }
        JsonObject card = cardToBind(ex, null);
        codes.remove(authCode);
        return bff(registerBindLogin(ex.store, Store.text(auth, "mobile"), card));
    }

    /** R<DomainInfoModel>: a card, a mobile and its register SMS code: binds the card and logs in. */
    private Object cardRegisterLoginBySms(Exchange ex) {
        String mobile = mobile(ex, ex.param("mobile"));
        String code = ex.param("smsCode") != null ? ex.param("smsCode") : ex.param("captcha");
        if (!ex.store.checkSmsCode(mobile, "5", code, false)) {
            throw new ApiError(ApiError.FAILED, "验证码错误或已失效");
        }
        JsonObject card = cardToBind(ex, ex.store.userByAccount(mobile));
        ex.store.checkSmsCode(mobile, "5", code, true);
        return bff(registerBindLogin(ex.store, mobile, card));
    }

    /** The user of the mobile (created when new), the card bound to it, a session in the card's shop. */
    private static JsonObject registerBindLogin(Store store, String mobile, JsonObject card) {
        JsonObject customer = store.find("customers", "customerId", Store.number(card, "customerId", -1));
        String unionCode = customer == null ? null : Store.text(customer, "unionCode");
        JsonObject user = store.userByAccount(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userName", "u" + mobile);
            user.addProperty("mobile", mobile);
            user.add("password", null);
            user.addProperty("status", 1);
            user.add("unionCodes", new JsonArray());
            user.addProperty("defaultUnionCode", unionCode);
            user.add("customerIds", new JsonArray());
            store.insert("users", "userId", user);
        }
        bind(store, card, user);
        if (unionCode == null) unionCode = Store.text(user, "defaultUnionCode");
        return domainInfo(store, user, store.login(user, unionCode, "user"));
    }

    /** R<TrialModeResultModel>: an experience code lets one in as the shop's visitor, in experience mode. */
    private Object experienceLogin(Exchange ex) {
        String code = ex.required("code");
        JsonObject row = ex.store.find("experienceCodes", "code", code);
        JsonObject c = row == null ? null : ex.store.company(Store.text(row, "unionCode"));
        JsonObject visitor = c == null ? null : ex.store.user(Store.number(c, "travelerUserId", -1));
        if (visitor == null) throw new ApiError(ApiError.FAILED, "体验码无效");
        Store.Session s = ex.store.login(visitor, Store.text(c, "unionCode"), "experience");
        return MixApiEndpoints.trialModeResult(visitor, c, 2, s.token);
    }

    /** A session in the user's default shop (or the given one). */
    private static Store.Session login(Store store, JsonObject user, String unionCode) {
        return store.login(user, unionCode != null ? unionCode : Store.text(user, "defaultUnionCode"), "user");
    }

    /** The DomainInfoModel of a session. */
    static JsonObject domainInfo(Store store, JsonObject user, Store.Session s) {
        JsonObject c = store.company(s.unionCode);
        JsonObject out = new JsonObject();
        out.add("userId", user.get("userId"));
        out.add("userName", user.get("userName"));
        out.add("mobile", user.get("mobile"));
        out.add("status", user.get("status"));
        out.addProperty("token", s.token);
        if (c != null) {
            out.add("mallGrayScale", c.get("mallGrayScale"));
            out.add("mallSource", c.get("mallSource"));
            out.add("mallUnionId", c.get("unionId"));
            out.add("mallUnionCode", c.get("unionCode"));
            out.add("mallClintId", c.get("mallClintId"));
        }
        out.addProperty("travelType", 0);
        out.addProperty("accessMode", 1);
        return out;
    }

    // ---- cards ----

    /** R<WelfareCardBean> (BFF codes): the card a password or QR code names, if it may be bound. */
    private Object cardValidateBff(Exchange ex) {
        Store.Session s = ex.optionalSession();
        JsonObject card = cardToBind(ex, s == null ? null : ex.store.user(s.userId));
        return bff(welfareCard(ex.store, card));
    }

    /** R<WelfareCardBean> (BFF codes): binds the named card to the signed-in user. */
    private Object cardBindBff(Exchange ex) {
        JsonObject user = ex.user();
        JsonObject card = cardToBind(ex, user);
        bind(ex.store, card, user);
        return bff(welfareCard(ex.store, card));
    }

    /** R<WelfareCardBean>: checks a card password or QR code. */
    private Object cardValidateGw(Exchange ex) {
        Store.Session s = ex.optionalSession();
        return welfareCard(ex.store, cardToBind(ex, s == null ? null : ex.store.user(s.userId)));
    }

    /** R<WelfareCardBean>: binds the card to the caller when signed in; otherwise only checks it. */
    private Object cardBindGw(Exchange ex) {
        Store.Session s = ex.optionalSession();
        JsonObject user = s == null ? null : ex.store.user(s.userId);
        JsonObject card = cardToBind(ex, user);
        if (user != null) bind(ex.store, card, user);
        return welfareCard(ex.store, card);
    }

    /** {code "0", CardValidateModel}: a card number with its password, or a card's QR code (cardQrCode). */
    private Object cardNumberValidate(Exchange ex) {
        String cardNo = normal(ex.param("cardNo"));
        String qr = first(ex, "cardQrCode");
        JsonObject card = qr != null ? ex.store.find("cards", "qrCode", qr.trim())
                : cardNo == null ? null : ex.store.find("cards", "cardNo", cardNo);
        if (card == null || qr == null && !normal(ex.param("cardPassword")).equals(Store.text(card, "password"))) {
            return envelope("2008", "卡号或密码错误", null);
        }
        if (expired(card)) return envelope("2009", "该卡已过期", null);
        if (Store.number(card, "userId", -1) >= 0) return envelope("2010", "该卡已被绑定", null);
        JsonObject model = new JsonObject();
        for (String k : new String[] {"balance", "cardNo", "expireDate", "kindDesc", "kindName", "type", "unit"}) model.add(k, card.get(k));
        model.addProperty("isCzk", 0);
        return envelope("0", "success", model);
    }

    /**
     * The card named by the request's password (password/cardPassword) or QR code (qrcode/qrCode/
     * cardQrCode), refused with the app's BFF codes when unknown, expired or already bound (to
     * anybody, the given user included).
     */
    private static JsonObject cardToBind(Exchange ex, JsonObject user) {
        String password = normal(first(ex, "password", "cardPassword"));
        String qr = first(ex, "qrcode", "qrCode", "cardQrCode");
        JsonObject card;
        if (password != null && !password.isEmpty()) {
            card = ex.store.find("cards", "password", password);
            if (card == null) throw new ApiError(CARD_PASSWORD_WRONG, "你输入的券密错误，请重新输入");
        } else if (qr != null && !qr.isEmpty()) {
            card = ex.store.find("cards", "qrCode", qr.trim());
            if (card == null) throw new ApiError(CARD_QR_WRONG, "二维码信息有误，请扫描正确的二维码");
        } else {
            throw new ApiError(CARD_PASSWORD_WRONG, "请输入券密");
        }
        if (expired(card)) throw new ApiError(CARD_EXPIRED, "福利已过期，暂不能绑定");
        if (Store.number(card, "userId", -1) >= 0) throw new ApiError(CARD_ALREADY_BOUND, "当前福利已绑定，请勿重复绑定");
        return card;
    }

    private static String first(Exchange ex, String... names) {
        for (String n : names) {
            String v = ex.param(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    /** Upper case without spaces (how card passwords are printed); null stays null. */
    private static String normal(String s) {
        return s == null ? null : s.replace(" ", "").toUpperCase(java.util.Locale.ROOT);
    }

    private static boolean expired(JsonObject card) {
        String date = Store.text(card, "expireDate");
        return date != null && LocalDate.parse(date.substring(0, 10)).isBefore(LocalDate.now());
    }

    /** The card becomes the user's; the user gets the card's customer and shop. */
    private static void bind(Store store, JsonObject card, JsonObject user) {
        card.add("userId", user.get("userId"));
        JsonElement customerId = card.get("customerId");
        JsonArray customers = user.has("customerIds") ? user.getAsJsonArray("customerIds") : new JsonArray();
        if (customerId != null && !customers.contains(customerId)) customers.add(customerId);
        user.add("customerIds", customers);
        if (!user.has("defaultCustomerId") || user.get("defaultCustomerId").isJsonNull()) user.add("defaultCustomerId", customerId);
        JsonObject customer = store.find("customers", "customerId", Store.number(card, "customerId", -1));
        String unionCode = customer == null ? null : Store.text(customer, "unionCode");
        JsonArray unions = user.has("unionCodes") ? user.getAsJsonArray("unionCodes") : new JsonArray();
        if (unionCode != null && !unions.contains(new JsonPrimitive(unionCode))) unions.add(unionCode);
        user.add("unionCodes", unions);
    }

    /** A card row in the shape of WelfareCardBean; a card with a QR code (shop payment) is an O2O card. */
    static JsonObject welfareCard(Store store, JsonObject card) {
        JsonObject out = new JsonObject();
        for (String k : new String[] {"cardNo", "userId", "value", "balance", "expireDate", "type", "kindName", "kindForeignName", "kindDesc", "kindId", "customerId", "unit"}) {
            out.add(k, card.get(k));
        }
        JsonObject customer = store.find("customers", "customerId", Store.number(card, "customerId", -1));
        out.add("customerName", customer == null ? null : customer.get("customerName"));
        boolean expired = expired(card);
        out.addProperty("isExpired", expired);
        out.addProperty("isCardAvailable", !expired && Store.number(card, "balance", 0) > 0);
        out.addProperty("isCzk", 0);
        out.addProperty("isO2O", card.has("qrCode"));
        return out;
    }

    // ---- password ----

    /** R<Any>: a new password for a mobile verified by the forgotten-password SMS code; ends its sessions. */
    private Object forgotPassword(Exchange ex) {
        String mobile = mobile(ex, ex.param("mobile"));
        String password = ex.required("password");
        JsonObject user = ex.store.userByAccount(mobile);
        if (user == null) throw new ApiError(MOBILE_UNKNOWN, "该手机号未注册");
        if (!takeVerified(ex.store, mobile, "6")) throw new ApiError(ApiError.FAILED, "请先验证手机号");
        if (password.length() < 6) throw new ApiError(ApiError.FAILED, "密码至少6位");
        user.addProperty("password", password);
        ex.store.logoutAll(Store.number(user, "userId", -1));
        return bff(null);
    }

    // ---- envelopes ----

    /** A success with the df-gw code BFF000000. */
    static HttpResponse bff(Object data) {
        return envelope(BFF_OK, "成功", data);
    }

    static HttpResponse envelope(String code, String message, Object data) {
        JsonObject env = BackendServer.envelope(code, message);
        boolean ok = BFF_OK.equals(code) || "0".equals(code);
        env.addProperty("success", ok);
        if (ok) env.addProperty("errMsg", "");
        env.add("data", BackendServer.toJson(data));
        return HttpResponse.json(200, env);
    }
}
