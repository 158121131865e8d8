package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * The stand-in's data, in memory, one copy per server: the JSON files of stubs/backend/data (each
 * file a table: a JSON array of rows, or an object such as settings.json), plus what the server
 * hands out while running (sessions/tokens, SMS codes, device ids). Every change is seen by the
 * next request. All methods lock the store; the server runs each handler holding the same lock,
 * so a handler may read and change rows directly.
 */
public final class Store {
    /** Where the data files sit on the class path (stubs/backend/data is added as test resource there). */
    static final String RESOURCE_DIR = "backend-data";

    private final Map<String, JsonArray> tables = new TreeMap<>();
    private final Map<String, JsonObject> objects = new TreeMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long clockOffset;

    /** A token the server handed out. */
    public static final class Session {
        public final String token;
        public final long userId;
        /** The company (union) the session is in; a company switch changes it. */
        public volatile String unionCode;
        /** "user", "traveler" (the shop's guest) or "experience" */
        public final String kind;
        public final long createdAt;
        public volatile long expiresAt;
        public volatile long lastAccess;

        Session(String token, long userId, String unionCode, String kind, long createdAt, long expiresAt) {
            this.token = token;
            this.userId = userId;
            this.unionCode = unionCode;
            this.kind = kind;
            this.createdAt = createdAt;
            this.expiresAt = expiresAt;
        }

        public boolean expired(long now) {
            return now >= expiresAt;
        }
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;
        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    // ---- loading ----

    /** The data shipped with the stand-in (class path resource dir, else stubs/backend/data). */
    public static Store load() throws IOException {
        Store store = new Store();
        URL url = Store.class.getClassLoader().getResource(RESOURCE_DIR);
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                store.loadDir(Path.of(url.toURI()));
                return store;
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
        }
        if (url != null && "jar".equals(url.getProtocol())) {
            JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                JarEntry entry = e.nextElement();
                String name = entry.getName();
                if (name.startsWith(RESOURCE_DIR + "/") && name.endsWith(".json")) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        store.put(name.substring(name.lastIndexOf('/') + 1), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            }
            return store;
        }
        Path dir = Path.of("stubs", "backend", "data");
        if (!Files.isDirectory(dir)) throw new IOException("backend data not found (class path " + RESOURCE_DIR + "/ or " + dir.toAbsolutePath() + ")");
        store.loadDir(dir);
        return store;
    }

    /** The JSON files of {@code dir}. */
    public static Store load(Path dir) throws IOException {
        Store store = new Store();
        store.loadDir(dir);
        return store;
    }

