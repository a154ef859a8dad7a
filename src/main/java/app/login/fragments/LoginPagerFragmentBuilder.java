/*
 * Builds a LoginPagerFragment whose argument Bundle holds its three login types and the
 * showPasswordMessage flag. injectArguments copies them back into the fragment's fields when
 * setupPager runs. Null login types are left out of the Bundle, so the key is then absent on
 * reading and the field keeps its current value, which is null for a new fragment.
 */
package app.login.fragments;

import android.os.Bundle;

import com.torlera.core.models.presenters.LoginType;

public final class LoginPagerFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public static final void injectArguments(LoginPagerFragment fragment) {
        Bundle bundle = fragment.getArguments();
        // A fragment created without build() has no arguments and throws here.
        if (bundle == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (bundle.containsKey("firstLoginType")) {
            // LoginType is written as a Serializable and cast back here; the other two types are
            // read the same way.
            fragment.firstLoginType = (LoginType) bundle.getSerializable("firstLoginType");
        }

        if (bundle.containsKey("lastLoginType")) {
            fragment.lastLoginType = (LoginType) bundle.getSerializable("lastLoginType");
        }

        if (bundle.containsKey("secondLoginType")) {
            fragment.secondLoginType = (LoginType) bundle.getSerializable("secondLoginType");
        }

        if (bundle.containsKey("showPasswordMessage")) {
            fragment.showPasswordMessage = bundle.getBoolean("showPasswordMessage");
        }
    }

    public LoginPagerFragment build() {
        LoginPagerFragment fragment = new LoginPagerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public LoginPagerFragmentBuilder firstLoginType(LoginType firstLoginType) {
        if (firstLoginType != null) {
            arguments.putSerializable("firstLoginType", firstLoginType);
        }

        return this;
    }

    public LoginPagerFragmentBuilder lastLoginType(LoginType lastLoginType) {
        if (lastLoginType != null) {
            arguments.putSerializable("lastLoginType", lastLoginType);
        }

        return this;
    }

    public LoginPagerFragmentBuilder secondLoginType(LoginType secondLoginType) {
        if (secondLoginType != null) {
            arguments.putSerializable("secondLoginType", secondLoginType);
        }

        return this;
    }

    public LoginPagerFragmentBuilder showPasswordMessage(boolean showPasswordMessage) {
        // The boolean is always written, so injectArguments finds the key even when it is false.
        arguments.putBoolean("showPasswordMessage", showPasswordMessage);
        return this;
    }
}
