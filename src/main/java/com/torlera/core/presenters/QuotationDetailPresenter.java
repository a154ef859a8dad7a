/*
 * Drives the quotation detail screen: loading one quote, adding all or some of its positions to
 * the cart, saving it as an order template, and handing its PDF on once storage permission is
 * settled. Each request runs on the io scheduler and returns on the main thread to a private
 * success or error handler. That handler hides loading, tracks the outcome and picks translated
 * text. All requests are held in one CompositeDisposable, so pause cancels running calls and
 * destroy ends them for good. Package-private text helpers map a strategy or flag to a translation
 * key.
 */
package com.torlera.core.presenters;

import app.exception.FeatureNotAvailableException;
import app.exception.OrderTemplateExistsException;

import app.contract.QuotationView;

import app.support.MainThreadScheduler;
import app.support.QuotationHelper;
import app.support.ProductDetailState;
import app.support.Tuple;

import app.tracking.PermissionManager;

import com.torlera.core.helpers.converters.QuotationDetailConverter;
import com.torlera.core.models.services.CreateOrderTemplateFromQuoteResponse;
import com.torlera.core.models.services.CreateShoppingCartFromQuoteResponse;
import com.torlera.core.models.services.GetQuoteDetailResponse;
import com.torlera.core.models.views.QuotationDetailDisplayItem;
import com.torlera.core.services.BasketService;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import java.text.MessageFormat;
import java.util.List;

import static app.support.LocalizedStrings.translate;
import static app.tracking.PermissionManager.Permission.WRITE_EXTERNAL_STORAGE;

public class QuotationDetailPresenter implements QuotationDetailContract {

    private final QuotationView view;
    private final QuotationService quotationService;
    private final ShoppingCartService2 cartService;
    private final ShoppingCartService tracker;
    private final BasketService orderTemplateService;
    private final QuotationDetailConverter quoteResponseConverter;
    /**
     * Used both for the error code in cart tracking and for the PDF file name.
     */
    private final QuotationHelper errorMapper;
    private final PermissionManager permissionManager;
    private final io.reactivex.disposables.CompositeDisposable disposables;


    public QuotationDetailPresenter(QuotationView view, QuotationService quotationService, ShoppingCartService2 cartService, ShoppingCartService tracker, BasketService orderTemplateService, QuotationDetailConverter quoteResponseConverter, QuotationHelper errorMapper, PermissionManager permissionManager) {
        this.view = view;
        this.quotationService = quotationService;
        this.cartService = cartService;
        this.tracker = tracker;
        this.orderTemplateService = orderTemplateService;
        this.quoteResponseConverter = quoteResponseConverter;
        this.errorMapper = errorMapper;
        this.permissionManager = permissionManager;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }


    /**
     * Tracks success first. A status code of ERROR_TRANSFER_COST_UNITS_FAILED still counts as
     * success: it adds a hint dialog, and the usual success note follows, chosen by
     * completeQuotation.
     */
    private void showCartSuccess(
            String quoteNumber,
            String partialEvent,
            boolean completeQuotation,
            CreateShoppingCartFromQuoteResponse response) {

        tracker.trackAddQuotationToCart(quoteNumber, partialEvent, "success");

        if ("ERROR_TRANSFER_COST_UNITS_FAILED".equals(response.getStatusCode())) {
            String title = translate("general_hint");
            String message = translate("add_quote_to_cart_error_transfer_cost_units_description");
            view.showTotal(title, message);
        }

        view.hideLoading();

        String message = completeQuotation
                ? translate("quotation_detail_add_complete_to_cart_success")
                : translate("quotation_detail_add_positions_to_cart_success");

        view.showNote(message);
    }


