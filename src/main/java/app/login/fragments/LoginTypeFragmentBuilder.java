/*
 * Builds a LoginTypeFragment whose argument Bundle carries showPasswordMessage, and copies it back
 * into the fragment during setupPresenter. Absent arguments throw IllegalStateException; an absent
 * key leaves the field false, and that value goes on to presenter.setRememberLogin.
 */
package app.login.fragments;

import android.os.Bundle;

public final class LoginTypeFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public static final void injectArguments(LoginTypeFragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (bundle.containsKey("showPasswordMessage")) {
            fragment.showPasswordMessage = bundle.getBoolean("showPasswordMessage");
        }

    }

    public LoginTypeFragment build() {
        LoginTypeFragment fragment = new LoginTypeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public LoginTypeFragmentBuilder showPasswordMessage(boolean showPasswordMessage) {
        arguments.putBoolean("showPasswordMessage", showPasswordMessage);
        return this;
    }
}
