/*
 * Unchecked marker exception with no state; its class alone identifies it.
 */
package app.exception;

public class PackagingException extends RuntimeException {

}
