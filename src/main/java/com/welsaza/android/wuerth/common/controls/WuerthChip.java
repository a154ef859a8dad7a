/*
 * A Material Chip whose text, fill and stroke colours, font and geometry come from a named
 * StyleConfig entry. Both constructors store the style name and call initStyle. initStyle reads
 * the JSON, builds three colour state lists through createColorStateList, replaces the chip
 * drawable, and then applies colours, shape and sizes. applyFont finally loads the typeface from
 * the shared FontCache map. Without a style name nothing is styled and the font step is skipped.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.resources3.ColorResources;
import app.resources3.StyleConfig;
import app.resources3.StyleResourceIds;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import fonts.FontCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Styled app-level Chip.
 *
 * <h3>Usage</h3>
 * <pre>{@code
 * <com.welsaza.android.wuerth.common.controls.WuerthChip
 *     xmlns:app="http://schemas.android.com/apk/res-auto"
 *     app:style="generalStyle"
 *     android:text="Tag"
 *     android:checked="true"
 * />
 * }</pre>
 *
 * <h3>JSON keys read from {@link StyleConfig}</h3>
 * <ul>
 *   <li>{@code textColor}         — text colour when unchecked</li>
 *   <li>{@code textColorActive}   — text colour when checked</li>
 *   <li>{@code backgroundColor}   — chip fill when unchecked</li>
 *   <li>{@code backgroundColorActive} — chip fill when checked</li>
 *   <li>{@code borderColor}       — stroke colour when unchecked</li>
 *   <li>{@code borderColorActive} — stroke colour when checked</li>
 *   <li>{@code fontFamily}        — font file name (without .ttf)</li>
 *   <li>{@code fontSize}          — text size</li>
 * </ul>
 */
public class WuerthChip extends Chip {

    /**
     * Both fields are final and the class has no setter to restyle a chip, so the style is fixed
     * at construction.
     */
    private final Context context;
    private final String  style;

    private String fontFileName;
    private int    fontSize;

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    public WuerthChip(Context context, String style, int styleAttr) {
        // For chips built in code: attrs is null, so styleAttr is the only theme input besides the
        // JSON style.
        super(context, null, styleAttr);
        this.context = context;
        this.style   = style;
        initStyle();
    }

    public WuerthChip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // style is null when the XML has no app:style, and initStyle then does nothing.
        this.style   = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style");
        initStyle();
    }

    // -------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------

    private void initStyle() {
        if (style != null) {
            try {
                // A missing style or colour key throws JSONException, which is caught below and
                // leaves the chip partly styled; fontFileName may already be set, so applyFont can
                // still run.
                var s = StyleConfig.styles.getJSONObject(style);

                fontFileName = s.getString("fontFamily") + ".ttf";
                fontSize     = s.getInt("fontSize");

                setAllCaps(false);

                // Colour state lists: checked | not activated | unchecked
                var textColorInactive  = s.getString("textColor");
                var textColorActive    = s.getString("textColorActive");
                // The selected variants come from colour resources rather than JSON and feed the
                // not-activated row of each list.
                var textColorSelected  = ContextCompat.getColor(context, ColorResources.defaultText);
                var textColor   = createColorStateList(textColorInactive, textColorActive, textColorSelected);
                var chipColorInactive  = s.getString("backgroundColor");
                var chipColorActive    = s.getString("backgroundColorActive");
                var chipColorSelected  = ContextCompat.getColor(context, ColorResources.defaultBackground);
                var chipColor   = createColorStateList(chipColorInactive, chipColorActive, chipColorSelected);
                var borderColorInactive = s.getString("borderColor");
                var borderColorActive   = s.getString("borderColorActive");
                var borderColorSelected = ContextCompat.getColor(context, ColorResources.defaultBorder);
                var borderColor = createColorStateList(borderColorInactive, borderColorActive, borderColorSelected);

                // The colour and size setters below act on the chip's current drawable, so the
                // drawable is replaced first; replacing it afterwards would discard those
                // settings.
                setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, StyleResourceIds.styleDefault));
                // Activated is forced on, so the not-activated row matches only if
                // setActivated(false) is called elsewhere; a checked chip uses the Active colours
                // and an unchecked one the base colours.
                setActivated(true);
                // With the check mark hidden, the checked state is shown only by colour.
                setCheckedIconVisible(false);
                setCheckedIconTint(borderColor);
                // The stroke width, corner size, padding and icon sizes below are raw pixels, not
                // dp, so they appear smaller on denser screens.
                setChipStrokeWidth(3f);

                var shapeModel = getShapeAppearanceModel().toBuilder()
                        .setAllCornerSizes(10)
                        .build();
                setShapeAppearanceModel(shapeModel);

                // Turning off the minimum touch target stops the chip being padded out to that
                // minimum, so its height follows the padding set next.
                setEnsureMinTouchTargetSize(false);
                setPadding(10, 20, 10, 20);
                setIconStartPadding(15f);
                setChipIconSize(50);
                setTextColor(textColor);
                setChipBackgroundColor(chipColor);
                setChipStrokeColor(borderColor);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs even after a failed style read, as long as fontFamily was read before the failure.
        if (!isInEditMode() && fontFileName != null) applyFont();
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private ColorStateList createColorStateList(String inactive, String active, int selected) {
        // Rows are matched in order and the first hit wins. With activated true, a checked chip
        // matches row 0 (active), while an unchecked one skips row 1 and matches row 2 (inactive).
        // An unchecked chip with activated false gets the selected colour from row 1.
        return new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked },           // 0 checked
                        new int[] { -android.R.attr.state_activated },        // 1 not activated
                        new int[] { -android.R.attr.state_checked },          // 2 unchecked
                },
                new int[] {
                        Color.parseColor(active),                             // 0 checked
                        selected,                                             // 1 not activated
                        Color.parseColor(inactive),                           // 2 unchecked
                }
        );
    }

    /**
     * Uses the same cache lookup as the other controls, keyed by file name; the size is applied
     * only when positive, in sp.
     */
    private void applyFont() {
        var fontCacheInstance = FontCache.typefaces;
        var font = fontCacheInstance.get(fontFileName);
        if (font == null) {
            font = Typeface.createFromAsset(
                    context.getApplicationContext().getAssets(),
                    String.format("fonts/%s", fontFileName));
            fontCacheInstance.put(fontFileName, font);
        }
        if (fontSize > 0) {
            setTextSize(fontSize);
        }
        setTypeface(font);
    }
}
