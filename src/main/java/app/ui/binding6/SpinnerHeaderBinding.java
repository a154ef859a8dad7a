/*
 * Binds the spinner_header layout: a LinearLayout root with one button, five spinners and five
 * headers. inflate builds the tree and hands the root to bind. bind checks the button, then every
 * spinner, then every header. It either returns the holder or throws a NullPointerException naming
 * the first id not found.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class SpinnerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthButton button;

  @NonNull
  public final SimpleListItemHeaderView header1;

  @NonNull
  public final SimpleListItemHeaderView header2;

  @NonNull
  public final SimpleListItemHeaderView header3;

  @NonNull
  public final SimpleListItemHeaderView header4;

  @NonNull
  public final SimpleListItemHeaderView header5;

  /**
   * Every id in this binding equals its field name, e.g. R.id.spinner1, unlike
   * SpinnerFormBinding's formSpinner ids.
   */
  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final Spinner spinner5;

  /**
   * Spinners come as a run of five and headers as another run of five, each of a single type.
   * Reordering within a run still compiles but swaps which view each field holds.
   */
  private SpinnerHeaderBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton button,
      @NonNull Spinner spinner1, @NonNull Spinner spinner2, @NonNull Spinner spinner3,
      @NonNull Spinner spinner4, @NonNull Spinner spinner5,
      @NonNull SimpleListItemHeaderView header1, @NonNull SimpleListItemHeaderView header2,
      @NonNull SimpleListItemHeaderView header3, @NonNull SimpleListItemHeaderView header4,
      @NonNull SimpleListItemHeaderView header5) {
    this.rootView = rootView;
    this.button = button;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
    this.spinner5 = spinner5;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.header4 = header4;
    this.header5 = header5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the LinearLayout root that bind casts; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      WuerthButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All spinners are checked before any header. A layout missing both spinner5 and header1
      // therefore reports spinner5.
      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.spinner4;
      Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
      if (spinner4 == null) {
        break missingId;
      }

      id = R.id.spinner5;
      Spinner spinner5 = ViewBindings.findChildViewById(rootView, id);
      if (spinner5 == null) {
        break missingId;
      }

      id = R.id.header1;
      // A child with this id but another class throws ClassCastException here rather than taking
      // the break.
      SimpleListItemHeaderView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header2;
      SimpleListItemHeaderView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header3;
      SimpleListItemHeaderView header3 = ViewBindings.findChildViewById(rootView, id);
      if (header3 == null) {
        break missingId;
      }

      id = R.id.header4;
      SimpleListItemHeaderView header4 = ViewBindings.findChildViewById(rootView, id);
      if (header4 == null) {
        break missingId;
      }

      id = R.id.header5;
      SimpleListItemHeaderView header5 = ViewBindings.findChildViewById(rootView, id);
      if (header5 == null) {
        break missingId;
      }

      // The argument order mirrors the lookup order: button, spinners, then headers.
      return new SpinnerHeaderBinding((LinearLayout) rootView, button, spinner1, spinner2, spinner3,
          spinner4, spinner5, header1, header2, header3, header4, header5);
    }
    // If everything up to header4 is found but header5 is missing, id is R.id.header5 and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
