/*
 * Builds a horizontal greeting row with the picture before the title, both set through chained
 * setters that return the same view.
 */
package app.dashboard;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Dashboard greeting: a title with an optional picture beside it.
 */
public class GreetingView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;

    public GreetingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        addView(imageView);
        addView(titleView);
    }

    public static GreetingView build(Context context) {
        return new GreetingView(context);
    }

    public GreetingView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * A null url hides the picture.
     */
    public GreetingView setImageUrl(String url) {
        // Only null hides the picture; an empty string keeps it visible and is still handed to
        // Glide. A later null call hides a picture that was loaded earlier.
        imageView.setVisibility(url == null ? GONE : VISIBLE);
        if (url != null) {
            Glide.with(getContext()).load(url).into(imageView);
        }
        return this;
    }
}
