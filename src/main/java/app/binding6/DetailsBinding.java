/*
 * Maps the details layout to typed fields: an indicator text view, header, progress bar, body,
 * four text fields, a footer and a note. inflate builds the layout and passes the root to bind.
 * bind resolves all ten children one after another and stops at the first one that is missing.
 * Because the constructor runs only after every lookup succeeded, a returned binding never holds a
 * null field, and callers use the public fields directly after construction.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthIndicatorTextView indicator;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final WuerthTextView name;

  @NonNull
  public final WuerthTextView address;

  @NonNull
  public final WuerthTextView phone;

  @NonNull
  public final WuerthTextView email;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final WuerthTextView note;

  private DetailsBinding(@NonNull LinearLayout rootView, @NonNull WuerthIndicatorTextView indicator,
      @NonNull LinearLayout header, @NonNull ProgressBar progress, @NonNull LinearLayout body,
      @NonNull WuerthTextView name, @NonNull WuerthTextView address,
      @NonNull WuerthTextView phone, @NonNull WuerthTextView email,
      @NonNull LinearLayout footer, @NonNull WuerthTextView note) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.header = header;
    this.progress = progress;
    this.body = body;
    this.name = name;
    this.address = address;
    this.phone = phone;
    this.email = email;
    this.footer = footer;
    this.note = note;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, so bind searches the right
    // tree; parent, when given, only supplies layout params unless attachToParent adds the view
    // afterwards.
    View root = inflater.inflate(LayoutIds.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so the failure path can report exactly which view
      // was absent. The order of the ten checks decides which one is reported when several are
      // missing.
      id = ViewIds.indicator;
      WuerthIndicatorTextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.name;
      WuerthTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.address;
      WuerthTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = ViewIds.phone;
      WuerthTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = ViewIds.email;
      WuerthTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ViewIds.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The note field is resolved under the value ID, not a note-specific ID.
      id = ViewIds.value;
      WuerthTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a missing child is reported
      // before a root that is not a LinearLayout.
      return new DetailsBinding((LinearLayout) rootView, indicator, header, progress, body, name,
          address, phone, email, footer, note);
    }
    // Example: if indicator through email are present but footer is absent, id equals
    // ViewIds.footer and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
