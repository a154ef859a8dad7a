// Stand-in for RecyclerTouchListener (RecyclerViewEnhanced, not served): rows whose foreground
// slides aside to uncover option views in the background; a tap on an uncovered option reports it.
package app.common2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    public interface OnSwipeListener {
        void onSwipeOptionsChanged(boolean open);
    }

    public interface OnRowLongClickListener {
        void onRowLongClicked(int position);
    }

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private final GestureDetector gestureDetector;
    private final List<Integer> optionViews = new ArrayList<>();
    private int foregroundId;
    private int backgroundId;
    private OnSwipeOptionsClickListener optionsClickListener;
    private OnSwipeListener swipeListener;
    private boolean longClickable;
    private OnRowLongClickListener longClickListener;

    private View touchedRow;
    private int touchedPosition = RecyclerView.NO_POSITION;
    private int openPosition = RecyclerView.NO_POSITION;
    private float downX;
    private float startTranslation;
    private boolean swiping;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickable && longClickListener != null && touchedPosition != RecyclerView.NO_POSITION && !swiping) {
                    longClickListener.onRowLongClicked(touchedPosition);
                }
            }
        });
    }

    public RecyclerTouchListener setSwipeOptionViews(Integer... viewIds) {
        optionViews.clear();
        optionViews.addAll(Arrays.asList(viewIds));
        return this;
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        return setSwipeable(foregroundId, backgroundId, listener, null);
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener,
            OnSwipeListener swipeListener) {
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
        this.optionsClickListener = listener;
        this.swipeListener = swipeListener;
        return this;
    }

    public RecyclerTouchListener setLongClickable(boolean longClickable, OnRowLongClickListener listener) {
        this.longClickable = longClickable;
        this.longClickListener = listener;
        return this;
    }

    public void openSwipeOptions(int position) {
        closeSwipeOptions();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            slide(holder.itemView, -optionsWidth(holder.itemView));
            setOpenPosition(position);
        }
    }

    public void closeSwipeOptions() {
        if (openPosition != RecyclerView.NO_POSITION) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(openPosition);
            if (holder != null) {
                slide(holder.itemView, 0);
            }
            setOpenPosition(RecyclerView.NO_POSITION);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedRow = rv.findChildViewUnder(e.getX(), e.getY());
                touchedPosition = touchedRow == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(touchedRow);
                downX = e.getX();
                swiping = false;
                View foreground = foreground(touchedRow);
                startTranslation = foreground == null ? 0 : foreground.getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (foreground(touchedRow) != null && Math.abs(e.getX() - downX) > touchSlop) {
                    swiping = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (openPosition != RecyclerView.NO_POSITION) {
                    if (touchedPosition == openPosition && optionsClickListener != null) {
                        Integer option = optionUnder(touchedRow, e);
                        if (option != null) {
                            optionsClickListener.onSwipeOptionClicked(option, touchedPosition);
                        }
                    }
                    closeSwipeOptions();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        View foreground = foreground(touchedRow);
        if (foreground == null) {
            return;
        }
        int width = optionsWidth(touchedRow);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                foreground.setTranslationX(Math.max(-width, Math.min(0, startTranslation + e.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (foreground.getTranslationX() < -width / 2f) {
                    if (openPosition != touchedPosition) {
                        closeSwipeOptions();
                    }
                    slide(touchedRow, -width);
                    setOpenPosition(touchedPosition);
                } else {
                    slide(touchedRow, 0);
                    if (openPosition == touchedPosition) {
                        setOpenPosition(RecyclerView.NO_POSITION);
                    }
                }
                swiping = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void setOpenPosition(int position) {
        boolean wasOpen = openPosition != RecyclerView.NO_POSITION;
        openPosition = position;
        boolean open = position != RecyclerView.NO_POSITION;
        if (swipeListener != null && wasOpen != open) {
            swipeListener.onSwipeOptionsChanged(open);
        }
    }

    private View foreground(View row) {
        return row == null || foregroundId == 0 ? null : row.findViewById(foregroundId);
    }

    private int optionsWidth(View row) {
        View background = row.findViewById(backgroundId);
        return background == null ? 0 : background.getWidth();
    }

    private void slide(View row, float translation) {
        View foreground = foreground(row);
        if (foreground != null) {
            foreground.animate().translationX(translation).setDuration(150).start();
        }
    }

    private Integer optionUnder(View row, MotionEvent e) {
        Rect rect = new Rect();
        for (Integer id : optionViews) {
            View option = row.findViewById(id);
            if (option != null && option.getGlobalVisibleRect(rect)
                    && rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                return id;
            }
        }
        return null;
    }
}
