/*
 * Builds its view in code rather than from a layout: a new, empty FrameLayout from the inflater's
 * context, made afresh each time the view is created.
 */
package fullscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.common2.BaseViewFragment;

/**
 * The screen that GdprView.openFullscreenFragment opens; nothing in the app calls that yet, and
 * nothing tells what it shows, so it is an empty full-size screen.
 */
public class FullscreenFragment extends BaseViewFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
