// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import apiserver.Store.Account;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.route;
import static apiserver.ApiServer.store;
import static apiserver.Store.MINUTE;
import static apiserver.Store.num;
import static apiserver.Store.obj;
import static apiserver.Store.objects;
import static apiserver.Store.str;

/**
 * The active basket: one appointment being put together (address, treatments with durations and
 * add-ons, therapist, date and time, a discount), its price worked out from those items, and its
 * checkout into a booked order.
 */
final class BasketHandler {
    static final String A = "/baskets/active/appointments/active";
    /** The longest appointment (all its treatments and add-ons), in minutes. */
    static final int MAX_MINUTES = 240;

    private BasketHandler() {
    }

    static final class Service {
        String id;
        long specialityId;
        long durationId;
        final List<Long> addons = new ArrayList<>();

        JsonObject speciality() {
            return store.need("specialities", specialityId);
        }

        JsonObject duration() {
            return store.duration(speciality(), durationId);
        }

        int minutes() {
            int m = (int) num(duration(), "minutes");
            for (long id : addons) {
                m += (int) num(store.addon(speciality(), id), "minutes");
            }
            return m;
        }

        double price() {
            double p = num(duration(), "price");
            for (long id : addons) {
                p += num(store.addon(speciality(), id), "price");
            }
            return p;
        }
    }

    static final class Basket {
        String addressId;
        final List<Service> services = new ArrayList<>();
        Long workerId;
        String selectedDate;
        Long startsAt;
        JsonObject discount;

        boolean has(long specialityId) {
            return services.stream().anyMatch(s -> s.specialityId == specialityId);
        }

        Long durationOf(long specialityId) {
            return services.stream().filter(s -> s.specialityId == specialityId).map(s -> s.durationId).findFirst().orElse(null);
        }

        int minutes() {
            return services.stream().mapToInt(Service::minutes).sum();
        }

        List<Long> specialityIds() {
            List<Long> ids = new ArrayList<>();
            services.forEach(s -> ids.add(s.specialityId));
            return ids;
        }

        /** Why the treatment can't join this basket: the chosen therapist doesn't do it. */
        String blockReason(JsonObject speciality) {
            if (workerId != null && !Store.offers(store.need("workers", workerId), speciality.get("id").getAsLong())) {
                return "Your therapist doesn't offer " + str(speciality, "name");
            }
            return null;
        }
    }

    static void register() {
        route("GET", A, r -> obj("appointment", appointment(r.user())));
        route("POST", A + "/services", BasketHandler::setServices);
        route("POST", "/baskets/active/appointments/address", BasketHandler::setAddress);
        route("PATCH", A + "/worker", BasketHandler::setWorker);
        route("DELETE", A + "/worker", r -> {
            basket(r.user(), null).workerId = null;
            return ok();
        });
        route("GET", A + "/worker/{workerId}/pre-validate", BasketHandler::preValidateWorker);
        route("GET", A + "/services/{serviceId}/durations", r -> {
            Service s = service(r.user(), r.v("serviceId"));
            return obj("durations", CatalogHandler.durationOptions(s.speciality(), s.durationId, addressCity(r.user())));
        });
        route("PATCH", A + "/services/{serviceId}/duration", BasketHandler::setDuration);
        route("GET", A + "/services/{serviceId}/addons", BasketHandler::addons);
        route("PATCH", A + "/services/{serviceId}/addons", BasketHandler::addAddon);
        route("DELETE", A + "/services/{serviceId}/addons/{addonId}", BasketHandler::removeAddon);
        route("DELETE", A + "/services/{serviceId}", BasketHandler::removeService);
        route("PATCH", A + "/selected-date", BasketHandler::selectDate);
        route("PATCH", A + "/slots", BasketHandler::setSlot);
        route("DELETE", A + "/slots", r -> {
            basket(r.user(), null).startsAt = null;
            return ok();
        });
        route("DELETE", "/baskets/active", r -> {
            r.user().basket = null;
            return ok();
        });
        route("GET", "/v2/dates", BasketHandler::dates);
        route("GET", "/slots", BasketHandler::slots);
        route("GET", "/baskets/active/pricing", r -> pricingJson(r.user()));
        route("GET", "/baskets/active/summary", BasketHandler::summary);
        route("GET", "/baskets/active/checkout-preview", BasketHandler::checkoutPreview);
        route("GET", "/baskets/active/cancellation-policy", r -> store.seed.get("cancellationPolicy"));
        route("GET", "/baskets/active/available-discounts", r -> obj("discounts", WalletHandler.discountOptions(r.user())));
        route("PATCH", "/baskets/active/discount", BasketHandler::selectDiscount);
        route("DELETE", "/baskets/active/discount", r -> {
            basket(r.user(), null).discount = null;
            return ok();
        });
        route("POST", "/baskets/active/redeem-code", BasketHandler::redeemCode);
        route("POST", "/baskets/active/checkout", r -> checkout(r.user(), r.json(), null));
        route("POST", "/baskets/active/complete-3d-secure", r -> checkout(r.user(), r.json(), Store.required(r.json(), "charge_id")));
        route("GET", "/baskets/{basketId}/appointments", BasketHandler::checkedOutAppointments);
    }

