/*
 * Subtype of SelfBillingException, so catching SelfBillingException also catches this one.
 */
package app.exception;

public class SelfBillingProcessException extends SelfBillingException {
}
