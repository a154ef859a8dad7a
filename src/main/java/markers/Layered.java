/*
 * Marker interface with no members of its own; it extends Stackable.
 */
package markers;

public interface Layered extends Stackable {
}
