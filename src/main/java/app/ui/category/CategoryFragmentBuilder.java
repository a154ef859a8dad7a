/*
 * Collects string arguments for a CategoryFragment in a Bundle and attaches them in build;
 * injectArguments later copies them back into the fragment's fields. Each setter returns the
 * builder for chaining and skips null values, so a null argument leaves its key absent.
 */
package app.ui.category;

import android.os.Bundle;

public final class CategoryFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Inject the supplied arguments into the {@code target}
   * {@linkplain CategoryFragment}.
   */
  public static final void injectArguments(CategoryFragment target) {
    // A fragment without an arguments Bundle is rejected with an IllegalStateException; one made
    // by build always has a Bundle, even if it is empty.
    Bundle bundle = target.getArguments();
    if (bundle == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Only keys that are present overwrite fields; e.g. a builder given only title leaves
    // catalogId as it was.
    if (bundle.containsKey("catalogId")) {
      target.catalogId = bundle.getString("catalogId");
    }
    if (bundle.containsKey("title")) {
      target.title = bundle.getString("title");
    }
    if (bundle.containsKey("mediaCode")) {
      target.mediaCode = bundle.getString("mediaCode");
    }
    if (bundle.containsKey("categoryId")) {
      target.categoryId = bundle.getString("categoryId");
    }
  }

  public CategoryFragment build() {
    CategoryFragment fragment = new CategoryFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public CategoryFragmentBuilder catalogId(String catalogId) {
    if (catalogId == null) {
      return this;
    }
    mArguments.putString("catalogId", catalogId);
    return this;
  }

  public CategoryFragmentBuilder categoryId(String categoryId) {
    if (categoryId == null) {
      return this;
    }
    mArguments.putString("categoryId", categoryId);
    return this;
  }

  public CategoryFragmentBuilder mediaCode(String mediaCode) {
    if (mediaCode == null) {
      return this;
    }
    mArguments.putString("mediaCode", mediaCode);
    return this;
  }

  public CategoryFragmentBuilder title(String title) {
    if (title == null) {
      return this;
    }
    mArguments.putString("title", title);
    return this;
  }
}
