// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;
import apiserver.Store.Account;

import static apiserver.ApiServer.route;
import static apiserver.ApiServer.store;
import static apiserver.Store.MINUTE;
import static apiserver.Store.bool;
import static apiserver.Store.child;
import static apiserver.Store.num;
import static apiserver.Store.obj;
import static apiserver.Store.objects;
import static apiserver.Store.str;

/**
 * Config, languages, cities, locations, categories, treatments, therapists with their reviews, and the
 * availability rules: a therapist works her seed hours each day in her cities, takes one booking at a
 * time and can't be booked less than an hour ahead.
 */
final class CatalogHandler {
    static final long LEAD_TIME = 60 * MINUTE;
    static final int SLOT_STEP_MINS = 30;
    private static final String[][] TIME_RANGES = {{"morning", "Morning", "6", "12"}, {"afternoon", "Afternoon", "12", "17"},
            {"evening", "Evening", "17", "23"}};

    private CatalogHandler() {
    }

    /** The picture served for a therapist, a treatment or a country's flag (the app builds these URLs from its base URL): a plain square PNG. */
    private static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGM4MbuaJMQwqmFUw/DVAABq9N4QcBT+5gAAAABJRU5ErkJggg==");

    static void register() {
        route("GET", "/workers/{id}/image/square", r -> PICTURE);
        route("GET", "/specialities/{id}/image", r -> PICTURE);
        route("GET", "/countries/{id}/image", r -> PICTURE);
        route("GET", "/config", r -> obj("configs", store.list("configs")));
        route("GET", "/languages", r -> obj("languages", store.list("languages")));
        route("GET", "/cities", CatalogHandler::cities);
        route("GET", "/search/location/typeahead", CatalogHandler::typeahead);
        route("GET", "/search/location/validate", CatalogHandler::validateLocation);
        route("GET", "/v3/categories", r -> obj("categories", categories(null, cityOf(r.q("serviceArea_id")))));
        route("GET", "/v4/categories", r -> obj("categories", categories(null, basketCity(r))));
        route("GET", "/v4/categories/{stub}", r -> obj("category", category(store.need("categories", r.v("stub")), basketCity(r))));
        route("GET", "/v4/categories/{stub}/sub-categories", r -> obj("categories", categories(r.v("stub"), basketCity(r))));
        route("GET", "/v4/categories/{stub}/specialities", CatalogHandler::specialities);
        route("GET", "/v4/categories/{stub}/workers", CatalogHandler::categoryWorkers);
        route("GET", "/v2/specialities/{stub}", r -> obj("speciality", categorySpeciality(store.need("specialities", r.v("stub")), r.userOrNull())));
        route("GET", "/v2/specialities/{stub}/durations", CatalogHandler::specialityDurations);
        route("GET", "/workers/summaries", CatalogHandler::summaries);
        route("GET", "/workers/time-range-options", r -> obj("filter", timeRangeFilter()));
        route("GET", "/workers/by-stub/{stub}", r -> obj("worker", therapist(store.need("workers", r.v("stub")), r.userOrNull(), null)));
        route("GET", "/workers/{id}", r -> {
            JsonObject w = store.need("workers", r.vl("id"));
            String area = r.q("serviceAreaContext");
            return obj("worker", therapist(w, r.userOrNull(), area == null ? null : Store.servesCity(w, area)));
        });
        route("GET", "/workers/{id}/reviews", CatalogHandler::reviewsPage);
        route("GET", "/service-available-workers", CatalogHandler::availableWorkers);
        route("POST", "/search/workers/time", CatalogHandler::searchWorkersByTime);
        route("POST", "/search/workers/range", CatalogHandler::searchWorkersByPeriod);
        route("POST", "/search/slots", CatalogHandler::searchSlots);
        route("GET", "/dates", CatalogHandler::datesOld);
        route("GET", "/gift-vouchers-treatment-options", CatalogHandler::treatmentVouchers);
    }

    // ---- cities and locations

