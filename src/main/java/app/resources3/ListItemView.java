/*
 * Builds a configurable list row. The constructors inflate the settings-row layout into this
 * RelativeLayout and hide all its optional parts; chainable setters then show and fill one part
 * each, and most text and icon setters hide their part again when given null. Text passes through
 * TextFormatter, and color setters parse color strings. Icons come from the first loaded icon
 * font, from a drawable resource looked up by name, or from a URL loaded with Glide. The icon
 * areas and the action button report clicks through callbacks that receive the object stored by
 * setItemTag, read at click time, so the tag may be set before or after the listeners.
 */
package app.resources3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.CompoundButtonCompat;

import com.bumptech.glide.Glide;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import java.util.List;

import app.binding5.SettingsRowBinding;
import icons.IconBuilder;
import icons.IconFontLoader;
import app.image.ImageTintTransform;

public class ListItemView extends RelativeLayout {
    /**
     * Kept from the constructor and used for fonts, icon builders, resource lookups and the
     * buttons created at runtime; it is the same context that is passed to super.
     */
    private Context context;
    private SettingsRowBinding binding;
    /**
     * An opaque value handed to the click callbacks; it is null until setItemTag runs. Listeners
     * read it when a click happens, so changing it later changes what they report.
     */
    private Object tag;

    /**
     * Receives the row's tag when the action button set up by setActionText is clicked.
     */
    public interface Callback2 {
        void onResult(Object tag);
    }

    /**
     * Click callbacks for the two icon areas: taps on the leading area call onSecondary and taps
     * on the trailing area call onPrimary, each with the row's current tag.
     */
    public interface ActionHandler<T> {
        void onPrimary(T tag);

        void onSecondary(T tag);
    }

    /**
     * A static accessor that the anonymous click listeners use to read the tag at click time.
     */
    static Object getItemTag(ListItemView itemView) {
        return itemView.tag;
    }

    /**
     * Inflation attaches the layout to this view before resetVisibility runs, so every optional
     * part starts hidden until a setter brings it back.
     */
    public ListItemView(Context context) {
        super(context);
        this.context = context;
        binding = SettingsRowBinding.inflate(LayoutInflater.from(context), this, true);
        resetVisibility();
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        binding = SettingsRowBinding.inflate(LayoutInflater.from(context), this, true);
        resetVisibility();
    }

    public static ListItemView create(Context context) { return new ListItemView(context); }

