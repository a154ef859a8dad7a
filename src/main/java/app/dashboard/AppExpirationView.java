/*
 * Builds a vertical expiration notice whose title, message and button row are created in the
 * constructor and then filled through chained setters that each return the same view. Each button
 * setter appends a new button to the horizontal row and wires its click to one callback of the
 * given ConfirmationListener, so buttons appear in the order the setters are called.
 */
package app.dashboard;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.ConfirmationListener;

/**
 * Tells that the app version runs out: a title, a message and up to two buttons. The positive
 * button asks for the download, the negative one for a reminder.
 */
public class AppExpirationView extends LinearLayout {
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonRow;

    public AppExpirationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(HORIZONTAL);
        addView(titleView);
        addView(messageView);
        // The row is added last, so buttons always sit below the title and message.
        addView(buttonRow);
    }

    public static AppExpirationView create(Context context) {
        return new AppExpirationView(context);
    }

    public AppExpirationView withPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
        return this;
    }

    public AppExpirationView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public AppExpirationView setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public AppExpirationView setPositiveButton(String text, ConfirmationListener listener) {
        // The listener is only used on click, so a null listener fails with a NullPointerException
        // at that moment, not here.
        addButton(text).setOnClickListener(v -> listener.onDownload());
        return this;
    }

    public AppExpirationView setNegativeButton(String text, ConfirmationListener listener) {
        addButton(text).setOnClickListener(v -> listener.onRemind());
        return this;
    }

    /**
     * Every call adds a new button, so setting the same button twice shows two of them; null or
     * empty text keeps the button in the row but GONE, with its click listener still set.
     */
    private Button addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        buttonRow.addView(button);
        return button;
    }
}
