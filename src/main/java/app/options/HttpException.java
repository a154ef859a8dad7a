/*
 * IOException that records an HTTP status code and also appends the code to the message text.
 */
package app.options;

import java.io.IOException;

public final class HttpException extends IOException {
    private final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed", statusCode);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpException(String message, int statusCode, Throwable throwable) {
        // Example: message "Http request failed" with code 404 becomes "Http request failed,
        // status code: 404".
        super(message + ", status code: " + statusCode, throwable);
        this.statusCode = statusCode;
    }
}
