/*
 * Drives the chat bot from the main screen: the chat overview is opened, its dialog confirmed and
 * its retry button tapped, which gives the chat's activity. There, one typed message and one quick
 * reply must each bring product rows into the results list. The newest answer is then rated, a
 * product is added to the cart and then opened, and finishing the chat must leave the answer's
 * summary on the main screen. A handler on the presenter's logger collects every record it
 * publishes, so the check on the empty list fails if the presenter logged anything before the
 * product is opened.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.ChatFragment;
import app.chat.ChatFragment2;
import app.productdetail2.ProductDetailFragment;
import app.support.LocalizedStrings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torlera.core.presenters.ChatBotPresenter;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat bot answers from the catalogue; its answers open products, fill the cart and take feedback. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    @After
    public void reset() {
        AppStart.reset();
    }

    @Test
    public void chatAnswersFromTheCatalogueAndItsAnswersOpenFillAndRate() {
        // Filled by the handler below and compared with an empty list after the cart step, so any
        // record appears in the failure message.
        List<LogRecord> failures = new ArrayList<>();
        Logger.getLogger(ChatBotPresenter.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                failures.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, MainActivity::notifyChanged);
        ChatFragment2 overview = AppStart.find(main, ChatFragment2.class);
        // The overview's dialog is confirmed first; the chat's activity comes only from the retry
        // button's tap inside open's action.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        FragmentActivity chat = AppStart.open(main, a -> overview.requireView().findViewById(R.id.retry_button).performClick());
        View screen = AppStart.find(chat, ChatFragment.class).requireView();

        send(screen, "Holzschraube");
        AppStart.until("the answer's products", () -> AppStart.texts(screen).contains("Holzschraube 4x50"));
        // shown matches a view's whole text, so this taps the view whose text is exactly the quick
        // reply's label.
        shown(screen, "Schrauben").performClick();
        AppStart.until("the quick reply's answer", () -> AppStart.texts(screen).contains("Spanplattenschraube 4x30"));

        ViewGroup list = screen.findViewById(R.id.search_results);
        // The last child of the results list is the newest answer, and its third button sends the
        // rating that the thanks message acknowledges.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.third_button).performClick();
        AppStart.until("the thanks", () -> AppStart.texts(chat).contains(LocalizedStrings.translateOrKey("chat_bot_feedback_thanks_message")));

        // The left icon belongs to the product's row, so row climbs from the matching text view up
        // to the list's direct child first.
        row(screen, "Spanplattenschraube 4x30").findViewById(R.id.left_icon).performClick();
        AppStart.until("the product in the cart", () -> AppStart.texts(chat).contains(LocalizedStrings.translateOrKey("productdetail_addedToCart")));
        assertEquals(new ArrayList<>(), failures);

        row(screen, "Spanplattenschraube 4x30").performClick();
        AppStart.until("the product", () -> AppStart.find(chat, ProductDetailFragment.class) != null);

        chat.finish();
        // back gives the main screen again once the chat has finished, and its texts must still
        // hold the answer's summary line.
        assertTrue(AppStart.texts(AppStart.back()).contains("Dazu habe ich Folgendes gefunden: Schrauben"));
    }

    private static void send(View screen, String message) {
        ((TextView) screen.findViewById(R.id.search_field)).setText(message);
        // The message goes out through the clear button's click, after the field holds the text.
        screen.findViewById(R.id.clear_button).performClick();
    }

    /** The row of the chat's list that shows the text. */
    private static View row(View screen, String text) {
        View row = shown(screen, text);
        // Climbs parents until reaching the direct child of the results list; shown has already
        // thrown if the text is not inside that list.
        while (row.getParent() != screen.findViewById(R.id.search_results)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The last text view under the view that shows the text. */
    private static TextView shown(View view, String text) {
        TextView found = null;
        // A view whose own text matches is kept only until a descendant matches, and later
        // children replace earlier ones, so with two rows showing the text the second row's view
        // is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found = (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView child = shown(((ViewGroup) view).getChildAt(i), text);
            found = child != null ? child : found;
        }
        // The check sits on the results list itself: a text missing inside it fails with all of
        // the list's texts, even if the text shows elsewhere on the screen.
        if (found == null && view.getId() == R.id.search_results) {
            throw new AssertionError("nothing shows " + text + ": " + AppStart.texts(view));
        }
        return found;
    }
}
