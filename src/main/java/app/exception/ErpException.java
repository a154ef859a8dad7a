/*
 * Carries a detail message in its own field rather than in the RuntimeException message, so
 * getMessage stays null; the no-argument constructor leaves the field null, and equals, hashCode
 * and toString all use only this field.
 */
package app.exception;

public class ErpException extends RuntimeException {

    private String detailMessage;

    public ErpException() {}

    public String getDetailMessage() {
        return detailMessage;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ErpException that = (ErpException) o;

        // Two exceptions of exactly the same class are equal when both detail messages are null or
        // are equal strings; stack traces and causes play no part.
        if (getDetailMessage() != null ? !getDetailMessage().equals(that.getDetailMessage()) : that.getDetailMessage() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getDetailMessage() != null ? getDetailMessage().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ErpException{" +
                "detailMessage='" + detailMessage + '\'' +
                '}';
    }

    public ErpException(String detailMessage) {
        this.detailMessage = detailMessage;
    }

}
