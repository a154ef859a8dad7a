/*
 * Packs title, image and text into an arguments Bundle for a new InfoFragment and later copies
 * them back into the fragment's fields. build attaches the Bundle; injectArguments requires it and
 * sets only the fields whose keys exist.
 */
package onboarding;

import android.os.Bundle;

public final class InfoFragmentBuilder {
	private final Bundle args = new Bundle();

	public InfoFragment build() {
		InfoFragment fragment = new InfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static final void injectArguments(InfoFragment fragment) {
		Bundle args = fragment.getArguments();
		if (args == null) {
			throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if (args.containsKey("image")) {
			fragment.image = args.getString("image");
		}
		if (args.containsKey("text")) {
			fragment.text = args.getString("text");
		}
		if (args.containsKey("title")) {
			fragment.title = args.getString("title");
		}
	}

	public InfoFragmentBuilder image(String image) {
		// Null values are skipped, so the key stays absent and injectArguments leaves that field
		// unchanged.
		if (image != null) this.args.putString("image", image);
		return this;
	}

	public InfoFragmentBuilder text(String text) {
		if (text != null) this.args.putString("text", text);
		return this;
	}

	public InfoFragmentBuilder title(String title) {
		if (title != null) this.args.putString("title", title);
		return this;
	}
}
