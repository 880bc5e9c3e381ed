// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import apiserver.ApiServer.ApiError;

/** The server's state, all in memory: the seed catalogue, accounts with their data, orders and chats. */
final class Store {
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, ChatHandler.Conversation> conversations = new LinkedHashMap<>();
    final Map<String, JsonObject> calls = new HashMap<>();
    final Map<String, JsonObject> giftVouchers = new LinkedHashMap<>();
    final Map<Long, List<JsonObject>> reviews = new HashMap<>();
    /** Checked-out baskets: basket id to the order it made. */
    final Map<String, Long> checkedOutBaskets = new HashMap<>();
    /** Shop orders of products for an appointment (order_id, lineItems, payment). */
    final List<JsonObject> ecomOrders = new ArrayList<>();
    /** Card charges waiting for 3-D Secure: charge id to {user_id, amount, purpose}. */
    final Map<String, JsonObject> pendingCharges = new HashMap<>();
    /** Texts and emails the backend would have sent: {to, text}. */
    final List<String[]> outbox = new ArrayList<>();
    private long nextId = 1000;

    Store() {
        seed = loadSeed();
        // Accounts that exist before the first start (an earlier sign-up), with their saved addresses.
        for (JsonElement e : list("accounts")) {
            JsonObject in = e.getAsJsonObject();
            Account a = newAccount(in.get("name").getAsString(), in.get("email").getAsString(),
                    in.get("homeCity_id").getAsString());
            setPassword(a, in.get("password").getAsString());
            for (JsonElement address : in.getAsJsonArray("addresses")) {
                a.addresses.add(address.getAsJsonObject().deepCopy());
            }
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            // Run from the app's test class path, where only this source folder is added.
            Path file = Path.of("stubs/api-server/src/main/resources/seed.json");
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    /** The server's clock: the machine's, moved on by the setting api.clockOffsetMinutes (read on each call). */
    static long now() {
        return System.currentTimeMillis() + Long.getLong("api.clockOffsetMinutes", 0L) * MINUTE;
    }

    long nextId() {
        return ++nextId;
    }

    // ---- accounts

    static final class Account {
        int id;
        String name;
        String email;
        String telephone;
        String cityId;
        String languageId = "en";
        String passwordHash;
        String salt;
        String facebookToken;
        String referralCode;
        String referredBy;
        String phoneVerified;
        String pendingPhone;
        String verifyCode;
        String resetCode;
        Long notesAcceptedAt;
        boolean marketingOptIn;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> credit = new ArrayList<>();
        final List<JsonObject> favourites = new ArrayList<>();
        final List<JsonObject> subscriptions = new ArrayList<>();
        final List<JsonObject> points = new ArrayList<>();
        final List<JsonObject> rewards = new ArrayList<>();
        final List<String> devices = new ArrayList<>();
        final List<String> campaigns = new ArrayList<>();
        /** Promo codes, vouchers and rewards this account has used: each works once. */
        final List<String> usedPromos = new ArrayList<>();
        BasketHandler.Basket basket;
    }

    Account byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    Account account(int id) {
        Account a = accounts.get(id);
        if (a == null) {
            throw new ApiError(404, "user_not_found", "No such user");
        }
        return a;
    }

    Account newAccount(String name, String email, String cityId) {
        Account a = new Account();
        a.id = (int) nextId();
        a.name = name;
        a.email = email;
        a.cityId = cityId != null && find("cities", cityId) != null ? cityId : "london";
        a.referralCode = (name == null || name.isBlank() ? "FRIEND" : name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT))
                + a.id;
        accounts.put(a.id, a);
        return a;
    }

    String newToken(Account a) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, a.id);
        return token;
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Account a, String password) {
        a.salt = randomDigits(12);
        a.passwordHash = hash(a.salt, password);
    }

    boolean checkPassword(Account a, String password) {
        return a.passwordHash != null && password != null && a.passwordHash.equals(hash(a.salt, password));
    }

    JsonObject userJson(Account a) {
        JsonObject city = city(a.cityId);
        JsonObject country = find("countries", str(city, "country_id"));
        String currencyId = str(country, "currency_id");
        JsonObject meta = obj("country_id", str(country, "id"), "currency_id", currencyId,
                "stats", obj("totalBookings", userOrders(a).stream().filter(o -> !bool(o, "isCancelled")).count()));
        if (a.notesAcceptedAt != null) {
            meta.addProperty("acceptedTherapistNotesStorageAt", iso(a.notesAcceptedAt));
        }
        meta.addProperty("marketingOptIn", a.marketingOptIn);
        JsonArray adapters = new JsonArray();
        if (a.passwordHash != null) {
            adapters.add("local");
        }
        if (a.facebookToken != null) {
            adapters.add("facebook");
        }
        return obj("id", a.id, "name", a.name, "email", a.email, "telephone", a.telephone, "homeCity", city,
                "homeCountry", country, "homeLanguage_id", a.languageId, "referalCurrency", find("currencies", currencyId),
                "meta", meta, "referalCode", a.referralCode, "loginAdapters", adapters, "vip", false,
                "isInvestor", false, "scopes", new JsonArray());
    }

    JsonObject session(Account a, String token, boolean isNew) {
        return obj("token", token, "user", userJson(a), "isNewUser", isNew, "success", true);
    }

    List<JsonObject> userOrders(Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (num(o, "user_id") == a.id) {
                list.add(o);
            }
        }
        return list;
    }

    // ---- credit (wallet): each grant is a transaction whose remaining balance is spent oldest first

    double creditBalance(Account a) {
        double sum = 0;
        long now = now();
        for (JsonObject t : a.credit) {
            if (!t.has("expiresAtMs") || t.get("expiresAtMs").getAsLong() > now) {
                sum += num(t, "remainingBalance");
            }
        }
        return round(sum);
    }

    void addCredit(Account a, double amount, String description, Long expiresAt) {
        JsonObject t = obj("id", "ct" + nextId(), "remainingBalance", round(amount), "amount", round(amount),
                "description", description, "isExpiringSoon", expiresAt != null && expiresAt - now() < 30 * DAY,
                "createdAtMs", now());
        if (expiresAt != null) {
            t.addProperty("expiresAt", iso(expiresAt));
            t.addProperty("expiresAtMs", expiresAt);
        }
        a.credit.add(0, t);
    }

    /** Spends up to amount from the balance; returns what was spent. */
    double spendCredit(Account a, double amount) {
        double left = amount;
        for (int i = a.credit.size() - 1; i >= 0 && left > 0.0001; i--) {
            JsonObject t = a.credit.get(i);
            double take = Math.min(left, num(t, "remainingBalance"));
            t.addProperty("remainingBalance", round(num(t, "remainingBalance") - take));
            left -= take;
        }
        return round(amount - left);
    }

    // ---- catalogue

    JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject find(String key, Object id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(String.valueOf(id))
                    || (o.has("stub") && o.get("stub").getAsString().equals(String.valueOf(id)))) {
                return o;
            }
        }
        return null;
    }

    JsonObject need(String key, Object id) {
        JsonObject o = find(key, id);
        if (o == null) {
            throw new ApiError(404, "not_found", "No " + key + " " + id);
        }
        return o;
    }

    JsonObject city(String id) {
        JsonObject c = find("cities", id);
        return c != null ? c : need("cities", "london");
    }

    /** A number from the config (GET /config) of the city's country. */
    double setting(String cityId, String key) {
        for (JsonElement e : list("configs")) {
            if (str(city(cityId), "country_id").equals(str(e.getAsJsonObject(), "country_id"))) {
                return num(e.getAsJsonObject().getAsJsonObject("keyValues"), key);
            }
        }
        return 0;
    }

    JsonObject currencyOfCity(String cityId) {
        return find("currencies", str(find("countries", str(city(cityId), "country_id")), "currency_id"));
    }

    String money(double amount, String cityId) {
        return str(currencyOfCity(cityId), "textSymbol") + String.format(Locale.UK, "%.2f", amount);
    }

    /** The service city whose area holds the point, or null when nobody serves it. */
    JsonObject cityAt(double lat, double lng) {
        for (JsonElement e : list("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (distanceKm(lat, lng, num(c, "lat"), num(c, "lng")) <= num(c, "radiusKm")) {
                return c;
            }
        }
        return null;
    }

    /** The seed place at a point (within 100 m), else the bare point: the address a lat,lng names. */
    JsonObject placeAt(double lat, double lng) {
        for (JsonElement e : list("places")) {
            JsonObject p = e.getAsJsonObject();
            if (distanceKm(lat, lng, num(p, "lat"), num(p, "lng")) <= 0.1) {
                return p.deepCopy();
            }
        }
        return obj("lat", lat, "lng", lng);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    JsonObject duration(JsonObject speciality, long durationId) {
        for (JsonElement e : speciality.getAsJsonArray("durations")) {
            if (e.getAsJsonObject().get("id").getAsLong() == durationId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(422, "invalid_duration", "No duration " + durationId + " for " + str(speciality, "name"));
    }

    JsonObject addon(JsonObject speciality, long addonId) {
        for (JsonElement e : speciality.getAsJsonArray("addons")) {
            if (e.getAsJsonObject().get("id").getAsLong() == addonId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(422, "invalid_addon", "No add-on " + addonId + " for " + str(speciality, "name"));
    }

    static boolean offers(JsonObject worker, long specialityId) {
        for (JsonElement e : worker.getAsJsonArray("specialities")) {
            if (e.getAsLong() == specialityId) {
                return true;
            }
        }
        return false;
    }

    static boolean servesCity(JsonObject worker, String cityId) {
        return cityId == null || worker.getAsJsonArray("cities").contains(new com.google.gson.JsonPrimitive(cityId));
    }

    // ---- JSON and time helpers

    /** Builds an object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.remove(key);
        } else if (v instanceof JsonElement e) {
            o.add(key, e);
        } else if (v instanceof Number n) {
            o.addProperty(key, n);
        } else if (v instanceof Boolean b) {
            o.addProperty(key, b);
        } else if (v instanceof Collection<?> c) {
            o.add(key, arr(c));
        } else {
            o.addProperty(key, v.toString());
        }
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            JsonObject holder = new JsonObject();
            put(holder, "v", item);
            if (holder.has("v")) {
                a.add(holder.get("v"));
            }
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static double num(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static JsonObject child(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static String required(JsonObject body, String key) {
        String v = str(body, key);
        if (v == null || v.isBlank()) {
            throw new ApiError(422, "missing_" + key, key + " is required");
        }
        return v.trim();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String iso(long ms) {
        return ISO.format(Instant.ofEpochMilli(ms));
    }

    /** Reads a time sent as ISO text (Z or an offset), as a date alone, or as Unix seconds or millis. */
    static long parseTime(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            throw new ApiError(422, "missing_time", "A time is required");
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            long n = e.getAsLong();
            return n < 100_000_000_000L ? n * 1000 : n;
        }
        return parseTime(e.getAsString());
    }

    static long parseTime(String s) {
        try {
            if (s.matches("-?\\d+")) {
                long n = Long.parseLong(s);
                return n < 100_000_000_000L ? n * 1000 : n;
            }
            if (s.length() == 10) {
                return java.time.LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            }
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new ApiError(422, "invalid_time", "Can't read the time " + s);
        }
    }
}
