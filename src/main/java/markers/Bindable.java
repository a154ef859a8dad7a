/*
 * Marker interface with no members of its own; it extends Layered.
 */
package markers;

public interface Bindable extends Layered {
}
