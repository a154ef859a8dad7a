/*
 * Inflates the root-only layout binding directly into this LinearLayout at construction and keeps
 * it in a field; create is a static shortcut for the constructor.
 */
package app.resources3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding5.RootOnlyBinding;

public class ContainerView extends LinearLayout {
    RootOnlyBinding binding;

    public ContainerView(Context context) {
        super(context);
        binding = RootOnlyBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static ContainerView create(Context context) { return new ContainerView(context); }
}
