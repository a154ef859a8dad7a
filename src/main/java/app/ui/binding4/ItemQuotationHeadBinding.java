/*
 * Gives typed access to the views of the item_quotation_head layout: a LinearLayout root with
 * seven text views, one of them an indicator text view, and a download button. Both inflate
 * overloads build the view tree and end in bind. bind looks each child up by id, then either
 * passes all eight to the private constructor or throws an exception naming the first one it could
 * not find. Every field is final and set once, so a binding stays tied to the view tree it was
 * made from.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ItemQuotationHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthIndicatorTextView statusView;

  @NonNull
  public final WuerthTextView createdAtText;

  @NonNull
  public final WuerthTextView tvValidUntil;

  @NonNull
  public final WuerthTextView tvAdditionalHeader;

  @NonNull
  public final WuerthTextView noteText;

  @NonNull
  public final WuerthTextView orderTemplateText;

  @NonNull
  public final WuerthButton pdfDownloadText;

  private ItemQuotationHeadBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView titleText, @NonNull WuerthIndicatorTextView statusView,
      @NonNull WuerthTextView createdAtText, @NonNull WuerthTextView tvValidUntil,
      @NonNull WuerthTextView tvAdditionalHeader, @NonNull WuerthTextView noteText,
      @NonNull WuerthTextView orderTemplateText, @NonNull WuerthButton pdfDownloadText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.statusView = statusView;
    this.createdAtText = createdAtText;
    this.tvValidUntil = tvValidUntil;
    this.tvAdditionalHeader = tvAdditionalHeader;
    this.noteText = noteText;
    this.orderTemplateText = orderTemplateText;
    this.pdfDownloadText = pdfDownloadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to build params from, and
    // the view is left unattached. The caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the root gets layout params that
    // fit it, and attaching is done by hand below. That way root stays the inflated LinearLayout
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_quotation_head, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this block leaves it holding the
    // first missing child, and the children after it are never checked. The lookup searches the
    // root's descendants, not the root itself.
    missingId: {
      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.statusView;
      WuerthIndicatorTextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.createdAtText;
      WuerthTextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.tvValidUntil;
      WuerthTextView tvValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvValidUntil == null) {
        break missingId;
      }

      id = R.id.tvAdditionalHeader;
      WuerthTextView tvAdditionalHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalHeader == null) {
        break missingId;
      }

      id = R.id.noteText;
      WuerthTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.orderTemplateText;
      WuerthTextView orderTemplateText = ViewBindings.findChildViewById(rootView, id);
      if (orderTemplateText == null) {
        break missingId;
      }

      id = R.id.pdfDownloadText;
      WuerthButton pdfDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (pdfDownloadText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemQuotationHeadBinding((LinearLayout) rootView, titleText, statusView,
          createdAtText, tvValidUntil, tvAdditionalHeader, noteText, orderTemplateText,
          pdfDownloadText);
    }
    // Converts the number to a resource name of the form package:id/noteText, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
