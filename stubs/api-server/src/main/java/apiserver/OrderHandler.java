// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;
import apiserver.BasketHandler.Pricing;
import apiserver.Store.Account;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.route;
import static apiserver.ApiServer.store;
import static apiserver.Store.DAY;
import static apiserver.Store.MINUTE;
import static apiserver.Store.bool;
import static apiserver.Store.child;
import static apiserver.Store.num;
import static apiserver.Store.obj;
import static apiserver.Store.objects;
import static apiserver.Store.str;

/**
 * Orders (booked appointments): the older direct booking with its price quote, lists of upcoming and
 * past ones, detail, status, cancellation with the refund rules of the cancellation policy, reschedule,
 * notes and address, tips, ratings, extensions and rebooking into the basket.
 */
final class OrderHandler {
    private OrderHandler() {
    }

    /** One treatment of an order: who does it and when it starts. */
    record Line(long specialityId, long durationId, Long workerId, long startsAt, List<Long> addons) {
    }

    static void register() {
        route("GET", "/orders", OrderHandler::list);
        route("GET", "/v3/me/home", OrderHandler::home);
        route("GET", "/orders/policy/cancellation", OrderHandler::cancellationPolicy);
        route("GET", "/orders/{id}", r -> single(order(r.user(), r.v("id"))));
        route("PUT", "/orders/{id}", OrderHandler::update);
        route("POST", "/orders/{id}/calculate-update", OrderHandler::calculateUpdate);
        route("GET", "/orders/{id}/eta", OrderHandler::eta);
        route("POST", "/orders/{id}/tip", OrderHandler::tip);
        route("POST", "/orders/{id}/rate", OrderHandler::rate);
        route("GET", "/orders/{id}/ecommerce/products", OrderHandler::products);
        route("GET", "/orders/{id}/ecommerce/basket/{basketId}", OrderHandler::ecomBasket);
        route("POST", "/orders/{id}/ecommerce/orders/calculate-create", r -> {
            JsonObject o = order(r.user(), r.v("id"));
            return obj("order", ecomOrder(r.user(), o, child(r.json(), "data")), "currency", store.currencyOfCity(str(o, "city_id")));
        });
        route("POST", "/orders/{id}/ecommerce/orders", OrderHandler::submitEcomOrder);
        route("POST", "/v4/orders/calculate-create", OrderHandler::calculateCreate);
        route("POST", "/v3/orders", OrderHandler::submit);
        route("GET", "/appointments/{id}/recommendation", r -> obj("recommendation", recommendation(order(r.user(), r.v("id")))));
        route("POST", "/appointments/{id}/clone-to-basket/from-recommendation", OrderHandler::cloneRecommendation);
        route("POST", "/appointments/{id}/{action}", OrderHandler::rebook);
        route("GET", "/appointments/{id}/services/{serviceId}/pre-treatment-extensions", OrderHandler::extensions);
        route("GET", "/appointments/{id}/services/{serviceId}/pre-treatment-extensions/{optionId}/pricing", OrderHandler::extensionPricing);
        route("POST", "/appointments/{id}/services/{serviceId}/pre-treatment-extensions", r -> extend(r, null));
        route("POST", "/appointments/{id}/services/{serviceId}/pre-treatment-extensions-3ds", r -> extend(r, Store.required(r.json(), "charge_id")));
    }

    static JsonObject order(Account a, String id) {
        for (JsonObject o : store.orders.values()) {
            if ((id.equals(str(o, "order_id")) || id.equals(str(o, "id"))) && num(o, "user_id") == a.id) {
                return o;
            }
        }
        throw new ApiError(404, "order_not_found", "No such appointment");
    }

    private static JsonObject single(JsonObject o) {
        return obj("order", view(o), "isSameSlotSelectable", !bool(o, "isCancelled") && start(o) > Store.now());
    }

    static long start(JsonObject o) {
        return (long) num(o, "startsAtMs");
    }

    static long end(JsonObject o) {
        return (long) num(o, "endsAtMs");
    }

