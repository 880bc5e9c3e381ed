// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import apiserver.Store.Account;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.route;
import static apiserver.ApiServer.store;
import static apiserver.Store.bool;
import static apiserver.Store.child;
import static apiserver.Store.num;
import static apiserver.Store.obj;
import static apiserver.Store.required;
import static apiserver.Store.str;

/** Accounts: sign-up, sign-in, Facebook sign-in, password reset, phone verification, profile, devices, addresses. */
final class AccountHandler {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private AccountHandler() {
    }

    static void register() {
        route("POST", "/v2/users", AccountHandler::signUp);
        route("POST", "/v2/auth/login", AccountHandler::signIn);
        route("POST", "/auth/oauth", AccountHandler::signInWithFacebook);
        route("POST", "/auth/resetPassword", AccountHandler::resetPassword);
        route("PATCH", "/user/phone", AccountHandler::updatePhone);
        route("GET", "/user/phone-status", AccountHandler::phoneStatus);
        route("POST", "/users/{userId}/verify", AccountHandler::verify);
        route("POST", "/users/{userId}/verify-refresh", AccountHandler::refreshVerification);
        route("GET", "/me", r -> store.userJson(r.user()));
        route("PUT", "/me", AccountHandler::updateMe);
        route("POST", "/me/devices", AccountHandler::registerDevice);
        route("POST", "/me/signup-campaign/{id}", AccountHandler::signupCampaign);
        route("GET", "/me/addresses", AccountHandler::addresses);
        route("POST", "/me/addresses", r -> obj("address", saveAddress(r.user(), null, r.json())));
        route("PUT", "/me/addresses/{addressId}", r -> obj("address", saveAddress(r.user(), r.v("addressId"), r.json())));
        route("DELETE", "/me/addresses/{addressId}", AccountHandler::deleteAddress);
    }

