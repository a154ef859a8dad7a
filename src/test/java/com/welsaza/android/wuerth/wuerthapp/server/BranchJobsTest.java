package com.welsaza.android.wuerth.wuerthapp.server;

import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.open;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.texts;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.Geofence;
import com.mypopsy.widget.FloatingSearchView;
import com.welsaza.android.wuerth.wuerthapp.helper.GeofenceBroadcastReceiver;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import startup.StartupType;

/** The branches from the branches host: events, countries, the nearest ones to a place with stock, detail, event geofence. */
@RunWith(RobolectricTestRunner.class)
public class BranchJobsTest {
    @After
    public void endSession() {
        AppStart.reset();
    }

    private static FloatingSearchView searchField(View view) {
        if (view instanceof FloatingSearchView) {
            return (FloatingSearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FloatingSearchView found = searchField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void branchesAreListedFoundNearAPlaceWithStockShownAndTheirEventsReported() {
        MainActivity main = AppStart.startLoggedIn();

        FragmentActivity branches = open(main, MainActivity::showSupportCall);
        until("the branch countries", () -> texts(branches).contains("Germany"));
        AppStart.back();

        FragmentActivity search = open(main, a -> a.showPicker(StartupType.PRODUCT_DETAIL, "0700 0001"));
        FloatingSearchView field = searchField(search.getWindow().getDecorView());
        field.setActivated(true);
        field.setText("Neckarsulm");
        until("the branches near the place", () -> texts(field).contains("Niederlassung Heilbronn"));
        List<String> found = texts(field);
        assertTrue(found.contains("Neckarsulm, Deutschland") && found.contains("productdetail_availability_branch_available_pcs"));
        assertTrue(found.indexOf("Niederlassung Heilbronn") < found.indexOf("Niederlassung Stuttgart"));
        AppStart.back();

        FragmentActivity detail = open(main, a -> a.showDetailPair("1401", "branch-overview-event"));
        until("the branch", () -> texts(detail).containsAll(List.of("Niederlassung Heilbronn", "Hauptstrasse 40\n74072 Heilbronn",
                "branch_generate_open_token")));

        // The geofence of a branch event reports the stored branch it belongs to.
        Application app = RuntimeEnvironment.getApplication();
        GeofenceBroadcastReceiver receiver = new GeofenceBroadcastReceiver();
        receiver.onReceive(app, new Intent());
        Geofence geofence = new Geofence.Builder().setRequestId("BRANCHEVENT_1401_1").setCircularRegion(49.14, 9.21, 15000)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL).setLoiteringDelay(1000).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> dwelling = new ArrayList<>();
        dwelling.add(parcel.marshall());
        parcel.recycle();
        receiver.onReceive(app, new Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_DWELL)
                .putExtra("com.google.android.location.intent.extra.geofence_list", dwelling));
        List<Notification> notes = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notes.size());
        assertEquals("1401", shadowOf(notes.get(0).contentIntent).getSavedIntent().getData().getQueryParameter("branchId"));
    }

    @Test
    public void theBranchesOfACountryAreFilteredByTheirServices() {
        FragmentActivity branches = open(AppStart.startLoggedIn(), MainActivity::showSupportCall);
        until("the branch countries", () -> texts(branches).contains("Germany"));
        View country = AppStart.byText(branches.getWindow().getDecorView(), "Germany");
        while (!country.hasOnClickListeners()) {
            country = (View) country.getParent();
        }
        country.performClick();
        until("the country's branches", () -> texts(branches).containsAll(
                List.of("Niederlassung Heilbronn", "Niederlassung Mannheim", "Niederlassung Stuttgart")));
        AppStart.byText(branches.getWindow().getDecorView(), "branch_24_7").performClick();
        until("the branches open 24/7", () -> texts(branches).contains("Niederlassung Mannheim")
                && !texts(branches).contains("Niederlassung Heilbronn") && !texts(branches).contains("Niederlassung Stuttgart"));
    }
}
