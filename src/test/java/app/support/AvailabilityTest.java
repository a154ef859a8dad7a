/*
 * Tests ArticleAvailabilityService and AvailabilityStyles. One part checks how stock states become
 * a translated text with a theme colour and which states count as discontinued. Another checks how
 * a cart summary is chosen from available quantity, total and express delivery, and how an
 * availability entry is found. The last checks how colour styles are resolved per company.
 * LocalizedStrings is static state shared by all tests, so it is set up before and cleared after
 * each one, together with the default locale.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.tracking.SecureStorage;
import app.tracking.ThemeColors;

import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.TranslationResponse;
import com.torlera.core.models.views.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AvailabilityTest {
    private final Locale savedLocale = Locale.getDefault();
    /**
     * The service is built with the stub theme and null for its other two constructor arguments.
     */
    private final ArticleAvailabilityService service = new ArticleAvailabilityService(new Colors(), null, null);

    /**
     * Each getter returns its own name, so the colour a status carries shows which theme getter
     * produced it; getColor and getColorByName echo the requested name.
     */
    private static class Colors implements ThemeColors {
        public String getPrimaryColor() { return "primary"; }
        public String getColor(String name) { return name; }
        public String getErrorColor() { return "error"; }
        public String getWarningColor() { return "warning"; }
        public String getAccentColor() { return "accent"; }
        public String getTextColor() { return "text"; }
        public String getSuccessColor() { return "success"; }
        public String getBackgroundColor() { return "background"; }
        public String getColorByName(String name) { return name; }
        public String getFontFamily() { return "fontFamily"; }
        public String getSecondaryColor() { return "secondary"; }
        public String getDisabledColor() { return "disabled"; }
    }

    @Before
    public void translations() {
        // A US default locale fixes number formatting, so 1234.5 is expected as 1,234.5.
        Locale.setDefault(Locale.US);
        Map<String, String> texts = new HashMap<>();
        texts.put("productdetail_availability_available", "Available");
        texts.put("productdetail_availability_notonstock", "Not on stock");
        texts.put("discontinued_article_stock", "Only {0} left");
        texts.put("summary_available", "All available");
        texts.put("summary_express_delivery", "Express");
        texts.put("summary_not_available", "None available");
        texts.put("summary_regular_delivery", "Regular delivery");
        texts.put("summary_just_available_new", "{0} available");
        // The translator stub ignores the locale: translate falls back to the key and
        // translateOrNull to null for any text missing from the map.
        LocalizedStrings.init(new Translator() {
            public void clear() { }
            public void reload() { }
            public void apply(TranslationResponse response) { }
            public String translate(String key, String locale) {
                return texts.getOrDefault(key, key);
            }
            public String translateOrNull(String key, String locale) {
                return texts.get(key);
            }
        }, new SecureStorage() {
            // Storage answers en_US for every key, so the stored app locale is always en_US here.
            public String get(String key, String defaultValue) { return "en_US"; }
            public void put(String key, String value) { }
        });
    }

    @After
    public void reset() {
        // Restoring the locale and clearing LocalizedStrings keeps this class's setup from leaking
        // into other tests that use the same static state.
        Locale.setDefault(savedLocale);
        LocalizedStrings.init(null, null);
    }

    private static void assertStatus(String text, String color, Status status) {
        assertEquals(text, status.getDescription());
        assertEquals(color, status.getColor());
    }

    @Test
    public void stockStatesMapToTextAndThemeColour() {
        assertStatus("Available", "accent", service.statusForState("AVAILABLE", 0));
        assertStatus("Not on stock", "error", service.statusForState("NOT_ON_STOCK_PRODUCT", 0));
        // The {0} placeholder receives the quantity with grouping and without trailing zeros:
        // 1234.5f becomes 1,234.5 and 3 becomes 3.
        assertStatus("Only 1,234.5 left", "accent", service.statusForState("AVAILABLE_DISCONTINUED_ITEM", 1234.5f));
        // The remaining-quantity state uses the warning colour, while the available discontinued
        // state keeps accent.
        assertStatus("Only 3 left", "warning", service.statusForState("REMAINING_QUANTITY_DISCONTINUED_ITEM", 3));
        assertEquals("accent", service.statusForState("AVAILABLE", 0).getBorderColor());
        // Unknown and null states give no status at all rather than a default one.
        assertNull(service.statusForState("SOMETHING_ELSE", 0));
        assertNull(service.statusForState(null, 0));
    }

    @Test
    public void onlyTwoStatesCountAsDiscontinued() {
        assertTrue(ArticleAvailabilityService.isDiscontinued("AVAILABLE_DISCONTINUED_ITEM"));
        assertTrue(ArticleAvailabilityService.isDiscontinued("INSUFFICIENT_STOCK_DISCONTINUED_ITEM"));
        // REMAINING_QUANTITY_DISCONTINUED_ITEM is not counted as discontinued, although its name
        // contains the word.
        assertFalse(ArticleAvailabilityService.isDiscontinued("REMAINING_QUANTITY_DISCONTINUED_ITEM"));
        assertFalse(ArticleAvailabilityService.isDiscontinued(null));
    }

    @Test
    public void summaryDependsOnQuantityTotalAndExpress() {
        // The arguments are available quantity, total quantity and the express flag. Full cover
        // gets accent: 5 of 5 is All available, 6 of 5 with express is Express, and 0 of 0 also
        // counts as all available. A shortfall gets the stub's fontFamily answer: 0 of 5 is None
        // available, any shortfall with express is Regular delivery, and 3 of 5 without express
        // reads 3 available.
        assertStatus("All available", "accent", service.summaryStatus(5, 5, false));
        assertStatus("Express", "accent", service.summaryStatus(6, 5, true));
        assertStatus("All available", "accent", service.summaryStatus(0, 0, false));
        assertStatus("None available", "fontFamily", service.summaryStatus(0, 5, false));
        assertStatus("Regular delivery", "fontFamily", service.summaryStatus(0, 5, true));
        assertStatus("Regular delivery", "fontFamily", service.summaryStatus(3, 5, true));
        assertStatus("3 available", "fontFamily", service.summaryStatus(3, 5, false));
    }

    private static GetAvailabilityResponse.Availability availability(String product, String ean) {
        GetAvailabilityResponse.Availability availability = new GetAvailabilityResponse.Availability();
        availability.setProduct(product);
        availability.setEan(ean);
        return availability;
    }

    @Test
    public void availabilityIsFoundByEanFirstElseByProduct() {
        GetAvailabilityResponse.Availability byProduct = availability("0815", "111");
        GetAvailabilityResponse.Availability byEan = availability("4711", "222");
        // An EAN match wins, even though another entry matches the product number.
        assertSame(byEan, ArticleAvailabilityService.findAvailability("222", "0815", Arrays.asList(byProduct, byEan)));
        // When an EAN is given and matches nothing, the result is null although byProduct matches
        // the product number; the product is used only when the EAN is null.
        assertNull(ArticleAvailabilityService.findAvailability("333", "0815", Arrays.asList(byProduct, byEan)));
        assertSame(byProduct, ArticleAvailabilityService.findAvailability(null, "0815", Arrays.asList(byEan, byProduct)));
        // A null list gives null rather than an exception.
        assertNull(ArticleAvailabilityService.findAvailability(null, "0815", null));
    }

    @Test
    public void companyStylesOverrideTenantDefaultsAndUnknownIsTheFallback() {
        AvailabilityStyle available = new AvailabilityStyle("green");
        AvailabilityStyle unknown = new AvailabilityStyle("grey", "grey");
        AvailabilityStyle companyAvailable = new AvailabilityStyle("blue", "navy");
        // colorsFor returns defaults only for the tenant wuerth, and newEmptyColors supplies
        // per-company overrides, here only for company 1401.
        AvailabilityStyles styles = new AvailabilityStyles(new AvailabilityColors() {
            @Override
            public Map<String, AvailabilityStyle> colorsFor(String tenant) {
                Map<String, AvailabilityStyle> defaults = new HashMap<>();
                if ("wuerth".equals(tenant)) {
                    defaults.put("AVAILABLE", available);
                    defaults.put("UNKNOWN", unknown);
                }
                return defaults;
            }

            @Override
            public Map<String, Map<String, AvailabilityStyle>> newEmptyColors() {
                Map<String, Map<String, AvailabilityStyle>> companies = new HashMap<>();
                companies.put("1401", Map.of("AVAILABLE", companyAvailable));
                return companies;
            }
        });

        // Company 3100 has no override, so AVAILABLE resolves to the wuerth default, here with a
        // null second argument.
        assertSame(available, styles.styleFor("AVAILABLE", null, "3100"));
        // Company 1401's own AVAILABLE style takes precedence over the default.
        assertSame(companyAvailable, styles.styleFor("AVAILABLE", "other", "1401"));
        // A state found neither in the company map nor among the defaults falls back to the
        // UNKNOWN default.
        assertSame(unknown, styles.styleFor("NOT_ON_STOCK_PRODUCT", "other", "1401"));
    }
}
