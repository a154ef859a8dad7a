/*
 * Declares calls that show a login type or its error, each with a flag, and set progress.
 */
package app.contract;

import com.torlera.core.models.presenters.LoginType;

public interface LoginTypeView {
  void showLoginType(boolean b, LoginType loginType);
  void showLoginError(boolean b, LoginType loginType);
  void setProgress(boolean b);
}
