/*
 * Reacts to each change in the detail fragment's search field. The clear action is shown only
 * while there is text, and the full query goes to the presenter's applyFilter together with the
 * fragment's current item list.
 */
package app.dalterio;

import android.text.Editable;
import android.text.TextWatcher;

import app.res.ResourceIds;

final class SearchTextWatcher implements TextWatcher {
  final DalteRioDetailFragment fragment;

  SearchTextWatcher(final DalteRioDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // A length of zero hides the clear action; applyFilter is called in both cases.
    boolean hasInput = s.length() > 0;
    DalteRioDetailFragment.getBinding(fragment)
        .searchView.getMenu().findItem(
            ResourceIds.clearSearch)
        .setVisible(hasInput);

    fragment.presenter.applyFilter(
        s.toString(),
        DalteRioDetailFragment.getItems(fragment));
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
