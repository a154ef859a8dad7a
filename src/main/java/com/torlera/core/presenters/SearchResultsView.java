/*
 * Declares the callbacks of a search results screen: count, scrolling, opening items or their
 * details, download options and empty state.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

public interface SearchResultsView extends BaseView {

    void showDownloadOptions(String url, String argsLength, String[] filter);

    void showCount(int count);

    void scrollTo(int position);

    void openItem(DisplayItem displayItem);

    void openItemDetails(DisplayItem displayItem);

    void showEmptyState();
}
