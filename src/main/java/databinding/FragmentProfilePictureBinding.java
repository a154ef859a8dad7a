/*
 * Holds typed references to the seven child views of R.layout.fragment_profile_picture, whose root
 * is a FrameLayout. These are a RecyclerView, a LinearLayout named lockedView, an icon, headline
 * and message text, and two buttons. Either inflate overload creates the tree and passes the root
 * to bind. bind resolves every child by id and either returns a populated instance or throws,
 * naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentProfilePictureBinding implements ViewBinding {
  /**
   * Typed as a FrameLayout rather than the LinearLayout most of these bindings use, and getRoot
   * returns it as that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout lockedView;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final WuerthTextView headlineText;

  @NonNull
  public final WuerthTextView messageText;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final WuerthButton secondaryAction;

  private FragmentProfilePictureBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout lockedView,
      @NonNull ImageView lockIcon, @NonNull WuerthTextView headlineText,
      @NonNull WuerthTextView messageText, @NonNull WuerthButton actionButton,
      @NonNull WuerthButton secondaryAction) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.lockedView = lockedView;
    this.lockIcon = lockIcon;
    this.headlineText = headlineText;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.secondaryAction = secondaryAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the FrameLayout root is built without a container's layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, then adds the root itself, so bind
    // gets the root instead of the parent the inflater returns when it attaches. A true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePictureBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being sought, and a null lookup breaks out of this block with
    // that id. If lockIcon and secondaryAction are both absent, the third lookup fails first and
    // the message names lockIcon.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lockedView;
      LinearLayout lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.headlineText;
      WuerthTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.messageText;
      WuerthTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      WuerthButton secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast then requires the root to be a
      // FrameLayout.
      return new FragmentProfilePictureBinding((FrameLayout) rootView, recyclerView, lockedView,
          lockIcon, headlineText, messageText, actionButton, secondaryAction);
    }
    // Using the resource name rather than the integer id makes the NullPointerException message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
