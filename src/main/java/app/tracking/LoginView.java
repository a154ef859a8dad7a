/*
 * Extends TrackingApi with login screen calls: a username error, enabling two buttons
 * independently, a loading state, a three-part result, and a click listener that receives the
 * username.
 */
package app.tracking;

import com.torlera.core.services.TrackingApi;

public interface LoginView extends TrackingApi {
   void showUsernameError(String message);

   void setButtonsEnabled(boolean primaryEnabled, boolean secondaryEnabled);

   void showLoading();

   void showLoginResult(String title, String message, String detail);

   void setLoginClickListener(LoginView.LoginClickListener listener);

   interface LoginClickListener {
      void onLogin(String username);
   }
}
