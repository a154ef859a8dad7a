// Stand-in for the coach mark library's layered mark (copied in part under com.dortero.cornedbeef;
// its classes are not in the first commit): the message over a dimmed layer.
package com.dortero.cornedbeef;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortero.cornedbeef.databinding.LayeredCoachMarkBinding;

public class LayeredCoachMark extends CoachMark {
    private LayeredCoachMark(LayeredCoachMarkBuilder builder, View content) {
        super(builder.context, builder.anchor, content, builder.dismissListener);
    }

    public static class LayeredCoachMarkBuilder {
        final Context context;
        final View anchor;
        final String message;
        OnDismissListener dismissListener;

        public LayeredCoachMarkBuilder(Context context, View anchor, String message) {
            this.context = context;
            this.anchor = anchor;
            this.message = message;
        }

        public LayeredCoachMarkBuilder setOnDismissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public LayeredCoachMark build() {
            LayeredCoachMarkBinding binding = LayeredCoachMarkBinding.inflate(LayoutInflater.from(context));
            binding.getRoot().setBackgroundColor(0xB3000000);
            binding.getRoot().setGravity(Gravity.CENTER);
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(0xFFFFFFFF);
            text.setGravity(Gravity.CENTER);
            binding.getRoot().addView(text);
            return new LayeredCoachMark(this, binding.getRoot());
        }
    }
}