    /** The order as the app sees it, with the parts that change with time filled in. */
    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        boolean finished = end(o) < Store.now();
        v.addProperty("isRebookable", finished && !bool(o, "isCancelled"));
        v.addProperty("showQuiet", !finished);
        return v;
    }

    // ---- creating orders

    static JsonObject item(Account a, Line line, String cityId) {
        JsonObject s = store.need("specialities", line.specialityId);
        JsonObject d = store.duration(s, line.durationId);
        JsonObject w = store.need("workers", line.workerId);
        int minutes = (int) num(d, "minutes");
        double total = num(d, "price");
        JsonArray addons = new JsonArray();
        JsonArray serviceAddons = new JsonArray();
        for (long id : line.addons) {
            JsonObject ad = store.addon(s, id);
            minutes += (int) num(ad, "minutes");
            total += num(ad, "price");
            addons.add(obj("id", id, "name", str(ad, "name"), "listItemType", "addon", "durationInMinutes", (int) num(ad, "minutes"),
                    "priceTotal", (int) num(ad, "price")));
            serviceAddons.add(obj("addon_id", id, "total", (int) num(ad, "price"), "totalBeforeDiscount", (int) num(ad, "price"),
                    "heroFee", 0, "heroFeeBeforeDiscount", 0, "urbanFee", 0, "urbanFeeBeforeDiscount", 0, "payments", new JsonArray()));
        }
        long end = line.startsAt + minutes * MINUTE;
        return obj("id", store.nextId(), "service_id", "svc" + store.nextId(), "startsAt", Store.iso(line.startsAt), "endsAt", Store.iso(end),
                "startsAtMs", line.startsAt, "endsAtMs", end, "duration", CatalogHandler.treatmentOption(d),
                "speciality", CatalogHandler.treatment(s, cityId), "worker", CatalogHandler.therapist(w, a, true), "addons", addons,
                "serviceAddons", serviceAddons, "payments", new JsonArray(), "type", "product", "total", Store.round(total), "fee", 0,
                "isCancelled", false, "duration_id", line.durationId, "speciality_id", line.specialityId, "worker_id", line.workerId);
    }

    /** Stores a booked order: its items, price, payment and the credit, referral and loyalty points it moves. */
    static JsonObject create(Account a, JsonObject address, List<Line> lines, Pricing p, JsonObject discount, JsonObject payment, String comments) {
        String cityId = str(address, "lastKnownCity_id");
        if (cityId == null) {
            throw new ApiError(422, "location_not_serviced", "Nobody serves this address");
        }
        JsonObject city = store.city(cityId);
        boolean firstBooking = store.userOrders(a).stream().noneMatch(o -> !bool(o, "isCancelled"));
        long id = store.nextId();
        JsonArray items = new JsonArray();
        long startsAt = Long.MAX_VALUE;
        long endsAt = 0;
        for (Line line : lines) {
            JsonObject item = item(a, line, cityId);
            items.add(item);
            startsAt = Math.min(startsAt, (long) num(item, "startsAtMs"));
            endsAt = Math.max(endsAt, (long) num(item, "endsAtMs"));
        }
        double credit = p.credit > 0 ? store.spendCredit(a, p.credit) : 0;
        if (discount != null && "promo-code".equals(str(discount, "type"))) {
            a.usedPromos.add(str(discount, "id"));
        }
        if (discount != null && "reward".equals(str(discount, "type"))) {
            a.usedPromos.add("reward:" + str(discount, "id"));
        }
        JsonObject firstItem = items.get(0).getAsJsonObject();
        if (payment != null) {
            firstItem.getAsJsonArray("payments").add(payment);
        }
        if (credit > 0) {
            firstItem.getAsJsonArray("payments").add(obj("id", store.nextId(), "type", "credit", "total", credit,
                    "currency_id", str(store.currencyOfCity(cityId), "id"), "createdAt", Store.iso(Store.now())));
        }
        JsonObject o = obj("id", id, "order_id", String.valueOf(id), "user_id", a.id, "name", a.name, "telephone", a.telephone,
                "items", items, "startsAt", Store.iso(startsAt), "endsAt", Store.iso(endsAt), "startsAtMs", startsAt, "endsAtMs", endsAt,
                "createdAt", Store.iso(Store.now()), "addressType", str(address, "type"),
                "lat", num(address, "lat"), "lng", num(address, "lng"), "address1", str(address, "address1"),
                "address2", str(address, "address2"), "city", str(address, "city"), "postcode", str(address, "postcode"),
                "address_id", str(address, "_id"), "city_id", cityId, "serviceArea_id", cityId, "country_id", str(city, "country_id"),
                "timezone", str(city, "timezone"), "currency_id", str(store.currencyOfCity(cityId), "id"),
                "stairs", str(address, "stairs"), "cats", bool(address, "cats"), "dogs", bool(address, "dogs"),
                "parking", str(address, "parking"), "comments", comments != null ? comments : str(address, "comments"),
                "isCancelled", false, "isConfirmed", true,
                "isDigital", bool(store.need("specialities", lines.get(0).specialityId), "isDigital"), "quiet", false, "rating", 0,
                "total", p.total, "totalBeforeDiscount", p.subtotal, "promoCode", discount != null && "promo-code".equals(str(discount, "type"))
                        ? str(discount, "id") : null, "discountType", discount == null ? null : str(discount, "type"),
                "vertical_id", str(store.need("specialities", lines.get(0).specialityId), "category"),
                "formattedDuration", (endsAt - startsAt) / MINUTE + " mins", "shouldRequestAvailability", false,
                "isSameSlotSelectable", true,
                "orderSummary", obj("totalPaid", p.total, "totalPaidWithoutTip", p.total, "totalChargePaid", p.charge,
                        "totalCreditPaid", credit, "totalDiscount", p.discount, "totalTip", 0, "totalChargeRefund", 0,
                        "totalCreditRefund", 0, "totalTipRefund", 0, "totalChargeTipRefund", 0, "totalCreditTipRefund", 0));
        store.orders.put(id, o);
        // One loyalty point per whole unit paid; referral kickback to the friend who referred a first booking.
        a.points.add(obj("id", "pt" + store.nextId(), "reason", "order", "points", (int) p.total, "order_id", id,
                "createdAt", Store.iso(Store.now())));
        if (firstBooking && a.referredBy != null) {
            Account referrer = store.accounts.get(Integer.parseInt(a.referredBy));
            if (referrer != null) {
                store.addCredit(referrer, num(store.city(referrer.cityId), "referralKickback"), "Referral: " + a.name + " booked", null);
            }
        }
        return o;
    }

    /** The older booking body (SubmitBookingData): treatments, address fields and a start time. */
    private static List<Line> linesOf(Account a, JsonObject data, String cityId, Set<Long> ignore) {
        long start = Store.parseTime(data.get("startsAt"));
        Map<Long, Long> nextStart = new LinkedHashMap<>();
        List<Line> lines = new ArrayList<>();
        List<JsonObject> basket = objects(data, "basket");
        if (basket.isEmpty()) {
            throw new ApiError(422, "empty_basket", "Choose a treatment first");
        }
        Set<Long> taken = new HashSet<>();
        for (JsonObject item : basket) {
            JsonObject s = store.need("specialities", (long) num(item, "speciality_id"));
            long durationId = (long) num(item, "duration_id");
            int minutes = (int) num(store.duration(s, durationId), "minutes");
            Long worker = item.has("worker_id") && !item.get("worker_id").isJsonNull() ? item.get("worker_id").getAsLong() : null;
            if (worker == null) {
                for (JsonObject w : CatalogHandler.workersFor(List.of(s.get("id").getAsLong()), cityId)) {
                    long id = w.get("id").getAsLong();
                    if (!taken.contains(id) && CatalogHandler.free(id, start, start + minutes * MINUTE, ignore)) {
                        worker = id;
                        break;
                    }
                }
                if (worker == null) {
                    throw new ApiError(409, "booking_time_not_available", "No therapist is free at this time");
                }
            }
            taken.add(worker);
            long at = nextStart.getOrDefault(worker, start);
            if (!CatalogHandler.free(worker, at, at + minutes * MINUTE, ignore) || !Store.offers(store.need("workers", worker), s.get("id").getAsLong())) {
                throw new ApiError(409, "booking_time_not_available", "The therapist isn't free at this time");
            }
            nextStart.put(worker, at + minutes * MINUTE);
            lines.add(new Line(s.get("id").getAsLong(), durationId, worker, at, List.of()));
        }
        return lines;
    }

    private static JsonObject addressOf(Account a, JsonObject data) {
        if (str(data, "address_id") != null) {
            JsonObject saved = AccountHandler.address(a, str(data, "address_id"));
            JsonObject copy = saved.deepCopy();
            for (String key : new String[]{"stairs", "parking", "comments"}) {
                if (str(data, key) != null) {
                    copy.addProperty(key, str(data, key));
                }
            }
            return copy;
        }
        JsonObject city = store.cityAt(num(data, "lat"), num(data, "lng"));
        return obj("_id", null, "type", str(data, "addressType"), "lat", num(data, "lat"), "lng", num(data, "lng"),
                "address1", str(data, "address1"), "address2", str(data, "address2"), "city", str(data, "city"),
                "postcode", str(data, "postcode"), "stairs", str(data, "stairs"), "cats", bool(data, "cats"), "dogs", bool(data, "dogs"),
                "parking", str(data, "parking"), "lastKnownCity_id", city == null ? null : str(city, "id"));
    }

    private static JsonObject discountOf(JsonObject body, JsonObject data) {
        JsonObject d = child(body, "discount");
        if (str(d, "id") != null && str(d, "type") != null && !"credit".equals(str(d, "type"))) {
            return d;
        }
        String promo = str(data, "promoCode");
        return promo == null || promo.isBlank() ? null : obj("id", promo.toUpperCase(), "type", "promo-code");
    }

    static JsonObject pricingJson(Pricing p, String cityId, JsonObject discount, Account a) {
        JsonObject d = discount == null ? null : WalletHandler.discountValue(a, str(discount, "type"), str(discount, "id"));
        return obj("priceBeforeDiscount", p.subtotal, "discountAmount", p.discount, "total", p.total,
                "creditBalance", store.creditBalance(a), "creditCharge", p.credit, "charge", p.charge,
                "hardChangedItemsTotalCost", 0, "timeChangeTotalCost", 0, "currency", store.currencyOfCity(cityId),
                "discount", d == null ? null : obj("id", str(discount, "id"), "type", str(discount, "type"), "description", str(d, "title"),
                        "value", str(d, "title"), "amountOff", num(d, "amountOff"), "percentOff", num(d, "percentOff")));
    }

    private static Object calculateCreate(Req r) {
        Account a = r.user();
        JsonObject data = child(r.json(), "data");
        JsonObject address = addressOf(a, data);
        String cityId = str(address, "lastKnownCity_id");
        if (cityId == null) {
            throw new ApiError(422, "location_not_serviced", "Nobody serves this address");
        }
        List<Line> lines = linesOf(a, data, cityId, Set.of());
        JsonObject discount = discountOf(r.json(), data);
        Pricing p = BasketHandler.price(a, subtotal(lines), discount, true);
        JsonObject preview = orderPreview(a, address, lines, cityId, p);
        return obj("order", preview, "pricing", pricingJson(p, cityId, discount, a), "discountOptions", walletItems(a, p.subtotal, cityId));
    }

    /** The discount options as this answer gives them (WalletItem): each with the pricing it would make. */
    private static JsonArray walletItems(Account a, double subtotal, String cityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : WalletHandler.discountOptions(a)) {
            JsonObject o = e.getAsJsonObject();
            boolean credit = "credit".equals(str(o, "type"));
            Pricing p = BasketHandler.price(a, subtotal, credit ? null : obj("type", str(o, "type"), "id", str(o, "id")), credit);
            p.discount = credit ? p.credit : p.discount;
            out.add(obj("id", str(o, "id"), "type", str(o, "type"), "title", str(o, "title"), "description", str(o, "description"),
                    "pricing", pricingJson(p, cityId, null, a)));
        }
        return out;
    }

    private static JsonObject orderPreview(Account a, JsonObject address, List<Line> lines, String cityId, Pricing p) {
        JsonArray items = new JsonArray();
        long start = Long.MAX_VALUE;
        long end = 0;
        for (Line line : lines) {
            JsonObject item = item(a, line, cityId);
            items.add(item);
            start = Math.min(start, (long) num(item, "startsAtMs"));
            end = Math.max(end, (long) num(item, "endsAtMs"));
        }
        return obj("items", items, "startsAt", Store.iso(start), "endsAt", Store.iso(end), "total", p.total,
                "totalBeforeDiscount", p.subtotal, "address1", str(address, "address1"), "postcode", str(address, "postcode"),
                "city_id", cityId, "currency_id", str(store.currencyOfCity(cityId), "id"), "timezone", str(store.city(cityId), "timezone"));
    }

    static double subtotal(List<Line> lines) {
        double sum = 0;
        for (Line line : lines) {
            JsonObject s = store.need("specialities", line.specialityId);
            sum += num(store.duration(s, line.durationId), "price");
            for (long id : line.addons) {
                sum += num(store.addon(s, id), "price");
            }
        }
        return sum;
    }

    private static Object submit(Req r) {
        Account a = r.user();
        JsonObject body = r.json();
        JsonObject data = child(body, "data");
        JsonObject address = addressOf(a, data);
        String cityId = str(address, "lastKnownCity_id");
        if (cityId == null) {
            throw new ApiError(422, "location_not_serviced", "Nobody serves this address");
        }
        List<Line> lines = linesOf(a, data, cityId, Set.of());
        JsonObject discount = discountOf(body, data);
        Pricing p = BasketHandler.price(a, subtotal(lines), discount, true);
        JsonObject pay = child(body, "paymentData");
        JsonObject payment = WalletHandler.charge(a, p.charge, pay, null, "order");
        JsonObject o = create(a, address, lines, p, discount, payment, str(data, "comments"));
        return obj("order", view(o));
    }

    // ---- lists and status

    private static Object list(Req r) {
        Account a = r.user();
        List<JsonObject> list = new ArrayList<>(store.userOrders(a));
        if (r.q("before") != null) {
            long before = r.ql("before", 0) * 1000;
            list.removeIf(o -> end(o) >= before);
        }
        if (r.q("after") != null) {
            long after = r.ql("after", 0) * 1000;
            list.removeIf(o -> end(o) <= after);
        }
        String order = r.q("order") == null ? "endsAt" : r.q("order");
        Comparator<JsonObject> byEnd = Comparator.comparingLong(OrderHandler::end);
        list.sort(order.startsWith("-") ? byEnd.reversed() : byEnd);
        int total = list.size();
        JsonArray out = new JsonArray();
        list.stream().skip(Math.max(0, r.qi("start", 0))).limit(Math.max(0, r.qi("limit", 20))).forEach(o -> out.add(view(o)));
        return obj("orders", out, "total", total);
    }

    /** The home screen's parts named in include: the user, her orders, rebook suggestions, categories, the address check. */
    private static Object home(Req r) {
        Account a = r.user();
        List<String> include = List.of((r.q("include") == null ? "" : r.q("include")).split(","));
        long now = Store.now();
        List<JsonObject> upcoming = new ArrayList<>();
        List<JsonObject> past = new ArrayList<>();
        for (JsonObject o : store.userOrders(a)) {
            (end(o) > now ? upcoming : past).add(o);
        }
        past.sort(Comparator.comparingLong(OrderHandler::end).reversed());
        JsonArray pastOrders = new JsonArray();
        JsonArray suggestions = new JsonArray();
        Set<String> suggested = new HashSet<>();
        for (JsonObject o : past) {
            pastOrders.add(view(o));
            JsonObject item = objects(o, "items").get(0);
            if (!bool(o, "isCancelled") && suggested.add(item.get("speciality_id") + "/" + item.get("worker_id"))) {
                suggestions.add(view(o));
            }
        }
        JsonObject out = new JsonObject();
        String cityId = a.cityId;
        if (include.contains("validateAddress") && r.q("latlng") != null) {
            String[] ll = r.q("latlng").split(",");
            JsonObject city = store.cityAt(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
            JsonObject point = obj("lat", Double.parseDouble(ll[0]), "lng", Double.parseDouble(ll[1]));
            JsonObject place = store.placeAt(num(point, "lat"), num(point, "lng"));
            out.add("validateAddress", city == null ? obj("success", false, "search", point) : CatalogHandler.locationJson(city, point, place));
            cityId = city == null ? cityId : str(city, "id");
        }
        if (r.q("address_id") != null) {
            cityId = str(AccountHandler.address(a, r.q("address_id")), "lastKnownCity_id");
        }
        JsonArray categories = new JsonArray();
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            final String city = cityId;
            if (!c.has("parent") && CatalogHandler.specialitiesOf(str(c, "stub")).stream().anyMatch(s -> CatalogHandler.servedIn(s, city))) {
                categories.add(CatalogHandler.category(c, cityId));
            }
        }
        out.add("categories", categories);
        if (include.contains("me")) {
            out.add("me", store.userJson(a));
        }
        if (include.contains("upcomingBookings")) {
            out.add("upcomingBookings", obj("total", upcoming.stream().filter(o -> !bool(o, "isCancelled")).count()));
        }
        if (include.contains("pastOrders")) {
            out.add("pastOrders", obj("orders", pastOrders, "total", pastOrders.size()));
        }
        if (include.contains("suggestions")) {
            out.add("suggestions", obj("orders", suggestions, "total", suggestions.size()));
        }
        if (include.contains("referralScheme")) {
            out.add("referralScheme", obj("scheme", WalletHandler.referralScheme(a)));
        }
        if (include.contains("marketingMessages")) {
            JsonArray messages = new JsonArray();
            if (store.creditBalance(a) > 0) {
                messages.add(obj("title", "You have " + store.money(store.creditBalance(a), a.cityId) + " credit", "body",
                        "It comes off your next booking", "isDismissable", true, "placement", "home-screen", "campaign_id", "credit"));
            }
            out.add("marketingMessages", obj("messages", messages));
        }
        return out;
    }

    static String status(JsonObject o) {
        long now = Store.now();
        if (bool(o, "isCancelled")) {
            return "eta-unknown";
        }
        if (now >= end(o)) {
            return "finished";
        }
        if (now >= start(o)) {
            return "in-progress";
        }
        if (start(o) - now <= 30 * MINUTE) {
            return "almost-there";
        }
        if (start(o) - now <= 120 * MINUTE) {
            return "get-ready";
        }
        return start(o) - now <= DAY ? "confirmed" : "booked";
    }

    private static Object eta(Req r) {
        JsonObject o = order(r.user(), r.v("id"));
        String status = status(o);
        JsonArray etas = new JsonArray();
        JsonArray messages = new JsonArray();
        if ("almost-there".equals(status) || "get-ready".equals(status)) {
            for (JsonObject item : objects(o, "items")) {
                // The therapist heads over: she is placed on the straight line, nearer as the start comes.
                double left = Math.min(1, (start(o) - Store.now()) / (120.0 * MINUTE));
                etas.add(obj("therapist_id", item.get("worker_id"), "date", Store.iso(Store.now()),
                        "lat", num(o, "lat") + 0.02 * left, "lng", num(o, "lng") + 0.02 * left,
                        "travelTime", Math.max(0, (start(o) - Store.now()) / 1000)));
            }
            messages.add(obj("message", "Clear a space of about two by three metres", "iconUrl", "https://img.example.test/space.png"));
        }
        return obj("status", status, "etas", etas, "getReadyMessages", messages);
    }

    // ---- cancellation and changes

    /** Hours before the start mapped to the percentage charged when cancelling then (CancellationPolicies reads it). */
    private static Object cancellationPolicy(Req r) {
        JsonObject out = new JsonObject();
        for (JsonObject t : objects(store.seed.getAsJsonObject("cancellationPolicy"), "tiers")) {
            out.addProperty(String.valueOf((int) num(t, "minutesBeforeBookingStart") / 60), (int) num(t, "percentageToCharge"));
        }
        return out;
    }

    /** The share of the price kept when cancelling now: the tier of the time left, nothing in the grace period. */
    static int cancellationCharge(JsonObject o) {
        long now = Store.now();
        JsonObject policy = store.seed.getAsJsonObject("cancellationPolicy");
        if (now - (long) Store.parseTime(str(o, "createdAt")) <= num(policy, "gracePeriodMins") * MINUTE) {
            return 0;
        }
        long minutesLeft = (start(o) - now) / MINUTE;
        int charge = 100;
        int best = -1;
        for (JsonObject t : objects(policy, "tiers")) {
            int before = (int) num(t, "minutesBeforeBookingStart");
            if (minutesLeft >= before && before > best) {
                best = before;
                charge = (int) num(t, "percentageToCharge");
            }
        }
        return charge;
    }

    private static JsonObject withCancellation(JsonObject o) {
        JsonObject v = view(o);
        int charge = cancellationCharge(o);
        JsonObject summary = child(o, "orderSummary");
        double fee = Store.round(num(o, "total") * charge / 100.0);
        double refund = Store.round(num(summary, "totalPaidWithoutTip") - fee);
        v.addProperty("cancellationType", charge == 0 ? "full-refund" : charge == 100 ? "no-refund" : "partial-refund");
        // What the appointment costs once cancelled: the app refunds the order's total less this total.
        v.addProperty("total", fee);
        v.addProperty("cancellationFee", fee);
        v.addProperty("refundAmount", Math.max(0, refund));
        return v;
    }

    private static Object calculateUpdate(Req r) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        JsonObject data = child(r.json(), "data");
        String cityId = str(o, "city_id");
        Pricing p = new Pricing();
        p.subtotal = num(o, "totalBeforeDiscount");
        p.total = num(o, "total");
        p.discount = Store.round(p.subtotal - p.total);
        if (bool(data, "isCancelled")) {
            requireOpen(o);
            JsonObject v = withCancellation(o);
            p.charge = num(v, "cancellationFee");
            return obj("order", v, "pricing", pricingJson(p, cityId, null, a), "discountOptions", new JsonArray());
        }
        JsonObject moved = o.deepCopy();
        moveItems(moved, objects(data, "items"));
        return obj("order", view(moved), "pricing", pricingJson(p, cityId, null, a), "discountOptions", new JsonArray());
    }

    private static void requireOpen(JsonObject o) {
        if (bool(o, "isCancelled")) {
            throw new ApiError(409, "order_cancelled", "This appointment is already cancelled");
        }
        if (start(o) <= Store.now()) {
            throw new ApiError(409, "order_started", "This appointment has already started");
        }
    }

    /** Moves items to the times (and therapists) sent, if each is free then. */
    private static void moveItems(JsonObject o, List<JsonObject> changes) {
        requireOpen(o);
        Set<Long> own = new HashSet<>();
        objects(o, "items").forEach(i -> own.add(i.get("id").getAsLong()));
        for (JsonObject change : changes) {
            JsonObject item = objects(o, "items").stream().filter(i -> num(i, "id") == num(change, "id")).findFirst()
                    .orElseThrow(() -> new ApiError(404, "item_not_found", "No such treatment in the appointment"));
            long start = Store.parseTime(change.get("startsAt"));
            long length = (long) (num(item, "endsAtMs") - num(item, "startsAtMs"));
            long worker = change.has("worker_id") && !change.get("worker_id").isJsonNull() ? change.get("worker_id").getAsLong()
                    : (long) num(item, "worker_id");
            if (!CatalogHandler.free(worker, start, start + length, own)) {
                throw new ApiError(409, "booking_time_not_available", "The therapist isn't free at this time");
            }
            item.addProperty("startsAtMs", start);
            item.addProperty("endsAtMs", start + length);
            item.addProperty("startsAt", Store.iso(start));
            item.addProperty("endsAt", Store.iso(start + length));
            if (worker != num(item, "worker_id")) {
                item.addProperty("worker_id", worker);
                item.add("worker", CatalogHandler.therapist(store.need("workers", worker), null, true));
            }
        }
        long start = Long.MAX_VALUE;
        long end = 0;
        for (JsonObject item : objects(o, "items")) {
            start = Math.min(start, (long) num(item, "startsAtMs"));
            end = Math.max(end, (long) num(item, "endsAtMs"));
        }
        o.addProperty("startsAtMs", start);
        o.addProperty("endsAtMs", end);
        o.addProperty("startsAt", Store.iso(start));
        o.addProperty("endsAt", Store.iso(end));
    }

    /** PUT /orders/{id}: cancels (with refundInfo), moves the time, or changes notes and address, from the order sent. */
    private static Object update(Req r) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        JsonObject data = child(r.json(), "data");
        if (bool(data, "isCancelled") && !bool(o, "isCancelled")) {
            cancel(a, o, str(child(r.json(), "refundInfo"), "refundType"), str(data, "cancellationReason"));
            return single(o);
        }
        List<JsonObject> changes = new ArrayList<>();
        for (JsonObject item : objects(data, "items")) {
            JsonObject mine = objects(o, "items").stream().filter(i -> num(i, "id") == num(item, "id")).findFirst().orElse(null);
            if (mine != null && item.has("startsAt") && (Store.parseTime(item.get("startsAt")) != num(mine, "startsAtMs")
                    || item.has("worker_id") && num(item, "worker_id") != num(mine, "worker_id"))) {
                changes.add(obj("id", item.get("id"), "startsAt", item.get("startsAt"), "worker_id", item.get("worker_id")));
            }
        }
        if (!changes.isEmpty()) {
            JsonObject moved = o.deepCopy();
            moveItems(moved, changes);
            for (String key : moved.keySet()) {
                o.add(key, moved.get(key));
            }
        }
        for (String key : new String[]{"comments", "stairs", "parking", "address1", "address2", "postcode", "city", "addressType"}) {
            if (data.has(key)) {
                o.add(key, data.get(key));
            }
        }
        for (String key : new String[]{"cats", "dogs", "quiet", "lat", "lng"}) {
            if (data.has(key)) {
                o.add(key, data.get(key));
            }
        }
        if (str(data, "address_id") != null && !str(data, "address_id").equals(str(o, "address_id"))) {
            JsonObject address = AccountHandler.address(a, str(data, "address_id"));
            if (!str(o, "city_id").equals(str(address, "lastKnownCity_id"))) {
                throw new ApiError(422, "address_outside_area", "The new address is outside the appointment's area");
            }
            for (String key : new String[]{"address1", "address2", "postcode", "city", "lat", "lng", "stairs", "parking", "cats", "dogs"}) {
                if (address.has(key)) {
                    o.add(key, address.get(key));
                }
            }
            o.addProperty("address_id", str(address, "_id"));
        }
        return single(o);
    }

    /** Cancels the order; the refund (what was paid less the policy's charge) goes to credit or back to the card. */
    static void cancel(Account a, JsonObject o, String refundType, String reason) {
        requireOpen(o);
        int charge = cancellationCharge(o);
        JsonObject summary = child(o, "orderSummary");
        double kept = Store.round(num(o, "total") * charge / 100.0);
        double creditPaid = num(summary, "totalCreditPaid");
        double chargePaid = num(summary, "totalChargePaid");
        double refund = Math.max(0, Store.round(creditPaid + chargePaid - kept));
        double creditRefund;
        double chargeRefund;
        if ("credit".equals(refundType)) {
            creditRefund = refund;
            chargeRefund = 0;
        } else {
            creditRefund = Math.min(refund, creditPaid);
            chargeRefund = Store.round(refund - creditRefund);
        }
        if (creditRefund > 0) {
            store.addCredit(a, creditRefund, "Refund for cancelled appointment " + str(o, "order_id"), null);
        }
        summary.addProperty("totalCreditRefund", creditRefund);
        summary.addProperty("totalChargeRefund", chargeRefund);
        o.addProperty("isCancelled", true);
        o.addProperty("cancellationReason", reason);
        o.addProperty("cancellationType", charge == 0 ? "full-refund" : charge == 100 ? "no-refund" : "partial-refund");
        for (JsonObject item : objects(o, "items")) {
            item.addProperty("isCancelled", true);
        }
        a.points.removeIf(pt -> num(pt, "order_id") == num(o, "id"));
    }

    // ---- after the appointment

    private static Object tip(Req r) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        if (bool(o, "isCancelled") || start(o) > Store.now()) {
            throw new ApiError(409, "order_not_started", "A tip is given once the appointment has started");
        }
        double total = 0;
        List<JsonObject> tips = objects(r.json(), "tips");
        for (JsonObject t : tips) {
            if (num(t, "total") <= 0) {
                throw new ApiError(422, "invalid_tip", "A tip must be more than zero");
            }
            if (objects(o, "items").stream().noneMatch(i -> num(i, "worker_id") == num(t, "worker_id"))) {
                throw new ApiError(422, "invalid_tip", "This therapist didn't do the appointment");
            }
            total += num(t, "total");
        }
        if (tips.isEmpty()) {
            throw new ApiError(422, "invalid_tip", "No tip given");
        }
        JsonObject pay = child(r.json(), "paymentData");
        JsonObject payment = WalletHandler.charge(a, Store.round(total), pay, null, "tip");
        for (JsonObject t : tips) {
            for (JsonObject item : objects(o, "items")) {
                if (num(item, "worker_id") == num(t, "worker_id")) {
                    JsonObject p = payment.deepCopy();
                    p.addProperty("type", "tip");
                    p.addProperty("total", num(t, "total"));
                    item.getAsJsonArray("payments").add(p);
                    break;
                }
            }
        }
        JsonObject summary = child(o, "orderSummary");
        summary.addProperty("totalTip", Store.round(num(summary, "totalTip") + total));
        summary.addProperty("totalPaid", Store.round(num(summary, "totalPaid") + total));
        return single(o);
    }

    private static Object rate(Req r) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        if (bool(o, "isCancelled") || end(o) > Store.now()) {
            throw new ApiError(409, "order_not_finished", "Only a finished appointment can be rated");
        }
        List<JsonObject> ratings = objects(r.json(), "ratings");
        for (JsonObject rating : ratings) {
            int stars = (int) num(rating, "rating");
            if (stars < 1 || stars > 5) {
                throw new ApiError(422, "invalid_rating", "A rating is 1 to 5 stars");
            }
            JsonObject item = objects(o, "items").stream().filter(i -> num(i, "id") == num(rating, "item_id")).findFirst()
                    .orElseThrow(() -> new ApiError(404, "item_not_found", "No such treatment in the appointment"));
            if (item.has("rating") && !item.get("rating").isJsonNull()) {
                throw new ApiError(409, "already_rated", "This treatment is already rated");
            }
            item.addProperty("rating", stars);
            long now = Store.now();
            CatalogHandler.reviews(item.get("worker_id").getAsLong()).add(0, obj("id", "rv" + store.nextId(), "rating", stars,
                    "content", str(rating, "ratingComments"), "specialityName", str(child(item, "speciality"), "name"),
                    "speciality_id", item.get("speciality_id"), "createdAt", Store.iso(now), "createdAtMs", now));
            o.addProperty("rating", stars);
            o.addProperty("ratingComments", str(rating, "ratingComments"));
        }
        return ok();
    }

    private static JsonObject recommendation(JsonObject o) {
        if (bool(o, "isCancelled") || end(o) > Store.now()) {
            throw new ApiError(404, "no_recommendation", "No recommendation before the appointment is over");
        }
        JsonObject item = objects(o, "items").get(0);
        int weeks = (int) num(item, "rating") > 0 && num(item, "rating") < 4 ? 6 : 4;
        return obj("worker", obj("id", item.get("worker_id"), "name", str(child(item, "worker"), "name")),
                "speciality", obj("id", item.get("speciality_id"), "name", str(child(item, "speciality"), "name")),
                "text", "Book again in " + weeks + " weeks to keep the benefits", "numberOfWeeks", weeks,
                "localisedCreatedAt", str(o, "endsAt").substring(0, 10), "expiresAt", Store.iso(end(o) + weeks * 7 * DAY));
    }

    /** Puts the order's treatments (and, by the action, its therapist) into a fresh basket. */
    static void toBasket(Account a, JsonObject o, boolean keepWorker, String addressId) {
        BasketHandler.Basket b = new BasketHandler.Basket();
        b.addressId = addressId != null ? AccountHandler.address(a, addressId).get("_id").getAsString()
                : a.addresses.stream().anyMatch(x -> str(x, "_id").equals(str(o, "address_id"))) ? str(o, "address_id")
                : a.addresses.isEmpty() ? null : str(a.addresses.get(a.addresses.size() - 1), "_id");
        for (JsonObject item : objects(o, "items")) {
            BasketHandler.Service s = new BasketHandler.Service();
            s.id = "svc" + store.nextId();
            s.specialityId = item.get("speciality_id").getAsLong();
            s.durationId = item.get("duration_id").getAsLong();
            for (JsonObject ad : objects(item, "addons")) {
                s.addons.add(ad.get("id").getAsLong());
            }
            b.services.add(s);
        }
        if (keepWorker) {
            b.workerId = objects(o, "items").get(0).get("worker_id").getAsLong();
        }
        a.basket = b;
    }

    private static Object cloneRecommendation(Req r) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        JsonObject rec = recommendation(o);
        toBasket(a, o, true, null);
        a.basket.selectedDate = str(rec, "expiresAt").substring(0, 10);
        return ok();
    }

    private static Object rebook(Req r) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        String action = r.v("action");
        String addressId = str(r.json(), "address_id");
        switch (action) {
            case "clone-to-basket", "clone-worker-treatment-to-basket" -> toBasket(a, o, true, addressId);
            case "clone-speciality-slot-to-basket" -> {
                toBasket(a, o, false, addressId);
                // Same treatments at the same time of day, a week on from now if that time has passed.
                long start = start(o);
                while (start < Store.now() + CatalogHandler.LEAD_TIME) {
                    start += 7 * DAY;
                }
                a.basket.startsAt = start;
                a.basket.selectedDate = BasketHandler.localDay(a, start).toString();
            }
            default -> throw new ApiError(404, "unknown_action", "Unknown action " + action);
        }
        return ok();
    }

    // ---- extending a booked treatment

    private static JsonObject orderItem(JsonObject o, String serviceId) {
        return objects(o, "items").stream().filter(i -> serviceId.equals(str(i, "service_id")) || serviceId.equals(str(i, "id")))
                .findFirst().orElseThrow(() -> new ApiError(404, "service_not_found", "No such treatment in the appointment"));
    }

    private static Object extensions(Req r) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        JsonObject item = orderItem(o, r.v("serviceId"));
        JsonObject s = store.need("specialities", item.get("speciality_id").getAsLong());
        JsonArray out = new JsonArray();
        double current = num(store.duration(s, item.get("duration_id").getAsLong()), "price");
        for (JsonObject d : objects(s, "durations")) {
            if (num(d, "price") > current) {
                boolean free = !CatalogHandler.busy(item.get("worker_id").getAsLong(), (long) num(item, "startsAtMs"),
                        (long) num(item, "startsAtMs") + (long) num(d, "minutes") * MINUTE, Set.of(item.get("id").getAsLong()));
                out.add(obj("id", d.get("id"), "name", str(d, "name"), "isRecommendedOption", false, "isAvailable", free,
                        "isSelected", false, "localisedDeltaPrice", "+" + store.money(num(d, "price") - current, str(o, "city_id")),
                        "localisedExactPrice", store.money(num(d, "price"), str(o, "city_id"))));
            }
        }
        return obj("durations", out);
    }

    private static double extensionDelta(JsonObject o, JsonObject item, int optionId) {
        JsonObject s = store.need("specialities", item.get("speciality_id").getAsLong());
        double delta = num(store.duration(s, optionId), "price") - num(store.duration(s, item.get("duration_id").getAsLong()), "price");
        if (delta <= 0) {
            throw new ApiError(422, "not_an_extension", "Choose a longer duration");
        }
        return Store.round(delta);
    }

    private static Object extensionPricing(Req r) {
        JsonObject o = order(r.user(), r.v("id"));
        JsonObject item = orderItem(o, r.v("serviceId"));
        int optionId = Integer.parseInt(r.v("optionId"));
        double delta = extensionDelta(o, item, optionId);
        String cityId = str(o, "city_id");
        JsonObject d = store.duration(store.need("specialities", item.get("speciality_id").getAsLong()), optionId);
        JsonArray lines = new JsonArray();
        lines.add(BasketHandler.line("TEXT", "Extend to " + str(d, "name"), null, store.money(delta, cityId), false, null));
        lines.add(BasketHandler.line("TOTAL", "Total", null, store.money(delta, cityId), false, null));
        return obj("expectedPrice", delta, "expectedCharge", delta, "lineItems", lines);
    }

    private static Object extend(Req r, String chargeId) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        requireOpenOrRunning(o);
        JsonObject item = orderItem(o, r.v("serviceId"));
        JsonObject body = r.json();
        int optionId = (int) num(body, "duration_id");
        double delta = extensionDelta(o, item, optionId);
        JsonObject s = store.need("specialities", item.get("speciality_id").getAsLong());
        JsonObject d = store.duration(s, optionId);
        long start = (long) num(item, "startsAtMs");
        long end = start + (long) num(d, "minutes") * MINUTE;
        if (CatalogHandler.busy(item.get("worker_id").getAsLong(), start, end, Set.of(item.get("id").getAsLong()))) {
            throw new ApiError(409, "booking_time_not_available", "The therapist has another appointment");
        }
        JsonObject payment = WalletHandler.charge(a, delta, body, chargeId, "extension");
        item.getAsJsonArray("payments").add(payment);
        item.addProperty("duration_id", optionId);
        item.add("duration", CatalogHandler.treatmentOption(d));
        item.addProperty("endsAtMs", end);
        item.addProperty("endsAt", Store.iso(end));
        item.addProperty("total", Store.round(num(item, "total") + delta));
        o.addProperty("total", Store.round(num(o, "total") + delta));
        if (end > end(o)) {
            o.addProperty("endsAtMs", end);
            o.addProperty("endsAt", Store.iso(end));
        }
        JsonObject summary = child(o, "orderSummary");
        summary.addProperty("totalChargePaid", Store.round(num(summary, "totalChargePaid") + delta));
        summary.addProperty("totalPaid", Store.round(num(summary, "totalPaid") + delta));
        summary.addProperty("totalPaidWithoutTip", Store.round(num(summary, "totalPaidWithoutTip") + delta));
        return ok();
    }

    private static void requireOpenOrRunning(JsonObject o) {
        if (bool(o, "isCancelled") || end(o) <= Store.now()) {
            throw new ApiError(409, "order_closed", "This appointment can't be changed any more");
        }
    }

    // ---- products for an appointment (the shop)

    /** The shop's products that go with the appointment's treatments. */
    private static List<JsonObject> productsFor(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("ecomProducts")) {
            JsonObject p = e.getAsJsonObject();
            if (objects(o, "items").stream().anyMatch(i -> p.getAsJsonArray("specialities").contains(i.get("speciality_id")))) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject product(JsonObject p, int quantity) {
        return obj("id", str(p, "id"), "name", str(p, "name"), "description", str(p, "description"),
                "shortDescription", str(p, "description"), "price", num(p, "price"), "quantity", quantity,
                "images", List.of(obj("src", "https://img.example.test/" + str(p, "id") + ".png")));
    }

    private static Object products(Req r) {
        JsonObject o = order(r.user(), r.v("id"));
        JsonArray out = new JsonArray();
        productsFor(o).forEach(p -> out.add(product(p, 0)));
        return obj("products", out, "title", "Products from your appointment");
    }

    private static boolean bought(JsonObject o, String productId) {
        return store.ecomOrders.stream().anyMatch(e -> num(e, "order_id") == num(o, "id")
                && objects(e, "lineItems").stream().anyMatch(l -> productId.equals(str(l, "product_id"))));
    }

    /** The therapist's picks for the appointment (basket "eb" and its id): one of each of its products not yet bought. */
    private static Object ecomBasket(Req r) {
        JsonObject o = order(r.user(), r.v("id"));
        if (!r.v("basketId").equals("eb" + str(o, "order_id"))) {
            throw new ApiError(404, "basket_not_found", "No such basket");
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : productsFor(o)) {
            if (!bought(o, str(p, "id"))) {
                items.add(obj("product", product(p, 1), "quantity", 1));
            }
        }
        return obj("basketItems", items);
    }

    /** The shop order sent (lineItems, shippingAddress), priced from the catalogue, with delivery free from the seed's amount. */
    private static JsonObject ecomOrder(Account a, JsonObject o, JsonObject data) {
        JsonObject address = child(data, "shippingAddress");
        Store.required(address, "address1");
        Store.required(address, "postcode");
        List<JsonObject> offered = productsFor(o);
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        for (JsonObject line : objects(data, "lineItems")) {
            JsonObject p = store.need("ecomProducts", str(line, "product_id"));
            int quantity = (int) num(line, "quantity");
            if (quantity < 1 || !offered.contains(p)) {
                throw new ApiError(422, "invalid_product", str(p, "name") + " can't be ordered for this appointment");
            }
            lines.add(obj("product_id", str(p, "id"), "quantity", quantity, "name", str(p, "name"), "total", Store.round(num(p, "price") * quantity)));
            subtotal += num(p, "price") * quantity;
        }
        if (lines.isEmpty()) {
            throw new ApiError(422, "empty_basket", "Choose a product first");
        }
        JsonObject shipping = store.seed.getAsJsonObject("ecomShipping");
        double delivery = subtotal >= num(shipping, "freeFrom") ? 0 : num(shipping, "price");
        return obj("order_id", o.get("id"), "lineItems", lines, "shippingLines", List.of(obj("methodTitle", str(shipping, "methodTitle"),
                        "methodSubtitle", str(shipping, "methodSubtitle"), "total", delivery)), "shippingTotal", delivery,
                "total", Store.round(subtotal + delivery), "shippingAddress", address, "user_id", String.valueOf(a.id),
                "country_id", str(o, "country_id"), "city_id", str(o, "city_id"));
    }

    private static Object submitEcomOrder(Req r) {
        Account a = r.user();
        JsonObject o = order(a, r.v("id"));
        JsonObject e = ecomOrder(a, o, child(r.json(), "data"));
        JsonObject payment = WalletHandler.charge(a, num(e, "total"), child(r.json(), "paymentData"), null, "ecom");
        e.addProperty("id", "eo" + store.nextId());
        e.addProperty("createdAt", Store.iso(Store.now()));
        e.add("payment", payment);
        store.ecomOrders.add(e);
        return obj("order", e);
    }
}
