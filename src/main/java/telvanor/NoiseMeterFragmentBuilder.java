/*
 * Creates a NoiseMeterFragment with an empty argument Bundle. checkArguments throws
 * IllegalStateException only when a fragment's arguments were never set, which build always sets.
 */
package telvanor;

import android.os.Bundle;

public final class NoiseMeterFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void checkArguments(NoiseMeterFragment fragment) {
    Bundle arguments = fragment.getArguments();
    if (arguments == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    
  }

  public NoiseMeterFragment build() {
    NoiseMeterFragment fragment = new NoiseMeterFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
