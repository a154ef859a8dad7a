/*
 * Turns product data into TitleDescriptionDisplayItem rows for the product detail list. All rows
 * come from createSection, which turns the divider on and sets the view type and identifier.
 * buildDetailSections then turns the divider off on its last row. Product links are grouped in the
 * fixed order of LINK_TYPES. Each group gets a ProductListTitle followed by its products, and the
 * whole set is attached to one row.
 */
package app.productdetail;

import app.support.LocalizedStrings;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetProductLinksResponse;
import com.torlera.core.models.services.helpers.ProductLink;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;
import com.torlera.core.models.views.BetterProductDetailDisplayItem.TitleDescriptionDisplayItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the title/description rows (view type 8) of the product detail screen: single valued
 * filters, description, application description, technical data, documents and product links.
 */
public class ProductDetailSectionFactory {
    /**
     * Parallel arrays: links of type LINK_TYPES[i] go under the heading LINK_HEADINGS[i]. The
     * array order, not the response order, sets the group order. Links of any other type are left
     * out.
     */
    private static final int[] LINK_TYPES = {4, 2, 3, 6, 5, 1};
    private static final String[] LINK_HEADINGS = {
            "productdetail_scopeofdelivery_lowercase",
            "productdetail_reqaccessories_heading_lowercase",
            "productdetail_optaccessories_heading_lowercase",
            "productdetail_additive_articles_heading",
            "productdetail_suitablegloves_heading_lowercase",
            "productdetail_reco_heading_lowercase"};

    public ProductDetailSectionFactory() {
    }

    /**
     * Maps each attribute, in input order, through SectionFilterFunction and casts the result,
     * giving one row per attribute. An empty list gives an empty result.
     */
    public List<BetterProductDetailDisplayItem> buildSingleValuedFilters(List filterAttributes) {
        List<BetterProductDetailDisplayItem> items = new ArrayList<>();
        SectionFilterFunction function = new SectionFilterFunction(this);
        for (Object attribute : filterAttributes) {
            items.add((BetterProductDetailDisplayItem) function.apply(attribute));
        }
        return items;
    }

    /**
     * Uses the attribute's display name as the title and its filter value as the description. The
     * row has no action and no HTML content.
     */
    static TitleDescriptionDisplayItem buildFilterSection(ProductDetailSectionFactory factory, GetModelFilterAttributesResponse.ModelFilterAttribute attribute) {
        return factory.createSection(attribute.getDisplayName(), attribute.getFilterValue(), TitleDescriptionDisplayItem.ActionType.NONE, null);
    }

    /**
     * One row each for a non-empty description, application description and technical data, and
     * a documents row when withDocuments is set. Every row but the last has a divider.
     */
    public List<BetterProductDetailDisplayItem> buildDetailSections(String description, String applicationDescription, String technicalData, boolean withDocuments) {
        // Null and empty strings both skip their row.
        List<BetterProductDetailDisplayItem> items = new ArrayList<>();
        String moreInformation = LocalizedStrings.translate("productdetail_more_information");
        if (description != null && description.length() > 0) {
            items.add(createSection(LocalizedStrings.translate("productdetail_tab_description"), moreInformation, TitleDescriptionDisplayItem.ActionType.DESCRIPTION, description));
        }
        if (applicationDescription != null && applicationDescription.length() > 0) {
            items.add(createSection(LocalizedStrings.translate("productdetail_tab_application"), moreInformation, TitleDescriptionDisplayItem.ActionType.APPLICATION_DESCRIPTION, applicationDescription));
        }
        if (technicalData != null && technicalData.length() > 0) {
            items.add(createSection(LocalizedStrings.translate("productdetail_tab_technical"), moreInformation, TitleDescriptionDisplayItem.ActionType.TECHNICAL_DATA, technicalData));
        }
        if (withDocuments) {
            items.add(createSection(LocalizedStrings.translate("productdetail_tab_documents"), LocalizedStrings.translate("productdetail_documents_detail"), TitleDescriptionDisplayItem.ActionType.DOCUMENTS, null));
        }
        // Only the last row loses its divider. With a description and documents only, the
        // description row keeps its divider and the documents row has none. With no rows, nothing
        // is changed.
        if (!items.isEmpty()) {
            ((TitleDescriptionDisplayItem) items.get(items.size() - 1)).setDivider(false);
        }
        return items;
    }

    /**
     * One row that opens the linked products, grouped by link type, each group under its heading.
     * The row is titled with the heading of the first group.
     */
    public TitleDescriptionDisplayItem buildProductLinks(GetProductLinksResponse response) {
        // A raw list that mixes ProductListTitle entries (type 0) and Product entries (type 1) in
        // display order.
        List products = new ArrayList();
        String title = null;
        // The response links are scanned once for each type, so each group keeps the response
        // order of its own links.
        for (int i = 0; i < LINK_TYPES.length; i++) {
            boolean headingAdded = false;
            for (ProductLink link : response.getLinks()) {
                if (link.getType() != LINK_TYPES[i]) {
                    continue;
                }
                // A heading is added only before the first link of a type. A type with no links
                // adds neither a heading nor products.
                if (!headingAdded) {
                    String heading = LocalizedStrings.translate(LINK_HEADINGS[i]);
                    BetterProductDetailDisplayItem.ProductListTitle listTitle = new BetterProductDetailDisplayItem.ProductListTitle();
                    listTitle.setTitle(heading).setType(0);
                    products.add(listTitle);
                    // The row is titled with the first heading that has links. If no link matches
                    // any type, the title stays null, the product list is empty and the identifier
                    // becomes "8null".
                    if (title == null) {
                        title = heading;
                    }
                    headingAdded = true;
                }
                products.add(createProduct(link));
            }
        }
        TitleDescriptionDisplayItem item = createSection(title, LocalizedStrings.translate("productdetail_more_information"), TitleDescriptionDisplayItem.ActionType.PRODUCT_LINKS, null);
        item.setOptionalProducts(products);
        return item;
    }

    private BetterProductDetailDisplayItem.Product createProduct(ProductLink link) {
        BetterProductDetailDisplayItem.Product product = new BetterProductDetailDisplayItem.Product();
        // Only type 5 links show their permeation level, formatted into the translated pattern.
        // All other types show their designation.
        String subtitle = link.getType() == 5
                ? MessageFormat.format(LocalizedStrings.translate("productdetail_permeationlevel"), link.getPermeationLevel())
                : link.getDesignation();
        product.setImageUrl(link.getImageUrl())
                .setTitle(link.getName())
                .setSubtitle(subtitle)
                .setAmountText(link.getQuantity() != null ? String.valueOf(link.getQuantity()) : null)
                .setClickable(link.isSellable())
                .setProductNumber(link.getProduct())
                .setMediaCode(link.getModel())
                .setType(1);
        return product;
    }

    /**
     * Every row starts with a divider and view type 8. The identifier is "8" plus the title, so
     * the title "Description" gives "8Description", and two rows with the same title share one
     * identifier.
     */
    private TitleDescriptionDisplayItem createSection(String title, String description, TitleDescriptionDisplayItem.ActionType actionType, String htmlContent) {
        TitleDescriptionDisplayItem item = new TitleDescriptionDisplayItem();
        item.setTitle(title)
                .setDescription(description)
                .setDivider(true)
                .setActionType(actionType)
                .setOptionalHTMLContent(htmlContent)
                .setViewType(8)
                .setViewIdentifier("8" + title);
        return item;
    }
}
