/*
 * A RelativeLayout that inflates an edit text and a clear button, styles the edit text from a
 * StyleConfig entry and shows the button only while there is text. init inflates the layout, reads
 * the font, size and colour from the style, applies them and sets numeric input. It then sets up
 * the clear button, and addTextWatcher ties the button's visibility to text changes. Pressing the
 * button empties the field and then notifies the optional ClearListener.
 */
package com.welsaza.android.wuerth.common.controls;

import icons.IconBuilder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.iconfont.WbiIconFont;
import app.resources3.ColorResources;
import app.resources3.LayoutIds;
import app.resources3.StyleConfig;
import app.resources3.ViewIdResources;

import fonts.FontCache;

import org.json.JSONException;

/**
 * Layout with an EditText and a clear button on its right
 * Default configuration of the textbox is number
 * <p/>
 * Following elements can be configured:
 * <p/>
 * The style of the EditText
 */
public class WuerthClearableEditText extends RelativeLayout {
    /**
     * Held only for inflating the layout in init.
     */
    private LayoutInflater inflater = null;
    private EditText editText;
    private Button clearButton;
    private Context context;
    /**
     * Optional; set through setClearListener and called after each clear.
     */
    private ClearListener clearListener;

    public WuerthClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public WuerthClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }


    /**
     * Clearing goes through setText(""), which fires the text watcher and hides the button before
     * the listener runs.
     */
    public void setupClearButton() {
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
                if (clearListener != null) {
                    clearListener.onClear();
                }
            }
        });
    }

    /**
     * Method for instantiating views and setting listeners
     *
     * @param attrs attributes of the layout definition
     */
    public void init(AttributeSet attrs) {
        // Inflating with this as root and attach set to true adds the layout's children to this
        // view, so the findViewById calls below can find them.
        inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.clearableEditText, this, true);

        // editText is assigned only in this branch and only outside the layout editor; otherwise
        // getEditTextView returns null.
        if (attrs != null) {
            String fileLocation = null;
            int fontSize = 0;
            String textColor = null;
            // The loop body does not use i, so each pass repeats the same style read and the last
            // pass's values are kept.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String style = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style");
                if (!isInEditMode()) {
                    try {
                        var jsonStyle = StyleConfig.styles.getJSONObject(style);
                        fileLocation = jsonStyle.getString("fontFamily") + ".ttf";
                        fontSize = jsonStyle.getInt("fontSize");
                        textColor = jsonStyle.getString("textColor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A style without fontFamily falls back to font_name in the library namespace; if
                // that is also missing the name becomes "null.ttf" and the typeface step below
                // skips it.
                if (fileLocation == null || "null.ttf".equals(fileLocation)) {
                    fileLocation = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.welsaza.android.wuerth.common", "font_name") + ".ttf";
                }
            }
            if (!isInEditMode()) {
                editText = findViewById(ViewIdResources.editText);
                if (fileLocation != null && !"null.ttf".equals(fileLocation)) {
                    var customFont = FontCache.typefaces;
                    var font = customFont.get(fileLocation);
                    if (font == null) {
                        font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", fileLocation));
                        customFont.put(fileLocation, font);
                    }
                    editText.setTypeface(font);
                }
                if (fontSize > 0) {
                    editText.setTextSize(fontSize);
                }
                if (textColor != null) {
                    var color = Color.parseColor(textColor);
                    editText.setTextColor(color);
                }
                // A raw input type asks for a numeric keyboard without changing how the text is
                // shown; this runs only when attrs is given and outside the layout editor.
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
        clearButton = (Button) findViewById(ViewIdResources.clearButton);
        var iconBuilder = new IconBuilder(context);
        // The clear button's background is a 12 dp cross icon in the default icon colour.
        clearButton.setBackground(iconBuilder.icon(WbiIconFont.WbiIcon.interface_cross).colorRes(ColorResources.defaultIcon).sizeDp(12));
        // INVISIBLE keeps the button's space in the layout while it is hidden.
        clearButton.setVisibility(View.INVISIBLE);
        setupClearButton();
        if (!isInEditMode()) {
            addTextWatcher();
        }
    }

    /**
     * Visibility follows the text length after each change: typing the first character shows the
     * button and deleting the last one hides it.
     */
    public void addTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable text) {

            }
        });
    }

    public EditText getEditTextView() {
        return this.editText;
    }

    /**
     * Delegates to the inner edit text, so it relies on editText having been found in init.
     */
    public Editable getText() {
        return editText.getText();
    }

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public interface ClearListener {
        public void onClear();
    }
}