    /** The user's active basket ("active" or no id); a new one starts at her last address. */
    static Basket basket(Account a, String appointmentId) {
        if (appointmentId != null && !appointmentId.isEmpty() && !"active".equals(appointmentId)) {
            throw new ApiError(404, "appointment_not_found", "Only the active appointment can be edited here");
        }
        if (a.basket == null) {
            a.basket = new Basket();
            if (!a.addresses.isEmpty()) {
                a.basket.addressId = str(a.addresses.get(a.addresses.size() - 1), "_id");
            }
        }
        return a.basket;
    }

    static String addressCity(Account a) {
        Basket b = a.basket;
        if (b != null && b.addressId != null) {
            String city = str(AccountHandler.address(a, b.addressId), "lastKnownCity_id");
            if (city != null) {
                return city;
            }
        }
        return a.cityId;
    }

    static Service service(Account a, String serviceId) {
        for (Service s : basket(a, null).services) {
            if (s.id.equals(serviceId)) {
                return s;
            }
        }
        throw new ApiError(404, "service_not_found", "No such treatment in the basket");
    }

    private static JsonObject updated(Account a) {
        return obj("appointment_id", "active", "validationFailures", validationFailures(a));
    }

    /** Adds the treatments sent; one already in the basket takes the duration sent and keeps its add-ons. */
    private static Object setServices(Req r) {
        Account a = r.user();
        Basket b = basket(a, null);
        for (JsonObject item : objects(r.json(), "specialities")) {
            JsonObject s = store.need("specialities", (long) num(item, "speciality_id"));
            long specialityId = s.get("id").getAsLong();
            long durationId = item.has("duration_id") ? (long) num(item, "duration_id") : objects(s, "durations").get(0).get("id").getAsLong();
            store.duration(s, durationId);
            String reason = b.blockReason(s);
            if (reason != null) {
                throw new ApiError(422, "worker_does_not_offer_speciality", reason);
            }
            Service svc = b.services.stream().filter(x -> x.specialityId == specialityId).findFirst().orElse(null);
            if (svc == null) {
                if (b.services.size() >= 3) {
                    throw new ApiError(422, "basket_full", "An appointment holds up to three treatments");
                }
                svc = new Service();
                svc.id = "svc" + store.nextId();
                svc.specialityId = specialityId;
                b.services.add(svc);
            }
            svc.durationId = durationId;
        }
        return updated(a);
    }

    private static Object setAddress(Req r) {
        Account a = r.user();
        Basket b = basket(a, null);
        JsonObject address = AccountHandler.address(a, Store.required(r.json(), "address_id"));
        b.addressId = str(address, "_id");
        if (b.workerId != null && !Store.servesCity(store.need("workers", b.workerId), addressCity(a))) {
            b.workerId = null;
        }
        return updated(a);
    }

