/*
 * Builds the shared instance on the first getInstance call and returns that same object on later
 * calls.
 */
package util.shared;

public abstract class LazyInstance {
    private static common.Instance instance;
    public static common.Instance getInstance() {
        if (instance == null) {
            instance = new common.Instance();
        }
        return instance;
    }
}
