/*
 * Marker interface extending Marker, with a nested ListEntry marker that adds nothing.
 */
package markers;

public interface Listable extends Marker {

    interface ListEntry extends Marker {
    }
}