    /** Null when the therapist can take the basket, else why not. */
    private static String workerProblem(Account a, Basket b, long workerId) {
        JsonObject w = store.find("workers", workerId);
        if (w == null) {
            return "worker_not_found";
        }
        if (!Store.servesCity(w, addressCity(a))) {
            return "worker_not_in_area";
        }
        for (Service s : b.services) {
            if (!Store.offers(w, s.specialityId)) {
                return "worker_does_not_offer_speciality";
            }
        }
        if (b.startsAt != null && !CatalogHandler.free(workerId, b.startsAt, b.startsAt + b.minutes() * MINUTE, Set.of())) {
            return "worker_unavailable";
        }
        return null;
    }

    private static Object setWorker(Req r) {
        Account a = r.user();
        Basket b = basket(a, null);
        long workerId = (long) num(r.json(), "worker_id");
        String problem = workerProblem(a, b, workerId);
        if (problem != null) {
            throw new ApiError(422, problem, "This therapist can't take the appointment");
        }
        b.workerId = workerId;
        return ok();
    }

    private static Object preValidateWorker(Req r) {
        Account a = r.user();
        String problem = workerProblem(a, basket(a, null), r.vl("workerId"));
        return problem == null ? ok() : new Reply(400, obj("validationFailureCode", problem));
    }

    private static Object setDuration(Req r) {
        Account a = r.user();
        Service s = service(a, r.v("serviceId"));
        long durationId = (long) num(r.json(), "duration_id");
        store.duration(s.speciality(), durationId);
        long old = s.durationId;
        s.durationId = durationId;
        Basket b = a.basket;
        if (b.startsAt != null && b.workerId != null
                && !CatalogHandler.free(b.workerId, b.startsAt, b.startsAt + b.minutes() * MINUTE, Set.of())) {
            s.durationId = old;
            throw new ApiError(409, "booking_time_not_available", "The therapist isn't free for the longer treatment");
        }
        return ok();
    }

    private static Object addons(Req r) {
        Account a = r.user();
        Service s = service(a, r.v("serviceId"));
        String cityId = addressCity(a);
        JsonArray out = new JsonArray();
        for (JsonObject ad : objects(s.speciality(), "addons")) {
            long id = ad.get("id").getAsLong();
            out.add(obj("id", id, "name", str(ad, "name"), "type", "addon", "image", "https://img.example.test/addon-" + id + ".png",
                    "priceTotal", (int) num(ad, "price"), "priceUrbanFee", 0, "shortDescription", str(ad, "description"),
                    "durationInSeconds", (int) num(ad, "minutes") * 60, "isSelected", s.addons.contains(id),
                    "benefits", ad.get("benefits"), "isAvailable", true, "localisedPrice", "+" + store.money(num(ad, "price"), cityId),
                    "localisedDuration", (int) num(ad, "minutes") == 0 ? "" : "+" + (int) num(ad, "minutes") + " mins"));
        }
        return obj("addons", out);
    }

    private static Object addAddon(Req r) {
        Service s = service(r.user(), r.v("serviceId"));
        long id = (long) Double.parseDouble(Store.required(r.json(), "addon_id"));
        store.addon(s.speciality(), id);
        if (!s.addons.contains(id)) {
            s.addons.add(id);
        }
        return ok();
    }

    private static Object removeAddon(Req r) {
        Service s = service(r.user(), r.v("serviceId"));
        if (!s.addons.remove(Long.valueOf((long) Double.parseDouble(r.v("addonId"))))) {
            throw new ApiError(404, "addon_not_found", "The add-on isn't in the basket");
        }
        return ok();
    }

    private static Object removeService(Req r) {
        Account a = r.user();
        a.basket.services.remove(service(a, r.v("serviceId")));
        return ok();
    }

    private static Object selectDate(Req r) {
        Account a = r.user();
        Basket b = basket(a, null);
        String text = Store.required(r.json(), "selectedDate");
        LocalDate day = text.length() >= 10 && text.charAt(4) == '-' ? LocalDate.parse(text.substring(0, 10))
                : Instant.ofEpochMilli(Store.parseTime(text)).atZone(CatalogHandler.zone(addressCity(a))).toLocalDate();
        b.selectedDate = day.toString();
        if (b.startsAt != null && !localDay(a, b.startsAt).equals(day)) {
            b.startsAt = null;
        }
        return ok();
    }

