// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import apiserver.ApiServer.ApiError;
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
 * Chat between a user and her therapists (conversations, messages, read cursors), and the tokens and
 * participants of video and voice calls. Tokens are JWTs signed with this server's own key: no
 * Twilio host stands behind them.
 */
final class ChatHandler {
    private static final String IM = "/v2/instant-messaging";
    private static final String KEY = Store.randomDigits(32);

    private ChatHandler() {
    }

    static final class Conversation {
        String id;
        int userId;
        long workerId;
        Long orderId;
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, Long> readUpTo = new HashMap<>();
        long updatedAt = Store.now();
    }

    static void register() {
        route("POST", IM + "/conversations/init", r -> obj("conversation_id", conversation(r.user(), workerOf(r.json()), null).id));
        route("POST", IM + "/conversations/status", r -> obj("isEnabled", enabled(r.user(), workerOf(r.json()))));
        route("GET", IM + "/conversations", ChatHandler::conversations);
        route("GET", IM + "/messages/unread", ChatHandler::unread);
        route("GET", IM + "/messages/{chatId}", ChatHandler::messages);
        route("POST", IM + "/messages/{chatId}", ChatHandler::send);
        route("PUT", IM + "/read-cursor/{chatId}", ChatHandler::readCursor);
        route("POST", "/instant-messaging/initiate-request-availability", ChatHandler::requestAvailability);
        route("POST", "/instant-messaging/initiate-request-to-book", ChatHandler::requestToBook);
        route("GET", "/orders/{id}/video-call", r -> obj("call", call(r.user(), r.v("id"))));
        route("GET", "/orders/{id}/video-call/token", ChatHandler::videoToken);
        route("GET", "/orders/{id}/video-call/participants", ChatHandler::participants);
        route("POST", "/video-call/{callId}/connected", ChatHandler::connected);
        route("POST", "/voice/token", ChatHandler::voiceToken);
    }

    private static long workerOf(JsonObject body) {
        for (JsonObject p : objects(body, "participants")) {
            if ("worker".equals(str(p, "userType"))) {
                return store.need("workers", (long) num(p, "id")).get("id").getAsLong();
            }
        }
        throw new ApiError(422, "missing_participant", "A therapist must take part");
    }

    /** A chat is open while the user has an appointment with the therapist that ended less than a week ago. */
    static JsonObject openOrder(Account a, long workerId) {
        long now = Store.now();
        JsonObject best = null;
        for (JsonObject o : store.userOrders(a)) {
            if (!bool(o, "isCancelled") && OrderHandler.end(o) + 7 * DAY > now
                    && objects(o, "items").stream().anyMatch(i -> num(i, "worker_id") == workerId)
                    && (best == null || OrderHandler.start(o) < OrderHandler.start(best))) {
                best = o;
            }
        }
        return best;
    }

    private static boolean enabled(Account a, long workerId) {
        return openOrder(a, workerId) != null || conversations(a).stream().anyMatch(c -> c.workerId == workerId && c.orderId == null);
    }

    private static boolean enabled(Account a, Conversation c) {
        return openOrder(a, c.workerId) != null || c.orderId == null;
    }

