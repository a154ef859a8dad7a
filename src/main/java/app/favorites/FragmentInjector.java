/*
 * Sets the fragment's package-private presenter field; this must be done before the fragment
 * creates its view.
 */
package app.favorites;

public abstract class FragmentInjector {

	public static void injectPresenter(FavoritesFragment fragment, com.torlera.core.presenters.FavoritesPresenter presenter) {
			fragment.presenter = presenter;
	}

}
