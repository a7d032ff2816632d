// Stands in for the app's backend: texts, translations, discover sections, restaurants, search, favourites and news.
package stub.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Backend.Raw;
import stub.backend.Backend.Req;

import static stub.backend.Store.bool;
import static stub.backend.Store.get;
import static stub.backend.Store.list;
import static stub.backend.Store.m;
import static stub.backend.Store.map;
import static stub.backend.Store.n;
import static stub.backend.Store.now;
import static stub.backend.Store.str;
import static stub.backend.Store.values;

final class ContentApi {
    private static final List<String> DAYS = List.of("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday");

    private ContentApi() {}

    record TicketOption(Map<String, Object> ticket, Map<String, Object> option) {}

    static void register(Backend b) {
        Store s = b.store;
        Map<String, String> texts = Map.of("privacy", "privacy", "privacy/trial", "privacyTrial", "about", "about",
                "terms/general", "termsGeneral", "terms/dining-days", "termsDiningDays", "terms/gift-card", "termsGiftCard",
                "terms/trial", "termsTrial", "bonus-info", "bonusInfo", "faq-new", "faq", "trial-faq", "faqTrial");
        texts.forEach((path, key) -> b.open("GET", "api/" + path, r -> map(s.db.get("texts")).get(key)));

        b.open("GET", "api/available-countries", r -> m("countries", s.db.get("countries")));

        b.open("GET", "api/onboarding/content", r -> m("pages", s.db.get("onboarding")));

        b.open("GET", "api/locale/translations", r -> {
            Map<String, Object> t = map(s.db.get("translations"));
            if (String.valueOf(t.get("hash")).equals(r.translationsHash)) return new Raw(304, null, null);
            List<Object> locales = new ArrayList<>();
            map(t.get("locales")).forEach((locale, strings) -> locales.add(m(locale, strings)));
            return m("currentTranslationsHash", t.get("hash"), "translations", locales);
        });

        b.on("GET", "api/notifications/app-update", r -> {
            Map<String, Object> v = map(s.db.get("appVersion"));
            if (version(r.appVersion) >= version(str(v.get("latest")))) return null;
            return m("mandatory", version(r.appVersion) < version(str(v.get("minimum"))),
                    "success", m("title", v.get("title"), "message", v.get("message"), "buttonTitle", "Update"));
        });

        b.on("GET", "api/discover/sections", r -> {
            List<Object> sections = new ArrayList<>();
            for (Map<String, Object> sec : s.list("sections")) {
                sections.add(m("id", sec.get("id"), "title", sec.get("title"), "description", sec.get("description"),
                        "imageUrl", sec.get("imageUrl"), "displayType", sec.get("displayType"), "categoryType", sec.get("categoryType")));
            }
            return m("sections", sections, "promoImageUrl", s.db.get("promoImageUrl"));
        });

        b.on("GET", "api/discover/section/*/*", r -> {
            Map<String, Object> sec = get(s.list("sections"), "id", r.p(0), "The section");
            List<Object> items = new ArrayList<>();
            for (Object id : values(sec, "restaurants")) items.add(restaurantContent(s.restaurant(id), r.account));
            for (Object id : values(sec, "tickets")) {
                Map<String, Object> t = get(s.list("diningTickets"), "id", id, "The ticket");
                items.add(m("type", "ticket", "title", t.get("title"), "description", t.get("description"),
                        "imageUrl", t.get("imageUrl"), "ticketPrice", s.money(n(t.get("priceInCents"))), "navigateTo", m("ticketId", t.get("id"))));
            }
            for (Map<String, Object> o : list(sec, "offers")) {
                items.add(m("type", "specialOffer", "title", o.get("title"), "description", o.get("description"),
                        "imageUrl", o.get("imageUrl"), "navigateTo", m("customUrl", o.get("customUrl"))));
            }
            int page = (int) r.pn(1);
            return m("sectionId", sec.get("id"), "items", page(items, page, 5), "lastPage", page * 5 >= items.size());
        });

        b.on("GET", "api/restaurants/categories", r -> m("categories", s.db.get("categories")));

        b.on("GET", "api/restaurants/discount-info", r -> s.db.get("discountPopup"));

        b.on("GET", "api/restaurants/search", r -> {
            int page = r.q("page") == null ? 1 : Integer.parseInt(r.q("page"));
            return restaurantPage(s, search(s, r, true), r.account, r.qd("lat"), r.qd("lon"), page);
        });

        b.on("GET", "api/restaurants/search/estimate", r -> m("estimatedCount", search(s, r, true).size()));

        b.on("GET", "api/restaurants/locations", r -> {
            List<Object> locations = new ArrayList<>();
            for (Map<String, Object> rest : search(s, r, false)) {
                Map<String, Object> a = map(rest.get("address"));
                if (a.get("latitude") != null) {
                    locations.add(m("restaurantId", rest.get("id"), "latitude", a.get("latitude"), "longitude", a.get("longitude")));
                }
            }
            return m("locations", locations);
        });

        b.on("GET", "api/restaurants/*", r -> {
            Map<String, Object> rest = s.restaurant(r.p(0));
            List<Object> schedule = new ArrayList<>();
            for (int d = 1; d <= 7; d++) {
                Object log = rest.get("schedule") == null ? null : map(rest.get("schedule")).get(String.valueOf(d));
                schedule.add(m("dayNumber", String.valueOf(d), "dayTitle", DAYS.get(d - 1), "workLog", log));
            }
            Long tickets = null;
            for (TicketOption t : options(s)) {
                if (n(t.option().get("restaurantId")) == n(rest.get("id")) && n(t.option().get("time")) > now()) {
                    tickets = (tickets == null ? 0 : tickets) + n(t.option().get("quantity"));
                }
            }
            return m("id", rest.get("id"), "title", rest.get("title"), "restaurantType", rest.get("restaurantType"),
                    "imageUrl", rest.get("imageUrl"), "carouselImages", values(rest, "carouselImages"),
                    "favorite", Store.favorite(r.account, rest), "contacts", s.contacts(rest), "priceRange", rest.get("priceRange"),
                    "menuUrl", rest.get("menuUrl"), "bookTableUrl", rest.get("bookTableUrl"), "description", rest.get("description"),
                    "discountInformation", rest.get("discountInformation"), "schedule", schedule,
                    "remainingTickets", tickets, "additionalInfo", rest.get("additionalInfo"));
        });

        b.on("GET", "api/user/favorites", r -> {
            List<Map<String, Object>> favorites = new ArrayList<>();
            for (Object id : values(r.account, "favorites")) favorites.add(s.restaurant(id));
            return restaurantPage(s, favorites, r.account, r.qd("lat"), r.qd("lon"), Integer.parseInt(r.q("page")));
        });

        b.on("POST", "api/user/favorites/*", r -> {
            Object id = s.restaurant(r.p(0)).get("id");
            if (!Store.favorite(r.account, s.restaurant(id))) values(r.account, "favorites").add(id);
            return null;
        });

        b.on("DELETE", "api/user/favorites/*", r -> {
            Object id = s.restaurant(r.p(0)).get("id");
            values(r.account, "favorites").removeIf(f -> n(f) == n(id));
            return null;
        });

        b.on("GET", "api/news", r -> {
            List<Map<String, Object>> news = new ArrayList<>(s.list("news"));
            news.sort(Comparator.comparingLong(item -> -n(item.get("date"))));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> item : news) {
                items.add(m("id", item.get("id"), "title", item.get("title"), "shortDescription", item.get("shortDescription"), "date", item.get("date")));
            }
            int page = Integer.parseInt(r.q("page"));
            return m("lastPage", page * 10 >= items.size(), "items", page(items, page, 10));
        });

