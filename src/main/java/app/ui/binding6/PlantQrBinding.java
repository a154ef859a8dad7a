/*
 * Gives typed access to the plant_qr layout: a LinearLayout root with two text views tvTitle and
 * tvMessage, an ImageView ivQrCode and a button startFendeMexButton. inflate builds the tree and
 * calls bind. bind requires all four children; otherwise it throws with the resource name of the
 * first missing one. No content is set on the views here.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class PlantQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView tvTitle;

  @NonNull
  public final WuerthTextView tvMessage;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final WuerthButton startFendeMexButton;

  private PlantQrBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView tvTitle,
      @NonNull WuerthTextView tvMessage, @NonNull ImageView ivQrCode,
      @NonNull WuerthButton startFendeMexButton) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.ivQrCode = ivQrCode;
    this.startFendeMexButton = startFendeMexButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the view gets no parent-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the LinearLayout bind expects. With attachToParent true
    // the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.plant_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantQrBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup last tried, so the code after this block reports exactly the view
    // whose lookup returned null.
    missingId: {
      id = R.id.tvTitle;
      WuerthTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      WuerthTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.startFendeMexButton;
      WuerthButton startFendeMexButton = ViewBindings.findChildViewById(rootView, id);
      if (startFendeMexButton == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed, which is what lets the fields be marked
      // non-null.
      return new PlantQrBinding((LinearLayout) rootView, tvTitle, tvMessage, ivQrCode,
          startFendeMexButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
