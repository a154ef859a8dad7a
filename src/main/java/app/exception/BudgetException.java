/*
 * Unchecked marker exception with no state; its class alone identifies the failure.
 */
package app.exception;

public class BudgetException extends RuntimeException {
}