    /**
     * The error is mapped to a code only for tracking; the user sees the same unknown-error text
     * for every failure.
     */
    private void showCartError(
            String quoteNumber,
            String partialEvent,
            Throwable error) {

        error.printStackTrace();
        String errorCode = errorMapper.errorCode(error);
        tracker.trackAddQuotationToCart(quoteNumber, partialEvent, errorCode);

        view.hideLoading();
        String title = translate("quotation_detail_add_to_cart_error_title");
        String message = translate("quotation_detail_add_to_cart_error_unknown_message");
        view.showTotal(title, message);
    }

    private void showOrderTemplateSuccess(
            String overrideStrategy,
            String orderTemplateName,
            CreateOrderTemplateFromQuoteResponse response) {

        tracker.trackCreateOrderTemplate("quotationdetail", overrideStrategy);
        view.hideLoading();
        String message = getOrderTemplateSuccessText(overrideStrategy, orderTemplateName);
        view.showNote(message);
    }


    /**
     * An existing template gets a choice dialog with merge, overwrite and cancel, and the entered
     * name and description are handed back with it. Any other error gets a strategy-specific
     * message from getOrderTemplateErrorText.
     */
    private void showOrderTemplateError(
            String orderTemplateName,
            String orderTemplateDescription,
            String overrideStrategy,
            Throwable error) {

        view.hideLoading();

        if (error instanceof OrderTemplateExistsException) {

            view.showQuotation(
                    translate("create_order_template_error_exists_title"),
                    translate("create_order_template_error_exists"),
                    translate("create_order_template_strategy_merge"),
                    translate("create_order_template_strategy_overwrite"),
                    translate("STR_Cancel"),
                    orderTemplateName,
                    orderTemplateDescription
            );

        } else {

            String message = getOrderTemplateErrorText(overrideStrategy);
            view.showTotal(translate("unknown_error_title"), message);
        }
    }

    /**
     * Callback for the permission request. When permission is granted, the url and filename go on
     * through showPair; when it is refused, the storage explanation is shown.
     */
    private void onStoragePermissionResult(String quoteUrl, String filename, boolean granted) {

        if (granted) {

            view.showPair(quoteUrl, filename);

        } else {

            String title = translate("downloads_extstorage_perm_expl_title");
            String message = translate("downloads_extstorage_perm_expl_message");
            view.showTotal(title, message);
        }
    }


    // Pairs the response with its converted display items.
    private Tuple createQuoteDetailBundle(GetQuoteDetailResponse response) {

        // Index 0 holds the response and index 1 the item list. showQuoteDetail reads them back by
        // these indices, so the two orders must stay in step.
        Object[] elements = {
                response,
                quoteResponseConverter.buildQuotationItems(response)
        };

        return new Tuple(elements);
    }

    /**
     * The positions count text starts at 0. The second flag is true only for an active quote that
     * is not a package deal. An active package deal gives (true, false), and an inactive quote
     * gives (false, false).
     */
    private void showQuoteDetail(Tuple bundle) {

        GetQuoteDetailResponse quote = (GetQuoteDetailResponse) bundle.get(0);
        List<QuotationDetailDisplayItem> items = (List<QuotationDetailDisplayItem>) bundle.get(1);

        view.showLoading();
        String price = getPositionsCountText(0);
        String title = getAddQuoteText(quote.isActive());
        view.showDate(price, title);
        view.setFlags(quote.isActive(), quote.isActive() && !quote.isPackageDeal());
        view.showItems((List) items);
    }

    /**
     * getErrorText picks the feature-not-available text for FeatureNotAvailableException and the
     * generic text otherwise; the icon key is web_warning in both cases.
     */
    private void showLoadError(Throwable e) {

        e.printStackTrace();
        view.showLoading();
        String message = getErrorText(e);
        view.showPrice("web_warning", message);
    }


    private void requestStoragePermission(String url, String fileName) {

        String title = translate("downloads_extstorage_perm_expl_message");
        permissionManager.requestPermission(title, WRITE_EXTERNAL_STORAGE, granted -> onStoragePermissionResult(url, fileName, granted));
    }


