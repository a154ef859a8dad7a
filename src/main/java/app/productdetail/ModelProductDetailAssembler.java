/*
 * Builds the detail screen for a product model (a category with product variations) by combining
 * six reactive inputs into one GetProductDetailResult. apply casts the untyped Function6 arguments
 * and delegates to assemble. assemble asks each injected mapper or factory for display items and
 * appends them in screen order: image slider, head data, filter groups, action buttons, optional
 * properties and details, recommendations and contact points. It then filters the model's products
 * by the selected filters to decide whether one product, a variation list or a filter prompt
 * should follow.
 */
package app.productdetail;

import app.support.LocalizedStrings;
import app.support.ProductFilter;
import app.support.ProductFilter.FilterMode;

import io.reactivex.functions.Function6;

import com.torlera.core.models.services.ConfigResponse.CompanyConfig;
import com.torlera.core.models.services.GetEssentialModelDataResponse;
import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetModelFilterAttributesResponse.Product;
import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.usecases.GetProductDetailResult;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModelProductDetailAssembler implements Function6 {

    private final ImageSliderMapper imageGalleryFactory;
    private final HeadDataMapper productSummaryFactory;
    private final FilterGroupsMapper variationItemFactory;
    private final SectionTitleFactory sectionTitleFactory;
    private final ProductDetailSectionFactory productDetailSectionFactory;
    private final ActionButtonsMapper actionButtonsFactory;
    private final ContactPointsMapper contactPointsMapper;
    private final RecommendationFactory recommendationFactory;

    public ModelProductDetailAssembler(ImageSliderMapper imageGalleryFactory, HeadDataMapper productSummaryFactory, FilterGroupsMapper variationItemFactory, SectionTitleFactory sectionTitleFactory, ProductDetailSectionFactory productDetailSectionFactory, ActionButtonsMapper actionButtonsFactory, ContactPointsMapper contactPointsMapper, RecommendationFactory recommendationFactory) {
        this.imageGalleryFactory = imageGalleryFactory;
        this.productSummaryFactory = productSummaryFactory;
        this.variationItemFactory = variationItemFactory;
        this.sectionTitleFactory = sectionTitleFactory;
        this.productDetailSectionFactory = productDetailSectionFactory;
        this.actionButtonsFactory = actionButtonsFactory;
        this.contactPointsMapper = contactPointsMapper;
        this.recommendationFactory = recommendationFactory;
    }

    /**
     * Adapter for RxJava's Function6, for example as the combiner of a zip. Arguments must arrive
     * in exactly this order, because a wrong type fails with ClassCastException at the cast rather
     * than at compile time.
     */
    @Override
    public Object apply(Object categoryId, Object essentialModelDataResponse, Object modelFilterAttributes, Object companyConfig, Object selectedFilters, Object optRawRecommendations) {
        return assemble((String) categoryId, (GetEssentialModelDataResponse) essentialModelDataResponse, (GetModelFilterAttributesResponse) modelFilterAttributes, (CompanyConfig) companyConfig, (Map) selectedFilters, (Optional<GetRecommendationsResponse>) optRawRecommendations);
    }

    /**
     * All inputs must be non-null. The image list, the product list and the single-valued filter
     * attributes are dereferenced without checks, and optRawRecommendations must be an Optional,
     * possibly empty.
     */
    public GetProductDetailResult assemble(final String categoryId, final GetEssentialModelDataResponse essentialModelDataResponse, final GetModelFilterAttributesResponse modelFilterAttributes, final CompanyConfig companyConfig, final Map<String, String> selectedFilters, final Optional<GetRecommendationsResponse> optRawRecommendations) {

        List bodyDisplayItems = new ArrayList<>();

        // null is passed as the second argument, where ProductDetailAssembler passes the product's
        // videos.
        bodyDisplayItems.add(imageGalleryFactory.createImageSlider(essentialModelDataResponse.getImages(), null));
        // The head data receives the number of products in the model alongside the model data.
        bodyDisplayItems.add(this.productSummaryFactory.createHeadDataFromModel(essentialModelDataResponse, modelFilterAttributes.getProducts().size()));
        // Unlike the single-product page, no product number is passed (null), and the user's
        // current selectedFilters map drives the filter groups.
        bodyDisplayItems.addAll(variationItemFactory.createFilterGroups(null, categoryId, selectedFilters, modelFilterAttributes));

        // There is no SKU, and both flags that ProductDetailAssembler computes as
        // showBranchAvailability and showLists are fixed to false. The item is added even when its
        // button list is empty, unlike on the product page.
        bodyDisplayItems.add(actionButtonsFactory.createActionButtons(essentialModelDataResponse.getFamilyCategoryID(), null, false, false));

        // The heading and the entries are added together, so an empty attribute list leaves no
        // title without content.
        if (!modelFilterAttributes.getSingleValuedFilterAttributes().isEmpty()) {
            String propertyHeading = LocalizedStrings.translate("category_product_properties_lowercase");
            bodyDisplayItems.add(sectionTitleFactory.createTitle(propertyHeading));
            bodyDisplayItems.addAll(productDetailSectionFactory.buildSingleValuedFilters(modelFilterAttributes.getSingleValuedFilterAttributes()));
        }

        // null and false take the place of the technical data and the flag that the product page
        // passes as true.
        List details = productDetailSectionFactory.buildDetailSections(essentialModelDataResponse.getDescription(), essentialModelDataResponse.getApplicationDescription(), null, false);

        if (!details.isEmpty()) {
            String detailHeading = LocalizedStrings.translate("productdetail_detail_heading_lowercase");
            bodyDisplayItems.add(sectionTitleFactory.createTitle(detailHeading));
            bodyDisplayItems.addAll(details);
        }

        // Recommendations add nothing when the Optional is empty or holds no entries.
        // buildRecommendations can still return an empty list when no section has a heading.
        if (optRawRecommendations.isPresent() && !optRawRecommendations.get().getRecommendations().isEmpty()) {
            bodyDisplayItems.addAll(recommendationFactory.buildRecommendations(optRawRecommendations.get()));
        }

        // The contact points item is added only when the company config yields at least one
        // contact point.
        BetterProductDetailDisplayItem.ContactPointsDisplayItem contactPoints = contactPointsMapper.createContactPointsItem(companyConfig);

        if (!contactPoints.getContactPoints().isEmpty()) {
            bodyDisplayItems.add(contactPoints);
        }

        // check if this model has filtered variations
        List<Product> products = modelFilterAttributes.getProducts();
        // matchingProducts is the subset of the model's products that fits selectedFilters under
        // FilterMode.ALL. Its size decides the variation and filter-prompt flags below.
        List matchingProducts = ProductFilter.filterProducts(products, selectedFilters, FilterMode.ALL);
        // A model with exactly one product is treated as that product, so its number is exposed;
        // with zero or several products the number stays null.
        boolean productDetailsShouldBeDisplayed = products.size() == 1;
        // True only when there is no filter display sequence and more than one product. For
        // example, 5 products with an empty sequence gives true, and 1 product gives false.
        boolean showVariations = modelFilterAttributes.getFilterDisplaySequence().isEmpty() && !productDetailsShouldBeDisplayed;
        String productNumber = productDetailsShouldBeDisplayed ? products.get(0).getNumber() : null;
        // The first image, or null when the model has no images.
        final String imageUrl = essentialModelDataResponse.getImages().stream().findFirst().orElse(null);

        // ShowVariations and ShowSelectFilter are always opposites. Example: 4 products, a
        // non-empty sequence and 1 match gives false then true; 3 matches gives true then false; 0
        // matches also shows the filter prompt.
        return new GetProductDetailResult()
                .setName(essentialModelDataResponse.getName())
                .setCategoryId(categoryId)
                .setOneProductForCategory(productDetailsShouldBeDisplayed)
                .setProductNumber(productNumber)
                .setFilteredVariationsCount(matchingProducts.size())
                .setMatchingProducts(matchingProducts)
                .setShowVariations(showVariations || matchingProducts.size() > 1)
                .setShowSelectFilter(!(showVariations || matchingProducts.size() > 1))
                .setDisplayItems(bodyDisplayItems)
                .setImageUrl(imageUrl);
    }
}
