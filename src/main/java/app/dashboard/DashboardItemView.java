/*
 * Builds a vertical tile whose image, title and description are created once and filled through
 * chained setters that return the same view. The image is loaded asynchronously through Glide.
 */
package app.dashboard;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Dashboard tile: an image above a title and a description.
 */
public class DashboardItemView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;

    public DashboardItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        // Lets the image view resize its bounds to keep the picture's aspect ratio.
        imageView.setAdjustViewBounds(true);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        addView(imageView);
        addView(titleView);
        addView(descriptionView);
    }

    public static DashboardItemView build(Context context) {
        return new DashboardItemView(context);
    }

    public DashboardItemView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public DashboardItemView setDescription(String description) {
        descriptionView.setText(description);
        // Null or empty text hides the description, so the tile shrinks to image and title; a
        // later non-empty value shows it again.
        descriptionView.setVisibility(description == null || description.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    public DashboardItemView setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(imageView);
        return this;
    }
}
