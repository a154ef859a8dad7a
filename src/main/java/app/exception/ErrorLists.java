/*
 * Carries two raw lists, errors and warnings, set only by the two-argument constructor; the
 * no-argument one leaves both null, and the getters return the stored lists themselves.
 */
package app.exception;

import java.util.List;

public class ErrorLists extends RuntimeException {
    public ErrorLists() {
    }

    public List getErrors() {
        return this.errors;
    }

    public List getWarnings() {
        return this.warnings;
    }

    private List errors;
    private List warnings;

    public ErrorLists(List errors, List warnings) {
        this.errors = errors;
        this.warnings = warnings;

    }

}
