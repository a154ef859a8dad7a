/*
 * Declares login screen calls; validateInput is the only one that returns a value.
 */
package app.contract;

public interface LoginView {
  void showLogin();
  void showUser(String s);
  void setRemember(boolean b);
  void finish();
  boolean validateInput(String s);
}