    /**
     * Returns a new params object derived from the image's current ones and leaves those
     * untouched; the cast requires the image to sit in a LinearLayout. Because the width carries
     * over, applying the result repeatedly gives the same params each time.
     */
    private LinearLayout.LayoutParams buildImageLayoutParams(ImageView imageView) {
            LinearLayout.LayoutParams originalParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            // Create new params
            LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(
                    originalParams.width,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Keep the horizontal margins, use fixed vertical ones
            newParams.setMargins(
                    originalParams.getMarginStart(),
                    DensityUtils.dpToPx(10), // top
                    originalParams.getMarginEnd(),
                    DensityUtils.dpToPx(10)  // bottom
            );
        return newParams;
    }

    /**
     * The clicked view is ignored; the tag is read when the click arrives, not when the listener
     * is set.
     */
    private void notifySecondary(ActionHandler handler, View view) {
        handler.onSecondary(tag);
    }

    private void notifyLeadingSecondary(ActionHandler handler, View view) {
        handler.onSecondary(tag);
    }

    private void notifyLeadingPrimary(ActionHandler handler, View view) {
        handler.onPrimary(tag);
    }

    /**
     * Null keeps the current color. Any other string goes to Color.parseColor, which throws on
     * text it cannot parse, for example a hex value such as "ff0000" with no leading #.
     */
    public ListItemView setPrimaryColor(String color) {
        if (color != null) {
            binding.summaryView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public ListItemView setSecondary(String text) {
        setSecondaryText(text, false);
        return this;
    }

    /**
     * A true setSize fixes the caption at 15 sp, because the one-argument setTextSize uses scaled
     * pixels; false keeps whatever size the view already has, including a size set by an earlier
     * call.
     */
    public ListItemView setSecondaryText(String text, boolean setSize) {
        if (text != null) {
            binding.captionView.setVisibility(VISIBLE);
            binding.captionView.setText(TextFormatter.format(text));
            if (setSize) {
                binding.captionView.setTextSize(15f);
            }
        } else {
            binding.captionView.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setSecondaryColor(String color) {
        if (color != null) {
            binding.captionView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public ListItemView setTertiary(String text) {
        setTertiaryText(text, false);
        return this;
    }

    public ListItemView setTertiaryText(String text, boolean setSize) {
        if (text != null) {
            binding.detailView.setVisibility(VISIBLE);
            binding.detailView.setText(TextFormatter.format(text));
            if (setSize) {
                binding.detailView.setTextSize(18f);
            }
        } else {
            binding.detailView.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setTertiaryColor(String color) {
        if (color != null) {
            binding.detailView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * Switches detailView between the extra-bold condensed font file and the book font file, and
     * turns all-caps on only together with the bold one.
     */
    public ListItemView setBoldCaps(boolean allCaps) {
        if (allCaps) {
            binding.detailView.setTypeface(FontLoader.load(context, "WuerthExtraBoldCond.ttf"));
        } else {
            binding.detailView.setTypeface(FontLoader.load(context, "WuerthBook.ttf"));
        }
        binding.detailView.setAllCaps(allCaps);
        return this;
    }

    public ListItemView setDetailColor(String color) {
        if (color != null) {
            binding.hintView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * Sets both icon areas in one call. A null drawable hides that area's container, and the one
     * handler serves both areas.
     */
    public ListItemView setLeadingAndTrailingIcons(Drawable firstIcon, Drawable secondIcon, ActionHandler handler) {
        if (firstIcon != null) {
            binding.actionRowLayout.setVisibility(VISIBLE);
            binding.leadingIcon.setVisibility(VISIBLE);
            binding.leadingIcon.setImageDrawable(firstIcon);
            // Leading taps go to onSecondary with the tag.
            if (handler != null) {
                binding.actionRowLayout.setOnClickListener((view) -> { notifyLeadingSecondary(handler, view); });
            } else {
                // Without a handler the container is disabled, so taps on it trigger no listener,
                // including one set by an earlier call.
                binding.actionRowLayout.setEnabled(false);
            }
        } else {
            binding.actionRowLayout.setVisibility(GONE);
        }
        if (secondIcon != null) {
            binding.stateLayout.setVisibility(VISIBLE);
            binding.trailingIcon.setVisibility(VISIBLE);
            binding.trailingIcon.setImageDrawable(secondIcon);
            if (handler != null) {
                binding.stateLayout.setOnClickListener((view) -> { notifyLeadingPrimary(handler, view); });
            } else {
                binding.stateLayout.setEnabled(false);
            }
        } else {
            binding.stateLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Copies text sizes in pixels: getTextSize returns pixels, and passing them back with
     * COMPLEX_UNIT_PX keeps them unscaled, whereas the default unit would treat them as sp and
     * enlarge them on dense screens. True matches five text views to the sizes of five others;
     * false sets all five to one dimension.
     */
    public ListItemView setCompactMode(boolean useBook) {
        if (useBook) {
            binding.hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.priceView.getTextSize());
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.stockView.getTextSize());
            binding.summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.codeView.getTextSize());
            binding.captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.labelView.getTextSize());
            binding.detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.unitView.getTextSize());
        } else {
            // getDimension already returns pixels, so the PX unit applies the resource value
            // unchanged.
            binding.hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(LayoutResourceIds.contentTextSize));
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(LayoutResourceIds.contentTextSize));
            binding.summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(LayoutResourceIds.contentTextSize));
            binding.captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(LayoutResourceIds.contentTextSize));
            binding.detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(LayoutResourceIds.contentTextSize));
        }
        return this;
    }

    /**
     * Shows or removes loadingBar; GONE frees its space.
     */
    public ListItemView setDividerVisible(boolean visible) {
        binding.loadingBar.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Applies a View visibility constant to dividerView as given, so INVISIBLE keeps its space
     * while GONE does not.
     */
    public ListItemView setBadgeVisibility(int visibility) {
        binding.dividerView.setVisibility(visibility);
        return this;
    }

    /**
     * A non-null icon also rebuilds statusIcon's layout params, with wrap-content height and 10 dp
     * vertical margins, before the drawable is set; null only hides it.
     */
    public ListItemView setLeadingIcon(Drawable icon) {
        if (icon != null) {
            binding.statusIcon.setLayoutParams(buildImageLayoutParams(binding.statusIcon));
            binding.statusIcon.setVisibility(VISIBLE);
            binding.statusIcon.setImageDrawable(icon);
        } else {
            binding.statusIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Shows statusIcon and starts an asynchronous Glide load that fits the image to the view.
     * Unlike the drawable setters, it neither checks for null nor rebuilds the layout params.
     */
    public ListItemView setLeadingImageUrl(String url) {
        binding.statusIcon.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(url)
                .transform(new ImageTintTransform(getContext()))
                .fitCenter()
                .into(binding.statusIcon);
        return this;
    }

    public ListItemView setLeadingWbiIcon(String id, String color) {
        return setLeadingWbiIconSized(id, color, 32);
    }

    /**
     * With a color, it draws the glyph named "wbi-" plus id from the first loaded icon font at the
     * given dp size; without a color, it uses the drawable resource whose name equals id. A null
     * id hides statusIcon.
     */
    public ListItemView setLeadingWbiIconSized(String id, String color, int dp) {
        if (id != null) {
            binding.statusIcon.setVisibility(VISIBLE);
            binding.statusIcon.setLayoutParams(buildImageLayoutParams(binding.statusIcon));
            if (color != null) {
                // Normalizes the color to a single leading #, so "1A2B3C" and "#1A2B3C" both
                // become "#1A2B3C". Color.parseColor then throws if the rest is not a valid color,
                // and this method does not catch it.
                String newColor = "#" + color.replace("#", "");
                binding.statusIcon.setImageDrawable(new IconBuilder(context)
                        .icon(IconFontLoader.getFonts(getContext()).iterator().next().getIcon("wbi-" + id))
                        .color(Color.parseColor(newColor))
                        .sizeDp(dp));
            } else {
                // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on
                // as the resource id.
                int resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
                binding.statusIcon.setImageResource(resId);
            }
        } else {
            binding.statusIcon.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setItemTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Rebuilds the button row on every call: removeAllViews drops the earlier buttons so they do
     * not pile up, and a null or empty list hides the row. The buttons get no click listeners
     * here.
     */
    public ListItemView setNegativeButtons(List<String> buttons) {
        if (buttons != null && buttons.size() > 0) {
            binding.switchRowLayout.setVisibility(VISIBLE);
            binding.switchRowLayout.removeAllViews();
            for (String title : buttons) {
                WuerthTextView button = new WuerthTextView(context);
                button.setStyle("ctaButtonNegative");
                button.setGravity(Gravity.END);
                button.setText(title);
                // Padding and margins here are raw pixels, not dp.
                button.setPadding(10, 5, 10, 5);
                button.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                binding.switchRowLayout.addView(button);
                // The cast relies on addView having replaced the RelativeLayout params with params
                // generated by the container, which must be LinearLayout ones.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
                params.setMargins(10, 5, 0, 5);
                button.setLayoutParams(params);
            }
        } else {
            binding.switchRowLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Shows optionRadio checked or unchecked as given, tints it, and gives the title view the
     * "h3withSubtitle" typeface and size.
     */
    public ListItemView setCheckboxState(boolean value, boolean enabled, String caption) {
        binding.optionRadio.setVisibility(VISIBLE);
        binding.optionRadio.setChecked(value);
        // The radio takes neither focus nor clicks, so taps fall through to the row and its state
        // changes only through this method; getCheckboxValue reads it back.
        binding.optionRadio.setFocusable(false);
        binding.optionRadio.setFocusableInTouchMode(false);
        binding.optionRadio.setClickable(false);
        // States are matched in order and the first match wins. A negative attribute means the
        // state is absent, so an unchecked radio draws black and a checked one draws the
        // configured primary color.
        final ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_checked }, // unchecked
                        new int[] { android.R.attr.state_checked }   // checked
                },
                new int[] {
                        Color.BLACK, // unchecked
                        Color.parseColor(StyleConfig.getPrimaryColor())   // checked
                }
        );
        CompoundButtonCompat.setButtonTintList(binding.optionRadio, colorStateList);
        binding.footnoteView.setTypeface(StyleConfig.getTypeface(context,"h3withSubtitle"));
        binding.footnoteView.setTextSize(StyleConfig.getFontSize("h3withSubtitle"));
        return this;
    }

    /**
     * Shows or hides priceView and sets the title view's typeface and size to match:
     * "h3withSubtitle" when text is present, "h3" when it is null. setCheckboxState also applies
     * the first style, so whichever of the two runs last decides.
     */
    public ListItemView setSubtitle(String text) {
        if (text != null) {
            binding.priceView.setVisibility(VISIBLE);
            binding.priceView.setText(TextFormatter.format(text));
            binding.footnoteView.setTypeface(StyleConfig.getTypeface(context,"h3withSubtitle"));
            binding.footnoteView.setTextSize(StyleConfig.getFontSize("h3withSubtitle"));
        } else {
            binding.priceView.setVisibility(GONE);
            binding.footnoteView.setTypeface(StyleConfig.getTypeface(context,"h3"));
            binding.footnoteView.setTextSize(StyleConfig.getFontSize("h3"));
        }
        return this;
    }

    public ListItemView setFootnote(String text) {
        if (text != null) {
            binding.stockView.setVisibility(VISIBLE);
            binding.stockView.setText(TextFormatter.format(text));
        } else {
            binding.stockView.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setFootnoteColor(String color) {
        if (color != null) {
            binding.stockView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public ListItemView setCaption(String text) {
        if (text != null) {
            binding.codeView.setVisibility(VISIBLE);
            binding.codeView.setText(TextFormatter.format(text));
        } else {
            binding.codeView.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setCaptionColor(String color) {
        if (color != null) {
            binding.codeView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public ListItemView setOverline(String text) {
        if (text != null) {
            binding.labelView.setVisibility(VISIBLE);
            binding.labelView.setText(TextFormatter.format(text));
        } else {
            binding.labelView.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setOverlineColor(String color) {
        if (color != null) {
            binding.labelView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public ListItemView setSubtitleColor(String color) {
        if (color != null) {
            binding.priceView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * Works like setNegativeButtons but fills extraLayout with "ctaButton"-styled views aligned
     * right; the same pixel padding, margins and params cast apply.
     */
    public ListItemView setChips(List<String> chips) {
        if (chips != null && chips.size() > 0) {
            binding.extraLayout.setVisibility(VISIBLE);
            binding.extraLayout.removeAllViews();
            for (String title : chips) {
                WuerthTextView button = new WuerthTextView(context);
                button.setStyle("ctaButton");
                button.setGravity(Gravity.RIGHT);
                button.setText(title);
                button.setPadding(10, 5, 10, 5);
                button.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                binding.extraLayout.addView(button);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
                params.setMargins(10, 5, 0, 5);
                button.setLayoutParams(params);
            }
        } else {
            binding.extraLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * The title text goes into footnoteView, the view that getTextViewTitle returns and
     * setSubtitle restyles.
     */
    public ListItemView setTitle(String text) {
        if (text != null) {
            binding.footnoteView.setVisibility(VISIBLE);
            binding.footnoteView.setText(TextFormatter.format(text));
        } else {
            binding.footnoteView.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setTagline(String text) {
        if (text != null) {
            binding.unitView.setVisibility(VISIBLE);
            binding.unitView.setText(TextFormatter.format(text));
        } else {
            binding.unitView.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setTaglineColor(String color) {
        if (color != null) {
            binding.unitView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * Hides each optional part. Both constructors call it, and it is public so a reused row can
     * start over. It changes only visibility, so text, colors, listeners and the tag from earlier
     * calls remain.
     */
    public void resetVisibility() {
        binding.footnoteView.setVisibility(GONE);
        binding.unitView.setVisibility(GONE);
        binding.hintView.setVisibility(GONE);
        binding.noteView.setVisibility(GONE);
        binding.titleView.setVisibility(GONE);
        binding.summaryView.setVisibility(GONE);
        binding.captionView.setVisibility(GONE);
        binding.detailView.setVisibility(GONE);
        binding.priceView.setVisibility(GONE);
        binding.stockView.setVisibility(GONE);
        binding.codeView.setVisibility(GONE);
        binding.labelView.setVisibility(GONE);
        binding.statusIcon.setVisibility(GONE);
        binding.optionRadio.setVisibility(GONE);
        binding.leadingIcon.setVisibility(GONE);
        binding.trailingIcon.setVisibility(GONE);
        binding.actionRowLayout.setVisibility(GONE);
        binding.stateLayout.setVisibility(GONE);
        binding.settingSwitch.setVisibility(GONE);
        binding.loadingBar.setVisibility(GONE);
        binding.progressBar.setVisibility(GONE);
        binding.sectionLayout.setVisibility(GONE);
        binding.extraLayout.setVisibility(GONE);
        binding.switchRowLayout.setVisibility(GONE);
        binding.actionButton.setVisibility(GONE);
    }

    public ListItemView setTaglineBold(boolean bold) {
        if (bold) {
            binding.unitView.setTypeface(FontLoader.load(context, "WuerthExtraBoldCond.ttf"));
        } else {
            binding.unitView.setTypeface(FontLoader.load(context, "WuerthBook.ttf"));
        }
        return this;
    }

    /**
     * Reads the state set by setCheckboxState, since the radio itself accepts no clicks.
     */
    public boolean getCheckboxValue() {
        return binding.optionRadio.isChecked();
    }

    /**
     * Exposes hintView, the view that setDetail, setDetailColor and setDetailStyle write to.
     */
    public WuerthTextView getTextViewDetail() {
        return binding.hintView;
    }

    /**
     * Exposes priceView, which setSubtitle fills.
     */
    public WuerthTextView getTextViewSubtitle() {
        return binding.priceView;
    }

    /**
     * Exposes footnoteView, which setTitle fills.
     */
    public WuerthTextView getTextViewTitle() {
        return binding.footnoteView;
    }

    public ListItemView setTitleColor(String color) {
        if (color != null) {
            binding.footnoteView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * Shows actionButton with the text, wrapped if a limit is given, and a listener that passes
     * the current tag to callback. A null text changes nothing, so any earlier text, visibility
     * and listener stay in place.
     */
    public ListItemView setActionText(String text, Callback2 callback, int wordLimit) {
        if (text != null) {
            // Greedy wrap: each word plus a trailing space joins the current line while the line
            // stays within wordLimit characters. With a limit of 10, "alpha beta gamma" gives
            // "alpha \nbeta \ngamma ", because "alpha beta " would be 11 characters. A word longer
            // than the limit still gets a line of its own, and if it is the first word the result
            // starts with a newline.
            if (wordLimit > 0) {
                // Wrap the words into lines no longer than wordLimit characters
                String[] words = text.split("\\s+");
                StringBuilder output = new StringBuilder();
                String line = "";
                for (String word : words) {
                    if ((line + word + " ").length() > wordLimit) {
                        output.append(line);
                        output.append("\n");
                        line = word + " ";
                    } else {
                        line += word + " ";
                    }
                }
                if (line.length() > 0) {
                    output.append(line);
                }
                binding.actionButton.setText(output);
            } else {
                binding.actionButton.setText(text);
            }
            binding.actionButton.setVisibility(VISIBLE);
            // The tag is read when the click happens, so setItemTag may run after this.
            binding.actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onResult(ListItemView.getItemTag(ListItemView.this));
                }
            });
        }
        return this;
    }

    public ListItemView setDetail(String text) {
        setDetailText(text, false);
        return this;
    }

    /**
     * A true setSize fixes hintView at 20 sp; the other text setters with a size flag use 15 sp,
     * or 18 sp for the tertiary text.
     */
    public ListItemView setDetailText(String text, boolean setSize) {
        if (text != null) {
            binding.hintView.setVisibility(VISIBLE);
            binding.hintView.setText(TextFormatter.format(text));
            if (setSize) {
                binding.hintView.setTextSize(20f);
            }
        } else {
            binding.hintView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Passes null as the second icon, so the trailing area is hidden.
     */
    public ListItemView setLeadingIconClickable(Drawable firstIcon, ActionHandler handler) {
        setLeadingAndTrailingIcons(firstIcon, null, handler);
        return this;
    }

    /**
     * Fills only the leading area, with a 32 dp glyph or a drawable resource chosen as in
     * setLeadingWbiIconSized, and sends taps to onSecondary; a null id hides that area.
     */
    public ListItemView setFirstIcon(String id, String color, ActionHandler handler) {
        if (id != null) {
            binding.actionRowLayout.setVisibility(VISIBLE);
            binding.leadingIcon.setVisibility(VISIBLE);
            if (color != null) {
                String newColor = "#" + color.replace("#", "");
                binding.leadingIcon.setImageDrawable(new IconBuilder(context)
                        .icon(IconFontLoader.getFonts(getContext()).iterator().next().getIcon("wbi-" + id))
                        .color(Color.parseColor(newColor))
                        .sizeDp(32));
            } else {
                int resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
                binding.leadingIcon.setImageResource(resId);
            }
            if (handler != null) {
                binding.actionRowLayout.setOnClickListener((view) -> { notifySecondary(handler, view); });
            } else {
                binding.actionRowLayout.setEnabled(false);
            }
        } else {
            binding.actionRowLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Shows the leading area and starts a Glide load into leadingIcon. The catch sees only
     * exceptions raised while starting the request, since the load itself completes later. A null
     * url leaves the area as it was.
     */
    public ListItemView setPrimaryImageUrl(String url) {
        if (url != null) {
            try {
                binding.actionRowLayout.setVisibility(VISIBLE);
                binding.leadingIcon.setVisibility(VISIBLE);
                Glide.with(getContext())
                        .load(url)
                        .transform(new ImageTintTransform(getContext(), 15.0F))
                        .into(binding.leadingIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Shows noteView with the formatted text on the indicator drawable from StyleConfig; null
     * hides it.
     */
    public ListItemView setBadgeText(String text) {
        if (text != null) {
            binding.noteView.setVisibility(VISIBLE);
            binding.noteView.setText(TextFormatter.format(text));
            binding.noteView.setBackgroundDrawable(StyleConfig.getIndicatorDrawable());
        } else {
            binding.noteView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Null falls back to the "subtitle" style.
     */
    public ListItemView setDetailStyle(String style) {
        if (style != null) {
            binding.hintView.setStyle(style);
        } else {
            binding.hintView.setStyle("subtitle");
        }
        return this;
    }

    public ListItemView setHeading(String text) {
        setHeadingText(text, false);
        return this;
    }

    /**
     * Redirected to secondPanel once the layout is inflated. Before that, during construction,
     * the row's own background is set.
     */
    @Override
    public void setBackground(Drawable drawable) {
        if (binding == null) {
            super.setBackground(drawable);
            return;
        }
        binding.secondPanel.setBackground(drawable);
    }

    public ListItemView setHeadingText(String text, boolean setSize) {
        if (text != null) {
            binding.titleView.setVisibility(VISIBLE);
            binding.titleView.setText(TextFormatter.format(text));
            if (setSize) {
                binding.titleView.setTextSize(15f);
            }
        } else {
            binding.titleView.setVisibility(GONE);
        }
        return this;
    }

    public ListItemView setHeadingColor(String color) {
        if (color != null) {
            binding.titleView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * The trailing counterpart of setFirstIcon: it fills stateLayout and trailingIcon, and taps go
     * to onPrimary with the tag read at click time.
     */
    public ListItemView setSecondIcon(String id, String color, ActionHandler handler) {
        if (id != null) {
            binding.stateLayout.setVisibility(VISIBLE);
            binding.trailingIcon.setVisibility(VISIBLE);
            if (color != null) {
                String newColor = "#" + color.replace("#", "");
                binding.trailingIcon.setImageDrawable(new IconBuilder(context)
                        .icon(IconFontLoader.getFonts(getContext()).iterator().next().getIcon("wbi-" + id))
                        .color(Color.parseColor(newColor))
                        .sizeDp(32));
            } else {
                int resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
                binding.trailingIcon.setImageResource(resId);
            }
            if (handler != null) {
                binding.stateLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.onPrimary(getItemTag(ListItemView.this));
                    }
                });
            } else {
                binding.stateLayout.setEnabled(false);
            }
        } else {
            binding.stateLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * The trailing counterpart of setPrimaryImageUrl, loading into trailingIcon.
     */
    public ListItemView setSecondaryImageUrl(String url) {
        if (url != null) {
            try {
                binding.stateLayout.setVisibility(VISIBLE);
                binding.trailingIcon.setVisibility(VISIBLE);
                Glide.with(getContext())
                        .load(url)
                        .transform(new ImageTintTransform(getContext(), 15.0F))
                        .into(binding.trailingIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Shows or removes progressBar.
     */
    public ListItemView setAvatarVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ListItemView setPrimary(String text) {
        setPrimaryText(text, false);
        return this;
    }

    /**
     * A true setSize fixes summaryView at 15 sp; false keeps its current size.
     */
    public ListItemView setPrimaryText(String text, boolean setSize) {
        if (text != null) {
            binding.summaryView.setVisibility(VISIBLE);
            binding.summaryView.setText(TextFormatter.format(text));
            if (setSize) {
                binding.summaryView.setTextSize(15f);
            }
        } else {
            binding.summaryView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * An overload rather than an override, so the framework never calls it; it colors secondPanel,
     * not the row itself, and needs the binding created by the constructor.
     */
    public void setBackground(int color) {
        binding.secondPanel.setBackgroundColor(color);
    }
}
