/*
 * Unchecked exception type; it only inherits RuntimeException behaviour, adding nothing.
 */
package app.exception;

public class CentralBillingException extends RuntimeException {
}
