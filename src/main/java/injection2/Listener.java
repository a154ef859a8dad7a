/*
 * Callback interface reporting item updates, with an added flag and a position, and removals.
 */
package injection2;

public interface Listener {
	void onUpdate(String uniqueId, boolean isAdded, Integer position);

	void onRemove(String s);
}
