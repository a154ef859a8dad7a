/*
 * Robolectric tests that start the app through AppStart, open the branch screens from the main
 * screen and wait with until for the texts the server's branch data should produce. Three shadows
 * stand in for Play services clients that Robolectric lacks, each switched on only by the @Config
 * of the test that needs it. The shadows keep what the app hands them (geofence ids, the
 * transition intent, map markers, the camera target, a listener) in static fields, so tests read
 * them directly and trigger callbacks through them. Because these fields and the app's session
 * outlive a test, endSession clears them after every test.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import app.support.LocalizedStrings;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.open;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.texts;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.branch.BranchDetailFragment;
import app.branches.BranchSearchAdapter;
import app.branches.BranchSearchFragment;
import app.common2.DatabaseHelper;
import app.dashboard.DashboardFragment;
import app.tracking.BranchStore;
import app.tracking.GeofenceStore;
import app.ui.SharedPrefsStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.mypopsy.widget.FloatingSearchView;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.views.BranchDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.helper.general.BranchUpdateService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.BranchDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SqliteGeofenceDBService;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import startup.StartupType;

/**
 * The branches from the branches host: events, countries, the nearest ones to a place with stock,
 * detail, event geofences and their renewal after a boot, the update service, the weather at the
 * device's location, the map of the branches.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchJobsTest {
    /**
     * Runs after every test, whether it passed or not; a reflection failure in MapFragment.reset
     * is passed on and fails the test.
     */
    @After
    public void endSession() throws ReflectiveOperationException {
        AppStart.reset();
        // Without clearing, a later test's equality check on watched would also see ids that an
        // earlier test registered.
        Geofencing.watched.clear();
        Geofencing.transitions = null;
        MapFragment.reset();
    }

    /**
     * Play services' geofencing client, which Robolectric lacks: it takes each request, keeps the
     * intent for its transitions and reports success.
     */
    @Implements(GeofencingClient.class)
    public static class Geofencing {
        /**
         * Request ids in the order they were added, across all calls; the boot test compares it
         * with a one-element list, so a duplicate registration fails it.
         */
        static final List<String> watched = new ArrayList<>();
        /**
         * The last pending intent handed over; the boot test sends a dwell transition through it.
         */
        static PendingIntent transitions;

        @Implementation
        protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent transitions) {
            request.getGeofences().forEach(geofence -> watched.add(geofence.getRequestId()));
            Geofencing.transitions = transitions;
            // A completed task, so the app's success listeners run on the next looper idle without
            // any Play services.
            return Tasks.forResult(null);
        }
    }

    /** Play services' fused location client, which Robolectric lacks: its last fix is in Heilbronn. */
    @Implements(FusedLocationProviderClient.class)
    public static class FusedLocation {
        @Implementation
        protected Task<Location> getLastLocation() {
            Location heilbronn = new Location("fused");
            heilbronn.setLatitude(49.1427);
            heilbronn.setLongitude(9.2109);
            // Already complete, so the app gets the fix at once; the weather test expects
            // Heilbronn's weather from these coordinates.
            return Tasks.forResult(heilbronn);
        }
    }

    /**
     * Play services' map, which never gets ready under Robolectric: the map fragment hands the app,
     * as Play services does, a map whose remote side stands in a proxy that keeps the markers added
     * (by position), the camera's target and the app's info window listener.
     */
    @Implements(SupportMapFragment.class)
    public static class MapFragment {
        /**
         * Keyed by position, so a second marker at the same position replaces the first; the map
         * test compares only the key set.
         */
        static final Map<LatLng, zzx> markers = new LinkedHashMap<>();
        /**
         * The LatLng from the last animateCamera call; it stays null until the app moves the
         * camera, which the map test waits for.
         */
        static LatLng camera;
        /**
         * Kept so the test can report an info window tap the way Play services would.
         */
        static zzad infoWindowClicks;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // Both factories get a proxy first, so the app's factory calls for camera updates and
            // icons work; reset clears them again.
            CameraUpdateFactory.zza(remote(ICameraUpdateFactoryDelegate.class, null));
            BitmapDescriptorFactory.zza(remote(zzi.class, null));
            // Posting instead of calling at once delivers the map asynchronously; onMapReady runs
            // on a later idle of the main looper, such as the one in until.
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(remote(IGoogleMapDelegate.class, null))));
        }

        /** The remote side of the map, of its factories or of a marker at the position, which keeps its tag. */
        private static <T> T remote(Class<T> part, LatLng position) {
            // A one-element array so the handler can change it; every proxy gets its own, so each
            // marker keeps its own tag.
            IObjectWrapper[] tag = {null};
            // Calls are recognized by method name only, so every overload of a name takes the same
            // branch.
            return part.cast(Proxy.newProxyInstance(part.getClassLoader(), new Class<?>[]{part}, (proxy, call, args) -> {
                if (call.getName().equals("addMarker")) {
                    LatLng at = ((MarkerOptions) args[0]).getPosition();
                    // The marker's proxy gets the position, which it returns from any call that
                    // returns a LatLng.
                    markers.put(at, remote(zzx.class, at));
                    return markers.get(at);
                } else if (call.getName().equals("animateCamera")) {
                    // The camera factory's proxy wrapped the first argument of the factory call,
                    // so unwrapping yields that argument, e.g. the LatLng passed as the camera's
                    // target.
                    camera = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                } else if (call.getName().equals("setOnInfoWindowClickListener")) {
                    infoWindowClicks = (zzad) args[0];
                } else if (args != null && args[0] instanceof IObjectWrapper) {
                    // Any other call with a wrapper as first argument is taken as setting the tag,
                    // which later wrapper-returning calls give back.
                    tag[0] = (IObjectWrapper) args[0];
                }
                // Return values by type: an int method gives 0 and a boolean one false (read from
                // a fresh one-element array), LatLng gives position (null on the map and factory
                // proxies), void and other objects null.
                Class<?> type = call.getReturnType();
                if (type == IObjectWrapper.class) {
                    // A marker's tag, or a camera update or icon made of what it was asked for.
                    return tag[0] != null ? tag[0] : ObjectWrapper.wrap(args[0]);
                }
                // Zero or false for a primitive.
                return type == LatLng.class ? position : type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
            }));
        }

        /** The factories keep their remote side in static fields, which outlive a test. */
        static void reset() throws ReflectiveOperationException {
            markers.clear();
            camera = null;
            infoWindowClicks = null;
            // The factories keep their proxy in a static field named zza; clearing it makes the
            // next test's getMapAsync set it afresh.
            for (Class<?> factory : List.of(CameraUpdateFactory.class, BitmapDescriptorFactory.class)) {
                Field remote = factory.getDeclaredField("zza");
                remote.setAccessible(true);
                remote.set(null, null);
            }
        }
    }

    /**
     * Walks three screens in one session, going back to the main screen between them.
     */
    @Test
    public void branchesAreListedFoundNearAPlaceWithStockShownAndTheirEventsReported() {
        MainActivity main = AppStart.startLoggedIn();

        // The support call screen is the one whose texts list the branch countries.
        FragmentActivity branches = open(main, MainActivity::showSupportCall);
        until("the branch countries", () -> texts(branches).contains("Germany"));
        // Brings back the main screen that open paused and stopped when the full-screen screen
        // started.
        AppStart.back();

        FragmentActivity search = open(main, a -> a.showPicker(StartupType.PRODUCT_DETAIL, "0700 0001"));
        FloatingSearchView field = (FloatingSearchView) AppStart.first(search.getWindow().getDecorView(), FloatingSearchView.class);
        field.setActivated(true);
        field.setText("Neckarsulm");
        until("the branches near the place", () -> texts(field).contains("Niederlassung Heilbronn"));
        List<String> found = texts(field);
        // The 800 pieces are formatted into the translated availability text as the app formats
        // it, so the check follows the server's translations.
        assertTrue(found.contains("Neckarsulm, Deutschland") && found.contains(AppStart.text("productdetail_availability_branch_available_pcs", 800)));
        // Compares positions in layout order: for Neckarsulm, Heilbronn must be listed before
        // Stuttgart.
        assertTrue(found.indexOf("Niederlassung Heilbronn") < found.indexOf("Niederlassung Stuttgart"));
        AppStart.back();

        FragmentActivity detail = open(main, a -> a.showDetailPair("1401", "branch-overview-event"));
        // The address is one text with a newline between street and town; the check needs the
        // exact text.
        until("the branch", () -> texts(detail).containsAll(List.of("Niederlassung Heilbronn", "Hauptstrasse 40\n74072 Heilbronn",
                LocalizedStrings.translate("branch_generate_open_token"))));
        RecyclerView rows = detail.findViewById(R.id.detail_recycler_view);
        until("the branch's event further down", () -> {
            // Each pass scrolls by half the list's height so lower rows get bound; until runs the
            // looper between passes.
            rows.scrollBy(0, rows.getHeight() / 2);
            return texts(detail).contains("Hausmesse Heilbronn");
        });
    }

    /**
     * Tests the adapter alone, without server or activity: one holder is bound to a badge row,
     * then to a plain row, as a recycled row would be.
     */
    @Test
    public void aRecycledStockRowNoLongerShowsTheBadgeOfTheBranchBefore() {
        BranchDisplayItem.ITEMTYPE stock = BranchDisplayItem.ITEMTYPE.BRANCH_WITH_STOCK;
        BranchSearchAdapter adapter = new BranchSearchAdapter(new BranchSearchFragment());
        adapter.submitList(List.of(new BranchDisplayItem().setType(stock).setShowWuerth24Badge(true), new BranchDisplayItem().setType(stock)));
        // A themed parent lets the row layout resolve its theme attributes; the view type is the
        // enum's ordinal.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), stock.ordinal());
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // After binding item 1, which has no badge, the badge layout must be gone rather than left
        // visible from item 0.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.switchRowLayout).getVisibility());
    }

    /**
     * Fixes the screen at 411 by 891 dp for all views this test lays out and searches.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theBranchesOfACountryAreFilteredByTheirServices() {
        FragmentActivity branches = open(AppStart.startLoggedIn(), MainActivity::showSupportCall);
        until("the branch countries", () -> texts(branches).contains("Germany"));
        View country = AppStart.byText(branches.getWindow().getDecorView(), "Germany");
        // Climbs from the text to its nearest ancestor with a click listener, the row that opens
        // the country.
        while (!country.hasOnClickListeners()) {
            country = (View) country.getParent();
        }
        country.performClick();
        until("the country's branches", () -> texts(branches).containsAll(
                List.of("Niederlassung Heilbronn", "Niederlassung Mannheim", "Niederlassung Stuttgart")));
        // The chip of the branches with a 24-hour shop names that shop.
        until("the 24-hour shop's chip", () -> texts(branches).contains("24-hour shop"));
        // Taps the chip found by its translated text; byText returns null if that text is not
        // shown.
        AppStart.byText(branches.getWindow().getDecorView(), LocalizedStrings.translate("branch_24_7")).performClick();
        // Only the 24/7 branch may remain: Mannheim shown, Heilbronn and Stuttgart gone.
        until("the branches open 24/7", () -> texts(branches).contains("Niederlassung Mannheim")
                && !texts(branches).contains("Niederlassung Heilbronn") && !texts(branches).contains("Niederlassung Stuttgart"));
    }

    @Test
    @Config(shadows = Geofencing.class)
    public void theEventsOfTheUsersBranchAreWatchedAgainAfterABootAndDwellingThereNamesTheBranchWhoseTapOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the app starts, so it holds when the app watches the events.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GeofenceStore stored = new SqliteGeofenceDBService(DatabaseHelper.getInstance(app, null));
        // Empties the geofence store first, so the count of one below counts only what this test
        // adds.
        stored.getGeofences().forEach(geofence -> stored.deleteGeofence(geofence.getId()));
        AppStart.startLoggedIn();
        // The next start with the stored login watches the events of the user's branch.
        AppStart.start();
        until("the branch event watched", () -> stored.getGeofences().size() == 1);
        String event = stored.getGeofences().get(0).getId();
        // The id starts with the plant 1401, and the shadow saw exactly that id, once.
        assertTrue(event.startsWith("BRANCHEVENT_1401_") && Geofencing.watched.equals(List.of(event)));

        Geofencing.watched.clear();
        // The app's boot receiver must register the stored event again; watched was emptied so
        // only the new registration counts.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        until("the event watched again after the boot", () -> Geofencing.watched.equals(List.of(event)));

        // Play services reports the dwelling through the intent the app gave it.
        Geofence dwelt = new Geofence.Builder().setRequestId(event).setCircularRegion(49.14, 9.21, 15000)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL).setLoiteringDelay(1000).build();
        // The geofence is parcelled and marshalled into bytes, the form in which the geofence list
        // extra carries each geofence.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) dwelt).writeToParcel(parcel, 0);
        ArrayList<byte[]> dwelling = new ArrayList<>();
        dwelling.add(parcel.marshall());
        parcel.recycle();
        // The transition type and the geofence list under the extra keys Play services'
        // GeofencingEvent reads.
        Geofencing.transitions.send(app, 0, new Intent().putExtra("com.google.android.location.intent.extra.transition",
                Geofence.GEOFENCE_TRANSITION_DWELL).putExtra("com.google.android.location.intent.extra.geofence_list", dwelling));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        until("the branch's notification", () -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's tap intent carries a link whose branchId query parameter names the
        // dwelt branch.
        assertEquals("1401", shadowOf(shown.contentIntent).getSavedIntent().getData().getQueryParameter("branchId"));
        // The dwelling also removes the event's geofence from the store.
        assertTrue(stored.getGeofences().isEmpty());

        // The privacy question answered, which links wait for, the tap: the system resolves the
        // notification's link to the app's start screen, which hands it to a main screen.
        AppStart.answerPrivacy(app);
        // Cleared so the next started activity is the one the notification's send starts.
        shadowOf(app).clearNextStartedActivities();
        shown.contentIntent.send();
        // The app's start screen is resolved from the manifest and hands the link to a main
        // screen.
        MainActivity linked = AppStart.openLink(shadowOf(app).getNextStartedActivity());
        until("the branch", () -> AppStart.find(linked, BranchDetailFragment.class) != null
                && texts(linked).contains("Hauptstrasse 40\n74072 Heilbronn"));
    }

    @Test
    @Config(shadows = FusedLocation.class)
    public void homeShowsTheWeatherAtTheDevicesLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // No login: the dashboard of a plain start shows the weather.
        View home = AppStart.find(AppStart.start(), DashboardFragment.class).requireView();
        // Heilbronn's 4.5 degrees Celsius, as the stand-in's Kelvin, rounded.
        until("the weather in Heilbronn", () -> texts(home).contains("5 \u00b0C"));
    }

    /**
     * A logged-in user who lets the app locate them, but not in the background, is asked on a
     * branch's detail whether they want to hear of it nearby; the answer closes the question.
     */
    @Test
    public void aBranchAsksForTheBackgroundLocationAndTheAnswerClosesTheQuestion() {
        // Coarse location only, so background location is not granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        open(AppStart.startLoggedIn(), a -> a.showDetailPair("1401", "branch-overview-event"));
        String title = LocalizedStrings.translate("branch_detail_geofencing_dialog_title");
        List<MaterialDialog> asked = new ArrayList<>();
        // asked is not cleared between passes, so a dialog may be added more than once; only the
        // first found is used.
        until("the question", () -> {
            for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (shown instanceof MaterialDialog && shown.isShowing() && texts(shown.getWindow().getDecorView()).contains(title)) {
                    asked.add((MaterialDialog) shown);
                }
            }
            return !asked.isEmpty();
        });
        // Answers the question with no.
        asked.get(0).getActionButton(DialogAction.NEGATIVE).performClick();
        // Runs the looper so the dismissal the click posts takes effect.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(!asked.get(0).isShowing());
    }

    @Test
    @Config(shadows = MapFragment.class)
    public void aBranchsAddressShowsThePublicBranchesOnTheMapWhereTappingOneOpensIt() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        SharedPrefsStore preferences = new SharedPrefsStore(main);
        // Waits until the start's branch download flag reads 0, so that update has ended before
        // the detail opens.
        until("the start's branch update", () -> "0".equals(preferences.get("preferences_branches_currently_downloading", "")));
        open(main, a -> a.showDetailPair("1401", "branch-overview-event"));
        until("the branch's address", () -> texts(main).contains("Hauptstrasse 40\n74072 Heilbronn"));
        // Taps the address row, found by its exact two-line text.
        AppStart.tap(main.getWindow().getDecorView(), "Hauptstrasse 40\n74072 Heilbronn");
        // The map asks for the consent to Google Maps first.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();

        // LatLng equality compares the doubles exactly, so these must match the coordinates the
        // app passes.
        LatLng stuttgart = new LatLng(48.7904, 9.1851);
        LatLng heilbronn = new LatLng(49.1427, 9.2109);
        LatLng mannheim = new LatLng(49.5103, 8.4823);
        until("the map on the branch", () -> MapFragment.camera != null);
        // A marker for each of the three public branches, no more.
        assertEquals(Set.of(stuttgart, heilbronn, mannheim), MapFragment.markers.keySet());
        // The camera is moved to Heilbronn, the branch whose address was tapped.
        assertEquals(heilbronn, MapFragment.camera);

        // Play services reports the tap on a marker's info window to the listener the app set.
        MapFragment.infoWindowClicks.zzb(MapFragment.markers.get(mannheim));
        // The tap on Mannheim's marker must open Mannheim's detail in the main screen.
        until("Mannheim's detail", () -> texts(main).containsAll(List.of("Niederlassung Mannheim", "Industriestrasse 8\n68169 Mannheim")));
    }

    @Test
    public void theUpdateServiceStoresTheBranchesOfTheBranchesHost() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsStore preferences = new SharedPrefsStore(app);
        AppStart.start();
        // Waits for the start's own update to end, so the outdated branch stored below is changed
        // only by the service run below.
        until("the start's branch update", () -> "0".equals(preferences.get("preferences_branches_currently_downloading", "")));
        BranchStore branches = new BranchDao(DatabaseHelper.getInstance(app, null));
        // A branch of plant 1401 stored under an old name, which the service must replace.
        Branch outdated = new Branch().setPlant("1401");
        outdated.setBranch("Alte Niederlassung");
        branches.saveBranches(new Branch[]{outdated});

        // Creates the service and delivers one start command (flags 0, start id 1), as the system
        // would.
        Robolectric.buildService(BranchUpdateService.class, new Intent(app, BranchUpdateService.class)).create().startCommand(0, 1);
        // getBranch may return null while the store is rewritten, hence the null check before the
        // name.
        until("the stored branches updated", () -> branches.getBranch("1401") != null
                && "Niederlassung Heilbronn".equals(branches.getBranch("1401").getBranch()));
    }
}
