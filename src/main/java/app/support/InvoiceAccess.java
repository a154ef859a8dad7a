/*
 * Decides what the user may do with an invoice and locates invoices by number. A number starting
 * with "X" is treated as denied, or masked. A masked number can still find its invoice by matching
 * the visible suffix.
 */
package app.support;

import com.torlera.core.models.services.GetOrderDetailResponse;

import java.util.List;

public abstract class InvoiceAccess {

    public enum AccessState {
        Granted,
        Denied,
        Unknown
    }

    /**
     * Denied takes precedence over a URL. A numbered invoice with a URL is Granted, and every
     * other case, including a null invoice or number, is Unknown.
     */
    public static AccessState accessOf(GetOrderDetailResponse.Invoice invoice) {
        if (invoice != null && invoice.getInvoiceNo() != null) {
            if (isDenied(invoice.getInvoiceNo())) {
                return InvoiceAccess.AccessState.Denied;
            } else if (invoice.getInvoiceUrl() != null) {
                return InvoiceAccess.AccessState.Granted;
            } else {
                return InvoiceAccess.AccessState.Unknown;
            }
        } else {
            return InvoiceAccess.AccessState.Unknown;
        }
    }

    public static String invoiceNumberOf(GetOrderDetailResponse.Invoice invoice) {
        if (invoice == null) {
            return null;
        }

        return invoice.getInvoiceNo();
    }

    /**
     * For each invoice, the suffix test runs before exact equality. "XXXX1234" has every X
     * stripped, leaving "1234", so it returns the first invoice whose number ends in "1234". Null
     * arguments return null.
     */
    public static GetOrderDetailResponse.Invoice findInvoice(String invoiceNumber, List<GetOrderDetailResponse.Invoice> invoices) {
        if (invoices != null && invoiceNumber != null) {
            String literal = invoiceNumber.replace("X", "");
            for (GetOrderDetailResponse.Invoice invoice : invoices) {
                // A masked number matches any invoice that ends with its unmasked digits
                if (isDenied(invoiceNumber) && invoice.getInvoiceNo() != null && invoice.getInvoiceNo().endsWith(literal)) {
                    return invoice;
                }
                if (invoiceNumber.equals(invoice.getInvoiceNo())) {
                    return invoice;
                }
            }
        }
        return null;
    }

    public static boolean isDenied(String invoiceNumber) {
        return invoiceNumber != null && invoiceNumber.startsWith("X");
    }
}
