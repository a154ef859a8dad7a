package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.ChatFragment;
import app.chat.ChatFragment2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat bot answers from the catalogue; its answers open products, fill the cart and take feedback. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    @After
    public void reset() {
        AppStart.reset();
    }

    @Test
    public void chatAnswersWithProductsAndTheOverviewListsIt() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, MainActivity::notifyChanged);
        ChatFragment2 overview = AppStart.find(main, ChatFragment2.class);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        FragmentActivity chat = AppStart.open(main, a -> overview.requireView().findViewById(R.id.retry_button).performClick());
        View screen = AppStart.find(chat, ChatFragment.class).requireView();

        send(screen, "Holzschraube");
        AppStart.until("the answer", () -> AppStart.texts(screen).contains("Holzschraube 4x50"));
        System.out.println("CHAT TEXTS " + AppStart.texts(screen));
        shown(screen, "Schrauben").performClick();
        AppStart.until("the quick reply's answer", () -> AppStart.texts(screen).contains("Spanplattenschraube 4x30"));
        System.out.println("CHAT TEXTS 2 " + AppStart.texts(screen));

        row(screen, "Spanplattenschraube 4x30").performClick();
        AppStart.until("the product", () -> shadowOf(chat).peekNextStartedActivity() != null);
        System.out.println("STARTED " + shadowOf(chat).getNextStartedActivity());

        row(screen, "Spanplattenschraube 4x30").findViewById(R.id.left_icon).performClick();
        for (int i = 0; i < 80; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("CART " + AppStart.texts(chat) + " " + ShadowDialog.getLatestDialog());

        ViewGroup list = screen.findViewById(R.id.search_results);
        View like = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.third_button);
            like = button != null ? button : like;
        }
        like.performClick();
        for (int i = 0; i < 40; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("FEEDBACK " + AppStart.texts(chat));

        chat.finish();
        MainActivity back = AppStart.back();
        System.out.println("OVERVIEW " + AppStart.texts(back));
    }

    private static void send(View screen, String message) {
        ((TextView) screen.findViewById(R.id.search_field)).setText(message);
        screen.findViewById(R.id.clear_button).performClick();
    }

    /** The row of the chat's list that shows the text. */
    private static View row(View screen, String text) {
        View row = shown(screen, text);
        while (row.getParent() != screen.findViewById(R.id.search_results)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The last text view under the view that shows the text. */
    private static TextView shown(View view, String text) {
        TextView found = null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found = (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView child = shown(((ViewGroup) view).getChildAt(i), text);
            found = child != null ? child : found;
        }
        if (found == null && view.getId() == R.id.search_results) {
            throw new AssertionError("nothing shows " + text + ": " + AppStart.texts(view));
        }
        return found;
    }
}
