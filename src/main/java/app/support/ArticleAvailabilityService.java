/*
 * Maps raw availability data to display statuses. It finds the availability record for an article
 * by EAN or product code and turns stock-state strings into a localized label and a theme color.
 * It also builds company-specific badges from AvailabilityStyles and produces the quantity summary
 * for a delivery. The static lookups need no instance. The status builders read theme colors and,
 * for company styles, the default company config and the tenant.
 */
package app.support;

import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.views.Status;
import com.torlera.core.services.ConfigService;

import java.text.MessageFormat;
import java.util.List;

import app.tracking.ThemeColors;

public class ArticleAvailabilityService {
    private final ThemeColors colors;
    private final AvailabilityStyles styles;
    private final ConfigService configService;

    public ArticleAvailabilityService(ThemeColors colors, AvailabilityStyles styles, ConfigService configService) {
        this.colors = colors;
        this.styles = styles;
        this.configService = configService;
    }

    /**
     * A non-null EAN decides the match by itself, and the product code is then never consulted.
     * When the EAN is null, code must be non-null or this throws.
     */
    private static boolean matchesKey(String ean, String code, GetAvailabilityResponse.Availability availability) {
        if (ean != null) {
            return ean.equals(availability.getEan());
        } else {
            return code.equals(availability.getProduct());
        }
    }

    public static boolean matches(String ean, String code, GetAvailabilityResponse.Availability candidate) {
        return matchesKey(ean, code, candidate);
    }

    /**
     * Returns the first element the predicate accepts, in list order. A null or empty list, or no
     * match, yields null.
     */
    public static GetAvailabilityResponse.Availability findAvailability(String ean, String code, List<GetAvailabilityResponse.Availability> availabilities) {
        if (availabilities != null && !availabilities.isEmpty()) {
            return availabilities.stream().filter(new AvailabilityPredicate(ean, code)).findFirst().orElse(null);
        } else {
            return null;
        }
    }

    /**
     * Only these two states count as discontinued; REMAINING_QUANTITY_DISCONTINUED_ITEM does not.
     */
    public static boolean isDiscontinued(String status) {
        return "AVAILABLE_DISCONTINUED_ITEM".equals(status) || "INSUFFICIENT_STOCK_DISCONTINUED_ITEM".equals(status);
    }

    /**
     * Returns null for a null or unrecognized state. Otherwise the label is translated and one
     * color serves as both fill and border. The three discontinued states format quantity into the
     * label: with 3.0f, MessageFormat inserts 3 under the default locale's number format.
     */
    public Status statusForState(String text, float quantity) {
        if (text == null) {
            return null;
        } else {
            String label;
            String color;
            switch (text) {
                case "AVAILABLE":
                    label = LocalizedStrings.translate("productdetail_availability_available");
                    color = this.colors.getAccentColor();
                    break;
                case "AVAILABLE_DISCONTINUED_ITEM":
                    label = MessageFormat.format(LocalizedStrings.translate("discontinued_article_stock"), quantity);
                    color = this.colors.getAccentColor();
                    break;
                case "ONLY_FEW_ON_STOCK":
                    label = LocalizedStrings.translate("productdetail_availability_fewonstock");
                    color = this.colors.getWarningColor();
                    break;
                case "NOT_ON_STOCK_PRODUCT":
                    label = LocalizedStrings.translate("productdetail_availability_notonstock");
                    color = this.colors.getErrorColor();
                    break;
                case "WITHIN_FEW_DAYS":
                    label = LocalizedStrings.translate("productdetail_availability_soon");
                    color = this.colors.getErrorColor();
                    break;
                case "INSUFFICIENT_STOCK_DISCONTINUED_ITEM":
                case "REMAINING_QUANTITY_DISCONTINUED_ITEM":
                    label = MessageFormat.format(LocalizedStrings.translate("discontinued_article_stock"), quantity);
                    color = this.colors.getWarningColor();
                    break;
                case "NOT_ORDERABLE":
                    label = LocalizedStrings.translate("article_not_orderable_text");
                    color = this.colors.getFontFamily();
                    break;
                case "UNKNOWN":
                    label = LocalizedStrings.translate("product_detail_availability_unknown");
                    color = this.colors.getDisabledColor();
                    break;
                case "NOT_AVAILABLE":
                    label = LocalizedStrings.translate("productdetail_availability_notAvailable");
                    color = this.colors.getFontFamily();
                    break;
                default:
                    return null;
            }
            return new Status(label, color, color);
        }
    }

    /**
     * The company id and tenant are read before the null check, so they are fetched even when the
     * result is null. The text is used as given, and only the colors come from the style lookup.
     */
    public Status statusForCompany(String type, String text) {
        String companyId = this.configService.getDefaultCompanyConfig().getCompanyID();
        String tenant = AppConfig.getTenant();
        if (type != null && text != null) {
            AvailabilityStyle detail = this.styles.styleFor(type, tenant, companyId);
            return new Status(text, detail.getColor(), detail.getBorderColor());
        } else {
            return null;
        }
    }

    /**
     * Chooses among four outcomes. With quantity 5 of total 5 everything is available, and the
     * express flag picks the express label. With quantity 0 of 5 nothing is available. With 2 of 5
     * and no express, the label is "summary_just_available_new" formatted with 2. Because the
     * first test is >=, quantity 0 with total 0 lands in the first branch.
     */
    public Status summaryStatus(int quantity, int total, boolean express) {
        if (quantity >= total) {
            return express
                    ? new Status(
                    LocalizedStrings.translate("summary_express_delivery"),
                    this.colors.getAccentColor()
            )
                    : new Status(
                    LocalizedStrings.translate("summary_available"),
                    this.colors.getAccentColor()
            );
        } else if (quantity == 0) {
            return express
                    ? new Status(
                    LocalizedStrings.translate("summary_regular_delivery"),
                    this.colors.getFontFamily()
            )
                    : new Status(
                    LocalizedStrings.translate("summary_not_available"),
                    this.colors.getFontFamily()
            );
        } else if (express) {
            return new Status(
                    LocalizedStrings.translate("summary_regular_delivery"),
                    this.colors.getFontFamily()
            );
        } else {
            String summary = MessageFormat.format(LocalizedStrings.translate("summary_just_available_new"), quantity);
            return new Status(summary, this.colors.getFontFamily());
        }
    }
}
