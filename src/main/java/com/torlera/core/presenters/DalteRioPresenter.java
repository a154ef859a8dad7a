/*
 * Fetches the order template list from BasketService, drops items whose EAN is missing, converts
 * and sorts the result by the stored sort type, and hands it to the screen. It also persists sort
 * changes, keeps item selection, and deletes one or several templates, then shows success or
 * failure messages. The disposables composite owns every fetch and deletion subscription, and
 * dalteRioResponse keeps the last processed response for onTemplateSelected. The reload flag in
 * flagStore links delete bus events and cancelled subscriptions to resume(), which then refetches.
 * start() registers on the bus and fetches, stop() cancels running work, and destroy() unregisters
 * and disposes.
 */
package com.torlera.core.presenters;

import app.contract.ShippingView;
import app.exception.ServiceException;
import app.shop2.OrderTemplateDeleter;
import app.support.EventBus2;
import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.OrderTemplateSorter;
import app.tracking.SecureStorage;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.helpers.converters.DalteRioConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.DalteRioSortType;
import com.torlera.core.models.services.GetDalteRioResponse;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;
import com.torlera.core.models.views.SortOption;
import com.torlera.core.services.BasketService;
import com.torlera.core.services.ShoppingCartService;

import java.util.Optional;
import java.util.stream.Collectors;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DalteRioPresenter implements DalteRioView
{
    private final ShippingView screen;
    private final BasketService templateService;
    private final ShoppingCartService trackingService;
    private final DalteRioConverter converter;
    private final FlagStore flagStore;
    private final OrderTemplateDeleter formatter;
    private final SecureStorage preferencesStore;

    /**
     * Holds the fetch and deletion subscriptions; stop() clears it so it can take new work, while
     * destroy() disposes it for good.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Written by processResponse on the io scheduler during each fetch and read by
     * onTemplateSelected, so it stays null until a first fetch has passed its first map step.
     */
    private GetDalteRioResponse dalteRioResponse;


    public DalteRioPresenter(ShippingView screen, BasketService templateService, ShoppingCartService trackingService, DalteRioConverter converter, FlagStore flagStore, OrderTemplateDeleter formatter, SecureStorage preferencesStore)
    {
        this.screen = screen;
        this.templateService = templateService;
        this.trackingService = trackingService;
        this.converter = converter;
        this.flagStore = flagStore;
        this.formatter = formatter;
        this.preferencesStore = preferencesStore;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void start()
    {
        // Registration lets onTemplateItemDelete receive bus events until destroy() unregisters.
        EventBus2.getDefault().register(this);
        screen.showMessage(LocalizedStrings.translate("mywuerth_mainitem_templates"));

        screen.finish();
        // The sort options arrive with the currently stored sort type already marked selected, see
        // buildSortOptions.
        screen.showSummary(
                buildSortOptions(),
                LocalizedStrings.translate("STR_Done"),
                LocalizedStrings.translate("STR_Edit"),
                LocalizedStrings.translate("receipt_filter_sort_type_title")
        );

        fetchTemplates(true);
    }
    @Override
    public void resume()
    {
        // Reports the screen name to tracking on every resume, whether or not a reload follows.
        trackingService.addArticles("DalteRio");
        // When a delete event or stop() cancelling a fetch or deletion has raised the reload flag,
        // the list is cleared before refetching so old rows are not shown while the request runs.
        if (flagStore.consumeFlag("FLAG_WANTS_TO_RELOAD", true))
        {
            screen.clearSelection();
            fetchTemplates(true);
        }
    }

    @Override
    public void refresh()
    {
        // Passes false for loadDefaultBasket, unlike start() and resume(), which pass true.
        fetchTemplates(false);
    }

    @Subscribe
    public void onTemplateItemDelete(BusEvents.OrderTemplateItemDelete event)
    {
        // Only raises the flag; the refetch happens when resume() consumes it.
        flagStore.setFlag("FLAG_WANTS_TO_RELOAD");
    }

    /**
     * Runs the three map steps on the io scheduler and delivers the sorted list or the error on
     * the main thread. The sort type is read once before subscribing, so a preference change made
     * while the request runs is not applied to this result. Disposing the subscription, as stop()
     * does through clear(), raises the reload flag so the next resume() starts over.
     */
    void fetchTemplates(boolean loadDefaultBasket)
    {
        final DalteRioSortType dalteRioSortType = readSortType();
        disposables.add(templateService.getDalteRio(loadDefaultBasket)
            .map(dalteRioResponse -> processResponse((GetDalteRioResponse) dalteRioResponse))
            .map(converter)
            .map(dalteRioOverviewItems -> sortTemplates(dalteRioSortType, (List) dalteRioOverviewItems))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doOnDispose(() -> flagStore.setFlag("FLAG_WANTS_TO_RELOAD"))
                .subscribe(orderTemplateItems -> showTemplates((List) orderTemplateItems), error -> showError((Throwable) error)));

    }
    /**
     * Runs inside the first map step, so item lists are pruned in place before conversion and the
     * stored response already lacks items without an EAN.
     */
    private GetDalteRioResponse processResponse(GetDalteRioResponse dalteRioResponse)
    {
        this.removeItemsWithoutEan(dalteRioResponse);
        this.dalteRioResponse = dalteRioResponse;
        return dalteRioResponse;
    }
    /**
     * A null item counts as lacking an EAN, so removeIf drops it as well.
     */
    static boolean lacksEan(GetDalteRioResponse.OrderTemplateItem templateItem)
    {
        return templateItem == null || templateItem.getEan() == null;
    }

    /**
     * Objects.equals makes a null id equal to a null id and unequal to any non-null one.
     */
    static boolean isTemplateIdEqual(String templateId, DalteRioOverviewDisplayItem item)
    {
        return java.util.Objects.equals(templateId, item.getTemplateId());
    }

    static boolean notSameTemplateId(String templateId, DalteRioOverviewDisplayItem item)
    {
        return !isTemplateIdEqual(templateId, item);
    }

    static boolean matchesTemplateId(String templateId, DalteRioOverviewDisplayItem item)
    {
        return isTemplateIdEqual(templateId, item);
    }

    static boolean isUnselected(DalteRioOverviewDisplayItem item)
    {
        return !item.isSelected();
    }

    static void applySelection(boolean selected, DalteRioOverviewDisplayItem item)
    {
        item.setSelected(selected);
    }

    /**
     * Static bridge that starts a one-template deletion on the given presenter, with otherItems as
     * the list the result is applied to.
     */
    static void onReloadItem(DalteRioPresenter presenter, List otherItems, DalteRioOverviewDisplayItem template)
    {
        presenter.deleteSingleTemplate(otherItems, template);
    }
    private void removeItemsWithoutEan(GetDalteRioResponse dalteRioResponse)
    {
        // removeIf edits each template's own item list, so those lists must be mutable.
        for (GetDalteRioResponse.Templates template: dalteRioResponse.getTemplates())
        {
            template.getItems().removeIf(value -> lacksEan(value));
        }
    }
    private static List sortTemplates(DalteRioSortType dalteRioSortType, List dalteRioOverviewItems)
    {
        return OrderTemplateSorter.sort(dalteRioOverviewItems, dalteRioSortType);
    }
    /**
     * Main-thread end of a successful fetch: passes the sorted display items to the screen and
     * sets busy to false.
     */
    private void showTemplates(List<DalteRioOverviewDisplayItem> orderTemplateItems)
    {
        screen.hideLoading();
        screen.showLoading();
        screen.showOptions(orderTemplateItems);
        screen.setBusy(false);
        screen.showRetry();
    }
    /**
     * Also reached when the conversion or sorting step throws, since those run inside the same
     * chain.
     */
    private void showError(Throwable error)
    {
        screen.hideLoading();
        screen.showLoading();
        showServiceError(error);
    }

    @Override
    public void onTemplateSelected(DalteRioOverviewDisplayItem templateItem)
    {
        // Starts empty so that an id matching no stored template shows an empty list; with
        // templates B and A and A chosen, the loop takes A's items and stops.
        List<GetDalteRioResponse.OrderTemplateItem> items = new ArrayList<>();
        for (GetDalteRioResponse.Templates template: dalteRioResponse.getTemplates())
        {

            if (template.getTemplateId().equals(templateItem.getTemplateId()))
            {
                items = template.getItems();
                break;
            }
        }
         screen.showAddresses((List) items);
    }
    @Override
    public void onSortTypeSelected(DalteRioSortType dalteRioSortType, List orderTemplateItems)
    {
        // Persisting the enum name lets readSortType and buildSortOptions pick it up later; the
        // given list is resorted right away without a new fetch.
        preferencesStore.put("preferences_order_templates_sort_type", dalteRioSortType.name());
        screen.showOptions(OrderTemplateSorter.sort(orderTemplateItems, dalteRioSortType));
    }
    @Override
    public void deleteSelectedTemplates(List orderTemplateItems)
    {
        // leftOverItems holds the items passing OrderTemplateStatusPredicate and is the list later
        // deselection and the delete button work on; filterItems supplies the templates to delete.
        List<DalteRioOverviewDisplayItem> leftOverItems = (List) orderTemplateItems.stream().filter(new OrderTemplateStatusPredicate()).collect(Collectors.toList());
        loadItems(filterItems(orderTemplateItems), leftOverItems);
    }
    /**
     * The count lives in a one-element array because the subscription lambdas can only capture
     * effectively final locals. selectedItems shrinks as each template is reported deleted, so
     * whatever remains at completion or error is what failed; the screen receives a copy taken
     * before any removal.
     */
    private void loadItems(ArrayList<DalteRioOverviewDisplayItem> selectedItems, List orderTemplateItems)
    {
        // counted up from the subscription callbacks
        int[] deletedTemplatesCount = {0};
        screen.showSlots(new ArrayList<>(selectedItems));
        screen.setBusy(false);
        // Each emission is one deleted template; onError reports every template still pending as
        // failed, and onComplete chooses between success and failure. Example: three templates
        // pending and two emitted before completion leaves one, so the failure message names only
        // that one.
        disposables.add(formatter.deleteTemplates(selectedItems)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doOnDispose(() -> flagStore.setFlag("FLAG_WANTS_TO_RELOAD"))
                .subscribe((template ) -> addToCartAndRemove(deletedTemplatesCount, selectedItems, orderTemplateItems, template)
                , error -> handleLoadError(selectedItems, error), () -> finishDeletion(selectedItems, deletedTemplatesCount, orderTemplateItems)));
    }
    /**
     * Per deleted template: track it, count it, drop it from the pending list and clear its
     * selection in the remaining list.
     */
    private void addToCartAndRemove(int[] deletedTemplatesCount, ArrayList<DalteRioOverviewDisplayItem> selectedItems, List orderTemplateItems, DalteRioOverviewDisplayItem itemTemplate)
    {
        trackingService.trackDeleteOrderTemplate(itemTemplate.getTemplateName(), itemTemplate.getTemplateId());
        deletedTemplatesCount[0]++;
        selectedItems.remove(itemTemplate);
        setSelectionById(itemTemplate.getTemplateId(), orderTemplateItems, false);
    }
    private void handleLoadError(ArrayList<DalteRioOverviewDisplayItem> selectedItems, Throwable error)
    {
        showDeletionFailure(selectedItems);
    }
    /**
     * Success only when no pending template is left; the message carries the count, and an empty
     * remaining list switches to the no-templates state. The delete button is updated in both
     * cases.
     */
    private void finishDeletion(ArrayList<DalteRioOverviewDisplayItem> selectedItems, int[] deletedTemplatesCount, List orderTemplateItems)
    {
        if (selectedItems.isEmpty())
        {
            showDeletionSuccess(deletedTemplatesCount[0], orderTemplateItems);
        }
        else
        {
            showDeletionFailure(selectedItems);
        }
        this.updateDeleteButton(orderTemplateItems);
    }
    /**
     * Wrapped in an ArrayList because loadItems removes finished templates from it and the
     * singleton list cannot be changed.
     */
    void deleteSingleTemplate(List otherItems, DalteRioOverviewDisplayItem template)
    {
        loadItems(new ArrayList<>(Collections.singletonList(template)), otherItems);
    }
    @Override
    public void stop()
    {
        // clear() disposes a running fetch or deletion, which raises the reload flag through
        // doOnDispose, yet leaves the composite usable for later fetches.
        disposables.clear();
    }
    @Override
    public void destroy()
    {
        EventBus2.getDefault().unregister(this);
        // After dispose() any subscription still added is disposed at once, so no new work runs
        // past destroy().
        disposables.dispose();
    }
    @Override
    public void deselectTemplate(String templateId, List orderTemplateItems)
    {
        setSelectionById(templateId, orderTemplateItems, false);
        this.updateDeleteButton(orderTemplateItems);
    }
    @Override
    public void selectTemplate(String templateId, List orderTemplateItems)
    {
        setSelectionById(templateId, orderTemplateItems, true);
        this.updateDeleteButton(orderTemplateItems);
    }
    @Override
    public void deleteTemplate(String templateId, List orderTemplateItems)
    {
        // The template to delete is the first item passing OrderTemplateNameFilter for the id, and
        // otherItems are those passing OrderTemplateTypeFilter; with no match nothing is deleted.
        Optional<DalteRioOverviewDisplayItem> optionalTemplate = orderTemplateItems.stream().filter(new OrderTemplateNameFilter(templateId)).findFirst();
        List<DalteRioOverviewDisplayItem> otherItems = (List) orderTemplateItems.stream().filter(new OrderTemplateTypeFilter(templateId)).collect(Collectors.toList());
        optionalTemplate.ifPresent(template -> deleteSingleTemplate(otherItems, template));
    }
    @Override
    public void onDeleteClicked(List orderTemplateItems)
    {
        // The number of items passing filterItems becomes argument 0 of the translated pattern, so
        // two such items fill it with 2.
        String message = MessageFormat.format(LocalizedStrings.translate("dalterio_deletion_button_label"), filterItems(orderTemplateItems).size());
        this.screen.showFilter(message);
    }
    @Override
    public void onAddClicked()
    {
        this.screen.showEmpty();
    }
    private void showEmptyState()
    {
        ErrorText errorText = new ErrorText(
                "wuerth_artikel_zu_bestellvorlage_hinzufuegen",
                LocalizedStrings.translate("STR_OrderTemplate_No_Templates"),
                LocalizedStrings.translate("STR_OrderTemplate_No_Templates_Hint")
        );
        screen.showError(errorText);
    }
    /**
     * A ServiceException shows the no-templates state; every other error shows the generic error
     * text.
     */
    private void showServiceError(Throwable error)
    {
        if (error instanceof ServiceException)
        {
            showEmptyState();
        }
        else
        {
            ErrorText errorText = new ErrorText(
                    "web_warning",
                    LocalizedStrings.translate("receipt_detail_error_unknown_title"),
                    LocalizedStrings.translate("mywuerth_dalterio_unknown_error")
            );
            screen.showError(errorText);
        }
    }
    /**
     * Busy is set true whenever at least one item passes filterItems, which runs twice here on the
     * same list.
     */
    private void updateDeleteButton(List orderTemplateItems)
    {
        String message = MessageFormat.format(LocalizedStrings.translate("dalterio_deletion_button_label"), filterItems(orderTemplateItems).size());
        this.screen.showSubtitle(message);
        this.screen.setBusy(!filterItems(orderTemplateItems).isEmpty());
    }
    private void showDeletionFailure(List<DalteRioOverviewDisplayItem> orderTemplateItems)
    {
        // Names from OrderTemplateNameMapper are joined with a quote, comma, quote separator, so
        // names a and b become a","b and a pattern that quotes the argument lists each name in
        // quotes.
        String message = MessageFormat.format(
                LocalizedStrings.translate("dalterio_deletion_fail"),

                orderTemplateItems.stream().map(new OrderTemplateNameMapper()).collect(Collectors.joining("\",\"")));

        screen.showSearch(message);
        screen.showMethods(orderTemplateItems);
    }
    private void showDeletionSuccess(int deleteCount, List orderTemplateItems)
    {
        String message = MessageFormat.format(LocalizedStrings.translate("dalterio_deletion_succeed"), deleteCount);
        screen.showNote(message);
        if (orderTemplateItems.isEmpty())
        {
            showEmptyState();
        }
    }
    /**
     * Only the first item passing OrderTemplateNamePredicate for the id is changed; with no match
     * nothing happens.
     */
    private void setSelectionById(String templateId, List orderTemplateItems, boolean selected)
    {
        orderTemplateItems.stream().filter(new OrderTemplateNamePredicate(templateId)).findFirst()
                .ifPresent(new OrderTemplateConsumer(selected));
    }
    /**
     * Three options in fixed order; any option whose sort type equals the stored one is marked
     * selected.
     */
    List buildSortOptions()
    {
        List<SortOption> options = new ArrayList<>();
        options.add(new SortOption(DalteRioSortType.ALPHABETIC_ASC, LocalizedStrings.translate("category_sort_alphabetic_asc")));
        options.add(new SortOption(DalteRioSortType.ALPHABETIC_DESC, LocalizedStrings.translate("category_sort_alphabetic_desc")));
        options.add(new SortOption(DalteRioSortType.CREATED_AT, LocalizedStrings.translate("STR_APPROVAL_DATE")));

        DalteRioSortType currentSortType = readSortType();
        for (SortOption option : options)
        {
            if (option.getSortType() == currentSortType)
            {
                option.setSelected(true);
            }
        }
        return options;
    }
    /**
     * With nothing stored, the default name makes CREATED_AT the result.
     */
    DalteRioSortType readSortType()
    {
        try {
            String sortTypeName = preferencesStore.get("preferences_order_templates_sort_type", DalteRioSortType.CREATED_AT.name());
            return DalteRioSortType.valueOf(sortTypeName);
        } catch (IllegalArgumentException ignored) {
            // A stored value that is not a known DalteRioSortType falls back to the default sort type
            return DalteRioSortType.CREATED_AT;
        }
    }
    /**
     * Builds a fresh ArrayList on each call, so callers such as loadItems may remove from it
     * without touching the source list.
     */
    ArrayList filterItems(List orderTemplateItems)
    {
        return (ArrayList) orderTemplateItems.stream().filter(new SelectedTemplatePredicate2()).collect(Collectors.toCollection(ArrayList::new));
    }
}
