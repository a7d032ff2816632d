// Stands in for the app's backend: the in-memory store, seeded from seed.json, and the views built from it.
package stub.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.Backend.Raw;

final class Store {
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final Pattern RELATIVE_TIME = Pattern.compile("@([+-]\\d+)d(?:(\\d+)h)?");

    final Map<String, Object> db;
    final Map<String, Object> tokens = new HashMap<>();
    final Map<String, Raw> uploads = new HashMap<>();

    @SuppressWarnings("unchecked")
    Store(Path seed) throws IOException {
        db = (Map<String, Object>) times(JSON.fromJson(Files.readString(seed)));
    }

    /** Seed times written "@+10d19h" are seconds since the epoch: today (UTC midnight) plus days and hours. */
    @SuppressWarnings("unchecked")
    private static Object times(Object o) {
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> times(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(Store::times);
        if (o instanceof String s) {
            Matcher t = RELATIVE_TIME.matcher(s);
            if (t.matches()) {
                long today = LocalDate.now(ZoneOffset.UTC).toEpochDay() * 86400;
                return today + Long.parseLong(t.group(1)) * 86400 + (t.group(2) == null ? 0 : Long.parseLong(t.group(2)) * 3600);
            }
        }
        return o;
    }

    /** Prepares a reply: whole numbers lose their ".0" and relative links under *Url/*Images/*Link get the base URL. */
    @SuppressWarnings("unchecked")
    static Object out(Object o, String base) {
        if (o instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> {
                boolean link = k.endsWith("Url") || k.endsWith("Images") || k.endsWith("Link");
                copy.put(k, link ? linked(v, base) : out(v, base));
            });
            return copy;
        }
        if (o instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object v : (List<Object>) o) copy.add(out(v, base));
            return copy;
        }
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        return o;
    }

    @SuppressWarnings("unchecked")
    private static Object linked(Object v, String base) {
        if (v instanceof String s && !s.contains("://")) return base + s;
        if (v instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object s : (List<Object>) v) copy.add(linked(s, base));
            return copy;
        }
        return out(v, base);
    }

    /** A map from key/value pairs; null values are left out, as the app's Moshi reads them as absent. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> owner, String key) {
        Object v = owner.get(key);
        if (v == null) owner.put(key, v = new ArrayList<>());
        return (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    static List<Object> values(Map<String, Object> owner, String key) {
        Object v = owner.get(key);
        if (v == null) owner.put(key, v = new ArrayList<>());
        return (List<Object>) v;
    }

    List<Map<String, Object>> list(String key) {
        return list(db, key);
    }

    static Map<String, Object> find(List<Map<String, Object>> items, String key, Object value) {
        for (Map<String, Object> item : items) if (key(item.get(key)).equals(key(value))) return item;
        return null;
    }

    static Map<String, Object> get(List<Map<String, Object>> items, String key, Object value, String what) {
        Map<String, Object> item = find(items, key, value);
        if (item == null) throw Backend.fail(404, what + " was not found");
        return item;
    }

    private static String key(Object o) {
        return o instanceof Number n ? String.valueOf(n.longValue()) : String.valueOf(o);
    }

    static long n(Object o) {
        return o instanceof Number n ? n.longValue() : o == null ? 0 : Long.parseLong(o.toString());
    }

    static String str(Object o) {
        return o == null ? null : key(o);
    }

    static boolean bool(Object o) {
        return Boolean.TRUE.equals(o);
    }

    static long nextId(List<Map<String, Object>> items, String key, long first) {
        long max = first - 1;
        for (Map<String, Object> item : items) max = Math.max(max, n(item.get(key)));
        return max + 1;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    Map<String, Object> money(long cents) {
        return m("amountInCents", cents, "currency", db.get("currency"));
    }

    // ---- accounts, tokens and PINs

    Map<String, Object> accountByToken(String token) {
        return token == null || !tokens.containsKey(token) ? null : find(list("accounts"), "memberId", tokens.get(token));
    }

    Map<String, Object> accountByEmail(String email) {
        for (Map<String, Object> a : list("accounts")) if (String.valueOf(a.get("email")).equalsIgnoreCase(email)) return a;
        return null;
    }

    String newToken(Map<String, Object> account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.get("memberId"));
        return token;
    }

    /** The PIN hash as the app makes it: lowercase hex SHA-256 of PIN + member id + (pre-pay id or nothing). */
    static String pinHash(String pin, Object memberId, String prePayId) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((pin + n(memberId) + (prePayId == null ? "" : prePayId)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks a PIN hash against the stored one; a payment's hash also carries the pre-pay id, so the 4-digit PIN is looked up first. */
    static boolean pinMatches(Map<String, Object> account, String hash, String prePayId) {
        String stored = str(account.get("pinHash"));
        if (stored == null || hash == null) return false;
        if (prePayId == null) return stored.equalsIgnoreCase(hash);
        for (int p = 0; p < 10000; p++) {
            String pin = String.format("%04d", p);
            if (pinHash(pin, account.get("memberId"), null).equalsIgnoreCase(stored)) {
                return pinHash(pin, account.get("memberId"), prePayId).equalsIgnoreCase(hash);
            }
        }
        return false;
    }

    Map<String, Object> plan(Map<String, Object> account) {
        return find(list("plans"), "planId", account.get("planId"));
    }

    boolean isTrial(Map<String, Object> account) {
        return bool(plan(account).get("trial"));
    }

    static boolean expired(Map<String, Object> item) {
        return n(item.get("expirationLabel")) < now();
    }

    /** Account money: the bonuses and gifts that have not expired. */
    long balance(Map<String, Object> account) {
        long sum = 0;
        for (String kind : List.of("bonuses", "gifts")) {
            for (Map<String, Object> item : list(account, kind)) if (!expired(item)) sum += n(item.get("value"));
        }
        return sum;
    }

    /** Takes account money, bonuses first, each kind by the soonest expiry. */
    void spend(Map<String, Object> account, long cents) {
        for (String kind : List.of("bonuses", "gifts")) {
            List<Map<String, Object>> items = list(account, kind);
            items.sort((a, b) -> Long.compare(n(a.get("expirationLabel")), n(b.get("expirationLabel"))));
            for (Map<String, Object> item : items) {
                if (cents == 0 || expired(item)) continue;
                long take = Math.min(cents, n(item.get("value")));
                item.put("value", n(item.get("value")) - take);
                cents -= take;
            }
            items.removeIf(item -> n(item.get("value")) == 0);
        }
    }

    Map<String, Object> balanceItem(Map<String, Object> item) {
        return m("id", item.get("id"), "title", item.get("title"), "expirationLabel", item.get("expirationLabel"),
                "expired", expired(item), "value", money(n(item.get("value"))));
    }

    // ---- cards

    static boolean cardExpired(Map<String, Object> card) {
        return cardExpiry(card).isBefore(LocalDate.now(ZoneOffset.UTC));
    }

    /** The last day a card written "MM/YY" can be used. */
    static LocalDate cardExpiry(Map<String, Object> card) {
        String[] mmyy = String.valueOf(card.get("expirationLabel")).split("/");
        return YearMonth.of(2000 + Integer.parseInt(mmyy[1]), Integer.parseInt(mmyy[0])).atEndOfMonth();
    }

    static Map<String, Object> cardView(Map<String, Object> card) {
        return m("id", card.get("id"), "type", card.get("type"), "expirationLabel", card.get("expirationLabel"),
                "expired", cardExpired(card), "cardNo", card.get("cardNo"), "label", card.get("label"),
                "primary", bool(card.get("primary")), "title", card.get("title"));
    }

    // ---- restaurants

    Map<String, Object> restaurant(Object id) {
        return get(list("restaurants"), "id", id, "The restaurant");
    }

    static String fullAddress(Map<String, Object> r) {
        Map<String, Object> a = map(r.get("address"));
        return a.get("street") + ", " + a.get("city") + ", " + a.get("zip");
    }

    /** Kilometres from the given point, or null when the point or the restaurant's place is unknown. */
    static Double km(Map<String, Object> r, Double lat, Double lon) {
        Map<String, Object> a = map(r.get("address"));
        if (lat == null || lon == null || a.get("latitude") == null) return null;
        double la = Math.toRadians((Double) a.get("latitude")), lo = Math.toRadians((Double) a.get("longitude"));
        double dLat = la - Math.toRadians(lat), dLon = lo - Math.toRadians(lon);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String distance(Double km) {
        return km == null ? null : String.format(java.util.Locale.US, "%.1f km", km);
    }

    static boolean favorite(Map<String, Object> account, Map<String, Object> r) {
        return account != null && values(account, "favorites").stream().anyMatch(id -> n(id) == n(r.get("id")));
    }

    Map<String, Object> restaurantItem(Map<String, Object> r, Map<String, Object> account, Double lat, Double lon) {
        return m("id", str(r.get("id")), "title", r.get("title"), "restaurantType", r.get("restaurantType"),
                "imageUrl", r.get("imageUrl"), "discount", r.get("discounts"), "favorite", favorite(account, r),
                "address", r.get("address"), "distance", distance(km(r, lat, lon)), "priceRange", r.get("priceRange"),
                "currency", db.get("currency"));
    }

    Map<String, Object> contacts(Map<String, Object> r) {
        return m("address", r.get("address"), "websiteUrl", r.get("websiteUrl"), "phone", r.get("phone"));
    }

    static Map<String, Object> success(String title, String message) {
        return m("title", title, "message", message, "buttonTitle", "OK");
    }
}
