// Stand-in for CircularProgressButton (com.github.dmytrodanylyk.circular-progress-button; the served
// 1.1.3 lacks setIdleColors and setColorIndicator): a button whose progress 0 is idle, 1..99
// progress, 100 complete and -1 error, shown by its label and colors.
package com.dd;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    public static final int IDLE_STATE_PROGRESS = 0;
    public static final int ERROR_STATE_PROGRESS = -1;
    public static final int SUCCESS_STATE_PROGRESS = 100;

    private int progress;
    private boolean indeterminateProgressMode;
    private int strokeColor;
    private int colorIndicator;
    private int[] idleColors;
    private CharSequence idleText;
    private CharSequence errorText;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.indeterminateProgressMode = indeterminateProgressMode;
    }

    public boolean isIndeterminateProgressMode() {
        return indeterminateProgressMode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (this.progress == IDLE_STATE_PROGRESS && progress != IDLE_STATE_PROGRESS) {
            idleText = getText();
        }
        this.progress = progress;
        if (progress == IDLE_STATE_PROGRESS) {
            if (idleText != null) {
                setText(idleText);
            }
            setEnabled(true);
            applyIdleColors();
        } else if (progress == SUCCESS_STATE_PROGRESS) {
            // Success only re-enables the button and leaves its text, where the library shows its
            // complete text and icon.
            setEnabled(true);
        } else if (progress == ERROR_STATE_PROGRESS) {
            if (errorText != null) {
                setText(errorText);
            }
            setEnabled(true);
        } else {
            // Any other value, 1 to 99 included, only disables the button and tints it; the
            // library draws a progress ring instead, spinning in indeterminate mode.
            setEnabled(false);
            setBackgroundTintList(ColorStateList.valueOf(colorIndicator));
        }
    }

    public String getIdleText() {
        return idleText == null ? null : idleText.toString();
    }

    public void setErrorText(String text) {
        errorText = text;
    }

    public void setIdleText(String text) {
        idleText = text;
        if (progress == IDLE_STATE_PROGRESS) {
            setText(text);
        }
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setColorIndicator(int color) {
        colorIndicator = color;
    }

    public void setIdleColors(int[] colors) {
        idleColors = colors;
        applyIdleColors();
    }

    private void applyIdleColors() {
        if (idleColors == null || idleColors.length < 4) {
            return;
        }
        setBackgroundTintList(new ColorStateList(
                new int[][] {
                        {android.R.attr.state_pressed},
                        {android.R.attr.state_focused},
                        {-android.R.attr.state_enabled},
                        {}
                },
                idleColors));
    }
}
