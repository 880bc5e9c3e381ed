// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.ZoneOffset;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import apiserver.Store.Account;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.route;
import static apiserver.ApiServer.store;
import static apiserver.Store.DAY;
import static apiserver.Store.bool;
import static apiserver.Store.child;
import static apiserver.Store.num;
import static apiserver.Store.obj;
import static apiserver.Store.objects;
import static apiserver.Store.str;

/**
 * Money and rewards: saved cards and charges (with a 3-D Secure step for cards that ask for it),
 * discounts for the basket, credit, codes and gift vouchers, referral, favourites, loyalty points and
 * membership plans.
 */
final class WalletHandler {
    private static final String CLIENT_KEY = "pk_local_" + Store.randomDigits(16);
    /** The PayPal gateway's (Braintree's) tokenization key: sandbox_{merchant}_{key}. */
    private static final String PAYPAL_KEY = "sandbox_local000_" + Store.randomDigits(16);
    /** The card issuer's 3-D Secure page (Checkout.com's host; not served here), by charge id. */
    private static final String ISSUER_3DS_PAGE = "https://3ds.checkout.example.test/challenge/";

    private WalletHandler() {
    }

    static void register() {
        route("GET", "/billing/payment-methods", r -> paymentMethods(r.user()));
        route("GET", "/baskets/{basketId}/payment-methods", r -> paymentMethods(r.user()));
        route("GET", "/appointments/{id}/payment-methods", r -> {
            OrderHandler.order(r.user(), r.v("id"));
            return paymentMethods(r.user());
        });
        route("POST", "/v2/billing/payment-methods", WalletHandler::addCard);
        route("POST", "/v2/billing/payment-methods/complete-challenge", WalletHandler::completeCard);
        route("DELETE", "/me/cards/{cardId}", WalletHandler::deleteCard);
        route("GET", "/billing/clients", r -> obj("gateways", List.of(obj("environment", "sandbox", "gateway", "checkout",
                "clientToken", CLIENT_KEY, "availablePaymentMethodTokenizationTypes", List.of("card", "android-pay")),
                obj("environment", "sandbox", "gateway", "braintree", "clientToken", PAYPAL_KEY,
                        "availablePaymentMethodTokenizationTypes", List.of("paypal")))));
        route("GET", "/credit", WalletHandler::creditBalances);
        route("GET", "/credit-accounts", WalletHandler::creditAccounts);
        route("GET", "/credit-accounts/{id}/transactions", WalletHandler::creditTransactions);
        route("GET", "/credit/redeem", WalletHandler::redeem);
        route("POST", "/vouchers", WalletHandler::buyGiftVoucher);
        route("GET", "/referral/{code}", WalletHandler::referralUser);
        route("GET", "/me/referral/scheme", r -> obj("scheme", referralScheme(r.user())));
        route("GET", "/me/referral/invites", WalletHandler::referralInvites);
        route("GET", "/favourites", WalletHandler::favourites);
        route("POST", "/favourites", WalletHandler::addFavourite);
        route("DELETE", "/favourites/{id}", WalletHandler::removeFavourite);
        route("GET", "/loyalty/dashboard", WalletHandler::loyaltyDashboard);
        route("GET", "/loyalty/rewards-history", r -> obj("rewards", rewards(r.user(), true)));
        route("GET", "/loyalty/points-transactions-history", WalletHandler::pointsHistory);
        route("GET", "/membership/status", r -> obj("userCanPurchaseMembership",
                activeSubscription(r.user()) == null && !plans(r.user().cityId).isEmpty()));
        route("GET", "/plan", r -> obj("plans", plans(r.q("city_id") != null ? r.q("city_id") : r.user().cityId)));
        route("POST", "/subscriptions", WalletHandler::subscribe);
        route("POST", "/subscriptions/{id}/retry-payment", r -> payPlan(r.user(), subscription(r.user(), r.v("id")), null));
        route("POST", "/subscriptions/{id}/retry-payment/complete-challenge",
                r -> payPlan(r.user(), subscription(r.user(), r.v("id")), Store.required(r.json(), "charge_id")));
        route("GET", "/me/subscriptions", r -> obj("subscriptions", r.user().subscriptions));
    }

