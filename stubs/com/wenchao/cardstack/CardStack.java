// Stand-in for AndroidSwipeableCardStack (com.wenchao.cardstack, not served): shows the adapter's
// views as a stack; the top card follows a drag and is discarded when the listener accepts the
// release. Sections: 0 up-left, 1 up-right, 2 down-left, 3 down-right.
package com.wenchao.cardstack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

public class CardStack extends FrameLayout {
    public interface CardEventListener {
        boolean swipeEnd(int section, float distance);

        boolean swipeStart(int section, float distance);

        boolean swipeContinue(int section, float distanceX, float distanceY);

        void discarded(int mIndex, int direction);

        void topCardTapped();
    }

    private static final int VISIBLE_CARDS = 4;

    private ArrayAdapter<?> adapter;
    private CardEventListener listener;
    private int contentResource;
    private int stackMargin = 20;
    private int index = 0;
    private float downX;
    private float downY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            loadCards();
        }
    };

    public CardStack(Context context) {
        this(context, null);
    }

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentResource(int res) {
        contentResource = res;
    }

    public void setStackMargin(int margin) {
        stackMargin = margin;
        loadCards();
    }

    public void setListener(CardEventListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        loadCards();
    }

    public ArrayAdapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrIndex() {
        return index;
    }

    public View getTopView() {
        View top = topCard();
        return top == null ? null : ((ViewGroup) top).getChildAt(0);
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void reset(boolean resetIndex) {
        if (resetIndex) {
            index = 0;
        }
        loadCards();
    }

    private void loadCards() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int last = Math.min(adapter.getCount(), index + VISIBLE_CARDS) - 1;
        for (int i = last; i >= index; i--) {
            ViewGroup parent = contentResource != 0
                    ? (ViewGroup) LayoutInflater.from(getContext()).inflate(contentResource, this, false)
                    : new FrameLayout(getContext());
            View card = adapter.getView(i, parent.getChildCount() > 0 ? parent.getChildAt(0) : null, parent);
            if (card.getParent() == null) {
                parent.removeAllViews();
                parent.addView(card);
            }
            int depth = i - index;
            parent.setTranslationY(depth * stackMargin);
            parent.setScaleX(1f - depth * 0.02f);
            addView(parent);
        }
    }

    private static int section(float x1, float y1, float x2, float y2) {
        boolean right = x2 > x1;
        boolean down = y2 > y1;
        return (right ? 1 : 0) + (down ? 2 : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return topCard() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = topCard();
        if (top == null) {
            return false;
        }
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        int section = section(downX, downY, event.getRawX(), event.getRawY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && listener != null) {
                    listener.swipeStart(section, 0f);
                }
                dragging = true;
                top.setTranslationX(dx);
                top.setTranslationY(dy);
                top.setRotation(dx / 20f);
                if (listener != null) {
                    listener.swipeContinue(section, Math.abs(dx), Math.abs(dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    if (listener != null) {
                        listener.topCardTapped();
                    }
                    return true;
                }
                float distance = (float) Math.hypot(dx, dy);
                if (listener != null && listener.swipeEnd(section, distance)) {
                    int discarded = index;
                    index++;
                    // The next cards appear at once; the library animates the discarded card away
                    // first, which this does not.
                    loadCards();
                    listener.discarded(discarded, section);
                } else {
                    top.setTranslationX(0f);
                    top.setTranslationY(0f);
                    top.setRotation(0f);
                }
                dragging = false;
                return true;
            default:
                return false;
        }
    }
}
