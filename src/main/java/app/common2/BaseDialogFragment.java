/*
 * Base bottom sheet dialog that has its Dagger dependencies injected when it attaches.
 */
package app.common2;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

public class BaseDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are set before any later
        // lifecycle code reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
