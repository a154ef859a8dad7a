/*
 * Marker interface with no members of its own; it extends Marker.
 */
package markers;

public interface Stackable extends Marker {
}
