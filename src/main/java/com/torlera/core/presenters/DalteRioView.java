/*
 * Callbacks for an order template overview: lifecycle calls plus sorting, selecting, deselecting
 * and deleting templates. Calls that change the list take a template id and the list currently
 * displayed, so the implementer works on that list.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.presenters.DalteRioSortType;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.List;

/**
 * What the order template overview screen asks of its presenter.
 */
public interface DalteRioView {

    void start();

    void resume();

    void refresh();

    void onTemplateSelected(DalteRioOverviewDisplayItem templateItem);

    void onSortTypeSelected(DalteRioSortType dalteRioSortType, List orderTemplateItems);

    void deleteSelectedTemplates(List orderTemplateItems);

    void stop();

    void destroy();

    void deselectTemplate(String templateId, List orderTemplateItems);

    void selectTemplate(String templateId, List orderTemplateItems);

    void deleteTemplate(String templateId, List orderTemplateItems);

    void onDeleteClicked(List orderTemplateItems);

    void onAddClicked();
}
