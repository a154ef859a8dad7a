/*
 * Lets callers enable or disable a view and show error or plain messages.
 */
package app.tracking;

public interface UiCallback {
   void setEnabled(boolean enabled);

   void showError(String message);

   void showMessage(String message);
}
