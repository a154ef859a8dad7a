/*
 * Turns the ordered list of dashboard blocks from the service into display items, one per block,
 * by dispatching on each block's type string. Offer, last-seen, recommendation and last-bought
 * blocks go to the injected converters; app-expiration, shortcut, text-box and web blocks, plus
 * any other type, are built by the private helpers here. Each helper fills the same shared fields
 * (view type, title, view identifier, description, response type) and then the type-specific ones.
 * Output order follows input order, minus blocks whose converter returned null.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DashboardConverter implements Function<List<GetDashboardResponse>, List<DashboardDisplayItem>> {

    private final DashboardLastSeenConverter lastSeenConverter;
    private final TopsellerPositionGroupConverter topsellerConverter;
    private final OfferPositionGroupConverter offerConverter;
    private final RecommendationPositionGroupConverter recommendationConverter;

    public DashboardConverter(DashboardLastSeenConverter lastSeenConverter,
                              TopsellerPositionGroupConverter topsellerConverter,
                              OfferPositionGroupConverter offerConverter,
                              RecommendationPositionGroupConverter recommendationConverter) {
        this.lastSeenConverter = lastSeenConverter;
        this.topsellerConverter = topsellerConverter;
        this.offerConverter = offerConverter;
        this.recommendationConverter = recommendationConverter;
    }

    /**
     * View type 2. The block URL becomes the identifier, together with the button text and the
     * external-browser flag.
     */
    private DashboardDisplayItem.AppExpiration buildAppExpiration(GetDashboardResponse blockResponse) {
        DashboardDisplayItem.AppExpiration item = new DashboardDisplayItem.AppExpiration();
        // The view identifier is the decimal hashCode of the response, so responses that are equal
        // under equals share an identifier.
        item.setViewType(2)
                .setTitle(blockResponse.getTitle())
                .setViewIdentifier(String.valueOf(blockResponse.hashCode()))
                .setFirstSpiritId(blockResponse.getFirstSpiritId())
                .setDescription(blockResponse.getDescription())
                .setDashboardResponseType(blockResponse.getType());
        item.setIdentifier(blockResponse.getUrl())
                .setOpenInExternalBrowser(blockResponse.isOpenInExternalBrowser())
                .setButtonText(blockResponse.getButtonText());
        return item;
    }

    /**
     * Fallback builder with view type 0 for any type that apply does not route elsewhere.
     */
    private DashboardDisplayItem.DashboardView buildDashboardView(GetDashboardResponse blockResponse) {
        DashboardDisplayItem.DashboardView item = new DashboardDisplayItem.DashboardView();
        item.setViewType(0)
                .setTitle(blockResponse.getTitle())
                .setViewIdentifier(String.valueOf(blockResponse.hashCode()))
                .setFirstSpiritId(blockResponse.getFirstSpiritId())
                .setDescription(blockResponse.getDescription())
                .setDashboardResponseType(blockResponse.getType());
        item.setImageUrl(blockResponse.getImageUrl());

        // The identifier source depends on the type: URL for APPSCREEN and DOWNLOAD, category ID
        // for CATEGORY and MODEL, coupon code for COUPON. PRODUCTLIST sets media code and products
        // instead, and any other type keeps no identifier.
        if ("APPSCREEN".equals(blockResponse.getType())) {
            item.setIdentifier(blockResponse.getUrl());
        } else if ("CATEGORY".equals(blockResponse.getType()) || "MODEL".equals(blockResponse.getType())) {
            item.setIdentifier(blockResponse.getCategoryId());
        } else if ("DOWNLOAD".equals(blockResponse.getType())) {
            item.setIdentifier(blockResponse.getUrl());
        } else if ("PRODUCTLIST".equals(blockResponse.getType())) {
            item.setMediaCode(blockResponse.getMediaCode());
            item.setProductList(blockResponse.getProducts());
        } else if ("COUPON".equals(blockResponse.getType())) {
            item.setIdentifier(blockResponse.getCouponCode());
        }

        return item;
    }

    /**
     * View type 3. Each response shortcut becomes one display shortcut with text, icon and deep
     * link, in the same order.
     */
    private DashboardDisplayItem.ShortcutGroup buildShortcutGroup(GetDashboardResponse blockResponse) {
        List<DashboardDisplayItem.Shortcut> shortcutItems = new ArrayList<>();

        DashboardDisplayItem.ShortcutGroup item = new DashboardDisplayItem.ShortcutGroup();
        item.setViewType(3)
                .setTitle(blockResponse.getTitle())
                .setViewIdentifier(String.valueOf(blockResponse.hashCode()))
                .setFirstSpiritId(blockResponse.getFirstSpiritId())
                .setDescription(blockResponse.getDescription())
                .setDashboardResponseType(blockResponse.getType());

        for (GetDashboardResponse.Shortcut shortcut : blockResponse.getShortcuts()) {
            DashboardDisplayItem.Shortcut shortcutItem = new DashboardDisplayItem.Shortcut();
            shortcutItem.setTitle(shortcut.getText());
            shortcutItem.setIcon(shortcut.getIcon());
            shortcutItem.setDeeplink(shortcut.getDeeplink());
            shortcutItems.add(shortcutItem);
        }

        item.setShortcuts(shortcutItems);

        // Only the exact string "round" maps to icon type 0; any other value, including null,
        // gives 1.
        if ("round".equals(blockResponse.getIconType())) {
            item.setIconType(0);
        } else {
            item.setIconType(1);
        }

        return item;
    }

    /**
     * View type 4 for both TEXTBOX and TEXTBOXCTA blocks.
     */
    private DashboardDisplayItem.TextBox buildTextBox(GetDashboardResponse blockResponse) {
        DashboardDisplayItem.TextBox item = new DashboardDisplayItem.TextBox();
        item.setViewType(4)
                .setTitle(blockResponse.getTitle())
                .setViewIdentifier(String.valueOf(blockResponse.hashCode()))
                .setFirstSpiritId(blockResponse.getFirstSpiritId())
                .setDescription(blockResponse.getDescription())
                .setDashboardResponseType(blockResponse.getType());
        String url = blockResponse.getUrl();
        // A null URL becomes the empty string so the identifier is never null.
        item.setIdentifier(url == null ? "" : url);
        item.setOpenInExternalBrowser(blockResponse.isOpenInExternalBrowser());
        // Any type other than TEXTBOX, which here means TEXTBOXCTA, gets the "textboxCta" style.
        item.setStyle("TEXTBOX".equals(blockResponse.getType()) ? "textbox" : "textboxCta");
        return item;
    }

    /**
     * Builds the same DashboardView class as the fallback, with view type 0, but always sets the
     * URL as identifier and leaves the media code and product list unset.
     */
    private DashboardDisplayItem.DashboardView buildWebView(GetDashboardResponse blockResponse) {
        DashboardDisplayItem.DashboardView item = new DashboardDisplayItem.DashboardView();
        String url = blockResponse.getUrl();
        // Null URL normalised to the empty string before use.
        url = url == null ? "" : url;

        item.setViewType(0)
                .setTitle(blockResponse.getTitle())
                .setViewIdentifier(String.valueOf(blockResponse.hashCode()))
                .setFirstSpiritId(blockResponse.getFirstSpiritId())
                .setDashboardResponseType(blockResponse.getType())
                .setDescription(blockResponse.getDescription());
        item.setIdentifier(url)
                .setOpenInExternalBrowser(blockResponse.isOpenInExternalBrowser())
                .setImageUrl(blockResponse.getImageUrl());
        return item;
    }

    @Override
    public List<DashboardDisplayItem> apply(List<GetDashboardResponse> blockResponses) {
        List<DashboardDisplayItem> displayItems = new ArrayList<>();

        for (GetDashboardResponse blockResponse : blockResponses) {
            // Each branch assigns item; the null check below only catches a delegate converter
            // that returns null.
            DashboardDisplayItem item = null;

            // Type strings are compared case-sensitively with the constant first, so a null type
            // falls through to buildDashboardView.
            if ("OFFERS".equals(blockResponse.getType())) {
                item = offerConverter.convert(blockResponse);
            } else if ("APPEXPIRATION".equals(blockResponse.getType())) {
                item = buildAppExpiration(blockResponse);
            } else if ("APPSHORTCUTS".equals(blockResponse.getType())) {
                item = buildShortcutGroup(blockResponse);
            } else if ("TEXTBOX".equals(blockResponse.getType()) || "TEXTBOXCTA".equals(blockResponse.getType())) {
                item = buildTextBox(blockResponse);
            } else if ("LASTSEEN".equals(blockResponse.getType())) {
                // LASTSEEN uses buildGroup on its converter, unlike the other delegates, which use
                // convert.
                item = lastSeenConverter.buildGroup(blockResponse);
            } else if ("RECOCUSTOM".equals(blockResponse.getType()) || "RECODIVISION".equals(blockResponse.getType()) || "RECOUSER".equals(blockResponse.getType())) {
                // Three recommendation types share one converter.
                item = recommendationConverter.convert(blockResponse);
            } else if ("LASTBOUGHT".equals(blockResponse.getType())) {
                // LASTBOUGHT blocks are handled by the topseller converter.
                item = topsellerConverter.convert(blockResponse);
            } else if ("WEB".equals(blockResponse.getType())) {
                item = buildWebView(blockResponse);
            } else {
                item = buildDashboardView(blockResponse);
            }

            // Skipping here keeps nulls out of the returned list.
            if (item == null) {
                continue;
            }

            displayItems.add(item);
        }

        return displayItems;
    }
}
