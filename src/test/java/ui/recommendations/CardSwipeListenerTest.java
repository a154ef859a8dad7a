/*
 * Loads /screens/config.json into preferences, starts MainActivity, calls hideEmptyState and takes
 * the RecommendationsFragment that was added. It replaces the fragment's presenter with one that
 * records each call as text, shows two cards, and drives a CardSwipeListener on that fragment with
 * one tap and four swipe ends. The recorded calls show which gestures counted and what each one
 * did.
 */
package ui.recommendations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.SharedPrefsStore;

import com.torlera.core.models.views.Recommendation;
import com.torlera.core.presenters.ItemQuantityView;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CardSwipeListenerTest {
    /**
     * Filled by the replacement presenter in call order; the last assertion compares the whole
     * sequence.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void aTapOpensTheTopCardARightSwipeLikesItAndALeftSwipeDislikesIt() throws IOException {
        // The resource stream is closed after reading, and the config is stored before the
        // activity is built.
        try (InputStream in = getClass().getResourceAsStream("/screens/config.json")) {
            new SharedPrefsStore(RuntimeEnvironment.getApplication()).put("preferences_remote_config",
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.hideEmptyState();
        ShadowLooper.idleMainLooper();
        // If no RecommendationsFragment was added, get() throws and the test fails at this point.
        RecommendationsFragment screen = (RecommendationsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendationsFragment).findFirst().get();
        // Because the presenter is replaced after setup, the fragment's calls reach this recorder.
        screen.presenter = new ItemQuantityView() {
            @Override public void onIncrement(int position) { calls.add("like " + position); }
            @Override public void onDecrement(int position) { calls.add("dislike " + position); }
            @Override public void setQuantity(int position) { calls.add("open " + position); }
            @Override public void showMessage(String message) { }
            @Override public void start() { }
            @Override public void pause() { }
            @Override public void destroy() { }
        };
        List<Recommendation> cards = new ArrayList<>();
        for (String name : new String[]{"Bohrer", "Dübel"}) {
            Recommendation card = new Recommendation();
            card.setName(name);
            cards.add(card);
        }
        screen.showSettings(cards);

        CardSwipeListener listener = new CardSwipeListener(screen);
        listener.topCardTapped();
        // Trace: the tap records "open 0". The ends (1, 400) and (3, 400) each return true and
        // record "like 0", and (2, 400) returns true and records "dislike 0". (1, 120) returns
        // false and records nothing. Every recorded call names position 0.
        assertTrue(listener.swipeEnd(1, 400));
        assertTrue(listener.swipeEnd(3, 400));
        assertTrue(listener.swipeEnd(2, 400));
        assertFalse(listener.swipeEnd(1, 120));
        assertEquals(List.of("open 0", "like 0", "like 0", "dislike 0"), calls);
    }
}
