/*
 * Binds the button layout to a typed field: inflate builds the view tree and hands its root to
 * bind, which finds the single required button child and wraps root and button together, or throws
 * naming the ID it could not find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;

import resources.IdRes;
import resources.LayoutRes;

public final class ButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WuerthButton button;

    private ButtonBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new layout rather than
        // parent, which is the view bind needs; parent still supplies layout parameters. Attaching
        // happens separately below, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(LayoutRes.buttonLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = IdRes.buttonId;
            WuerthButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ButtonBinding((LinearLayout) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
