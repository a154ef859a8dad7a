/*
 * Drives a checkout screen by keeping the order choices in a preferences store, asking a view to
 * render them, and allowing the final step only after a chain of validations. start loads payment
 * methods and delivery options together once per load cycle. onPaymentMethodsLoaded then checks
 * the stored delivery and payment selections against the server lists and redraws the page through
 * buildCheckoutInfo. User callbacks such as onItemClicked, onItemChosen and the text-entry
 * handlers update preferences, renew the order token, and then either redraw or rerun start.
 * Uploading, removing and listing the cart's BASKET attachments go through the upload service, and
 * every asynchronous call is added to one CompositeDisposable that pause clears and destroy
 * disposes. init must run first to register on the event bus and seed the selections; destroy
 * unregisters.
 */
package com.torlera.core.presenters;

import app.contract.ProfileView3;
import app.exception.ArticlesUnavailableException;
import app.exception.FileSizeExceededException;
import app.exception.InvalidFileTypeException;
import app.exception.NoBranchException;
import app.exception.NoBranchesException;
import app.exception.InstantException;
import app.exception.TotalFileSizeExceededException;
import app.exception.UnknownDeliveryTypeException;
import app.exception.WeekendException;
import app.support.AttachmentUploadChecker;
import app.support.CartTotals;
import app.support.ContactPointMapper;
import app.support.CostUnitSelector;
import app.support.CostUnitUtils;
import app.support.EventBus2;
import app.support.FlagStore;
import app.support.FormFields;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.OrderNumberRules;
import app.support.Tuple;
import app.tracking.SecureStorage;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.torlera.core.helpers.converters.ByteFormatter;
import com.torlera.core.helpers.converters.CheckoutDisplayItemConverter;
import com.torlera.core.helpers.converters.StringListToDisplayItemConverter;
import com.torlera.core.helpers.converters.UnloadingPointConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.CheckoutInfo;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetDeliveryOptionsResponse;
import com.torlera.core.models.services.GetPaymentMethodsResponse;
import com.torlera.core.models.services.GetUploadedFilesResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.RemoveUploadedFileResponse;
import com.torlera.core.models.services.UploadFilesResponse;
import com.torlera.core.models.services.helpers.RemoteAddress;
import com.torlera.core.models.usecases.GetCostUnitSelectionParams;
import com.torlera.core.models.usecases.GetCostUnitSelectionResult;
import com.torlera.core.models.usecases.GetSameDayInfoResult;
import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.models.views.DialogText;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FileChooserData;
import com.torlera.core.models.views.FileDisplayItem;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.PaymentService;
import com.torlera.core.services.ServerTimeSource;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.SiteLoader;
import com.torlera.core.services.UploadService;

import shop2.PredicateFactory;

import startup.StartupType;

import validation.BranchHoursCalculator;

import org.joda.time.DateTime;

import io.reactivex.schedulers.Schedulers;
import org.joda.time.format.DateTimeFormat;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Presenter implementation for the checkout flow.
 * <p>
 * This class is responsible for:
 * <ul>
 *     <li>Loading and displaying payment and delivery options</li>
 *     <li>Handling user interactions in the checkout screen</li>
 *     <li>Managing uploaded files (attachments)</li>
 *     <li>Validating user input (e.g. order text, e-mail address, phone number)</li>
 * </ul>
 */
public class CheckoutPresenter implements CheckoutContract {

    /**
     * Shared by every error handler below; each failure is logged at SEVERE together with its
     * throwable.
     */
    private static final Logger LOG = Logger.getLogger(CheckoutPresenter.class.getName());

    /**
     * Receives every UI update; the presenter never reads state back from it, so all checkout
     * state lives in preferences, flags and the fields below.
     */
    private final ProfileView3 view;

    private final CheckoutService addressService;
    private final LoginService userService;
    private final ServerTimeSource timeProvider;
    private final ShoppingCartService2 cartService;
    private final ConfigService configService;
    private final ShoppingCartService analytics;
    private final SiteLoader addressFieldsSource;
    private final PaymentService fieldListSource;
    private final UploadService fileUploadService;
    private final SecureStorage preferences;
    private final CheckoutDisplayItemConverter checkoutInfoMapper;
    private final UnloadingPointConverter unloadingPointMapper;
    private final StringListToDisplayItemConverter receivingPointMapper;
    private final ContactPointMapper deliveryPaymentKeys;
    private final BranchHoursCalculator compatibilityChecker;
    private final CostUnitSelector checkoutSession;
    private final PredicateFactory sameDayService;
    private final app.shop2.CostUnitSelector costUnitService;
    /**
     * Holds the named flags ALREADY_LOADED, SHIPPING_ADDRESS_SELECTED and PHONE_NUMBER_ENTERED,
     * which carry state across start, event-bus callbacks and onContinueClicked.
     */
    private final FlagStore flags;
    private final AttachmentUploadChecker uploadPermissions;

    /**
     * Manages subscriptions for reactive operations.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Current selections, mirrored into preferences whenever they change. restorePaymentType and
     * ensureValidDeliveryType overwrite them from the server lists, and buildCheckoutInfo and
     * onContinueClicked read these fields directly rather than preferences.
     */
    private String selectedPaymentMethod;
    private String selectedAdditionalPaymentInfo;
    private String selectedDeliveryType;

    /**
     * Stay null until the zipped load in loadPaymentAndDeliveryOptions delivers them. start nulls
     * both to force a reload, and pause reads their nullness to detect a load that never finished.
     */
    private GetPaymentMethodsResponse paymentMethodsResponse;
    private GetDeliveryOptionsResponse deliveryOptionsResponse;
    /**
     * Set only by onUploadedFilesLoaded; while it is null, onContinueClicked treats it like an
     * empty list when uploads are mandatory.
     */
    private GetUploadedFilesResponse uploadedFilesResponse;

    /**
     * Serializes the same-day timeframe and transfer objects into JSON strings for preferences and
     * for the branch picker.
     */
    private final Gson gson = new Gson();

    /**
     * Constructs a new {@code CheckoutPresenter} with all required dependencies.
     *
     * @param view                    reference to the checkout view
     * @param addressService          service for retrieving shipping addresses
     */
    public CheckoutPresenter(
            ProfileView3 view
            , CheckoutService addressService
            , LoginService userService
            , ServerTimeSource timeProvider
            , ShoppingCartService2 cartService
            , ConfigService configService
            , ShoppingCartService analytics
            , SiteLoader addressFieldsSource
            , PaymentService fieldListSource
            , UploadService fileUploadService
            , SecureStorage preferences
            , CheckoutDisplayItemConverter checkoutInfoMapper
            , UnloadingPointConverter unloadingPointMapper
            , StringListToDisplayItemConverter receivingPointMapper
            , ContactPointMapper deliveryPaymentKeys
            , BranchHoursCalculator compatibilityChecker
            , CostUnitSelector checkoutSession
            , app.shop2.CostUnitSelector costUnitService
            , PredicateFactory sameDayService
            , FlagStore flags
            , AttachmentUploadChecker uploadPermissions
    ) {
        // Only stores the collaborators; no request or subscription starts until init and start
        // are called.
        this.view = view;

        this.addressService = addressService;
        this.userService = userService;
        this.timeProvider = timeProvider;
        this.cartService = cartService;
        this.configService = configService;
        this.analytics = analytics;
        this.addressFieldsSource = addressFieldsSource;
        this.fieldListSource = fieldListSource;
        this.fileUploadService = fileUploadService;
        this.preferences = preferences;
        this.checkoutInfoMapper = checkoutInfoMapper;
        this.unloadingPointMapper = unloadingPointMapper;
        this.receivingPointMapper = receivingPointMapper;
        this.deliveryPaymentKeys = deliveryPaymentKeys;
        this.compatibilityChecker = compatibilityChecker;
        this.checkoutSession = checkoutSession;
        this.costUnitService = costUnitService;
        this.sameDayService = sameDayService;
        this.flags = flags;
        this.uploadPermissions = uploadPermissions;
    }
    