    /**
     * A null or empty list means the whole quote. For example, null gives partialEvent "complete"
     * and the complete-quote texts, while a list of two codes gives "positions". The same
     * partialEvent and flag travel into both result handlers for tracking and for the success
     * text.
     */
    void addPositionsToCart(String orderId, List positionCodes) {

        boolean isComplete = positionCodes == null || positionCodes.size() == 0;
        String partialEvent = isComplete ? "complete" : "positions";
        String translationKey = isComplete
                ? "quotation_detail_add_complete_to_cart_loading"
                : "quotation_detail_add_positions_to_cart_loading";

        String title = translate(translationKey);
        view.showTitle(title);

        disposables.add(cartService.setItemsForCode(orderId, positionCodes)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        resp -> showCartSuccess(orderId, partialEvent, isComplete, (CreateShoppingCartFromQuoteResponse) resp),
                        err -> showCartError(orderId, partialEvent, (Throwable) err)
                )
        );
    }


    /**
     * Shared by createOrderTemplate and createOrderTemplateFromQuote. The strategy is passed
     * unchanged to the service and reused for the loading, success and error texts.
     */
    void submitOrderTemplate(String orderName, String description, String quoteNumber, String overwriteStrategy) {

        String title = getOrderTemplateLoadingText(overwriteStrategy, orderName);
        view.showTitle(title);

        disposables.add(orderTemplateService.createOrderTemplateFromQuote(orderName, description, quoteNumber, overwriteStrategy)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        response -> showOrderTemplateSuccess(overwriteStrategy, orderName, (CreateOrderTemplateFromQuoteResponse) response),
                        error -> showOrderTemplateError(orderName, description, overwriteStrategy, (Throwable) error)
                )
        );
    }



    @Override
    public void createOrderTemplate(
            String orderName,
            String description,
            String quoteNumber,
            String overwriteStrategy) {

        submitOrderTemplate(orderName, description, quoteNumber, overwriteStrategy);
    }

    /**
     * The file name is taken from pdfUrl, and both branches pass quoteId together with it. When a
     * rationale should be shown, the view gets the pair directly; otherwise the permission request
     * runs and onStoragePermissionResult decides.
     */
    @Override
    public void addQuoteToCart(String quoteId, String pdfUrl) {

        String fileName = errorMapper.pdfFileName(pdfUrl);

        if (permissionManager.shouldShowRationale(WRITE_EXTERNAL_STORAGE)) {
            view.showPair(quoteId, fileName);

        } else {
            requestStoragePermission(quoteId, fileName);
        }
    }

    /**
     * The title carries the quote id in its first placeholder. The converted bundle reaches
     * showQuoteDetail, and any failure in loading or converting reaches showLoadError.
     */
    @Override
    public void loadQuoteDetail(String quoteId) {

        String title = MessageFormat.format(translate("quotation_detail_title"), quoteId);
        view.showMessage(title);
        view.showEmpty();
        disposables.add(quotationService.getQuotation(quoteId).map(value -> createQuoteDetailBundle((GetQuoteDetailResponse) value))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(bundle -> showQuoteDetail((Tuple) bundle), error -> showLoadError((Throwable) error))
        );
    }


    /**
     * The heading reuses the detail title formatted with the quote id; the last text is the
     * message shown for a missing name.
     */
    @Override
    public void showSaveTemplateDialog(String quoteId) {

        String title = translate("quotation_to_order_template");
        String heading = MessageFormat.format(translate("quotation_detail_title"), quoteId);
        String nameLabel = translate("create_order_template_name");
        String descriptionLabel = translate("create_order_template_description");
        String createAction = translate("dialog_save");
        String cancelAction = translate("STR_Cancel");
        String errorMessage = translate("create_order_template_no_name_error");

        view.showCustomer(title, heading, nameLabel, descriptionLabel, createAction, cancelAction, errorMessage);
    }

    String getAddQuoteText(boolean isValid) {

        return translate(isValid ? "quotation_detail_add_quote" : "quotation_detail_add_quote_inactive");
    }

    String getPositionsCountText(int size) {

        return MessageFormat.format(translate("quote_detail_add_positions_count"), size);
    }

    /**
     * A switch on a String throws NullPointerException for a null strategy. Any strategy other
     * than MERGE or OVERWRITE gets the create text.
     */
    String getOrderTemplateErrorText(String strategy) {

        switch (strategy) {

            case "MERGE":
                return translate("merge_order_templates_error_unknown");

            case "OVERWRITE":
                return translate("overwrite_order_template_error_unknown");

            case "CREATE":
                return translate("create_order_template_error_unknown");

            default:
                return translate("create_order_template_error_unknown");
        }
    }

    String getErrorText(Throwable throwable) {

        if (throwable instanceof FeatureNotAvailableException) {

            return translate("quotations_feature_not_available");

        } else {

            return translate("quotation_detail_unknown_error");
        }
    }

    /**
     * Passing null selects the complete-quote path in addPositionsToCart.
     */
    @Override
    public void addAllPositionsToCart(String quoteId) {

        addPositionsToCart(quoteId, null);
    }

    @Override
    public void addSelectedPositionsToCart(String quoteId, List positions) {

        addPositionsToCart(quoteId, positions);
    }

    /**
     * MERGE uses a text with no name, while OVERWRITE, CREATE and any other value format the name
     * into the first placeholder. For example, CREATE with the name Tools fills Tools into the
     * create loading text. A null strategy throws NullPointerException.
     */
    String getOrderTemplateLoadingText(String overrideStrategy, String orderTemplateName) {

        switch (overrideStrategy) {
            case "MERGE":

                return translate("merge_order_templates_loading");

            case "OVERWRITE":

                String overwriteTemplate = translate("overwrite_order_template_loading");
                return MessageFormat.format(overwriteTemplate, orderTemplateName);

            case "CREATE":
            default:

                String createTemplate = translate("create_order_template_loading");
                return MessageFormat.format(createTemplate, orderTemplateName);
        }
    }

    /**
     * Same mapping as the loading text, using the success keys.
     */
    String getOrderTemplateSuccessText(String overrideStrategy, String orderTemplateName) {

        switch (overrideStrategy) {

            case "MERGE":

                return translate("merge_order_templates_success");

            case "OVERWRITE":

                String overwriteTemplate = translate("overwrite_order_template_success");
                return MessageFormat.format(overwriteTemplate, orderTemplateName);

            case "CREATE":
            default:

                String createTemplate = translate("create_order_template_success");
                return MessageFormat.format(createTemplate, orderTemplateName);
        }
    }

    /**
     * clear disposes running requests but leaves the container usable for later ones, whereas
     * dispose in destroy also disposes anything added afterwards.
     */
    @Override
    public void pause() {

        disposables.clear();
    }

    @Override
    public void destroy() {

        disposables.dispose();
    }

    @Override
    public void start() {

        tracker.addArticles("QuotationDetail");
    }

    /**
     * Counts the given positions, so an empty list shows 0 and a null list throws.
     */
    @Override
    public void showPositionCount(List positions) {

        int positionCount = positions.size();
        String text = getPositionsCountText(positionCount);
        view.showStatus(text);
    }

    /**
     * The product is identified only by its product number.
     */
    @Override
    public void openProduct(QuotationDetailDisplayItem.PositionItem productViewArgs) {

        String productNumber = productViewArgs.getProductNo();
        ProductDetailState productId = ProductDetailState.ofProductNumber(productNumber);
        view.showSelection(productId);
    }

    /**
     * Fixes the strategy to CREATE; an existing template then leads to the choice dialog in
     * showOrderTemplateError.
     */
    @Override
    public void createOrderTemplateFromQuote(
            String name,
            String description,
            String quoteNumber) {

        submitOrderTemplate(name, description, quoteNumber, "CREATE");
    }
}
