package com.torlera.core.presenters;

import com.torlera.core.models.views.AfterSearchDisplayItem;

/**
 * View contract for search results, secondary results, search details, hints and paging.
 */
public interface SearchView2 extends BaseView {

    void showResult(AfterSearchDisplayItem.Result result);

    void showSearchDetails(String searchTerm, String provider, int resultSize, String searchField);

    void showSecondaryResult(AfterSearchDisplayItem.Result result);

    void showInfo(String articleNo, String searchRequest);

    void showHint(String headline, String description);

    void showPage(String branchid, int discount, int pageSize);

}