    /**
     * Builds one list row per additional selection value of the method: the value becomes the
     * title, its key becomes identifier1 and the method id becomes identifier2. A map with two
     * entries therefore yields two rows that both carry the same method id.
     */
    private void showAdditionalSelectionDialog(GetPaymentMethodsResponse.PaymentMethod method) {
        List<DisplayItem> displayItems = new ArrayList<>();
        for (Map.Entry<String, String> entry : method.getAdditionalSelectionValues().entrySet()) {
            displayItems.add(new DisplayItem()
                    .setTitle(entry.getValue())
                    .setIdentifier1(entry.getKey())
                    .setIdentifier2(method.getId()));
        }

        // The tag payment_type_additional_info routes the user's pick back to onItemChosen, which
        // stores the key and then selects the method found in identifier2.
        view.showTags(
                LocalizedStrings.translate("select_ideal_bank")
                , displayItems
                , LocalizedStrings.translate("STR_Cancel")
                , "payment_type_additional_info"
        );
    }

    /**
     * Extracts the AttachmentUpload configuration for basket files.
     *
     * @return AttachmentUpload configuration or null if not available
     */
    private ConfigResponse.AttachmentUpload getBasketAttachmentUpload() {
        // Reads the attachment limits from the default company configuration. onSecondaryAction,
        // getAllowedFileTypes and getFileUploadErrorMessage all rely on this lookup and fall back
        // when it yields null.
        Map<String, ConfigResponse.AttachmentUpload> uploads = configService.getDefaultCompanyConfig().getAttachmentUploads();
        
        // Returns null both when the map is absent and when it has no BASKET entry, so callers
        // need only one null check.
        if (uploads != null && uploads.containsKey("BASKET")) {
            return uploads.get("BASKET");
        }
        return null;
    }

    @Override
    public void onItemCleared() {
        // Stores null as the delivery date, the same default the date reads in this class use for
        // "no date", so the page and onContinueClicked's date check see no date after the redraw.
        preferences.put("preferences_delivery_date", null);
        view.showLinks(buildCheckoutInfo());
    }

    @Override
    public void onFileSelected(FileDisplayItem item) {
        // MessageFormat inserts the file name into the translated delete message, so the user sees
        // which file will be removed.
        DialogText dialogText = new DialogText(
                LocalizedStrings.translate("checkout_file_upload_delete_title")
                , MessageFormat.format(
                        LocalizedStrings.translate("checkout_file_upload_delete_message")
                        , item.getFileName())
                , LocalizedStrings.translate("STR_Approve")
                , LocalizedStrings.translate("STR_Cancel"));

        // Removal runs only from the approve callback; cancelling leaves the file and the list
        // untouched.
        view.showDialogWithCallback(dialogText, () -> {
            removeFileItem(item);
        });
    }

