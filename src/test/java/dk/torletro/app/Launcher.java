/*
 * Runs as one Robolectric test whose single method drives the whole session: a class-level setup
 * starts a local backend unless a base URL is given, and launch follows started activities through
 * ActivityControllers while private helpers find views, let time pass, print screens and write the
 * PNG. The state lives in launch's locals: the current controller and a stack of controllers under
 * it, pushed when a tap starts an activity and popped when back finishes one. Nearly every step
 * ends in settle, which lets real time pass while idling the main looper, so background results
 * land before the screen is read. A backend started here is closed in launch's finally block.
 */
package dk.torletro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import backend.BackendServer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.EnvironmentHolder;

/**
 * The README's start command: boots the app under Robolectric the way a phone would — the
 * manifest's Application, then the manifest's launcher activity and whatever activities it starts
 * — prints the visible text of the screen reached and writes a screenshot.
 *
 * The host's part only: Google Play services are present (the shadow below), the screen is a
 * 411x891 dp phone that is online, and the backend is the one named by -Dtv.baseUrl, or else the stand-in
 * (stubs/backend) started here on a free local port. The phone has a browser: a web page the app
 * opens (the sign-in's authorize page) is fetched here, the credentials of -Dlauncher.user and
 * -Dlauncher.password (default anna/anna1234) are typed into its form once, and the page's redirect
 * goes back to the activity that opened it, as the browser's link to the app would. Play services'
 * Cast module is the host's ({@link HostCast}): the Cast context runs with no route; with
 * -Dlauncher.castRoute=NAME a cast device of that name is chosen, and the home page's Watch TV then
 * opens the player on the first channel (as -Dlauncher.watchTv=true does without a route), which
 * casts it: the receiver's loads are printed with the player's screen. -Dlauncher.tap=TEXT|TEXT|...
 * then taps, in order, what shows each text (a bottom-bar item, a link, a button, also in a dialog in
 * front); an entry id:NAME taps the view of that id (an icon without text), back presses the back key (an
 * activity that ends gives way at once to the one under it), intent:ACTION opens the app's activity for that
 * action, as the home screen's app shortcut does; a toast that a tap shows is printed.
 * With -Dlauncher.secondStart=true the app then starts a second time with the backend stopped and
 * goes the same way.
 *
 * Not a test (the name keeps it out of the default surefire run):
 *   mvn -B -o test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false [-Dtv.baseUrl=http://127.0.0.1:PORT/]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {Launcher.PlayServicesPresent.class, Launcher.StartedByItsProvider.class,
        HostCast.Module.class, HostCast.Sessions.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /** The device has Google Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Every availability check answers SUCCESS, whatever the context.
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * On a device the manifest's androidx.startup provider initialises WorkManager before the
     * Application's onCreate; Robolectric creates no manifest providers, so this does that step when
     * WorkManager is first asked for.
     */
    @Implements(className = "androidx.work.WorkManager$Companion")
    public static class StartedByItsProvider {
        @Implementation
        protected WorkManager getInstance(Context context) {
            // The first call initialises with a default Configuration; later calls return the
            // existing instance.
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(context, new Configuration.Builder().build());
            }
            return WorkManagerImpl.getInstance(context);
        }
    }

    /** The app reads its backend address while the Application starts, so the stand-in runs first. */
    private static AutoCloseable backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // When the base-URL property is already set, no server starts and backend stays null, so
        // nothing is closed at the end.
        if (System.getProperty(EnvironmentHolder.BASE_URL_PROPERTY) == null) {
            backend = startStandIn();
        }
    }

    @Test
    public void launch() throws Exception {
        try {
            Context context = ApplicationProvider.getApplicationContext();
            ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
            // The active network alone gets internet, the same steps as goOnline.
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            // A browser activity with a VIEW filter for http and https makes the app's web intent
            // resolve to an activity; it is only recorded, and browse does the page's work.
            ComponentName browser = new ComponentName("host.browser", "host.browser.Browser");
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
            IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
            web.addCategory(Intent.CATEGORY_DEFAULT);
            web.addDataScheme("http");
            web.addDataScheme("https");
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, web);
            ActivityController<? extends Activity> controller = null;
            // Controllers under the current one: pushed when a tap starts another activity, popped
            // when back finishes the current one.
            java.util.Deque<ActivityController<? extends Activity>> under = new java.util.ArrayDeque<>();
            // One run, or two with launcher.secondStart; the second starts from the first run's
            // last controller.
            for (int run = 0; run < (Boolean.getBoolean("launcher.secondStart") ? 2 : 1); run++) {
                if (run > 0) {
                    // The app is ended (its activities, its Koin) and started again on the files that it kept,
                    // with the stand-in backend stopped; the same steps follow.
                    System.out.println("Second start, the backend stopped");
                    if (backend != null) {
                        backend.close();
                        backend = null;
                    }
                    // Only the current controller is destroyed; Koin is stopped before onCreate
                    // runs again, so the app's start finds an empty global context.
                    controller.pause().stop().destroy();
                    org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
                    ((android.app.Application) context).onCreate();
                }
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                controller = start(intent);
                // Follow what the start chain opens: the browser for the sign-in, then the activities
                // (StartupActivity → MainNavigationActivity).
                boolean browsed = false;
                // At most 8 hops, so a chain of activities that keeps starting others still ends;
                // the loop stops earlier when nothing more was started.
                for (int hop = 0; hop < 8; hop++) {
                    Activity activity = controller.get();
                    print(activity);
                    Intent next = nextStarted(activity);
                    // A web intent after the browser has already been used is checked again after
                    // settling; if a web page is still all that was started it is dropped, so the
                    // sign-in form is submitted only once.
                    if (next != null && next.getComponent() == null && browsed) {
                        // Back in the app the login opens its page again; the user stays with the app.
                        settle();
                        next = nextStarted(activity);
                        if (next != null && next.getComponent() == null) {
                            next = null;
                        }
                    }
                    if (next == null) {
                        break;
                    }
                    if (next.getComponent() != null) {
                        // An intent with no component that is not an http or https view matches
                        // neither branch, and the next hop reads the same activity again.
                        controller = start(next);
                    } else if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getData() != null
                            && next.getData().getScheme().startsWith("http")) {
                        String redirect = browse(next.getData());
                        browsed = true;
                        System.out.println("Browser: " + next.getData().buildUpon().clearQuery() + " -> " + redirect);
                        // The browser is in front meanwhile; its redirect brings the app back.
                        controller.pause().stop();
                        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
                        controller.restart().start().resume();
                        settle();
                    }
                }
                String section = System.getProperty("launcher.openCard");
                // The screen is printed again only when a card under the named section was found
                // and clicked.
                if (section != null && tapFirstCard(controller.get(), section)) {
                    settle();
                    print(controller.get());
                }
                // An unset launcher.tap splits into one empty step, which is skipped, so nothing
                // is tapped or printed.
                for (String step : System.getProperty("launcher.tap", "").split("\\|")) {
                    // The toast shown before the step is remembered, so only a toast this step
                    // shows is printed.
                    android.widget.Toast shown = org.robolectric.shadows.ShadowToast.getLatestToast();
                    if (step.startsWith("intent:")) {
                        // The home screen's app shortcut (as `am start -a ACTION`): the app's activity for that action.
                        Intent shortcut = new Intent(step.substring(7)).setPackage(context.getPackageName())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        String target = context.getPackageManager().resolveActivity(shortcut, 0).activityInfo.name;
                        System.out.println("Intent: " + step.substring(7) + " -> " + target);
                        if (target.equals(controller.get().getClass().getName())) {
                            controller.newIntent(shortcut);
                            settle();
                        } else {
                            // The shortcut's activity replaces the current controller without
                            // pushing it onto under, so back won't return to it.
                            controller = start(shortcut.setClassName(context, target));
                        }
                    } else if (step.isEmpty()) {
                        continue;
                    } else if (step.equals("back")) {
                        System.out.println("Back: " + controller.get().getClass().getName());
                        controller.get().onBackPressed();
                        // When the activity finishes and another is underneath, it is torn down
                        // and the one below becomes current without settling; otherwise the app
                        // gets time to react to the key.
                        if (controller.get().isFinishing() && !under.isEmpty()) {
                            controller.pause().stop().destroy();
                            controller = under.pop();
                        } else {
                            settle();
                        }
                    } else if (!tap(controller.get(), step)) {
                        // A step whose view isn't found ends all remaining steps of this run.
                        break;
                    } else {
                        settle();
                        if (org.robolectric.shadows.ShadowToast.getLatestToast() != shown) {
                            System.out.println("Toast: \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
                        }
                        // Only an activity start naming a component is followed; a web page a tap
                        // opens is not.
                        Intent next = nextStarted(controller.get());
                        if (next != null && next.getComponent() != null) {
                            under.push(controller);
                            controller = start(next);
                        }
                    }
                    print(controller.get());
                }
            }
            // Runs once after all runs, on the last run's current activity.
            String route = System.getProperty("launcher.castRoute");
            if (route != null || Boolean.getBoolean("launcher.watchTv")) {
                // Without a route the receiver is null and no loads are printed; with one, the
                // session is connected before Watch TV is clicked, so the player finds it.
                HostCast.Receiver receiver = route == null ? null : HostCast.connect(context, route);
                // The shadow's clickMenuItem calls the activity's menu-item handling without a
                // menu being shown.
                shadowOf(controller.get()).clickMenuItem(yiuo.mobile.tv.R.id.action_watch_tv);
                settle();
                Intent player = nextStarted(controller.get());
                if (player != null) {
                    controller = start(player);
                    print(controller.get());
                }
                for (com.google.android.gms.cast.MediaLoadRequestData load : receiver == null ? java.util.List.<com.google.android.gms.cast.MediaLoadRequestData>of() : receiver.loaded) {
                    System.out.println("Cast " + route + ": loads " + load.getMediaInfo().getContentId() + " \""
                        + load.getMediaInfo().getMetadata().getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE) + "\"");
                }
            }
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            // launcher.screenshot overrides the path, taken relative to the working directory;
            // writePng creates missing parent folders.
            File png = new File(System.getProperty("launcher.screenshot", "target/launcher.png"));
            writePng(root, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Only a backend started by startBackend is closed here; the second start may already
            // have closed it and cleared the field.
            if (backend != null) {
                backend.close();
            }
        }
    }

    /** What the activity started last; an activity the app opens comes before a web page it opens again meanwhile. */
    private static Intent nextStarted(Activity activity) {
        // Drains every started intent, so none is seen again later. The first kept is replaced
        // only while it has no component: web, then activity A, then B gives A; web, web gives the
        // last web intent; A, then web gives A.
        Intent next = null;
        for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null;
                started = shadowOf(activity).getNextStartedActivity()) {
            if (next == null || next.getComponent() == null) {
                next = started;
            }
        }
        return next;
    }

    /** Scrolls the home page's list to the section's header row and taps the first card of the row under it. */
    private static boolean tapFirstCard(Activity activity, String section) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(yiuo.mobile.tv.R.id.recyclerView);
        // Up to 60 scrolls of 120 px, about 7200 px of list, idling the main looper 100 ms after
        // each so new rows bind; with no list the method returns false at once.
        for (int step = 0; list != null && step < 60; step++) {
            // i + 1 < count keeps a row after the header; a header that is the last child on
            // screen is found after the next scroll.
            for (int i = 0; i + 1 < list.getChildCount(); i++) {
                View header = list.getChildAt(i);
                if (header instanceof ViewGroup && hasText(header, section)) {
                    // The card is the first view with a click listener inside the first
                    // RecyclerView or ViewPager of the next row; a header whose row has none is
                    // passed over.
                    View card = firstClickable(firstList(list.getChildAt(i + 1)));
                    if (card != null) {
                        System.out.println("Tap: the first card of \"" + section + "\"");
                        return card.performClick();
                    }
                }
            }
            list.scrollBy(0, 120);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        System.out.println("No section \"" + section + "\" on " + activity.getClass().getName());
        return false;
    }

    /** Taps what shows the text or has it as its description (a bottom-bar item, a link, a button, a choice of a dialog in front), scrolling the page's list to it. */
    private static boolean tap(Activity activity, String text) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(yiuo.mobile.tv.R.id.recyclerView);
        for (int step = 0; step < 60; step++) {
            // Windows are tried front first, so a dialog's choice wins over the same text behind
            // it.
            for (View window : inFront(activity)) {
                // An id:NAME step is looked up as an id resource of the app's package; any other
                // step matches text or description.
                View shown = text.startsWith("id:")
                    ? window.findViewById(activity.getResources().getIdentifier(text.substring(3), "id", activity.getPackageName()))
                    : withText(window, text);
                // A view match is clicked here; Compose is searched only for text steps, and a
                // successful Compose tap has already run its click action, so no view is clicked
                // after it.
                if (shown != null || !text.startsWith("id:") && tapCompose(window, text)) {
                    System.out.println("Tap: \"" + text + "\"");
                    return shown == null || shown.performClick();
                }
            }
            // Without a RecyclerView there is nothing to scroll, so one pass is all.
            if (list == null) {
                break;
            }
            list.scrollBy(0, 120);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        System.out.println("No \"" + text + "\" on " + activity.getClass().getName());
        return false;
    }

    /** The first view showing the text with a tappable view around it (a section's title has none), that view. */
    private static View withText(View view, String text) {
        // Views that are invisible or gone are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A TextView's text or any view's content description can match; the match then climbs to
        // the nearest ancestor with a click listener. With none, null comes back and the caller's
        // loop keeps looking at later siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) || text.equals(String.valueOf(view.getContentDescription()))) {
            View tappable = view;
            while (tappable != null && !tappable.hasOnClickListeners()) {
                tappable = tappable.getParent() instanceof View ? (View) tappable.getParent() : null;
            }
            return tappable;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the Compose node around the text (the bottom bar's items are Compose). */
    private static boolean tapCompose(View view, String text) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            androidx.compose.ui.semantics.SemanticsNode node = withText(
                ((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (node != null) {
                // The node's OnClick semantics action is invoked, and its result is returned
                // without searching this view's children.
                return androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(node.getConfig(),
                    androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapCompose(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    // Walks the unmerged tree; for each text entry equal to the wanted text it climbs parents
    // until one has an OnClick action, so text inside a clickable item resolves to the item. A
    // match with no clickable ancestor gives nothing, and the search moves on to the children.
    private static androidx.compose.ui.semantics.SemanticsNode withText(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        java.util.List<androidx.compose.ui.text.AnnotatedString> shown = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(
            node.getConfig(), androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        for (int i = 0; shown != null && i < shown.size(); i++) {
            androidx.compose.ui.semantics.SemanticsNode tappable = node;
            while (text.equals(shown.get(i).getText()) && tappable != null
                    && !tappable.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) {
                tappable = tappable.getParent();
            }
            if (text.equals(shown.get(i).getText()) && tappable != null) {
                return tappable;
            }
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = withText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Recursion stops at a RecyclerView, so a header isn't matched by text in a nested card
        // list.
        if (view instanceof ViewGroup && !(view instanceof androidx.recyclerview.widget.RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View firstList(View view) {
        // A row of cards, or the promo viewer's pager of cards.
        if (view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof androidx.viewpager.widget.ViewPager) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Depth-first: the view itself when it has a click listener, else its first clickable
    // descendant; a null view gives null, so a row without a list gives no card.
    private static View firstClickable(View view) {
        if (view == null || view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The intent must name its component; the class is loaded by that name, taken through
        // create, start, post-create, resume and visible by setup, then given time to settle.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    private static void print(Activity activity) throws InterruptedException {
        // The views that Compose hosts (the fragments inside the main navigation's screen) are
        // laid out when the window draws its next frames, which Robolectric doesn't do by itself.
        for (int frame = 0; frame < 5; frame++) {
            // Each frame draws every window into a discarded bitmap, then lets 200 ms pass on the
            // looper's clock and in real time, so content loaded in between can appear.
            windows(activity).forEach(Launcher::draw);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
        StringBuilder text = new StringBuilder();
        for (View window : windows(activity)) {
            collectText(window, text);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println(text.toString().trim());
    }

    /** The browser: submits the page's sign-in form with the credentials and returns where it redirects. */
    private static String browse(Uri page) throws Exception {
        // Every query parameter of the page is posted back as a form field, then the username and
        // password from system properties; the POST goes to the page's address without its query.
        FormBody.Builder form = new FormBody.Builder();
        for (String name : page.getQueryParameterNames()) {
            form.add(name, page.getQueryParameter(name));
        }
        form.add("username", System.getProperty("launcher.user", "anna"));
        form.add("password", System.getProperty("launcher.password", "anna1234"));
        // Redirects aren't followed, so the answer's Location header is what comes back; an answer
        // without one fails with its status code and body.
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        Request post = new Request.Builder().url(page.buildUpon().clearQuery().build().toString()).post(form.build()).build();
        try (Response response = client.newCall(post).execute()) {
            String location = response.header("Location");
            if (location == null) {
                throw new IllegalStateException("The sign-in page answered " + response.code() + ": " + response.body().string());
            }
            return location;
        }
    }

    /** Lets the main looper and the app's background work (network, database) run for a while. */
    private static void settle() throws InterruptedException {
        // Runs for launcher.settleMillis of real time, 8000 by default, in 50 ms slices: each
        // moves the main looper's clock 50 ms and sleeps 50 ms so background threads progress,
        // about 160 slices by default; the final idle runs whatever is due at the end.
        long end = System.currentTimeMillis() + Long.getLong("launcher.settleMillis", 8000L);
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text that a Compose screen shows, from its semantics. */
    private static void collectText(androidx.compose.ui.semantics.SemanticsNode node, StringBuilder out) {
        java.util.List<androidx.compose.ui.text.AnnotatedString> shown = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(
            node.getConfig(), androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        // Each text entry of a node goes on its own output line, parents before children.
        if (shown != null) {
            for (androidx.compose.ui.text.AnnotatedString line : shown) {
                out.append(line.getText()).append('\n');
            }
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            collectText(child, out);
        }
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing; a Compose host adds its semantics text and then its child
        // views are walked as well.
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            collectText(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private static Bitmap draw(View root) {
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects sizes of 0
        // or less.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The activity's window, then those of its dialogs (the login's failure dialog, the player's channel list). */
    private static java.util.List<View> windows(Activity activity) {
        // The activity's decor view comes first, then showing dialogs in fragment order, which
        // inFront reverses.
        java.util.List<View> windows = new java.util.ArrayList<>(java.util.List.of(activity.getWindow().getDecorView()));
        if (activity instanceof FragmentActivity) {
            dialogWindows(((FragmentActivity) activity).getSupportFragmentManager(), windows);
        }
        return windows;
    }

    /** The same windows, those in front first (a sheet's choices are tapped there). */
    private static java.util.List<View> inFront(Activity activity) {
        java.util.List<View> windows = windows(activity);
        java.util.Collections.reverse(windows);
        return windows;
    }

    // Recurses into each fragment's child manager, so dialogs of nested fragments are found; only
    // showing dialogs count.
    private static void dialogWindows(FragmentManager fragments, java.util.List<View> windows) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    windows.add(dialog.getWindow().getDecorView());
                }
            }
            dialogWindows(fragment.getChildFragmentManager(), windows);
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // Only the activity's own window is drawn, so dialogs in front aren't in the PNG; PNG is
        // lossless, so the quality of 100 has no effect.
        Bitmap bitmap = draw(root);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Starts the backend stand-in (stubs/backend, test sources) on a free port and points the
     * app's one base-URL setting at it.
     */
    private static AutoCloseable startStandIn() throws Exception {
        // The server stays open until launch's finally block or the second start closes it.
        BackendServer server = BackendServer.start(0);
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }
}
