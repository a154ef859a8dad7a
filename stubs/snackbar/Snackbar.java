// Stand-in for the snackbar library that SnackbarHelper styles (package snackbar, not served): a
// message bar with HTML text, its own colours, font and padding, shown at the top or the bottom.
package snackbar;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;

public class Snackbar {
    public enum Position {
        TOP, BOTTOM
    }

    public static final class Handle {
        private final com.google.android.material.snackbar.Snackbar bar;

        Handle(com.google.android.material.snackbar.Snackbar bar) {
            this.bar = bar;
        }

        public void dismiss() {
            bar.dismiss();
        }
    }

    private final com.google.android.material.snackbar.Snackbar bar;
    private final TextView textView;
    private Position position = Position.BOTTOM;

    private Snackbar(View view) {
        bar = com.google.android.material.snackbar.Snackbar.make(view, "",
                com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE);
        textView = bar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    public static Snackbar make(View view) {
        return new Snackbar(view);
    }

    public Snackbar setDismissible(boolean dismissible) {
        bar.getView().setOnClickListener(dismissible ? v -> bar.dismiss() : null);
        return this;
    }

    public Snackbar setText(String html) {
        textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        return this;
    }

    public Snackbar setDuration(boolean timed, long millis) {
        bar.setDuration(timed ? (int) millis : com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE);
        return this;
    }

    public Snackbar setPosition(Position position) {
        this.position = position;
        return this;
    }

    public Snackbar setBackgroundColor(int color) {
        bar.getView().setBackgroundColor(color);
        return this;
    }

    public Snackbar setAllCaps(boolean allCaps) {
        textView.setAllCaps(allCaps);
        return this;
    }

    public Snackbar setPadding(int left, int top, int right, int bottom) {
        bar.getView().setPadding(left, top, right, bottom);
        return this;
    }

    public Snackbar setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public Snackbar setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
        return this;
    }

    public Snackbar setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
        return this;
    }

    public Handle show() {
        if (position == Position.TOP) {
            ViewGroup.LayoutParams params = bar.getView().getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
            } else if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
            }
            bar.getView().setLayoutParams(params);
        }
        bar.show();
        return new Handle(bar);
    }
}
