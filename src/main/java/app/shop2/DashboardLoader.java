/*
 * Assembles the dashboard list as one RxJava stream. Raw responses get the app expiration prompt,
 * then item data when logged in, are converted to display items, get a greeting at index 0 and an
 * optional chat bot item at index 2, and are finally combined with the branch event loader's
 * optional item, placed at index 3 or 2. Each step changes the same mutable list in place and
 * passes it on.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.DashboardConverter;
import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.services.DashboardService;

import java.util.Optional;

import java.util.List;

public class DashboardLoader {
    private final DashboardService dashboardService;
    private final DashboardConverter itemConverter;
    private final DashboardLoader2 itemDataLoader;
    private final AppExpirationFilter appExpirationFilter;
    private final GreetingProvider greetingProvider;
    private final ChatBotDashboardProvider chatBotItemProvider;
    private final BranchEventLoader branchEventLoader;

    public DashboardLoader(DashboardService dashboardService, DashboardConverter itemConverter, DashboardLoader2 itemDataLoader, AppExpirationFilter appExpirationFilter, GreetingProvider greetingProvider, ChatBotDashboardProvider chatBotItemProvider, BranchEventLoader branchEventLoader) {
        this.dashboardService = dashboardService;
        this.itemConverter = itemConverter;
        this.itemDataLoader = itemDataLoader;
        this.appExpirationFilter = appExpirationFilter;
        this.greetingProvider = greetingProvider;
        this.chatBotItemProvider = chatBotItemProvider;
        this.branchEventLoader = branchEventLoader;
    }

    public static boolean isChatBotItem(DashboardDisplayItem item) {
        return hasChatBotId(item);
    }

    /**
     * Logged-out users skip itemDataLoader and the raw responses pass through unchanged.
     */
    private ObservableSource loadItemData(boolean isLoggedIn, List<GetDashboardResponse> dashboard) {
        if (isLoggedIn) {
            return this.itemDataLoader.load(dashboard);
        }

        return Observable.just(dashboard);
    }

    /**
     * A view type 5 item at index 0 is replaced by the new greeting, otherwise the greeting is
     * inserted in front, so a list that already starts with one keeps a single greeting.
     */
    private List addFixedItems(List<DashboardDisplayItem> items) {
        return setOrInsertItem(this.greetingProvider.createGreeting(), 5, 0, items);
    }

    /**
     * Adds the chat bot item at index 2 only when present and not already contained per equals;
     * the list needs at least two items, since add at index 2 on a shorter list throws
     * IndexOutOfBoundsException.
     */
    private static List insertOptionalItem(List<DashboardDisplayItem> items, Optional optionalItem) {
        if (optionalItem.isPresent() && !items.contains((DashboardDisplayItem) optionalItem.get())) {
            items.add(2, (DashboardDisplayItem) optionalItem.get());
        }
        return items;
    }

    /**
     * combineLatest with a one-item Observable re-runs insertOptionalItem on the same list each
     * time the chat bot provider emits, which is why the contains check guards against duplicates.
     */
    private ObservableSource mergeWithOptionalItem(List<DashboardDisplayItem> dashboard) {
        return Observable.combineLatest(Observable.just(dashboard),
                this.chatBotItemProvider.loadChatBotItem(),
                (list, optionalItem) -> insertOptionalItem(list, (Optional) optionalItem));
    }

    private static boolean hasChatBotId(DashboardDisplayItem displayItem) {
        return "chatBot".equals(displayItem.getViewIdentifier());
    }

    private List placeOptionalItem(List items, Optional optionalItem) {
        // With a chat bot item present the branch event item goes to index 3 instead of 2, so it
        // lands after a chat bot item placed at 2.
        int position = items.stream().anyMatch(new ChatBotItemPredicate()) ? 3 : 2;

        if (!optionalItem.isPresent()) {
            return items;
        }

        return setOrInsertItem((DashboardDisplayItem)optionalItem.get(), 6, position, items);
    }

    /**
     * Replaces the element at index when it has the same view type, otherwise inserts there and
     * shifts later items; for example size 3, index 2 with type 6 at 2 gives set, size stays 3,
     * while any other type gives add, size 4. An index above the size makes add throw.
     */
    private List setOrInsertItem(DashboardDisplayItem item, int viewType, int index, List<DashboardDisplayItem> items) {
        if (items.size() > index && items.get(index).getViewType() == viewType) {
            items.set(index, item);
        } else {
            items.add(index, item);
        }
        
        return items;
    }

    /**
     * combineLatest re-runs placeOptionalItem on the latest list whenever either source emits;
     * because a type 6 item at the target slot is replaced, repeated branch events do not pile up
     * there.
     */
    public Observable loadDashboard(final boolean isLoggedIn) {
        return Observable.combineLatest(
                this.dashboardService.loadDashboard()
                .map(given0 -> appExpirationFilter.addExpirationItem((List) given0))
                .flatMap(responses -> loadItemData(isLoggedIn, (List<GetDashboardResponse>) responses))
                .map(this.itemConverter)
                .map(items -> addFixedItems((List<DashboardDisplayItem>) items))
                .flatMap(items -> mergeWithOptionalItem((List<DashboardDisplayItem>) items)),
                this.branchEventLoader.loadBranchEvents(),
                (items, optionalItem) -> placeOptionalItem((List) items, (Optional) optionalItem));
    }
}
