/*
 * Builds the detail screen for a single product from nine RxJava inputs. Most inputs are
 * Optionals, so the screen can render before every request has answered. apply casts and delegates
 * to assemble, which appends display items in a fixed order. The order is: gallery, lock-table
 * hint, last order, head data, price and availability item, then login hint or discontinued
 * warning. After these come variations for MODEL categories, action buttons, properties, details,
 * linked products, recommendations and contact points. Login state comes only from whether
 * availabilityResponse is present. Two helpers add an availability state and a variation count to
 * the result.
 */
package app.productdetail;

import app.support.LocalizedStrings;
import app.support.LockTableEntry;
import app.support.ArticleFinder;
import app.support.LockTableProvider;

import io.reactivex.functions.Function9;

import com.torlera.core.models.presenters.AdditionalProductDetailHeadData;
import com.torlera.core.models.services.ConfigResponse.CompanyConfig;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.services.GetLastOrderDetailsResponse;
import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetProductLinksResponse;
import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.usecases.GetProductDetailResult;
import com.torlera.core.models.usecases.GetProductDetailResult.AvailabilityState;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.util.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailAssembler implements Function9 {

    private final ImageSliderMapper imageGalleryFactory;
    private final HeadDataMapper productSummaryFactory;
    private final PriceAvailabilityMapper priceAvailabilityMapper;
    private final LoginHintMapper loginHintMapper;
    private final FilterGroupsMapper variationItemFactory;
    private final SectionTitleFactory sectionTitleFactory;
    private final ProductDetailSectionFactory productDetailSectionFactory;
    private final ActionButtonsMapper actionButtonsFactory;
    private final LastOrderDetailsMapper lastOrderItemFactory;
    private final DiscontinuedArticleMapper availabilityWarningFactory;
    private final RecommendationFactory recommendationFactory;
    private final ContactPointsMapper contactPointsMapper;
    /**
     * Used only by addLockTableHint to look up the product's entry in the price response.
     */
    private final LockTableProvider lockTableProvider;

    public ProductDetailAssembler(ImageSliderMapper imageGalleryFactory, HeadDataMapper productSummaryFactory, PriceAvailabilityMapper priceAvailabilityMapper, LoginHintMapper loginHintMapper, FilterGroupsMapper variationItemFactory, SectionTitleFactory sectionTitleFactory, ProductDetailSectionFactory productDetailSectionFactory, ActionButtonsMapper actionButtonsFactory, LastOrderDetailsMapper lastOrderItemFactory, DiscontinuedArticleMapper availabilityWarningFactory, RecommendationFactory recommendationFactory, ContactPointsMapper contactPointsMapper, LockTableProvider lockTableProvider) {
        this.imageGalleryFactory = imageGalleryFactory;
        this.productSummaryFactory = productSummaryFactory;
        this.priceAvailabilityMapper = priceAvailabilityMapper;
        this.loginHintMapper = loginHintMapper;
        this.variationItemFactory = variationItemFactory;
        this.sectionTitleFactory = sectionTitleFactory;
        this.productDetailSectionFactory = productDetailSectionFactory;
        this.actionButtonsFactory = actionButtonsFactory;
        this.lastOrderItemFactory = lastOrderItemFactory;
        this.availabilityWarningFactory = availabilityWarningFactory;
        this.recommendationFactory = recommendationFactory;
        this.contactPointsMapper = contactPointsMapper;
        this.lockTableProvider = lockTableProvider;
    }

    /**
     * Each extra button needs login plus its company flag. For example, a logged-in user with
     * isDalteRio false gets showLists false. The item is skipped entirely when the factory returns
     * no buttons.
     */
    private void addActionButtons(boolean isLoggedIn, CompanyConfig companyConfig, GetEssentialProductDataResponse productDataResponse, List bodyDisplayItems) {
        boolean showBranchAvailability = isLoggedIn && companyConfig.isSearchForBranchAvailabilityEnabled();
        boolean showLists = isLoggedIn && companyConfig.isDalteRio();
        BetterProductDetailDisplayItem.ActionButtonsDisplayItem actionButtonsDisplayItem = actionButtonsFactory.createActionButtons(productDataResponse.getFamilyCategoryID(), productDataResponse.getSku(), showBranchAvailability, showLists);

        if (!actionButtonsDisplayItem.getButtons().isEmpty()) {
            bodyDisplayItems.add(actionButtonsDisplayItem);
        }
    }

    /**
     * A hint is added only when head data carries a price response and the provider finds an entry
     * for the product number. In every other case the method returns without adding anything. The
     * hint uses view type 14.
     */
    private void addLockTableHint(Optional<AdditionalProductDetailHeadData> headData, GetEssentialProductDataResponse productDataResponse, List bodyDisplayItems) {
        LockTableEntry lockTableEntry = null;

        if (headData.isPresent() && headData.get().getGetArticlesPriceResponse() != null) {
            String productNumber = productDataResponse.getProduct();
            lockTableEntry = lockTableProvider.findLockTableEntry(headData.get().getGetArticlesPriceResponse(), productNumber);
        }

        if (lockTableEntry == null) {
            return;
        }

        BetterProductDetailDisplayItem.ItemInLockTableDisplayItem displayItem = new BetterProductDetailDisplayItem.ItemInLockTableDisplayItem();
        displayItem
                .setHintTitle(lockTableEntry.getHintTitle())
                .setHintMessage(lockTableEntry.getHintMessage())
                .setViewType(14)
                .setViewIdentifier(String.valueOf(14));

        bodyDisplayItems.add(displayItem);
    }

    /**
     * The last order item is added only when present and accepted by isOrderValid.
     */
    private void addLastOrderDetails(Optional<GetLastOrderDetailsResponse> optRawOrderDetails, List bodyDisplayItems) {
        if (optRawOrderDetails.isPresent() && lastOrderItemFactory.isOrderValid(optRawOrderDetails.get())) {
            bodyDisplayItems.add(lastOrderItemFactory.createLastOrderDetails(optRawOrderDetails.get()));
        }
    }

    /**
     * Until model attributes arrive, placeholder loading items stand in for the filter groups.
     * Afterwards the groups are built for this product number with an empty selection map, unlike
     * the model page, which passes the user's selected filters.
     */
    private List buildVariations(Optional<GetModelFilterAttributesResponse> modelAttribute, GetEssentialProductDataResponse productDataResponse, String productNumber) {
        List variations = new ArrayList<>();

        if (!modelAttribute.isPresent()) {
            variations.addAll(variationItemFactory.createLoadingItems());
            return variations;
        }

        variations.addAll(variationItemFactory.createFilterGroups(productNumber, productDataResponse.getCategoryID(), new HashMap<String, String>(), modelAttribute.get()));

        return variations;
    }

    @Override
    public Object apply(Object amount, Object productDataResponse, Object modelAttribute, Object headData, Object optRawProductLinks, Object optRawOrderDetails, Object optRawRecommendations, Object availabilityResponse, Object companyConfig) {
        return assemble((Integer) amount, (GetEssentialProductDataResponse) productDataResponse, (Optional<GetModelFilterAttributesResponse>) modelAttribute, (Optional<AdditionalProductDetailHeadData>) headData, (Optional<GetProductLinksResponse>) optRawProductLinks, (Optional<GetLastOrderDetailsResponse>) optRawOrderDetails, (Optional<GetRecommendationsResponse>) optRawRecommendations, (Optional<GetAvailabilityResponse>) availabilityResponse, (CompanyConfig) companyConfig);
    }

    /**
     * productDataResponse and companyConfig are used without null checks, and
     * productDataResponse.getImages() must be non-null. Every Optional argument must itself be
     * non-null.
     */
    public GetProductDetailResult assemble(final Integer amount, final GetEssentialProductDataResponse productDataResponse, final Optional<GetModelFilterAttributesResponse> modelAttribute, final Optional<AdditionalProductDetailHeadData> headData, final Optional<GetProductLinksResponse> optRawProductLinks, Optional<GetLastOrderDetailsResponse> optRawOrderDetails, Optional<GetRecommendationsResponse> optRawRecommendations, Optional<GetAvailabilityResponse> availabilityResponse, CompanyConfig companyConfig) {

        List bodyDisplayItems = new ArrayList<>();

        final String ean = productDataResponse.getEan();
        final String productNumber = productDataResponse.getProduct();
        // Login is inferred from the availability response being present. The same Optional also
        // drives the price mapper's availability loading flag and the PENDING state below.
        final boolean isLoggedIn = availabilityResponse.isPresent();

        bodyDisplayItems.add(imageGalleryFactory.createImageSlider(productDataResponse.getImages(), productDataResponse.getVideos()));
        // The lock-table hint and last order details are appended before the head data, so they
        // appear above the product summary.
        addLockTableHint(headData, productDataResponse, bodyDisplayItems);
        addLastOrderDetails(optRawOrderDetails, bodyDisplayItems);
        bodyDisplayItems.add(productSummaryFactory.createHeadDataFromProduct(productDataResponse));
        // The price and availability item is always added, even while head data is still loading,
        // because the mapper then shows loading states.
        bodyDisplayItems.add(priceAvailabilityMapper.buildPriceAvailabilityItem(amount, productDataResponse, headData, availabilityResponse));

        // Guests get the login hint and skip the discontinued check below.
        if (!isLoggedIn) {
            bodyDisplayItems.add(loginHintMapper.createLoginHint());
        }

        // The discontinued warning needs login and an availability response inside head data. null
        // is passed as the second argument.
        if (isLoggedIn && headData.isPresent() && headData.get().getGetAvailabilityResponse() != null) {
            if (availabilityWarningFactory.isDiscontinued(ean, productNumber, headData.get().getGetAvailabilityResponse())) {
                bodyDisplayItems.add(availabilityWarningFactory.createDiscontinuedArticleItem(ean, null, headData.get().getGetAvailabilityResponse()));
            }
        }

        // Variations appear only for MODEL category types with a category id, as loading
        // placeholders until modelAttribute is present.
        if (productDataResponse.getCategoryID() != null && "MODEL".equals(productDataResponse.getCategoryType())) {
            bodyDisplayItems.addAll(buildVariations(modelAttribute, productDataResponse, productNumber));
        }

        addActionButtons(isLoggedIn, companyConfig, productDataResponse, bodyDisplayItems);

        // Unlike the variations check, the category id is not required here, but the attributes
        // must be present and non-empty.
        if (modelAttribute.isPresent() && "MODEL".equals(productDataResponse.getCategoryType()) && !modelAttribute.get().getSingleValuedFilterAttributes().isEmpty()) {
            String propertyHeading = LocalizedStrings.translate("category_product_properties_lowercase");
            bodyDisplayItems.add(sectionTitleFactory.createTitle(propertyHeading));
            bodyDisplayItems.addAll(productDetailSectionFactory.buildSingleValuedFilters(modelAttribute.get().getSingleValuedFilterAttributes()));
        }

        // Unlike the model page, technical data is included and the flag is true.
        List details = productDetailSectionFactory.buildDetailSections(productDataResponse.getDescription(), productDataResponse.getApplicationDescription(), productDataResponse.getTechnicalData(), true);

        if (!details.isEmpty()) {
            String detailHeading = LocalizedStrings.translate("productdetail_detail_heading_lowercase");
            bodyDisplayItems.add(sectionTitleFactory.createTitle(detailHeading));
            bodyDisplayItems.addAll(details);
        }

        // The linked-products item is added only when the response has links and the built item
        // ends up with optional products.
        if (optRawProductLinks.isPresent() && !optRawProductLinks.get().getLinks().isEmpty()) {
            BetterProductDetailDisplayItem.TitleDescriptionDisplayItem optionalProducts = productDetailSectionFactory.buildProductLinks(optRawProductLinks.get());

            if (!optionalProducts.getOptionalProducts().isEmpty()) {
                bodyDisplayItems.add(optionalProducts);
            }
        }

        if (optRawRecommendations.isPresent() && !optRawRecommendations.get().getRecommendations().isEmpty()) {
            bodyDisplayItems.addAll(recommendationFactory.buildRecommendations(optRawRecommendations.get()));
        }

        BetterProductDetailDisplayItem.ContactPointsDisplayItem contactPoints = contactPointsMapper.createContactPointsItem(companyConfig);

        if (!contactPoints.getContactPoints().isEmpty()) {
            bodyDisplayItems.add(contactPoints);
        }

        // The first image, or null when the product has no images.
        final String imageUrl = productDataResponse.getImages().stream().findFirst().orElse(null);

        return new GetProductDetailResult()
                .setDisplayItems(bodyDisplayItems)
                .setEan(ean)
                .setName(productDataResponse.getName())
                .setProductNumber(productNumber)
                .setCategoryId(productDataResponse.getCategoryID())
                .setFilteredVariationsCount(countFilteredVariations(modelAttribute))
                .setAvailabilityState(buildAvailabilityState(headData, productDataResponse, availabilityResponse))
                .setImageUrl(imageUrl);
    }

    /**
     * With a price response, the state is ORDERABLE only when the matching article exists and is
     * orderable, and NOT_ORDERABLE otherwise (including when no article matches). With no price
     * response but availability present, the state is PENDING. With neither, the status code
     * decides: "ERROR_NOTAVAILABLE" gives NOT_ORDERABLE, and any other value, including null,
     * gives ORDERABLE.
     */
    AvailabilityState buildAvailabilityState(Optional<AdditionalProductDetailHeadData> headData, GetEssentialProductDataResponse productDataResponse, Optional<GetAvailabilityResponse> availabilityResponse) {
        boolean priceRawAvailable = headData.isPresent() && headData.get().getGetArticlesPriceResponse() != null;

        if (priceRawAvailable) {
            GetArticlesPriceResponse priceResponse = headData.get().getGetArticlesPriceResponse();
            GetArticlesPriceResponse.Article price = ArticleFinder.findArticle(productDataResponse.getEan(), productDataResponse.getProduct(), priceResponse.getArticles());
            return (price != null && price.isOrderable()) ? AvailabilityState.ORDERABLE : AvailabilityState.NOT_ORDERABLE;
        } else if (availabilityResponse.isPresent()) {
            return AvailabilityState.PENDING;
        } else {
            return "ERROR_NOTAVAILABLE".equals(productDataResponse.getStatusCode()) ? AvailabilityState.NOT_ORDERABLE : AvailabilityState.ORDERABLE;
        }
    }

    /**
     * Returns 0 when the attributes are absent or their product list is null, and otherwise the
     * number of products. For example, 5 products gives 5.
     */
    int countFilteredVariations(Optional<GetModelFilterAttributesResponse> modelAttribute) {
        if (modelAttribute.isPresent()) {
            GetModelFilterAttributesResponse response = modelAttribute.get();

            return response.getProducts() == null ? 0 : response.getProducts().size();
        } else {
            return 0;
        }
    }
}
