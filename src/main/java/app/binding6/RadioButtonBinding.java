/*
 * Binds a layout whose only view is its root radio button. inflate creates it from
 * LayoutIds.radioButton, and bind wraps that root directly. No child lookup happens, and the root
 * is the only view the binding holds.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthRadioButton;

import androidx.viewbinding.ViewBinding;
import n7.LayoutIds;

/**
 * View binding for a layout XML file whose root is the only view.<br>
 *
 */
public final class RadioButtonBinding implements ViewBinding {
    @NonNull
    private final WuerthRadioButton root;

    private RadioButtonBinding(@NonNull final WuerthRadioButton rootView){
        this.root = rootView;
    }

    @Override
    @NonNull
    public WuerthRadioButton getRoot() {
        return root;
    }

    @NonNull
    public static RadioButtonBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another class throws ClassCastException here.
        return new RadioButtonBinding((WuerthRadioButton) rootView);
    }

    @NonNull
    public static RadioButtonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.radioButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
