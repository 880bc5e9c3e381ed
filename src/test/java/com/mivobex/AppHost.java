package com.mivobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a device, for the start runner and the tests: gives the device an Android ID,
 * creates the manifest's content
 * providers (Android does so before the app runs; Robolectric doesn't), starts stubs/api-server on the
 * port of the app's base URL, starts activities as the system would when the app asks, and reads the
 * screen (activity, fragments, visible texts).
 */
public final class AppHost {

    private AppHost() {
    }

    /** The screens this test started. */
    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> screens =
            new ArrayList<>();

    public static void boot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device has an Android ID (the api client signs each request with it).
        android.provider.Settings.Secure.putString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // The app runs in its default process, named after the package (WorkManager runs work only there).
        context.getApplicationInfo().processName = context.getPackageName();
        // Google Play's part: the app's on-demand module "faq" is installed (in this build it is part of the app).
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).splitNames =
                new String[] {"faq"};
        String baseUrl = context.getString(app.resources3.StringResources.mainApiUrl);
        apiserver.ApiServer.start(java.net.URI.create(baseUrl).getPort());
    }

    /** Ends the test as the app's process ends: its screens close and the session bus starts again. */
    public static void shutdown() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException closedAlready) {
                // The screen had finished.
            }
        }
        screens.clear();
        session.SessionEvents.reset();
        apiserver.ApiServer.stop();
    }

    /** Starts the activity, then follows each activity that the app starts until the screen settles. */
    public static Activity launch(Class<? extends Activity> type) throws Exception {
        screens.add(Robolectric.buildActivity(type).setup());
        return follow(screens.get(screens.size() - 1).get());
    }

    /** Runs the main thread and waits for background work; moves to the activity the app starts. */
    public static Activity follow(Activity current) throws Exception {
        for (int quiet = 0, round = 0; quiet < 40 && round < 400; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            startServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                // An implicit intent (a link, a shortcut): the activity whose filter takes it.
                android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(next, 0);
                if (target != null) {
                    next.setClassName(target.activityInfo.packageName, target.activityInfo.name);
                }
            }
            if (next != null && next.getComponent() != null) {
                screens.add(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                current = screens.get(screens.size() - 1).get();
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(50);
            }
        }
        return current;
    }

    /** Creates and starts each service the app asked for, as Android does. */
    private static void startServices() throws Exception {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null) {
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
            }
        }
    }

    /** Runs the main thread until the condition holds (background calls reach the api-server). */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        for (int round = 0; round < 200 && !condition.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            startServices();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as a user would: the onboarding's sign-in button, then the login form. */
    public static Activity signIn(Activity login, String email, String password) throws Exception {
        tap(app.ui.binding.OnboardingPagerBinding2.bind(find(login, app.onboarding.OnboardingFragment.class)
                .requireView()).nextButton);
        waitFor(() -> find(login, app.login2.LoginFragment.class) != null);
        app.ui.binding.FormScreenBinding2 form = app.ui.binding.FormScreenBinding2.bind(
                find(login, app.login2.LoginFragment.class).requireView());
        form.input1.setText(email);
        form.input2.setText(password);
        tap(form.button2);
        return follow(login);
    }

    /**
     * Answers a prompt that the app puts over the screen (Discover's one-time question on treatment reports, the
     * overview's first-visit safety note) as a user does: taps its button once it shows.
     */
    public static void answer(String button) throws Exception {
        waitFor(() -> findTextOnScreen(button) != null);
        tap(findTextOnScreen(button));
    }

    /** Signs in to the api-server as the app does and gives the session token. */
    public static String session(String email, String password) throws Exception {
        String session = post("/v2/auth/login", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
        return com.google.gson.JsonParser.parseString(session).getAsJsonObject().get("token").getAsString();
    }

    /**
     * Books a treatment through the api-server, as the app's checkout would: a Swedish massage (60 mins)
     * at the saved home address, the given days ahead at noon, paid by card. Gives the order.
     */
    public static com.google.gson.JsonObject book(String token, int daysAhead) throws Exception {
        String startsAt = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(daysAhead) + "T12:00:00Z";
        return com.google.gson.JsonParser.parseString(post("/v3/orders", token, "{\"data\":{\"address_id\":\"addr1\",\"startsAt\":\""
                + startsAt + "\",\"basket\":[{\"speciality_id\":101,\"duration_id\":1011}]},"
                + "\"paymentData\":{\"paymentMethodNonce\":\"tok_visa\"}}")).getAsJsonObject().getAsJsonObject("order");
    }

    private static String post(String path, String token, String json) throws Exception {
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(
                java.net.URI.create("http://localhost:" + apiserver.ApiServer.port() + path))
                .header("Content-Type", "application/json")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(json));
        if (token != null) {
            request.header("X-User-Identifier", token);
        }
        java.net.http.HttpResponse<String> response = java.net.http.HttpClient.newHttpClient()
                .send(request.build(), java.net.http.HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() >= 300) {
            throw new IllegalStateException(path + ": " + response.body());
        }
        return response.body();
    }

    /** The activity's fragment of this type, else the first one nested in its fragments, or null. */
    public static <T extends Fragment> T find(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        for (Fragment fragment : fragments) {
            T found = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static List<String> fragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), names);
        }
        return names;
    }

    private static void collect(List<Fragment> fragments, List<String> names) {
        for (Fragment fragment : fragments) {
            names.add(fragment.getClass().getName());
            if (fragment.isAdded()) {
                collect(fragment.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Adds the visible texts under this view, in screen order. */
    public static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first visible text view showing exactly this text (what a user taps), or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String describe(Activity activity) {
        return "activity: " + activity.getClass().getName() + "\nfragments: " + fragments(activity)
                + "\ntexts: " + texts(activity);
    }

    /** A request to the api-server as the signed-in app makes it (token may be null); gives the answer's body. */
    public static String call(String method, String path, String token, String json) throws Exception {
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(
                java.net.URI.create("http://localhost:" + apiserver.ApiServer.port() + path))
                .header("Content-Type", "application/json")
                .method(method, json == null ? java.net.http.HttpRequest.BodyPublishers.noBody()
                        : java.net.http.HttpRequest.BodyPublishers.ofString(json));
        if (token != null) {
            request.header("X-User-Identifier", token);
        }
        return java.net.http.HttpClient.newHttpClient()
                .send(request.build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * The windows on the screen, topmost first: the activities' windows in the order they came, each with its dialogs,
     * sheets and pop-ups over it (as Android stacks them, whichever was added first); a finished activity's are gone.
     */
    public static List<View> windows() {
        android.view.WindowManagerGlobal manager = android.view.WindowManagerGlobal.getInstance();
        List<View> added = new ArrayList<>();
        for (String name : manager.getViewRootNames()) {
            added.add(manager.getRootView(name));
        }
        List<View> stacked = new ArrayList<>();
        for (View root : added) {
            Activity owner = activityOf(root);
            if (owner == null || owner.getWindow().getDecorView() == root && !owner.isFinishing()) {
                stacked.add(0, root);
                for (View over : added) {
                    if (owner != null && over != root && activityOf(over) == owner) {
                        stacked.add(0, over);
                    }
                }
            }
        }
        for (View root : added) {
            if (!stacked.contains(root) && !activityOf(root).isFinishing()) {
                stacked.add(0, root);
            }
        }
        return stacked;
    }

    /** The topmost window, or null when no screen is left. */
    private static View top() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(0);
    }

    private static Activity activityOf(View root) {
        View content = root.findViewById(android.R.id.content);
        Context context = (content == null ? root : content).getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The first visible text view showing exactly this text in the topmost window that has one, or null. */
    public static TextView findTextOnScreen(String text) {
        for (View root : windows()) {
            TextView found = findText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Visible texts of every window on the screen, the topmost window first. */
    public static List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    /**
     * Taps the view as a finger does: brings it into sight as a user scrolls, checks that no window (a dialog, a
     * sheet, another screen) lies over its own, that a touch at its
     * centre reaches it (or the row it belongs to), not another view drawn over it, and that no two shown
     * texts of its window overlap, then sends the touch (down and up), so that the view's own click runs.
     */
    public static void tap(View view) {
        // The user waits while the screen settles (a sheet slides in, a list loads, a button turns on):
        // the view in sight, on the top window (a closing dialog gone), and the screen laid out since its last change.
        // Nothing runs on the main thread from the last check to the touch, so what was checked is what is touched.
        boolean seen = false;
        for (int frame = 0; frame < 300 && !((seen = inSight(view)) && !view.getRootView().isLayoutRequested()
                && view.getRootView() == top()); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
        }
        org.junit.Assert.assertTrue(name(view) + " is not shown", view.isShown() && view.isEnabled());
        org.junit.Assert.assertTrue(name(view) + " is out of sight", seen);
        org.junit.Assert.assertSame(name(view) + " lies under a window showing " + screenTexts(), top(), view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        View root = view.getRootView();
        assertNoTextsOverlap(root);
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        View touched = root;
        for (View next; (next = touchTarget(touched)) != null; ) {
            touched = next;
        }
        boolean reached = touched == view;
        for (View up = view; !reached && !view.isClickable() && up.getParent() instanceof View; ) {
            up = (View) up.getParent();
            reached = up == touched;
        }
        int action = reached ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_CANCEL;
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
        org.junit.Assert.assertTrue("a touch at " + name(view) + " reaches " + name(touched), reached);
        shadowOf(Looper.getMainLooper()).idle();
        runFrames();
    }

    /** True when the view is shown and on, and its centre is in sight once it is brought there as a user scrolls. */
    private static boolean inSight(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || !view.isEnabled()) {
            return false;
        }
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getGlobalVisibleRect(seen) && seen.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /**
     * The screen's frames for a while, as a device runs them after a touch: each frame, the windows' views move
     * on their scrolls (a pager slides). The windows aren't drawn: that moved the host's clock on by seconds.
     */
    private static void runFrames() {
        for (int frames = 0; frames < 40; frames++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            for (View window : windows()) {
                computeScrolls(window);
            }
        }
    }

    private static void computeScrolls(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            computeScrolls(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The child of this group that took the touch going on, as the group dispatches it, or null. */
    private static View touchTarget(View group) {
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            Object target = group instanceof ViewGroup ? first.get(group) : null;
            if (target == null) {
                return null;
            }
            java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            return (View) child.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fails when two shown texts of the window (text or hint) are drawn over each other. */
    private static void assertNoTextsOverlap(View root) {
        List<TextView> shown = new ArrayList<>();
        textViews(root, shown);
        List<android.graphics.Rect> areas = new ArrayList<>();
        for (TextView text : shown) {
            int[] at = new int[2];
            text.getLocationInWindow(at);
            android.graphics.Rect area = new android.graphics.Rect(at[0] + text.getCompoundPaddingLeft(),
                    at[1] + text.getCompoundPaddingTop(), at[0] + text.getWidth() - text.getCompoundPaddingRight(),
                    at[1] + text.getHeight() - text.getCompoundPaddingBottom());
            android.graphics.Rect seen = new android.graphics.Rect();
            areas.add(text.getGlobalVisibleRect(seen) && area.intersect(seen) ? area : null);
        }
        for (int i = 0; i < shown.size(); i++) {
            for (int j = i + 1; j < shown.size(); j++) {
                org.junit.Assert.assertFalse(name(shown.get(i)) + " and " + name(shown.get(j)) + " overlap",
                        areas.get(i) != null && areas.get(j) != null
                                && android.graphics.Rect.intersects(areas.get(i), areas.get(j)));
            }
        }
    }

    private static void textViews(View view, List<TextView> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0)) {
            shown.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            textViews(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
        } catch (android.content.res.Resources.NotFoundException generated) {
            // an id the code made
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }

    /**
     * The top bar's first right button as the user sees it: the button that fills the bar's slot, takes the
     * touch and runs the slot's click.
     */
    public static View topBarButton(View screen) {
        return ((ViewGroup) screen.findViewById(app.resources.ViewIds.firstTopBarButton)).getChildAt(0);
    }

    /** Taps the Account tab's menu row with this title, scrolling the menu to it as a user does. */
    public static void tapAccountRow(Activity home, String title) throws Exception {
        // A wallet balance landing as the finger lifts rebinds the rows before the row's click runs, and a row with no
        // adapter position opens nothing: the user, seeing the screen unchanged, taps the row again.
        List<String> before = fragments(home);
        int shown = windows().size();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        BooleanSupplier changed = () -> !fragments(home).equals(before) || windows().size() != shown
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != started;
        for (int tries = 0; tries < 2; tries++) {
            tapAccountRowOnce(home, title);
            waitFor(changed);
            if (changed.getAsBoolean()) {
                return;
            }
        }
    }

    private static void tapAccountRowOnce(Activity home, String title) throws Exception {
        androidx.recyclerview.widget.RecyclerView menu = home.findViewById(app.resources3.ViewIds2.profilePosts);
        int[] next = {0};
        View row = null;
        // The rows move while the tab loads (the membership banner shows above them): look until the row stays.
        for (int tries = 0; row == null && tries < 3; tries++) {
            waitFor(() -> {
                if (findText(menu, title) != null) {
                    return true;
                }
                if (menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0) {
                    menu.scrollToPosition(next[0]++ % menu.getAdapter().getItemCount());
                }
                return false;
            });
            row = findText(menu, title);
        }
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** Taps the home screen's tab bar on the tab, as a user does. */
    public static void openTab(Activity home, home.BasketTab tab) {
        android.widget.LinearLayout bar = home.findViewById(com.mivobex.R.id.home_tabs_bar);
        tap(bar.getChildAt(tab.ordinal()));
    }
}
