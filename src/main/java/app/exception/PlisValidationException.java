/*
 * Holds a status message in its own field rather than passing it to RuntimeException, so
 * getMessage returns null; equality, hash code and string form all depend only on that field.
 */
package app.exception;

public class PlisValidationException extends RuntimeException  {
    private String statusMessage;

    public PlisValidationException(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlisValidationException that = (PlisValidationException) o;

        // Null-safe comparison: two null messages match, a null never matches a non-null one, and
        // otherwise String.equals decides; an object of any other class, subclasses included, is
        // rejected above.
        return statusMessage != null ? statusMessage.equals(that.statusMessage) : that.statusMessage == null;
    }

    @Override
    public int hashCode() {
        return statusMessage != null ? statusMessage.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AllPlisValidationException{" +
                "statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