    private static Object cities(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("cities")) {
            if (!r.query.containsKey("visible") || bool(e.getAsJsonObject(), "visible")) {
                out.add(e);
            }
        }
        return obj("cities", out);
    }

    private static Object typeahead(Req r) {
        String term = r.q("term") == null ? "" : r.q("term").trim().toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonElement e : store.list("places")) {
            JsonObject p = e.getAsJsonObject();
            String text = (str(p, "address1") + " " + str(p, "postcode") + " " + str(p, "city")).toLowerCase(Locale.ROOT);
            if (!term.isEmpty() && text.contains(term)) {
                String description = str(p, "address1") + ", " + str(p, "city") + " " + str(p, "postcode");
                results.add(obj("id", str(p, "id"), "result_id", str(p, "id"), "source", "places", "resultSource", "places",
                        "description", description, "address1", str(p, "address1"), "postcode", str(p, "postcode")));
            }
        }
        return obj("results", results);
    }

    /** 200 with the city, country, currency and service area; 422 (the same shape, no area) when nobody serves it. */
    private static Object validateLocation(Req r) {
        String id = r.q("result_id");
        String source = r.q("resultSource");
        if (id == null) {
            throw new ApiError(422, "missing_result_id", "result_id is required");
        }
        JsonObject place;
        if ("latlng".equals(source)) {
            String[] ll = id.split(",");
            if (ll.length != 2) {
                throw new ApiError(422, "invalid_latlng", "result_id must be lat,lng");
            }
            place = store.placeAt(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
        } else {
            place = store.find("places", id);
            if (place == null) {
                throw new ApiError(404, "location_not_found", "Unknown location " + id);
            }
        }
        JsonObject city = store.cityAt(num(place, "lat"), num(place, "lng"));
        JsonObject search = obj("term", str(place, "address1"), "result_id", id, "resultSource", source,
                "lat", num(place, "lat"), "lng", num(place, "lng"));
        JsonObject formatted = obj("address1", str(place, "address1"), "city", str(place, "city"),
                "postcode", str(place, "postcode"), "lat", num(place, "lat"), "lng", num(place, "lng"));
        if (city == null) {
            JsonObject body = obj("search", search, "formatted", formatted);
            throw new ApiError(422, "location_not_serviced", "We don't serve this location yet", body);
        }
        return locationJson(city, search, formatted);
    }

    static JsonObject locationJson(JsonObject city, JsonObject search, JsonObject formatted) {
        JsonObject country = store.find("countries", str(city, "country_id"));
        return obj("city", city, "country", country, "currency", store.find("currencies", str(country, "currency_id")),
                "formatted", formatted, "search", search,
                "serviceArea", obj("id", str(city, "id"), "name", str(city, "name"), "city_id", str(city, "id"),
                        "country_id", str(city, "country_id"), "timezone", str(city, "timezone")), "success", true);
    }

    // ---- categories and treatments

    private static String cityOf(String id) {
        return id == null || store.find("cities", id) == null ? null : id;
    }

    /** The city of the signed-in user's basket address, else of her home city. */
    static String basketCity(Req r) {
        Account a = r.userOrNull();
        if (a == null) {
            return null;
        }
        return a.basket != null && a.basket.addressId != null ? BasketHandler.addressCity(a) : a.cityId;
    }

    static List<JsonObject> specialitiesOf(String categoryStub) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("specialities")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject cat = store.find("categories", str(s, "category"));
            if (str(s, "category").equals(categoryStub) || (cat != null && categoryStub.equals(str(cat, "parent")))) {
                list.add(s);
            }
        }
        return list;
    }

    static boolean servedIn(JsonObject speciality, String cityId) {
        for (JsonElement e : store.list("workers")) {
            JsonObject w = e.getAsJsonObject();
            if (Store.offers(w, speciality.get("id").getAsLong()) && Store.servesCity(w, cityId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray categories(String parent, String cityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            boolean underParent = parent == null ? !c.has("parent") : parent.equals(str(c, "parent"));
            if (underParent && specialitiesOf(str(c, "stub")).stream().anyMatch(s -> servedIn(s, cityId))) {
                out.add(category(c, cityId));
            }
        }
        return out;
    }

    static JsonObject category(JsonObject c, String cityId) {
        double from = Double.MAX_VALUE;
        for (JsonObject s : specialitiesOf(str(c, "stub"))) {
            for (JsonObject d : objects(s, "durations")) {
                from = Math.min(from, num(d, "price"));
            }
        }
        JsonObject out = c.deepCopy();
        out.remove("parent");
        if (from < Double.MAX_VALUE) {
            out.addProperty("fromPricing", "From " + store.money(from, cityId));
        }
        return out;
    }

    private static Object specialities(Req r) {
        JsonObject cat = store.need("categories", r.v("stub"));
        String cityId = basketCity(r);
        JsonArray groups = new JsonArray();
        JsonArray list = new JsonArray();
        List<String> stubs = new ArrayList<>();
        if ("categories".equals(str(cat, "childType"))) {
            for (JsonElement e : store.list("categories")) {
                if (str(cat, "stub").equals(str(e.getAsJsonObject(), "parent"))) {
                    stubs.add(str(e.getAsJsonObject(), "stub"));
                }
            }
        } else {
            stubs.add(str(cat, "stub"));
        }
        for (String stub : stubs) {
            JsonArray ids = new JsonArray();
            for (JsonObject s : specialitiesOf(stub)) {
                if (servedIn(s, cityId)) {
                    ids.add(s.get("id"));
                    list.add(categorySpeciality(s, r.userOrNull()));
                }
            }
            JsonObject group = store.need("categories", stub);
            groups.add(obj("id", str(group, "id"), "title", str(group, "name"), "hasArtwork", true, "speciality_ids", ids));
        }
        return obj("groups", groups, "specialities", list);
    }

    static JsonObject categorySpeciality(JsonObject s, Account a) {
        boolean inBasket = a != null && a.basket != null && a.basket.has(s.get("id").getAsLong());
        String blocked = a != null && a.basket != null && !inBasket ? a.basket.blockReason(s) : null;
        JsonArray contents = new JsonArray();
        objects(s, "contents").forEach(contents::add);
        return obj("id", s.get("id"), "stub", str(s, "stub"), "imageUrl", str(s, "imageUrl"), "name", str(s, "name"),
                "subTitle", str(s, "subTitle"), "descriptionShort", str(s, "descriptionShort"),
                "parentCategoryStub", str(s, "category"), "isInBasket", inBasket, "addToBasketBlockReason", blocked,
                "isCouplesEnabled", bool(s, "isCouplesEnabled"), "contents", contents);
    }

    private static Object specialityDurations(Req r) {
        JsonObject s = store.need("specialities", r.v("stub"));
        Account a = r.userOrNull();
        Long selected = a != null && a.basket != null ? a.basket.durationOf(s.get("id").getAsLong()) : null;
        return obj("durations", durationOptions(s, selected, basketCity(r)));
    }

    static JsonArray durationOptions(JsonObject s, Long selectedId, String cityId) {
        JsonArray out = new JsonArray();
        double base = selectedId == null ? 0 : num(store.duration(s, selectedId), "price");
        for (JsonObject d : objects(s, "durations")) {
            double price = num(d, "price");
            out.add(obj("id", d.get("id"), "name", str(d, "name"), "isRecommendedOption", bool(d, "recommended"),
                    "isAvailable", true, "isSelected", selectedId != null && selectedId == d.get("id").getAsLong(),
                    "localisedFromPrice", "From " + store.money(price, cityId),
                    "localisedDeltaPrice", selectedId == null ? null : (price >= base ? "+" : "-") + store.money(Math.abs(price - base), cityId),
                    "localisedExactPrice", store.money(price, cityId)));
        }
        return out;
    }

    /** A models.Treatment for a seed speciality; its durations as TreatmentOptions. */
    static JsonObject treatment(JsonObject s, String cityId) {
        JsonArray durations = new JsonArray();
        double from = Double.MAX_VALUE;
        for (JsonObject d : objects(s, "durations")) {
            durations.add(treatmentOption(d));
            from = Math.min(from, num(d, "price"));
        }
        JsonArray contents = new JsonArray();
        for (JsonObject c : objects(s, "contents")) {
            contents.add(obj("title", str(c, "title"), "body", str(c, "body"), "imgURL", str(c, "imageUrl"), "type", str(c, "type")));
        }
        return obj("id", s.get("id"), "name", str(s, "name"), "descriptionShort", str(s, "descriptionShort"),
                "gridLabel", str(s, "subTitle"), "durationPickerTitle", "Choose a duration",
                "fromPriceLabel", "From " + store.money(from, cityId), "durations", durations, "contents", contents,
                "showParallelOption", bool(s, "isCouplesEnabled"), "vertical_id", str(s, "category"),
                "type", bool(s, "isDigital") ? "digital" : "speciality",
                "canInviteFriends", bool(s, "isCouplesEnabled"));
    }

    static JsonObject treatmentOption(JsonObject d) {
        return obj("id", d.get("id"), "name", str(d, "name"), "price", num(d, "price"), "total", num(d, "price"),
                "duration", (int) num(d, "minutes"));
    }

    private static Object treatmentVouchers(Req r) {
        String cityId = cityOf(r.q("city_id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonObject s : specialitiesOf(str(c, "stub"))) {
                if (str(s, "category").equals(str(c, "stub")) && servedIn(s, cityId)) {
                    for (JsonObject d : objects(s, "durations")) {
                        options.add(obj("name", str(s, "name") + " " + str(d, "name"), "value", num(d, "price"), "speciality_id", s.get("id")));
                    }
                }
            }
            if (!options.isEmpty()) {
                out.add(obj("categoryName", str(c, "name"), "options", options));
            }
        }
        return out;
    }

    // ---- therapists and reviews

    static List<JsonObject> reviews(long workerId) {
        return store.reviews.computeIfAbsent(workerId, id -> {
            List<JsonObject> list = new ArrayList<>();
            long now = Store.now();
            for (JsonObject rv : objects(store.need("workers", id), "reviews")) {
                JsonObject s = store.find("specialities", rv.get("speciality").getAsLong());
                list.add(obj("id", "rv" + store.nextId(), "rating", rv.get("rating"), "content", str(rv, "content"),
                        "specialityName", str(s, "name"), "speciality_id", rv.get("speciality"),
                        "createdAt", Store.iso(now - (long) num(rv, "daysAgo") * Store.DAY), "createdAtMs", now - (long) num(rv, "daysAgo") * Store.DAY));
            }
            return list;
        });
    }

    static double rating(long workerId) {
        List<JsonObject> list = reviews(workerId);
        return list.isEmpty() ? 0 : Store.round(list.stream().mapToDouble(x -> num(x, "rating")).average().orElse(0));
    }

    static String favouriteId(Account a, String type, long typeId) {
        if (a != null) {
            for (JsonObject f : a.favourites) {
                if (type.equals(str(f, "type")) && num(f, "type_id") == typeId) {
                    return str(f, "id");
                }
            }
        }
        return null;
    }

    /** A models.Therapist; available tells whether she is free for the given window (null: in general). */
    static JsonObject therapist(JsonObject w, Account a, Boolean available) {
        long id = w.get("id").getAsLong();
        String cityId = a == null ? null : a.cityId;
        JsonArray specialities = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("specialities")) {
            specialities.add(treatment(store.need("specialities", e.getAsLong()), cityId));
        }
        JsonArray languages = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("languages")) {
            languages.add(store.need("languages", e.getAsString()));
        }
        List<JsonObject> reviews = reviews(id);
        JsonArray breakdown = new JsonArray();
        for (int stars = 5; stars >= 1; stars--) {
            final int s = stars;
            breakdown.add(obj("rating", s, "count", reviews.stream().filter(x -> num(x, "rating") == s).count()));
        }
        JsonArray promoted = new JsonArray();
        reviews.stream().filter(x -> num(x, "rating") >= 4).limit(3).forEach(promoted::add);
        long bookings = 0;
        long lastBooked = 0;
        for (JsonObject o : store.orders.values()) {
            for (JsonObject item : objects(o, "items")) {
                if (num(item, "worker_id") == id && !bool(item, "isCancelled")) {
                    bookings++;
                    if (a != null && num(o, "user_id") == a.id) {
                        lastBooked = Math.max(lastBooked, (long) num(item, "startsAtMs"));
                    }
                }
            }
        }
        return obj("id", id, "name", str(w, "name"), "bio", str(w, "bio"), "bioShort", str(w, "bioShort"),
                "rating", rating(id), "available", available == null || available, "male", bool(w, "male"),
                "experience", str(w, "experience"), "lastBooked", lastBooked == 0 ? null : Store.iso(lastBooked),
                "numberOfBookings", bookings, "numberOfRatings", reviews.size(), "vertical_id", str(store.need("specialities", w.getAsJsonArray("specialities").get(0).getAsLong()), "category"),
                "profileShareUrl", "https://example.test/therapists/" + str(w, "stub"), "specialities", specialities,
                "languages", languages, "ratingsBreakdown", breakdown, "promotedReviews", promoted,
                "portfolio", obj("images", new JsonArray(), "otherImagesCount", 0),
                "transportOptions", obj("defaultTransportType_id", w.has("transport") ? str(w, "transport") : "public-transport"),
                "favourite_id", favouriteId(a, "worker", id));
    }

    private static Object reviewsPage(Req r) {
        long id = store.need("workers", r.vl("id")).get("id").getAsLong();
        List<JsonObject> list = new ArrayList<>(reviews(id));
        String speciality = r.q("specialityId");
        if (speciality != null && !speciality.isEmpty()) {
            list.removeIf(x -> num(x, "speciality_id") != Double.parseDouble(speciality));
        }
        String order = r.q("order") == null ? "createdAt-" : r.q("order");
        list.sort((x, y) -> switch (order) {
            case "rating" -> Double.compare(num(x, "rating"), num(y, "rating"));
            case "rating-" -> Double.compare(num(y, "rating"), num(x, "rating"));
            case "createdAt" -> Double.compare(num(x, "createdAtMs"), num(y, "createdAtMs"));
            default -> Double.compare(num(y, "createdAtMs"), num(x, "createdAtMs"));
        });
        int offset = Math.max(0, r.qi("offset", 0));
        int limit = Math.max(0, r.qi("limit", 20));
        JsonArray out = new JsonArray();
        list.stream().skip(offset).limit(limit).forEach(out::add);
        return obj("reviews", out);
    }

    private static Object summaries(Req r) {
        Account a = r.userOrNull();
        JsonArray out = new JsonArray();
        for (String idText : r.qs("worker_ids")) {
            JsonObject w = store.find("workers", idText);
            if (w == null) {
                continue;
            }
            long id = w.get("id").getAsLong();
            String fav = favouriteId(a, "worker", id);
            out.add(obj("id", id, "name", str(w, "name"), "experience", str(w, "experience"),
                    "rating", String.format(Locale.UK, "%.1f", rating(id)), "ratingCount", reviews(id).size(),
                    "isNew", num(w, "createdDaysAgo") < 60, "isFavourite", fav != null, "favourite_id", fav));
        }
        return obj("workerSummaries", out);
    }

    static JsonObject timeRangeFilter() {
        JsonArray options = new JsonArray();
        for (String[] t : TIME_RANGES) {
            options.add(obj("key", t[0], "label", t[1]));
        }
        return obj("key", "timeRange", "options", options);
    }

    /** The basket's therapists: those who do every treatment in it, in its city, free at its time if one is set. */
    private static Object availableWorkers(Req r) {
        Account a = r.user();
        BasketHandler.Basket b = BasketHandler.basket(a, r.q("appointment_id"));
        return availableWorkersJson(a, b, eligibleForBasket(a, b, null));
    }

    private static Object categoryWorkers(Req r) {
        Account a = r.user();
        BasketHandler.Basket b = BasketHandler.basket(a, r.q("appointment_id"));
        List<JsonObject> workers = eligibleForBasket(a, b, r.q("filter"));
        List<Long> categorySpecialities = new ArrayList<>();
        specialitiesOf(store.need("categories", r.v("stub")).get("stub").getAsString())
                .forEach(s -> categorySpecialities.add(s.get("id").getAsLong()));
        workers.removeIf(w -> categorySpecialities.stream().noneMatch(id -> Store.offers(w, id)));
        return availableWorkersJson(a, b, workers);
    }

    private static JsonObject availableWorkersJson(Account a, BasketHandler.Basket b, List<JsonObject> workers) {
        JsonArray ids = new JsonArray();
        workers.forEach(w -> ids.add(w.get("id")));
        JsonArray services = new JsonArray();
        String cityId = BasketHandler.addressCity(a);
        for (BasketHandler.Service s : b.services) {
            services.add(obj("id", s.id, "localisedSpecialityName", str(s.speciality(), "name"),
                    "localisedDurationName", str(s.duration(), "name"), "price", store.money(s.price(), cityId)));
        }
        return obj("worker_ids", ids, "services", services, "selectedWorker_id", b.workerId,
                "requiresWorkerSelection", b.workerId == null && !b.services.isEmpty());
    }

    static List<JsonObject> eligibleForBasket(Account a, BasketHandler.Basket b, String filter) {
        String cityId = BasketHandler.addressCity(a);
        List<Long> specialities = new ArrayList<>();
        b.services.forEach(s -> specialities.add(s.specialityId));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : workersFor(specialities, cityId)) {
            long id = w.get("id").getAsLong();
            if (b.startsAt != null && !free(id, b.startsAt, b.startsAt + b.minutes() * MINUTE, Set.of())) {
                continue;
            }
            if (!fitsFilter(w, filter)) {
                continue;
            }
            out.add(w);
        }
        return out;
    }

    /** The therapist filter the app sends: "key_option" entries joined by ", " (timeRange_morning, isMale_1). */
    private static boolean fitsFilter(JsonObject w, String filter) {
        for (String entry : filter == null ? new String[0] : filter.split(",")) {
            String[] kv = entry.trim().split("_", 2);
            if (kv.length == 2 && (kv[0].equals("timeRange") && !worksInRange(w, kv[1])
                    || kv[0].equals("isMale") && bool(w, "male") != kv[1].equals("1"))) {
                return false;
            }
        }
        return true;
    }

    private static boolean worksInRange(JsonObject w, String key) {
        for (String[] t : TIME_RANGES) {
            if (t[0].equals(key)) {
                JsonArray hours = w.getAsJsonArray("hours");
                return hours.get(0).getAsInt() < Integer.parseInt(t[3]) && hours.get(1).getAsInt() > Integer.parseInt(t[2]);
            }
        }
        return true;
    }

    static List<JsonObject> workersFor(Collection<Long> specialityIds, String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("workers")) {
            JsonObject w = e.getAsJsonObject();
            if (Store.servesCity(w, cityId) && specialityIds.stream().allMatch(id -> Store.offers(w, id))) {
                out.add(w);
            }
        }
        return out;
    }

    // ---- availability

    static ZoneId zone(String cityId) {
        return ZoneId.of(str(store.city(cityId), "timezone"));
    }

    /** True when the therapist works the whole window and no booking of hers overlaps it. */
    static boolean free(long workerId, long start, long end, Set<Long> ignoreItems) {
        if (start < Store.now() + LEAD_TIME) {
            return false;
        }
        return works(store.need("workers", workerId), start, end) && !busy(workerId, start, end, ignoreItems);
    }

    /** True when the window lies within the therapist's hours of its day (in one of her cities). */
    static boolean works(JsonObject w, long start, long end) {
        boolean works = false;
        for (JsonElement c : w.getAsJsonArray("cities")) {
            ZonedDateTime s = Instant.ofEpochMilli(start).atZone(zone(c.getAsString()));
            ZonedDateTime dayStart = s.toLocalDate().atStartOfDay(s.getZone());
            JsonArray hours = w.getAsJsonArray("hours");
            works |= start >= dayStart.plusHours(hours.get(0).getAsInt()).toInstant().toEpochMilli()
                    && end <= dayStart.plusHours(hours.get(1).getAsInt()).toInstant().toEpochMilli();
        }
        return works;
    }

    /** True when a booking of the therapist (other than the ignored items) overlaps the window. */
    static boolean busy(long workerId, long start, long end, Set<Long> ignoreItems) {
        for (JsonObject o : store.orders.values()) {
            for (JsonObject item : objects(o, "items")) {
                if (num(item, "worker_id") == workerId && !bool(item, "isCancelled") && !ignoreItems.contains(item.get("id").getAsLong())
                        && num(item, "startsAtMs") < end && num(item, "endsAtMs") > start) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The slot starts of one local day, every half hour from 06:00 to 22:30. */
    static List<Long> slotStarts(LocalDate day, ZoneId zone) {
        List<Long> out = new ArrayList<>();
        ZonedDateTime t = day.atTime(6, 0).atZone(zone);
        while (t.getHour() < 23 && t.toLocalDate().equals(day)) {
            out.add(t.toInstant().toEpochMilli());
            t = t.plusMinutes(SLOT_STEP_MINS);
        }
        return out;
    }

    /** A worker (the given one, else any who does all the treatments) free for minutes from start; null if none. */
    static JsonObject freeWorker(List<Long> specialityIds, Long workerId, String cityId, long start, int minutes, Set<Long> ignore) {
        for (JsonObject w : workersFor(specialityIds, cityId)) {
            long id = w.get("id").getAsLong();
            if ((workerId == null || workerId == id) && free(id, start, start + minutes * MINUTE, ignore)) {
                return w;
            }
        }
        return null;
    }

    // ---- the older search endpoints (SearchSlotsRequest, SearchTherapistsFor*Request)

    /** The specialities, durations and chosen workers of a search matrix: one list per parallel therapist. */
    private static List<List<JsonObject>> matrix(JsonObject body) {
        List<List<JsonObject>> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : child(body, "matrix").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
            out.add(list);
        }
        if (out.isEmpty()) {
            throw new ApiError(422, "empty_basket", "Choose a treatment first");
        }
        return out;
    }

    private static String locationCity(JsonObject body) {
        JsonObject loc = child(body, "location");
        String id = str(loc, "serviceArea_id") != null ? str(loc, "serviceArea_id") : str(loc, "city_id");
        if (id != null && store.find("cities", id) != null) {
            return id;
        }
        JsonObject c = loc.has("lat") ? store.cityAt(num(loc, "lat"), num(loc, "lng")) : null;
        return c == null ? "london" : str(c, "id");
    }

    /** Per parallel therapist: the free worker for the window (or only working then, hoursOnly), or null. */
    private static List<JsonObject> matrixWorkers(List<List<JsonObject>> matrix, String cityId, long start, Set<Long> ignore,
            boolean hoursOnly) {
        List<JsonObject> chosen = new ArrayList<>();
        Set<Long> taken = new HashSet<>();
        for (List<JsonObject> items : matrix) {
            List<Long> specialities = new ArrayList<>();
            int minutes = 0;
            Long worker = null;
            for (JsonObject item : items) {
                JsonObject s = store.need("specialities", (long) num(item, "speciality"));
                specialities.add(s.get("id").getAsLong());
                minutes += (int) num(store.duration(s, (long) num(item, "duration_id")), "minutes");
                worker = item.has("worker_id") && !item.get("worker_id").isJsonNull() ? Long.valueOf(item.get("worker_id").getAsLong()) : worker;
            }
            JsonObject found = null;
            for (JsonObject w : workersFor(specialities, cityId)) {
                long id = w.get("id").getAsLong();
                if (!taken.contains(id) && (worker == null || worker == id) && (hoursOnly ? works(w, start, start + minutes * MINUTE)
                        : free(id, start, start + minutes * MINUTE, ignore))) {
                    found = w;
                    break;
                }
            }
            if (found != null) {
                taken.add(found.get("id").getAsLong());
            }
            chosen.add(found);
        }
        return chosen;
    }

    private static double matrixPrice(List<List<JsonObject>> matrix) {
        double total = 0;
        for (List<JsonObject> items : matrix) {
            for (JsonObject item : items) {
                total += num(store.duration(store.need("specialities", (long) num(item, "speciality")), (long) num(item, "duration_id")), "price");
            }
        }
        return total;
    }

    private static Object searchSlots(Req r) {
        JsonObject body = r.json();
        List<List<JsonObject>> matrix = matrix(body);
        String cityId = locationCity(body);
        JsonObject date = child(body, "date");
        ZoneId zone = str(date, "timezone") != null ? ZoneId.of(str(date, "timezone")) : zone(cityId);
        LocalDate day = Instant.ofEpochMilli(Store.parseTime(date.get("day"))).atZone(zone).toLocalDate();
        Set<Long> ignore = new HashSet<>();
        if (body.has("excludeOrderItem_ids") && body.get("excludeOrderItem_ids").isJsonArray()) {
            body.getAsJsonArray("excludeOrderItem_ids").forEach(e -> ignore.add(e.getAsLong()));
        }
        double price = matrixPrice(matrix);
        JsonArray slots = new JsonArray();
        boolean any = false;
        for (long start : slotStarts(day, zone)) {
            // The slots follow the hours of the chosen therapists, else of those who do the treatments.
            if (matrixWorkers(matrix, cityId, start, ignore, true).contains(null)) {
                continue;
            }
            boolean available = matrixWorkers(matrix, cityId, start, ignore, false).stream().allMatch(w -> w != null);
            any |= available;
            ZonedDateTime t = Instant.ofEpochMilli(start).atZone(zone);
            slots.add(obj("start", start / 1000, "name", String.format("%02d:%02d", t.getHour(), t.getMinute()),
                    "start_hour", t.getHour(), "start_minute", t.getMinute(), "available", available,
                    "price", obj("total", price, "feeAmount", 0, "type", "standard", "matrixItem", price, "combined", price)));
        }
        return obj("slots", slots, "canRequestToBook", !any);
    }

    /** The next two weeks, each day available when some slot fits the treatments (GetDatesRequest's lists). */
    private static Object datesOld(Req r) {
        String cityId = cityOf(r.q("serviceArea")) == null ? "london" : r.q("serviceArea");
        String[] specialities = (r.q("speciality_id") == null ? "" : r.q("speciality_id")).split(",");
        String[] durations = (r.q("duration_id") == null ? "" : r.q("duration_id")).split(",");
        String[] workers = r.q("workers") == null ? new String[0] : r.q("workers").split(",");
        JsonObject matrix = new JsonObject();
        for (int i = 0; i < specialities.length && !specialities[i].isBlank(); i++) {
            JsonObject item = obj("speciality", Long.parseLong(specialities[i].trim()), "duration_id", Long.parseLong(durations[i].trim()),
                    "worker_id", i < workers.length && !workers[i].isBlank() ? Long.parseLong(workers[i].trim()) : null);
            String key = workers.length > 1 ? "matrixItem" + (i + 1) : "matrixItem";
            if (!matrix.has(key)) {
                matrix.add(key, new JsonArray());
            }
            matrix.getAsJsonArray(key).add(item);
        }
        List<List<JsonObject>> items = matrix(obj("matrix", matrix));
        ZoneId zone = zone(cityId);
        JsonArray out = new JsonArray();
        LocalDate today = Instant.ofEpochMilli(Store.now()).atZone(zone).toLocalDate();
        for (int d = 0; d < 14; d++) {
            LocalDate day = today.plusDays(d);
            boolean available = slotStarts(day, zone).stream()
                    .anyMatch(t -> matrixWorkers(items, cityId, t, Set.of(), false).stream().allMatch(w -> w != null));
            out.add(obj("iso", Store.iso(day.atStartOfDay(zone).toInstant().toEpochMilli()), "available", available));
        }
        return obj("dates", out);
    }

    private static Object searchWorkersByTime(Req r) {
        JsonObject body = r.json();
        List<List<JsonObject>> matrix = matrix(body);
        String cityId = locationCity(body);
        long start = Store.parseTime(child(body, "range").get("start"));
        Account a = r.userOrNull();
        // Every therapist who does the first person's treatments, free or not, marked by whether she is free then.
        List<Long> specialities = new ArrayList<>();
        matrix.get(0).forEach(item -> specialities.add((long) num(item, "speciality")));
        int minutes = 0;
        for (JsonObject item : matrix.get(0)) {
            minutes += (int) num(store.duration(store.need("specialities", (long) num(item, "speciality")), (long) num(item, "duration_id")), "minutes");
        }
        JsonArray workers = new JsonArray();
        JsonArray freeWorkers = new JsonArray();
        String name = str(body, "name");
        for (JsonObject w : workersFor(specialities, cityId)) {
            if (name != null && !name.isBlank() && !str(w, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))
                    || !genderFits(body, w)) {
                continue;
            }
            boolean isFree = free(w.get("id").getAsLong(), start, start + minutes * MINUTE, Set.of());
            JsonObject t = therapist(w, a, isFree);
            workers.add(t);
            if (isFree) {
                freeWorkers.add(t);
            }
        }
        return obj("workers", workers, "matrixItem", obj("workers", freeWorkers), "nudges", new JsonArray());
    }

    /** The gender filter the app adds to a search (TherapistsFilterOld "isMale": 1 male, 0 female). */
    private static boolean genderFits(JsonObject body, JsonObject w) {
        return !body.has("isMale") || bool(w, "male") == (num(body, "isMale") == 1);
    }

    private static Object searchWorkersByPeriod(Req r) {
        JsonObject body = r.json();
        String cityId = locationCity(body);
        JsonObject range = child(body, "range");
        long start = range.has("start") && !range.get("start").isJsonNull() ? Store.parseTime(range.get("start")) : Store.now();
        long end = range.has("end") && !range.get("end").isJsonNull() ? Store.parseTime(range.get("end")) : start + 7 * Store.DAY;
        List<String> categories = new ArrayList<>();
        if (body.has("hasCategories") && body.get("hasCategories").isJsonArray()) {
            body.getAsJsonArray("hasCategories").forEach(e -> categories.add(e.getAsString()));
        }
        String name = str(body, "name");
        Account a = r.userOrNull();
        JsonArray workers = new JsonArray();
        for (JsonElement e : store.list("workers")) {
            JsonObject w = e.getAsJsonObject();
            long id = w.get("id").getAsLong();
            if (!Store.servesCity(w, cityId) || !genderFits(body, w)
                    || (name != null && !name.isBlank() && !str(w, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            boolean inCategory = categories.isEmpty();
            for (String c : categories) {
                inCategory |= specialitiesOf(c).stream().anyMatch(s -> Store.offers(w, s.get("id").getAsLong()));
            }
            if (!inCategory) {
                continue;
            }
            boolean any = false;
            for (long t = start - start % (SLOT_STEP_MINS * MINUTE); t < end && !any; t += SLOT_STEP_MINS * MINUTE) {
                any = free(id, t, t + 60 * MINUTE, Set.of());
            }
            workers.add(therapist(w, a, any));
        }
        return obj("workers", workers, "nudges", new JsonArray());
    }
}
