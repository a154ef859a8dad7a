/*
 * Pins how DashboardConverter.apply maps dashboard response blocks to display items. Each block's
 * type string chooses the item class and the view type, the output keeps response order with one
 * item per block, and unknown types fall back to a generic dashboard view. Further tests fix which
 * field becomes a view's identifier for each type, as well as text box styles, null url handling,
 * shortcut mapping and the app expiration item.
 */
package com.torlera.core.helpers.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DashboardConverterTest {

    /**
     * Only the offer group converter is real and the other three dependencies are null, so the
     * routes tested here must not reach them.
     */
    private final DashboardConverter converter = new DashboardConverter(null, null, new OfferPositionGroupConverter(), null);

    /**
     * Every field gets a value tagged with the type, so an assertion shows which field the
     * converter picked. For example, "cat-MODEL" can only come from the category id.
     */
    private static GetDashboardResponse block(String type) {
        GetDashboardResponse block = new GetDashboardResponse();
        block.setType(type);
        block.setTitle("title-" + type);
        block.setUrl("https://url/" + type);
        block.setCategoryId("cat-" + type);
        block.setCouponCode("coupon-" + type);
        block.setMediaCode("media-" + type);
        block.setProducts(Arrays.asList("p1", "p2"));
        block.setButtonText("button-" + type);
        block.setShortcuts(Collections.<GetDashboardResponse.Shortcut>emptyList());
        return block;
    }

    /**
     * Converts a single block and asserts that exactly one item results.
     */
    private DashboardDisplayItem convertOne(GetDashboardResponse block) {
        List<DashboardDisplayItem> items = converter.apply(Collections.singletonList(block));
        assertEquals(1, items.size());
        return items.get(0);
    }

    @Test
    public void blocksAreRoutedByTypeInResponseOrder() {
        GetDashboardResponse offers = block("OFFERS");
        // Only the OFFERS block gets an explicit, empty offers list; the other blocks leave offers
        // unset.
        offers.setOffers(Collections.<GetDashboardResponse.Offer>emptyList());

        List<DashboardDisplayItem> items = converter.apply(Arrays.asList(
                offers, block("APPEXPIRATION"), block("APPSHORTCUTS"), block("TEXTBOX"), block("WEB"), block("SOMETHING")));

        assertTrue(items.get(0) instanceof DashboardDisplayItem.PositionGroup);
        assertTrue(items.get(1) instanceof DashboardDisplayItem.AppExpiration);
        assertTrue(items.get(2) instanceof DashboardDisplayItem.ShortcutGroup);
        assertTrue(items.get(3) instanceof DashboardDisplayItem.TextBox);
        assertTrue(items.get(4) instanceof DashboardDisplayItem.DashboardView);
        assertTrue(items.get(5) instanceof DashboardDisplayItem.DashboardView);
        // View types are 1 for offers, 2 for app expiration, 3 for shortcuts and 4 for text box.
        // WEB and the unknown SOMETHING both get 0, the generic view, which still carries the
        // title and the raw type.
        assertEquals(Arrays.asList(1, 2, 3, 4, 0, 0), Arrays.asList(items.get(0).getViewType(), items.get(1).getViewType(),
                items.get(2).getViewType(), items.get(3).getViewType(), items.get(4).getViewType(), items.get(5).getViewType()));
        assertEquals("title-SOMETHING", items.get(5).getTitle());
        assertEquals("SOMETHING", items.get(5).getDashboardResponseType());
    }

    @Test
    public void defaultViewIdentifierDependsOnType() {
        // APPSCREEN and DOWNLOAD use the url, CATEGORY and MODEL use the category id, and COUPON
        // uses the coupon code.
        assertEquals("https://url/APPSCREEN", ((DashboardDisplayItem.DashboardView) convertOne(block("APPSCREEN"))).getIdentifier());
        assertEquals("https://url/DOWNLOAD", ((DashboardDisplayItem.DashboardView) convertOne(block("DOWNLOAD"))).getIdentifier());
        assertEquals("cat-CATEGORY", ((DashboardDisplayItem.DashboardView) convertOne(block("CATEGORY"))).getIdentifier());
        assertEquals("cat-MODEL", ((DashboardDisplayItem.DashboardView) convertOne(block("MODEL"))).getIdentifier());
        assertEquals("coupon-COUPON", ((DashboardDisplayItem.DashboardView) convertOne(block("COUPON"))).getIdentifier());

        // A product list carries the media code and product numbers instead, and its identifier
        // stays null.
        DashboardDisplayItem.DashboardView productList = (DashboardDisplayItem.DashboardView) convertOne(block("PRODUCTLIST"));
        assertEquals("media-PRODUCTLIST", productList.getMediaCode());
        assertEquals(Arrays.asList("p1", "p2"), productList.getProductList());
        assertEquals(null, productList.getIdentifier());
    }

    @Test
    public void textBoxStyleAndMissingUrls() {
        GetDashboardResponse textBox = block("TEXTBOX");
        // A null url becomes an empty identifier rather than null, both here and for WEB below.
        textBox.setUrl(null);
        DashboardDisplayItem.TextBox plain = (DashboardDisplayItem.TextBox) convertOne(textBox);
        assertEquals("textbox", plain.getStyle());
        assertEquals("", plain.getIdentifier());

        // TEXTBOXCTA yields a TextBox with the "textboxCta" style and keeps its url as the
        // identifier.
        DashboardDisplayItem.TextBox cta = (DashboardDisplayItem.TextBox) convertOne(block("TEXTBOXCTA"));
        assertEquals("textboxCta", cta.getStyle());
        assertEquals("https://url/TEXTBOXCTA", cta.getIdentifier());

        GetDashboardResponse web = block("WEB");
        web.setUrl(null);
        assertEquals("", ((DashboardDisplayItem.DashboardView) convertOne(web)).getIdentifier());
    }

    @Test
    public void shortcutsAreMappedAndIconTypeIsRoundOnlyForRound() {
        GetDashboardResponse block = block("APPSHORTCUTS");
        GetDashboardResponse.Shortcut shortcut = new GetDashboardResponse.Shortcut();
        shortcut.setText("Scan");
        shortcut.setIcon("scan_icon");
        shortcut.setDeeplink("app://scan");
        block.setShortcuts(Collections.singletonList(shortcut));
        block.setIconType("round");

        DashboardDisplayItem.ShortcutGroup group = (DashboardDisplayItem.ShortcutGroup) convertOne(block);
        // Shortcut text becomes the title, while icon and deeplink carry over. The icon type is 0
        // only for "round".
        assertEquals(0, group.getIconType());
        assertEquals("Scan", group.getShortcuts().get(0).getTitle());
        assertEquals("scan_icon", group.getShortcuts().get(0).getIcon());
        assertEquals("app://scan", group.getShortcuts().get(0).getDeeplink());

        block.setIconType("square");
        // The same block with "square" gives 1, which shows the icon type is read again on each
        // conversion.
        assertEquals(1, ((DashboardDisplayItem.ShortcutGroup) convertOne(block)).getIconType());
    }

    @Test
    public void appExpirationCarriesLinkAndButton() {
        GetDashboardResponse block = block("APPEXPIRATION");
        // The external-browser flag passes through, together with the url as identifier and the
        // button text.
        block.setOpenInExternalBrowser(true);

        DashboardDisplayItem.AppExpiration item = (DashboardDisplayItem.AppExpiration) convertOne(block);
        assertEquals("https://url/APPEXPIRATION", item.getIdentifier());
        assertEquals("button-APPEXPIRATION", item.getButtonText());
        assertTrue(item.isOpenInExternalBrowser());
    }
}
