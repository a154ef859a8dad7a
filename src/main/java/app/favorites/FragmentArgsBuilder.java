/*
 * Builds a FavoritesFragment with an arguments Bundle. checkArguments lets the fragment fail
 * during setup when it was created without one.
 */
package app.favorites;

import android.os.Bundle;

/**
 * Fragment Argument Builder
 */
public final class FragmentArgsBuilder {
  private final Bundle arguments;

  public FragmentArgsBuilder() {
    this.arguments = new Bundle();
  }


  /**
   * Checks only that arguments exist, not what they contain, so the empty bundle from build
   * passes.
   */
  public static final void checkArguments(FavoritesFragment fragment) {
    if(fragment.getArguments() == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
}

  /**
   * @return a new FavoritesFragment holding the arguments
   */
  public FavoritesFragment build() {
    FavoritesFragment fragment = new FavoritesFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
}
