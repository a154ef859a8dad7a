/*
 * The callback contract has one abstract method, so Java lambdas can implement it.
 */
package callbacks;

/**
 * Receives the entry picked in a language or company choice, with the id it was offered for.
 */
public interface MergeListener {
  void onItemSelected(String id, String switchId);
}
