/*
 * Routes a parent's delegated touches to several child TouchDelegates, remembering per gesture
 * which one accepted the down event. The empty Rect passed to the base class leaves its own hit
 * area unused. The constructor installs this group as the parent's delegate.
 */
package app.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch delegate of a parent view that passes its events on to several delegates: the one that
 * takes the down event gets the rest of the gesture.
 */
public class TouchDelegateGroup extends TouchDelegate {
    private final List<TouchDelegate> delegates = new ArrayList<>();
    private TouchDelegate current;

    public TouchDelegateGroup(View parent) {
        super(new Rect(), parent);
        parent.setTouchDelegate(this);
    }

    public void addDelegate(TouchDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchDelegate delegate = null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delegates are tried in the order they were added; if none accepts, the down
                // event returns false.
                for (TouchDelegate touchDelegate : delegates) {
                    if (touchDelegate.onTouchEvent(event)) {
                        current = touchDelegate;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                delegate = current;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                delegate = current;
                // Cleared at gesture end so the next down starts fresh. Moves with no current
                // delegate, and any other action, return false.
                current = null;
                break;
        }
        return delegate != null && delegate.onTouchEvent(event);
    }
}
