/*
 * Binds two image views and a title text view from stripe_icon_row after attaching that layout to
 * a required parent, which then serves as the binding root. bind stops at the first view it cannot
 * find and throws a NullPointerException naming its id.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class IconRowBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatTextView title;

  private IconRowBinding(View rootView, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, AppCompatTextView title) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejects a null parent, because the layout's views are placed into it and the parent is what
    // gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.stripe_icon_row, parent);
    return bind(parent);
  }

  public static IconRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      // secondIcon is found by R.id.icon. ListItemBinding looks up the same id, but each search is
      // limited to the root it is given.
      id = R.id.icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IconRowBinding(rootView, firstIcon, secondIcon, title);
    }
    // Example: if first_icon exists but icon does not, id is R.id.icon here and title was never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
