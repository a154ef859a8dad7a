/*
 * View contract for search: the presenter sets the query, a suggestion, result details and
 * messages, and can finish the view.
 */
package app.contract;

/**
 * Does not extend MessageView, yet declares its own showMessage with the same signature.
 */
public interface SearchView2 {
  void showSuggestion(String title, String message);
  void showResultDetails(String title, String description, String placeholder, String buttonText);
  void showQuery(String s);
  void finish();
  void showMessage(String s);
}