    private static String currencyId(Account a) {
        return str(store.currencyOfCity(a.cityId), "id");
    }

    // ---- cards and charges

    private static JsonObject paymentMethods(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject c : a.cards) {
            if (!bool(c, "pending")) {
                JsonObject v = c.deepCopy();
                ZonedDateTime now = Instant.ofEpochMilli(Store.now()).atZone(ZoneOffset.UTC);
                v.addProperty("hasExpired", num(c, "expiryYear") < now.getYear()
                        || num(c, "expiryYear") == now.getYear() && num(c, "expiryMonth") < now.getMonthValue());
                list.add(v);
            }
        }
        return obj("paymentMethods", list, "context", obj("country_id", str(store.city(a.cityId), "country_id"), "currency_id", currencyId(a)));
    }

    private static JsonObject card(Account a, String id) {
        for (JsonObject c : a.cards) {
            if (str(c, "id").equals(id) && !bool(c, "pending")) {
                return c;
            }
        }
        throw new ApiError(404, "payment_method_not_found", "No such payment method");
    }

    /** What the tokenizer told about the card: extraGatewayData as an object or JSON text (last4, scheme, expiry). */
    private static JsonObject gatewayData(JsonObject token) {
        JsonElement extra = token.get("extraGatewayData");
        try {
            if (extra != null && extra.isJsonPrimitive()) {
                extra = JsonParser.parseString(extra.getAsString());
            }
        } catch (RuntimeException e) {
            extra = null;
        }
        return extra != null && extra.isJsonObject() ? extra.getAsJsonObject() : new JsonObject();
    }

    private static Object addCard(Req r) {
        Account a = r.user();
        JsonObject data = child(r.json(), "chargeTokenData");
        JsonObject token = data.has("chargeTokenData") ? child(data, "chargeTokenData") : data;
        String nonce = str(token, "paymentMethodNonce");
        if (nonce == null || nonce.isBlank()) {
            throw new ApiError(422, "missing_payment_token", "No card token");
        }
        JsonObject info = gatewayData(token);
        String last4 = str(info, "last4") != null ? str(info, "last4") : nonce.replaceAll("\\D", "").length() >= 4
                ? nonce.replaceAll("\\D", "").substring(nonce.replaceAll("\\D", "").length() - 4) : "0000";
        String brand = str(info, "scheme") != null ? str(info, "scheme") : "Card";
        JsonObject card = obj("id", "pm" + store.nextId(), "gateway", str(token, "gateway") == null ? "checkout" : str(token, "gateway"),
                "paymentInstrumentBrand", brand, "paymentInstrumentType", str(token, "gatewayTokenizationType") == null ? "card" : str(token, "gatewayTokenizationType"),
                "descriptor", brand + " •••• " + last4, "cardLast4", last4,
                "expiryMonth", info.has("expiry_month") ? (int) num(info, "expiry_month") : 12,
                "expiryYear", info.has("expiry_year") ? (int) num(info, "expiry_year") : Instant.ofEpochMilli(Store.now()).atZone(ZoneOffset.UTC).getYear() + 3,
                "imageUrl", "https://img.example.test/cards/" + brand.toLowerCase(Locale.ROOT) + ".png",
                "requires3ds", nonce.toLowerCase(Locale.ROOT).contains("3ds"), "billingPostcode", str(r.json(), "billingPostcode"));
        if (bool(card, "requires3ds")) {
            // Adding the card is verified with a zero charge that needs the 3-D Secure challenge.
            card.addProperty("pending", true);
            a.cards.add(card);
            String chargeId = "ch" + store.nextId();
            store.pendingCharges.put(chargeId, obj("user_id", a.id, "amount", 0, "purpose", "card:" + str(card, "id")));
            return new Reply(402, challenge(chargeId));
        }
        a.cards.add(card);
        return obj("card", card);
    }

    /** The app opens the issuer's page (sent as paymentMethodNonce) and learns the result from its redirect. */
    private static JsonObject challenge(String chargeId) {
        return obj("success", false, "code", "3ds_required", "gatewayName", "checkout", "paymentMethodNonce", ISSUER_3DS_PAGE + chargeId,
                "intent_id", "in" + chargeId, "charge_id", chargeId);
    }

    private static Object completeCard(Req r) {
        Account a = r.user();
        JsonObject pending = takePending(a, Store.required(r.json(), "charge_id"));
        String cardId = str(pending, "purpose").substring("card:".length());
        for (JsonObject c : a.cards) {
            if (str(c, "id").equals(cardId)) {
                c.remove("pending");
                return obj("card", c);
            }
        }
        throw new ApiError(404, "payment_method_not_found", "No such payment method");
    }

    private static JsonObject takePending(Account a, String chargeId) {
        JsonObject pending = store.pendingCharges.remove(chargeId);
        if (pending == null || num(pending, "user_id") != a.id) {
            throw new ApiError(404, "charge_not_found", "No such charge waits for 3-D Secure");
        }
        return pending;
    }

    private static Object deleteCard(Req r) {
        Account a = r.user();
        JsonObject card = card(a, r.v("cardId"));
        for (JsonObject s : a.subscriptions) {
            if ("active".equals(str(s, "status")) && str(card, "id").equals(str(child(s, "paymentMethod"), "id"))) {
                throw new ApiError(409, "payment_method_in_use", "This card pays for your membership");
            }
        }
        a.cards.remove(card);
        return ok();
    }

    /**
     * Charges amount, paid as pay says (PaymentData or a checkout body): a saved card (paymentMethod_id) or a
     * one-off token (paymentMethodNonce, top level or under chargeTokenData). A card that asks for 3-D
     * Secure gets 402 with the challenge; the payment is then completed by its charge_id, or sent again
     * with passed3DSecure and the same nonce. Nothing to pay gives null; no way to pay gives 402.
     */
    static JsonObject charge(Account a, double amount, JsonObject pay, String chargeId, String purpose) {
        if (amount <= 0.0001) {
            return null;
        }
        JsonObject token = pay.has("chargeTokenData") ? child(pay, "chargeTokenData") : pay;
        String methodId = str(pay, "paymentMethod_id");
        String nonce = methodId != null && !methodId.isBlank() ? card(a, methodId).get("id").getAsString() : str(token, "paymentMethodNonce");
        if (chargeId == null && bool(pay, "passed3DSecure")) {
            for (var e : store.pendingCharges.entrySet()) {
                if (num(e.getValue(), "user_id") == a.id && String.valueOf(nonce).equals(str(e.getValue(), "nonce"))) {
                    chargeId = e.getKey();
                }
            }
            if (chargeId == null) {
                throw new ApiError(402, "3ds_not_verified", "No 3-D Secure check waits for this payment");
            }
        }
        if (chargeId != null) {
            JsonObject pending = takePending(a, chargeId);
            if (!purpose.equals(str(pending, "purpose")) || Math.abs(num(pending, "amount") - amount) > 0.005) {
                throw new ApiError(409, "charge_mismatch", "The confirmed charge doesn't match this payment");
            }
        } else {
            if (nonce == null || nonce.isBlank()) {
                throw new ApiError(402, "payment_required", "Choose a way to pay");
            }
            boolean needs3ds = methodId != null && !methodId.isBlank() ? bool(card(a, methodId), "requires3ds")
                    : nonce.toLowerCase(Locale.ROOT).contains("3ds");
            if (needs3ds) {
                String id = "ch" + store.nextId();
                store.pendingCharges.put(id, obj("user_id", a.id, "amount", amount, "purpose", purpose, "nonce", nonce));
                throw new ApiError(402, "3ds_required", "The card asks for 3-D Secure", challenge(id));
            }
        }
        return obj("id", store.nextId(), "type", "charge", "total", Store.round(amount), "currency_id", currencyId(a),
                "createdAt", Store.iso(Store.now()), "paymentMethod_id", methodId);
    }

    // ---- discounts for the basket

    /** The discounts the user can pick: credit, her unused reward, her membership and an entered promo code. */
    static JsonArray discountOptions(Account a) {
        JsonArray out = new JsonArray();
        JsonObject selected = a.basket == null ? null : a.basket.discount;
        List<JsonObject> options = new ArrayList<>();
        double balance = store.creditBalance(a);
        if (balance > 0) {
            options.add(obj("id", "credit", "type", "credit", "title", store.money(balance, a.cityId) + " credit"));
        }
        JsonObject sub = activeSubscription(a);
        if (sub != null) {
            options.add(obj("id", str(child(sub, "plan"), "id"), "type", "membership", "title", str(child(sub, "plan"), "name") + " membership"));
        }
        for (JsonObject reward : rewards(a, false)) {
            if (!a.usedPromos.contains("reward:" + str(reward, "id"))) {
                options.add(obj("id", str(reward, "id"), "type", "reward", "title", str(reward, "title")));
            }
        }
        if (selected != null && "promo-code".equals(str(selected, "type"))) {
            options.add(obj("id", str(selected, "id"), "type", "promo-code", "title", str(selected, "id")));
        }
        for (JsonObject o : options) {
            boolean isSelected = selected != null && str(selected, "id").equals(str(o, "id")) && str(selected, "type").equals(str(o, "type"));
            out.add(obj("id", str(o, "id"), "type", str(o, "type"), "title", str(o, "title"), "isAvailable", true, "isSelected", isSelected,
                    "isExpiringSoon", false, "description", str(o, "title")));
        }
        return out;
    }

    /** The discount (amountOff, percentOff, title) the user may take, or null when she can't. */
    static JsonObject discountValue(Account a, String type, String id) {
        if (type == null || id == null) {
            return null;
        }
        switch (type) {
            case "credit":
                return store.creditBalance(a) > 0 ? obj("type", "credit", "title", "Credit") : null;
            case "promo-code": {
                JsonObject promo = null;
                for (JsonElement e : store.list("promoCodes")) {
                    if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(id)) {
                        promo = e.getAsJsonObject();
                    }
                }
                return promo == null || a.usedPromos.contains(str(promo, "code")) ? null
                        : obj("amountOff", num(promo, "amountOff"), "percentOff", num(promo, "percentOff"), "title", str(promo, "description"));
            }
            case "membership": {
                JsonObject sub = activeSubscription(a);
                return sub == null || !id.equals(str(child(sub, "plan"), "id")) ? null
                        : obj("percentOff", num(child(sub, "plan"), "discountPercentage"), "title", str(child(sub, "plan"), "name") + " membership");
            }
            case "reward":
                for (JsonObject reward : rewards(a, false)) {
                    if (id.equals(str(reward, "id")) && !a.usedPromos.contains("reward:" + id)) {
                        return obj("amountOff", Double.parseDouble(str(reward, "value")), "title", str(reward, "title"));
                    }
                }
                return null;
            default:
                return null;
        }
    }

    // ---- credit, codes and vouchers

    private static Object creditBalances(Req r) {
        Account a = r.user();
        return obj("accounts", List.of(obj("country_id", str(store.city(a.cityId), "country_id"), "balance", store.creditBalance(a),
                "currency_id", currencyId(a))));
    }

    private static Object creditAccounts(Req r) {
        Account a = r.user();
        JsonObject country = store.find("countries", str(store.city(a.cityId), "country_id"));
        JsonObject currency = store.currencyOfCity(a.cityId);
        return obj("creditAccounts", List.of(obj("id", a.id, "country", obj("id", str(country, "id"), "name", str(country, "name")),
                "currency", obj("id", str(currency, "id"), "textSymbol", str(currency, "textSymbol"), "htmlSymbol", str(currency, "htmlSymbol")),
                "remainingBalance", store.creditBalance(a))));
    }

    private static Object creditTransactions(Req r) {
        Account a = r.user();
        if (r.vl("id") != a.id) {
            throw new ApiError(404, "credit_account_not_found", "No such credit account");
        }
        JsonArray out = new JsonArray();
        a.credit.stream().skip(Math.max(0, r.qi("start", 0))).limit(Math.max(0, r.qi("limit", 20))).forEach(out::add);
        return obj("creditTransactions", out, "total", a.credit.size());
    }

    /** A credit voucher, a bought gift voucher or a friend's referral code, each once per account. */
    private static Object redeem(Req r) {
        Account a = r.user();
        String code = r.q("voucher") == null ? "" : r.q("voucher").trim().toUpperCase(Locale.ROOT);
        if (code.isEmpty()) {
            throw new ApiError(422, "missing_voucher", "Enter a code");
        }
        if (a.usedPromos.contains(code)) {
            throw new ApiError(409, "voucher_already_redeemed", "You already used this code");
        }
        double amount;
        String description;
        JsonObject gift = store.giftVouchers.get(code);
        JsonObject voucher = null;
        for (JsonElement e : store.list("creditVouchers")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                voucher = e.getAsJsonObject();
            }
        }
        Account referrer = store.accounts.values().stream().filter(x -> code.equalsIgnoreCase(x.referralCode)).findFirst().orElse(null);
        if (voucher != null) {
            amount = num(voucher, "amount");
            description = "Voucher " + code;
        } else if (gift != null) {
            if (bool(gift, "redeemed")) {
                throw new ApiError(409, "voucher_already_redeemed", "This gift voucher was already used");
            }
            gift.addProperty("redeemed", true);
            amount = num(gift, "amount");
            description = "Gift from " + str(gift, "fromName");
        } else if (referrer != null) {
            if (referrer == a) {
                throw new ApiError(422, "own_referral_code", "You can't use your own code");
            }
            if (a.referredBy != null || store.userOrders(a).stream().anyMatch(o -> !bool(o, "isCancelled"))) {
                throw new ApiError(409, "referral_not_allowed", "Referral codes are for new customers");
            }
            a.referredBy = String.valueOf(referrer.id);
            amount = num(store.city(referrer.cityId), "referralAmount");
            description = "Referral from " + referrer.name;
        } else {
            throw new ApiError(404, "invalid_voucher", "This code isn't valid");
        }
        a.usedPromos.add(code);
        store.addCredit(a, amount, description, Store.now() + 365 * DAY);
        return obj("transaction", obj("amount", amount, "currency_id", currencyId(a)));
    }

    private static Object buyGiftVoucher(Req r) {
        Account a = r.user();
        JsonObject b = r.json();
        double amount = num(b, "amount");
        double min = store.setting(a.cityId, "giftsMinimumCustomAmount");
        double max = store.setting(a.cityId, "giftsMaximumCustomAmount");
        if (amount < min || amount > max) {
            throw new ApiError(422, "invalid_amount", "A gift voucher is worth " + store.money(min, a.cityId) + " to " + store.money(max, a.cityId));
        }
        // A "gift" voucher is emailed to the friend; a "physical" one is posted to the address sent.
        boolean physical = "physical".equals(str(b, "type"));
        String toEmail = physical ? str(b, "toEmail") : Store.required(b, "toEmail");
        String street = physical ? Store.required(b, "addressStreet") + ", " + Store.required(b, "addressPostcode") : null;
        JsonObject pay = child(b, "paymentData");
        JsonObject payment = charge(a, amount, pay, null, "voucher");
        String code = "GV" + Store.randomDigits(8);
        JsonObject voucher = obj("code", code, "amount", amount, "currency_id", currencyId(a), "fromName", str(b, "fromName"),
                "fromEmail", str(b, "fromEmail"), "toName", str(b, "toName"), "toEmail", toEmail, "message", str(b, "message"),
                "sendAt", b.get("sendAt"), "city_id", str(b, "city_id"), "buyer_id", a.id, "payment", payment, "postTo", street);
        store.giftVouchers.put(code, voucher);
        AccountHandler.send(physical ? street : toEmail, str(b, "fromName") + " sent you a gift voucher: " + code);
        String methodId = str(pay, "paymentMethod_id");
        AccountHandler.send(a.email, "Receipt: gift voucher " + code + ", " + store.money(amount, a.cityId) + ", paid with "
                + (methodId == null ? "a new card" : str(card(a, methodId), "descriptor")));
        return obj("voucher", voucher, "success", true);
    }

    // ---- referral

    private static Object referralUser(Req r) {
        Account referrer = store.accounts.values().stream().filter(x -> r.v("code").equalsIgnoreCase(x.referralCode)).findFirst()
                .orElseThrow(() -> new ApiError(404, "referral_not_found", "No such referral code"));
        return obj("name", referrer.name, "referralValue", num(store.city(referrer.cityId), "referralAmount"),
                "referralCurrency_id", str(store.currencyOfCity(referrer.cityId), "id"), "referralCode", referrer.referralCode);
    }

    static JsonObject referralScheme(Account a) {
        JsonObject city = store.city(a.cityId);
        String give = store.money(num(city, "referralAmount"), a.cityId);
        String get = store.money(num(city, "referralKickback"), a.cityId);
        String url = "https://example.test/r/" + a.referralCode;
        long booked = invites(a).stream().filter(i -> "booked".equals(str(i, "status"))).count();
        // The referral screen shows three tiers (1st, 2nd and 3rd friend); a tier is reached when that many friends booked.
        List<JsonObject> tiers = new ArrayList<>();
        for (int friend = 1; friend <= 3; friend++) {
            tiers.add(obj("isAvailable", booked >= friend, "availableStatusReward", get + " earned for friend " + friend,
                    "upcomingStatusAction", "Invite a friend", "upcomingStatusReward", get + " when they book",
                    "friendsBooked", booked));
        }
        return obj("title", "Give " + give + ", get " + get, "subtitle", "Friends get " + give + " off their first booking",
                "sharingText", "Use my code " + a.referralCode + " for " + give + " off", "sharingUrl", url,
                "sharingTextWithUrl", "Use my code " + a.referralCode + " for " + give + " off: " + url,
                "tiers", tiers);
    }

    private static List<JsonObject> invites(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (Account x : store.accounts.values()) {
            if (String.valueOf(a.id).equals(x.referredBy)) {
                boolean booked = store.userOrders(x).stream().anyMatch(o -> !bool(o, "isCancelled"));
                out.add(obj("name", x.name, "initials", ChatHandler.initials(x.name), "email", x.email, "status", booked ? "booked" : "signed-up"));
            }
        }
        return out;
    }

    private static Object referralInvites(Req r) {
        return obj("invites", invites(r.user()));
    }

    // ---- favourites

    private static Object favourites(Req r) {
        Account a = r.user();
        String area = r.q("serviceArea");
        JsonArray workers = new JsonArray();
        JsonArray specialities = new JsonArray();
        for (JsonObject f : a.favourites) {
            long id = (long) num(f, "type_id");
            if ("worker".equals(str(f, "type"))) {
                JsonObject w = store.need("workers", id);
                boolean available = Store.servesCity(w, store.find("cities", area) == null ? null : area);
                workers.add(obj("id", str(f, "id"), "available", available, "worker", CatalogHandler.therapist(w, a, available)));
            } else {
                specialities.add(obj("id", str(f, "id"), "available", true,
                        "speciality", CatalogHandler.treatment(store.need("specialities", id), a.cityId)));
            }
        }
        return obj("favourites", obj("workers", workers, "specialities", specialities));
    }

    private static Object addFavourite(Req r) {
        Account a = r.user();
        String type = Store.required(r.json(), "type");
        long id = (long) num(r.json(), "type_id");
        if (!type.equals("worker") && !type.equals("speciality")) {
            throw new ApiError(422, "invalid_type", "A favourite is a worker or a speciality");
        }
        store.need(type.equals("worker") ? "workers" : "specialities", id);
        String existing = CatalogHandler.favouriteId(a, type, id);
        if (existing == null) {
            existing = "fav" + store.nextId();
            a.favourites.add(obj("id", existing, "type", type, "type_id", id));
        }
        return obj("favourite", obj("id", existing, "available", true));
    }

    private static Object removeFavourite(Req r) {
        Account a = r.user();
        if (!a.favourites.removeIf(f -> r.v("id").equals(str(f, "id")))) {
            throw new ApiError(404, "favourite_not_found", "No such favourite");
        }
        return ok();
    }

    // ---- loyalty: a point per unit spent on appointments that took place

    private static int points(Account a) {
        return a.points.stream().filter(p -> "attributed".equals(pointStatus(p))).mapToInt(p -> (int) num(p, "points")).sum();
    }

    private static String pointStatus(JsonObject p) {
        JsonObject o = store.orders.get((long) num(p, "order_id"));
        return o != null && OrderHandler.end(o) < Store.now() ? "attributed" : "pending";
    }

    private static JsonObject tierFor(int points) {
        JsonObject tier = null;
        for (JsonElement e : store.list("loyaltyTiers")) {
            if (num(e.getAsJsonObject(), "pointsRangeFrom") <= points) {
                tier = e.getAsJsonObject();
            }
        }
        return tier;
    }

    /** The rewards whose points are reached; withUsed false leaves out those already spent. */
    private static List<JsonObject> rewards(Account a, boolean withUsed) {
        int points = points(a);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("loyaltyRewards")) {
            JsonObject rw = e.getAsJsonObject();
            if (num(rw, "triggerPoints") <= points && (withUsed || !a.usedPromos.contains("reward:" + str(rw, "id")))) {
                JsonObject v = rw.deepCopy();
                v.add("tier", store.find("loyaltyTiers", str(rw, "tier")));
                v.addProperty("createdAt", Store.iso(reachedAt(a, (int) num(rw, "triggerPoints"))));
                out.add(v);
            }
        }
        return out;
    }

    /** When the attributed points first reached the number: the end of the appointment that brought them there. */
    private static long reachedAt(Account a, int points) {
        List<JsonObject> attributed = new ArrayList<>(a.points.stream().filter(p -> "attributed".equals(pointStatus(p))).toList());
        attributed.sort(Comparator.comparingLong(p -> OrderHandler.end(store.orders.get((long) num(p, "order_id")))));
        int sum = 0;
        for (JsonObject p : attributed) {
            sum += (int) num(p, "points");
            if (sum >= points) {
                return OrderHandler.end(store.orders.get((long) num(p, "order_id")));
            }
        }
        return Store.now();
    }

    private static Object loyaltyDashboard(Req r) {
        Account a = r.user();
        int points = points(a);
        JsonObject tier = tierFor(points);
        JsonObject next = null;
        for (JsonElement e : store.list("loyaltyTiers")) {
            if (num(e.getAsJsonObject(), "pointsRangeFrom") > points && next == null) {
                next = e.getAsJsonObject();
            }
        }
        JsonArray upcoming = new JsonArray();
        JsonObject nextReward = null;
        for (JsonElement e : store.list("loyaltyRewards")) {
            JsonObject rw = e.getAsJsonObject().deepCopy();
            if (num(rw, "triggerPoints") > points) {
                rw.add("tier", store.find("loyaltyTiers", str(rw, "tier")));
                upcoming.add(rw);
                nextReward = nextReward == null ? rw : nextReward;
            }
        }
        List<JsonObject> unlocked = rewards(a, false);
        return obj("progress", obj("pointsStart", (int) num(tier, "pointsRangeFrom"),
                        "pointsEnd", next == null ? points : (int) num(next, "pointsRangeFrom"),
                        "pointsNextReward", nextReward == null ? null : String.valueOf((int) num(nextReward, "triggerPoints")),
                        "currentStatus", obj("tier", tier, "points", points, "nextAnniversaryDate", Store.iso(Store.now() + 365 * DAY)),
                        "objective", next == null ? null : obj("type", "tier-unlock", "pointsRemaining", (int) num(next, "pointsRangeFrom") - points, "tier", next)),
                "rewards", obj("unlocked", unlocked.isEmpty() ? null : unlocked.get(unlocked.size() - 1), "upcoming", upcoming));
    }

    private static Object pointsHistory(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : r.user().points) {
            JsonObject v = p.deepCopy();
            v.addProperty("status", pointStatus(p));
            out.add(v);
        }
        return obj("pointsTransactionsHistory", out);
    }

    // ---- membership

    private static JsonArray plans(String cityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("membershipPlans")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("cities").contains(new com.google.gson.JsonPrimitive(cityId == null ? "" : cityId))) {
                JsonObject v = p.deepCopy();
                v.add("currency", store.find("currencies", str(p, "currency_id")));
                out.add(v);
            }
        }
        return out;
    }

    static JsonObject activeSubscription(Account a) {
        for (JsonObject s : a.subscriptions) {
            if ("active".equals(str(s, "status"))) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject subscription(Account a, String id) {
        for (JsonObject s : a.subscriptions) {
            if (id.equals(str(s, "id"))) {
                return s;
            }
        }
        throw new ApiError(404, "subscription_not_found", "No such subscription");
    }

    private static Object subscribe(Req r) {
        Account a = r.user();
        JsonObject b = r.json();
        if (!bool(b, "termsAndConditionsAccepted")) {
            throw new ApiError(422, "terms_not_accepted", "Accept the membership terms first");
        }
        if (activeSubscription(a) != null) {
            throw new ApiError(409, "already_subscribed", "You already have a membership");
        }
        JsonObject plan = null;
        for (JsonElement e : plans(a.cityId)) {
            if (str(e.getAsJsonObject(), "id").equals(str(b, "plan_id"))) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null) {
            throw new ApiError(404, "plan_not_found", "This plan isn't offered in your city");
        }
        String methodId = str(b, "paymentMethod_id");
        JsonObject card = methodId == null ? null : card(a, methodId);
        // A subscription whose payment failed (say, for 3-D Secure) is taken up again for the same plan.
        JsonObject s = null;
        for (JsonObject x : a.subscriptions) {
            if (!"active".equals(str(x, "status")) && str(plan, "id").equals(str(child(x, "plan"), "id"))) {
                s = x;
            }
        }
        if (s == null) {
            s = obj("id", "sub" + store.nextId(), "currency", plan.get("currency"), "plan", plan);
            a.subscriptions.add(s);
        }
        s.addProperty("status", "payment-pending");
        Store.put(s, "paymentMethod", card);
        Store.put(child(s, "plan"), "paymentMethod", card);
        s.add("payWith", obj("paymentMethod_id", methodId, "chargeTokenData", b.get("chargeTokenData"), "passed3DSecure", bool(b, "passed3DSecure")));
        return payPlan(a, s, null);
    }

    /** Charges the plan's price; on success the membership runs for its billing period. */
    private static Object payPlan(Account a, JsonObject s, String chargeId) {
        if ("active".equals(str(s, "status"))) {
            throw new ApiError(409, "already_paid", "This membership is paid");
        }
        JsonObject plan = child(s, "plan");
        try {
            charge(a, num(plan, "price"), child(s, "payWith"), chargeId, "plan:" + str(s, "id"));
        } catch (ApiError e) {
            s.addProperty("status", "past-due");
            // The charge that failed is the next payment, due since it was tried.
            if (!s.has("nextPaymentDueAt")) {
                s.addProperty("nextPaymentDueAt", Store.iso(Store.now()));
            }
            if (e.status == 402) {
                JsonObject body = e.body.deepCopy();
                body.addProperty("subscription_id", str(s, "id"));
                return new Reply(402, body);
            }
            throw e;
        }
        s.addProperty("status", "active");
        s.remove("payWith");
        s.addProperty("nextPaymentDueAt", Store.iso(Instant.ofEpochMilli(Store.now()).atZone(ZoneOffset.UTC).plusMonths((long) num(plan, "billingPeriodMonths")).toInstant().toEpochMilli()));
        return s;
    }
}
