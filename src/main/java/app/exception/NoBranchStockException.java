/*
 * Unchecked marker exception with no state; only its class carries meaning.
 */
package app.exception;

public class NoBranchStockException extends RuntimeException {
}
