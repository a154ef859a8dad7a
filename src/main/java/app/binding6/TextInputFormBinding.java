/*
 * Binds a text input form rooted at a RelativeLayout to a button, a Material TextInputLayout, a
 * label and an edit text. inflate builds the layout from LayoutIds.textInputForm and then calls
 * bind, which throws if any of the four views is absent. The fields are final, so one binding
 * always refers to the same views.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import n7.LayoutIds;
import n7.ViewIds;

/**
 * View binding for a layout XML file; holds all views of that layout that have an ID.<br>
 * <br>
 * Resolving an ID to an object is done here at creation of the object<br>
 *
 */
public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final WuerthButton button;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Looked up under ViewIds.infoText, the same ID that TwoTextRowBinding uses for its value
     * field.
     */
    @NonNull
    public final WuerthTextView label;

    @NonNull
    public final WuerthEditText editText;

    private TextInputFormBinding(@NonNull final RelativeLayout rootView, @NonNull final WuerthButton button, @NonNull final TextInputLayout inputLayout, @NonNull final WuerthTextView label, @NonNull final WuerthEditText editText){
        this.root = rootView;
        this.button = button;
        this.inputLayout = inputLayout;
        this.label = label;
        this.editText = editText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Looks up inputButton, inputLayout, infoText and editText in order. The edit text is searched
     * on its own after the TextInputLayout, and the subtree search finds it wherever it sits below
     * the root.
     */
    @NonNull
    public static TextInputFormBinding bind(@NonNull final View rootView) {
        int id;
        id = ViewIds.inputButton;
        final WuerthButton button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.inputLayout;
            final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = ViewIds.infoText;
                final WuerthTextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    id = ViewIds.editText;
                    final WuerthEditText editText = ViewBindings.findChildViewById(rootView, id);
                    if (editText != null) {
                        // Reached only when all four views were found; the root must be a
                        // RelativeLayout.
                        return new TextInputFormBinding((RelativeLayout) rootView, button, inputLayout, label, editText);
                    }
                }
            }
        }

        // Example: the button and inputLayout are found but infoText is missing. id holds
        // ViewIds.infoText, and editText is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TextInputFormBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.textInputForm, parent, false);
        // On this path parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
