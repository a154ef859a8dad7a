/*
 * A linear layout whose only content is the empty-view layout, inflated and attached in the
 * constructor.
 */
package app.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import bindings.EmptyViewBinding;

public class InflatedLayoutView extends LinearLayout {
    public InflatedLayoutView(Context context) {
        super(context);
        EmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
