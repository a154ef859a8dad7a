/*
 * Declares the calls a content list screen takes: loading and progress indicators, saved branch
 * items, a list of articles, field filling, and start, retry, detail and content states, plus
 * those of MessageView.
 */
package app.contract;

import com.torlera.core.models.views.BranchDisplayItem;

import java.util.List;

/**
 * Content list view.
 */
public interface ContentView extends MessageView {

    void showLoading();

    void hideLoading();

    void showSavedItems(List<BranchDisplayItem> items);

    void clearContent();

    void fillFields(String article, String lead, String body);

    void showStart();

    void showRetry();

    void showDetails();

    void showList(List articles);

    void showProgress();

    void showContent();

    void hideProgress();
}
