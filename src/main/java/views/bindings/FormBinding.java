/*
 * Binds a form layout's views into typed fields: a title, a text input inside its input layout, a
 * footer text and a progress submit button, all under a LinearLayout root. inflate() creates the
 * layout and hands it to bind(), which looks up each child by id and either builds the binding or
 * throws naming the first missing id. Callers then reach the views through the public fields and
 * the root through getRoot().
 */
package views.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutResourceIds;
import app.resource.ViewIds;

import com.google.android.material.textfield.TextInputLayout;
import com.welsaza.android.wuerth.common.controls.WuerthCircularProgressButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * Every view reference is final and non-null and is set only by the private constructor, so
 * instances come solely from bind or inflate.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final WuerthEditText inputField;

    @NonNull
    public final WuerthTextView footerView;

    @NonNull
    public final WuerthCircularProgressButton submitButton;

    @NonNull
    public final WuerthTextView titleView;

    private FormBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputLayout,
                        @NonNull WuerthEditText inputField, @NonNull WuerthTextView footerView,
                        @NonNull WuerthCircularProgressButton submitButton,
                        @NonNull WuerthTextView titleView) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.footerView = footerView;
        this.submitButton = submitButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still lets the parent supply layout params; a null parent is
        // only usable with attachToParent false, since parent.addView would otherwise throw a
        // NullPointerException.
        View root = inflater.inflate(LayoutResourceIds.formLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so when a view is missing the break leaves id
        // holding that view's id for the message below; lookups run in this order, so only the
        // first missing view is reported, e.g. the submit button before the title.
        missingId: {
            id = ViewIds.formSubmitButton;
            WuerthCircularProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ViewIds.formTitle;
            WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.formInputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.formInputField;
            WuerthEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // The same id constant serves as the price view in the item row binding, so renaming
            // or removing it affects both bindings.
            id = ViewIds.footerOrPrice;
            WuerthTextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException even when every child is found.
            return new FormBinding((LinearLayout) rootView, inputLayout, inputField, footerView, submitButton, titleView);
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name, so a missing title reports the name behind ViewIds.formTitle.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
