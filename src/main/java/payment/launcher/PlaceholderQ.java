/*
 * Declares an empty abstract class with no members and no behavior.
 */
package payment.launcher;

public abstract class PlaceholderQ {
}
