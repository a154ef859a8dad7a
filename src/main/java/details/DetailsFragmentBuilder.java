/*
 * Carries the four string arguments of a DetailsFragment. The fluent setters fill one Bundle,
 * build() attaches it to a new fragment, and injectArguments copies it back into the fragment's
 * fields when setupViews runs. The keys in putString and getString must match; an unset key reads
 * back as null.
 */
package details;

import android.os.Bundle;

public final class DetailsFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public static final void injectArguments(DetailsFragment fragment) {
        Bundle args = fragment.getArguments();
        // Only a missing Bundle fails here. A Bundle lacking one of the keys passes and leaves
        // that field null.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        fragment.title = args.getString("title");
        fragment.subtitle = args.getString("subtitle");
        fragment.code = args.getString("code");
        fragment.value = args.getString("value");
    }

    public DetailsFragment build() {
        DetailsFragment instance = new DetailsFragment();
        instance.setArguments(mArguments);
        return instance;
    }

    public DetailsFragmentBuilder title(String title) {
        mArguments.putString("title", title);
        return this;
    }

    public DetailsFragmentBuilder subtitle(String subtitle) {
        mArguments.putString("subtitle", subtitle);
        return this;
    }

    public DetailsFragmentBuilder code(String code) {
        mArguments.putString("code", code);
        return this;
    }

    public DetailsFragmentBuilder value(String value) {
        mArguments.putString("value", value);
        return this;
    }
}
