/*
 * Draws a horizontal divider under each visible RecyclerView child, spanning the list's width
 * inside its padding. The drawable comes from a theme attribute read once in the constructor. An
 * optional filter can skip rows by adapter position.
 */
package app.resources3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The single theme attribute read through obtainStyledAttributes; index 0 below refers to it.
     */
    private static final int[] attrs = new int[] {16843284};
    
    public interface DecorationFilter {
        boolean shouldSkip(int position, RecyclerView recyclerView);
    }
    
    private DecorationFilter filter;
    private Drawable divider;
    
    public DividerItemDecoration(Context context, DecorationFilter filter) {
        TypedArray a = context.obtainStyledAttributes(attrs);
        this.divider = a.getDrawable(0);
        // The TypedArray must be recycled after reading; the drawable obtained from it stays
        // valid.
        a.recycle();
        this.filter = filter;
    }
    
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The filter may receive RecyclerView.NO_POSITION for a child that has no adapter
            // position, such as one being removed.
            int position = parent.getChildAdapterPosition(child);
            
            if (filter != null) {
                boolean skip = filter.shouldSkip(position, parent);
                if (skip) {
                    continue;
                }
            }
    
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            
            // The divider starts below the child's bottom margin; for example, bottom 300, margin
            // 8 and divider height 2 give a top of 308 and a bottom of 310.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
    
}
