/*
 * Renders one article row: a title, a subtitle and an image loaded with Glide, plus two optional
 * badge strips and an optional opening-detail block. The constructor inflates the layout into this
 * view and keeps the binding, and create is a plain factory for it. bind is the single entry point
 * for content. It delegates the badge strips to fillBadges, which builds each badge through
 * createBadge, and it delegates the opening block to setOpeningDetails. Clicks are routed to the
 * binding root rather than handled here.
 */
package app.order.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bindings.ArticleAvailabilityBinding;

import com.bumptech.glide.Glide;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.torlera.core.models.views.OpeningDetail;

import images.ImageTags;

import java.util.List;

public class ArticleAvailabilityView extends RelativeLayout {
    private final ArticleAvailabilityBinding binding;

    public ArticleAvailabilityView(Context context) {
        super(context);
        binding = ArticleAvailabilityBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static ArticleAvailabilityView create(Context context) {
        return new ArticleAvailabilityView(context);
    }

    /**
     * Builds one badge text view whose look comes from the given style name. The text is aligned
     * to the end, with 10px horizontal and 5px vertical padding.
     */
    private WuerthTextView createBadge(String text, String type) {
        WuerthTextView badge = new WuerthTextView(getContext());
        badge.setStyle(type);
        badge.setText(text);
        badge.setGravity(Gravity.END);
        badge.setPadding(10, 5, 10, 5);
        badge.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The params are read back and cast so margins can be set; the LinearLayout cast holds
        // only because LinearLayout params were assigned just above.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) badge.getLayoutParams();
        params.setMargins(10, 5, 10, 5);
        badge.setLayoutParams(params);
        return badge;
    }

    /**
     * Shows the container and appends one badge per text. A null or empty list hides the container
     * entirely with GONE, so it takes no space in the row.
     */
    private void fillBadges(LinearLayout container, List<String> texts, String type) {
        if (texts != null && !texts.isEmpty()) {
            container.setVisibility(VISIBLE);
            for (String text : texts) {
                container.addView(createBadge(text, type));
            }
        } else {
            container.setVisibility(GONE);
        }
    }

    /**
     * Reveals the opening block and fills its four texts. The colors are applied only when
     * present; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private void setOpeningDetails(OpeningDetail detail) {
        binding.openingDetailsContainer.setVisibility(VISIBLE);
        binding.openingStateText.setText(detail.getOpeningState());
        binding.openingTimeText.setText(detail.getOpeningTime());
        if (detail.getOpeningStateColor() != null) {
            binding.openingStateText.setTextColor(Color.parseColor(detail.getOpeningStateColor()));
        }
        binding.scheduleText.setText(detail.getScheduleText());
        binding.scheduleTimeText.setText(detail.getScheduleTime());
        if (detail.getScheduleTextColor() != null) {
            binding.scheduleText.setTextColor(Color.parseColor(detail.getScheduleTextColor()));
        }
    }

    /**
     * Glide shows the placeholder both when imageUrl is null (fallback) and when loading fails
     * (error). Negative badges get the "ctaButtonNegative" style and positive ones "ctaButton". A
     * null openingDetail leaves the opening block in whatever state the layout or an earlier call
     * left it.
     */
    public void bind(String imageUrl, String title, String subtitle, List<String> negativeBadges, List<String> positiveBadges, OpeningDetail openingDetail) {
        binding.titleText.setText(title);
        binding.subtitleText.setText(subtitle);
        Glide.with(getContext()).load(imageUrl)
                .fallback(ImageTags.placeholder)
                .error(ImageTags.placeholder)
                .into(binding.imageView);
        fillBadges(binding.negativeBadgesContainer, negativeBadges, "ctaButtonNegative");
        fillBadges(binding.positiveBadgesContainer, positiveBadges, "ctaButton");
        if (openingDetail != null) {
            setOpeningDetails(openingDetail);
        }
    }

    /**
     * The listener is forwarded to the binding's root view, so callers using the usual setter get
     * row clicks there.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        binding.getRoot().setOnClickListener(listener);
    }
}
