/*
 * Builds the optional branch-event group for the dashboard from the logged-in user's plant.
 * loadBranchEvents resolves the company and plant ids, requests the event list and converts it to
 * display items. It wraps a non-empty result in a BranchEventGroup whose header text is localized.
 * Every stream it returns emits Optional.empty() first, so a subscriber can render before the
 * request finishes. Errors become an empty list and therefore end as Optional.empty() as well.
 */
package app.shop2;

import app.support.FormFields;
import app.support.LocalizedStrings;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.BranchEventConverter;
import com.torlera.core.models.views.BranchEventItem;
import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;

import java.util.Optional;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class BranchEventLoader {

    /**
     * The events request goes through this service, and the other three fields supply ids, login
     * state and item conversion.
     */
    private final OrderService branchEventService;
    private final ConfigService configService;
    private final LoginService loginService;
    private final BranchEventConverter itemConverter;

    public BranchEventLoader(ConfigService configService, OrderService branchEventService, LoginService loginService, BranchEventConverter itemConverter) {
        this.configService = configService;
        this.branchEventService = branchEventService;
        this.loginService = loginService;
        this.itemConverter = itemConverter;
    }

    /**
     * Logged out, or no "PlantId" field in the subsidiary address: both return
     * Observable.just(Optional.empty()) before any request, the same value used when nothing else is
     * produced.
     */
    public Observable loadBranchEvents() {
        if (!loginService.isLoggedIn())
            return Observable.just(Optional.empty());
        // The company id always comes from the default company config. Only the plant id depends
        // on the logged-in user.
        String companyID = configService.getDefaultCompanyConfig().getCompanyID();
        // The plant id is read from the form field named "PlantId" of the subsidiary address in
        // the stored login response.
        String plantID = FormFields.findFieldValue(loginService.getLoginResponse().getSubsidiary().getAddress(), "PlantId");
        // With a plant id, the chain runs request, then error-to-empty-list, then conversion, then
        // grouping. startWith puts Optional.empty() ahead of the request's value, so subscribers
        // get two emissions: empty, then empty or a group.
        if (plantID == null) {
            return Observable.just(Optional.empty());
        } else return ((Observable<List>) branchEventService.getPaymentUrlForOrder(companyID, plantID))
                .onErrorReturn(BranchEventLoader::emptyListOnError)
                .map(this::convertItems)
                .map(events -> buildGroupIfNotEmpty(plantID, events))
                .startWith(Observable.just(Optional.empty()));
    }

    /**
     * The second argument to the converter is always null here.
     */
    private List convertItems(List branchEvents) {
        return itemConverter.convert(branchEvents, null);
    }

    /**
     * A failed request is turned into an empty list rather than an error. buildGroupIfNotEmpty
     * then maps it to Optional.empty(), so the subscriber never sees the failure.
     */
    private static List emptyListOnError(Throwable ignore) {
        return new ArrayList();
    }

    /**
     * Both a null list and an empty list give Optional.empty(). Only a list with at least one item
     * becomes a group, which createBranchEventGroup relies on when it reads index 0.
     */
    private Optional buildGroupIfNotEmpty(String plantId, List displayItems) {
        if (displayItems == null || displayItems.isEmpty()) {
            return Optional.empty();
        } else return Optional.of(createBranchEventGroup(displayItems, plantId));
    }

    private DashboardDisplayItem.BranchEventGroup createBranchEventGroup(List branchEvents, String plantId) {
        // The header uses the branch name of the first item only, and the cast assumes the
        // converter produced BranchEventItem objects.
        String branchName = ((BranchEventItem) branchEvents.get(0)).getBranchName();
        String title = LocalizedStrings.translate("branch_event_in");
        // MessageFormat substitutes the branch name for the {0} placeholder in the translated
        // title, if the title contains one.
        title = MessageFormat.format(title, branchName);
        String linkLabel = LocalizedStrings.translate("branch_event_link_label");
        DashboardDisplayItem.BranchEventGroup group = new DashboardDisplayItem.BranchEventGroup();
        group.setPlant(plantId);
        group.setViewType(6);
        group.setHeaderTitle(title);
        group.setHeaderLinkLabel(linkLabel);
        group.setBranchEvents(branchEvents);
        // List.hashCode is defined by the elements, so two groups with equal event lists get the
        // same view identifier.
        group.setViewIdentifier(String.valueOf(branchEvents.hashCode()));
        return group;
    }
}
