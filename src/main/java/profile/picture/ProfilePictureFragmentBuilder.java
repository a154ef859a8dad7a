/*
 * Creates a ProfilePictureFragment carrying an arguments Bundle, which nothing here fills, so the
 * bundle stays empty.
 */
package profile.picture;

import android.os.Bundle;

/**
 * Builder for {@link ProfilePictureFragment}.
 */
public final class ProfilePictureFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public ProfilePictureFragment build() {
        ProfilePictureFragment fragment = new ProfilePictureFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
