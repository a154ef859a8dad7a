/*
 * A contract for reporting ErrorData. A nested factory builds a reporter from a string and an
 * ErrorReporterConfig.
 */
package app.threeds;

import com.stripe.android.stripe3ds2.transactions.ErrorData;

import reporting.ErrorReporterConfig;

public interface ErrorReporter {
    void report(ErrorData errorData);

    interface ErrorReporterFactory {
        ErrorReporter createReporter(String str, ErrorReporterConfig errorReporterConfig);
    }
}
