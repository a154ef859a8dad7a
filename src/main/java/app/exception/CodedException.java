/*
 * Stores a code and a message in its own fields without passing them to RuntimeException, so
 * getMessage stays null; getErrorMessage returns the stored message.
 */
package app.exception;

public class CodedException extends RuntimeException {
    private String code;
    private String message;

    public CodedException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
