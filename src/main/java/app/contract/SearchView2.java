package app.contract;

/**
 * Does not extend MessageView, yet declares its own showMessage with the same signature.
 */
public interface SearchView2 {
  void showSuggestion(String s, String s2);
  void showResultDetails(String s, String s2, String s3, String s4);
  void showQuery(String s);
  void finish();
  void showMessage(String s);
}
