/*
 * Holds typed references to the root and nine child views of the order_template_item layout.
 * inflate builds the layout and hands its root to bind. bind looks up each child by ID in a fixed
 * order and creates the object only when all are found; otherwise it throws with the name of the
 * first missing ID. Every field is final and set once in the private constructor, so an instance
 * never lacks a view.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class OrderTemplateItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the nine public fields are the children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView trashIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final WuerthTextView templateNameView;

  @NonNull
  public final WuerthTextView typeView;

  @NonNull
  public final WuerthTextView creationDateView;

  @NonNull
  public final WuerthTextView articleCountView;

  @NonNull
  public final FrameLayout selectionOverlay;

  @NonNull
  public final MaterialCheckBox checkBox;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private OrderTemplateItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull ImageView trashIcon, @NonNull LinearLayout content,
      @NonNull WuerthTextView templateNameView, @NonNull WuerthTextView typeView,
      @NonNull WuerthTextView creationDateView, @NonNull WuerthTextView articleCountView,
      @NonNull FrameLayout selectionOverlay, @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.background = background;
    this.trashIcon = trashIcon;
    this.content = content;
    this.templateNameView = templateNameView;
    this.typeView = typeView;
    this.creationDateView = creationDateView;
    this.articleCountView = articleCountView;
    this.selectionOverlay = selectionOverlay;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent only supplying LayoutParams; the root is added
    // by hand when asked, and attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.order_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTemplateItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the block can name the missing one.
    int id;
    // Any failed lookup breaks out of this block; otherwise the block ends in a return, so the
    // code below runs only for a missing view.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the root's descendants, not the root itself.
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.trashIcon;
      ImageView trashIcon = ViewBindings.findChildViewById(rootView, id);
      if (trashIcon == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.templateNameView;
      WuerthTextView templateNameView = ViewBindings.findChildViewById(rootView, id);
      if (templateNameView == null) {
        break missingId;
      }

      id = R.id.typeView;
      WuerthTextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.creationDateView;
      WuerthTextView creationDateView = ViewBindings.findChildViewById(rootView, id);
      if (creationDateView == null) {
        break missingId;
      }

      id = R.id.articleCountView;
      WuerthTextView articleCountView = ViewBindings.findChildViewById(rootView, id);
      if (articleCountView == null) {
        break missingId;
      }

      id = R.id.selectionOverlay;
      FrameLayout selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new OrderTemplateItemBinding((FrameLayout) rootView, background, trashIcon, content,
          templateNameView, typeView, creationDateView, articleCountView, selectionOverlay,
          checkBox);
    }
    // getResourceName gives the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