    /**
     * Starts an asynchronous cost unit lookup for the given type. onItemClicked passes null for
     * the first step, and onChoiceSelected passes a concrete type when the user drills into a
     * COST_UNIT_LIST entry. The current stored cost center is sent as the current value.
     */
    private void requestCostUnitSelection(String selectedCostUnitType) {
        // Shows the wait text; both result handlers, showCostUnitDialog and onCostUnitError, call
        // hideEditor as their first step.
        view.showEmail(LocalizedStrings.translate("applications_garneto_please_wait"));

        // read user preferences
        String costUnit = preferences.get("preferences_cost_center", "");

        // init cost unit selection request
        GetCostUnitSelectionParams costUnitSelectionParams = new GetCostUnitSelectionParams()
                .setCurrentValue(costUnit)
                .setSelectedCostUnitType(selectedCostUnitType)
                .setSourceType(GetCostUnitSelectionParams.SourceType.HEAD);

        // request cost unit information
        subscriptions.add(((io.reactivex.Observable<GetCostUnitSelectionResult>) costUnitService.selectCostUnit(costUnitSelectionParams))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::showCostUnitDialog, this::onCostUnitError));
    }

    @Override
    public void onTextConfirmed(String shippingMethod, String shippingMethodId) {
        // Saves the entered cost unit text for the checkout flow, which also renews the order
        // token, and then redraws. Both arguments go to startCheckoutSession in the same order.
        startCheckoutSession(shippingMethod, shippingMethodId);
        view.showLinks(buildCheckoutInfo());
    }

    /**
     * Result handler of requestCostUnitSelection, running on the main thread. TEXT_INPUT opens a
     * text entry prefilled with the default value; every other input type opens a list of options.
     * Both carry the cost unit type so the answer can be routed back.
     */
    void showCostUnitDialog(GetCostUnitSelectionResult costUnitSelectionResult) {
        // update view
        view.hideEditor();

        // call correct dialog
        if (costUnitSelectionResult.getInputType() == GetCostUnitSelectionResult.InputType.TEXT_INPUT) {
            view.showContactInfo(costUnitSelectionResult.getTitle(),
                    costUnitSelectionResult.getDefaultValue(),
                    costUnitSelectionResult.getCostUnitType()
            );

        } else {
            view.showSection(costUnitSelectionResult.getTitle(),
                    costUnitSelectionResult.getListOptions(),
                    costUnitSelectionResult.getCostUnitType()
            );
        }
    }

    /**
     * Stores the cost unit selection for the checkout flow and renews the order token.
     */
    private void startCheckoutSession(String shippingMethod, String orderType) {
        // Persists the pair under the CHECKOUT flow. init and start call applyFromAddress and
        // applyDefault with the same flow key.
        checkoutSession.save(
                CostUnitSelector.Flow.CHECKOUT,
                shippingMethod,
                orderType);

        // A new random token is written whenever checkout data changes, here and in most other
        // input handlers.
        preferences.put("preferences_order_token", UUID.randomUUID().toString());
    }

    @Override
    public void onItemChosen(DisplayItem displayItem, String function) {
        // The function tag is the one this class passed to view.showTags. unloading_point and
        // payment_type_additional_info are matched explicitly; the only other tag used is
        // receiving_point, which falls to the last branch.
        if ("unloading_point".equals(function)) {
            // check if there are different unloading point data
            String oldUnloadingPoint = preferences.get("preferences_unloading_point", "");
            // Receiving points belong to an unloading point (see the receiving_point case in
            // onItemClicked). Picking a different unloading point therefore clears the stored
            // receiving point, while picking the same one again keeps it.
            if (!oldUnloadingPoint.equals(displayItem.getTitle())) {
                // reset receiving point
                preferences.put("preferences_receiving_point", "");
            }

            preferences.put("preferences_unloading_point", displayItem.getTitle());
            preferences.put("preferences_order_token", UUID.randomUUID().toString());
        } else if ("payment_type_additional_info".equals(function)) {
            selectedAdditionalPaymentInfo = displayItem.getIdentifier1();
            preferences.put("preferences_checkout_payment_additional_info", selectedAdditionalPaymentInfo);
            // selectPaymentType already calls start, so this branch returns early to avoid a
            // second restart.
            selectPaymentType(displayItem.getIdentifier2());
            return;
        } else {
            preferences.put("preferences_receiving_point", displayItem.getTitle());
            preferences.put("preferences_order_token", UUID.randomUUID().toString());
        }

        // Rerunning start redraws the page with the new value and reloads the file list. Options
        // are loaded again only if an address change is pending.
        start(); // restart checkout process
    }

    @Override
    public void onSecondaryAction() {
        // Shows a hint built from the basket upload limits; without a BASKET configuration,
        // nothing is shown.
        ConfigResponse.AttachmentUpload attachmentUpload = getBasketAttachmentUpload();
        if (attachmentUpload == null) return;

        // Both limits are formatted in binary units with zero decimals before they are inserted
        // into the hint.
        String maxFileSize = ByteFormatter.formatBytes(attachmentUpload.getMaxFileBytes(), 
                ByteFormatter.ByteUnit.BINARY, 0);
        String maxTotalFileSize = ByteFormatter.formatBytes(attachmentUpload.getMaxTotalBytes(), 
                ByteFormatter.ByteUnit.BINARY, 0);
        // Joins the allowed types with commas and uppercases the result, so a list of pdf and jpg
        // becomes PDF, JPG.
        String supportedTypes = String.join(", ", getAllowedFileTypes()).toUpperCase();

        String hintText = MessageFormat.format(
                LocalizedStrings.translate("checkout_lpo_upload_hint")
                , supportedTypes, maxFileSize, maxTotalFileSize);
        view.showName(LocalizedStrings.translate("general_hint"), hintText);
    }

    @Override
    public void init() {
        // register presenter
        EventBus2.getInstance().register(this);

        // save delivery type into preferences
        preferences.put("preferences_checkout_delivery_type", selectedDeliveryType);

        // fall back to the default selection if none could be applied
        if (!checkoutSession.applyFromAddress(CostUnitSelector.Flow.CHECKOUT)) {
            // applyFromAddress reports whether it applied a selection. The default is applied only
            // when it did not, so a selection derived from the address takes precedence.
            checkoutSession.applyDefault(CostUnitSelector.Flow.CHECKOUT);
        }

        // Seeds the route id from the login settings when none is stored. buildCheckoutInfo can
        // then show it, and a mandatory route id check can pass without user input.
        ensureDefaultRouteId();
    }

    @Override
    public void start() {
        // track screen
        analytics.addArticles("Checkout");

        // ALREADY_LOADED separates the first start of a load cycle from later ones. It is set
        // before loading begins, and pause clears it again only when neither response arrived.
        if (!flags.isFlagSet("ALREADY_LOADED")) {
            flags.setFlag("ALREADY_LOADED");
            // initial start: show the page before the options are loaded
            view.showHistoryItems(buildCheckoutInfo());

            // fetch basic data
            loadPaymentAndDeliveryOptions();
        } else {
            // consumeFlag reports the flag that onDeliveryAddressSelected set from the event bus.
            // When it is reported, the selection is reapplied from the new address and both option
            // lists are fetched again, because delivery options are requested with the address
            // fields.
            if (flags.consumeFlag("SHIPPING_ADDRESS_SELECTED", true)) {
                checkoutSession.applyFromAddress(CostUnitSelector.Flow.CHECKOUT);

                // clear loaded options before reloading them
                deliveryOptionsResponse = null;
                // Nulling both responses before the reload also lets pause treat the reload as
                // unfinished if the screen is left early.
                paymentMethodsResponse = null;

                loadPaymentAndDeliveryOptions();
            }

            // Redraws at once with whatever is loaded; if a reload started above,
            // onPaymentMethodsLoaded redraws again when it finishes.
            view.showLinks(buildCheckoutInfo());
        }

        // The attachment list is fetched on every start, including restarts caused by selection
        // changes.
        loadUploadedFiles();
    }

    /**
     * Called from onItemClicked with the row's identifier and price. Stores the type and its cost
     * (Double.toString turns 4.5 into 4.5 and 0 into 0.0), renews the order token, sends the
     * mapped key to tracking, and restarts.
     */
    public void selectDeliveryType(String shippingMethod, double deliveryCost) {
        selectedDeliveryType = shippingMethod;

        preferences.put("preferences_checkout_delivery_type", shippingMethod);
        preferences.put("preferences_checkout_delivery_cost", Double.toString(deliveryCost));
        preferences.put("preferences_order_token", UUID.randomUUID().toString());

        // track delivery type
        String deliveryType = deliveryPaymentKeys.mapDeliveryType(shippingMethod);
        analytics.trackChangeDeliveryMethod(deliveryType);
        
        // ensureValidDeliveryType runs only after a load, so a type chosen here is checked for
        // availability and compatibility later, in onContinueClicked.
        start(); // restart checkout process
    }

    /**
     * Counterpart of selectDeliveryType for payment methods. The additional payment info is left
     * unchanged, so a value chosen for one method stays stored until it is replaced.
     */
    public void selectPaymentType(String method) {
        selectedPaymentMethod = method;

        preferences.put("preferences_checkout_payment_type", method);
        preferences.put("preferences_order_token", UUID.randomUUID().toString());

        // track payment type
        String paymentType = deliveryPaymentKeys.mapPaymentType(method);
        analytics.trackChangePaymentMethod(paymentType);

        start(); // restart checkout process
    }

    @Override
    public void onNameEntered(String phoneNumber) {
        // Runs before validation, so it applies on both the valid path and the empty path.
        view.hideSaving();

        // validity checks
        if (!phoneNumber.trim().isEmpty()) {
            // remember new number if no empty string is provided
            preferences.put("preferences_phone_number", phoneNumber);
            // Renewing the token marks the changed contact data, as with the other stored inputs.
            preferences.put("preferences_order_token", UUID.randomUUID().toString());

            // set flag and proceed
            flags.setFlag("PHONE_NUMBER_ENTERED");
            // The flag set just before lets onContinueClicked pass its phone number check.
            // onContinueClicked clears the flag right after that check, so each continue needs a
            // fresh entry when the delivery type demands a number.
            onContinueClicked();
        } else {
            // Only the trimmed value is tested for emptiness: two spaces reopen the entry with the
            // error, while a value with surrounding spaces is stored untrimmed.
            view.showSocial(LocalizedStrings.translate("error_missing_phone_title")
                    , LocalizedStrings.translate("error_ordertype_missing_phone_message")
                    , phoneNumber);
        }
    }

    @Override
    public void onPrimaryAction() {
        // The chooser receives the allowed basket file types, which is an empty list when no
        // BASKET upload configuration exists.
        FileChooserData data = new FileChooserData()
                .setSourceChooserTitle(LocalizedStrings.translate("file_upload_source_chooser_title"))
                .setSourceChooserDescription(LocalizedStrings.translate("file_upload_source_chooser_description"))
                .setSourceGallery(LocalizedStrings.translate("file_upload_source_gallery"))
                .setSourceDocuments(LocalizedStrings.translate("documents_activity_title"))
                .setSupportedTypes(getAllowedFileTypes());

        view.showFileChooser(data);
    }

    /**
     * Returns the list obtained from the BASKET configuration when one exists, and otherwise the
     * new empty list.
     */
    private List<String> getAllowedFileTypes() {
        List<String> allowedFileTypes = new ArrayList<>();
        
        ConfigResponse.AttachmentUpload attachmentUpload = getBasketAttachmentUpload();
        if (attachmentUpload != null) {
            allowedFileTypes = attachmentUpload.getAllowedFileTypes();
        }
        
        return allowedFileTypes;
    }

    @Override
    public void pause() {
        // options still loading: let the next start load them again
        if (paymentMethodsResponse == null && deliveryOptionsResponse == null) {
            // When either response arrived, including a response set by
            // onDeliveryPaymentLoadError, the flag stays set and the next start only redraws.
            flags.clearFlag("ALREADY_LOADED");
        }

        // unsubscribe all listeners
        subscriptions.clear();
    }

    @Override
    public void destroy() {
        // Unregisters before disposing. After dispose, the CompositeDisposable disposes any later
        // additions immediately, so requests started by a later call are cancelled at once.
        EventBus2.getInstance().unregister(this);

        // unsubscribe all listeners
        subscriptions.dispose();
    }

    /**
     * Guava's event bus delivers this after init has registered the presenter. It only sets a
     * flag; the reload itself happens on the next start.
     */
    @Subscribe
    public void onDeliveryAddressSelected(BusEvents.CheckoutDeliveryAddressSelectedEvent event) {
        flags.setFlag("SHIPPING_ADDRESS_SELECTED");
    }

    @Override
    public void onTextEntered(String customerOrderno) {
        // set order number
        preferences.put("preferences_customer_order_no", customerOrderno);
        // The number is stored as given; the length limit from parseOrderNumberLimit is handed to
        // the input dialog opened in onItemClicked.
        preferences.put("preferences_order_token", UUID.randomUUID().toString());

        view.showNoProfile();
        view.showLinks(buildCheckoutInfo());
    }

    @Override
    public void onReferenceEntered(String routeId) {
        // Trims before storing, so an entry of only spaces becomes empty and then fails the
        // mandatory route id check in onContinueClicked.
        preferences.put("preferences_route_id", routeId.trim());
        view.showLinks(buildCheckoutInfo());
    }

    @Override
    public void onOrderTextEntered(String orderText) {
        // More than 160 characters is rejected and nothing is stored; a text of exactly 160
        // characters is accepted.
        if (orderText.length() > 160) {
            view.showHeadline(LocalizedStrings.translate("STR_Ordertext_NotValid_Text"));
        } else {
            preferences.put("preferences_order_text", orderText);
            preferences.put("preferences_order_token", UUID.randomUUID().toString());

            view.hidePhoto();
            view.showLinks(buildCheckoutInfo());
        }
    }

    @Override
    public void onDateSelected(String deliveryDate) {
        // Stores the picked date string unchanged; onItemClicked reopens the picker with it.
        preferences.put("preferences_delivery_date", deliveryDate);
        view.showLinks(buildCheckoutInfo());
    }

    @Override
    public void onEmailEntered(String emailAddress) {
        // check if mail address is valid;
        // allow empty string
        Pattern pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        if (!emailAddress.isEmpty() && !pattern.matcher(emailAddress).find()) {
            view.showSubtitle(LocalizedStrings.translate("STR_Email_NotValid_Text"));
        } else {
            preferences.put("preferences_order_confirmation", emailAddress);
            preferences.put("preferences_order_token", UUID.randomUUID().toString());

            // set order confirmation e-mail address
            view.showEditor();
            view.showLinks(buildCheckoutInfo());
        }
    }

    @Override
    public void onItemClicked(CheckoutDisplayItem item) {
        // Routes a tap on a checkout row by its identifier; a null identifier makes the string
        // switch throw NullPointerException. Unknown identifiers reach the default case and do
        // nothing.
        String identifier = item.getIdentifier();
        switch (identifier) {
            case "shipping_address":
                // just show address view
                view.showShippingAddressSelection();
            break;
            // The dialog is prefilled with the stored number and receives the configured length
            // limit, or -1 when no usable limit is configured.
            case "order_no":
                // update customer order number
                view.showPhoto(
                        LocalizedStrings.translate("cart_change_orderno_dlg")
                        , preferences.get("preferences_customer_order_no", "")
                        , parseOrderNumberLimit()
                );
            break;
            case "order_text":
                // update order text
                view.showBio(preferences.get("preferences_order_text", ""));
            break;
            case "order_confirmation":
                // update order confirmation e-mail address
                view.showStatusText(preferences.get("preferences_order_confirmation", ""));
            break;
            // No error text is passed here; onContinueClicked opens the same dialog with an error
            // text when a mandatory route id is missing.
            case "route_id":
                // update route id
                view.showAvatar(
                        LocalizedStrings.translate("checkout_route_id")
                        , null
                        , preferences.get("preferences_route_id", "")
                        , 46
                );
            break;
            case "delivery_date":
                // update delivery date
                String oldDeliveryDate = preferences.get("preferences_delivery_date", null);
                DateTime now = timeProvider.currentTime();
                long ts = now.getMillis();

                // Without a stored date, today's date from the server clock is shown in yyyy-MM-dd
                // form. The server time in milliseconds is passed in both cases.
                if (oldDeliveryDate == null) {
                    // show a valid date, if not restored from preferences
                    oldDeliveryDate = now.toString(DateTimeFormat.forPattern("yyyy-MM-dd"));
                }

                view.showTimestamp(oldDeliveryDate, ts);
            break;
            // Passing null starts the first cost unit step without a preselected type.
            case "cost_unit":
                // update cost unit
                requestCostUnitSelection(null);
            break;
            case "unloading_point":
                LoginResponse loginResponse = userService.getLoginResponse();

                // init data for unloading point selection
                List<DisplayItem> unloadingPointItems = unloadingPointMapper.toDisplayItems(loginResponse.getSettings().getUnloadingPointSettings());

                view.showTags(
                        LocalizedStrings.translate("unloading_point")
                        , unloadingPointItems
                        , LocalizedStrings.translate("STR_Cancel")
                        , "unloading_point"
                );
            break;
            case "receiving_point":
                // pre-select current unloading point
                String selectedUnloadingPoint = preferences.get("preferences_unloading_point", "");
                List<String> receivingPoints = null;

                // init data for receiving point selection
                loginResponse = userService.getLoginResponse();

                // load receiving points
                List<LoginResponse.UnloadingPoint> unloadingPoints = loginResponse.getSettings().getUnloadingPointSettings().getUnloadingPoints();
                // Matches the stored unloading point by name. With several equal names the last
                // match wins, and with no match the list stays null.
                for (LoginResponse.UnloadingPoint unloadingPoint : unloadingPoints) {
                    if (unloadingPoint.getName().equals(selectedUnloadingPoint)) {
                        receivingPoints = unloadingPoint.getReceivingPoints();
                    }
                }

                // receivingPoints stays null when no unloading point is stored or none matched, so
                // the tap then has no effect.
                if (receivingPoints != null) {
                    List<DisplayItem> receivingPointItems = receivingPointMapper.convert(receivingPoints);

                    view.showTags(
                            LocalizedStrings.translate("receiving_point")
                            , receivingPointItems
                            , LocalizedStrings.translate("STR_Cancel")
                            , "receiving_point"
                    );
                }
            break;
            case "paymentTypeComputopPaygateEuropeIDEAL":
                // A tap on the method that is already selected, or any tap while no additional
                // value is stored, opens the value list built from the loaded payment methods.
                // Otherwise the method is selected with the value stored earlier.
                if (selectedPaymentMethod.equals(item.getIdentifier()) || selectedAdditionalPaymentInfo == null || selectedAdditionalPaymentInfo.isEmpty()) {
                    for (GetPaymentMethodsResponse.PaymentMethod method : paymentMethodsResponse.getMethods()) {
                        if ("paymentTypeComputopPaygateEuropeIDEAL".equals(method.getId())) {
                            showAdditionalSelectionDialog(method);
                        }
                    }
                } else {
                    selectPaymentType(item.getIdentifier());
                }
            break;
            // Each delivery identifier in this group selects that type together with the row's
            // price.
            case "DEFAULT":
            case "DEFAULT_APPROVAL":
            case "EXPRESS":
            case "CAC":
            case "S24":
            case "SADA":
            case "CAC_APPROVAL":
            case "BRANCH_OFFICE":
            case "BuyBox":
                selectDeliveryType(item.getIdentifier(), item.getPrice());
            break;
            // Payment identifiers in this group have no value list here and select the method
            // directly.
            case "paymentTypeInvoice":
            case "paymentTypeCreditCardCIC":
            case "paymentTypeOgoneCreditCard":
            case "paymentTypeOgonePayPal":
            case "paymentTypeCashOnDelivery":
            case "paymentTypeComputopPaygateEurope":
            case "paymentTypeComputopPaygateEuropeAliPay":
            case "paymentTypeFiserv":
            case "paymentTypeStripe":
            case "paymentTypeCollect":
                selectPaymentType(item.getIdentifier());
            break;
            default:

            break;
        }
    }

    /**
     * Turns the configured limit text into an int: 20 yields 20, while null, empty or non-numeric
     * text such as 2a yields -1.
     */
    private int parseOrderNumberLimit() {
        ConfigResponse.CompanyConfig companyConfig = configService.getDefaultCompanyConfig();
        String customerOrderNumberLimit = companyConfig.getCustomerOrderNumberLimit();
        if (customerOrderNumberLimit == null || customerOrderNumberLimit.isEmpty()) {
            return -1;
        }

        try {
            return Integer.parseInt(customerOrderNumberLimit);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Builds the checkout display items from the current checkout data.
     *
     * @return display items of the checkout page
     */
    private List<CheckoutDisplayItem> buildCheckoutInfo() {
        // Rebuilds the whole page from preferences, the login settings, the selection fields and
        // the loaded responses; every redraw in this class goes through it.
        String orderConfirmation = preferences.get("preferences_order_confirmation", "");
        String orderText = preferences.get("preferences_order_text", "");

        LoginResponse.OrderNumberSettings orderNumberSettings = userService
                .getLoginResponse().getSettings().getCustomerOrderNumberSettings();

        CheckoutDisplayItemConverter.OrderNumberMode mode;
        String customerOrderNo = "";

        // An inactive setting disables the order number row. Active without a number pool allows
        // free input and shows the stored number; active with a number pool leaves the number
        // empty.
        if (!orderNumberSettings.isActive()) {
            mode = CheckoutDisplayItemConverter.OrderNumberMode.DISABLED;
        } else if (!orderNumberSettings.isNumberPool()) {
            // free input
            mode = CheckoutDisplayItemConverter.OrderNumberMode.ENABLED_FREE;
            customerOrderNo = preferences.get("preferences_customer_order_no", "");
        } else {
            mode = CheckoutDisplayItemConverter.OrderNumberMode.ENABLED_NUMBERPOOL;
        }

        LoginResponse loginResponse = userService.getLoginResponse();

        // The stored cost center is shown only when the login settings have active HEAD cost
        // units; otherwise an empty string is passed instead.
        String costUnit = CostUnitUtils.activeCostUnits(
                loginResponse.getSettings().getCostUnitSettings(),
                GetCostUnitSelectionParams.SourceType.HEAD
                ).isEmpty() ? "" :
                preferences.get("preferences_cost_center", "");

        ConfigResponse.CompanyConfig companyConfig = configService.getDefaultCompanyConfig();

        String unloadingPoint = null;
        String receivingPoint = null;
        // Unloading and receiving points stay null when the login has no unloading point settings,
        // and are otherwise the stored strings, possibly empty.
        if (loginResponse.getSettings().getUnloadingPointSettings() != null) {
            unloadingPoint = preferences.get("preferences_unloading_point", "");
            receivingPoint = preferences.get("preferences_receiving_point", "");
        }

        String routeId = preferences.get("preferences_route_id", "");
        // A missing date is null, not empty, matching how onItemCleared and clearDeliveryDate
        // store it.
        String deliveryDate = preferences.get("preferences_delivery_date", null);
        boolean supplierCartActive = CartTotals.hasSuppliers(cartService.getCartResponse());

        // Collects the stored inputs, the current selections and the three server responses, any
        // of which may still be null, into one object for the converter.
        CheckoutInfo checkoutInfo = new CheckoutInfo()
                .setOrderConfirmation(orderConfirmation)
                .setOrderText(orderText)
                .setCustomerOrderNoSetting(mode)
                .setCustomerOrderNo(customerOrderNo)
                .setLoginResponse(loginResponse)
                .setCostUnit(costUnit)
                .setSelectedDeliveryType(selectedDeliveryType)
                .setSelectedPaymentMethod(selectedPaymentMethod)
                .setSelectedAdditionalPaymentInfo(selectedAdditionalPaymentInfo)
                .setCompanyConfig(companyConfig)
                .setUnloadingPoint(unloadingPoint)
                .setReceivingPoint(receivingPoint)
                .setRouteId(routeId)
                .setDeliveryDate(deliveryDate)
                .setSupplierCartActive(supplierCartActive)
                .setDeliveryOptionsResponse(deliveryOptionsResponse)
                .setPaymentMethodsResponse(paymentMethodsResponse)
                .setUploadedFilesResponse(uploadedFilesResponse)
                ;

        // add shipping address information
        if (userService.isAccountActive("Right.SHOW_DELIVERY_ADDRESS")) {
            // Address data is added only for accounts with the delivery address right. Display
            // lines are joined with newlines, so two lines become one string with one line break;
            // a missing address or line list gives an empty string.
            RemoteAddress shippingAddress = addressService.getSelectedAddress();
            String displayAddress = "";
            if (shippingAddress != null && shippingAddress.getDisplayAddress() != null) {
                displayAddress = String.join("\n", shippingAddress.getDisplayAddress());
            }

            checkoutInfo.setShippingAddressName(FormFields.findFieldValue(shippingAddress, "AddressName"));
            checkoutInfo.setDisplayAddress(displayAddress);
        }
        
        return checkoutInfoMapper.toDisplayItems(checkoutInfo);
    }

    @Override
    public void onChoiceSelected(DisplayItem item, String checkoutSessionToken) {
        // identifier2 carries the input type of the chosen entry. COST_UNIT_LIST starts another
        // selection level with identifier1 as the cost unit type; any other value is a final
        // choice, saved together with the session token.
        String costUnit = item.getIdentifier2();

        if (GetCostUnitSelectionResult.InputType.COST_UNIT_LIST.name().equals(costUnit)) {
            // trigger cost unit update
            requestCostUnitSelection(item.getIdentifier1());
        } else {
            startCheckoutSession(item.getIdentifier1(), checkoutSessionToken);
            view.showLinks(buildCheckoutInfo());
        }
    }

    /**
     * Maps collect delivery types to the picker's startup type: CAC and CAC_APPROVAL to
     * CLICK_COLLECT, BRANCH_OFFICE to BRANCH_OFFICE, and everything else, such as BuyBox, to
     * BUYBOX. onContinueClicked calls it only when isCollectType is true.
     */
    private StartupType toOrderType(String shippingMethod) {
        switch (shippingMethod) {
            case "CAC":
            case "CAC_APPROVAL":
                return StartupType.CLICK_COLLECT;
            case "BRANCH_OFFICE":
                return StartupType.BRANCH_OFFICE;
            default:
                return StartupType.BUYBOX;
        }
    }

    /**
     * Error handler of the cost unit request: logs the error, ends the wait state and shows a
     * generic error message.
     */
    private void onCostUnitError(Throwable throwable) {
        // log error
        LOG.log(Level.SEVERE, throwable.toString(), throwable);

        // update view
        view.hideEditor();
        view.showName(
                LocalizedStrings.translate("subscription_details_error_title")
                , LocalizedStrings.translate("wuerthapp_error_unknown")
        );
    }

    /**
     * The four delivery types for which onContinueClicked opens the picker instead of finishing
     * directly.
     */
    private boolean isCollectType(String shippingMethod) {
        return "CAC".equals(shippingMethod) ||
                "BuyBox".equals(shippingMethod) ||
                "CAC_APPROVAL".equals(shippingMethod)
                || "BRANCH_OFFICE".equals(shippingMethod)
                ;
    }

    /**
     * Loads both payment methods and delivery options from server asynchronously.
     * Updates the UI once both requests have finished.
     */
    private void loadPaymentAndDeliveryOptions() {
        // setPublic(false) marks the loading state; onPaymentMethodsLoaded sets it back to true.
        view.setPublic(false);
        RemoteAddress shippingAddress = addressService.getSelectedAddress();

        // Delivery options depend on the fields of the selected address, which are null when no
        // address is selected. Payment methods are requested with an empty list.
        List formFields = (shippingAddress != null) ? shippingAddress.getFields() : null;
        final Observable<GetDeliveryOptionsResponse> deliveryOptions
                = addressFieldsSource.loadSites(formFields);
        final Observable<GetPaymentMethodsResponse> paymentMethods
                = fieldListSource.getPaymentMethods(new ArrayList<>());

        // zip waits for one result from each source and pairs them in payment-then-delivery order,
        // which onPaymentMethodsLoaded relies on for its indexes. An error from either source ends
        // the pair and is passed to onDeliveryPaymentLoadError.
        subscriptions.add(Observable.zip(paymentMethods, deliveryOptions, CheckoutPresenter::pairResults)
                .subscribeOn(Schedulers.io())

                // operate on the main thread
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onPaymentMethodsLoaded, this::onDeliveryPaymentLoadError));
    }

    /**
     * Takes Object parameters so it fits the zip combiner; position 0 holds payment methods and
     * position 1 delivery options.
     */
    private static Tuple pairResults(Object paymentMethods, Object deliveryOptions) {
        return new Tuple(paymentMethods, deliveryOptions);
    }

    /**
     * Handles completion of both payment and delivery option requests.
     */
    private void onPaymentMethodsLoaded(Tuple deliveryPaymentOptions) { // 0:payment | 1:delivery
        // Both responses are stored before any check, so they stay set even if the delivery check
        // below throws.
        paymentMethodsResponse = (GetPaymentMethodsResponse) deliveryPaymentOptions.get(0);
        deliveryOptionsResponse = (GetDeliveryOptionsResponse) deliveryPaymentOptions.get(1);

        // verify selected delivery type
        ensureValidDeliveryType(selectedDeliveryType, deliveryOptionsResponse);
        // Runs after the delivery check. If ensureValidDeliveryType throws
        // UnknownDeliveryTypeException, RxJava passes that exception to
        // onDeliveryPaymentLoadError, so this restore, the redraw and setPublic(true) are skipped.
        restorePaymentType(); // restore payment type

        view.showLinks(buildCheckoutInfo());
        view.setPublic(true);
    }

    private void onDeliveryPaymentLoadError(Throwable throwable) {
        // log error
        LOG.log(Level.SEVERE, throwable.toString(), throwable);

        // replace the failed response with an empty one
        if (throwable instanceof UnknownDeliveryTypeException) {
            // An UnknownDeliveryTypeException, including one thrown by ensureValidDeliveryType
            // inside the success handler, replaces the delivery options with a newly constructed
            // response.
            deliveryOptionsResponse = new GetDeliveryOptionsResponse();

            // show specific message
            view.showName(
                    LocalizedStrings.translate("delivery_types_unknown_error_title")
                    , LocalizedStrings.translate("delivery_types_unknown_error_description")
            );
        } else {
            // Every other error replaces the payment methods with a newly constructed response,
            // whichever request failed.
            paymentMethodsResponse = new GetPaymentMethodsResponse();

            // show specific message
            view.showName(
                    LocalizedStrings.translate("payment_methods_unknown_error_title")
                    , LocalizedStrings.translate("payment_methods_unknown_error_description")
            );
        }

        // update view
        view.showLinks(buildCheckoutInfo());
    }

    /**
     * Tries to find and select a common payment method option.
     *
     * If payment type stored in user preferences is not available, then a fallback
     * is chosen. If none of these methods is available, an error dialog is shown.
     */
    private void restorePaymentType() {
        // get payment type stored in preferences (or as default fallback)
        selectedPaymentMethod = preferences.get("preferences_checkout_payment_type", "paymentTypeInvoice");
        // The additional info is restored without checking it against the method;
        // onContinueClicked checks it before continuing.
        selectedAdditionalPaymentInfo = preferences.get("preferences_checkout_payment_additional_info", null);

        // check if the stored payment type is supported by the company configuration
        boolean isAlternativePayment = configService.getDefaultCompanyConfig().getPaymentTypes().contains(selectedPaymentMethod);

        // check if user preferred method is in this method field list
        boolean containsSelectedPayment = false;
        // Searches the server list for the stored id, skipping entries without an id.
        for (GetPaymentMethodsResponse.PaymentMethod paymentMethod : paymentMethodsResponse.getMethods()) {
            String id = paymentMethod.getId();
            if (id != null && selectedPaymentMethod.equals(id)) {
                containsSelectedPayment = true;
                break;
            }
        }

        // check if there is another valid payment type
        if (isAlternativePayment == false || containsSelectedPayment == false) {
            // Fallback when the stored method is not allowed by the company configuration or not
            // offered by the server. The first server method, in server order, that the
            // configuration allows is chosen and stored. For a stored X missing from the server
            // list [A, B] with allowed types [B], B is chosen.
            boolean existsAlternativePayment = false;

            // check if there is an alternative but valid payment method
            for (GetPaymentMethodsResponse.PaymentMethod paymentMethod : paymentMethodsResponse.getMethods()) {
                String id = paymentMethod.getId();
                if (id != null && configService.getDefaultCompanyConfig().getPaymentTypes().contains(id)) {
                    // save alternative payment method
                    existsAlternativePayment = true;
                    selectedPaymentMethod = id;

                    preferences.put("preferences_checkout_payment_type", id);
                    break;
                }
            }

            // show error
            if (!existsAlternativePayment) {
                // When no server method is allowed, the dialog's only button runs
                // view.clearProfile, and selectedPaymentMethod keeps the stored or default value.
                view.showChoiceDialog(
                        LocalizedStrings.translate("no_paymenttype_found_title")
                        , LocalizedStrings.translate("no_paymenttype_found_description")
                        , LocalizedStrings.translate("common_ok")
                        , view::clearProfile
                );
            }
        }
    }

    /**
     * If the deliveryType of preferences does not exist, then the first available
     * delivery type will be used instead.
     */
    void ensureValidDeliveryType(String deliveryType, GetDeliveryOptionsResponse response) {
        // check if delivery type exists on server side;
        // otherwise try to select another delivery type

        if ("SADA".equals(deliveryType)) {
            return; // SADA is always available, not value in delivery type list
        }

        // BuyBox is always available, not value in delivery type list
        if ("BuyBox".equals(deliveryType)) {
            return;
        }

        // check if delivery type can be found in the result
        List<GetDeliveryOptionsResponse.DeliveryOption> deliveryOptions = response.getDeliveryOptions();
        // A null deliveryType, as before any selection, matches no id and falls through to the
        // fallback list.
        for (GetDeliveryOptionsResponse.DeliveryOption deliveryOption : deliveryOptions) {
            if (deliveryOption.getId().equals(deliveryType)) {
                return;
            }
        }

        // select delivery type
        String[] deliveryTypes = new String[] { "DEFAULT", "CAC", "SADA", "S24", "EXPRESS", "BuyBox", "BRANCH_OFFICE", "DEFAULT_APPROVAL", "CAC_APPROVAL" };
        // The fallback follows the array order, not the server order. With stored S24 missing and
        // options EXPRESS and CAC, CAC is picked because it precedes EXPRESS in the array.
        boolean compatibleTypeFound = false;
        for (String availableDeliveryType : deliveryTypes) {
            for (GetDeliveryOptionsResponse.DeliveryOption deliveryOption : deliveryOptions) {
                if (deliveryOption.getId().equals(availableDeliveryType)) {
                    // select default delivery type instead
                    compatibleTypeFound = true;
                    selectedDeliveryType = availableDeliveryType;

                    // update user preferences
                    preferences.put("preferences_checkout_delivery_type", availableDeliveryType);
                    break;
                }
            }

            // The inner break leaves only the inner loop; this check ends the outer loop after the
            // first match.
            if (compatibleTypeFound)
                break;
        }

        if (!compatibleTypeFound) {
            // Thrown when no listed type is offered, for example for an empty option list; when
            // called from onPaymentMethodsLoaded, it reaches onDeliveryPaymentLoadError.
            throw new UnknownDeliveryTypeException();
        }
    }

    /**
     * Error handler of onFilesAdded. The message depends on the exception type through
     * getFileUploadErrorMessage, and a null exception message is logged as an empty string.
     */
    private void onFileUploadError(Throwable throwable) {
        view.hideEditor();
        view.showName(
            LocalizedStrings.translate("mywuerth_error")
            , getFileUploadErrorMessage(throwable)
        );
        LOG.log(Level.SEVERE, throwable.getMessage() != null ? throwable.getMessage() : "", throwable);
    }

    /**
     * Error handler of loadUploadedFiles. It only logs, so uploadedFilesResponse keeps its
     * previous value and the page is not redrawn.
     */
    private static void logError(Throwable throwable) {
        LOG.log(Level.SEVERE, throwable.getMessage() != null ? throwable.getMessage() : "", throwable);
    }

    /**
     * After a removal the list is loaded again, and onUploadedFilesLoaded redraws the page.
     */
    private void onFileRemoved(RemoveUploadedFileResponse response) {
        view.hideEditor();

        // reload file list
        loadUploadedFiles();
    }

    /**
     * Maps same-day failures to messages: both branch errors share one text, the too-late case
     * inserts the exception's instant formatted in short time style, and the weekend case reuses
     * the too-late title.
     */
    private void onSameDayError(Throwable throwable) {
        LOG.log(Level.SEVERE, throwable.toString(), throwable);
        view.hideEditor();

        if (throwable instanceof NoBranchException
                || throwable instanceof NoBranchesException) {
            view.showName(
                    LocalizedStrings.translate("error_sameday_no_branch_title")
                    , LocalizedStrings.translate("error_sameday_no_branch_message")
            );
        } else if (throwable instanceof ArticlesUnavailableException) {
            view.showName(
                    LocalizedStrings.translate("error_sameday_articles_title")
                    , LocalizedStrings.translate("error_sameday_articles_message")
            );
        } else if (throwable instanceof InstantException) {
            // too late for today to request SAME DAY
            InstantException exception = (InstantException)throwable;
            String lastRequestTime = DateTimeFormat.shortTime().print(exception.getInstant());

            // show text to user
            String message = MessageFormat.format(
                    LocalizedStrings.translate("error_sameday_too_late_message")
                    , lastRequestTime
            );

            view.showName(
                    LocalizedStrings.translate("error_sameday_too_late_title")
                    , message
            );
        } else if (throwable instanceof WeekendException) {
            view.showName(
                    LocalizedStrings.translate("error_sameday_too_late_title")
                    , LocalizedStrings.translate("error_sameday_weekend")
            );
        } else {
            view.showName(
                    LocalizedStrings.translate("subscription_details_error_title")
                    , LocalizedStrings.translate("wuerthapp_error_unknown")
            );
        }
    }

    /**
     * Stores the SAME DAY selection. Checkout continues directly when a delivery
     * branch is known; otherwise the user has to select a branch first.
     */
    private void onSameDayInfoLoaded(GetSameDayInfoResult listResult) {
        // Result handler of the same-day load started in onContinueClicked.
        view.hideEditor();

        // save delivery branch
        String deliveryBranch = listResult.getDeliveryBranch();
        // The timeframe is stored as JSON in both branches, so it is available once a branch has
        // been chosen.
        String timeframe = gson.toJson(listResult.getSelectedTimeframe());

        // With a known branch, both values are saved and the dialog closes. Otherwise the branch
        // is saved empty and the picker receives the transfer data and the timeframe as JSON.
        if (deliveryBranch != null) {
            saveBranchAndTimeframe(deliveryBranch, timeframe);
            view.hideDialog();
        } else {
            // save timeframe, but user must first select a branch
            saveBranchAndTimeframe("", timeframe);

            // user must select branch
            view.showPair(
                    gson.toJson(listResult.getTransfer())
                    , timeframe
            );
        }
    }

    /**
     * Shared by all three outcomes of onContinueClicked; types that need no branch store empty
     * strings for both values.
     */
    private void saveBranchAndTimeframe(String deliveryBranch, String timeframe) {
        preferences.put("preferences_checkout_branch", deliveryBranch);
        preferences.put("preferences_checkout_timeframe_json", timeframe);
    }

    /**
     * Success handler of onFilesAdded: ends the wait state and reloads the list, whose handler
     * redraws the page.
     */
    private void onFilesUploaded(UploadFilesResponse uploadFilesResponse) {
        view.hideEditor();

        // reload file list
        loadUploadedFiles();
    }

    /**
     * Confirm callback of the delivery date hint. It clears the date and reruns onContinueClicked,
     * which then passes the date check.
     */
    private void clearDeliveryDate() {
        preferences.put("preferences_delivery_date", null);
        onContinueClicked();
    }

    /**
     * Validates the checkout data and continues with the selected delivery type.
     */
    @Override
    public void onContinueClicked() {
        // Checks run in a fixed order, and each failing check shows its message and returns, so
        // only the first problem is reported. The order is compatibility, availability, phone
        // number, order number, cost center, uploads, address, unloading point, route id,
        // additional payment value and delivery date.
        ConfigResponse.CompanyConfig companyConfig = configService.getDefaultCompanyConfig();

        // verify delivery package type vs payment type
        if (!"DEFAULT_APPROVAL".equals(selectedDeliveryType) && !"CAC_APPROVAL".equals(selectedDeliveryType) && !compatibilityChecker
                .isCompatible(selectedPaymentMethod, selectedDeliveryType, companyConfig)
        ) {
            // indicate an error in compatibility
            view.showName(
                    LocalizedStrings.translate("error_incompatible_delivery_payment_types_title")
                    , LocalizedStrings.translate("error_incompatible_delivery_payment_types_description")
            );
            // DEFAULT_APPROVAL and CAC_APPROVAL never reach this return, because the compatibility
            // check is skipped for them.
            return;
        }

        // verify if selected shipping option is available
        if (!"DEFAULT".equals(selectedDeliveryType)
                && !"SADA".equals(selectedDeliveryType) // support SAME DAY
                && !"BuyBox".equals(selectedDeliveryType) // support BuyBox
        ) {
            // Only the option whose id equals the selected type is checked; a type missing from
            // the list passes.
            for (GetDeliveryOptionsResponse.DeliveryOption deliveryOption : deliveryOptionsResponse.getDeliveryOptions()) {
                if (!selectedDeliveryType.equals(deliveryOption.getId()))
                    continue;

                if (!deliveryOption.isAvailable()) {
                    // indicate an error
                    view.showName(
                            LocalizedStrings.translate("error_delivery_type_not_available_title")
                            , LocalizedStrings.translate("error_delivery_type_not_available_description")
                    );
                    return;
                }
            }
        }

        // only certain shipping method require a phone number

        List<String> orderTypesWithRequiredTelephoneNumber = companyConfig.getOrderTypesWithRequiredTelephoneNumber();
        // The stored number is read only to prefill the entry dialog.
        String phoneNumber = preferences.get("preferences_phone_number", "");

        // A number is demanded only when the company lists the selected type. The check looks at
        // the PHONE_NUMBER_ENTERED flag, not at the stored number, so a stored number alone is not
        // enough.
        if (orderTypesWithRequiredTelephoneNumber != null && orderTypesWithRequiredTelephoneNumber.contains(selectedDeliveryType)) {
            if (!flags.isFlagSet("PHONE_NUMBER_ENTERED")) {
                view.showSocial(LocalizedStrings.translate("error_missing_phone_title")
                        , LocalizedStrings.translate("error_ordertype_missing_phone_message")
                        , phoneNumber);

                return;
            }
        }

        // Cleared on every pass beyond the phone check, so the flag never carries over to a later
        // continue.
        flags.clearFlag("PHONE_NUMBER_ENTERED");

        LoginResponse.Settings settings = userService.getLoginResponse().getSettings();
        // OrderNumberRules decides from the login settings whether a number is required; an empty
        // stored number then stops checkout.
        if (OrderNumberRules.isOrderNumberRequired(settings.getCustomerOrderNumberSettings())
                && preferences.get("preferences_customer_order_no", "").isEmpty()) {
            view.showName(
                    LocalizedStrings.translate("error_missing_ordernumber_title")
                    , LocalizedStrings.translate("error_missing_ordernumber_message")
            );
            return;
        }

        // A required HEAD cost unit needs a non-empty stored cost center.
        if (settings.getCostUnitSettings().isHEADCostUnitRequired() &&
                preferences.get("preferences_cost_center", "").isEmpty()) {
            view.showName(
                    LocalizedStrings.translate("error_missing_costcenter_title")
                    , LocalizedStrings.translate("error_missing_costcenter_message")
            );
            return;
        }

        // check if at least one file has been uploaded
        if (settings.isBasketFileUploadMandatory() &&
                (uploadedFilesResponse == null || uploadedFilesResponse.getFileInfos().isEmpty())
        ) {
            view.showName(
                    LocalizedStrings.translate("error_missing_lpo_title")
                    , LocalizedStrings.translate("error_missing_lpo_message")
            );
            return;
        }

        // check if shipping address involved
        boolean shipping = userService.isAccountActive("Right.SHOW_DELIVERY_ADDRESS");
        RemoteAddress shippingAddress = addressService.getSelectedAddress();
        // With the address right, a missing address, missing fields or an empty field list opens
        // the address selection instead of showing an error.
        if (shipping && (shippingAddress == null || shippingAddress.getFields() == null || shippingAddress.getFields().isEmpty())) {
            // user must select a shipping address
            view.showShippingAddressSelection();
            return;
        }

        LoginResponse.UnloadingPointSettings unloadingPointSettings = userService.getLoginResponse().getSettings().getUnloadingPointSettings();
        boolean isUnloadingPointMandatory = false;
        // Missing unloading point settings leave the unloading point optional.
        if (unloadingPointSettings != null) {
            isUnloadingPointMandatory = unloadingPointSettings.isUnloadingPointMandatory();
        }

        String unloadingPoint = preferences.get("preferences_unloading_point", "");
        if (isUnloadingPointMandatory && unloadingPoint.isEmpty()) {
            view.showName(
                    LocalizedStrings.translate("error_no_unloading_point_title")
                    , LocalizedStrings.translate("error_no_unloading_point_message")
            );
            return;
        }

        boolean isRouteIdMandatory = userService.getLoginResponse().getSettings().isRouteIdRequired();
        String routeId = preferences.get("preferences_route_id", "");
        if (isRouteIdMandatory && routeId.isEmpty()) {
            // Reopens the route id dialog with an empty value and an error text.
            view.showAvatar(
                    LocalizedStrings.translate("checkout_route_id")
                    , LocalizedStrings.translate("checkout_error_no_route_id")
                    , ""
                    , 46
            );
            return;
        }

        // START IDEAL Section
        
        if (paymentMethodsResponse != null && paymentMethodsResponse.getMethods() != null
                && !paymentMethodsResponse.getMethods().isEmpty()) {
            // For the selected method, a non-empty map of additional values requires the stored
            // key to be one of its keys; otherwise the value list opens and checkout stops.
            // Methods without additional values pass.
            for (GetPaymentMethodsResponse.PaymentMethod method : paymentMethodsResponse.getMethods()) {
                if (method.getId().equals(selectedPaymentMethod)) {
                    if (!method.getAdditionalSelectionValues().isEmpty()) {
                        boolean additionalSelectionAvailable = false;
                        for (Map.Entry<String, String> entry : method.getAdditionalSelectionValues().entrySet()) {
                            if (entry.getKey().equals(selectedAdditionalPaymentInfo)) {
                                additionalSelectionAvailable = true;
                                break;
                            }
                        }
                        
                        if (!additionalSelectionAvailable) {
                            showAdditionalSelectionDialog(method);
                            return;
                        }
                    }
                }
            }
        }

        // END IDEAL Section

        // check if delivery date has been selected
        if (!"DEFAULT".equals(selectedDeliveryType) && preferences.get("preferences_delivery_date", null) != null) {
            // give user possibility to cancel operation or
            // reset delivery date and continue
            view.showConfirmDialog(
                    LocalizedStrings.translate("general_hint")
                    , LocalizedStrings.translate("no_delivery_date_hint")
                    , LocalizedStrings.translate("not_orderable_continue")
                    , LocalizedStrings.translate("STR_Cancel")
                    , this::clearDeliveryDate
            );
            // Any type other than DEFAULT with a stored date asks for confirmation: confirming
            // runs clearDeliveryDate, and cancelling stops here.
            return;
        }

        // decide if SAME DAY information is required
        if ("SADA".equals(selectedDeliveryType)) {
            // subscribeOn applies to the whole chain wherever it is placed, so the same-day load
            // runs on the io scheduler while results arrive on the main thread.
            view.showEmail(LocalizedStrings.translate("applications_garneto_please_wait"));

            subscriptions.add(sameDayService.loadSameDayInfo()
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onSameDayInfoLoaded, this::onSameDayError));
        } else if (isCollectType(selectedDeliveryType)) {
            // Collect types open the picker with their startup type, after storing an empty branch
            // and timeframe.
            StartupType startupType = toOrderType(selectedDeliveryType);
            saveBranchAndTimeframe("", "");

            view.showPicker(startupType, "");
        } else {
            // All other types finish directly with an empty branch and timeframe.
            saveBranchAndTimeframe("", "");

            view.hideDialog();
        }
    }

    /**
     * Only an empty stored route id is replaced with the login default; a stored value is never
     * overwritten.
     */
    void ensureDefaultRouteId() {
        // get currently selected route id
        String selectedRouteId = preferences.get("preferences_route_id", "");
        if ("".equals(selectedRouteId)) {
            // use default route id
            LoginResponse loginResponse = userService.getLoginResponse();
            preferences.put("preferences_route_id", loginResponse.getSettings().getDefaultRouteId());
        }
    }

    @Override
    public void onFilesAdded(Map files) {
        // Shows the wait text until onFilesUploaded or onFileUploadError ends it.
        view.showEmail(LocalizedStrings.translate("applications_garneto_please_wait"));

        // trigger upload of current order
        String shoppingCartCode = cartService.getCartResponse().getCartUUID();

        // Files go to the cart identified by its UUID, under the BASKET attachment kind. Success
        // reloads the list, and a failure shows a message that depends on the exception type.
        subscriptions.add(
            fileUploadService.uploadFiles(shoppingCartCode, "BASKET", files)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(value -> onFilesUploaded((UploadFilesResponse) value), value -> onFileUploadError((Throwable) value))
        );
    }

    void loadUploadedFiles() {
        // Nothing is loaded while BASKET attachments are not activated, so uploadedFilesResponse
        // stays null and the mandatory upload check treats it as empty.
        if (!uploadPermissions.isAttachmentActivated("BASKET")) {
            return;
        }

        String shoppingCartCode = cartService.getCartResponse().getCartUUID();

        final Observable<GetUploadedFilesResponse> observable
            = fileUploadService.getUploadedFiles(shoppingCartCode, "BASKET");

        subscriptions.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(this::onUploadedFilesLoaded, CheckoutPresenter::logError));
    }

    private void onUploadedFilesLoaded(GetUploadedFilesResponse uploadedFilesResponse) {
        // Stores the list and redraws, so the page and the upload check in onContinueClicked see
        // the current files.
        this.uploadedFilesResponse = uploadedFilesResponse;
        view.showLinks(buildCheckoutInfo());
    }

    /**
     * Removes a file by name from the current cart; the wait text stays until onFileRemoved or
     * onFileRemoveError runs.
     */
    void removeUploadedFile(String fileName) {
        String shoppingCartCode = cartService.getCartResponse().getCartUUID();

        view.showEmail(LocalizedStrings.translate("applications_garneto_please_wait"));

        subscriptions.add(
            fileUploadService.removeUploadedFile(shoppingCartCode, "BASKET", fileName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(value -> onFileRemoved((RemoveUploadedFileResponse) value), value -> onFileRemoveError((Throwable) value))
        );
    }

    /**
     * Approve callback target of onFileSelected.
     */
    private void removeFileItem(FileDisplayItem item) {
        removeUploadedFile(item.getFileName());
    }

    /**
     * Error handler of removeUploadedFile: ends the wait state and shows a fixed message whatever
     * the exception.
     */
    private void onFileRemoveError(Throwable throwable) {
        view.hideEditor();
        view.showName(
                LocalizedStrings.translate("mywuerth_error")
                , LocalizedStrings.translate("checkout_file_remove_error"));
        LOG.log(Level.SEVERE, throwable.getMessage() != null ? throwable.getMessage() : "", throwable);
    }

    /* Maps upload errors to localized messages using the basket upload limits. */
    String getFileUploadErrorMessage(Throwable throwable) {
        // Without a BASKET configuration every error gets the generic text, because there are no
        // limits to insert.
        ConfigResponse.AttachmentUpload attachmentUpload = getBasketAttachmentUpload();
        
        if (attachmentUpload == null) {
            return LocalizedStrings.translate("checkout_file_upload_error");
        }

        // An invalid type lists the allowed types in upper case, so pdf and png become PDF, PNG.
        if (throwable instanceof InvalidFileTypeException) {
            String supportedFileTypes = String.join(", ", getAllowedFileTypes());
            supportedFileTypes = supportedFileTypes.toUpperCase();
            return MessageFormat.format(
                    LocalizedStrings.translate("checkout_file_upload_error_message_invalid_file_type")
                    , supportedFileTypes
            );
        } else if (throwable instanceof FileSizeExceededException) {
            // Inserts the single-file limit, formatted in binary units with zero decimals.
            String maxFileSize = ByteFormatter.formatBytes(attachmentUpload.getMaxFileBytes(),
                    ByteFormatter.ByteUnit.BINARY, 0);

            return MessageFormat.format(
                    LocalizedStrings.translate("checkout_file_upload_error_message_file_size_limit_exceeded")
                    , maxFileSize
            );
        } else if (throwable instanceof TotalFileSizeExceededException) {
            // Inserts the total limit with the same formatting as the single-file limit.
            String maxTotalFileSize = ByteFormatter.formatBytes(attachmentUpload.getMaxTotalBytes(),
                    ByteFormatter.ByteUnit.BINARY, 0);

            return MessageFormat.format(
                    LocalizedStrings.translate("checkout_file_upload_error_message_total_file_size_limit_exceeded")
                    , maxTotalFileSize
            );
        } else {
            // show default error message
            return LocalizedStrings.translate("checkout_file_upload_error");
        }
    }
}