        b.on("GET", "api/news/*", r -> {
            Map<String, Object> item = get(s.list("news"), "id", r.p(0), "The news item");
            return m("title", item.get("title"), "htmlContent", item.get("htmlContent"), "imageUrl", item.get("imageUrl"));
        });

        b.on("GET", "api/tickets/*", r -> {
            Map<String, Object> t = get(s.list("diningTickets"), "id", r.p(0), "The ticket");
            return m("id", t.get("id"), "imageUrl", t.get("imageUrl"), "title", t.get("title"), "description", t.get("description"),
                    "pricePerTicket", s.money(n(t.get("priceInCents"))), "menu", t.get("menu"),
                    "availableRestaurants", ticketRestaurants(s, t, null));
        });
    }

    private static long version(String v) {
        long value = 0;
        String[] parts = (v == null ? "0" : v).split("\\.");
        for (int i = 0; i < 3; i++) value = value * 1000 + (i < parts.length ? Long.parseLong(parts[i].replaceAll("\\D", "0")) : 0);
        return value;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> restaurantContent(Map<String, Object> rest, Map<String, Object> account) {
        List<Object> discounts = new ArrayList<>();
        for (Map<String, Object> d : list(rest, "discounts")) {
            discounts.add(m("type", d.get("type"), "value", Math.round(((Number) d.get("value")).doubleValue())));
        }
        return m("type", "restaurant", "title", rest.get("title"), "description", rest.get("restaurantType"),
                "imageUrl", rest.get("imageUrl"), "discount", discounts, "favorite", Store.favorite(account, rest),
                "navigateTo", m("restaurantId", str(rest.get("id"))), "hasTakeout", bool(rest.get("takeaway")));
    }

    private static Object restaurantPage(Store s, List<Map<String, Object>> found, Map<String, Object> account,
                                         Double lat, Double lon, int page) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> rest : page(found, page, 10)) items.add(s.restaurantItem(rest, account, lat, lon));
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> rest : found) ids.add(str(rest.get("id")));
        return m("isSuccess", true, "page", page, "hash", Integer.toHexString(ids.hashCode()), "restaurants", items,
                "lastPage", page * 10 >= found.size());
    }

    /** The restaurants that pass the search filters, nearest first when a place is given, else by name. */
    private static List<Map<String, Object>> search(Store s, Req r, boolean withText) {
        String text = withText && r.q("query") != null ? r.q("query").trim().toLowerCase() : "";
        Double lat = r.qd("lat"), lon = r.qd("lon"), min = r.qd("min-km"), max = r.qd("max-km");
        List<String> categories = r.qs("restaurant-categories[]"), prices = r.qs("amount[]"), menus = r.qs("menu-type[]");
        List<Object> section = r.q("discover-section") == null ? null
                : values(get(s.list("sections"), "id", r.q("discover-section"), "The section"), "restaurants");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> rest : s.list("restaurants")) {
            Map<String, Object> a = map(rest.get("address"));
            String words = (rest.get("title") + " " + rest.get("restaurantType") + " " + a.get("street") + " " + a.get("city")).toLowerCase();
            Double km = Store.km(rest, lat, lon);
            if (!words.contains(text)) continue;
            if (section != null && section.stream().noneMatch(id -> n(id) == n(rest.get("id")))) continue;
            if (!categories.isEmpty() && values(rest, "categories").stream().noneMatch(c -> categories.contains(str(c)))) continue;
            if (!prices.isEmpty() && !prices.contains(str(rest.get("priceRange")))) continue;
            if (!menus.isEmpty() && values(rest, "menuTypes").stream().noneMatch(menus::contains)) continue;
            if ("1".equals(r.q("only-discount")) && list(rest, "discounts").isEmpty()) continue;
            if ("1".equals(r.q("only-takeaway")) && !bool(rest.get("takeaway"))) continue;
            if (km != null && ((min != null && km < min) || (max != null && km > max))) continue;
            found.add(rest);
        }
        found.sort(lat != null && lon != null
                ? Comparator.comparingDouble(rest -> Store.km(rest, lat, lon) == null ? Double.MAX_VALUE : Store.km(rest, lat, lon))
                : Comparator.comparing(rest -> String.valueOf(rest.get("title"))));
        return found;
    }

    static List<TicketOption> options(Store s) {
        List<TicketOption> all = new ArrayList<>();
        for (Map<String, Object> t : s.list("diningTickets")) for (Map<String, Object> o : list(t, "options")) all.add(new TicketOption(t, o));
        return all;
    }

    static TicketOption option(Store s, Object restaurantTicketId) {
        for (TicketOption t : options(s)) if (n(t.option().get("restaurantTicketId")) == n(restaurantTicketId)) return t;
        throw Backend.fail(404, "The ticket was not found");
    }

    /** A ticket's restaurants with their dates and times: the open ones, or only the given option. */
    static List<Object> ticketRestaurants(Store s, Map<String, Object> ticket, Object onlyOption) {
        Map<Object, Map<Long, List<Object>>> byRestaurant = new LinkedHashMap<>();
        for (Map<String, Object> o : list(ticket, "options")) {
            boolean open = n(o.get("time")) > now() && n(o.get("quantity")) > 0;
            if (onlyOption == null ? !open : n(o.get("restaurantTicketId")) != n(onlyOption)) continue;
            long time = n(o.get("time"));
            byRestaurant.computeIfAbsent(n(o.get("restaurantId")), k -> new LinkedHashMap<>())
                    .computeIfAbsent(time - time % 86400, k -> new ArrayList<>())
                    .add(m("restaurantTicketId", o.get("restaurantTicketId"), "time", time, "availableQuantity", o.get("quantity"),
                            "minimumToBuy", o.get("minimumToBuy"), "validTo", o.get("validTo")));
        }
        List<Object> restaurants = new ArrayList<>();
        byRestaurant.forEach((id, days) -> {
            Map<String, Object> rest = s.restaurant(id);
            List<Object> dates = new ArrayList<>();
            days.forEach((day, times) -> dates.add(m("day", day, "availableTimeOptions", times)));
            restaurants.add(m("id", rest.get("id"), "title", rest.get("title"), "restaurantType", rest.get("restaurantType"),
                    "imageUrl", rest.get("imageUrl"), "carouselImages", values(rest, "carouselImages"), "contacts", s.contacts(rest),
                    "priceRange", rest.get("priceRange"), "availableDateOptions", dates));
        });
        return restaurants;
    }
}
