/*
 * Exposes the container view id as a constant for view lookups.
 */
package res;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class Ids {
    public static final int container = R.id.container;
}