    static LocalDate localDay(Account a, long ms) {
        return Instant.ofEpochMilli(ms).atZone(CatalogHandler.zone(addressCity(a))).toLocalDate();
    }

    /** Books the time if the chosen therapist, or any who does the treatments, is free for the whole basket. */
    private static Object setSlot(Req r) {
        Account a = r.user();
        Basket b = basket(a, null);
        if (b.services.isEmpty()) {
            throw new ApiError(422, "empty_basket", "Choose a treatment first");
        }
        long start = Store.parseTime(r.json().get("startTime"));
        if (CatalogHandler.freeWorker(b.specialityIds(), b.workerId, addressCity(a), start, b.minutes(), Set.of()) == null) {
            throw new ApiError(409, "booking_time_not_available", "This time is no longer available");
        }
        b.startsAt = start;
        b.selectedDate = localDay(a, start).toString();
        return updated(a);
    }

    private static Object dates(Req r) {
        Account a = r.user();
        Basket b = basket(a, r.q("appointment_id"));
        ZoneId zone = CatalogHandler.zone(addressCity(a));
        LocalDate today = Instant.ofEpochMilli(Store.now()).atZone(zone).toLocalDate();
        JsonArray out = new JsonArray();
        for (int i = 0; i < 14; i++) {
            LocalDate day = today.plusDays(i);
            boolean available = !b.services.isEmpty() && firstFree(a, b, day) != null;
            out.add(obj("isSelected", day.toString().equals(b.selectedDate), "isAvailable", available,
                    "localisedDate", day.toString(),
                    "localisedDayNameShort", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.UK),
                    "localisedDayOfMonth", String.valueOf(day.getDayOfMonth()),
                    "localisedDateString", day.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.UK)),
                    "localisedMonthName", day.getMonth().getDisplayName(java.time.format.TextStyle.FULL, Locale.UK)));
        }
        return obj("dates", out);
    }

    private static Long firstFree(Account a, Basket b, LocalDate day) {
        for (long start : CatalogHandler.slotStarts(day, CatalogHandler.zone(addressCity(a)))) {
            if (CatalogHandler.freeWorker(b.specialityIds(), b.workerId, addressCity(a), start, b.minutes(), Set.of()) != null) {
                return start;
            }
        }
        return null;
    }

    /** The selected day's slots (or the first day with one) for the basket's treatments and therapist. */
    private static Object slots(Req r) {
        Account a = r.user();
        Basket b = basket(a, r.q("appointment_id"));
        if (b.services.isEmpty()) {
            throw new ApiError(422, "empty_basket", "Choose a treatment first");
        }
        ZoneId zone = CatalogHandler.zone(addressCity(a));
        LocalDate day = b.selectedDate != null ? LocalDate.parse(b.selectedDate) : null;
        for (int i = 0; day == null && i < 14; i++) {
            LocalDate d = Instant.ofEpochMilli(Store.now()).atZone(zone).toLocalDate().plusDays(i);
            day = firstFree(a, b, d) != null ? d : null;
        }
        JsonArray out = new JsonArray();
        boolean any = false;
        String price = store.money(pricing(a).subtotal, addressCity(a));
        // The slots follow the hours of the chosen therapist, else of those who do the treatments.
        List<JsonObject> team = CatalogHandler.workersFor(b.specialityIds(), addressCity(a));
        team.removeIf(w -> b.workerId != null && b.workerId != w.get("id").getAsLong());
        for (long start : CatalogHandler.slotStarts(day == null ? Instant.ofEpochMilli(Store.now()).atZone(zone).toLocalDate() : day, zone)) {
            if (team.stream().noneMatch(w -> CatalogHandler.works(w, start, start + b.minutes() * MINUTE))) {
                continue;
            }
            boolean free = CatalogHandler.freeWorker(b.specialityIds(), b.workerId, addressCity(a), start, b.minutes(), Set.of()) != null;
            any |= free;
            ZonedDateTime t = Instant.ofEpochMilli(start).atZone(zone);
            out.add(obj("isSelected", b.startsAt != null && b.startsAt == start, "fullDateTime", t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    "localisedTime", String.format("%02d:%02d", t.getHour(), t.getMinute()), "isAvailable", free, "price", price));
        }
        return obj("slots", out, "context", obj("canRequestAvailability", !any && b.workerId != null));
    }

    static List<JsonObject> validationFailures(Account a) {
        Basket b = basket(a, null);
        List<JsonObject> out = new ArrayList<>();
        if (b.addressId == null) {
            out.add(failure("address", "missing_address", "Add an address"));
        }
        if (b.services.isEmpty()) {
            out.add(failure("services", "missing_services", "Choose a treatment"));
        }
        if (b.minutes() > MAX_MINUTES) {
            out.add(failure("totalDuration", "MAXIMUM_DURATION_EXCEEDED", "An appointment lasts at most " + MAX_MINUTES + " mins"));
        }
        if (b.workerId == null) {
            out.add(failure("worker", "missing_worker", "Choose a therapist"));
        }
        if (b.startsAt == null) {
            out.add(failure("startsAt", "missing_starts_at", "Choose a time"));
        } else if (b.workerId != null && !b.services.isEmpty()
                && !CatalogHandler.free(b.workerId, b.startsAt, b.startsAt + b.minutes() * MINUTE, Set.of())) {
            out.add(failure("startsAt", "booking_time_not_available", "Your therapist is no longer free at this time"));
        }
        return out;
    }

    private static JsonObject failure(String property, String code, String message) {
        return obj("property", property, "code", code, "message", message, "severity", "error");
    }

    static JsonObject appointment(Account a) {
        Basket b = basket(a, null);
        List<JsonObject> failures = validationFailures(a);
        String cityId = addressCity(a);
        ZoneId zone = CatalogHandler.zone(cityId);
        JsonArray services = new JsonArray();
        long t = b.startsAt == null ? 0 : b.startsAt;
        for (Service s : b.services) {
            JsonObject sp = s.speciality();
            String time = t == 0 ? null : Instant.ofEpochMilli(t).atZone(zone).format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm", Locale.UK));
            JsonArray svcFailures = new JsonArray();
            failures.stream().filter(f -> "startsAt".equals(str(f, "property"))).forEach(svcFailures::add);
            services.add(obj("id", s.id, "imageUrl", str(sp, "imageUrl"),
                    "duration", obj("title", str(s.duration(), "name"), "subtitle", store.money(s.price(), cityId), "validationProp", "duration"),
                    "speciality", obj("id", sp.get("id"), "imageUrl", str(sp, "imageUrl"), "title", str(sp, "name"), "validationProp", "speciality"),
                    "startsAt", obj("title", time, "validationProp", "startsAt"), "validationFailures", svcFailures));
            t = t == 0 ? 0 : t + s.minutes() * MINUTE;
        }
        JsonObject w = b.workerId == null ? null : store.find("workers", b.workerId);
        JsonObject address = b.addressId == null ? null : AccountHandler.address(a, b.addressId);
        Long next = b.services.isEmpty() ? null : firstFree(a, b, Instant.ofEpochMilli(Store.now()).atZone(zone).toLocalDate());
        return obj("canAddAdditionalServices", b.services.size() < 3, "canCheckout", failures.isEmpty(),
                "context", obj("country_id", str(store.city(cityId), "country_id"), "maximumDurationMins", MAX_MINUTES, "minimumDurationMins", 30,
                        "nextTimeSlot", next == null ? null
                                : Instant.ofEpochMilli(next).atZone(zone).format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm", Locale.UK))),
                "formattedAddress", address == null ? null : str(address, "address1") + ", " + str(address, "postcode"),
                "formattedDuration", b.minutes() + " mins",
                "localisedStartsAt", b.startsAt == null ? null
                        : Instant.ofEpochMilli(b.startsAt).atZone(zone).format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm", Locale.UK)),
                "services", services, "validationFailures", failures,
                "worker", obj("imageUrl", w == null ? null : "https://img.example.test/workers/" + str(w, "stub") + ".png",
                        "title", w == null ? null : str(w, "name"), "validationProp", "worker"));
    }

    // ---- pricing

    static final class Pricing {
        double subtotal;
        double discount;
        double credit;
        double total;
        double charge;
        String discountTitle;
    }

    static Pricing pricing(Account a) {
        Basket b = basket(a, null);
        double subtotal = 0;
        for (Service s : b.services) {
            subtotal += s.price();
        }
        if (b.discount != null && WalletHandler.discountValue(a, str(b.discount, "type"), str(b.discount, "id")) == null) {
            b.discount = null; // used up elsewhere (a promo code once, the credit spent)
        }
        boolean credit = b.discount != null && "credit".equals(str(b.discount, "type"));
        return price(a, subtotal, credit ? null : b.discount, credit);
    }

    /** The subtotal less the discount (promo code, membership or reward), then the credit balance if used. */
    static Pricing price(Account a, double subtotal, JsonObject discount, boolean useCredit) {
        Pricing p = new Pricing();
        p.subtotal = Store.round(subtotal);
        if (discount != null) {
            JsonObject d = WalletHandler.discountValue(a, str(discount, "type"), str(discount, "id"));
            if (d == null) {
                throw new ApiError(422, "discount_not_available", "This discount can't be used");
            }
            p.discount = Math.min(p.subtotal, Store.round(num(d, "amountOff") + p.subtotal * num(d, "percentOff") / 100));
            p.discountTitle = str(d, "title");
        }
        p.total = Store.round(p.subtotal - p.discount);
        p.credit = useCredit ? Math.min(p.total, store.creditBalance(a)) : 0;
        p.charge = Store.round(p.total - p.credit);
        return p;
    }

    private static JsonObject pricingJson(Account a) {
        Basket b = basket(a, null);
        Pricing p = pricing(a);
        String cityId = addressCity(a);
        JsonArray lines = new JsonArray();
        for (Service s : b.services) {
            JsonArray subs = new JsonArray();
            for (long id : s.addons) {
                JsonObject ad = store.addon(s.speciality(), id);
                subs.add(obj("title", str(ad, "name"), "contentType", "TEXT", "isNegative", false, "localisedPrice", store.money(num(ad, "price"), cityId)));
            }
            lines.add(line("TEXT", str(s.speciality(), "name"), str(s.duration(), "name"), store.money(s.price(), cityId), false, subs));
        }
        lines.add(line("SUBTOTAL", "Subtotal", null, store.money(p.subtotal, cityId), false, null));
        if (p.discount > 0) {
            lines.add(line("TEXT", p.discountTitle, null, "-" + store.money(p.discount, cityId), true, null));
        }
        if (p.credit > 0) {
            lines.add(line("CREDIT", "Credit", null, "-" + store.money(p.credit, cityId), true, null));
        }
        lines.add(line("TOTAL", "Total", null, store.money(p.charge, cityId), false, null));
        return obj("expectedPrice", p.total, "expectedCharge", p.charge, "lineItems", lines);
    }

    static JsonObject line(String type, String title, String subtitle, String price, boolean negative, JsonArray subs) {
        return obj("contentType", type, "title", title, "subtitle", subtitle == null ? "" : subtitle, "localisedPrice", price, "isNegative", negative,
                "subLineItems", subs == null ? new JsonArray() : subs);
    }

    private static Object summary(Req r) {
        Basket b = basket(r.user(), null);
        return obj("serviceCount", b.services.size(), "hasWorker", b.workerId != null, "hasStartsAt", b.startsAt != null);
    }

    private static Object checkoutPreview(Req r) {
        Account a = r.user();
        Basket b = basket(a, null);
        ZoneId zone = CatalogHandler.zone(addressCity(a));
        JsonObject w = b.workerId == null ? null : store.find("workers", b.workerId);
        if (b.startsAt == null) {
            throw new ApiError(422, "missing_starts_at", "Choose a time");
        }
        JsonArray out = new JsonArray();
        long t = b.startsAt;
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        for (Service s : b.services) {
            ZonedDateTime start = Instant.ofEpochMilli(t).atZone(zone);
            ZonedDateTime end = start.plusMinutes(s.minutes());
            List<String> addonNames = new ArrayList<>();
            s.addons.forEach(id -> addonNames.add(str(store.addon(s.speciality(), id), "name")));
            out.add(obj("localisedDate", start.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.UK)),
                    "localisedSpecialityName", str(s.speciality(), "name"),
                    "localisedStartEndDuration", start.format(hm) + " - " + end.format(hm) + " (" + s.minutes() + " mins)",
                    "workerImageUrl", w == null ? null : "https://img.example.test/workers/" + str(w, "stub") + ".png",
                    "workerName", w == null ? null : str(w, "name"), "addonsNames", addonNames));
            t = end.toInstant().toEpochMilli();
        }
        return obj("services", out);
    }

    private static Object selectDiscount(Req r) {
        Account a = r.user();
        Basket b = basket(a, null);
        String type = Store.required(r.json(), "type");
        String id = Store.required(r.json(), "id");
        if (WalletHandler.discountValue(a, type, id) == null) {
            throw new ApiError(422, "discount_not_available", "This discount can't be used");
        }
        b.discount = obj("id", id, "type", type);
        return ok();
    }

    private static Object redeemCode(Req r) {
        Account a = r.user();
        String code = Store.required(r.json(), "code").toUpperCase(Locale.ROOT);
        if (WalletHandler.discountValue(a, "promo-code", code) == null) {
            throw new ApiError(422, "invalid_promo_code", "This code isn't valid");
        }
        basket(a, null).discount = obj("id", code, "type", "promo-code");
        return ok();
    }

    /** Books the basket: checks it, the expected price and the payment, stores the order and empties the basket. */
    private static Object checkout(Account a, JsonObject body, String chargeId) {
        Basket b = basket(a, null);
        List<JsonObject> failures = validationFailures(a);
        if (!failures.isEmpty()) {
            throw new ApiError(422, str(failures.get(0), "code"), str(failures.get(0), "message"));
        }
        Pricing p = pricing(a);
        if (body.has("expectedPrice") && Math.abs(num(body, "expectedPrice") - p.total) > 0.005
                || body.has("expectedCharge") && Math.abs(num(body, "expectedCharge") - p.charge) > 0.005) {
            throw new ApiError(409, "price_changed", "The price has changed");
        }
        JsonObject payment = WalletHandler.charge(a, p.charge, body, chargeId, "basket");
        JsonObject address = AccountHandler.address(a, b.addressId);
        List<OrderHandler.Line> lines = new ArrayList<>();
        long t = b.startsAt;
        for (Service s : b.services) {
            lines.add(new OrderHandler.Line(s.specialityId, s.durationId, b.workerId, t, s.addons));
            t += s.minutes() * MINUTE;
        }
        boolean credit = b.discount != null && "credit".equals(str(b.discount, "type"));
        JsonObject order = OrderHandler.create(a, address, lines, p, credit ? null : b.discount, payment, null);
        String basketId = "bk" + store.nextId();
        store.checkedOutBaskets.put(basketId, order.get("id").getAsLong());
        a.basket = null;
        return obj("basket_id", basketId);
    }

    private static Object checkedOutAppointments(Req r) {
        Account a = r.user();
        Long orderId = store.checkedOutBaskets.get(r.v("basketId"));
        JsonObject order = orderId == null ? null : store.orders.get(orderId);
        if (order == null || num(order, "user_id") != a.id) {
            throw new ApiError(404, "basket_not_found", "No such basket");
        }
        JsonArray list = new JsonArray();
        list.add(obj("id", str(order, "order_id"), "numeric_id", order.get("id")));
        return obj("appointments", list);
    }
}
