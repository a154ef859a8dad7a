// Stand-in for the coach mark library's base (copied in part under com.dortero.cornedbeef; its
// classes are not in the first commit): a hint shown in a popup over an anchor view; a tap
// dismisses it.
package com.dortero.cornedbeef;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class CoachMark {
    public interface OnDismissListener {
        void onDismiss();
    }

    protected final Context context;
    protected final View anchor;
    private final PopupWindow popup;
    private final OnDismissListener dismissListener;

    protected CoachMark(Context context, View anchor, View content, OnDismissListener dismissListener) {
        this.context = context;
        this.anchor = anchor;
        this.dismissListener = dismissListener;
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss();
            }
        });
        content.setOnClickListener(v -> dismiss());
    }

    public void show() {
        if (anchor != null && anchor.getWindowToken() != null) {
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }
}
