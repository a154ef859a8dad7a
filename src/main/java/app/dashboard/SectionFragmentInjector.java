/*
 * Writes the presenter directly into the fragment's package-private field.
 */
package app.dashboard;

import com.torlera.core.presenters.ItemListView;

public abstract class SectionFragmentInjector {

    public static void injectPresenter(SectionFragment target, ItemListView value) {
        target.presenter = value;
    }
}