    private void loadDir(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".json")) put(name, Files.readString(f, StandardCharsets.UTF_8));
            }
        }
    }

    private void put(String fileName, String text) {
        String name = fileName.substring(0, fileName.length() - ".json".length());
        JsonElement json = JsonParser.parseString(text);
        if (json.isJsonArray()) tables.put(name, json.getAsJsonArray());
        else if (json.isJsonObject()) objects.put(name, json.getAsJsonObject());
        else throw new IllegalArgumentException(fileName + ": neither an array nor an object");
    }

    // ---- tables ----

    /** The rows of a table (created empty if the data has no such file). Change them holding the store's lock. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** An object file such as settings.json (created empty if absent). */
    public synchronized JsonObject object(String name) {
        return objects.computeIfAbsent(name, k -> new JsonObject());
    }

    public JsonObject settings() {
        return object("settings");
    }

    /** The first row whose {@code field} equals {@code value} (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        if (value == null) return null;
        String v = String.valueOf(value);
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (v.equals(text(row, field))) return row;
        }
        return null;
    }

    /** Every row whose {@code field} equals {@code value}. */
    public synchronized List<JsonObject> findAll(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        String v = String.valueOf(value);
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (v.equals(text(row, field))) out.add(row);
        }
        return out;
    }

    /** Adds a row, giving it the next free number in {@code idField} if it has none. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null && !row.has(idField)) row.addProperty(idField, nextId(table, idField));
        table(table).add(row);
        return row;
    }

    /** One more than the highest number in {@code idField} of the table (at least 1). */
    public synchronized long nextId(String table, String idField) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonElement id = e.getAsJsonObject().get(idField);
            if (id != null && id.isJsonPrimitive()) {
                try {
                    max = Math.max(max, id.getAsLong());
                } catch (NumberFormatException ignored) {
                    // not numeric
                }
            }
        }
        return max + 1;
    }

    /** A field as text (null when absent or JSON null). */
    public static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean flag(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.getAsString();
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    public static long number(JsonObject row, String field, long fallback) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) return fallback;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    // ---- users and companies ----

    public synchronized JsonObject user(long userId) {
        return find("users", "userId", userId);
    }

    /** A user by mobile, user name or email. */
    public synchronized JsonObject userByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        JsonObject u = find("users", "mobile", account);
        if (u == null) u = find("users", "userName", account);
        if (u == null) u = find("users", "email", account);
        return u;
    }

    public synchronized boolean checkPassword(JsonObject user, String password) {
        return user != null && password != null && password.equals(text(user, "password"));
    }

    public synchronized JsonObject company(String unionCode) {
        return find("companies", "unionCode", unionCode);
    }

    public synchronized JsonObject companyById(long unionId) {
        return find("companies", "unionId", unionId);
    }

    /** The company marked default for the product type, else the first of that type, else the first. */
    public synchronized JsonObject defaultCompany(String productType) {
        JsonObject first = null;
        JsonObject firstOfType = null;
        for (JsonElement e : table("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (first == null) first = c;
            boolean sameType = productType != null && productType.equals(text(c, "productType"));
            if (sameType && flag(c, "isDefault")) return c;
            if (sameType && firstOfType == null) firstOfType = c;
        }
        return firstOfType != null ? firstOfType : first;
    }

    // ---- sessions ----

    /** The server's clock (ms); tests may move it on with {@link #advanceClock}. */
    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    /** Starts a session for the user in the company and returns its new token. */
    public synchronized Session login(JsonObject user, String unionCode, String kind) {
        long userId = number(user, "userId", -1);
        long ttl = number(settings(), "tokenTtlSeconds", 7 * 24 * 3600L) * 1000L;
        String token = hex(20);
        long now = now();
        Session s = new Session(token, userId, unionCode, kind, now, now + ttl);
        s.lastAccess = now;
        sessions.put(token, s);
        user.addProperty("lastLoginTime", now);
        return s;
    }

    /** The session of a token, expired or not; null if the token was never handed out or was ended. */
    public synchronized Session findSession(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Ends a session (logout): its token becomes unknown. */
    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** Ends every session of a user (password change, account closed). */
    public synchronized void logoutAll(long userId) {
        sessions.values().removeIf(s -> s.userId == userId);
    }

    /** Makes a token expire now (for tests). */
    public synchronized void expire(String token) {
        Session s = sessions.get(token);
        if (s != null) s.expiresAt = now();
    }

    // ---- SMS codes ----

    /** Issues a 6-digit code for the mobile and scene, replacing an earlier one; it is printed and kept for tests. */
    public synchronized String issueSmsCode(String mobile, String scene) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        long ttl = number(settings(), "smsCodeTtlSeconds", 300) * 1000L;
        smsCodes.put(mobile + "|" + scene, new SmsCode(code, now() + ttl));
        System.out.println("[backend] SMS code for " + mobile + " (" + scene + "): " + code);
        return code;
    }

    /** Checks a code; a right code is used up when {@code consume}. */
    public synchronized boolean checkSmsCode(String mobile, String scene, String code, boolean consume) {
        SmsCode c = smsCodes.get(mobile + "|" + scene);
        if (c == null || code == null || now() >= c.expiresAt || !c.code.equals(code)) return false;
        if (consume) smsCodes.remove(mobile + "|" + scene);
        return true;
    }

    /** The code last issued for the mobile and scene and not yet used (for tests), or null. */
    public synchronized String lastSmsCode(String mobile, String scene) {
        SmsCode c = smsCodes.get(mobile + "|" + scene);
        return c == null ? null : c.code;
    }

    // ---- devices ----

    /** The server's device id for a client's device number: the same number always gets the same id. */
    public synchronized String deviceId(String deviceNo) {
        String key = deviceNo == null || deviceNo.isEmpty() ? "?" + hex(8) : deviceNo;
        return devices.computeIfAbsent(key, k -> "DF" + hex(12).toUpperCase());
    }

    public synchronized String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
