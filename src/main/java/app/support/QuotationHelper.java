package app.support;

import com.torlera.core.models.services.GetQuotesListResponse;
import com.torlera.core.models.views.Status;

import app.exception.AddQuoteException;
import app.exception.AuthenticationException;
import app.exception.PackageDealFilteredException;

import app.tracking.ThemeColors;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the quotation screens: picks and counts selected quote numbers against a quote list
 * response, maps errors to string codes, and builds localized file names, notes and status badges
 * through LocalizedStrings and the injected ThemeColors.
 */
public class QuotationHelper {

    private final ThemeColors theme;

    public QuotationHelper(ThemeColors theme) {
        this.theme = theme;
    }

    /**
     * Keeps the order of response.getQuotes() and keeps only numbers that appear there, so numbers
     * selected but not in the response are dropped.
     */
    public List selectedQuoteNumbers(GetQuotesListResponse response, List selectedNumbers) {
        List selected = new ArrayList();

        for (GetQuotesListResponse.Quote quote : response.getQuotes()) {
            if (selectedNumbers.contains(quote.getQuoteNo())) {
                selected.add(quote.getQuoteNo());
            }
        }

        return selected;
    }

    /**
     * Checked in this order, the first matching type wins; any other throwable, null included,
     * maps to "error-unknown".
     */
    public String errorCode(Throwable error) {
        if (error instanceof AddQuoteException) {
            return "error-add-quote";
        }
        if (error instanceof PackageDealFilteredException) {
            return "error-package-deal-filtered";
        }
        if (error instanceof AuthenticationException) {
            return "error-authentication";
        }

        return "error-unknown";
    }

    public String pdfFileName(String quoteNumber) {
        // The translated title is used as a MessageFormat pattern, so its {0} placeholder receives
        // the quote number.
        String filePattern = LocalizedStrings.translate("quotation_detail_title");
        String fileName = MessageFormat.format(filePattern, quoteNumber) + ".pdf";
        // Every space becomes an underscore. Example: a pattern "Quote {0}" with number "Q 1"
        // yields "Quote_Q_1.pdf".
        return fileName.replaceAll(" ", "_");
    }

    public String noteFor(boolean fullQuotation) {
        if (fullQuotation) {
            return LocalizedStrings.translate("quotation_detail_note_full_quotation");
        } else {
            return LocalizedStrings.translate("quotation_detail_note_not_full_quotation");
        }
    }

    /**
     * The active status carries theme.getAccentColor(); the inactive one carries the value of
     * theme.getFontFamily().
     */
    public Status statusFor(boolean active) {
        if (active) {
            return new Status(LocalizedStrings.translate("state_active"), theme.getAccentColor());
        } else {
            return new Status(LocalizedStrings.translate("state_inactive"), theme.getFontFamily());
        }
    }

    /**
     * Counts quotes whose number is not in previousSelection. Example: five quotes with two of
     * their numbers selected gives 3. A null response or quote list gives 0.
     */
    public int countUnselected(GetQuotesListResponse response, List previousSelection) {
        int size = 0;

        if (response != null && response.getQuotes() != null) {
            size = response.getQuotes().size();

            for (GetQuotesListResponse.Quote quote : response.getQuotes()) {
                if (previousSelection.contains(quote.getQuoteNo())) {
                    size--;
                }
            }
        }

        return size;
    }
}
