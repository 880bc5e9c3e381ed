// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;

import static apiserver.ApiServer.route;
import static apiserver.ApiServer.store;
import static apiserver.Store.obj;
import static apiserver.Store.objects;
import static apiserver.Store.str;

/**
 * Stand-in for the help centre's article host that the "faq" module's FAQService asks (a host of its
 * own, not the app's backend): the seed's helpArticles, listed by category and read one by one.
 */
final class KnowledgeHandler {
    private KnowledgeHandler() {
    }

    static void register() {
        route("GET", "/knowledge/articles", KnowledgeHandler::list);
        route("GET", "/knowledge/articles/{id}", KnowledgeHandler::article);
    }

    /** The articles filed under categoryName (of the group categoryGroup), as {id, title}. */
    private static Object list(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : objects(store.seed, "helpArticles")) {
            if (str(a, "categoryGroup").equals(r.q("categoryGroup")) && a.getAsJsonArray("categories").contains(new JsonPrimitive(r.q("categoryName")))) {
                out.add(obj("id", str(a, "id"), "title", str(a, "title")));
            }
        }
        return obj("articles", out);
    }

    /** One article: its title and its fields, the answer under the label "Answer". */
    private static Object article(Req r) {
        for (JsonObject a : objects(store.seed, "helpArticles")) {
            if (str(a, "id").equals(r.v("id"))) {
                JsonArray fields = new JsonArray();
                fields.add(obj("label", "Question", "value", str(a, "title")));
                fields.add(obj("label", "Answer", "value", str(a, "answer")));
                return obj("id", str(a, "id"), "title", str(a, "title"), "fields", fields);
            }
        }
        throw new ApiError(404, "article_not_found", "No such article");
    }
}
