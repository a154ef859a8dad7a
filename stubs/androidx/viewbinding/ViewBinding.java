// Stand-in for androidx.viewbinding.ViewBinding (androidx databinding's viewbinding library).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