    private static Object signUp(Req r) {
        JsonObject b = r.json();
        String email = required(b, "email").toLowerCase();
        String password = str(b, "password");
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(422, "invalid_email", "The email address is not valid");
        }
        int minLength = (int) store.setting(str(b, "homeCity_id"), "passwordMinLength");
        if (password == null || password.length() < minLength) {
            throw new ApiError(422, "password_too_short", "The password needs at least " + minLength + " characters");
        }
        if (store.byEmail(email) != null) {
            throw new ApiError(409, "email_already_registered", "An account with this email already exists");
        }
        Account a = store.newAccount(required(b, "name"), email, str(b, "homeCity_id"));
        store.setPassword(a, password);
        a.telephone = str(b, "telephone");
        a.marketingOptIn = bool(b, "acceptedMarketingOptIn");
        return store.session(a, store.newToken(a), true);
    }

    private static Object signIn(Req r) {
        JsonObject b = r.json();
        Account a = store.byEmail(required(b, "email"));
        if (a == null || !store.checkPassword(a, str(b, "password"))) {
            throw new ApiError(401, "invalid_credentials", "The email or password is wrong");
        }
        if (a.pendingPhone != null) {
            return askVerification(a);
        }
        return store.session(a, store.newToken(a), false);
    }

    /** Facebook's token can't be checked here (no Facebook host): it names the account it signs in. */
    private static Object signInWithFacebook(Req r) {
        JsonObject b = r.json();
        String fbToken = str(child(b, "secure"), "token");
        if (fbToken == null || fbToken.isBlank()) {
            throw new ApiError(401, "invalid_oauth_token", "No Facebook token");
        }
        Account a = null;
        for (Account x : store.accounts.values()) {
            if (fbToken.equals(x.facebookToken)) {
                a = x;
            }
        }
        boolean isNew = a == null;
        if (isNew) {
            a = store.newAccount("Facebook user", null, str(child(b, "profile"), "homeCity_id"));
            a.facebookToken = fbToken;
            a.marketingOptIn = child(b, "meta").has("acceptedMarketingOptInAt");
        }
        return store.session(a, store.newToken(a), isNew);
    }

    private static Object resetPassword(Req r) {
        Account a = store.byEmail(required(r.json(), "email"));
        if (a == null) {
            throw new ApiError(404, "email_not_found", "No account with this email");
        }
        a.resetCode = Store.randomDigits(8);
        send(a.email, "Your password reset code is " + a.resetCode);
        return ok();
    }

    /** A new number must be verified (also at the next sign-in): the code is texted to it. */
    private static Object updatePhone(Req r) {
        Account a = r.user();
        String phone = required(r.json(), "phoneNumber").replaceAll("[\\s-]", "");
        if (!phone.matches("\\+?\\d{7,15}")) {
            throw new ApiError(422, "invalid_phone_number", "The phone number is not valid");
        }
        if (phone.equals(a.phoneVerified)) {
            return obj("user_id", String.valueOf(a.id), "phoneLast4", phone.substring(phone.length() - 4));
        }
        a.pendingPhone = phone;
        return askVerification(a);
    }

    /** Texts a new code to the number waiting: the answer is 403 with the user id and the number's last four digits. */
    private static Reply askVerification(Account a) {
        a.verifyCode = Store.randomDigits(6);
        send(a.pendingPhone, "Your verification code is " + a.verifyCode);
        return new Reply(403, obj("user_id", String.valueOf(a.id), "phoneLast4",
                a.pendingPhone.substring(a.pendingPhone.length() - 4)));
    }

    private static Object phoneStatus(Req r) {
        Account a = r.user();
        String number = a.phoneVerified != null ? a.phoneVerified : a.pendingPhone != null ? a.pendingPhone : a.telephone;
        return obj("number", number, "requiresNumber", number == null,
                "requiresVerification", a.phoneVerified == null || !a.phoneVerified.equals(number));
    }

    private static Object verify(Req r) {
        Account a = verifiedTarget(r);
        String code = required(r.json(), "verifyToken");
        if (a.verifyCode == null || !a.verifyCode.equals(code.trim())) {
            throw new ApiError(422, "invalid_verify_token", "The code is wrong");
        }
        a.phoneVerified = a.pendingPhone;
        a.telephone = a.pendingPhone;
        a.pendingPhone = null;
        a.verifyCode = null;
        return store.session(a, r.token != null && store.byToken(r.token) == a ? r.token : store.newToken(a), false);
    }

    private static Object refreshVerification(Req r) {
        Account a = verifiedTarget(r);
        if (a.pendingPhone == null) {
            throw new ApiError(422, "no_pending_verification", "No number waits for verification");
        }
        a.verifyCode = Store.randomDigits(6);
        send(a.pendingPhone, "Your verification code is " + a.verifyCode);
        return ok();
    }

    private static Account verifiedTarget(Req r) {
        try {
            return store.account(Integer.parseInt(r.v("userId")));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "user_not_found", "No such user");
        }
    }

    private static Object updateMe(Req r) {
        Account a = r.user();
        JsonObject b = r.json();
        String email = str(b, "email");
        if (email != null && !email.equalsIgnoreCase(a.email)) {
            if (!EMAIL.matcher(email).matches()) {
                throw new ApiError(422, "invalid_email", "The email address is not valid");
            }
            if (store.byEmail(email) != null) {
                throw new ApiError(409, "email_already_registered", "An account with this email already exists");
            }
            a.email = email.toLowerCase();
        }
        if (str(b, "name") != null && !str(b, "name").isBlank()) {
            a.name = str(b, "name");
        }
        if (str(b, "telephone") != null && !str(b, "telephone").equals(a.telephone)) {
            a.telephone = str(b, "telephone");
        }
        if (str(b, "homeCity_id") != null) {
            a.cityId = store.need("cities", str(b, "homeCity_id")).get("id").getAsString();
        }
        if (b.has("acceptedTherapistNotesStorageAt")) {
            JsonElement at = b.get("acceptedTherapistNotesStorageAt");
            a.notesAcceptedAt = at.isJsonNull() ? null : Store.parseTime(at);
        }
        if (b.has("marketingOptIn")) {
            a.marketingOptIn = bool(b, "marketingOptIn");
        }
        return store.session(a, r.token, false);
    }

    private static Object registerDevice(Req r) {
        Account a = r.user();
        String token = required(r.json(), "token");
        if (!a.devices.contains(token)) {
            a.devices.add(token);
        }
        return ok();
    }

    private static Object signupCampaign(Req r) {
        Account a = r.user();
        String email = required(r.json(), "email");
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(422, "invalid_email", "The email address is not valid");
        }
        String entry = r.v("id") + ":" + email.toLowerCase();
        if (a.campaigns.contains(entry)) {
            throw new ApiError(409, "already_signed_up", "This email already joined the campaign");
        }
        a.campaigns.add(entry);
        // The campaign (the config's signupCampaigns of the user's country) grants its credit.
        for (JsonElement set : store.list("configs")) {
            JsonObject values = set.getAsJsonObject().getAsJsonObject("keyValues");
            if (str(store.city(a.cityId), "country_id").equals(str(set.getAsJsonObject(), "country_id"))
                    && values.has("signupCampaigns")) {
                for (JsonElement e : values.getAsJsonArray("signupCampaigns")) {
                    JsonObject campaign = e.getAsJsonObject();
                    if (r.v("id").equals(str(campaign, "source_id"))) {
                        Long expiresAt = campaign.has("expiresAt") ? Store.parseTime(campaign.get("expiresAt")) : null;
                        store.addCredit(a, num(campaign, "amount"), "Sign-up campaign", expiresAt);
                    }
                }
            }
        }
        return ok();
    }

    private static Object addresses(Req r) {
        JsonArray list = new JsonArray();
        r.user().addresses.forEach(list::add);
        return obj("addresses", list);
    }

    static JsonObject address(Account a, String id) {
        for (JsonObject o : a.addresses) {
            if (o.get("_id").getAsString().equals(id)) {
                return o;
            }
        }
        throw new ApiError(404, "address_not_found", "No such address");
    }

    /** Stores the address sent under "address" and marks the service area that covers it. */
    static JsonObject saveAddress(Account a, String id, JsonObject body) {
        JsonObject in = body.has("address") ? child(body, "address") : body;
        if (!in.has("lat") || !in.has("lng")) {
            throw new ApiError(422, "missing_location", "An address needs lat and lng");
        }
        JsonObject address = id == null ? new JsonObject() : address(a, id);
        for (String key : in.keySet()) {
            if (!key.equals("_id")) {
                address.add(key, in.get(key));
            }
        }
        JsonObject city = store.cityAt(in.get("lat").getAsDouble(), in.get("lng").getAsDouble());
        Store.put(address, "lastKnownServiceArea_id", city == null ? null : str(city, "id"));
        Store.put(address, "lastKnownCity_id", city == null ? null : str(city, "id"));
        Store.put(address, "lastKnownCountry_id", city == null ? null : str(city, "country_id"));
        if (!address.has("type")) {
            address.addProperty("type", "custom");
        }
        if (id == null) {
            address.addProperty("_id", "addr" + store.nextId());
            a.addresses.add(address);
        }
        return address;
    }

    private static Object deleteAddress(Req r) {
        Account a = r.user();
        a.addresses.remove(address(a, r.v("addressId")));
        return ok();
    }

    /** Stands in for the SMS and email hosts: the message is kept in the outbox (ApiServer.lastMessageTo) and logged. */
    static void send(String to, String text) {
        store.outbox.add(new String[]{to, text});
        if (ApiServer.verbose) {
            System.out.println("  to " + to + ": " + text);
        }
    }
}
