package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Endpoints of the app's AppIndexApi (com/alvito/maxstore/api/AppIndexApi.kt): start-up and
 * session calls. The agreement, login-config and user-info paths are also declared by MixApi,
 * LoginApi, SettingApi and UCenterApi; they are served here, once.
 */
public final class AppIndexApiEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        r.post("/gw/app/common/getDeviceId", this::deviceId);
        r.post("/gw/app/front/status/app/nativeCategory/switch", this::nativeCategorySwitch);
        r.post("/gw/app/front/status/app/v1/device-version", this::deviceVersion);
        r.post("/gw/app/login/v2/maxapp/switch", this::grayscaleSwitch);
        r.post("/df-gw/user/login/access", this::userAccess);
        r.get("/cms/front/popup/getUserPopupInfo", this::userPopupInfo);
        r.get("/companydata/gateway/company/loginConfig", this::loginConfig);
        r.get("/companydata/gateway/company/agreement", this::agreements);
        r.post("/gw/app/user/info/external/query", this::userInfo);
    }

    /** R<String>: the server's id for the calling device (header Device-No); stable per device. */
    private Object deviceId(Exchange ex) {
        return ex.store.deviceId(ex.request.header("Device-No"));
    }

    /** R<CategorySwitchBean>: whether the calling shop (from the headers) uses the native category page. */
    private Object nativeCategorySwitch(Exchange ex) {
        JsonObject out = new JsonObject();
        out.addProperty("nativeSwitch", Store.flag(ex.company(), "nativeCategory"));
        return out;
    }

    /**
     * R<AppVersionBean>: compares the client's {deviceType, version} with the published versions;
     * a forced update among the newer ones makes the answer "force_update"; "currentVersion" is the newest one offered
     * (the app shows it as the new version), else the client's own.
     */
    private Object deviceVersion(Exchange ex) {
        String deviceType = ex.param("deviceType");
        String current = ex.param("version");
        if (deviceType == null) deviceType = ex.request.header("Device-Type");
        if (current == null) current = ex.request.header("version");
        if (current == null) current = "0";
        JsonObject latest = null;
        boolean forced = false;
        for (JsonElement e : ex.store.table("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (deviceType != null && !deviceType.equalsIgnoreCase(Store.text(v, "deviceType"))) continue;
            String version = Store.text(v, "version");
            if (compareVersions(version, current) <= 0) continue;
            if ("force_update".equals(Store.text(v, "updateType"))) forced = true;
            if (latest == null || compareVersions(version, Store.text(latest, "version")) > 0) latest = v;
        }
        JsonObject out = new JsonObject();
        out.addProperty("currentVersion", latest == null ? current : Store.text(latest, "version"));
        out.addProperty("havingUpdate", latest != null);
        out.addProperty("forceUpdate", forced);
        out.addProperty("updateType", latest == null ? "no_update" : forced ? "force_update" : Store.text(latest, "updateType"));
        out.addProperty("updateContent", latest == null ? null : Store.text(latest, "updateContent"));
        out.addProperty("updateUrl", latest == null ? null : Store.text(latest, "updateUrl"));
        return out;
    }

    /** Compares dotted versions numerically ("2.7.11" > "2.7.9"); non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("[.\\-]");
        String[] y = (b == null ? "0" : b).split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0;
            long q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Observable<R<GrayscaleSwitchBean>>: the gray switch of the asked switchType (android). */
    private Object grayscaleSwitch(Exchange ex) {
        String type = ex.param("switchType");
        if (type == null) type = "android";
        JsonObject switches = ex.store.settings().getAsJsonObject("grayscaleSwitch");
        JsonObject out = new JsonObject();
        out.addProperty(type, switches == null ? 0 : Store.number(switches, type, 0));
        return out;
    }

    /** Observable<R<Any>>: records that the signed-in user opened the app. */
    private Object userAccess(Exchange ex) {
        Store.Session s = ex.session();
        s.lastAccess = ex.store.now();
        JsonObject user = ex.store.user(s.userId);
        if (user != null) {
            user.addProperty("lastAccessTime", s.lastAccess);
            user.addProperty("accessCount", Store.number(user, "accessCount", 0) + 1);
        }
        return null;
    }

    /**
     * R<PopupResultBean>: the popups of the user's shop not yet shown to the user; a popup marked
     * oncePerUser is recorded as shown and left out of later answers.
     */
    private Object userPopupInfo(Exchange ex) {
        Store.Session s = ex.session();
        JsonArray configs = new JsonArray();
        JsonObject out = new JsonObject();
        for (JsonElement e : ex.store.table("popups")) {
            JsonObject p = e.getAsJsonObject();
            if (s.unionCode != null && !s.unionCode.equals(Store.text(p, "unionCode"))) continue;
            JsonArray shownTo = p.has("shownTo") ? p.getAsJsonArray("shownTo") : new JsonArray();
            boolean shown = false;
            for (JsonElement u : shownTo) shown |= u.getAsLong() == s.userId;
            if (shown) continue;
            JsonObject config = new JsonObject();
            config.add("id", p.get("id"));
            config.add("name", p.get("name"));
            config.add("popupCode", p.get("popupCode"));
            config.add("priority", p.get("priority"));
            configs.add(config);
            for (String vo : new String[] {"carePopupVO", "noticePopupVO", "thankCardPopupVO", "birthdayGiftPopupVO",
                    "birthdayReminderPopupVO", "redPacketsPopupVO", "medalPopVO", "bfdShopPopupVO", "signForPopupVO"}) {
                if (p.has(vo) && !out.has(vo)) out.add(vo, p.get(vo));
            }
            if (Store.flag(p, "oncePerUser")) {
                shownTo.add(s.userId);
                p.add("shownTo", shownTo);
            }
        }
        out.add("popupConfigList", configs);
        return out;
    }

    /** R<LoginConfigBean>: the login page settings of the shop the call is about. */
    private Object loginConfig(Exchange ex) {
        JsonObject c = ex.company();
        JsonObject out = new JsonObject();
        out.add("loginThemeConfig", c.has("loginThemeConfig") ? c.get("loginThemeConfig") : JsonNull.INSTANCE);
        JsonObject union = new JsonObject();
        union.add("platformType", c.get("platformType"));
        union.add("productType", c.get("productType"));
        union.add("unionCode", c.get("unionCode"));
        union.add("unionId", c.get("unionId"));
        union.add("unionName", c.get("unionName"));
        out.add("unionInfo", union);
        return out;
    }

    /** R<ArrayList<CompanyAgreementBean>>: the agreements of the shop the call is about, in stored order. */
    private Object agreements(Exchange ex) {
        String unionId = Store.text(ex.company(), "unionId");
        JsonArray out = new JsonArray();
        for (JsonObject a : ex.store.findAll("agreements", "unionId", unionId)) {
            JsonObject bean = new JsonObject();
            for (String k : new String[] {"agreementContent", "agreementName", "agreementType", "id", "unionId"}) bean.add(k, a.get(k));
            out.add(bean);
        }
        return out;
    }

    /** R<MemberInfoModel>: the signed-in user (token from the header or the body). */
    private Object userInfo(Exchange ex) {
        Store.Session s = ex.session();
        return memberInfo(ex.store.user(s.userId));
    }

    /** A user row in the shape of the app's MemberInfoModel. */
    static JsonObject memberInfo(JsonObject u) {
        JsonObject m = new JsonObject();
        m.add("userId", u.get("userId"));
        m.add("userName", u.get("userName"));
        m.add("mobile", u.get("mobile"));
        m.add("status", u.get("status"));
        String pay = Store.text(u, "payPassword");
        m.addProperty("hasPayPasswordSet", pay != null && !pay.isEmpty());
        m.addProperty("hasPayPasswordLock", Store.number(u, "payPasswordLockExpireTime", 0) > System.currentTimeMillis());
        m.add("payPasswordLockExpireTime", u.get("payPasswordLockExpireTime"));
        m.add("createTime", u.get("createTime"));
        m.add("tagType", u.get("tagType"));
        m.add("sourceSys", u.get("sourceSys"));
        m.add("sourceSubSys", u.get("sourceSubSys"));
        m.add("lastLoginTime", u.has("lastLoginTime") ? new com.google.gson.JsonPrimitive(Store.text(u, "lastLoginTime")) : null);
        m.add("recentCity", u.get("recentCity"));
        m.add("userBasicInfo", u.get("userBasicInfo"));
        m.add("refUserIdS", u.get("refUserIdS"));
        return m;
    }
}
