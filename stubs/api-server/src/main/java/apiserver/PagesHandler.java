// Part of stubs/api-server, the in-memory stand-in for the app's own backend (see ApiServer).
package apiserver;

import static apiserver.ApiServer.route;

/**
 * The plain web pages on the app's own host that its link strings name (terms, privacy, the Facebook page,
 * sign-out, corporate campaigns): each answers a short HTML page with its title.
 */
final class PagesHandler {
    private PagesHandler() {
    }

    static void register() {
        route("GET", "/legal/terms", r -> page("Terms and conditions"));
        route("GET", "/legal/privacy", r -> page("Privacy policy"));
        route("GET", "/legal/{locale}/terms", r -> page("Terms of use (" + r.v("locale") + ")"));
        route("GET", "/legal/{locale}/privacy", r -> page("Privacy notice (" + r.v("locale") + ")"));
        route("GET", "/facebook", r -> page("Our Facebook page"));
        route("GET", "/account/sign-out", r -> page("Signed out"));
        route("GET", "/corporate", r -> page("Corporate massages"));
    }

    private static ApiServer.Page page(String title) {
        return new ApiServer.Page("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>");
    }
}