    private static List<Conversation> conversations(Account a) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : store.conversations.values()) {
            if (c.userId == a.id) {
                list.add(c);
            }
        }
        return list;
    }

    /** The user's conversation with the therapist, started if there is none; a request names no order. */
    static Conversation conversation(Account a, long workerId, Boolean request) {
        JsonObject order = openOrder(a, workerId);
        for (Conversation c : conversations(a)) {
            if (c.workerId == workerId) {
                if (order != null) {
                    c.orderId = order.get("id").getAsLong();
                }
                return c;
            }
        }
        if (order == null && request == null) {
            throw new ApiError(403, "conversation_not_allowed", "Chat opens once you have booked this therapist");
        }
        Conversation c = new Conversation();
        c.id = "conv" + store.nextId();
        c.userId = a.id;
        c.workerId = workerId;
        c.orderId = order == null ? null : order.get("id").getAsLong();
        store.conversations.put(c.id, c);
        return c;
    }

    private static Conversation mine(Account a, String chatId) {
        Conversation c = store.conversations.get(chatId);
        if (c == null || c.userId != a.id) {
            throw new ApiError(404, "conversation_not_found", "No such conversation");
        }
        return c;
    }

    private static JsonObject participant(Account a, String type, long id) {
        if ("user".equals(type)) {
            return obj("id", "user-" + a.id, "name", a.name, "initials", initials(a.name), "user", obj("id", a.id, "userType", "user"));
        }
        JsonObject w = store.need("workers", id);
        return obj("id", "worker-" + id, "name", str(w, "name"), "initials", initials(str(w, "name")),
                "imageUrl", "https://img.example.test/workers/" + str(w, "stub") + ".png", "user", obj("id", id, "userType", "worker"));
    }

    static String initials(String name) {
        StringBuilder sb = new StringBuilder();
        for (String part : (name == null ? "" : name.trim()).split("\\s+")) {
            if (!part.isEmpty() && sb.length() < 2) {
                sb.append(Character.toUpperCase(part.charAt(0)));
            }
        }
        return sb.toString();
    }

    private static JsonArray participants(Account a, Conversation c) {
        JsonArray list = new JsonArray();
        list.add(participant(a, "user", a.id));
        list.add(participant(a, "worker", c.workerId));
        return list;
    }

    private static Object conversations(Req r) {
        Account a = r.user();
        List<Conversation> list = conversations(a);
        list.sort((x, y) -> Long.compare(y.updatedAt, x.updatedAt));
        JsonArray out = new JsonArray();
        list.stream().skip(Math.max(0, r.qi("offset", 0))).limit(Math.max(0, r.qi("limit", 20))).forEach(c -> {
            JsonObject last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
            out.add(obj("id", c.id, "title", str(store.need("workers", c.workerId), "name"), "updatedAt", Store.iso(c.updatedAt),
                    "lastMessage", last == null ? null : obj("message", str(objects(last, "parts").get(0), "content"), "createdAt", str(last, "createdAt")),
                    "participants", participants(a, c), "isEnabled", enabled(a, c), "allMessagesRead", unread(a, c) == 0,
                    "order_id", c.orderId == null ? 0 : c.orderId));
        });
        return obj("conversations", out, "total", list.size());
    }

    private static int unread(Account a, Conversation c) {
        long cursor = c.readUpTo.getOrDefault("user", 0L);
        return (int) c.messages.stream().filter(m -> !"user".equals(str(child(m, "user"), "userType")) && num(m, "createdAtMs") > cursor).count();
    }

    private static Object unread(Req r) {
        Account a = r.user();
        return obj("unreadMessageCount", conversations(a).stream().mapToInt(c -> unread(a, c)).sum());
    }

    /** The latest 50 messages, or the 50 before initialMessage_id when paging back. */
    private static Object messages(Req r) {
        Account a = r.user();
        Conversation c = mine(a, r.v("chatId"));
        int end = c.messages.size();
        String before = r.q("initialMessage_id");
        if (before != null) {
            for (int i = 0; i < c.messages.size(); i++) {
                if (before.equals(str(c.messages.get(i), "id"))) {
                    end = i;
                }
            }
        }
        JsonArray out = new JsonArray();
        c.messages.subList(Math.max(0, end - 50), end).forEach(out::add);
        boolean enabled = enabled(a, c);
        return obj("messages", out, "conversationParticipants", participants(a, c), "conversationTitle", str(store.need("workers", c.workerId), "name"),
                "conversationStatus", obj("order_id", c.orderId == null ? 0 : c.orderId, "isEnabled", enabled,
                        "statusMessage", enabled ? null : "This chat closed a week after your appointment"));
    }

    private static JsonObject message(Account a, Conversation c, String type, long senderId, String text) {
        long now = Store.now();
        JsonObject m = obj("id", "msg" + store.nextId(), "sender", participant(a, type, senderId), "user", obj("id", senderId, "userType", type),
                "parts", List.of(obj("content", text, "type", "text")), "createdAt", Store.iso(now), "createdAtMs", now);
        c.messages.add(m);
        c.updatedAt = now;
        if ("user".equals(type)) {
            c.readUpTo.put("user", now);
        }
        return m;
    }

    private static Object send(Req r) {
        Account a = r.user();
        Conversation c = mine(a, r.v("chatId"));
        String text = Store.required(r.json(), "message");
        if (!enabled(a, c)) {
            throw new ApiError(403, "conversation_disabled", "This chat is closed");
        }
        return obj("message", message(a, c, "user", a.id, text));
    }

    private static Object readCursor(Req r) {
        Account a = r.user();
        Conversation c = mine(a, r.v("chatId"));
        long at = Store.parseTime(r.json().get("lastReadMessageCreatedAt"));
        c.readUpTo.merge("user", at, Math::max);
        return ok();
    }

    /** Asks the basket's therapist for other times: a message with the basket's treatments starts the chat. */
    private static Object requestAvailability(Req r) {
        Account a = r.user();
        BasketHandler.Basket b = BasketHandler.basket(a, r.q("appointment_id"));
        if (b.workerId == null || b.services.isEmpty()) {
            throw new ApiError(422, "missing_worker", "Choose a therapist and a treatment first");
        }
        Conversation c = conversation(a, b.workerId, true);
        StringBuilder text = new StringBuilder("Availability request for");
        for (BasketHandler.Service s : b.services) {
            text.append(' ').append(str(s.speciality(), "name")).append(" (").append(str(s.duration(), "name")).append(')');
        }
        if (b.selectedDate != null) {
            text.append(" on ").append(b.selectedDate);
        }
        message(a, c, "user", a.id, text.toString());
        return obj("conversation_id", c.id);
    }

    private static Object requestToBook(Req r) {
        Account a = r.user();
        long workerId = store.need("workers", (long) num(child(r.json(), "workerInfo"), "id")).get("id").getAsLong();
        return obj("conversation_id", conversation(a, workerId, true).id);
    }

    // ---- calls

    static JsonObject call(Account a, String orderId) {
        JsonObject o = OrderHandler.order(a, orderId);
        return store.calls.computeIfAbsent(str(o, "order_id"), k -> obj("id", "call" + store.nextId(), "videoProvider", "twilio",
                "videoRoom_id", "room-" + k, "type", "1-1", "joinCallUrl", "https://example.test/call/" + k,
                "uniqueCallToken", Store.randomDigits(16), "isHost", false, "roomHasActiveVideoCall", false,
                "isCompleted", bool(o, "isCancelled"), "scheduledStartsAt", str(o, "startsAt"), "scheduledEndsAt", str(o, "endsAt"),
                "order_id", k, "connections", new JsonArray()));
    }

    private static Object videoToken(Req r) {
        Account a = r.user();
        JsonObject call = call(a, r.v("id"));
        if (bool(call, "isCompleted")) {
            throw new ApiError(409, "call_closed", "This call is over");
        }
        String identity = "user-" + a.id;
        return obj("token", jwt(identity, obj("identity", identity, "video", obj("room", str(call, "videoRoom_id")))),
                "providerIdentifier", identity);
    }

    private static Object participants(Req r) {
        Account a = r.user();
        JsonObject call = call(a, r.v("id"));
        JsonObject o = OrderHandler.order(a, r.v("id"));
        JsonArray out = new JsonArray();
        JsonArray mine = new JsonArray();
        for (JsonObject c : objects(call, "connections")) {
            mine.add(obj("providerIdentifier", str(c, "providerIdentifier"), "participant_id", "p-user-" + a.id));
        }
        out.add(obj("id", "p-user-" + a.id, "isHost", false, "user_id", String.valueOf(a.id), "name", a.name,
                "hasEverJoinedCall", !mine.isEmpty(), "isOnCall", !mine.isEmpty(), "connections", mine));
        JsonObject item = objects(o, "items").get(0);
        out.add(obj("id", "p-worker-" + item.get("worker_id").getAsLong(), "isHost", true, "user_id", item.get("worker_id").getAsString(),
                "name", str(child(item, "worker"), "name"), "hasEverJoinedCall", false, "isOnCall", false, "connections", new JsonArray()));
        return obj("participants", out);
    }

    private static Object connected(Req r) {
        Account a = r.user();
        JsonObject body = r.json();
        for (JsonObject call : store.calls.values()) {
            if (r.v("callId").equals(str(call, "id"))) {
                OrderHandler.order(a, str(call, "order_id"));
                if (!str(call, "uniqueCallToken").equals(str(body, "uniqueCallToken"))) {
                    throw new ApiError(403, "invalid_call_token", "The call token doesn't match");
                }
                call.getAsJsonArray("connections").add(obj("providerIdentifier", Store.required(body, "providerIdentifier")));
                call.addProperty("roomHasActiveVideoCall", true);
                return ok();
            }
        }
        throw new ApiError(404, "call_not_found", "No such call");
    }

    /** The voice-call token (the app posts {user_id} to the URL its resource names); the body is the token string. */
    private static Object voiceToken(Req r) {
        Account a = r.user();
        if (num(r.json(), "user_id") != a.id) {
            throw new ApiError(403, "wrong_user", "A token is only issued for the signed-in user");
        }
        String identity = "user-" + a.id;
        return jwt(identity, obj("identity", identity, "voice", obj("outgoing", obj("application_sid", "voice-app"))));
    }

    static String jwt(String subject, JsonObject grants) {
        long now = Store.now() / 1000;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(ApiServer.GSON.toJson(obj("jti", "tok" + store.nextId(), "sub", subject, "iat", now,
                "exp", now + 3600, "grants", grants)).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return header + "." + payload + "." + b64.encodeToString(mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
